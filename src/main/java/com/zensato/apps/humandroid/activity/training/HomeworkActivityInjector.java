/*
 * Assigns the given training presenter to a HomeworkActivity's presenter field, replacing any
 * earlier value.
 */
package com.zensato.apps.humandroid.activity.training;

import com.zensato.apps.humandroid.presenter.TrainingPresenter;

public final class HomeworkActivityInjector {
  public static void injectPresenter(HomeworkActivity instance, TrainingPresenter presenter) {
    instance.presenter = presenter;
  }
}
