/*
 * Holds four image variants keyed full, large, small and tiny as Gson maps them, exposes only the
 * large one, and serializes itself back to JSON with the shared Gson from GsonProvider, routed
 * through the New Relic instrumentation wrapper.
 */
package com.zensato.app.core.deserialization;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.selvavik.apps.common.content.GsonProvider;

@Instrumented
public class ImageUploadResponse {

    @SerializedName("full")
    private String mFull;
    @SerializedName("large")
    private String mLarge;
    @SerializedName("small")
    private String mSmall;
    @SerializedName("tiny")
    private String mTiny;

    public String getClockActionJSon() {

        Gson gson = GsonProvider.getInstance().getGson();
        return gson == null ? gson.toJson(this, ImageUploadResponse.class) :
                GsonInstrumentation.toJson(gson, this, ImageUploadResponse.class);
    }

    public String getLarge() {
        return mLarge;
    }

}
