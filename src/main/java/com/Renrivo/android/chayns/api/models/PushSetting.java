package com.Renrivo.android.chayns.api.models;

/**
 * The user's choice for one push type, matched by the type's id.
 */
public class PushSetting {
    /**
     * Zero until set; only this id ties the setting to its push type.
     */
    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
