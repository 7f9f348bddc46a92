/*
 * Supplies SignUpCreateAccountFragment with a SalesPresenter and an AnalyticsReporter. The
 * constructor or create keeps the two providers. injectMembers takes one instance from each
 * provider on every call and writes it into the fragment's field through the static setters. Those
 * setters can also be used alone to set a single field.
 */
package com.zensato.apps.humandroid.fragment.signup;

import com.zensato.apps.humandroid.analytics.AnalyticsReporter;
import com.zensato.apps.humandroid.presenter.SalesPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignUpCreateAccountFragment_MembersInjector
    implements MembersInjector<SignUpCreateAccountFragment> {
  private final Provider<SalesPresenter> salesPresenterProvider;

  private final Provider<AnalyticsReporter> analyticsReporterProvider;

  public SignUpCreateAccountFragment_MembersInjector(
      Provider<SalesPresenter> salesPresenterProvider,
      Provider<AnalyticsReporter> analyticsReporterProvider) {
    this.salesPresenterProvider = salesPresenterProvider;
    this.analyticsReporterProvider = analyticsReporterProvider;
  }

  public static MembersInjector<SignUpCreateAccountFragment> create(
      Provider<SalesPresenter> salesPresenterProvider,
      Provider<AnalyticsReporter> analyticsReporterProvider) {
    return new SignUpCreateAccountFragment_MembersInjector(
        salesPresenterProvider, analyticsReporterProvider);
  }

  /**
   * The sales presenter is set before the analytics reporter, so if the first provider throws,
   * neither field changes.
   */
  @Override
  public void injectMembers(SignUpCreateAccountFragment instance) {
    injectSalesPresenter(instance, salesPresenterProvider.get());
    injectAnalyticsReporter(instance, analyticsReporterProvider.get());
  }

  /**
   * Assigns directly with no null check, so a null from the provider lands in the field as is.
   */
  public static void injectSalesPresenter(
      SignUpCreateAccountFragment instance, SalesPresenter salesPresenter) {
    instance.salesPresenter = salesPresenter;
  }

  public static void injectAnalyticsReporter(
      SignUpCreateAccountFragment instance, AnalyticsReporter analyticsReporter) {
    instance.analyticsReporter = analyticsReporter;
  }
}
