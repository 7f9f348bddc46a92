/*
 * Assigns the UserSyncPresenter to the activity's loginPresenter field.
 */
package com.zensato.apps.humandroid.activity;

import com.zensato.apps.humandroid.presenter.UserSyncPresenter;

/**
 * Injector class for {@link com.zensato.apps.humandroid.activity.ForgotPasswordActivity}
 */
public final class ForgotPasswordActivityInjector {

  public static void injectPresenter(ForgotPasswordActivity activity, UserSyncPresenter presenter) {
    activity.loginPresenter = presenter;
  }
}
