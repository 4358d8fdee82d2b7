/*
 * Mutable holder for one ID-area entry with an int id, a highlight flag, an icon string, a tapp
 * number and a URL. Each setter stores its value as given, with no checks, so null strings and any
 * int pass through to the getters unchanged.
 */
package com.Renrivo.android.chayns.api.models;

/**
 * One entry of the chayns ID area as the server sends it.
 */
public class ChaynsIDArea {
    private int id;
    private boolean highlight;
    private String icon;
    private int tapp;
    private String url;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isHighlight() {
        return highlight;
    }

    public void setHighlight(boolean highlight) {
        this.highlight = highlight;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getTapp() {
        return tapp;
    }

    public void setTapp(int tapp) {
        this.tapp = tapp;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
