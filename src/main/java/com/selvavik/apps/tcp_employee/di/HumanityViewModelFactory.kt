/*
 * Creates ViewModels from a map of Dagger providers keyed by ViewModel class, for use by
 * ViewModelProvider.
 */
package com.selvavik.apps.tcp_employee.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Provider

class HumanityViewModelFactory(private val viewModelProviders: MutableMap<Class<out ViewModel>, Provider<ViewModel>>) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        var creator = viewModelProviders[modelClass]
        if (creator == null) {
            // fall back to the first registered class that is a subtype of the requested one
            for ((key, value) in viewModelProviders) {
                // Matches a registered key that is the requested class or a subclass of it. With
                // several matches, the map's iteration order decides which one is used.
                if (modelClass.isAssignableFrom(key)) {
                    creator = value
                    break
                }
            }
        }

        requireNotNull(creator) { "unknown model class $modelClass" }

        try {
            @Suppress("UNCHECKED_CAST")
            return creator.get() as T
        } catch (e: Exception) {
            // Any failure from the provider is rethrown unchecked, with the original exception as
            // its cause.
            throw RuntimeException(e)
        }
    }

}
