package com.Renrivo.android.slitte.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.SystemClock;
import android.os.Vibrator;
import android.text.TextUtils;

import com.Renrivo.android.slitte.events.OnProCardEvent;
import com.Renrivo.android.slitte.manager.NFCManager;
import com.Renrivo.android.slitte.utils.events.EventBus;

/**
 * Recognizes a scanned card for the tapp: posts it as an OnProCardEvent unless the same card was
 * recognized within the interval (ms), and vibrates with each recognition where asked to.
 */
public class NFCRecognitionCheckService extends Service {
    private static final long VIBRATE_MILLIS = 200;

    // Kept across starts, since the service stops after each scan.
    private static String lastRfid;
    /**
     * elapsedRealtime, so changes to the wall clock neither shorten nor stretch the interval.
     */
    private static long lastRecognition;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Intent data = intent.getParcelableExtra("INTENT_EXTRA_NFC_DATA");
        String rfid = NFCManager.getInstance().getRFID(data, true);
        long now = SystemClock.elapsedRealtime();
        // A different card always passes; the same card passes again only once the interval has
        // run. With interval 5000 and a scan at 0, a repeat at 4000 is dropped and one at 5000 is
        // posted; interval 0 lets every scan through.
        if (!TextUtils.equals(rfid, lastRfid) || now - lastRecognition >= intent.getIntExtra("INTENT_EXTRA_INTERVAL", 0)) {
            lastRfid = rfid;
            lastRecognition = now;
            // onStartCommand runs on the main thread, which the app's bus requires.
            EventBus.getInstance().post(new OnProCardEvent(rfid));
            if (intent.getBooleanExtra("INTENT_EXTRA_VIBRATE", false)) {
                ((Vibrator) this.getSystemService(VIBRATOR_SERVICE)).vibrate(VIBRATE_MILLIS);
            }
        }
        // Stops only if no later start has arrived, so a scan that comes in meanwhile still runs.
        this.stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
