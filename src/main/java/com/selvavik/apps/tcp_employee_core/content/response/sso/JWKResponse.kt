package com.selvavik.apps.tcp_employee_core.content.response.sso

import com.google.gson.annotations.SerializedName

/**
 *  @param publicModulus the public modulus of the key
 *  @param publicExponent the public exponent of the key
 *  @param publicKeyIdentifier  the identifier of this key
 */
data class JWKResponse(
    @SerializedName("n") val publicModulus: String?,
    @SerializedName("e") val publicExponent: String?,
    @SerializedName("kid") val publicKeyIdentifier: String?,
)
