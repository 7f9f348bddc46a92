/*
 * Gson fills this from a JSON reply saying whether confirmation is allowed, with an action code
 * and a nested exception list.
 */
package com.selvavik.apps.tcp_employee_core.content.response.leave

import com.google.gson.annotations.SerializedName

data class FeatureConfirmationResponse(
	@SerializedName("BlnCanConfirm")
	val canConfirm: Boolean,
	@SerializedName("IntAction")
	val action: Int,
	@SerializedName("ObjExceptionListContext")
	val exceptionListContext: ExceptionListContext
) {
	/**
	 * Read through to the nested context on every access, so nothing is copied here.
	 */
	val exceptions: List<LeaveException>
		get() = exceptionListContext.exceptions
}
