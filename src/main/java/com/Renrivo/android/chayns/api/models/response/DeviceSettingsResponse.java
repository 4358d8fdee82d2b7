/*
 * Device-settings reply envelope: a success flag and the settings; omitted keys read as false and
 * null.
 */
package com.Renrivo.android.chayns.api.models.response;

import com.Renrivo.android.chayns.api.models.DeviceSettings;

public class DeviceSettingsResponse {
    private boolean success;
    private DeviceSettings data;

    public boolean isSuccess() {
        return success;
    }

    public DeviceSettings getData() {
        return data;
    }
}
