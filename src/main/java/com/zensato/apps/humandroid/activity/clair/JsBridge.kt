/*
 * Parses JSON strings posted by page script and forwards open-URL and close events to a
 * ClairListener supplied by the host.
 */
package com.zensato.apps.humandroid.activity.clair

import android.util.Log
import android.webkit.JavascriptInterface
import org.json.JSONException
import org.json.JSONObject

class JsBridge(private val listener: ClairListener) {
    /**
     * Expects {"event":…, "payload":{…}}; a missing "event" or "payload" throws JSONException and
     * a missing url yields "". For example, "clair-onboarding-complete" calls onClose, and unknown
     * events do nothing.
     */
    @JavascriptInterface
    @Throws(JSONException::class)
    fun postMessage(data: String) {
        Log.d("event payload", data)
        val payload = JSONObject(data)
        val action = payload.getString("event")
        val url = payload.getJSONObject("payload").optString("url")

        when(action) {
            "clair-onboarding-open-url" -> openUrl(url!!)
            "clair-onboarding-close", "clair-onboarding-complete" -> notifyClose()
        }
    }

    fun openUrl(url: String) {
        listener.openExternalUrl(url)
    }

    fun notifyClose() {
        listener.onClose()
    }

    interface ClairListener {
        fun openExternalUrl(url: String)
        fun onClose()
    }
}
