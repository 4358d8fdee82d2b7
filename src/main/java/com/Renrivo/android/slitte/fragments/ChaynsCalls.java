package com.Renrivo.android.slitte.fragments;

import android.webkit.JavascriptInterface;

/**
 * The tapp's JavaScript interface, window.chaynsCalls on the page: the page switches NFC
 * recognition and the NFC RFID callback here, and is told of its visibility and of scanned cards.
 */
public class ChaynsCalls {
    public static final String INTERFACE_NAME = "chaynsCalls";

    private ChaynsWebView webView;
    /**
     * The page sets these on the WebView's JavaScript thread while the main thread reads them,
     * hence volatile.
     */
    volatile boolean nfcRecognitionOn;
    volatile boolean nfcRfidCallbackOn;
    private volatile int nfcRecognitionInterval;
    private volatile boolean nfcRecognitionVibrate;

    /**
     * Package-private, so that only ChaynsWebView builds one, bound to itself.
     */
    ChaynsCalls(ChaynsWebView webView) {
        this.webView = webView;
    }

    /**
     * A card seen again within intervalMillis is recognized only once.
     */
    @JavascriptInterface
    public void setNFCRecognition(boolean on, int intervalMillis, boolean vibrate) {
        this.nfcRecognitionOn = on;
        this.nfcRecognitionInterval = intervalMillis;
        this.nfcRecognitionVibrate = vibrate;
    }

    @JavascriptInterface
    public void setNFCRfidCallback(boolean on) {
        this.nfcRfidCallbackOn = on;
    }

    /**
     * In milliseconds as the page set it; zero until the page calls setNFCRecognition.
     */
    public int getNFCRecognitionInterval() {
        return this.nfcRecognitionInterval;
    }

    public boolean getNFCRecognitionVibrate() {
        return this.nfcRecognitionVibrate;
    }

    /**
     * Tells the page that it is hidden: window.tappVisibilityChanged() without a state.
     */
    public void tappVisibilityChanged() {
        this.callPage("tappVisibilityChanged", null);
    }

    /**
     * Tells the page its state, "onFocus" once it is shown.
     */
    public void tappVisibilityChanged(String state) {
        this.callPage("tappVisibilityChanged", state);
    }

    void onProCard(String rfid) {
        this.callPage("onProCard", rfid);
    }

    private void callPage(String function, String argument) {
        // The call runs only where the page defines the function, so a page without it raises no
        // error; an argument goes in single quotes, as tappVisibilityChanged('onFocus').
        this.webView.evaluateJavascript("if (window." + function + ") window." + function + "(" + (argument != null ? "'" + argument + "'" : "") + ");", null);
    }
}
