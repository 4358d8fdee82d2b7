package com.Renrivo.android.slitte.manager;

import android.content.Intent;
import android.nfc.NfcAdapter;

public class NFCManager {
    private static NFCManager INSTANCE;

    public static NFCManager getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new NFCManager();
        }
        return INSTANCE;
    }

    /**
     * The scanned tag's id as upper-case hex, its bytes in reverse order where reverse is set;
     * null where the intent holds no id.
     */
    public String getRFID(Intent data, boolean reverse) {
        // Null where the intent carries no tag id.
        byte[] id = data.getByteArrayExtra(NfcAdapter.EXTRA_ID);
        if (id == null) {
            return null;
        }
        StringBuilder rfid = new StringBuilder();
        for (int i = 0; i < id.length; i++) {
            // Two upper-case hex digits per byte, zero-padded: bytes {0x01, 0xAB} give "01AB", and
            // with reverse set "AB01".
            rfid.append(String.format("%02X", id[reverse ? id.length - 1 - i : i]));
        }
        return rfid.toString();
    }
}
