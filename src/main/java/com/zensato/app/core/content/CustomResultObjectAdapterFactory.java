/*
 * Gson adapter factory that wraps the normal adapter of one class, or of its direct subclasses
 * when parentCheck is set, so that reading can accept error payloads. Writing passes through the
 * delegate unchanged. On read, a JSON string becomes null. An object is buffered as a tree and
 * given to the delegate, and if the delegate rejects it the tree is read again as an ErrorObject
 * built from its code and message fields.
 */
package com.zensato.app.core.content;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.zensato.app.core.deserialization.ErrorObject;
import com.selvavik.apps.common.logging.Logger;

import java.io.IOException;
import java.io.StringReader;

public class CustomResultObjectAdapterFactory implements TypeAdapterFactory {
    Class clazz;
    boolean parentCheck;

    public CustomResultObjectAdapterFactory(Class clazz, boolean parentCheck) {
        this.clazz = clazz;
        this.parentCheck = parentCheck;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        // Is the type the one we want to modify, or subclass thereof ?
        Class rawType = this.parentCheck ? type.getRawType().getSuperclass() : type.getRawType();
        // With parentCheck set, only the direct superclass is compared: for clazz Base, a type
        // extending Base matches, but Base itself does not.
        if (rawType != clazz)
            return null;

        // getDelegateAdapter skips this factory, so the wrapper never wraps itself.
        TypeAdapter delegateAdapt = gson.getDelegateAdapter(this, type);
        return (TypeAdapter<T>) new MyResultObjectAdapter(delegateAdapt);
    }

    /** This is where the delegate normally used is 'hooked'. */
    public class MyResultObjectAdapter extends TypeAdapter<Object> {

        protected TypeAdapter<Object> defaultAdapter;

        @SuppressWarnings("unchecked")
        public MyResultObjectAdapter(TypeAdapter<Object> o) {
            this.defaultAdapter = o;
        }

        /**
         * Missing fields leave code at 0 and message empty; unknown fields are skipped.
         */
        private ErrorObject readError(JsonReader in) throws IOException {
            String message = "";
            long code = 0;
            in.beginObject();
            while (in.hasNext()) {
                switch (in.nextName()) {
                    case "code":
                        code = in.nextLong();
                        break;
                    case "message":
                        message = in.nextString();
                        break;
                    default:
                        in.skipValue();
                }
            }
            in.endObject();
            return new ErrorObject(code, message);
        }

        @Override
        public void write(JsonWriter out, Object value) throws IOException {
            defaultAdapter.write(out, value);
        }

        @Override
        public Object read(JsonReader in) throws IOException {
            JsonToken peek = in.peek();
            if (peek == JsonToken.STRING) {
                in.skipValue();
                return null;
            }
            // An object is buffered first, so it can still be read as an error if the delegate rejects it.
            if (peek == JsonToken.BEGIN_OBJECT) {
                JsonElement tree = new JsonParser().parse(in);
                try {
                    return defaultAdapter.fromJsonTree(tree);
                } catch (IllegalStateException | JsonSyntaxException treeEx) {
                    // A new reader over the tree's JSON text is needed because the original reader
                    // has already consumed the object.
                    return readError(new JsonReader(new StringReader(tree.toString())));
                }
            }
            try {
                return defaultAdapter.read(in);
            } catch (IllegalStateException isEx) {
                // This is reached only for tokens that were not an object at the start, and a
                // failure is read as an error only if the reader now sits at an object.
                if (in.peek() == JsonToken.BEGIN_OBJECT) {
                    return readError(in);
                }
                Logger.logException(isEx);
            }
            // Reached only after the delegate threw and the failure was logged.
            return null;
        }
    }
}
