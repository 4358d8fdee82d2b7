package com.Renrivo.android.chayns.api.models;

/**
 * Kept and handed on whole; nothing in the app reads its members.
 */
public class Imprint {
}
