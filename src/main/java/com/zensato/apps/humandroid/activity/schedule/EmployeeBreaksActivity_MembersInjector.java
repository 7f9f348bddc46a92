/*
 * Sets six dependency fields on an EmployeeBreaksActivity from providers fixed at construction.
 * injectMembers fills the two base-activity fields through the BaseActivity helpers. It then sets
 * the staff presenter, KtShiftsPresenter, shifts presenter and analytics reporter through this
 * class's static setters, in that order. Each provider is asked for exactly one value per
 * injection, and the providers are never replaced after construction.
 */
package com.zensato.apps.humandroid.activity.schedule;

import com.zensato.app.core.manager.TokenRegisterManager;
import com.zensato.apps.humandroid.activity.BaseActivity_MembersInjector;
import com.zensato.apps.humandroid.analytics.AnalyticsReporter;
import com.zensato.apps.humandroid.presenter.KtShiftsPresenter;
import com.zensato.apps.humandroid.presenter.LoginPresenter;
import com.zensato.apps.humandroid.presenter.ShiftsPresenter;
import com.zensato.apps.humandroid.presenter.StaffPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EmployeeBreaksActivity_MembersInjector implements MembersInjector<EmployeeBreaksActivity> {
  private final Provider<LoginPresenter> presenterProvider;

  private final Provider<TokenRegisterManager> mTokenRegisterManagerProvider;

  private final Provider<StaffPresenter> mStaffPresenterProvider;

  private final Provider<KtShiftsPresenter> ktShiftsPresenterProvider;

  private final Provider<ShiftsPresenter> mShiftsPresenterProvider;

  private final Provider<AnalyticsReporter> mAnalyticsReporterProvider;

  /**
   * Every parameter is a Provider with a different type argument, so passing two of them in
   * swapped order fails to compile instead of injecting the wrong object.
   */
  public EmployeeBreaksActivity_MembersInjector(
      Provider<LoginPresenter> presenterProvider,
      Provider<TokenRegisterManager> mTokenRegisterManagerProvider,
      Provider<StaffPresenter> mStaffPresenterProvider,
      Provider<KtShiftsPresenter> ktShiftsPresenterProvider,
      Provider<ShiftsPresenter> mShiftsPresenterProvider,
      Provider<AnalyticsReporter> mAnalyticsReporterProvider) {
    this.presenterProvider = presenterProvider;
    this.mTokenRegisterManagerProvider = mTokenRegisterManagerProvider;
    this.mStaffPresenterProvider = mStaffPresenterProvider;
    this.ktShiftsPresenterProvider = ktShiftsPresenterProvider;
    this.mShiftsPresenterProvider = mShiftsPresenterProvider;
    this.mAnalyticsReporterProvider = mAnalyticsReporterProvider;
  }

  /**
   * Static factory that builds the same injector as the constructor, typed as the MembersInjector
   * interface.
   */
  public static MembersInjector<EmployeeBreaksActivity> create(
      Provider<LoginPresenter> presenterProvider,
      Provider<TokenRegisterManager> mTokenRegisterManagerProvider,
      Provider<StaffPresenter> mStaffPresenterProvider,
      Provider<KtShiftsPresenter> ktShiftsPresenterProvider,
      Provider<ShiftsPresenter> mShiftsPresenterProvider,
      Provider<AnalyticsReporter> mAnalyticsReporterProvider) {
    return new EmployeeBreaksActivity_MembersInjector(presenterProvider, mTokenRegisterManagerProvider, mStaffPresenterProvider, ktShiftsPresenterProvider, mShiftsPresenterProvider, mAnalyticsReporterProvider);
  }

  @Override
  public void injectMembers(EmployeeBreaksActivity instance) {
    // Runs six get() calls in sequence. If one throws, the fields before it are already assigned
    // and the rest remain unset, so a failed injection can leave the activity partly filled.
    BaseActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
    BaseActivity_MembersInjector.injectMTokenRegisterManager(instance, mTokenRegisterManagerProvider.get());
    injectMStaffPresenter(instance, mStaffPresenterProvider.get());
    injectKtShiftsPresenter(instance, ktShiftsPresenterProvider.get());
    injectMShiftsPresenter(instance, mShiftsPresenterProvider.get());
    injectMAnalyticsReporter(instance, mAnalyticsReporterProvider.get());
  }

  /**
   * The static setters let a caller assign a ready instance without a provider. Each one writes
   * the field directly, so the field must stay non-private, and a null argument is stored without
   * any check.
   */
  public static void injectMStaffPresenter(EmployeeBreaksActivity instance,
      StaffPresenter mStaffPresenter) {
    instance.mStaffPresenter = mStaffPresenter;
  }

  public static void injectKtShiftsPresenter(EmployeeBreaksActivity instance,
      KtShiftsPresenter ktShiftsPresenter) {
    instance.ktShiftsPresenter = ktShiftsPresenter;
  }

  public static void injectMShiftsPresenter(EmployeeBreaksActivity instance,
      ShiftsPresenter mShiftsPresenter) {
    instance.mShiftsPresenter = mShiftsPresenter;
  }

  /**
   * Called last by injectMembers, so the analytics reporter is set only after all the presenters
   * have been assigned.
   */
  public static void injectMAnalyticsReporter(EmployeeBreaksActivity instance,
      AnalyticsReporter mAnalyticsReporter) {
    instance.mAnalyticsReporter = mAnalyticsReporter;
  }
}
