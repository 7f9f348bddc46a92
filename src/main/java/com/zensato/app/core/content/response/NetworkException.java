/*
 * Checked exception that carries only a message string.
 */
package com.zensato.app.core.content.response;

public class NetworkException extends Exception {

    public NetworkException(String message) {
        super(message);
    }

}
