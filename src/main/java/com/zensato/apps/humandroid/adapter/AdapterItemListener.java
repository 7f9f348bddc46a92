/*
 * Callback that hands back the list item the user tapped.
 */
package com.zensato.apps.humandroid.adapter;

public interface AdapterItemListener<T> {
  void onItemClicked(T item);
}
