/*
 * Assigns the given training presenter to a QuizSliderActivity's presenter field, replacing any
 * earlier value.
 */
package com.zensato.apps.humandroid.activity.training;

import com.zensato.apps.humandroid.presenter.TrainingPresenter;

public final class QuizSliderActivityInjector {
  public static void injectPresenter(QuizSliderActivity instance, TrainingPresenter presenter) {
    instance.presenter = presenter;
  }
}
