/*
 * Paging request fields, which Gson serializes as IntCurrentPage and IntEntitiesPerPage.
 */
package com.selvavik.apps.tcp_employee_core.content.request.clock_operation

import com.google.gson.annotations.SerializedName

data class PagingData(
    @SerializedName("IntCurrentPage")
    val currentPage: Int,
    @SerializedName("IntEntitiesPerPage")
    val perPage: Int,
)
