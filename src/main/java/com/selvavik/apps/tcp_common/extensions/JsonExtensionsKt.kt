package com.selvavik.apps.tcp_common.extensions

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject

/**
 * A field found by findInArray/findInElement: its value as a string, and the object that holds it.
 */
data class JsonFieldValue(val name: String, val value: JsonObject)

/**
 * Finds the last matching JsonObject within a JsonArray based on a key for an identifying value.
 * @param key The key for a field that will be used for the search
 */
fun JsonArray.findInArray(
    key: String
): JsonFieldValue? {
    // Each matching object replaces the running result, so the last match wins; an empty array or
    // no match gives null.
    return this.fold(null as JsonFieldValue?) { match, current ->
        if (current.isJsonObject && current.asJsonObject.has(key)) {
            val currentObj = current.asJsonObject
            // A value under key that is not a primitive throws here instead of being skipped.
            val keyValue = currentObj.getAsJsonPrimitive(key).asString
            JsonFieldValue(keyValue, currentObj)
        } else match
    }
}

/**
 * Finds unique identifier for JsonObject that is either the JsonElement or is within a JsonArray. If the Element is not
 * a JsonObject or if the JsonArray does not contain a JsonObject, the function will return null.
 * @param key The key for a field that will be used for the search
 */
fun JsonElement.findInElement(
    key: String
): JsonFieldValue? {
    // An array is searched for its last matching object; any other element that is not an object
    // gives null.
    return if (this.isJsonArray) {
        this.asJsonArray.findInArray(key)
    } else if (this.isJsonObject) {
        val currentObj = this.asJsonObject
        if (currentObj.has(key)) {
            // The value must be readable as a string; an object, array or null value under key
            // throws.
            val keyValue = currentObj[key].asString
            JsonFieldValue(keyValue, currentObj)
        } else null
    } else null
}
