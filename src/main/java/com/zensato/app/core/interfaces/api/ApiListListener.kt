/*
 * API listener that receives a nullable list whose elements may be null.
 */
package com.zensato.app.core.interfaces.api

interface ApiListListener<T> : ApiErrorListener {
    fun onListLoaded(list: List<T?>?)
}
