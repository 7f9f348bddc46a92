/*
 * Writes the given KtStaffPresenter into the fragment's ktStaffPresenter field, with no null
 * check.
 */
package com.zensato.apps.humandroid.fragment.signup;

import com.zensato.apps.humandroid.presenter.KtStaffPresenter;

public final class SignUpFragmentInjector {
  public static void setPresenter(SignUpFragment fragment, KtStaffPresenter presenter) {
    fragment.ktStaffPresenter = presenter;
  }
}
