/*
 * Fills a QuizSliderActivity's dependency fields from three providers. The login presenter and
 * token register manager go through the base-activity helpers, and then the training presenter is
 * assigned through this class's static setter. Each injectMembers call fetches a value from every
 * provider again.
 */
package com.zensato.apps.humandroid.activity.training;

import com.zensato.app.core.manager.TokenRegisterManager;
import com.zensato.apps.humandroid.activity.BaseActivity_MembersInjector;
import com.zensato.apps.humandroid.presenter.LoginPresenter;
import com.zensato.apps.humandroid.presenter.TrainingPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QuizSliderActivity_MembersInjector implements MembersInjector<QuizSliderActivity> {
  private final Provider<LoginPresenter> presenterProvider;

  private final Provider<TokenRegisterManager> mTokenRegisterManagerProvider;

  private final Provider<TrainingPresenter> mPresenterProvider;

  public QuizSliderActivity_MembersInjector(
      Provider<LoginPresenter> presenterProvider,
      Provider<TokenRegisterManager> mTokenRegisterManagerProvider,
      Provider<TrainingPresenter> mPresenterProvider) {
    this.presenterProvider = presenterProvider;
    this.mTokenRegisterManagerProvider = mTokenRegisterManagerProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Stores the providers only. Nothing is fetched until injectMembers runs.
   */
  public static MembersInjector<QuizSliderActivity> create(
      Provider<LoginPresenter> presenterProvider,
      Provider<TokenRegisterManager> mTokenRegisterManagerProvider,
      Provider<TrainingPresenter> mPresenterProvider) {
    return new QuizSliderActivity_MembersInjector(
        presenterProvider, mTokenRegisterManagerProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(QuizSliderActivity instance) {
    BaseActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
    BaseActivity_MembersInjector.injectMTokenRegisterManager(
        instance, mTokenRegisterManagerProvider.get());
    // Called last, after the base-activity helpers. If one of them writes the same field, this
    // value is the one that remains.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Writes the activity's presenter field directly, so that field must be visible from this
   * package. Being static, it also accepts a presenter built elsewhere.
   */
  public static void injectMPresenter(QuizSliderActivity instance, TrainingPresenter mPresenter) {
    instance.presenter = mPresenter;
  }
}
