/*
 * Workflow response type that adds no members to BaseWorkflowResponse.
 */
package com.selvavik.apps.tcp_employee_core.content.response.clock_operation

import com.selvavik.apps.tcp_employee_core.content.response.BaseWorkflowResponse

class ClockConfirmationObject : BaseWorkflowResponse()
