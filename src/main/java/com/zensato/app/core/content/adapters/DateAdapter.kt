/*
 * Reads string dates for Gson through DateParser and then DateTimeUtils.toUtcShiftedDate. Null and
 * non-string tokens are consumed and read as null, and writing emits nothing.
 */
package com.zensato.app.core.content.adapters

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import com.zensato.app.core.util.DateTimeUtils
import com.selvavik.apps.common.content.adapters.DateParser
import java.io.IOException
import java.util.Date

class DateAdapter : TypeAdapter<Date>() {

    private fun deserializeDate(data: String): Date? {
        return DateParser.factory.parseDate(data)
    }

    override fun write(writer: JsonWriter?, date: Date?) {
        //just stub, do nothing
    }

    @Throws(IOException::class)
    override fun read(reader: JsonReader?): Date? {
        return if (reader?.peek() != JsonToken.NULL) when {
            reader?.peek() == JsonToken.STRING -> {
                val date: String = reader.nextString()
                // The parsed result, which may be null, is handed to the shift helper as it is.
                DateTimeUtils.toUtcShiftedDate(deserializeDate(date))
            }

            else -> {
                // A number or container here is skipped whole, so the reader stays positioned for
                // the next value.
                reader?.skipValue()
                null
            }
        } else {
            reader?.skipValue()
            null
        }
    }
}
