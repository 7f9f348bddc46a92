/*
 * Runs the store sign-up steps against the backend through Retrofit and reports each outcome to
 * the small listener interfaces nested below. createStore posts the account details and saves the
 * returned token in preferences. It then starts a HubSpot form submission and hands the response
 * data to the listener. createPassword and updateStore go through salesControllerWithToken
 * instead. updateStore also refreshes business settings before it reports. The HubSpot submission
 * first looks up the IP address and ignores every result of both steps.
 */
package com.zensato.app.core.manager

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName
import com.zensato.app.core.content.CustomCallback
import com.zensato.app.core.content.RetrofitService
import com.zensato.app.core.content.response.AdminBusinessResponse
import com.zensato.app.core.content.response.ApiResponse
import com.zensato.app.core.interfaces.BaseObjectLoadListener
import com.zensato.app.core.model.SignUpObject
import com.zensato.app.core.util.PrefHelper
import retrofit2.Call
import retrofit2.Response

class SalesManager(
    private val retrofitService: RetrofitService,
    private val preferencesManager: PreferencesManager,
    private val locationManager: LocationManager
) {
    fun createStore(
        hubSpotKey: String, fullName: String, companyName: String,
        email: String,
        listener: StoreInitEntityListener<Any?>
    ) {
        // The !! throws a NullPointerException at once if salesController is null, before any
        // callback runs. "Android" and "mobile" are fixed values sent with every sign-up.
        retrofitService.salesController?.createStore(fullName, email, companyName, "Android", "mobile")!!
            .enqueue(object : CustomCallback<ApiResponse<SignUpObject>?>() {
                override fun onSuccess(call: Call<ApiResponse<SignUpObject>?>,
                                       response: Response<ApiResponse<SignUpObject>?>
                ) {
                    // With a null body nothing further happens: no token is saved, no HubSpot data
                    // is sent and the listener gets no callback.
                    if (response.body() != null) {
                        val obj: Any? = response.body()?.data
                        // The token is saved before the listener is notified.
                        PrefHelper.putString(
                            "prefs:account_token",
                            response.body()?.token
                        )
                        // The HubSpot submission starts before the listener is notified, and its
                        // outcome never reaches the listener.
                        sendHubspotData(hubSpotKey, fullName, email)
                        listener.entityLoaded(obj)
                    }
                }

                override fun onError(call: Call<ApiResponse<SignUpObject>?>, t: Throwable) {
                    // On failure the token and controllers are reset first, and only then is the
                    // error passed on.
                    retrofitService.resetTokenAndControllers()
                    listener.error(t)
                }
            })
    }

    fun createPassword(password: String, companyName: String, listener: StoreInitActionListener) {
        // companyName is passed for both of the last two parameters. The !! throws at once if
        // salesControllerWithToken is null.
        retrofitService.salesControllerWithToken?.createPassword(
            password,
            companyName, companyName
        )!!
            .enqueue(object : CustomCallback<ApiResponse<JsonElement>>() {
                override fun onSuccess(call: Call<ApiResponse<JsonElement>>?, response: Response<ApiResponse<JsonElement>>?) {
                    listener.actionSuccess()
                }

                override fun onError(call: Call<ApiResponse<JsonElement>>?, t: Throwable) {
                    listener.error(t)
                }
            })
    }

    fun updateStore(
        industry: Long, phone: String, business: String,
        functionalRole: String,
        listener: StoreInitEntityListener<Any?>,
        companySize: Long = 0L
    ) {
        // companySize is sent as 0 when the caller omits it.
        retrofitService.salesControllerWithToken?.updateBusiness(
            industry,
            phone, business, functionalRole, companySize
        )!!
            .enqueue(object : CustomCallback<ApiResponse<JsonElement>>() {
                override fun onSuccess(call: Call<ApiResponse<JsonElement>>?,
                                       response: Response<ApiResponse<JsonElement>>
                ) {
                    // The listener hears back only after business settings are fetched. The
                    // fetched entity is ignored; the update response's data is passed on instead,
                    // or null when that body is null.
                    preferencesManager.fetchBusinessSettings(object : BaseObjectLoadListener<AdminBusinessResponse?> {
                        override fun onEntityLoaded(entity: AdminBusinessResponse?) {
                            listener.entityLoaded(if (response.body() != null) response.body()!!.data else null)
                        }

                        override fun onError(message: String) {
                            // A failed settings fetch is reported as an error even though the
                            // update call itself succeeded.
                            listener.error(Throwable(message))
                        }
                    })
                }

                override fun onError(call: Call<ApiResponse<JsonElement>>?, t: Throwable) {
                    listener.error(t)
                }
            })
    }

    /**
     * Looks up the IP address, then posts the form identified by formKey. Failures in either step
     * are silently ignored, and nothing is returned to the caller.
     */
    fun sendHubspotData(formKey: String, fullName: String, email: String) {
        locationManager.fetchIpAddress(object : BaseObjectLoadListener<String> {
            override fun onEntityLoaded(entity: String) {
                val data: HubSpotData = HubSpotData(entity, fullName, email)
                // The !! throws inside the IP callback if thirdPartyController is null.
                retrofitService.thirdPartyController?.sendHubSpot(formKey, data)!!
                    .enqueue(object : CustomCallback<ApiResponse<JsonElement>>() {
                        override fun onSuccess(call: Call<ApiResponse<JsonElement>>?, response: Response<ApiResponse<JsonElement>>?) {}
                        override fun onError(call: Call<ApiResponse<JsonElement>>?, t: Throwable?) {}
                    })
            }

            override fun onError(message: String?) {}
        })
    }

    /**
     * Error channel shared by both store-setup listener types below.
     */
    interface LoggingInterface {
        fun error(throwable: Throwable)
    }

    interface StoreInitEntityListener<T> : LoggingInterface {
        fun entityLoaded(entity: T?)
    }

    interface StoreInitActionListener : LoggingInterface {
        fun actionSuccess()
    }

    /**
     * Gson body for the HubSpot submission: a context map with ipAddress, skipValidation set to
     * true, and two fields. The whole full name goes into firstname; for example "Ana Lee" is sent
     * as firstname "Ana Lee".
     */
    class HubSpotData(ipAddress: String, fullName: String, email: String) {
        @SerializedName("context")
        private val context: HashMap<String?, String?>

        @SerializedName("skipValidation")
        private val skipValidation: Boolean

        @SerializedName("fields")
        private val fields: MutableList<FieldData>

        init {
            this.context = HashMap()
            this.context.put("ipAddress", ipAddress)
            this.skipValidation = true
            this.fields = ArrayList()
            fields.add(FieldData("firstname", fullName))
            fields.add(FieldData("email", email))
        }

        /**
         * Each entry serializes as a JSON object with name and value keys.
         */
        private class FieldData(@field:SerializedName("name") private val name: String,
                                @field:SerializedName("value") private val value: String)
    }
}
