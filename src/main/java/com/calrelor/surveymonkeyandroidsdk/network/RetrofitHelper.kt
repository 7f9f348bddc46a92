/*
 * Builds the Retrofit client for network calls. A single OkHttpClient with logging and timeouts is
 * shared, while getRetrofitInstance makes a new Retrofit on every call.
 */
package com.calrelor.surveymonkeyandroidsdk.network

import com.google.gson.GsonBuilder
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import java.util.concurrent.TimeUnit

object RetrofitHelper {
    private val httpLoggingInterceptor = HttpLoggingInterceptor()
    /**
     * Reads time out after 60 seconds and connects after 20. BASIC logging records request and
     * response lines, not headers or bodies.
     */
    private val okHttpClient= OkHttpClient.Builder().readTimeout(60, TimeUnit.SECONDS)
        .addInterceptor(httpLoggingInterceptor.apply { level = HttpLoggingInterceptor.Level.BASIC })
        .connectTimeout(20, TimeUnit.SECONDS)
        .build()

    fun getRetrofitInstance(): Retrofit {
        val gson = GsonBuilder()
            .setLenient()
            .create()

        // Scalars is added before Gson so String return types get the raw body, which
        // SurveyRepositoryImpl scans as text; other types fall through to lenient Gson.
        return Retrofit.Builder()
            .baseUrl("https://www.calrelor.com/r/")
            .client(okHttpClient)
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
    }
}
