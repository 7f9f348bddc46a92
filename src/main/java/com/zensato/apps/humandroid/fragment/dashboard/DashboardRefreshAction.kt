/*
 * Asks the fragment's view model to refresh, skipping when viewModel is null.
 */
package com.zensato.apps.humandroid.fragment.dashboard

class DashboardRefreshAction(private val fragment: DashboardFragment): () -> Unit {

    override fun invoke() {
        fragment.viewModel?.refresh(fragment.requireActivity())
    }

}
