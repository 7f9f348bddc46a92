/*
 * Reads a collection of InnerObject ids for Gson, either from a JSON array of ids or from a JSON
 * object whose keys are ids, and ignores the object's values. Null or any other token yields an
 * empty list, and writing emits nothing.
 */
package com.zensato.app.core.content.adapters

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import com.zensato.app.core.deserialization.InnerObject
import com.selvavik.apps.common.logging.Logger
import java.io.IOException

class InnerObjectCollectionAdapter : TypeAdapter<Collection<InnerObject>>() {

    override fun write(writer: JsonWriter?, data: Collection<InnerObject>?) {
        //just stub, do nothing
    }

    @Throws(IOException::class)
    override fun read(reader: JsonReader?): Collection<InnerObject> {
        val res: ArrayList<InnerObject> = ArrayList()

        if (reader?.peek() != JsonToken.NULL) {
            var isObject = false
            when {
                reader?.peek() == JsonToken.BEGIN_ARRAY -> reader.beginArray()
                reader?.peek() == JsonToken.BEGIN_OBJECT -> {
                    isObject = true
                    reader.beginObject()
                }

                else -> {
                    reader?.skipValue()
                    return res
                }
            }

            while (reader?.hasNext() == true) {
                var id: Long = 0
                try {
                    // Array elements are read with nextString, which also accepts numbers. An id
                    // that fails to parse is logged, and the entry is still added with id 0.
                    id = (if (isObject) reader.nextName() else reader.nextString()).toLong()
                } catch (ex: NumberFormatException) {
                    Logger.logException(ex)
                }
                // Consumes the key's value so the next loop step starts at a name; this value must
                // be a string or a number.
                if (isObject) reader.nextString()
                res.add(InnerObject(id))
            }

            if (isObject) {
                reader.endObject()
            } else {
                reader.endArray()
            }
        } else {
            reader?.skipValue()
        }

        return res
    }
}
