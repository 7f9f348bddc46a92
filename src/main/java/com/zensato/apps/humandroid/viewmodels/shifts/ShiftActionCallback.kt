/*
 * Maps the outcome of a request detail action onto a result LiveData: removing the object posts
 * success with Unit, and keeping it posts an error with a fixed failure message.
 */
package com.zensato.apps.humandroid.viewmodels.shifts

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.zensato.app.core.model.DTRObject
import com.zensato.apps.humandroid.R
import com.zensato.apps.humandroid.presenter.RequestsPresenter
import com.selvavik.apps.common.viewmodels.result.ErrorMessageResult
import com.selvavik.apps.common.viewmodels.result.ResultState
import com.selvavik.apps.common.viewmodels.result.SuccessResult

internal class ShiftActionCallback(
    private val data: MutableLiveData<ResultState>,
    private val context: Context
) : RequestsPresenter.DetailCallback {

    /**
     * The removed object itself is ignored, so observers learn only that the removal happened.
     */
    override fun onRemoved(dtrObject: DTRObject) {
        data.value = SuccessResult(Unit)
    }

    override fun onKept() {
        // The Context is used only to resolve this message string.
        data.value = ErrorMessageResult(context.getString(R.string.request_action_failed))
    }
}
