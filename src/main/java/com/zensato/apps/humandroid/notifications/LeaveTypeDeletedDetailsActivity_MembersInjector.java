/*
 * Fills a LeaveTypeDeletedDetailsActivity with the login presenter, the token register manager and
 * a HumanityViewModelFactory, each taken from a Provider passed to the constructor or to create.
 * injectMembers is the usual entry point. The static injectHumanityViewModelFactory lets a caller
 * that already holds a factory set that one field without a provider.
 */
package com.zensato.apps.humandroid.notifications;

import com.zensato.app.core.manager.TokenRegisterManager;
import com.zensato.apps.humandroid.activity.BaseActivity_MembersInjector;
import com.zensato.apps.humandroid.presenter.LoginPresenter;
import com.zensato.apps.humandroid.viewmodels.HumanityViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the two BaseActivity fields first, then the activity's own humanityViewModelFactory.
 */
public final class LeaveTypeDeletedDetailsActivity_MembersInjector
    implements MembersInjector<LeaveTypeDeletedDetailsActivity> {
  /**
   * The injector keeps providers, not their values, so dependencies are fetched at injection time
   * rather than at construction.
   */
  private final Provider<LoginPresenter> presenterProvider;

  private final Provider<TokenRegisterManager> mTokenRegisterManagerProvider;

  private final Provider<HumanityViewModelFactory> humanityViewModelFactoryProvider;

  public LeaveTypeDeletedDetailsActivity_MembersInjector(
      Provider<LoginPresenter> presenterProvider,
      Provider<TokenRegisterManager> mTokenRegisterManagerProvider,
      Provider<HumanityViewModelFactory> humanityViewModelFactoryProvider) {
    this.presenterProvider = presenterProvider;
    this.mTokenRegisterManagerProvider = mTokenRegisterManagerProvider;
    this.humanityViewModelFactoryProvider = humanityViewModelFactoryProvider;
  }

  /**
   * Static factory equivalent to the constructor; the returned injector holds the three providers
   * in the same order.
   */
  public static MembersInjector<LeaveTypeDeletedDetailsActivity> create(
      Provider<LoginPresenter> presenterProvider,
      Provider<TokenRegisterManager> mTokenRegisterManagerProvider,
      Provider<HumanityViewModelFactory> humanityViewModelFactoryProvider) {
    return new LeaveTypeDeletedDetailsActivity_MembersInjector(
        presenterProvider, mTokenRegisterManagerProvider, humanityViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(LeaveTypeDeletedDetailsActivity instance) {
    BaseActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
    BaseActivity_MembersInjector.injectMTokenRegisterManager(
        instance, mTokenRegisterManagerProvider.get());
    // Each injection asks the provider again. Whether the HumanityViewModelFactory is shared depends
    // on its scope.
    injectHumanityViewModelFactory(instance, humanityViewModelFactoryProvider.get());
  }

  /**
   * Plain field assignment with no check, so passing null leaves the activity without a factory.
   */
  public static void injectHumanityViewModelFactory(
      LeaveTypeDeletedDetailsActivity instance, HumanityViewModelFactory humanityViewModelFactory) {
    instance.humanityViewModelFactory = humanityViewModelFactory;
  }
}
