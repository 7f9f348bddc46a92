/*
 * One company entry read from JSON: its name and domain, both declared as non-null strings.
 */
package com.zensato.app.core.content.response

import com.google.gson.annotations.SerializedName

data class CompanyResponse(
    @SerializedName("companyName")
    val companyName: String,
    @SerializedName("domain")
    val domain: String
)
