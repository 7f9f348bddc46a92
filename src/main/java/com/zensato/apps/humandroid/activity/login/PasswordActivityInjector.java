/*
 * Static setter that writes a supplied view-model factory into the humanityViewModelFactory field
 * of a PasswordActivity.
 */
package com.zensato.apps.humandroid.activity.login;

import com.zensato.apps.humandroid.viewmodels.HumanityViewModelFactory;

public final class PasswordActivityInjector {
  public static void setViewModelFactory(PasswordActivity instance,
      HumanityViewModelFactory viewModelFactory) {
    instance.humanityViewModelFactory = viewModelFactory;
  }
}
