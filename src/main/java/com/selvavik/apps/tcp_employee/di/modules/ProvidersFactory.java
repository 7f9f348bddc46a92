/*
 * Adapts ApplicationModule.createLocationProvider to the Dagger Factory interface. get() and the
 * static provideProviders both reach the module, and the static form works without a factory
 * instance.
 */
package com.selvavik.apps.tcp_employee.di.modules;

import com.selvavik.apps.tcp_employee.providers.LocationProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvidersFactory implements Factory<LocationProvider> {
  public final ApplicationModule component;

  public ProvidersFactory(ApplicationModule component) {
    this.component = component;
  }

  @Override
  public LocationProvider get() {
    return provideProviders(component);
  }

  public static ProvidersFactory create(ApplicationModule component) {
    return new ProvidersFactory(component);
  }

  public static LocationProvider provideProviders(ApplicationModule instance) {
    // If the module returns null, a NullPointerException is thrown here rather than a null
    // LocationProvider being returned.
    return Preconditions.checkNotNullFromProvides(instance.createLocationProvider());
  }
}
