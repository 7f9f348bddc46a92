/*
 * Adapts an ApiCompletionListener to a CompletionListener by forwarding both success and error to
 * the same onComplete call, so the caller continues either way.
 */
package com.zensato.apps.humandroid.presenter

import com.zensato.app.core.interfaces.CompletionListener
import com.zensato.app.core.interfaces.api.ApiCompletionListener
import com.selvavik.apps.common.content.AppError

class ApiCompleteListener(
    private val completion: CompletionListener
) : ApiCompletionListener {

    override fun onComplete() {
        completion.onComplete()
    }

    /**
     * The AppError is not passed on, so the wrapped listener gets the same call as on success.
     */
    override fun onError(appErrorObject: AppError) {
        completion.onComplete()
    }
}
