/*
 * Runs the account lifecycle against the TCP service: SSO domain check, token exchange, JWKS and
 * user-info retrieval, log-on, company configuration download and log-out. Most calls await a
 * Retrofit call through a JSON await helper and map the body into an ApiResponse2 with
 * transformIfSuccess. checkSsoDomain instead bridges a Retrofit callback into a coroutine with
 * suspendCoroutine. TcpPrefHelper holds the state the calls share: acquireTCPAccessToken saves an
 * access token, logOutUser reads one, and the login saved by logOnUserWithUserData is what
 * logOnCurrentUser and getCompanyConfiguration read back as currentLoginData.
 */
package com.selvavik.apps.tcp_employee_core.manager

import android.content.Context
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.selvavik.apps.common.content.AppError
import com.selvavik.apps.common.content.response.ApiResponse2
import com.selvavik.apps.common.content.response.alsoIfSuccess
import com.selvavik.apps.common.content.response.errorOrNull
import com.selvavik.apps.common.content.response.transformIfSuccess
import com.selvavik.apps.common.extensions.parseObject
import com.selvavik.apps.common.prefs.TcpPrefHelper
import com.selvavik.apps.common.prefs.prefs_data.tcp.TcpLoginData
import com.selvavik.apps.tcp_common.extensions.awaitJsonArray
import com.selvavik.apps.tcp_common.extensions.awaitJsonElement
import com.selvavik.apps.tcp_common.extensions.awaitJsonObject
import com.selvavik.apps.tcp_employee_core.AppStrings
import com.selvavik.apps.tcp_employee_core.content.TcpRetrofitService
import com.selvavik.apps.tcp_employee_core.content.request.sso.CheckSSOBody
import com.selvavik.apps.tcp_employee_core.content.request.sso.SSOAcquireTokenBody
import com.selvavik.apps.tcp_employee_core.content.response.sso.CheckSSOResponse
import com.selvavik.apps.tcp_employee_core.content.response.sso.JWKSResponse
import com.selvavik.apps.tcp_employee_core.content.response.sso.SSOTokenResponse
import com.selvavik.apps.tcp_employee_core.content.response.sso.SSOUserInfoResponse
import com.selvavik.apps.tcp_employee_core.content.response_data.JWKData
import com.selvavik.apps.tcp_employee_core.session.TcpSessionRefresh
import com.selvavik.apps.tcp_employee_core.use_cases.SaveConfigurationUseCase
import com.selvavik.apps.tcp_employee_core.use_cases.auth.SessionValidityChecker
import com.selvavik.apps.tcp_employee_core.use_cases.auth.SetBaseUrlUseCase
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

@Suppress("MemberVisibilityCanBePrivate")
class TcpAccountManager(val tcpRetrofitService: TcpRetrofitService) {
    /**
     * Used only by logOnCurrentUser to decide whether the stored session can be kept.
     */
    private val sessionStateUseCase = SessionValidityChecker()
    private val companyConfigurationUseCase = SaveConfigurationUseCase()
    /**
     * Reapplies the stored login's base URL when logOnCurrentUser keeps an existing session.
     */
    private val authUseCase = SetBaseUrlUseCase(tcpRetrofitService)

    /**
     * Called only from getCompanyConfiguration, with the header information array it downloads.
     */
    private fun applyCompanyConfiguration(configuration: JsonArray) {
        companyConfigurationUseCase.saveConfiguration(configuration)
    }

    // Builds the key data from the first key of the JWKS response
    private fun JsonObject.parseJwkData(): JWKData {
        val keys = parseObject(JWKSResponse::class.java).keys
        // Only this step is null-safe: an empty key list, or a key missing any of the three
        // fields, makes a !! below throw NullPointerException.
        val jwk = keys.firstOrNull()
        return JWKData(
            jwk?.publicModulus!!,
            jwk.publicExponent!!,
            jwk.publicKeyIdentifier!!
        )
    }

    private fun JsonObject.parseUserInfo(): SSOUserInfoResponse = parseObject(SSOUserInfoResponse::class.java)

    /**
     * Every path in the callback resumes the continuation exactly once, so the caller gets either
     * Success carrying isSsoDomain, which may itself be null, or an Error.
     */
    suspend fun checkSsoDomain(ctx: Context, domain: String): ApiResponse2<Boolean?> =
        suspendCoroutine { cont ->
            tcpRetrofitService.ssoAccountController.isSSODomain(CheckSSOBody(domain))
                .enqueue(object : Callback<JsonElement> {
                    override fun onFailure(call: Call<JsonElement>, throwable: Throwable) {
                        // Transport and conversion failures keep the original throwable.
                        cont.resume(ApiResponse2.Error(AppError(throwable)))
                    }

                    override fun onResponse(
                        call: Call<JsonElement>,
                        response: Response<JsonElement>
                    ) {
                        val body = response.body()
                        // Only a successful status with a non-null JSON object body is parsed; any
                        // other shape goes to the else branch.
                        if (response.isSuccessful && body != null && body.isJsonObject) {
                            // A parse exception becomes null here, so it turns into a generic
                            // error below instead of escaping the callback.
                            val result = try {
                                body.asJsonObject.parseObject(CheckSSOResponse::class.java)
                            } catch (e: Exception) {
                                null
                            }

                            if (result != null) {
                                cont.resume(ApiResponse2.Success(result.isSsoDomain))
                            } else {
                                val error = ctx
                                    .let(AppError.factory::genericError)
                                cont.resume(ApiResponse2.Error(error))
                            }
                        } else {
                            // An HTTP error keeps its status code and the raw error body text; for
                            // example, a 500 with body "down" becomes AppError(500, "down"). The
                            // default message is used only when there is no error body at all.
                            if (!response.isSuccessful) {
                                val error = response.errorBody()?.string() ?: ctx
                                    .getString(AppStrings.defaultErrorMessage)
                                cont.resume(
                                    ApiResponse2.Error(
                                        AppError(
                                            response.code(),
                                            error
                                        )
                                    )
                                )
                            } else {
                                // Reached when the status is successful but the body is null or is
                                // not a JSON object.
                                cont.resume(ApiResponse2.factory.create(ctx))
                            }
                        }
                    }
                })
        }

    /**
     * Exchanges the SSO authorization code for an access token; on success the token is also saved
     * to TcpPrefHelper before it is returned.
     */
    suspend fun acquireTCPAccessToken(ctx: Context, code: String): ApiResponse2<String> =
        tcpRetrofitService.ssoAccountController
            .getAccessToken(SSOAcquireTokenBody("YOUR_CLIENT_ID", code))
            .awaitJsonObject(ctx)
            .transformIfSuccess { it.parseAndSetAccessToken() }

    private fun JsonObject.parseAndSetAccessToken(): String =
        parseObject(SSOTokenResponse::class.java).accessToken.also(TcpPrefHelper::saveAccessToken)

    /**
     * Returns only the first key's modulus, exponent and key identifier; a parse failure throws
     * inside the transform lambda.
     */
    suspend fun getTcpJwkData(ctx: Context): ApiResponse2<JWKData> =
        tcpRetrofitService.ssoAccountController.getTcpJwks().awaitJsonObject(ctx)
            .transformIfSuccess { it.parseJwkData() }

    suspend fun getUserInfoAndSession(ctx: Context, accessToken: String): ApiResponse2<SSOUserInfoResponse> =
        tcpRetrofitService.getSSOAuthenticatedController(accessToken).getUserInfo()
            .awaitJsonObject(ctx).transformIfSuccess { it.parseUserInfo() }
            .let { response -> response.errorOrNull()?.let { ApiResponse2.Error(it) } ?: response }

    /**
     * The login data is stored as the current login through alsoIfSuccess, so it is stored only
     * after performUserLogOn succeeds.
     */
    suspend fun logOnUserWithUserData(
        ctx: Context,
        userData: TcpLoginData
    ): ApiResponse2<Unit> = TcpSessionRefresh
        .performUserLogOn(ctx, tcpRetrofitService, userData)
        .alsoIfSuccess { TcpPrefHelper.saveCurrentLogin(userData) }

    // Reuses the stored session while it is still valid instead of logging on again
    suspend fun logOnCurrentUser(
        ctx: Context,
        keepSession: Boolean = false
    ): ApiResponse2<Unit> = TcpPrefHelper.currentLoginData.let {
        // With keepSession false, the validity check is skipped and a full log-on always runs.
        // When the session is kept, only the base URL is reconfigured, and the result is always
        // Success.
        if (keepSession && sessionStateUseCase.isSessionValid()) {
            authUseCase.configureBaseUrl(it)
            ApiResponse2.Success(Unit)
        } else logOnUserWithUserData(
            ctx,
            TcpLoginData(it.userId, it.pin, it.companyId, it.baseUrl, it.namespace, it.port)
        )
    }

    suspend fun getCompanyConfiguration(ctx: Context): ApiResponse2<Unit> {
        // With no stored user there is nothing to fetch, and Success is returned without
        // contacting the server.
        if (!TcpPrefHelper.currentLoginData.userExists()) return ApiResponse2.Success(Unit)

        val controller = tcpRetrofitService.getConfigurationController(ctx)

        // The header information arrives as a JSON array and is saved as the company
        // configuration; the success value is Unit.
        return controller.getHeaderInformation()
            .awaitJsonArray(ctx).transformIfSuccess { array -> applyCompanyConfiguration(array) }
    }

    suspend fun logOutUser(ctx: Context) = tcpRetrofitService.run {
        // The token is read before clearSession so the logout request can still be sent with it.
        // With an empty token, only clearSession runs. logOutUser returns Unit, so the logout
        // response is never passed to the caller.
        val accessToken = TcpPrefHelper.accessToken
        clearSession()
        if (accessToken.isNotEmpty()) {
            getSSOAuthenticatedController(accessToken).logoutUser()
                .awaitJsonElement(ctx)
        }
    }
}
