/*
 * Stores the given LocalePresenter in a ChooseLanguageActivity's settingsPresenter field by direct
 * assignment.
 */
package com.zensato.apps.humandroid.activity.settings;

import com.zensato.apps.humandroid.presenter.LocalePresenter;

public final class ChooseLanguageInjector {

  public static void injectPresenter(ChooseLanguageActivity instance,
      LocalePresenter presenter) {
    instance.settingsPresenter = presenter;
  }
}
