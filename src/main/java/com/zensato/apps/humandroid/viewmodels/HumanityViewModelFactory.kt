/*
 * Builds ViewModels from an injected map of class-to-provider entries, trying an exact class match
 * first and then the first key that is a subtype of the requested class.
 */
package com.zensato.apps.humandroid.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Provider

@Suppress("UNCHECKED_CAST")
class HumanityViewModelFactory (
    private val viewModelsMap: Map<Class<out ViewModel>, Provider<ViewModel>>
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // With several subtype matches, the map's iteration order decides which provider wins.
        var creator : Provider<ViewModel>? = viewModelsMap[modelClass]
            ?: viewModelsMap.keys.firstOrNull() { key -> modelClass.isAssignableFrom(key) }
                ?.let() { key -> viewModelsMap[key] }

        if (creator == null) {
            throw IllegalArgumentException("unknown model class $modelClass")
        }

        // Any exception from the provider is rethrown wrapped in a RuntimeException.
        return try {
            creator.get() as T
        } catch (e : Exception) {
            throw RuntimeException(e)
        }
    }
}
