/*
 * Parcelable work profile that passes its record id and full name to ChangingCode's constructor.
 */
package com.selvavik.apps.tcp_employee_core.content.response.clock_operation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class WorkProfile(val recordId: Long, val fullName: String) : ChangingCode(recordId, fullName),
    Parcelable
