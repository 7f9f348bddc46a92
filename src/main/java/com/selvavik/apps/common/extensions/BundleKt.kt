/*
 * Reads parcelables from a Bundle with the typed getters on API 33 and up and the deprecated
 * untyped getters below that. The list reader turns a missing key into an empty list, while the
 * single reader may return null.
 */
package com.selvavik.apps.common.extensions

import android.os.Build
import android.os.Bundle
import android.os.Parcelable

fun <T : Parcelable> Bundle.getParcelableArrayListOrEmpty(key: String, clazz: Class<T>): ArrayList<T> {
    return (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getParcelableArrayList(key, clazz)
    } else {
        @Suppress("DEPRECATION")
        getParcelableArrayList(key)
    } ?: arrayListOf())
}

fun <T : Parcelable> Bundle.getParcelableOrNull(key: String, clazz: Class<T>): T? {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getParcelable(key, clazz)
    } else {
        @Suppress("DEPRECATION")
        getParcelable(key)
    }
}
