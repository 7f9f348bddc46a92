package com.zensato.app.core.content.requests

import com.google.gson.annotations.SerializedName

/**
 * The company part of the Timeco widget request body.
 */
data class Company(@SerializedName("CompanyId") val id: String)
