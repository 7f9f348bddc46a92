/*
 * Fills a TopicActivity's dependency fields from four providers. The login presenter and token
 * register manager go through the base-activity helpers. Then a training presenter and a staff
 * presenter are assigned by this class's two static setters, in that order. Every injectMembers
 * call fetches a value from each provider again, so sharing depends on the providers' scoping.
 */
package com.zensato.apps.humandroid.activity.training;

import com.zensato.app.core.manager.TokenRegisterManager;
import com.zensato.apps.humandroid.activity.BaseActivity_MembersInjector;
import com.zensato.apps.humandroid.presenter.LoginPresenter;
import com.zensato.apps.humandroid.presenter.StaffPresenter;
import com.zensato.apps.humandroid.presenter.TrainingPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TopicActivity_MembersInjector implements MembersInjector<TopicActivity> {
  private final Provider<LoginPresenter> presenterProvider;

  private final Provider<TokenRegisterManager> mTokenRegisterManagerProvider;

  private final Provider<TrainingPresenter> mTrainingPresenterProvider;

  private final Provider<StaffPresenter> mStaffPresenterProvider;

  public TopicActivity_MembersInjector(
      Provider<LoginPresenter> presenterProvider,
      Provider<TokenRegisterManager> mTokenRegisterManagerProvider,
      Provider<TrainingPresenter> mTrainingPresenterProvider,
      Provider<StaffPresenter> mStaffPresenterProvider) {
    this.presenterProvider = presenterProvider;
    this.mTokenRegisterManagerProvider = mTokenRegisterManagerProvider;
    this.mTrainingPresenterProvider = mTrainingPresenterProvider;
    this.mStaffPresenterProvider = mStaffPresenterProvider;
  }

  /**
   * Wraps the four providers without calling them. Fetching happens only in injectMembers.
   */
  public static MembersInjector<TopicActivity> create(
      Provider<LoginPresenter> presenterProvider,
      Provider<TokenRegisterManager> mTokenRegisterManagerProvider,
      Provider<TrainingPresenter> mTrainingPresenterProvider,
      Provider<StaffPresenter> mStaffPresenterProvider) {
    return new TopicActivity_MembersInjector(
        presenterProvider,
        mTokenRegisterManagerProvider,
        mTrainingPresenterProvider,
        mStaffPresenterProvider);
  }

  @Override
  public void injectMembers(TopicActivity instance) {
    BaseActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
    BaseActivity_MembersInjector.injectMTokenRegisterManager(
        instance, mTokenRegisterManagerProvider.get());
    // Training presenter first, then staff presenter. The two setters write different fields, so
    // their order does not change the result.
    injectMTrainingPresenter(instance, mTrainingPresenterProvider.get());
    injectMStaffPresenter(instance, mStaffPresenterProvider.get());
  }

  /**
   * Writes the activity's presenter field directly, so that field must be visible from this
   * package. Being static, it allows assignment without a provider.
   */
  public static void injectMTrainingPresenter(
      TopicActivity instance, TrainingPresenter mTrainingPresenter) {
    instance.presenter = mTrainingPresenter;
  }

  /**
   * Sets mStaffPresenter, which is separate from the presenter field set above. The activity
   * therefore holds both a training presenter and a staff presenter at once.
   */
  public static void injectMStaffPresenter(
      TopicActivity instance, StaffPresenter mStaffPresenter) {
    instance.mStaffPresenter = mStaffPresenter;
  }
}
