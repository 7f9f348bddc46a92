/*
 * Dagger module that adds each view model to a multibound map keyed by its class through @IntoMap
 * and @ViewModelKey, so a factory can look one up by class.
 */
package com.zensato.apps.humandroid.modules

import androidx.lifecycle.ViewModel
import com.zensato.apps.humandroid.viewmodels.DashboardViewModel
import com.zensato.apps.humandroid.viewmodels.leave.LeaveViewModel
import com.zensato.apps.humandroid.viewmodels.ViewModelKey
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
abstract class ViewModelModules {

    @Binds
    @IntoMap
    @ViewModelKey(DashboardViewModel::class)
    abstract fun provideDashboardViewModel(viewModel: DashboardViewModel): ViewModel

    /**
     * A view model with no such binding here has no entry for its class in the map.
     */
    @Binds
    @IntoMap
    @ViewModelKey(LeaveViewModel::class)
    abstract fun provideLeaveViewModel(viewModel: LeaveViewModel): ViewModel
}
