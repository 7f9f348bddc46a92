/*
 * Callback receiving a loaded list of items, or an error message.
 */
package com.zensato.app.core.interfaces;

import java.util.List;

public interface BaseListLoadListener<T> {

    void onListLoaded(List<T> loadedList);

    void onError(String message);

}
