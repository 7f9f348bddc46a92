/*
 * Builds the URL of a single-sign-on login page and turns the page's redirect back into a finished
 * login. loadUrl fetches the server's JWK data. When every step of encrypting and signing the
 * stored email succeeds, it adds the result as a username parameter; otherwise it publishes the
 * same URL without it. The host passes each navigated URL to processUrl, which spots the success
 * redirect, extracts the auth code and hands it, with the email, to the session use case. setEmail
 * has to run before loadUrl for the encrypted username to carry that address.
 */
package com.zensato.apps.humandroid.viewmodels.sso

import android.app.Activity
import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zensato.app.core.manager.AccountManager
import com.zensato.app.core.manager.TimecoRepository
import com.zensato.apps.humandroid.analytics.AnalyticsTracker
import com.zensato.apps.humandroid.analytics.CrashLogger
import com.zensato.apps.humandroid.bootstrap.AppBootstrapper
import com.zensato.apps.humandroid.use_cases.session.TCPSSOLoginUseCase
import com.zensato.apps.humandroid.viewmodels.OneTimeEvent
import com.selvavik.apps.common.content.response.onError
import com.selvavik.apps.common.content.response.onSuccess
import com.selvavik.apps.common.encryption.RsaJwtCrypto
import com.selvavik.apps.common.viewmodels.result.onError
import com.selvavik.apps.common.viewmodels.result.onSuccess
import com.selvavik.apps.tcp_employee.di.AppComponentHolder
import kotlinx.coroutines.launch
import java.net.URLDecoder
import java.net.URLEncoder

class TcpSsoLoginViewModel(
    ktAccountManager: AccountManager,
    val integrationsManager: TimecoRepository,
    analyticsReporter: AnalyticsTracker,
    crashlyticsHelper: CrashLogger,
    bootstrapHandler: AppBootstrapper
) : ViewModel() {
    /**
     * Receives Unit once the use case reports success for the auth code.
     */
    val loginCompleted by lazy { MutableLiveData<Unit>() }
    /**
     * Each login URL is wrapped in a OneTimeEvent and posted from the coroutine.
     */
    val urlResult by lazy { MutableLiveData<OneTimeEvent<String>>() }
    val loginToken by lazy { MutableLiveData<String>() }

    private val sessionUseCase = TCPSSOLoginUseCase(ktAccountManager, integrationsManager, analyticsReporter, crashlyticsHelper, bootstrapHandler)
    /**
     * Read by loadUrl when building the username token and passed to the use case by processUrl;
     * empty until setEmail is called.
     */
    private var email = ""

    fun loadUrl(context: Context) {
        viewModelScope.launch {
            val manager = AppComponentHolder.getTcpManager(context)
            // The login pages are on the SSO host the module is set up with.
            val sso = AppComponentHolder.getApplicationModule(context).ssoRootUrl

            // A null from building the key, encrypting, Base64URL-encoding or generating the
            // private key falls through to the plain URL below. A failed JWK fetch goes to
            // onError, which builds the same plain URL.
            manager.getTcpJwkData(context).onSuccess { jwkData ->
                val publicKey = RsaJwtCrypto().buildPublicKey(jwkData.publicModulus, jwkData.publicExponent)
                if (publicKey != null) {
                    val data = RsaJwtCrypto().encryptWithPublicKey(email, publicKey)
                    if (data != null) {
                        val encryptedUsername = RsaJwtCrypto().encodeBase64Url(data)
                        if (encryptedUsername != null) {
                            // The JWT is signed with a freshly generated private key and carries
                            // the JWK's key identifier alongside the encrypted username.
                            val privateKey = RsaJwtCrypto().generatePrivateKey()
                            if (privateKey != null) {
                                val usernameToken = RsaJwtCrypto().createSignedJwt(
                                    privateKey,
                                    jwkData.publicKeyIdentifier,
                                    encryptedUsername
                                )
                                // Only the success and fail return URLs are URL-encoded, so every
                                // slash in sso + "Home/LoginSuccessful" becomes %2F; the token is
                                // appended as it is.
                                val url = "$sso$LOGIN_URL?$CLIENT_ID&" +
                                        "$SUCCESS_URL${encodeUrl(sso + LOGIN_SUCCESSFUL_URL)}&" +
                                        "$FAIL_URL${encodeUrl(sso + LOGIN_FAILED_URL)}&" +
                                        "${USERNAME}${usernameToken}"
                                urlResult.postValue(OneTimeEvent(url))
                                // Leaves only the onSuccess lambda, skipping the fallback URL
                                // below.
                                return@onSuccess
                            }
                        }
                    }
                }
                // Without an encrypted username the login page asks for it itself
                val url = "$sso$LOGIN_URL?$CLIENT_ID&" +
                        "$SUCCESS_URL${encodeUrl(sso + LOGIN_SUCCESSFUL_URL)}&" +
                        "$FAIL_URL${encodeUrl(sso + LOGIN_FAILED_URL)}"
                urlResult.postValue(OneTimeEvent(url))
            }.onError {
                val url = "$sso$LOGIN_URL?$CLIENT_ID&" +
                        "$SUCCESS_URL${encodeUrl(sso + LOGIN_SUCCESSFUL_URL)}&" +
                        "$FAIL_URL${encodeUrl(sso + LOGIN_FAILED_URL)}"
                urlResult.postValue(OneTimeEvent(url))
            }
        }
    }

    fun processUrl(activity: Activity, url: String): Boolean {
        // Both markers must appear; a redirect to Home/LoginFailed or a page without authCode=
        // returns false and starts nothing.
        val loginSuccessful = url.contains(CODE) && url.contains(LOGIN_SUCCESSFUL_URL)

        if (loginSuccessful) {
            viewModelScope.launch {
                // The code is everything after the first authCode=, URL-decoded, so
                // "authCode=ab%2Bc" gives "ab+c"; any later query parameters stay in it.
                sessionUseCase(activity, decodeUrl(url.substringAfter(CODE)), email).onSuccess<Any?> {
                    loginCompleted.postValue(Unit)
                }.onError {
                    // On failure the use case's error value is posted to loginToken.
                    loginToken.postValue(it)
                }
            }
        }

        // Returns true for the success redirect at once, while the login itself completes later in
        // the coroutine.
        return loginSuccessful
    }

    fun setEmail(email: String) {
        this.email = email
    }

    private fun decodeUrl(url: String) = URLDecoder.decode(url, Charsets.UTF_8.name())
    private fun encodeUrl(url: String) = URLEncoder.encode(url, Charsets.UTF_8.name())

    companion object {
        private const val LOGIN_URL = "login"
        private const val LOGIN_SUCCESSFUL_URL = "Home/LoginSuccessful"
        private const val LOGIN_FAILED_URL = "Home/LoginFailed"
        private const val CLIENT_ID = "clientId=YOUR_CLIENT_ID"
        private const val SUCCESS_URL = "success="
        private const val FAIL_URL = "fail="
        private const val USERNAME = "username="
        private const val CODE = "authCode="
    }
}
