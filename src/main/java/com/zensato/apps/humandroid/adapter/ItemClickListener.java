/*
 * Callback that receives one item of type T when a row is clicked.
 */
package com.zensato.apps.humandroid.adapter;

public interface ItemClickListener<T> {
    void onItemClicked(T character);
}
