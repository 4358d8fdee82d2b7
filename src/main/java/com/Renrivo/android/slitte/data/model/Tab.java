/*
 * Mutable model of one tapp, filled through setters. TabManager copies only its URL into a
 * fragment's arguments, and fragments are looked up under the tapp ID as text, so tapp 7 is found
 * under tag "7". The three flags have setters only, and no getter reads them back.
 */
package com.Renrivo.android.slitte.data.model;

/**
 * A tapp: the web page with the given URL, kept under its tapp ID.
 */
public class Tab {
    private int tappID;
    private String url;
    private boolean injectHeader;
    private boolean loadOnFirstShow;
    private boolean chaynsIdTapp;

    public int getTappID() {
        return tappID;
    }

    public void setTappID(int tappID) {
        this.tappID = tappID;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setInjectHeader(boolean injectHeader) {
        this.injectHeader = injectHeader;
    }

    public void setLoadOnFirstShow(boolean loadOnFirstShow) {
        this.loadOnFirstShow = loadOnFirstShow;
    }

    public void setChaynsIdTapp(boolean chaynsIdTapp) {
        this.chaynsIdTapp = chaynsIdTapp;
    }
}
