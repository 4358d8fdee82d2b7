package com.Renrivo.android.slitte.manager;

import com.Renrivo.android.slitte.Globals;
import com.Renrivo.android.slitte.SlitteApp;
import com.Renrivo.android.slitte.utils.Preferences;

/**
 * Stand-in for the sign-in service, which is not rebuilt here: the user counts as logged in only
 * where a saved user stands in the preferences, and nothing in the app writes one.
 */
public class LoginManager {
    private static LoginManager INSTANCE;

    public static LoginManager getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new LoginManager();
        }
        return INSTANCE;
    }

    public boolean isLoggedIn() {
        // Only whether the key exists counts, not its value; removing the key logs the user out.
        return Preferences.exists(SlitteApp.getAppContext(), Globals.PREF_SAVED_USER);
    }
}
