/*
 * Handles each start intent on the IntentService's single worker thread, one intent at a time. An
 * absent SLITTE_SETTING reads as 0, and every value but 1 is ignored.
 */
package com.Renrivo.android.slitte.service;

import android.app.IntentService;
import android.content.Intent;

import com.Renrivo.android.slitte.R;
import com.Renrivo.android.slitte.manager.SettingsManager;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Sends the app's data to its server off the main thread; the extra SLITTE_SETTING = 1 sends the
 * push settings.
 */
public class SlitteDataService extends IntentService {

    public SlitteDataService() {
        super("SlitteDataService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent.getIntExtra("SLITTE_SETTING", 0) == 1) {
            this.sendPushSettings();
        }
    }

    /**
     * The settings count as saved only once the server answers that it read them.
     */
    private void sendPushSettings() {
        SettingsManager settingsManager = SettingsManager.getINSTANCE();
        try {
            // The target URL comes from a string resource, so it differs per build configuration
            // only through resources.
            HttpURLConnection connection = (HttpURLConnection) new URL(this.getString(R.string.push_settings_url)).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            // try-with-resources closes the body stream before getResponseCode, which completes
            // the request and waits for the status.
            try (OutputStream out = connection.getOutputStream()) {
                // The push settings are serialized by Gson and written as UTF-8, matching the
                // charset named in the Content-Type header.
                out.write(new Gson().toJson(settingsManager.getPushSettings()).getBytes(StandardCharsets.UTF_8));
            }
            // Any status other than 200, and any IOException, leaves the saved flag as it was.
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                settingsManager.setPushSaved(true);
            }
            connection.disconnect();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }
}
