/*
 * Wraps one group of employee requests, read by Gson from the ArrEmployeeRequests key.
 */
package com.zensato.app.tcp.content.response.leave

import com.google.gson.annotations.SerializedName

data class EmployeeLeaveGroup(@SerializedName("ArrEmployeeRequests")
                              val arrEmployeeRequests: List<EmployeeRequest>)
