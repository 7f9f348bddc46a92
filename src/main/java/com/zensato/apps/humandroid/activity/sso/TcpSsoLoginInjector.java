/*
 * Stores the given view-model factory on a TCPSSOLoginActivity by direct field assignment, with no
 * checks.
 */
package com.zensato.apps.humandroid.activity.sso;

import com.zensato.apps.humandroid.viewmodels.HumanityViewModelFactory;

public final class TcpSsoLoginInjector {

  public static void injectViewModel(TCPSSOLoginActivity instance,
      HumanityViewModelFactory viewModel) {
    instance.humanityViewModelFactory = viewModel;
  }
}
