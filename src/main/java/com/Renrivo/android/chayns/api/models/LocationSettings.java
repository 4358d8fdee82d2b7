/*
 * Read-only snapshot of a location's settings: with no setters, the values come only from
 * deserialization, and the getters return the stored references, lists included, rather than
 * copies. Keys absent from the JSON leave Java defaults (false, 0, 0L or null), so pushTypes,
 * gaIds, design and position can each be null and callers must check before use. Gson ignores keys
 * the class does not declare. Position, Design and Font are nested static holders for the
 * coordinates, the look and the font id.
 */
package com.Renrivo.android.chayns.api.models;

import java.util.List;

/**
 * The location's settings as the server sends them; Gson fills the fields by name.
 */
public class LocationSettings {
    private boolean facebookConnect;
    private String radioStream;
    private String locationPersonId;
    private boolean showLoginButton;
    private String checkInNotice;
    private String facebookId;
    private int maxCheckInDistance;
    private Position position;
    private boolean chaynsProLicence;
    private boolean allowGoogleAnalytics;
    private Design design;
    private boolean resourceCaching;
    private VersionInfo versionInfo;
    private String domain;
    private Imprint imprint;
    private List<PushType> pushTypes;
    private long beaconTimestamp;
    private String loginDialogUrl;
    private List<String> gaIds;
    private boolean enableChaynsId;
    private boolean enableAds;

    public boolean isFacebookConnect() {
        return facebookConnect;
    }

    public String getRadioStream() {
        return radioStream;
    }

    public String getLocationPersonId() {
        return locationPersonId;
    }

    public boolean isShowLoginButton() {
        return showLoginButton;
    }

    public String getCheckInNotice() {
        return checkInNotice;
    }

    public String getFacebookId() {
        return facebookId;
    }

    public int getMaxCheckInDistance() {
        return maxCheckInDistance;
    }

    public Position getPosition() {
        return position;
    }

    public boolean isChaynsProLicence() {
        return chaynsProLicence;
    }

    public boolean isAllowGoogleAnalytics() {
        return allowGoogleAnalytics;
    }

    public Design getDesign() {
        return design;
    }

    public boolean isResourceCaching() {
        return resourceCaching;
    }

    public VersionInfo getVersionInfo() {
        return versionInfo;
    }

    public String getDomain() {
        return domain;
    }

    public Imprint getImprint() {
        return imprint;
    }

    public List<PushType> getPushTypes() {
        return pushTypes;
    }

    public long getBeaconTimestamp() {
        return beaconTimestamp;
    }

    public String getLoginDialogUrl() {
        return loginDialogUrl;
    }

    public List<String> getGaIds() {
        return gaIds;
    }

    public boolean isEnableChaynsId() {
        return enableChaynsId;
    }

    public boolean isEnableAds() {
        return enableAds;
    }

    /**
     * A missing position object leaves getPosition null, while an object without coordinates
     * yields 0.0 for both, which looks the same as a real point at 0, 0.
     */
    public static class Position {
        private double latitude;
        private double longitude;

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }
    }

    /**
     * The color is kept without '#', as "336699".
     */
    public static class Design {
        /**
         * layoutMode and colorMode read as 0 when the JSON omits them, so 0 also stands for a
         * missing value.
         */
        private int layoutMode;
        private String color;
        private int colorMode;
        private Font font;

        public int getLayoutMode() {
            return layoutMode;
        }

        public String getColor() {
            return color;
        }

        public int getColorMode() {
            return colorMode;
        }

        public Font getFont() {
            return font;
        }
    }

    /**
     * Font keeps only the id, which reads as 0 when absent.
     */
    public static class Font {
        private int id;

        public int getId() {
            return id;
        }
    }
}
