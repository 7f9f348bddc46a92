package com.selvavik.apps.tcp_employee.di.modules;

import com.selvavik.apps.tcp_employee_core.content.TcpRetrofitService;
import com.selvavik.apps.tcp_employee_core.manager.RequestManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies RequestManager over a TcpRetrofitService. Each get() fetches the service from its
 * provider again and calls the module again.
 */
public final class RequestManagerFactory implements Factory<RequestManager> {
  public final ApplicationModule component;

  public final Provider<TcpRetrofitService> retrofitServiceProvider;

  public RequestManagerFactory(ApplicationModule component,
      Provider<TcpRetrofitService> retrofitServiceProvider) {
    this.component = component;
    this.retrofitServiceProvider = retrofitServiceProvider;
  }

  @Override
  public RequestManager get() {
    return provideRequestManager(component, retrofitServiceProvider.get());
  }

  public static RequestManagerFactory create(
      ApplicationModule component, Provider<TcpRetrofitService> retrofitServiceProvider) {
    return new RequestManagerFactory(component, retrofitServiceProvider);
  }

  /**
   * Usable without a provider when the service is at hand. A null module result throws
   * NullPointerException.
   */
  public static RequestManager provideRequestManager(ApplicationModule instance, TcpRetrofitService retrofitService) {
    return Preconditions.checkNotNullFromProvides(instance.createRequestManager(retrofitService));
  }
}
