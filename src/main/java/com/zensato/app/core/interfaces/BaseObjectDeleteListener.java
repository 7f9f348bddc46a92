/*
 * Callback receiving the single deleted item, or an error message.
 */
package com.zensato.app.core.interfaces;

public interface BaseObjectDeleteListener<T> {

    void onEntityDeleted(T deletedItem);

    void onError(String error);

}
