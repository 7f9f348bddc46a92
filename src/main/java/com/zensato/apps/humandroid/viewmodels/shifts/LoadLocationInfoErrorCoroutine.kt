/*
 * Reports a SQL failure during location loading as an error result on the view model's location
 * LiveData.
 */
package com.zensato.apps.humandroid.viewmodels.shifts

import com.zensato.app.core.extensions.getMessageOrEmpty
import com.selvavik.apps.common.viewmodels.result.ErrorMessageResult
import java.sql.SQLException

internal fun loadLocationInfoErrorCoroutine (
    viewModel: ShiftDetailsViewModel,
    e: SQLException
) {
    viewModel.getLocationResult().value = ErrorMessageResult(e.getMessageOrEmpty())
}
