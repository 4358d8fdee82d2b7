package com.Renrivo.android.slitte;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.Renrivo.android.slitte.manager.ChaynsIDManager;

/**
 * Holds the chayns ID area and hands its clicks, life cycle, back presses and NFC scans to the
 * ChaynsIDManager.
 */
public class MainActivity extends AppCompatActivity {
    private ChaynsIDManager chaynsIDManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_main);
        // Built before the close listener is set, since that listener calls it.
        this.chaynsIDManager = new ChaynsIDManager(this, R.id.rlFragmentChaynsId, this.getSupportFragmentManager());
        this.findViewById(R.id.ivChaynsIdClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chaynsIDManager.close();
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The manager hears of the pause after the activity pauses and holds shows and closes
        // until onPostResume.
        this.chaynsIDManager.onActivityPaused();
    }

    /**
     * Runs once the fragments have resumed, so that the deferred show and close may commit
     * fragment transactions.
     */
    @Override
    protected void onPostResume() {
        super.onPostResume();
        this.chaynsIDManager.onActivityResumed();
    }

    @Override
    public void onBackPressed() {
        // The manager takes back first, stepping through the tapp; only when it declines does the
        // activity handle back.
        if (!this.chaynsIDManager.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Every new intent goes to the manager, which decides whether it holds a scan.
        this.chaynsIDManager.onNFCScan(intent);
    }

    public ChaynsIDManager getChaynsIDManager() {
        return this.chaynsIDManager;
    }
}
