/*
 * Login error body: a private error string, a public description, and an optional list of
 * CompanyResponse.
 */
package com.zensato.app.core.content.response

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class ErrorLogin(
    @SerializedName("error")
    private val error: String? = null,

    @SerializedName("error_description")
    val errorDescription: String? = null,

    @SerializedName("companies")
    val companies: ArrayList<CompanyResponse>?
)
