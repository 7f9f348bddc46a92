package com.zensato.apps.humandroid.adapter

import android.os.Parcelable

/**
 * [Parcelable] item exposing a string key
 */
interface ParcelableItem : Parcelable {
    /**
     * This key may be null, so callers must handle a missing key.
     */
    val key: String?
}
