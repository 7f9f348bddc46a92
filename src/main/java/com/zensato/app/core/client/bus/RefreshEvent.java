/*
 * Carries no data, so a receiver can only tell it apart by type.
 */
package com.zensato.app.core.client.bus;

public class RefreshEvent {

    public RefreshEvent() {
        // empty event
    }

}
