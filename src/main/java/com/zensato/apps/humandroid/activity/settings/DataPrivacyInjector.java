/*
 * Stores the given KtStaffPresenter in a DataAndPrivacyPolicyActivity's staffPresenter field by
 * direct assignment.
 */
package com.zensato.apps.humandroid.activity.settings;

import com.zensato.apps.humandroid.presenter.KtStaffPresenter;

public final class DataPrivacyInjector {

  public static void injectPresenter(DataAndPrivacyPolicyActivity instance,
      KtStaffPresenter presenter) {
    instance.staffPresenter = presenter;
  }
}
