/*
 * Builds Retrofit service proxies for the root URL given at construction. Each proxy gets its own
 * OkHttp client derived from one lazily created base client. That client has 60-second timeouts,
 * an interceptor that re-sends non-GET requests answered with 307, and an interceptor that stamps
 * a JSON Content-Type on every request. All proxies come from one lazily created Retrofit builder
 * with a Gson converter, and createService sets a new client and the base URL on it each call.
 */
package com.zensato.app.core.content

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.zensato.app.core.content.controllers.TimecoController
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.okhttp3.OkHttp3Instrumentation
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Instrumented
class TimecoRetrofitService(private val timecoRootUrl: String) {

    private val tcpOkHttpClient: OkHttpClient by lazy {
        OkHttpClient()
    }

    private val getSecondsTimeout = 60L

    private fun createClient(clientBuilder: OkHttpClient.Builder, interceptor: Interceptor?): OkHttpClient {
        clientBuilder.connectTimeout(getSecondsTimeout, TimeUnit.SECONDS)
            .readTimeout(getSecondsTimeout, TimeUnit.SECONDS)
            .writeTimeout(getSecondsTimeout, TimeUnit.SECONDS)

        // Added before the optional interceptor, so it runs outside it, and each of its proceed
        // calls passes through that interceptor again, including on the re-send.
        clientBuilder.addInterceptor { chain ->
            var original: Request = chain.request()

            //Intercept 307 and make sure content header is passed again
            var response = chain.proceed(original)
            if (response.code == 307 && original.method != "GET") {
                val websiteRequest = original.newBuilder()
                    .header("Content-Type", "application/json;charset=utf-8")
                    .method(original.method, original.body)
                original = OkHttp3Instrumentation.build(websiteRequest)
                // The first response has to be closed before proceed is called a second time in
                // the same chain.
                response.close()
                response = chain.proceed(original)
            }
            response
        }

        interceptor?.let {
            clientBuilder.addInterceptor(it)
        }

        clientBuilder.retryOnConnectionFailure(true)
        clientBuilder.followRedirects(true)
        return clientBuilder.build()
    }

    private fun <S> createService(c: Class<S>): S {
        val client = createHttpClient(getRegularServiceInterceptor())
        return builder.client(client)
            .baseUrl(timecoRootUrl)
            .build().create(c)
    }

    private val gson: Gson = GsonBuilder().create()

    private val builder: Retrofit.Builder by lazy { getNewGSonBuilder() }

    private fun getNewGSonBuilder() = Retrofit.Builder()
        .addConverterFactory(GsonConverterFactory.create(gson))

    private fun getRegularServiceInterceptor(): Interceptor {
        return Interceptor { chain ->
            var original: Request = chain.request()
            val websiteRequest = original.newBuilder()
                .header("Content-Type", "application/json;charset=utf-8")
                .method(original.method, original.body)
            original = OkHttp3Instrumentation.build(websiteRequest)
            chain.proceed(original)
        }
    }

    fun createHttpClient(interceptor: Interceptor?): OkHttpClient {
        return createClient(tcpOkHttpClient.newBuilder(), interceptor)
    }

    /**
     * Every read builds a new client and a new proxy, so callers that need one instance should
     * keep the result.
     */
    internal val timecoController: TimecoController
        get() = createService(TimecoController::class.java)

    companion object {}
}
