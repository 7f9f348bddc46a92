/*
 * A generic data holder for a single id of any type.
 */
package com.zensato.app.core.deserialization

data class KtInnerObject<T>(val id: T)
