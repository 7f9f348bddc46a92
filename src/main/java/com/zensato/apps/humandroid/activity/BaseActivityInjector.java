/*
 * Static setters that each assign one presenter to a field of a BaseActivity; they keep no state
 * of their own.
 */
package com.zensato.apps.humandroid.activity;

import com.zensato.apps.humandroid.presenter.OfflineModeController;
import com.zensato.apps.humandroid.presenter.UserSyncPresenter;

/**
 * Injector class for {@link BaseActivity}
 */
public final class BaseActivityInjector {

  public static void injectPrimaryPresenter(BaseActivity baseActivity, OfflineModeController controller) {
    baseActivity.offlineModeController = controller;
  }

  public static void injectSecondaryPresenter(BaseActivity baseActivity, UserSyncPresenter presenter) {
    baseActivity.userSyncPresenter = presenter;
  }
}
