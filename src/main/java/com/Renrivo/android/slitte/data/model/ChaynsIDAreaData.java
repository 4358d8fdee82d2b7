/*
 * Wraps a ChaynsIDArea with UI state: a clicked flag, its loaded ChaynsIDAreaContent and an
 * optional change listener. The copy constructor takes five fields from an existing area, and
 * setClicked stores the flag before notifying the listener, if set, with this instance.
 */
package com.Renrivo.android.slitte.data.model;

import com.Renrivo.android.chayns.api.models.ChaynsIDArea;
import com.Renrivo.android.chayns.api.models.ChaynsIDAreaContent;

public class ChaynsIDAreaData extends ChaynsIDArea {
    private boolean clicked;
    private ChaynsIDAreaContent data;
    private ClickChange clickChangeListener;

    public ChaynsIDAreaData() {
    }

    public ChaynsIDAreaData(ChaynsIDArea chaynsIDArea) {
        this.setId(chaynsIDArea.getId());
        this.setHighlight(chaynsIDArea.isHighlight());
        this.setIcon(chaynsIDArea.getIcon());
        this.setTapp(chaynsIDArea.getTapp());
        this.setUrl(chaynsIDArea.getUrl());
    }

    public ChaynsIDAreaContent getData() {
        return this.data;
    }

    public void setData(ChaynsIDAreaContent data) {
        this.data = data;
    }

    public void setClickChangeListener(ClickChange clickChangeListener) {
        this.clickChangeListener = clickChangeListener;
    }

    /**
     * The listener fires on every call, even when the value is unchanged, and only after the field
     * is set, so isClicked() already returns the new state inside the callback.
     */
    public void setClicked(boolean clicked) {
        this.clicked = clicked;
        if (this.clickChangeListener != null) {
            this.clickChangeListener.onClickChange(this);
        }

    }

    public boolean isClicked() {
        return this.clicked;
    }

    public interface ClickChange {
        void onClickChange(ChaynsIDAreaData areaData);
    }
}
