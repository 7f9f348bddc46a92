/*
 * Wraps one string that Gson writes under the StrValue key.
 */
package com.selvavik.apps.tcp_employee_core.content.request

import com.google.gson.annotations.SerializedName

data class StringValueBody(@SerializedName("StrValue") private val value: String) {
    /**
     * Numbers pass through toString, so 42 or 42L becomes "42".
     */
    constructor(value: Int) : this(value.toString())
    constructor(value: Long) : this(value.toString())
}
