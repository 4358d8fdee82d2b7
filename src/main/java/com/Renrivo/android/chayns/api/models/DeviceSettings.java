package com.Renrivo.android.chayns.api.models;

/**
 * The device's settings as the server sends them; Gson fills the fields by name.
 */
public class DeviceSettings {
    private Logging logging;

    /**
     * Null where the server's answer holds no logging entry.
     */
    public Logging getLogging() {
        return logging;
    }
}
