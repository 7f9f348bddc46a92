/*
 * Single-method callback that receives one value of type T.
 */
package com.zensato.apps.humandroid.adapter

interface ValueCallback<T> {
    fun accept(value: T)
}
