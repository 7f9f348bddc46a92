/*
 * Wraps one public, mutable message string; the constructor stores it as given, null included.
 */
package com.zensato.app.core.client.bus;

public class MessageEvent {
    public String message;

    public MessageEvent(String message) {
        this.message = message;
    }
}
