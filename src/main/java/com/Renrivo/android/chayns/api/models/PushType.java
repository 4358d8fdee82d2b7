/*
 * Gson-filled, read-only holder for one push type's int id.
 */
package com.Renrivo.android.chayns.api.models;

public class PushType {
    private int id;

    public int getId() {
        return id;
    }
}
