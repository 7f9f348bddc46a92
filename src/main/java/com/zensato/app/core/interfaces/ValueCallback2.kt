/*
 * Lambda-friendly callback that receives one value of type T.
 */
package com.zensato.app.core.interfaces

fun interface ValueCallback2<T> {
    fun onValue(data: T)
}
