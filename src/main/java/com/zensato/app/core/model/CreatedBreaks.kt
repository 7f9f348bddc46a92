/*
 * Holds one created break as start and end strings plus an integer paid value.
 */
package com.zensato.app.core.model

data class CreatedBreaks(val start: String, val end: String, val paid: Int)
