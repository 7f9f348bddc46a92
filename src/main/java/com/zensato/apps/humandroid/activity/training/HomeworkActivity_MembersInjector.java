/*
 * Fills a HomeworkActivity's dependency fields from three providers. A login presenter and a token
 * register manager are handed to the base-activity injection helpers, and then a training
 * presenter is written by this class's own static setter. Each injectMembers call asks every
 * provider for a value again. Whether those values are shared between activities depends on how
 * the providers are scoped.
 */
package com.zensato.apps.humandroid.activity.training;

import com.zensato.app.core.manager.TokenRegisterManager;
import com.zensato.apps.humandroid.activity.BaseActivity_MembersInjector;
import com.zensato.apps.humandroid.presenter.LoginPresenter;
import com.zensato.apps.humandroid.presenter.TrainingPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeworkActivity_MembersInjector implements MembersInjector<HomeworkActivity> {
  private final Provider<LoginPresenter> presenterProvider;

  private final Provider<TokenRegisterManager> mTokenRegisterManagerProvider;

  private final Provider<TrainingPresenter> mTrainingPresenterProvider;

  public HomeworkActivity_MembersInjector(
      Provider<LoginPresenter> presenterProvider,
      Provider<TokenRegisterManager> mTokenRegisterManagerProvider,
      Provider<TrainingPresenter> mTrainingPresenterProvider) {
    this.presenterProvider = presenterProvider;
    this.mTokenRegisterManagerProvider = mTokenRegisterManagerProvider;
    this.mTrainingPresenterProvider = mTrainingPresenterProvider;
  }

  /**
   * Only wraps the three providers. Nothing is fetched from them until injectMembers runs, so
   * building the injector early costs no presenter creation.
   */
  public static MembersInjector<HomeworkActivity> create(
      Provider<LoginPresenter> presenterProvider,
      Provider<TokenRegisterManager> mTokenRegisterManagerProvider,
      Provider<TrainingPresenter> mTrainingPresenterProvider) {
    return new HomeworkActivity_MembersInjector(
        presenterProvider, mTokenRegisterManagerProvider, mTrainingPresenterProvider);
  }

  @Override
  public void injectMembers(HomeworkActivity instance) {
    BaseActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
    BaseActivity_MembersInjector.injectMTokenRegisterManager(
        instance, mTokenRegisterManagerProvider.get());
    // Runs after both base-activity helpers. If an earlier helper writes the same field, this
    // assignment is the one that stays.
    injectMTrainingPresenter(instance, mTrainingPresenterProvider.get());
  }

  /**
   * Static, so an already-built presenter can be assigned without a provider. It writes the
   * activity's presenter field directly, so that field must be reachable from this package and
   * cannot be private.
   */
  public static void injectMTrainingPresenter(
      HomeworkActivity instance, TrainingPresenter mTrainingPresenter) {
    instance.presenter = mTrainingPresenter;
  }
}
