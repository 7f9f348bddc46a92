/*
 * Converts JSON string tokens to Dates through DateParser's factory when Gson reads; any other
 * token, JSON null included, is skipped and read as null.
 */
package com.selvavik.apps.tcp_common.content.adapters

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import com.selvavik.apps.common.content.adapters.DateParser
import java.util.Date

class TcpDateAdapter : TypeAdapter<Date>() {
    override fun write(out: JsonWriter?, value: Date?) {

    }
    override fun read(reader: JsonReader?): Date? {
        return if (reader != null &&
            reader.peek() != JsonToken.NULL &&
            reader.peek() == JsonToken.STRING
        ) {
            DateParser.factory.parseDate(reader.nextString())
        } else {
            // Consuming the unread token keeps the reader positioned at the next value.
            reader?.skipValue()
            null
        }
    }
}
