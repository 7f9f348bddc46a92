/*
 * Hands out Gson objects through one shared instance that is created lazily. It keeps two cached
 * builders: the default one drops null fields, and the other is switched to serializeNulls. Every
 * getter goes through buildGson, which creates a new Gson and overwrites the gson field. That
 * field therefore holds whichever variant was built last. The alias methods only forward to
 * getGson or getNullSerializingGson.
 */
package com.selvavik.apps.common.content;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;

import java.util.Date;

public class GsonProvider {

    public static GsonProvider instance;

    public GsonBuilder defaultBuilder;

    public GsonBuilder nullSerializingBuilder;

    public Gson gson;

    public static GsonProvider getInstance() {
	if (instance == null) {
	    instance = new GsonProvider();
	}

	return instance;
    }

    public Gson buildGson(boolean serializeNullFields) {
	if (serializeNullFields) {
	    // serializeNulls changes the cached builder itself, so repeating it on later calls changes
	    // nothing more.
	    gson = getNullSerializingBuilder().serializeNulls().create();
	} else {
	    gson = getDefaultBuilder().create();
	}

	return gson;
    }

    public final GsonBuilder getDefaultBuilder() {
	if (defaultBuilder == null) {

	    defaultBuilder = new GsonBuilder();
	}
	return defaultBuilder;
    }

    public final GsonBuilder getNullSerializingBuilder() {
	if (nullSerializingBuilder == null) {
	    nullSerializingBuilder = new GsonBuilder();
	}
	return nullSerializingBuilder;
    }

    public Gson getGson() {
	return buildGson(false);
    }

    public Gson getNullSerializingGson() {
	return buildGson(true);
    }

    /**
     * The names older callers use: getGson leaves null fields out, the others write them.
     */
    public Gson getNullNotSerialized() {
	return getGson();
    }

    public Gson getNullSerialized() {
	return getNullSerializingGson();
    }

    public Gson getSerializingGson() {
	return getNullSerializingGson();
    }

    /**
     * Returns a new builder, apart from the cached two, with only the Date adapter registered.
     */
    public static GsonBuilder createBuilderWithDateAdapter(final TypeAdapter<Date> typeAdapter) {
	GsonBuilder builder = new GsonBuilder();
	builder.registerTypeAdapter(Date.class, typeAdapter);
	return builder;
    }
}
