/*
 * Tests the settings singleton under Robolectric. Each test drops the static instance so that
 * getINSTANCE builds a fresh one from shared preferences, and restarted() does the same partway
 * through a test to check what a later app start reads back. Saved location, device and push
 * settings are checked through the live getters and again after a restart. Push delivery is
 * followed end to end: sendPushSettings starts a service intent, runStartedService runs
 * SlitteDataService on it, and a local HTTP server on the app's push URL records the posted body.
 */
package com.Renrivo.android.slitte.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.Renrivo.android.chayns.api.models.PushSetting;
import com.Renrivo.android.chayns.api.models.response.DeviceSettingsResponse;
import com.Renrivo.android.chayns.api.models.response.LocationSettingsResponse;
import com.Renrivo.android.colors.ColorManager;
import com.Renrivo.android.slitte.R;
import com.Renrivo.android.slitte.SlitteApp;
import com.Renrivo.android.slitte.service.SlitteDataService;
import com.Renrivo.android.slitte.utils.Preferences;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import pushserver.PushSettingsServer;

@RunWith(RobolectricTestRunner.class)
public class SettingsManagerTest {
    /**
     * The assertions read preferences through this context and expect the same store the manager
     * writes to.
     */
    private final Context context = SlitteApp.getAppContext();

    /**
     * The singleton outlives each test's preferences: each test starts the app's settings anew.
     */
    @Before
    @After
    public void forgetSettingsManager() {
        // This sets the private static field by reflection, so renaming INSTANCE in
        // SettingsManager breaks every test here.
        ReflectionHelpers.setStaticField(SettingsManager.class, "INSTANCE", null);
    }

    /**
     * Preferences survive and only the in-memory singleton goes, so anything the next getter
     * answers must have come from storage.
     */
    private SettingsManager restarted() {
        forgetSettingsManager();
        return SettingsManager.getINSTANCE();
    }

    /**
     * Gson parses leniently by default, which accepts the unquoted names and single quotes in
     * these literals.
     */
    private static LocationSettingsResponse location(String json) {
        return new Gson().fromJson(json, LocationSettingsResponse.class);
    }

    @Test
    public void firstStartStoresAndAnswersTheBundledLocationSettings() {
        // With nothing stored, the manager must write the bundled response and serve every getter
        // from it, so the expected values below must match that bundled data.
        SettingsManager settings = SettingsManager.getINSTANCE();

        String stored = Preferences.getPreference(context, "PREF_SETTINGS_LOCATION", null);
        assertTrue(new Gson().fromJson(stored, LocationSettingsResponse.class).isSuccess());
        assertEquals("#336699", settings.getThemeColor());
        assertEquals(ColorManager.MODE.DARK, settings.getThemeMode());
        assertEquals(52.0, settings.getLatitude(), 0);
        assertEquals(7.0, settings.getLongitude(), 0);
        assertEquals("slitte.example", settings.getDomain());
        assertEquals(500, settings.getMaxCheckInDistance());
        assertTrue(settings.showLoginButton());
        assertTrue(settings.isChaynsIDEnabled());
        assertEquals(2, settings.getPushTypes().size());
    }

    @Test
    public void savedResponsesAreWhatALaterStartAnswersAndFailuresChangeNothing() {
        SettingsManager settings = SettingsManager.getINSTANCE();
        settings.saveLocationSettingsResponse(location("{success:true,data:{domain:'saved.example',design:{color:'AA0000'}}}"));
        settings.saveDeviceSettingsResponse(new Gson().fromJson("{success:true,data:{logging:{}}}", DeviceSettingsResponse.class));
        // The color was saved as 'AA0000' and comes back as '#AA0000', so the manager adds the
        // leading '#'.
        assertEquals("#AA0000", settings.getThemeColor());

        settings = restarted();
        assertEquals("saved.example", settings.getDomain());
        assertEquals("#AA0000", settings.getThemeColor());
        // A design with no mode gives LIGHT, while the bundled settings give DARK.
        assertEquals(ColorManager.MODE.LIGHT, settings.getThemeMode());
        assertNotNull(Preferences.getPreference(context, "PREF_SETTINGS_DEVICE", null));

        // A response with success false and a null response are both ignored, in memory and, as
        // the restart below shows, in storage.
        settings.saveLocationSettingsResponse(location("{success:false,data:{domain:'failed.example'}}"));
        settings.saveLocationSettingsResponse(null);
        assertEquals("saved.example", settings.getDomain());
        assertEquals("saved.example", restarted().getDomain());
    }

    private static PushSetting pushSetting(int id) {
        PushSetting pushSetting = new PushSetting();
        pushSetting.setId(id);
        return pushSetting;
    }

    @Test
    public void pushSettingsStartOnePerTypeAndAreReplacedOrAppended() {
        SettingsManager settings = SettingsManager.getINSTANCE();
        // The list reference is kept so that its growth from 2 to 3 shows the saves change this
        // same list.
        List<PushSetting> pushSettings = settings.getPushSettings();
        assertEquals(2, pushSettings.size());
        assertEquals(1, pushSettings.get(0).getId());
        assertEquals(2, pushSettings.get(1).getId());

        PushSetting replacement = pushSetting(2);
        // Id 2 already exists and is replaced; id 3 is new and is appended.
        settings.savePushSetting(replacement);
        settings.savePushSetting(pushSetting(3));
        assertEquals(3, pushSettings.size());
        assertSame(replacement, settings.getPushSetting(2));

        // An unknown id yields a new setting with that id that is not added to the list, so the
        // size stays 3.
        PushSetting unknown = settings.getPushSetting(9);
        assertEquals(9, unknown.getId());
        assertEquals(3, settings.getPushSettings().size());
        assertEquals(3, restarted().getPushSettings().size());
    }

    /**
     * Runs the service that sendPushSettings started, as Android would.
     */
    private void runStartedService() {
        // This takes the intent that sendPushSettings started; if no service was started, the line
        // below fails.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(SlitteDataService.class.getName(), started.getComponent().getClassName());
        // handleIntent runs the service's work on this thread, so the server holds the body before
        // the next assertion.
        Robolectric.buildIntentService(SlitteDataService.class, started).create().handleIntent();
    }

    @Test
    public void sendPushSettingsDeliversThemToTheServerAndMarksThemSaved() throws Exception {
        SettingsManager settings = SettingsManager.getINSTANCE();
        // Setting the flag to true first lets the next assertion prove that sending clears it
        // before delivery.
        settings.setPushSaved(true);
        PushSettingsServer server = new PushSettingsServer(context.getString(R.string.push_settings_url));
        try {
            settings.sendPushSettings();
            assertFalse(settings.isPushSaved());
            runStartedService();
            // The server keeps a body only from a POST holding a JSON array, so this compares it
            // with Gson's serialization of the current list.
            assertEquals(new Gson().toJson(settings.getPushSettings()), server.getPushSettings());
            assertTrue(settings.isPushSaved());
        } finally {
            // Stopping the server frees its port for later tests.
            server.stop();
        }
    }

    @Test
    public void sendPushSettingsWithTheServerDownLeavesThemUnsaved() {
        SettingsManager settings = SettingsManager.getINSTANCE();
        // No server listens on the URL, so delivery fails and the flag stays false, both live and
        // after a restart.
        settings.sendPushSettings();
        runStartedService();
        assertFalse(settings.isPushSaved());
        assertFalse(restarted().isPushSaved());
    }

    @Test
    public void aStoredFontWinsOverTheDesignsAndOneIsTheDefault() {
        SettingsManager settings = SettingsManager.getINSTANCE();
        // The bundled design gives font 2, and a response with no design gives 1, the default.
        assertEquals(2, settings.getFont());
        settings.saveLocationSettingsResponse(location("{success:true,data:{}}"));
        assertEquals(1, settings.getFont());

        // This writes the selection straight to the preferences file, bypassing the manager; the
        // same instance answers 5 at once, so getFont reads storage rather than a cached value.
        context.getSharedPreferences(Preferences.FILE_NAME, Context.MODE_PRIVATE).edit().putInt("PREF_INTERNAL_FONT_SELECTION", 5).apply();
        assertEquals(5, settings.getFont());
    }
}
