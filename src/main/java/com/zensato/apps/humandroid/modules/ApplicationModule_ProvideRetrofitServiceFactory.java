/*
 * Supplies the RetrofitService from AppModule.provideRetrofitService and needs only the module.
 * The account, availability, config and conversation factories in this package take
 * RetrofitService through a Provider.
 */
package com.zensato.apps.humandroid.modules;

import com.zensato.app.core.content.RetrofitService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideRetrofitServiceFactory implements Factory<RetrofitService> {
  private final AppModule module;

  public ApplicationModule_ProvideRetrofitServiceFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public RetrofitService get() {
    return provideInstance(module);
  }

  public static RetrofitService provideInstance(AppModule module) {
    return proxyProvideRetrofitService(module);
  }

  public static ApplicationModule_ProvideRetrofitServiceFactory create(AppModule module) {
    return new ApplicationModule_ProvideRetrofitServiceFactory(module);
  }

  public static RetrofitService proxyProvideRetrofitService(AppModule instance) {
    // Each call reaches the module method anew and turns a null result into a NullPointerException
    // with this message.
    return Preconditions.checkNotNull(instance.provideRetrofitService(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
