package com.selvavik.apps.tcp_common.content

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.selvavik.apps.common.content.GsonProvider
import com.selvavik.apps.common.prefs.TcpPrefHelper
import com.selvavik.apps.common.prefs.TcpSessionPrefs
import com.selvavik.apps.common.setup.SetupFlag
import java.util.concurrent.TimeUnit
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Base API object holding the [baseUrl] and building the OkHttp clients and Retrofit builders
 */
abstract class ApiClient {

    /**
     * Read once, when the client is constructed.
     */
    private val loggingEnabled = SetupFlag.instance.enabled

    private fun createClient(
        clientBuilder: OkHttpClient.Builder,
        networkInterceptor: Interceptor?
    ): OkHttpClient {

        val seconds = secondsTimeout
        // All three calls receive the same secondsTimeout value.
        clientBuilder.connectTimeout(seconds, TimeUnit.SECONDS)
            .readTimeout(secondsTimeout, TimeUnit.SECONDS)
            .writeTimeout(secondsTimeout, TimeUnit.SECONDS)

        //Always add a redirectInterceptor, and add the building interceptor if not null
        clientBuilder.addInterceptor(RedirectInterceptor())
        networkInterceptor?.let {
            clientBuilder.addInterceptor(it)
        }

        //Add body logging if enabled
        if (loggingEnabled) {
            clientBuilder.addInterceptor(
                HttpLoggingInterceptor().apply {
                    level = HttpLoggingInterceptor.Level.BODY
                }
            )
        }

        clientBuilder.retryOnConnectionFailure(true)
        clientBuilder.followRedirects(true)

        return clientBuilder.build()
    }

    open fun clearSession() {
        TcpSessionPrefs.clearPrefs()
        // Prefs are cleared first, so controllers that reload during the reset see an empty
        // session.
        resetControllers()
    }

    abstract val secondsTimeout: Long

    /**
     * Called by [clearSession] after the session prefs were cleared
     *
     * Meant to reset any controllers with reference to data caches, ViewModel stores, etc
     */
    abstract fun resetControllers()

    /**
     * An empty stored value counts as missing.
     */
    fun baseUrlMissing(): Boolean = baseUrl.isEmpty()

    var baseUrl: String
        get() = TcpPrefHelper.baseUrl
        /**
         * Retrofit throws if it cannot parse the URL. The value is already stored in prefs by
         * then.
         */
        @Throws(Exception::class)
        set(value) {
            TcpPrefHelper.baseUrl = value
            newGSonBuilder.baseUrl(baseUrl)
        }

    fun createHttpClient(networkInterceptor: Interceptor?, handleCookies: Boolean = true): OkHttpClient {
        // Every call builds a new client from the one shared base client. OkHttp's newBuilder
        // keeps that client's connection pool and dispatcher.
        return tcpOkHttpClient
            .newBuilder()
            .cookieJar(
                SessionCookieJar(handleCookies, this)
            )
            .run {
                createClient(this, networkInterceptor)
            }
    }

    /**
     * Single Gson instance used by the Retrofit converter
     */
    private val gson: Gson = GsonBuilder().create()

    /**
     * Lazily created base client whose builder is copied for every new client
     */
    private val tcpOkHttpClient by lazy { OkHttpClient() }

    /**
     * A getter, so every access returns a fresh builder with the Gson converter.
     */
    val newGSonBuilder: Retrofit.Builder
        get() = Retrofit
            .Builder()
            .addConverterFactory(GsonConverterFactory.create(gson))

    /**
     *
     * @return Retrofit.Builder object with the GSONConverterFactory and the [baseUrl] set
     */
    val builder: Retrofit.Builder
        get() = newGSonBuilder.apply {
            // Reads the base URL from prefs each time the builder is taken.
            baseUrl(baseUrl)
        }

    /**
     * Cookie jar that loads the cookies from and saves them to the session prefs through [ApiClient]
     */
    class SessionCookieJar(
        private val cookiesEnabled: Boolean,
        private val apiClient: ApiClient
    ) : CookieJar {

        override fun loadForRequest(url: HttpUrl): List<Cookie> {
            // With cookies disabled nothing is sent, and saveFromResponse stores nothing.
            if (!cookiesEnabled) return emptyList()
            return apiClient.requestCookiesFromPrefs
        }

        override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
            if (!cookiesEnabled) return
            // Each response's cookies replace stored cookies with the same name, domain and path.
            val kept = apiClient.requestCookiesFromPrefs.filterNot { old ->
                cookies.any { it.name == old.name && it.domain == old.domain && it.path == old.path }
            }
            val now = System.currentTimeMillis()
            apiClient.saveRequestCookiesToPrefs((kept + cookies).filter { it.expiresAt > now })
        }

    }

    /**
     * Re-sends a non-GET request that got a 307 response to its Location as a form-encoded request
     */
    class RedirectInterceptor : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            var request = chain.request()
            var response = chain.proceed(request)
            // Only one re-send is made; a second 307 is returned as it is.
            if (response.code == 307 && request.method != "GET") {
                val redirect = response.header("Location")?.let { request.url.resolve(it) }
                    ?: return response
                // The original method and body are kept, with a form-encoded Content-Type header.
                request = request.newBuilder()
                    .header("Content-Type", "application/x-www-form-urlencoded")
                    .url(redirect)
                    .method(request.method, request.body)
                    .build()
                response.close()
                response = chain.proceed(request)
            }
            return response
        }
    }

    /**
     * The type definition needed to load the request cookies
     */
    class CookieListLoadType : TypeToken<List<Cookie>>()

    /**
     * The cookies stored in the session prefs, or an empty list if none are stored
     */
    val requestCookiesFromPrefs: List<Cookie>
        get() {
            /**
             * This is the shared GsonProvider instance, not the converter's gson above.
             */
            val gson = GsonProvider.instance.gson

            val cookiesString = TcpSessionPrefs.getCookiesString()

            /**
             * Gson returns null for a null or empty string, which gives an empty list when nothing
             * is stored.
             */
            return gson.fromJson(cookiesString, CookieListLoadType().type) ?: emptyList()
        }

    /**
     * Saves the current time in millis as the session refresh time
     */
    fun saveLastRequest() {
        TcpSessionPrefs.saveSessionRefreshTime(System.currentTimeMillis())
    }

    /**
     * The type definition needed to save the request cookies
     */
    class CookieListSaveType : TypeToken<List<Cookie>>()

    /**
     * Stores the given cookies as JSON in the session prefs
     */
    fun saveRequestCookiesToPrefs(requestCookies: List<Cookie>) {

        val gson = GsonProvider.instance.gson

        val cookiesString = gson.toJson(requestCookies, CookieListSaveType().type)
        /**
         * Gson's toJson always returns a string, so this assertion does not throw.
         */
        TcpSessionPrefs.saveCookiesString(cookiesString!!)

    }

    companion object {
        const val JSON_CONTENT = "application/json;charset=utf-8"
    }
}
