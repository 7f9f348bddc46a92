/*
 * Reads JSON booleans leniently for Gson and writes them back as bare true or false literals.
 */
package com.zensato.app.core.content.adapters

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.io.IOException

class BooleanAdapter : TypeAdapter<Any>() {
    @Throws(IOException::class)
    override fun write(writer: JsonWriter, o: Any?) {
        write(writer, o as Boolean)
    }

    @Throws(IOException::class)
    override fun read(reader: JsonReader?): Boolean {
        return when {
            reader?.peek() != JsonToken.NULL -> {
                when {
                    reader?.peek() == JsonToken.BOOLEAN -> reader.nextBoolean()
                    // Only the exact string "1" reads as true, so the strings "true" or "yes" read
                    // as false.
                    reader?.peek() == JsonToken.STRING -> reader.nextString() == "1"
                    reader?.peek() == JsonToken.NUMBER -> reader.nextInt() == 1
                    else -> false
                }
            }

            else -> {
                // The null token is consumed before answering false, which keeps the reader
                // positioned on the next value.
                reader?.skipValue()
                false
            }
        }
    }

    @Throws(IOException::class)
    fun write(out: JsonWriter, z: Boolean) {
        out.jsonValue(z.toString())
    }
}
