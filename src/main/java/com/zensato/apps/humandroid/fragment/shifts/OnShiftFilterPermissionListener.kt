/*
 * Handles the shift permission result for the fragment. The main fab is shown when the user is
 * allowed and hidden when forbidden, and setupTabs runs in both cases. Each callback first does
 * nothing if the toolbar is null or failActivity reports true for it.
 */
package com.zensato.apps.humandroid.fragment.shifts

import android.view.View

import com.zensato.app.core.manager.PermissionManager

/**
 * Shows the main fab only when the user may manage shifts, then sets up the tabs.
 */
internal class OnShiftFilterPermissionListener(private val outer: ShiftFilterSetupListener) : PermissionManager.ShiftPermissionListener {
    override fun onAllowed(hasPositionsForManage: Boolean) {
        if (outer.fragment.toolbar == null) {
            return
        }
        if (outer.fragment.failActivity(outer.fragment.toolbar)) {
            return
        }

        outer.fragment.mMainFab.setVisibility(View.VISIBLE)

        // The flag is stored before setupTabs runs, so anything setupTabs reads already sees the
        // new value.
        outer.fragment.mHasPositionsForManage = hasPositionsForManage
        outer.fragment.setupTabs()
    }

    /**
     * mHasPositionsForManage is not touched here, so it keeps whatever value it last held.
     */
    override fun onForbidden() {
        if (outer.fragment.toolbar == null) {
            return
        }
        if (outer.fragment.failActivity(outer.fragment.toolbar)) {
            return
        }

        outer.fragment.mMainFab.setVisibility(View.GONE)

        outer.fragment.setupTabs()
    }
}
