/*
 * Supplies a ConversationManager from ManagerModule.provideConversationManager, given a
 * RetrofitService that a Provider resolves only when get() runs. Control goes from get() to the
 * static provideInstance, which resolves the provider, and then to
 * proxyProvideConversationManager, which calls the module and rejects null.
 */
package com.zensato.apps.humandroid.modules;

import com.zensato.app.core.content.RetrofitService;
import com.zensato.app.core.manager.ConversationManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ManagerModule_ProvideConversationManagerFactory implements Factory<ConversationManager> {
  private final ManagerModule module;

  private final Provider<RetrofitService> retrofitServiceProvider;

  public ManagerModule_ProvideConversationManagerFactory(ManagerModule module,
      Provider<RetrofitService> retrofitServiceProvider) {
    this.module = module;
    this.retrofitServiceProvider = retrofitServiceProvider;
  }

  @Override
  public ConversationManager get() {
    return provideInstance(module, retrofitServiceProvider);
  }

  public static ConversationManager provideInstance(ManagerModule module,
      Provider<RetrofitService> retrofitServiceProvider) {
    // Each call resolves the provider afresh. If the provider throws, the module method is not
    // called.
    return proxyProvideConversationManager(module, retrofitServiceProvider.get());
  }

  public static ManagerModule_ProvideConversationManagerFactory create(ManagerModule module,
      Provider<RetrofitService> retrofitServiceProvider) {
    return new ManagerModule_ProvideConversationManagerFactory(module, retrofitServiceProvider);
  }

  public static ConversationManager proxyProvideConversationManager(ManagerModule instance,
      RetrofitService retrofitService) {
    // A null result throws NullPointerException with this message instead of reaching the caller.
    return Preconditions.checkNotNull(instance.provideConversationManager(retrofitService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
