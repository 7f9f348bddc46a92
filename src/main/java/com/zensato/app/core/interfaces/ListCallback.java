/*
 * Callback contract that delivers a loaded list of T or an error message.
 */
package com.zensato.app.core.interfaces;

import java.util.List;

public interface ListCallback<T> {
    void onLoaded(List<T> value);
    void onError(String message);
}
