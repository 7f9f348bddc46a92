/*
 * Callback contract that delivers a result of type T or an error string.
 */
package com.zensato.app.core.interfaces;

public interface ResultCallback<T> {
    void onResult(T response);
    void onError(String error);
}
