/*
 * Gson log-on payload made of an application id, a subdomain sent under StrNamespace, and the
 * nested SelectedCompany object.
 */
package com.selvavik.apps.tcp_employee_core.content.request

import com.google.gson.annotations.SerializedName

data class LogOnBody(
    @SerializedName("IntApplicationId") private val applicationId: Int,
    @SerializedName("StrNamespace") private val subdomain: String,
    @SerializedName("ObjSelectedCompany") private val selectedCompany: SelectedCompany
)
