/*
 * Fills the three dependency fields of a TrialExpiredFragment: the providers given at
 * construction, directly or through create, are each asked for one value per injectMembers call,
 * and static setters write the values into the fragment's fields. The setters can also be used
 * alone, and they need the fragment's fields to be visible to this package.
 */
package com.zensato.apps.humandroid.fragment;

import com.zensato.app.core.manager.TokenRegisterManager;
import com.zensato.apps.humandroid.analytics.AnalyticsReporter;
import com.zensato.apps.humandroid.presenter.LoginPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TrialExpiredFragment_MembersInjector
    implements MembersInjector<TrialExpiredFragment> {
  /**
   * Providers, not values, are kept, so each injection calls get() again and any sharing of
   * instances depends on the provider.
   */
  private final Provider<LoginPresenter> mLoginPresenterProvider;

  private final Provider<TokenRegisterManager> mTokenRegisterManagerProvider;

  private final Provider<AnalyticsReporter> mAnalyticsReporterProvider;

  public TrialExpiredFragment_MembersInjector(Provider<LoginPresenter> mLoginPresenterProvider,
      Provider<TokenRegisterManager> mTokenRegisterManagerProvider,
      Provider<AnalyticsReporter> mAnalyticsReporterProvider) {
    this.mLoginPresenterProvider = mLoginPresenterProvider;
    this.mTokenRegisterManagerProvider = mTokenRegisterManagerProvider;
    this.mAnalyticsReporterProvider = mAnalyticsReporterProvider;
  }

  /**
   * Static factory that only forwards its three arguments, in the same order, to the constructor.
   */
  public static MembersInjector<TrialExpiredFragment> create(
      Provider<LoginPresenter> mLoginPresenterProvider,
      Provider<TokenRegisterManager> mTokenRegisterManagerProvider,
      Provider<AnalyticsReporter> mAnalyticsReporterProvider) {
    return new TrialExpiredFragment_MembersInjector(
        mLoginPresenterProvider, mTokenRegisterManagerProvider, mAnalyticsReporterProvider);
  }

  @Override
  public void injectMembers(TrialExpiredFragment instance) {
    // Injection order is login presenter, token manager, then analytics; a failing get() leaves
    // the earlier fields set and the later ones unchanged.
    injectMLoginPresenter(instance, mLoginPresenterProvider.get());
    injectMTokenRegisterManager(instance, mTokenRegisterManagerProvider.get());
    injectMAnalyticsReporter(instance, mAnalyticsReporterProvider.get());
  }

  /**
   * Direct field write with no null check; a null value is stored as given.
   */
  public static void injectMLoginPresenter(
      TrialExpiredFragment instance, LoginPresenter mLoginPresenter) {
    instance.mLoginPresenter = mLoginPresenter;
  }

  public static void injectMTokenRegisterManager(
      TrialExpiredFragment instance, TokenRegisterManager mTokenRegisterManager) {
    instance.mTokenRegisterManager = mTokenRegisterManager;
  }

  public static void injectMAnalyticsReporter(
      TrialExpiredFragment instance, AnalyticsReporter mAnalyticsReporter) {
    instance.mAnalyticsReporter = mAnalyticsReporter;
  }
}
