/*
 * Fills the dependency fields of a ParticipantsListActivity from three providers. injectMembers
 * first sets the two fields shared with the base activity through BaseActivity_MembersInjector,
 * then stores the schedule loader in the activity's own presenter field through injectPresenter.
 */
package com.zensato.apps.humandroid.activity.conversations;

import com.zensato.app.core.manager.TokenRegisterManager;
import com.zensato.apps.humandroid.activity.BaseActivity_MembersInjector;
import com.zensato.apps.humandroid.presenter.EmployeeScheduleLoader;
import com.zensato.apps.humandroid.presenter.LoginPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ParticipantsListActivity_MembersInjector implements MembersInjector<ParticipantsListActivity> {
  private final Provider<LoginPresenter> presenterProvider;

  private final Provider<TokenRegisterManager> mTokenRegisterManagerProvider;

  private final Provider<EmployeeScheduleLoader> presenterProvider2;

  public ParticipantsListActivity_MembersInjector(Provider<LoginPresenter> presenterProvider,
      Provider<TokenRegisterManager> mTokenRegisterManagerProvider,
      Provider<EmployeeScheduleLoader> presenterProvider2) {
    this.presenterProvider = presenterProvider;
    this.mTokenRegisterManagerProvider = mTokenRegisterManagerProvider;
    this.presenterProvider2 = presenterProvider2;
  }

  public static MembersInjector<ParticipantsListActivity> create(
      Provider<LoginPresenter> presenterProvider,
      Provider<TokenRegisterManager> mTokenRegisterManagerProvider,
      Provider<EmployeeScheduleLoader> presenterProvider2) {
    return new ParticipantsListActivity_MembersInjector(presenterProvider, mTokenRegisterManagerProvider, presenterProvider2);
  }

  @Override
  public void injectMembers(ParticipantsListActivity instance) {
    // Each call asks its provider anew with get(), so whether two activities share an object
    // depends on how each provider is scoped.
    BaseActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
    BaseActivity_MembersInjector.injectMTokenRegisterManager(instance, mTokenRegisterManagerProvider.get());
    injectPresenter(instance, presenterProvider2.get());
  }

  /**
   * Public and static, so it can be called without an injector instance; the value is stored as
   * given, null included.
   */
  public static void injectPresenter(ParticipantsListActivity instance,
      EmployeeScheduleLoader presenter) {
    instance.presenter = presenter;
  }
}
