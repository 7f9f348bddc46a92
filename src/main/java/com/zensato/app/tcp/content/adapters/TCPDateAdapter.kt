/*
 * Reads Gson date values by passing JSON strings to DateParser.parse and turning every other
 * token, including null, into a null Date.
 */
package com.zensato.app.tcp.content.adapters

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import com.zensato.app.common.content.adapters.DateParser

import java.io.IOException
import java.util.Date

class TCPDateAdapter : TypeAdapter<Date>() {

    @Throws(IOException::class)
    override fun write(out: JsonWriter?, value: Date?) {
        /* no-op */
    }

    @Throws(IOException::class)
    override fun read(reader: JsonReader?): Date? =
            if (reader?.peek() != JsonToken.NULL && reader?.peek() == JsonToken.STRING) {
                DateParser.parse(reader.nextString())
            } else {
                // Skipping consumes the whole non-string value, such as a number or an object, so
                // the reader stays at the next field.
                reader?.skipValue()
                null
            }
}
