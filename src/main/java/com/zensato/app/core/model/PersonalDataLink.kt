/*
 * Holds a single URL string as an immutable value with data-class equality.
 */
package com.zensato.app.core.model

data class PersonalDataLink(
    val url: String
)
