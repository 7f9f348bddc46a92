/*
 * Stores the given UserSyncPresenter in an SSODomainActivity's presenter field by direct
 * assignment.
 */
package com.zensato.apps.humandroid.activity.sso;

import com.zensato.apps.humandroid.presenter.UserSyncPresenter;

public final class SsoDomainInjector {

  public static void injectPresenter(SSODomainActivity instance, UserSyncPresenter presenter) {
    instance.presenter = presenter;
  }
}
