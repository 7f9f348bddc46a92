/*
 * Adapts a ShiftSyncManager.SyncCallback to a CompletionListener. Sync success and sync failure
 * both end in the same onComplete call.
 */
package com.zensato.apps.humandroid.presenter

import com.zensato.app.core.interfaces.CompletionListener
import com.zensato.app.core.manager.ShiftSyncManager

class CompleteOnFinishListener(
    private val completion: CompletionListener
) : ShiftSyncManager.SyncCallback {

    override fun onComplete() {
        completion.onComplete()
    }

    override fun onFailure() {
        completion.onComplete()
    }
}
