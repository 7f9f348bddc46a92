/*
 * Search filter that Gson serializes, with paging and sorting for a query string. The companion
 * constants are sort-field names that can be passed as sortBy. The page number and page size are
 * stored in a nested PagingData object.
 */
package com.selvavik.apps.tcp_employee_core.content.request.clock_operation

import com.google.gson.annotations.SerializedName

class ChangingCodeFilterBody (
    currentPage: Int,
    pageSize: Int,
    sortBy: String,
    query: String
){

    companion object {
        const val JOB_CODE_SORT = "lngJobCodeId"
        const val WORK_PROFILE_SORT = "intSortOrder"
        const val COST_CODE_SORT = "strLevel1"
        const val COVER_EMPLOYEE_SORT = "strFullName"
    }

    /**
     * Has only a getter and no backing field, so Gson does not serialize it. It reads the page
     * number back from pagingData.
     */
    val currentPage: Int
        get() = pagingData.currentPage

    @SerializedName("StrQuery")
    val query: String = query

    @SerializedName("BlnActiveOnly")
    private var activeOnly: Boolean = false

    @SerializedName("BlnSortDescending")
    private var sortDescending: Boolean = false

    @SerializedName("StrSortByField")
    private val sortByField: String = sortBy

    /**
     * Passes pageSize and currentPage to PagingData positionally, in that order, which reverses
     * this constructor's parameter order.
     */
    @SerializedName("ObjPagingData")
    private val pagingData = PagingData(pageSize, currentPage)
}
