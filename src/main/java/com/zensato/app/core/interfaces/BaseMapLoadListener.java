/*
 * Callback receiving a loaded HashMap of keyed items, or an error message.
 */
package com.zensato.app.core.interfaces;

import java.util.HashMap;

public interface BaseMapLoadListener<K,T> {
    void onMapLoaded(HashMap<K, T> loadedMap);

    void onError(String message);

}
