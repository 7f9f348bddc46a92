/*
 * Callback receiving the list of deleted items, or an error message.
 */
package com.zensato.app.core.interfaces;

import java.util.List;

public interface BaseListDeleteListener<T> {

    void onItemsDeleted(List<T> deletedItems);

    void onError(String error);

}
