/*
 * Sets up the fragment's view model with its adapter and listeners, then refreshes it; nothing
 * runs when viewModel is null.
 */
package com.zensato.apps.humandroid.fragment.dashboard

internal class DashboardSetupAction(private val fragment: DashboardFragment) : () -> Unit {

    override fun invoke() {
        fragment.viewModel?.let {
            it.setup(fragment.requireActivity(), fragment.itemAdapter, fragment.dashboardListener, fragment.clairListener)
            it.refresh(fragment.requireActivity())
        }
    }

}
