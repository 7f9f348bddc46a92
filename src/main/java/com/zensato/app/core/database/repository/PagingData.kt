package com.zensato.app.core.database.repository

/**
 * Holds an optional offset and page size, both null by default, and prints both values in
 * toString.
 */
data class PagingData(val offset: Long? = null, val perPage: Long? = null) {
    override fun toString(): String {
        return "PagingData(offset=$offset, perPage=$perPage)"
    }
}
