package com.Renrivo.android.slitte.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.Renrivo.android.slitte.utils.events.EventBus;

/**
 * Shows a tapp: its web view inside a container that reloads it on a pull-down.
 */
public class NewURLFragment extends Fragment {
    public static final String ARGUMENT_URL = "url";

    private ChaynsWebView webView;
    private RefreshableView refreshableView;

    /**
     * The view is built once and given again when the fragment comes back from the back stack, so
     * that the page and its state stay.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view can have only one parent, so on a later call the kept view is first taken out of
        // its old parent.
        if (this.refreshableView == null) {
            this.webView = new ChaynsWebView(this.getActivity());
            // The arguments must hold ARGUMENT_URL, as TabManager.createViewFragment sets it.
            this.webView.loadUrl(this.getArguments().getString(ARGUMENT_URL));
            this.refreshableView = new RefreshableView(this.getActivity(), this.webView);
        } else if (this.refreshableView.getParent() != null) {
            ((ViewGroup) this.refreshableView.getParent()).removeView(this.refreshableView);
        }
        return this.refreshableView;
    }

    /**
     * The page hears of scanned cards while the fragment is shown, also while the activity pauses
     * to take a new intent.
     */
    @Override
    public void onStart() {
        super.onStart();
        // The web view subscribes, not the fragment; onStop unregisters it again, so the two calls
        // must stay paired.
        EventBus.getInstance().register(this.webView);
    }

    @Override
    public void onStop() {
        EventBus.getInstance().unregister(this.webView);
        super.onStop();
    }

    public ChaynsWebView getWebView() {
        return this.webView;
    }

    /**
     * Pulls reload the page while this view is enabled.
     */
    public View getRefreshableView() {
        return this.refreshableView;
    }

    private static class RefreshableView extends FrameLayout {
        /**
         * Scaled by density: on a density 2 screen a pull has to end 200 px below where it began.
         */
        private static final float PULL_DISTANCE_DP = 100;

        private ChaynsWebView webView;
        private float downY;

        RefreshableView(Context context, ChaynsWebView webView) {
            super(context);
            this.webView = webView;
            this.addView(webView);
        }

        /**
         * A pull is a touch that starts with the page at its top and ends far enough below.
         */
        @Override
        public boolean dispatchTouchEvent(MotionEvent event) {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                // Float.MAX_VALUE makes any touch that starts on a scrolled page fall short, so it
                // never reloads.
                this.downY = this.webView.getScrollY() == 0 ? event.getY() : Float.MAX_VALUE;
            } else if (event.getActionMasked() == MotionEvent.ACTION_UP && this.isEnabled()
                    && event.getY() - this.downY > PULL_DISTANCE_DP * this.getResources().getDisplayMetrics().density) {
                this.webView.reload();
            }
            // Every event is passed on, so the page still scrolls and gets its taps during a pull.
            return super.dispatchTouchEvent(event);
        }
    }
}
