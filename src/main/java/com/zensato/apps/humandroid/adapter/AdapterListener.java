/*
 * Item callback whose type bound accepts only Parcelable items.
 */
package com.zensato.apps.humandroid.adapter;

import android.os.Parcelable;

public interface AdapterListener<T extends Parcelable> {
  void onItem(T item);
}
