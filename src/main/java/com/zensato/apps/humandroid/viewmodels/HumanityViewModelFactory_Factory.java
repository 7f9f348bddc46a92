/*
 * Builds a HumanityViewModelFactory from a provider of a map that links each view model class to a
 * provider of that view model. The instance path, get, delegates to the static provideInstance.
 * newHumanityViewModelFactory accepts a map that has already been resolved.
 */
package com.zensato.apps.humandroid.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.internal.Factory;

import java.util.Map;

import javax.inject.Provider;

public final class HumanityViewModelFactory_Factory implements Factory<HumanityViewModelFactory> {
  private final Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>>
      viewModelsMapProvider;

  public HumanityViewModelFactory_Factory(
      Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelsMapProvider) {
    this.viewModelsMapProvider = viewModelsMapProvider;
  }

  @Override
  public HumanityViewModelFactory get() {
    // Delegating here means that get and the static path build the factory in the same way.
    return provideInstance(viewModelsMapProvider);
  }

  public static HumanityViewModelFactory provideInstance(
      Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelsMapProvider) {
    // The map provider is asked once for each factory built. The map holds providers, so no view
    // model is built at this point.
    return new HumanityViewModelFactory(viewModelsMapProvider.get());
  }

  public static HumanityViewModelFactory_Factory create(
      Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelsMapProvider) {
    return new HumanityViewModelFactory_Factory(viewModelsMapProvider);
  }

  public static HumanityViewModelFactory newHumanityViewModelFactory(
      Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelsMap) {
    return new HumanityViewModelFactory(viewModelsMap);
  }
}
