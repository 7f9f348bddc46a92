/*
 * Asks the fragment's view model to open shifts, skipping when it is null.
 */
package com.zensato.apps.humandroid.fragment.dashboard

internal class OpenShiftsAction(private val fragment: DashboardFragment) : () -> Unit {

    override fun invoke() {
        fragment.viewModel?.openShifts(fragment.requireActivity())
    }

}
