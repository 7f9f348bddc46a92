/*
 * Supplies TcpLoginViewModel objects to Dagger: get resolves a TcpAccountManager from the stored
 * Provider and newInstance builds the view model with it.
 */
package com.selvavik.apps.tcp_employee.viewmodels;

import com.selvavik.apps.tcp_employee_core.manager.TcpAccountManager;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class UserViewModelFactory implements Factory<TcpLoginViewModel> {
  public final Provider<TcpAccountManager> userManagerProvider;

  public UserViewModelFactory(Provider<TcpAccountManager> userManagerProvider) {
    this.userManagerProvider = userManagerProvider;
  }

  @Override
  public TcpLoginViewModel get() {
    return newInstance(userManagerProvider.get());
  }

  public static UserViewModelFactory create(Provider<TcpAccountManager> userManagerProvider) {
    return new UserViewModelFactory(userManagerProvider);
  }

  /**
   * Constructs the view model directly, letting callers that already hold an account manager skip
   * the Provider.
   */
  public static TcpLoginViewModel newInstance(TcpAccountManager userManager) {
    return new TcpLoginViewModel(userManager);
  }
}
