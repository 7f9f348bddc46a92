package com.selvavik.apps.tcp_employee.di.modules;

import com.selvavik.apps.tcp_employee_core.content.TcpRetrofitService;
import com.selvavik.apps.tcp_employee_core.manager.CoreManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies CoreManager over a TcpRetrofitService. Nothing is stored between calls, so each get()
 * reaches both the provider and the module.
 */
public final class CoreManagerFactory implements Factory<CoreManager> {
  public final ApplicationModule component;

  public final Provider<TcpRetrofitService> retrofitServiceProvider;

  public CoreManagerFactory(ApplicationModule component,
      Provider<TcpRetrofitService> retrofitServiceProvider) {
    this.component = component;
    this.retrofitServiceProvider = retrofitServiceProvider;
  }

  @Override
  public CoreManager get() {
    return provideCoreManager(component, retrofitServiceProvider.get());
  }

  public static CoreManagerFactory create(
      ApplicationModule component, Provider<TcpRetrofitService> retrofitServiceProvider) {
    return new CoreManagerFactory(component, retrofitServiceProvider);
  }

  /**
   * Static entry for callers that already hold the service. It throws NullPointerException on a
   * null result.
   */
  public static CoreManager provideCoreManager(
      ApplicationModule instance, TcpRetrofitService retrofitService) {
    return Preconditions.checkNotNullFromProvides(instance.createCoreManager(retrofitService));
  }
}
