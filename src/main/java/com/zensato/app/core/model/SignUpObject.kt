/*
 * Mutable data holder for a sign-up record extending CoreModel; every property defaults to zero or
 * an empty string, so it can be built with no arguments.
 */
package com.zensato.app.core.model

data class SignUpObject(
        var id: Long = 0,
        var status: Int = 0,
        var name: String = "",
        var domain: String = "",
        var user: Long = 0,
        var phone_number: String = "",
        var created: Long = 0,
        var created_date: Long = 0,
        var timezone: Int = 0,
        var country: Long = 0
) : CoreModel()
