/*
 * Holds the location, device and push settings for the app as one lazily created instance, and
 * mirrors each of them as JSON in preferences. The constructor restores all three from
 * preferences; when location settings are missing it falls back to a JSON string bundled as a
 * resource and persists it. Save methods update the field and the preference together, and accept
 * location or device data only from a response that reports success. Getters read through to the
 * location or device data and return a fixed default when it is absent. Push settings are a list
 * matched by push type id, and a separate saved flag tracks whether they were sent after the last
 * change.
 */
package com.Renrivo.android.slitte.manager;

import android.content.Intent;

import com.Renrivo.android.chayns.api.models.DeviceSettings;
import com.Renrivo.android.chayns.api.models.Imprint;
import com.Renrivo.android.chayns.api.models.LocationSettings;
import com.Renrivo.android.chayns.api.models.Logging;
import com.Renrivo.android.chayns.api.models.PushSetting;
import com.Renrivo.android.chayns.api.models.PushType;
import com.Renrivo.android.chayns.api.models.VersionInfo;
import com.Renrivo.android.chayns.api.models.response.DeviceSettingsResponse;
import com.Renrivo.android.chayns.api.models.response.LocationSettingsResponse;
import com.Renrivo.android.colors.ColorManager;
import com.Renrivo.android.slitte.Globals;
import com.Renrivo.android.slitte.R;
import com.Renrivo.android.slitte.SlitteApp;
import com.Renrivo.android.slitte.service.SlitteDataService;
import com.Renrivo.android.slitte.utils.Preferences;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class SettingsManager {

    /**
     * Created on the first getINSTANCE call; construction reads preferences, so the app context
     * must be available by then.
     */
    private static SettingsManager INSTANCE;

    private LocationSettings locationSettings;
    private DeviceSettings deviceSettings;
    private List<PushSetting> pushSettings;

    private Gson gson = new Gson();
    private boolean pushSaved;

    private SettingsManager() {
        // The stored value is the whole response; only a successful one yields data, so a stored
        // failure leaves locationSettings null.
        String locationSettingsAsJson = Preferences.getPreference(SlitteApp.getAppContext(), Globals.PREF_SETTINGS_LOCATION, null);
        if (locationSettingsAsJson != null) {
            LocationSettingsResponse settingsResponse = gson.fromJson(locationSettingsAsJson, LocationSettingsResponse.class);
            if (settingsResponse != null && settingsResponse.isSuccess()) {
                this.locationSettings = settingsResponse.getData();
            }
        } else {
            // First run: parse the bundled settings and store them. If parsing fails, the null
            // result is ignored and locationSettings stays null.
            saveLocationSettingsResponse(this.getLocalSettings());
        }

        String deviceSettingsAsJson = Preferences.getPreference(SlitteApp.getAppContext(), Globals.PREF_SETTINGS_DEVICE, null);
        // Device settings have no bundled fallback; without a stored success they stay null until
        // saved.
        if (deviceSettingsAsJson != null) {
            DeviceSettingsResponse settingsResponse = gson.fromJson(deviceSettingsAsJson, DeviceSettingsResponse.class);
            if (settingsResponse != null && settingsResponse.isSuccess()) {
                this.deviceSettings = settingsResponse.getData();
            }
        }

        String pushSettingsAsJson = Preferences.getPreference(SlitteApp.getAppContext(), Globals.PREF_SETTINGS_PUSH, null);
        if (pushSettingsAsJson != null) {
            // The TypeToken keeps the element type, so Gson builds PushSetting objects rather than
            // maps.
            this.pushSettings = gson.fromJson(pushSettingsAsJson,  new TypeToken<ArrayList<PushSetting>>(){}.getType());
        } else {
            this.pushSettings = new ArrayList<>();
        }

        // Defaults to false when the flag was never written.
        this.pushSaved = Preferences.getPreference(SlitteApp.getAppContext(), Globals.PREF_SETTINGS_PUSH_SAVED, false);
    }

    /**
     * Returns null when the resource cannot be parsed; the exception is only printed.
     */
    private LocationSettingsResponse getLocalSettings() {
        LocationSettingsResponse retval = null;
        try {
            retval = gson.fromJson(SlitteApp.getAppContext().getString(R.string.locationsettingsv4), LocationSettingsResponse.class);
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return retval;
    }

    /**
     * The first caller builds the instance; later calls return the same one.
     */
    public static SettingsManager getINSTANCE() {
        if (INSTANCE == null) {
            INSTANCE = new SettingsManager();
        }
        return INSTANCE;
    }

    /**
     * Null or unsuccessful responses are dropped, leaving both the field and the stored JSON as
     * they were.
     */
    public void saveLocationSettingsResponse(LocationSettingsResponse settingsResponse) {
        if (settingsResponse != null && settingsResponse.isSuccess()) {
            this.locationSettings = settingsResponse.getData();
            String settingsAsJSON = gson.toJson(settingsResponse);
            Preferences.setPreference(SlitteApp.getAppContext(), Globals.PREF_SETTINGS_LOCATION, settingsAsJSON);
        }
    }

    public void saveDeviceSettingsResponse(DeviceSettingsResponse settingsResponse) {
        if (settingsResponse != null && settingsResponse.isSuccess()) {
            this.deviceSettings = settingsResponse.getData();
            String settingsAsJSON = gson.toJson(settingsResponse);
            Preferences.setPreference(SlitteApp.getAppContext(), Globals.PREF_SETTINGS_DEVICE, settingsAsJSON);
        }
    }

    /**
     * Replaces the whole list and persists it; the saved flag is not touched here.
     */
    public void saveUserPushSettings(List<PushSetting> pushSettings) {
        this.pushSettings = pushSettings;

        Preferences.setPreference(SlitteApp.getAppContext(), Globals.PREF_SETTINGS_PUSH, gson.toJson(this.pushSettings));
    }

    public int getFacebookConnect() {
        // Returns 1 or 0 instead of a boolean, and 0 also when no settings are loaded.
        return (locationSettings != null && locationSettings.isFacebookConnect()) ? 1 : 0;
    }

    public String getStreamURL() {
        return locationSettings != null ? locationSettings.getRadioStream() : null;
    }

    public String getLocationPersonID() {
        return locationSettings != null ? locationSettings.getLocationPersonId() : null;
    }

    public boolean showLoginButton() {
        return locationSettings != null && locationSettings.isShowLoginButton();
    }

    public String getCheckInNotice() {
        return locationSettings != null ? locationSettings.getCheckInNotice() : null;
    }

    public String getFacebookID() {
        return locationSettings != null ? locationSettings.getFacebookId() : null;
    }

    public int getMaxCheckInDistance() {
        // -1 stands for missing settings.
        return locationSettings != null ? locationSettings.getMaxCheckInDistance() : -1;
    }

    public double getLatitude() {
        // 0.0 is returned when the settings or the position are missing, and getLongitude does the
        // same.
        return locationSettings != null && locationSettings.getPosition() != null ? locationSettings.getPosition().getLatitude() : 0.0;
    }

    public double getLongitude() {
        return locationSettings != null && locationSettings.getPosition() != null ? locationSettings.getPosition().getLongitude() : 0.0;
    }

    public boolean isChaynsProLicence() {
        return locationSettings != null && locationSettings.isChaynsProLicence();
    }

    public boolean isAllowGoogleAnalytics() {
        return locationSettings != null && locationSettings.isAllowGoogleAnalytics();
    }

    public int getLayoutMode() {
        return locationSettings != null && locationSettings.getDesign() != null ? locationSettings.getDesign().getLayoutMode() : 0;
    }

    public boolean isResourceCaching() {
        // Defaults to true when no settings are loaded, unlike the other flags.
        return locationSettings == null || locationSettings.isResourceCaching();
    }

    public VersionInfo getVersionInfo() {
        return locationSettings != null ? locationSettings.getVersionInfo() : null;
    }

    public String getDomain() {
        return locationSettings != null ? locationSettings.getDomain() : null;
    }

    public String getThemeColor() {
        // Adds a leading #, so a stored colour 1A2B3C becomes #1A2B3C.
        return locationSettings != null && locationSettings.getDesign() != null && locationSettings.getDesign().getColor() != null ? "#" + locationSettings.getDesign().getColor() : null;
    }

    public ColorManager.MODE getThemeMode() {
        ColorManager.MODE retval = ColorManager.MODE.LIGHT;
        if (locationSettings != null && locationSettings.getDesign() != null) {
            // Only 1 maps to DARK; 0, any other value or a missing design gives LIGHT.
            switch (locationSettings.getDesign().getColorMode()) {
                case 0:
                    retval = ColorManager.MODE.LIGHT;
                    break;
                case 1:
                    retval = ColorManager.MODE.DARK;
                    break;
            }
        }
        return retval;
    }

    public Imprint getImprint() {
        return locationSettings != null && locationSettings.getImprint() != null ? locationSettings.getImprint() : null;
    }

    public Logging getLogging() {
        // Missing logging yields a new default Logging on each call, which is not stored.
        return deviceSettings != null && deviceSettings.getLogging() != null ? deviceSettings.getLogging() : new Logging();
    }

    public List<PushSetting> getPushSettings() {
        // When the list is null or empty and push types are known, one default setting per push
        // type id is added in type order; types with ids 3 and 7 yield two settings with ids 3 and
        // 7. This fills the field but does not write the preference.
        if (pushSettings == null || pushSettings.size() == 0) {
            if (getPushTypes() != null) {
                if (pushSettings == null) {
                    pushSettings = new ArrayList<>();
                }

                for (int i = 0; i < getPushTypes().size(); i++) {
                    PushSetting newPushSetting = new PushSetting();
                    newPushSetting.setId(getPushTypes().get(i).getId());
                    pushSettings.add(newPushSetting);
                }
            }
        }

        return pushSettings;
    }

    /**
     * Linear search by id. When none matches, a new setting with that id is returned without being
     * added to the list, so changes to it persist only through savePushSetting.
     */
    public PushSetting getPushSetting(int pushTypeId) {
        for (int i = 0; i < pushSettings.size(); i++) {
            if (pushTypeId == pushSettings.get(i).getId()) {
                return pushSettings.get(i);
            }
        }

        PushSetting newPushsettings = new PushSetting();
        newPushsettings.setId(pushTypeId);
        return newPushsettings;
    }

    /**
     * Clears the saved flag and persists it before starting the data service with SLITTE_SETTING
     * set to 1.
     */
    public void sendPushSettings() {
        pushSaved = false;
        Preferences.setPreference(SlitteApp.getAppContext(), Globals.PREF_SETTINGS_PUSH_SAVED, pushSaved);

        Intent saveIntent = new Intent(SlitteApp.getAppContext(), SlitteDataService.class);
        saveIntent.putExtra("SLITTE_SETTING", 1);
        SlitteApp.getAppContext().startService(saveIntent);
    }

    /**
     * Replaces the first entry with the same id, or appends when none exists, then writes the
     * whole list; null is ignored.
     */
    public void savePushSetting(PushSetting pushsetting) {
        if (pushsetting != null) {
            boolean saved = false;
            for (int i = 0; i < pushSettings.size(); i++) {
                if (pushsetting.getId() == pushSettings.get(i).getId()) {
                    saved = true;
                    pushSettings.set(i, pushsetting);
                    break;
                }
            }
            if (!saved) {
                pushSettings.add(pushsetting);
            }

            Preferences.setPreference(SlitteApp.getAppContext(), Globals.PREF_SETTINGS_PUSH, gson.toJson(pushSettings));
        }
    }

    public void setPushSaved(boolean pushSaved) {
        this.pushSaved = pushSaved;
        Preferences.setPreference(SlitteApp.getAppContext(), Globals.PREF_SETTINGS_PUSH_SAVED, this.pushSaved);
    }

    public boolean isPushSaved() {
        return pushSaved;
    }

    public List<PushType> getPushTypes() {
        return locationSettings != null ? locationSettings.getPushTypes() : null;
    }

    public long getBeaconTimestamp() {
        return locationSettings != null ? locationSettings.getBeaconTimestamp() : 0;
    }

    public String getLoginDialogUrl(){
        return locationSettings != null ? locationSettings.getLoginDialogUrl() : null;
    }

    public List<String> getGaIds(){
        return locationSettings != null ? locationSettings.getGaIds() : null;
    }

    public boolean isChaynsIDEnabled() {
        return locationSettings != null && locationSettings.isEnableChaynsId();
    }

    public boolean isEnabledAds(){
        return locationSettings != null && locationSettings.isEnableAds();
    }

    /**
     * A font stored in preferences overrides the one from the location design; without either,
     * font 1 is used.
     */
    public int getFont() {
        int font = 1;
        if (Preferences.exists(SlitteApp.getAppContext(), Globals.PREF_INTERNAL_FONT_SELECTION)) {
            font = Preferences.getPreference(SlitteApp.getAppContext(), Globals.PREF_INTERNAL_FONT_SELECTION, 1);
        } else {
            if (locationSettings != null && locationSettings.getDesign() != null && locationSettings.getDesign().getFont() != null) {
                font = locationSettings.getDesign().getFont().getId();
            }
        }
        return font;
    }

}
