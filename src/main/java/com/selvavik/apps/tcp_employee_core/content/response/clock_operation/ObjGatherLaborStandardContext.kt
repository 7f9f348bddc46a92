/*
 * Holds a list of ArrWorkflowLaborStandardsItem entries with a title and page-count text, all read
 * by Gson. The count arrives already formatted as a string.
 */
package com.selvavik.apps.tcp_employee_core.content.response.clock_operation

import com.google.gson.annotations.SerializedName

data class ObjGatherLaborStandardContext(

    @field:SerializedName("ArrWorkflowLaborStandards")
    val workflowLaborStandards: List<ArrWorkflowLaborStandardsItem>,

    @field:SerializedName("StrFormattedPageCount")
    val formattedPageCount: String,

    @field:SerializedName("StrTitle")
    val title: String,
)
