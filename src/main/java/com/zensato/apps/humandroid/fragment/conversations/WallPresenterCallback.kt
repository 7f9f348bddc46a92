/*
 * Receives the outcome of a like change sent through WallPostPresenter and reports it to the
 * MessageWallFragment that started it. On success the wall refreshes, and on failure an error
 * dialog is shown. Neither runs once the fragment has left its host.
 */
package com.zensato.apps.humandroid.fragment.conversations

import com.zensato.apps.humandroid.R
import com.zensato.apps.humandroid.presenter.WallPostPresenter
import com.zensato.apps.humandroid.ui.DateViewUtils

class WallPresenterCallback(fragment: MessageWallFragment) : WallPostPresenter.WallPostListener {
    private val fragment: MessageWallFragment

    /**
     * Callback for wall post actions started from the given fragment
     *
     * @param fragment
     */
    init {
        this.fragment = fragment
    }

    override fun onSuccess() {
        if (fragment.isDetachedFromHost) return
        fragment.messageWallViewModel.refresh()
    }

    override fun onFailure() {
        if (fragment.isDetachedFromHost) return
        DateViewUtils.createMessageDialog(
            fragment.requireActivity(),
            fragment.getString(R.string.error_title),
            fragment.getString(R.string.wall_action_failed)
        )
            .show()
    }
}
