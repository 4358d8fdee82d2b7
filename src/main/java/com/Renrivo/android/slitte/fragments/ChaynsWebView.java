package com.Renrivo.android.slitte.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.Renrivo.android.slitte.events.OnProCardEvent;
import com.squareup.otto.Subscribe;

/**
 * The web view of a tapp, with ChaynsCalls as its JavaScript interface.
 */
public class ChaynsWebView extends WebView {
    /**
     * Built in the field initializer, so it exists before the constructor adds it as the
     * interface.
     */
    private ChaynsCalls chaynsCalls = new ChaynsCalls(this);

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public ChaynsWebView(Context context) {
        super(context);
        this.getSettings().setJavaScriptEnabled(true);
        // The page reaches it as window.chaynsCalls.
        this.addJavascriptInterface(this.chaynsCalls, ChaynsCalls.INTERFACE_NAME);
        // Links open in the tapp itself, so that back can return through them.
        this.setWebViewClient(new WebViewClient());
    }

    public ChaynsCalls getChaynsCalls() {
        return this.chaynsCalls;
    }

    public boolean isNFCRecognitionOn() {
        return this.chaynsCalls.nfcRecognitionOn;
    }

    public boolean isNFCRfidCallbackOn() {
        return this.chaynsCalls.nfcRfidCallbackOn;
    }

    /**
     * Scanned cards reach the page only while it asked for them.
     */
    @Subscribe
    public void onProCardEvent(OnProCardEvent event) {
        // Either switch lets the card through; with both off the event is dropped here.
        if (this.isNFCRfidCallbackOn() || this.isNFCRecognitionOn()) {
            this.chaynsCalls.onProCard(event.getRfid());
        }
    }
}
