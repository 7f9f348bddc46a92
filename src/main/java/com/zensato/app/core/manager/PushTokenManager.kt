/*
 * Keeps the device's Firebase push token registered with the staff backend, using two AppPrefs
 * entries as shared state: the stored token string and a registered flag. fetchTokenIfNeeded asks
 * Firebase for a token only when storing is enabled and the flag is false. registerToken then
 * saves the token, clears the flag and posts it, and PushRegisterCallback sets the flag from the
 * server reply. unregisterPushToken deletes the Firebase installation and token, posts a delete
 * request, and resets both prefs whatever the outcome.
 */
package com.zensato.app.core.manager

import android.content.Context
import android.util.Log
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.JsonElement
import com.zensato.app.core.content.AppCallback
import com.zensato.app.core.content.RetrofitService
import com.zensato.app.core.content.requests.PushRegister
import com.zensato.app.core.content.response.LegacyAPIResponse
import com.zensato.app.core.model.PushNotificationContact
import com.zensato.app.core.util.AppPrefs
import com.selvavik.apps.common.content.AppError
import com.selvavik.apps.common.logging.Logger
import retrofit2.Call
import retrofit2.Response

class PushTokenManager(val context: Context, private val retrofitService: RetrofitService) {

    fun interface PushTokenCallback {
        fun onComplete()
    }

    fun unregisterPushToken(token: String, listener: PushTokenCallback) {
        // Invalidate the token and delete the Firebase installation.
        FirebaseInstallations.getInstance().delete()
        // Both Firebase deletions are started without waiting for their results, before the server
        // request is sent.
        FirebaseMessaging.getInstance().deleteToken()

        // The token is wrapped as a PushNotificationContact and sent as text on the
        // "channel_mobile_push" channel, the same way registration sends it.
        val body = PushNotificationContact(token).toString()

        val call = retrofitService.getStaffController()
            .deletePushToken(PushRegister("channel_mobile_push", body).requestBody)

        // The listener runs on both success and error, after the prefs are reset, so callers
        // cannot tell the two outcomes apart.
        call.enqueue(object : AppCallback<LegacyAPIResponse<JsonElement>>(context) {

            override fun onSuccess(call: Call<LegacyAPIResponse<JsonElement>>, response: Response<LegacyAPIResponse<JsonElement>>) {
                Logger.logTrace("Everything is OK - UnRegister")
                resetPushState()
                listener.onComplete()
            }

            override fun onError(apiErrorObject: AppError) {
                Logger.logTrace("Could not unregister:" + apiErrorObject.joinedMessage)
                resetPushState()

                listener.onComplete()
            }
        })
    }

    fun fetchTokenIfNeeded() {
        // Both prefs gate the fetch: with storing disabled, or with a registration already
        // recorded, nothing is requested.
        if (AppPrefs.isPushNotificationStoreEnabled() && !AppPrefs.isPushNotificationRegistered()) {
            FirebaseMessaging.getInstance().token.addOnCompleteListener(OnCompleteListener<String> { task ->
                if (!task.isSuccessful) {
                    // A failed token task is only logged and leaves the flag false, so a later
                    // call fetches again.
                    Log.e("TAG", "Fetching FCM registration token failed", task.exception)
                    return@OnCompleteListener
                }

                val token = task.result as String

                registerToken(token)
            })
        }
    }

    fun registerToken(token: String) {
        // Storing first clears the registered flag, so until the server reply arrives the token
        // counts as unregistered and fetchTokenIfNeeded may fetch again.
        storeToken(token)

        val stringBody = PushNotificationContact(token).toString()
        val call = retrofitService.getStaffController().registerPushToken(PushRegister("channel_mobile_push", stringBody).requestBody)

        call.enqueue(PushRegisterCallback(context))
    }

    private fun storeToken(token: String) {
        Logger.logTrace("New token received")

        AppPrefs.saveBoolean("prefs:push_notification_register", false)
        AppPrefs.saveString("prefs:push_notification_token", token)
    }

    /**
     * Callback that records whether the device's FCM token was registered with the server.
     */
    private class PushRegisterCallback(context: Context) : AppCallback<LegacyAPIResponse<JsonElement>>(context) {

        override fun onSuccess(call: Call<LegacyAPIResponse<JsonElement>>, response: Response<LegacyAPIResponse<JsonElement>>) {
            Logger.logTrace("Everything is OK - Register")
            // Only this success path sets the flag to true, which stops later fetchTokenIfNeeded
            // calls from requesting a token.
            AppPrefs.saveBoolean("prefs:push_notification_register", true)
        }

        override fun onError(apiErrorObject: AppError) {
            Logger.logTrace("Could not register:" + apiErrorObject.joinedMessage)
            AppPrefs.saveBoolean("prefs:push_notification_register", false)
        }

    }

    companion object {
        /**
         * Clears the registered flag and empties the stored token; it is reached from
         * unregisterPushToken's callbacks through the enclosing instance.
         */
        private fun PushTokenManager.resetPushState() {
            AppPrefs.saveBoolean("prefs:push_notification_register", false)
            AppPrefs.saveString("prefs:push_notification_token", "")
        }
    }
}
