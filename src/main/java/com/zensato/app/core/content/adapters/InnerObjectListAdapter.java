/*
 * Gson deserializer that reads a JSON object as a map from long keys to strings and returns one
 * InnerObject per key, discarding the values; for example, {"12":"a","7":"b"} yields InnerObjects
 * for 12 and 7.
 */
package com.zensato.app.core.content.adapters;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.selvavik.apps.common.content.GsonProvider;
import com.zensato.app.core.deserialization.InnerObject;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

public class InnerObjectListAdapter implements JsonDeserializer<Collection<InnerObject>> {

    public InnerObjectListAdapter() {

    }

    @Override
    public Collection<InnerObject> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // Parses with the shared Gson from GsonProvider, through the New Relic instrumentation
        // wrapper, rather than with the context passed in.
        Gson gson = GsonProvider.getInstance().getNullNotSerialized();
        Type type = new TypeToken<Map<Long, String>>() {}.getType();
        Map<Long, String> map = GsonInstrumentation.fromJson(gson, json, type);

        Collection<InnerObject> list = new ArrayList<>();
        for(Map.Entry<Long, String> entry : map.entrySet()) {
            list.add(new InnerObject(entry.getKey()));
        }

        return list;
    }
}
