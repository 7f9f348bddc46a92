/*
 * Receives the outcome of building the shift filter for KtShiftFragment. On success it restores
 * the saved filter selection from preferences and shows the full filter icon and the filter
 * control for restricted accounts. It then asks the permission manager whether the current
 * employee can manage shifts. On error it shows the message in a long snackbar anchored to the
 * main FAB.
 */
package com.zensato.apps.humandroid.fragment.shifts

import com.google.android.material.snackbar.Snackbar
import android.view.View

import com.zensato.app.core.model.Employee
import com.zensato.app.core.util.PrefHelper
import com.zensato.apps.humandroid.R
import com.zensato.apps.humandroid.presenter.CustomFilterPresenter

internal class ShiftFilterSetupListener(val fragment: KtShiftFragment) : CustomFilterPresenter.ShiftFilterSetup {

    override fun onShiftFilterGenerated() {
        // Both callbacks do nothing when the toolbar is null or failActivity returns true for it.
        if (fragment.toolbar != null && !fragment.failActivity(fragment.toolbar)) {
            fragment.mSelectedFilter = PrefHelper.getInt("prefs:filter_selection")

            if (Employee.restrictAccount(fragment.mCurrentEmployee)) {
                fragment.mFilterIcon.setImageResource(R.drawable.filter_full)

                fragment.mOpenFilter.visibility = View.VISIBLE
            }

            fragment.mPermissionManager.canManageShifts(fragment.mCurrentEmployee, OnShiftFilterPermissionListener(this))
        }
    }

    override fun onError(error: String) {
        if (fragment.toolbar != null && !fragment.failActivity(fragment.toolbar)) {
            Snackbar.make(fragment.mMainFab, error, Snackbar.LENGTH_LONG).show()
        }
    }
}
