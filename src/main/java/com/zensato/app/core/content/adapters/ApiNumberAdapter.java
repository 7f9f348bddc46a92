/*
 * Gson adapter that reads an ApiNumber from a JSON primitive as a long and writes it back as a
 * number primitive, falling back to an ApiNumber of 0 for input it can't use.
 */
package com.zensato.app.core.content.adapters;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.zensato.app.core.client.logging.Dump;
import com.zensato.app.core.deserialization.ApiNumber;

import java.lang.reflect.Type;

public class ApiNumberAdapter implements JsonSerializer<ApiNumber>, JsonDeserializer<ApiNumber> {
    @Override
    public ApiNumber deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // JSON null, objects and arrays all become 0 without any log entry.
        if (json == null || json.isJsonNull() || !json.isJsonPrimitive()) {
            return new ApiNumber(0L);
        }
        try {
            long value = json.getAsJsonPrimitive().getAsLong();
            return new ApiNumber(value);
        } catch (NumberFormatException e) {
            Dump.error(e.getMessage());
            return new ApiNumber(0L);
        }

    }

    @Override
    public JsonElement serialize(ApiNumber src, Type typeOfSrc, JsonSerializationContext context) {
        return new JsonPrimitive(src.getValue());
    }
}
