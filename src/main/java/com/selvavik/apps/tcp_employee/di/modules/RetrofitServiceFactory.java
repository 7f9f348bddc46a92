/*
 * Adapts ApplicationModule.createRetrofitService to the Dagger Factory interface. get() and the
 * static provideRetrofitService both lead to the module call, and this factory takes no inputs
 * besides the module.
 */
package com.selvavik.apps.tcp_employee.di.modules;

import com.selvavik.apps.tcp_employee_core.content.TcpRetrofitService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RetrofitServiceFactory implements Factory<TcpRetrofitService> {
  public final ApplicationModule component;

  public RetrofitServiceFactory(ApplicationModule component) {
    this.component = component;
  }

  @Override
  public TcpRetrofitService get() {
    return provideRetrofitService(component);
  }

  public static RetrofitServiceFactory create(ApplicationModule component) {
    return new RetrofitServiceFactory(component);
  }

  public static TcpRetrofitService provideRetrofitService(ApplicationModule instance) {
    // A null service from the module is turned into a NullPointerException, so dependent factories
    // never receive a null TcpRetrofitService from here.
    return Preconditions.checkNotNullFromProvides(instance.createRetrofitService());
  }
}
