/*
 * Assigns the given training presenter to a SectionActivity's presenter field, replacing any
 * earlier value.
 */
package com.zensato.apps.humandroid.activity.training;

import com.zensato.apps.humandroid.presenter.TrainingPresenter;

public final class SectionActivityInjector {
  public static void injectPresenter(SectionActivity instance, TrainingPresenter presenter) {
    instance.presenter = presenter;
  }
}
