/*
 * Callback receiving one loaded object, or an error message.
 */
package com.zensato.app.core.interfaces;

public interface BaseObjectLoadListener<T> {

    void onEntityLoaded(T loadedObject);

    void onError(String message);

}
