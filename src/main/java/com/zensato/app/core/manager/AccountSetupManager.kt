/*
 * Wraps the account sign-up requests of the sales controller in callback-style methods that report
 * to the nested callback interfaces. createStore2 goes through the plain salesController and
 * stores the token from its response in AppPrefs, while createPassword2 and updateBusiness2 go
 * through salesControllerWithToken. Every request is enqueued asynchronously, so each method
 * returns at once. Its outcome reaches the listener only through onResult, onSuccess5 or
 * onFailure.
 */
package com.zensato.app.core.manager

import com.google.gson.JsonElement
import com.zensato.app.core.content.CustomCallback
import com.zensato.app.core.content.RetrofitService
import com.zensato.app.core.content.response.AdminBusinessResponse
import com.zensato.app.core.content.response.ApiResponse
import com.zensato.app.core.interfaces.api.ApiValueListener
import com.zensato.app.core.model.SignUpObject
import com.zensato.app.core.util.AppPrefs
import com.selvavik.apps.common.content.AppError
import retrofit2.Call
import retrofit2.Response

class AccountSetupManager(
    private val retrofitService: RetrofitService,
    private val preferencesManager: CompanyManager,
    private val locationManager: LocationManager2
) {
    interface ErrorCallback {
        fun onFailure(error: Throwable)
    }

    /**
     * Adds a result value to ErrorCallback, so one listener receives either the value or the
     * failure.
     */
    interface ValueCallback<T> : ErrorCallback {
        fun onResult(value: T)
    }

    interface SuccessCallback : ErrorCallback {
        fun onSuccess5()
    }

    /**
     * Creates a store and saves the returned account token
     */
    fun createStore2(
        fullName: String,
        companyName: String,
        email: String,
        listener: ValueCallback<Any?>
    ) {
        // The two trailing literals are sent as fixed arguments on every store creation, whatever
        // the caller passes.
        retrofitService.salesController.createStore(fullName, email, companyName, "Android", "mobile")
            .enqueue(object : CustomCallback<ApiResponse<SignUpObject>>() {
                override fun onSuccess(call: Call<ApiResponse<SignUpObject>>, response: Response<ApiResponse<SignUpObject>>) {
                    // The token is saved before the listener is told, so anything the listener
                    // triggers can already read it from AppPrefs under prefs:account_token.
                    if (response.body() != null) {
                        val data = response.body()?.data
                        AppPrefs.saveString("prefs:account_token", response.body()?.token)
                        listener.onResult(data)
                    }
                }

                override fun onError(call: Call<ApiResponse<SignUpObject>>, e: Throwable) {
                    // The token and controllers are reset before the failure is reported, so the
                    // listener runs after the service has been reset.
                    retrofitService.resetTokenAndControllers()
                    listener.onFailure(e)
                }
            })
    }

    /**
     * Creates a password
     */
    fun createPassword2(password: String, companyName: String, listener: SuccessCallback) {
        retrofitService.salesControllerWithToken.createPassword(
            password, companyName, companyName
        ).enqueue(object : CustomCallback<ApiResponse<JsonElement>>() {
            override fun onSuccess(call: Call<ApiResponse<JsonElement>>, response: Response<ApiResponse<JsonElement>>) {
                listener.onSuccess5()
            }

            override fun onError(call: Call<ApiResponse<JsonElement>>, e: Throwable) {
                listener.onFailure(e)
            }
        })
    }

    /**
     * Updates a business, then reloads the business settings
     */
    fun updateBusiness2(
        businessId: Long,
        phone: String,
        business: String,
        functionalRole: String,
        referredCode: Long,
        listener: ValueCallback<Any?>
    ) {
        retrofitService.salesControllerWithToken.updateBusiness(businessId, phone, business, functionalRole, referredCode)
            .enqueue(object : CustomCallback<ApiResponse<JsonElement>>() {
                override fun onSuccess(call: Call<ApiResponse<JsonElement>>, response: Response<ApiResponse<JsonElement>>) {
                    // The listener is answered only after the business settings have reloaded. On
                    // success it gets the data of the update response, not the loaded
                    // AdminBusinessResponse.
                    preferencesManager.loadBusinessSettings(object : ApiValueListener<AdminBusinessResponse> {
                        override fun onValue(entity: AdminBusinessResponse) {
                            listener.onResult(response.body()?.data)
                        }

                        override fun onError(appErrorObject: AppError) {
                            // A settings load failure is wrapped in a plain Throwable carrying
                            // only the error's joined message, so the AppError itself does not
                            // reach the listener.
                            listener.onFailure(Throwable(appErrorObject.joinedMessage))
                        }
                    })
                }

                override fun onError(call: Call<ApiResponse<JsonElement>>, e: Throwable) {
                    listener.onFailure(e)
                }
            })
    }
}
