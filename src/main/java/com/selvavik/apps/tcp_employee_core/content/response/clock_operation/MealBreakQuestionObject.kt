/*
 * Carries the meal break question text from StrQuestionOnMealBreak, as a workflow response
 * extending BaseWorkflowResponse.
 */
package com.selvavik.apps.tcp_employee_core.content.response.clock_operation

import com.google.gson.annotations.SerializedName
import com.selvavik.apps.tcp_employee_core.content.response.BaseWorkflowResponse

class MealBreakQuestionObject(
    @SerializedName("StrQuestionOnMealBreak")
    val question: String
) : BaseWorkflowResponse()
