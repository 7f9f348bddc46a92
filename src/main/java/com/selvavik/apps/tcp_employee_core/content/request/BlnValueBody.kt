/*
 * Wraps one boolean so that Gson writes it as an object under the BlnValue key.
 */
package com.selvavik.apps.tcp_employee_core.content.request

import com.google.gson.annotations.SerializedName

data class BlnValueBody(@SerializedName("BlnValue") private val value: Boolean)
