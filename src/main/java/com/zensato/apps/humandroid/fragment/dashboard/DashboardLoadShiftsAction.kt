/*
 * Asks the fragment's view model to load shifts, skipping when it is null.
 */
package com.zensato.apps.humandroid.fragment.dashboard

class DashboardLoadShiftsAction(private val fragment: DashboardFragment) : () -> Unit {

    override fun invoke() {
        fragment.viewModel?.loadShifts(fragment.requireActivity())
    }

}
