package com.Renrivo.android.slitte.manager;

import android.os.Bundle;

import com.Renrivo.android.slitte.data.model.Tab;
import com.Renrivo.android.slitte.fragments.NewURLFragment;

public class TabManager {

    /**
     * The fragment keeps the tab's URL in its arguments, so that it can be built again by the
     * fragment manager.
     */
    public static NewURLFragment createViewFragment(Tab tab) {
        NewURLFragment fragment = new NewURLFragment();
        Bundle arguments = new Bundle();
        // Only the URL is passed; the tab's other flags don't reach the fragment.
        arguments.putString(NewURLFragment.ARGUMENT_URL, tab.getUrl());
        fragment.setArguments(arguments);
        return fragment;
    }
}
