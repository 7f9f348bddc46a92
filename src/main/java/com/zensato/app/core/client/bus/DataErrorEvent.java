package com.zensato.app.core.client.bus;

/**
 * Posted when a data load or store failed, with the reason.
 */
public class DataErrorEvent {
    private final String error;

    public DataErrorEvent(String error) {
        this.error = error;
    }

    public String getError() {
        return error;
    }
}
