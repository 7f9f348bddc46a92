/*
 * Fills the presenter and analyticsReporter fields of a LoginFragment from two Dagger providers.
 * Each time injectMembers runs, it asks each provider for a value, presenter first. It assigns the
 * values through the static inject methods, which can also be called on their own with an instance
 * already in hand.
 */
package com.zensato.apps.humandroid.fragment;

import com.zensato.apps.humandroid.analytics.AnalyticsReporter;
import com.zensato.apps.humandroid.presenter.LoginPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginFragment_MembersInjector implements MembersInjector<LoginFragment> {
  private final Provider<LoginPresenter> presenterProvider;

  private final Provider<AnalyticsReporter> analyticsReporterProvider;

  public LoginFragment_MembersInjector(
      Provider<LoginPresenter> presenterProvider,
      Provider<AnalyticsReporter> analyticsReporterProvider) {
    this.presenterProvider = presenterProvider;
    this.analyticsReporterProvider = analyticsReporterProvider;
  }

  public static MembersInjector<LoginFragment> create(
      Provider<LoginPresenter> presenterProvider,
      Provider<AnalyticsReporter> analyticsReporterProvider) {
    return new LoginFragment_MembersInjector(presenterProvider, analyticsReporterProvider);
  }

  @Override
  public void injectMembers(LoginFragment instance) {
    injectPresenter(instance, presenterProvider.get());
    injectAnalyticsReporter(instance, analyticsReporterProvider.get());
  }

  public static void injectPresenter(LoginFragment instance, LoginPresenter presenter) {
    // Assigns the field directly, so that field must be visible within this package.
    instance.presenter = presenter;
  }

  public static void injectAnalyticsReporter(LoginFragment instance,
      AnalyticsReporter analyticsReporter) {
    instance.analyticsReporter = analyticsReporter;
  }
}
