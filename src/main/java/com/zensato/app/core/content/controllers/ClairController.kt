/*
 * Declares one Retrofit POST to integrations/clair that sends a caller-built RequestBody and
 * returns Clair data in an AdvancedAPIResponse.
 */
package com.zensato.app.core.content.controllers

import com.zensato.app.core.content.response.AdvancedAPIResponse
import com.zensato.app.core.model.Clair
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

internal interface ClairController {

    @POST("integrations/clair")
    fun getClairOnboardUrl(
        @Body postBody: RequestBody,
    ): Call<AdvancedAPIResponse<Clair>>
}
