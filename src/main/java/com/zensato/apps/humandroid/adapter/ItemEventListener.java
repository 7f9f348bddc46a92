package com.zensato.apps.humandroid.adapter;

/**
 * Receives move and remove events for elements of a list.
 */
public interface ItemEventListener {
    /**
     * Interface for handling moving an sorting an element inside a list.
     */
    void onItemMoved(int from, int movedTo);

    void onItemRemoved(int position);
}
