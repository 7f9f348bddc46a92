/*
 * Wraps Intent extra getters so that callers get empty values or null instead of version checks.
 * The Compat versions use the typed getters on API 33 and up and the deprecated untyped ones below
 * that.
 */
@file:JvmName("IntentKt")

package com.selvavik.apps.common.extensions

import android.content.Intent
import android.os.Build
import android.os.Parcelable

fun <T : Parcelable> Intent.getParcelableArrayListExtraOrEmpty(key: String): ArrayList<T> {
    // Calls the untyped getter on every API level, with T taken from the caller, and gives an
    // empty list for a missing key.
    return getParcelableArrayListExtra(key) ?: arrayListOf()
}

fun <T : Parcelable> Intent.getParcelableArrayListExtraCompat(key: String, clazz: Class<T>): ArrayList<T> {
    return (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getParcelableArrayListExtra(key, clazz)
    } else {
        @Suppress("DEPRECATION")
        getParcelableArrayListExtra(key)
    } ?: arrayListOf())
}

fun <T : Parcelable> Intent.getParcelableExtraCompat(key: String, clazz: Class<T>): T? {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getParcelableExtra(key, clazz)
    } else {
        @Suppress("DEPRECATION")
        getParcelableExtra(key)
    }
}

/**
 * A missing key or a null value gives "".
 */
fun Intent.getStringExtraOrEmpty(key: String): String = getStringExtra(key) ?: ""
