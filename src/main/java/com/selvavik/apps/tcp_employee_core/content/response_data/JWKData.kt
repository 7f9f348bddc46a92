/*
 * Carries a public key's modulus, exponent and key identifier, each as a plain string.
 */
package com.selvavik.apps.tcp_employee_core.content.response_data

data class JWKData(
    val publicModulus: String,
    val publicExponent: String,
    val publicKeyIdentifier: String
)
