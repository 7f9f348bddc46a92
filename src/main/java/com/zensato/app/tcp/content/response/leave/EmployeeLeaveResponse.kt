/*
 * Top-level leave listing: Gson fills it with EmployeeLeaveGroup entries, each holding employee
 * requests.
 */
package com.zensato.app.tcp.content.response.leave

import com.google.gson.annotations.SerializedName

data class EmployeeLeaveResponse(@SerializedName("ArrEmployeeRequestGroups")
                                 val arrEmployeeRequestGroups: List<EmployeeLeaveGroup>)
