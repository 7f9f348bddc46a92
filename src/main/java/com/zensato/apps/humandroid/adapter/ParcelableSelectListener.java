/*
 * Callback that hands back one selected item that implements Parcelable.
 */
package com.zensato.apps.humandroid.adapter;

import android.os.Parcelable;

public interface ParcelableSelectListener<T extends Parcelable> {
    void onParcelableSelected(T item);
}
