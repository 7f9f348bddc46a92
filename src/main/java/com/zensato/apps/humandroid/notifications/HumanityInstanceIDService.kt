/*
 * Firebase service that reacts to push-token refreshes: it reads the current instance ID token,
 * stores it in preferences while setting the registration flag to false, and hands non-null tokens
 * to Intercom's push client.
 */
package com.zensato.apps.humandroid.notifications

import android.util.Log
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.iid.FirebaseInstanceIdService
import com.zensato.app.core.client.logging.Dump
import com.zensato.app.core.util.PrefHelper
import io.intercom.android.sdk.push.IntercomPushClient

class HumanityInstanceIDService : FirebaseInstanceIdService() {

    override fun onTokenRefresh() {
        val refreshedToken: String? = FirebaseInstanceId.getInstance().token
        Log.e("***ARM***", "token refreshed")
        saveTokenToPreference(refreshedToken)
        // Only Intercom is guarded against a null token; the preference write above runs first and
        // also receives null.
        if (refreshedToken != null) {
            IntercomPushClient().sendTokenToIntercom(application, refreshedToken)
        }
    }

    private fun saveTokenToPreference(token: String?) {
        Dump.info("New token received")
        // The flag is reset on every refresh, before the new token is written.
        PrefHelper.putBoolean("prefs:push_notification_register", false)
        PrefHelper.putString("prefs:push_notification_token", token)
    }

}
