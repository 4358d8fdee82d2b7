package com.Renrivo.android.slitte.events;

/**
 * A scanned card, posted on the EventBus for the tapp that waits for it.
 */
public class OnProCardEvent {
    private String rfid;

    /**
     * rfid may be null where the scanned intent held no tag id.
     */
    public OnProCardEvent(String rfid) {
        this.rfid = rfid;
    }

    public String getRfid() {
        return rfid;
    }
}
