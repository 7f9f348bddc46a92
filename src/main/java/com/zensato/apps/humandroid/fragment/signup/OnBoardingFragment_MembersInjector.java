/*
 * Fills OnBoardingFragment's three injected fields from providers. The constructor, or create,
 * keeps one Provider per dependency. injectMembers calls get() on each one and hands the result to
 * a static setter that writes the field directly. The setters can also be called alone to set one
 * field. Nothing is cached here, so every injectMembers call receives whatever the providers
 * return at that moment.
 */
package com.zensato.apps.humandroid.fragment.signup;

import com.zensato.apps.humandroid.analytics.AnalyticsReporter;
import com.zensato.apps.humandroid.presenter.PositionPresenter;
import com.zensato.apps.humandroid.presenter.PreferencesPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OnBoardingFragment_MembersInjector
    implements MembersInjector<OnBoardingFragment> {
  private final Provider<PreferencesPresenter> mPreferencesPresenterProvider;

  private final Provider<PositionPresenter> mPositionPresenterProvider;

  private final Provider<AnalyticsReporter> analyticsReporterProvider;

  public OnBoardingFragment_MembersInjector(
      Provider<PreferencesPresenter> mPreferencesPresenterProvider,
      Provider<PositionPresenter> mPositionPresenterProvider,
      Provider<AnalyticsReporter> analyticsReporterProvider) {
    this.mPreferencesPresenterProvider = mPreferencesPresenterProvider;
    this.mPositionPresenterProvider = mPositionPresenterProvider;
    this.analyticsReporterProvider = analyticsReporterProvider;
  }

  public static MembersInjector<OnBoardingFragment> create(
      Provider<PreferencesPresenter> mPreferencesPresenterProvider,
      Provider<PositionPresenter> mPositionPresenterProvider,
      Provider<AnalyticsReporter> analyticsReporterProvider) {
    return new OnBoardingFragment_MembersInjector(
        mPreferencesPresenterProvider, mPositionPresenterProvider, analyticsReporterProvider);
  }

  /**
   * Fields are set in the order preferences presenter, position presenter, analytics reporter. A
   * provider that throws leaves the later fields unset.
   */
  @Override
  public void injectMembers(OnBoardingFragment instance) {
    injectMPreferencesPresenter(instance, mPreferencesPresenterProvider.get());
    injectMPositionPresenter(instance, mPositionPresenterProvider.get());
    injectAnalyticsReporter(instance, analyticsReporterProvider.get());
  }

  /**
   * Assigns the field directly with no null check, which requires the field to be non-private.
   */
  public static void injectMPreferencesPresenter(
      OnBoardingFragment instance, PreferencesPresenter mPreferencesPresenter) {
    instance.mPreferencesPresenter = mPreferencesPresenter;
  }

  public static void injectMPositionPresenter(
      OnBoardingFragment instance, PositionPresenter mPositionPresenter) {
    instance.mPositionPresenter = mPositionPresenter;
  }

  public static void injectAnalyticsReporter(
      OnBoardingFragment instance, AnalyticsReporter analyticsReporter) {
    instance.analyticsReporter = analyticsReporter;
  }
}
