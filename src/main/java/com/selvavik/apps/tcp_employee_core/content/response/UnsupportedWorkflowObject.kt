/*
 * Concrete workflow response that adds nothing, so only the shared base fields are parsed.
 */
package com.selvavik.apps.tcp_employee_core.content.response

class UnsupportedWorkflowObject : BaseWorkflowResponse()
