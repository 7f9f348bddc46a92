/*
 * Reads ISO-8601 timestamps with a UTC offset into ISODate, picking a parse pattern by Android
 * version, and writes them with DateTimeUtils.formatIso8601. Unparseable strings and non-string
 * tokens yield a default ISODate().
 */
package com.zensato.app.core.content.adapters

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import com.zensato.app.core.deserialization.ISODate
import com.zensato.app.core.util.DateTimeUtils
import com.zensato.app.core.util.UiHelper
import java.io.IOException
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

class ISODateAdapter : TypeAdapter<ISODate>() {

    @Throws(IOException::class)
    override fun read(reader: JsonReader?): ISODate {
        if (reader?.peek() == JsonToken.STRING) {
            // XXX accepts offsets written as +02:00 and is available only from Nougat on; older
            // versions fall back to Z, which needs the form +0200.
            val pattern =
                if (UiHelper.isAtLeastNougat()) "yyyy-MM-dd'T'HH:mm:ssXXX" else "yyyy-MM-dd'T'HH:mm:ssZ"
            val formatter = SimpleDateFormat(pattern, Locale.US)
            formatter.timeZone = TimeZone.getTimeZone("UTC")
            var input = reader.nextString()

            return try {
                // The "Z" pattern can't parse an offset written with a colon,
                // so the last colon is removed in this case
                if (!UiHelper.isAtLeastNougat()) {
                    // For example, an input ending in +02:00 ends in +0200 after the two halves
                    // are joined.
                    input = input.substringBeforeLast(":") + input.substringAfterLast(":")
                }
                val parsedDate = formatter.parse(input)
                ISODate(parsedDate.time)
            } catch (e: ParseException) {
                ISODate()
            }
        } else {
            // Null and other tokens are consumed here and fall through to the default value below.
            reader?.skipValue()
        }
        return ISODate()
    }

    @Throws(IOException::class)
    override fun write(writer: JsonWriter, value: ISODate) {
        // value writes the text as a quoted JSON string.
        writer.value(DateTimeUtils.formatIso8601(value.timestamp))
    }
}
