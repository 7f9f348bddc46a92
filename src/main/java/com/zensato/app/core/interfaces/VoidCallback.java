/*
 * Callback contract that signals success with no value, or failure with an error string.
 */
package com.zensato.app.core.interfaces;

public interface VoidCallback {
    void onSuccess();
    void onError(String error);
}
