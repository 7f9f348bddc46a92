/*
 * Holds no state; only its class separates it from RefreshEvent.
 */
package com.zensato.app.core.client.bus;

public class ReloadEvent {

    public ReloadEvent() {
        // empty event
    }

}
