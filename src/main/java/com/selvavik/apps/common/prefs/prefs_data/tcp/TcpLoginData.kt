/*
 * Gson model of TCP login details: user, optional pin, company and server address parts.
 */
package com.selvavik.apps.common.prefs.prefs_data.tcp

import com.google.gson.annotations.SerializedName

class TcpLoginData(
    @SerializedName("userId")
    val userId: Long,

    @SerializedName("pin")
    val pin: String?,

    @SerializedName("companyId")
    val companyId: Int,

    @SerializedName("baseUrl")
    var baseUrl: String,

    @SerializedName("namespace")
    val namespace: String,

    @SerializedName("port")
    val port: Int
) {
    /**
     * A positive user id counts as a user; zero or negative does not.
     */
    fun userExists(): Boolean {
        return userId > 0
    }
}
