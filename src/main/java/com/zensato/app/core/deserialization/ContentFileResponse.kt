/*
 * Holds a file's content and name, both mutable and both with default values.
 */
package com.zensato.app.core.deserialization

data class ContentFileResponse(var content: String = "", var filename: String = "")
