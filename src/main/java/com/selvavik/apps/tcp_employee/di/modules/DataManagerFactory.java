/*
 * Wraps ApplicationModule.createHoursManager as a Dagger Factory for HoursManager. get() takes a
 * TcpRetrofitService from the stored provider and passes it with the module to the static
 * provideDataManager, which builds the manager and rejects null. The static create only delegates
 * to the constructor.
 */
package com.selvavik.apps.tcp_employee.di.modules;

import com.selvavik.apps.tcp_employee_core.content.TcpRetrofitService;
import com.selvavik.apps.tcp_employee_core.manager.HoursManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies HoursManager from a TcpRetrofitService. This class caches nothing, so any sharing comes
 * from the service provider's own scope.
 */
public final class DataManagerFactory implements Factory<HoursManager> {
  public final ApplicationModule component;

  public final Provider<TcpRetrofitService> retrofitServiceProvider;

  public DataManagerFactory(ApplicationModule component,
      Provider<TcpRetrofitService> retrofitServiceProvider) {
    this.component = component;
    this.retrofitServiceProvider = retrofitServiceProvider;
  }

  @Override
  public HoursManager get() {
    // The service is resolved first, so an error from its provider surfaces before
    // createHoursManager runs.
    return provideDataManager(component, retrofitServiceProvider.get());
  }

  public static DataManagerFactory create(
      ApplicationModule component, Provider<TcpRetrofitService> retrofitServiceProvider) {
    return new DataManagerFactory(component, retrofitServiceProvider);
  }

  public static HoursManager provideDataManager(ApplicationModule instance, TcpRetrofitService retrofitService) {
    // A null HoursManager from the module is reported as a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.createHoursManager(retrofitService));
  }
}
