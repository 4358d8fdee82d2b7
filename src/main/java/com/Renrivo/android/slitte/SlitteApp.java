package com.Renrivo.android.slitte;

import android.app.Application;
import android.content.Context;

/**
 * Keeps the application context for the managers, which have no context of their own.
 */
public class SlitteApp extends Application {
    private static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set once here; getAppContext returns null to any code that runs before this.
        appContext = this.getApplicationContext();
    }

    public static Context getAppContext() {
        return appContext;
    }
}
