/*
 * Callback contract that delivers a single value of type T or an error string.
 */
package com.zensato.app.core.interfaces;

public interface ValueCallback<T> {
    void onSuccess(T value);
    void onError(String error);
}
