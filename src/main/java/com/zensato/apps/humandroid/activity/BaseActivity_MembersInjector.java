package com.zensato.apps.humandroid.activity;

import com.zensato.app.core.manager.TokenRegisterManager;
import com.zensato.apps.humandroid.presenter.LoginPresenter;

/**
 * Writes BaseActivity's injected fields; every screen's members injector calls it first, before
 * the screen's own fields.
 */
public final class BaseActivity_MembersInjector {
  private BaseActivity_MembersInjector() {
  }

  public static void injectPresenter(BaseActivity instance, LoginPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectMTokenRegisterManager(BaseActivity instance,
      TokenRegisterManager mTokenRegisterManager) {
    instance.mTokenRegisterManager = mTokenRegisterManager;
  }
}
