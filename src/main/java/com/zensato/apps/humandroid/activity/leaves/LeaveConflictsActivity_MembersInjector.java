/*
 * Fills a LeaveConflictsActivity's injected fields: the login presenter and token register manager
 * declared on the base activity, then a HumanityViewModelFactory declared on the activity itself.
 * create and the constructor only store the three providers. No value is fetched until
 * injectMembers runs, and each run fetches again from every provider.
 */
package com.zensato.apps.humandroid.activity.leaves;

import com.zensato.app.core.manager.TokenRegisterManager;
import com.zensato.apps.humandroid.activity.BaseActivity_MembersInjector;
import com.zensato.apps.humandroid.presenter.LoginPresenter;
import com.zensato.apps.humandroid.viewmodels.HumanityViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects LeaveConflictsActivity: the base activity's presenter and token manager, then the view
 * model factory.
 */
public final class LeaveConflictsActivity_MembersInjector implements MembersInjector<LeaveConflictsActivity> {
  /**
   * Source of the base activity's presenter, passed to
   * BaseActivity_MembersInjector.injectPresenter.
   */
  private final Provider<LoginPresenter> presenterProvider;

  /**
   * Source of the base activity's mTokenRegisterManager.
   */
  private final Provider<TokenRegisterManager> mTokenRegisterManagerProvider;

  /**
   * Source of the only field this injector sets on LeaveConflictsActivity itself.
   */
  private final Provider<HumanityViewModelFactory> humanityViewModelFactoryProvider;

  public LeaveConflictsActivity_MembersInjector(Provider<LoginPresenter> presenterProvider,
      Provider<TokenRegisterManager> mTokenRegisterManagerProvider,
      Provider<HumanityViewModelFactory> humanityViewModelFactoryProvider) {
    this.presenterProvider = presenterProvider;
    this.mTokenRegisterManagerProvider = mTokenRegisterManagerProvider;
    this.humanityViewModelFactoryProvider = humanityViewModelFactoryProvider;
  }

  /**
   * Same as calling the constructor; the providers are stored as given, with no null check.
   */
  public static MembersInjector<LeaveConflictsActivity> create(
      Provider<LoginPresenter> presenterProvider,
      Provider<TokenRegisterManager> mTokenRegisterManagerProvider,
      Provider<HumanityViewModelFactory> humanityViewModelFactoryProvider) {
    return new LeaveConflictsActivity_MembersInjector(presenterProvider, mTokenRegisterManagerProvider, humanityViewModelFactoryProvider);
  }

  /**
   * Base-class fields are assigned before humanityViewModelFactory, and each provider is asked for
   * a value on every call.
   */
  @Override
  public void injectMembers(LeaveConflictsActivity instance) {
    // Reuses BaseActivity_MembersInjector's static helpers, so base-field injection is written in
    // one place.
    BaseActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
    BaseActivity_MembersInjector.injectMTokenRegisterManager(instance, mTokenRegisterManagerProvider.get());
    injectHumanityViewModelFactory(instance, humanityViewModelFactoryProvider.get());
  }

  /**
   * The field is typed HumanityViewModelFactory and assigned directly, so it must stay non-private.
   */
  public static void injectHumanityViewModelFactory(LeaveConflictsActivity instance,
      HumanityViewModelFactory humanityViewModelFactory) {
    // Overwrites any earlier value; if it is called twice, the last factory stays in place.
    instance.humanityViewModelFactory = humanityViewModelFactory;
  }
}
