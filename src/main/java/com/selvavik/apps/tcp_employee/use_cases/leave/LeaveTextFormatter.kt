/*
 * Produces a single styled label for a leave request from its type and description, with the type
 * prefix rendered bold.
 */
package com.selvavik.apps.tcp_employee.use_cases.leave

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import com.selvavik.apps.tcp_employee_core.content.response_data.leave.EmployeeLeave

/** Builds a styled "TYPE - Description" label for a leave request. */
class LeaveTextFormatter {

    fun format(employeeLeave: EmployeeLeave): SpannableStringBuilder {
        // The bold span covers indices 0 up to the type's length, exactly the prefix; for type
        // "PTO" it bolds characters 0 to 2, leaving " - " plain.
        return SpannableStringBuilder("${employeeLeave.requestType} - ${employeeLeave.requestTypeDescription}")
            .apply { setSpan(StyleSpan(Typeface.BOLD), 0, employeeLeave.requestType.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
    }
}
