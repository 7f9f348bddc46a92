/*
 * Lambda-friendly callback that receives a loaded list of T items.
 */
package com.zensato.app.core.interfaces

fun interface ListCallback2<T> {
    fun onListLoaded(list: List<T>)
}
