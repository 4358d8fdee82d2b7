package com.Renrivo.android.colors;

import android.graphics.Color;

import com.Renrivo.android.slitte.manager.SettingsManager;

public class ColorManager {
    private static final int DEFAULT_CHAYNS_ID_TAPP = 0xFF808080;

    /**
     * Built lazily without locking, so call it only from the main thread.
     */
    private static ColorManager INSTANCE;

    public static ColorManager getINSTANCE() {
        if (INSTANCE == null) {
            INSTANCE = new ColorManager();
        }
        return INSTANCE;
    }

    /**
     * The location's theme color, read anew on every call; grey where the location has none.
     */
    public int getChaynsIDTapp() {
        String themeColor = SettingsManager.getINSTANCE().getThemeColor();
        // Color.parseColor throws IllegalArgumentException for a string it can't read, and nothing
        // here catches it.
        return themeColor != null ? Color.parseColor(themeColor) : DEFAULT_CHAYNS_ID_TAPP;
    }

    public enum MODE {
        LIGHT, DARK
    }
}
