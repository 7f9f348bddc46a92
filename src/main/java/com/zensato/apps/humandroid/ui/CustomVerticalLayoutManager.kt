/*
 * Vertical list layout that can remember the first fully visible item and later scroll back to it
 * once.
 */
package com.zensato.apps.humandroid.ui

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

class CustomVerticalLayoutManager(context: Context) : LinearLayoutManager(context)  {

    /**
     * A value of -1 means nothing is saved. Restoring resets it to -1, so each saved position is
     * restored at most once.
     */
    private var savedPosition: Int = -1

    init {
        orientation = VERTICAL
    }

    fun restoreScrollPosition() {
        if (savedPosition != -1) {
            scrollToPositionWithOffset(savedPosition, 0)
            savedPosition = -1
        }
    }

    fun saveScrollPosition() {
        savedPosition = findFirstCompletelyVisibleItemPosition()
    }

    companion object
}
