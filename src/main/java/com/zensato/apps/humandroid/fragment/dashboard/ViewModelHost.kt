package com.zensato.apps.humandroid.fragment.dashboard

import com.zensato.apps.humandroid.viewmodels.DashboardViewModel

/**
 * Provides access to the [DashboardViewModel] instance.
 */
interface ViewModelHost {
    /**
     * Implementers decide where this instance comes from; callers only read it.
     */
    val viewModel: DashboardViewModel
}
