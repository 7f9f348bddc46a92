/*
 * Base for request payloads: the requestBody getter serializes the whole object, subclass fields
 * included, with the shared Gson through New Relic's wrapper into an OkHttp JSON body.
 */
package com.zensato.app.core.content.requests

import com.google.gson.Gson
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented
import com.selvavik.apps.common.content.GsonProvider
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

@Instrumented
open class APIV2PostData {

    /**
     * Built anew on each access, so it reflects the fields' current values.
     */
    val requestBody: RequestBody
        get() {
            val gson: Gson = GsonProvider.getInstance().getGson()
            return GsonInstrumentation.toJson(gson, this)
                .toRequestBody("application/json".toMediaTypeOrNull())
        }
}
