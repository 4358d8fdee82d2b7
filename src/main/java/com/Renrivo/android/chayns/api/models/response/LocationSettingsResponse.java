/*
 * Location-settings reply envelope; data may be null even when success is true, if the JSON omits
 * it.
 */
package com.Renrivo.android.chayns.api.models.response;

import com.Renrivo.android.chayns.api.models.LocationSettings;

public class LocationSettingsResponse {
    private boolean success;
    private LocationSettings data;

    public boolean isSuccess() {
        return success;
    }

    public LocationSettings getData() {
        return data;
    }
}
