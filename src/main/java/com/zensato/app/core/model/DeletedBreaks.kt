package com.zensato.app.core.model

/**
 * Plain payload naming the break to delete by its id.
 */
data class DeletedBreaks(val id: Long)
