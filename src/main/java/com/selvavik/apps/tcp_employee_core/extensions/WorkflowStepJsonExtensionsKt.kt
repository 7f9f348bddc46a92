/*
 * Exposes two workflow-step fields of a JSON element, each found by its key through findInElement
 * and returned as a nullable value.
 */
package com.selvavik.apps.tcp_employee_core.extensions

import com.google.gson.JsonElement
import com.selvavik.apps.tcp_common.extensions.JsonFieldValue
import com.selvavik.apps.tcp_common.extensions.findInElement

val JsonElement.shouldFinishWorkflow: JsonFieldValue?
    get() = findInElement("BlnShouldFinishWorkflow")

val JsonElement.workflowStepCommand: JsonFieldValue?
    get() = findInElement("StrWorkflowStepCommand")
