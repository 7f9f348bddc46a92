/*
 * Dagger module that binds HumanityViewModelFactory as the ViewModelProvider.Factory, so anything
 * that injects the framework factory type receives this implementation.
 */
package com.zensato.apps.humandroid.modules

import androidx.lifecycle.ViewModelProvider
import com.zensato.apps.humandroid.viewmodels.HumanityViewModelFactory
import dagger.Binds
import dagger.Module

@Module
abstract class ViewModelFactoryModule {
    @Binds
    abstract fun bindViewModelFactory(viewModelFactory: HumanityViewModelFactory): ViewModelProvider.Factory
}
