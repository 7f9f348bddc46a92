/*
 * Wraps ApplicationModule.createLeaveManager as a Dagger Factory for TcpLeaveManager. get()
 * obtains a TcpRetrofitService from the stored provider and forwards it with the module to the
 * static provideRequestManager, which builds the manager and rejects a null result. The static
 * create and the constructor are interchangeable.
 */
package com.selvavik.apps.tcp_employee.di.modules;

import com.selvavik.apps.tcp_employee_core.content.TcpRetrofitService;
import com.selvavik.apps.tcp_employee_core.manager.TcpLeaveManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies TcpLeaveManager over a TcpRetrofitService. Each get() fetches the service from its
 * provider again and calls the module again.
 */
public final class RequestManagerFactory implements Factory<TcpLeaveManager> {
  public final ApplicationModule component;

  public final Provider<TcpRetrofitService> retrofitServiceProvider;

  public RequestManagerFactory(ApplicationModule component,
      Provider<TcpRetrofitService> retrofitServiceProvider) {
    this.component = component;
    this.retrofitServiceProvider = retrofitServiceProvider;
  }

  @Override
  public TcpLeaveManager get() {
    // The provider is called before the module, so a failure while building the service propagates
    // before createLeaveManager is reached.
    return provideRequestManager(component, retrofitServiceProvider.get());
  }

  public static RequestManagerFactory create(
      ApplicationModule component, Provider<TcpRetrofitService> retrofitServiceProvider) {
    return new RequestManagerFactory(component, retrofitServiceProvider);
  }

  public static TcpLeaveManager provideRequestManager(ApplicationModule instance, TcpRetrofitService retrofitService) {
    // A null from createLeaveManager becomes a NullPointerException rather than a null
    // TcpLeaveManager.
    return Preconditions.checkNotNullFromProvides(instance.createLeaveManager(retrofitService));
  }
}
