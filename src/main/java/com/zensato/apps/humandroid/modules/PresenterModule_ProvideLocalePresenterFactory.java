/*
 * Dagger factory for the LocalePresenter that PresenterModule builds from an AnalyticsTracker, an
 * EmployeeManager and a ChangeMediator. The constructor and create only store the module and the
 * three providers, and nothing is resolved until get(). get() pulls all three values and passes
 * them through the static provideLocalePresenter helper, which also accepts ready instances. A
 * null from the module is turned into an exception.
 */
package com.zensato.apps.humandroid.modules;

import com.zensato.app.core.manager.EmployeeManager;
import com.zensato.apps.humandroid.analytics.AnalyticsTracker;
import com.zensato.apps.humandroid.change_mediator.ChangeMediator;
import com.zensato.apps.humandroid.presenter.LocalePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies LocalePresenter from PresenterModule; each get() asks the module for a new one.
 */
public final class PresenterModule_ProvideLocalePresenterFactory implements Factory<LocalePresenter> {
  private final PresenterModule module;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<EmployeeManager> employeeManagerProvider;

  private final Provider<ChangeMediator> changeMediatorProvider;

  public PresenterModule_ProvideLocalePresenterFactory(PresenterModule module,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<EmployeeManager> employeeManagerProvider,
      Provider<ChangeMediator> changeMediatorProvider) {
    this.module = module;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.employeeManagerProvider = employeeManagerProvider;
    this.changeMediatorProvider = changeMediatorProvider;
  }

  @Override
  public LocalePresenter get() {
    // The providers are read in the order of the module method's parameters. A new parameter there
    // needs a matching field, constructor argument, create argument and helper argument here.
    return provideLocalePresenter(module, analyticsTrackerProvider.get(), employeeManagerProvider.get(), changeMediatorProvider.get());
  }

  public static PresenterModule_ProvideLocalePresenterFactory create(PresenterModule module,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<EmployeeManager> employeeManagerProvider,
      Provider<ChangeMediator> changeMediatorProvider) {
    return new PresenterModule_ProvideLocalePresenterFactory(module, analyticsTrackerProvider, employeeManagerProvider, changeMediatorProvider);
  }

  public static LocalePresenter provideLocalePresenter(PresenterModule instance,
      AnalyticsTracker analyticsTracker, EmployeeManager employeeManager,
      ChangeMediator changeMediator) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideLocalePresenter(analyticsTracker, employeeManager, changeMediator));
  }
}
