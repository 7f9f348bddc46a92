/*
 * Supplies a TimeClockPresenter built by PresenterModule.provideTimeClockPresenter from app
 * persistence, a time clock manager and three other presenters: position, staff and location.
 * get() calls provideInstance, which resolves all five providers, and then
 * proxyProvideTimeClockPresenter, which invokes the module and throws on a null result. The other
 * presenters arrive through providers, so each get() asks those providers again. Whether this
 * presenter shares presenter instances with other users depends on how those providers are bound.
 */
package com.zensato.apps.humandroid.modules;

import com.zensato.app.core.database.AppPersistence;
import com.zensato.app.core.manager.TimeClockManager;
import com.zensato.apps.humandroid.presenter.LocationPresenter;
import com.zensato.apps.humandroid.presenter.PositionPresenter;
import com.zensato.apps.humandroid.presenter.StaffPresenter;
import com.zensato.apps.humandroid.presenter.TimeClockPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvideTimeClockPresenterFactory
    implements Factory<TimeClockPresenter> {
  private final PresenterModule module;

  private final Provider<AppPersistence> appPersistenceProvider;

  private final Provider<TimeClockManager> timeClockManagerProvider;

  /**
   * Presenter dependencies are injected as providers like the managers, so they are not obtained
   * until this factory's get() runs.
   */
  private final Provider<PositionPresenter> positionPresenterProvider;

  private final Provider<StaffPresenter> staffPresenterProvider;

  private final Provider<LocationPresenter> locationPresenterProvider;

  /**
   * Arguments are stored as given; a null surfaces as a NullPointerException on get().
   */
  public PresenterModule_ProvideTimeClockPresenterFactory(
      PresenterModule module,
      Provider<AppPersistence> appPersistenceProvider,
      Provider<TimeClockManager> timeClockManagerProvider,
      Provider<PositionPresenter> positionPresenterProvider,
      Provider<StaffPresenter> staffPresenterProvider,
      Provider<LocationPresenter> locationPresenterProvider) {
    this.module = module;
    this.appPersistenceProvider = appPersistenceProvider;
    this.timeClockManagerProvider = timeClockManagerProvider;
    this.positionPresenterProvider = positionPresenterProvider;
    this.staffPresenterProvider = staffPresenterProvider;
    this.locationPresenterProvider = locationPresenterProvider;
  }

  @Override
  public TimeClockPresenter get() {
    return provideInstance(
        module,
        appPersistenceProvider,
        timeClockManagerProvider,
        positionPresenterProvider,
        staffPresenterProvider,
        locationPresenterProvider);
  }

  public static TimeClockPresenter provideInstance(
      PresenterModule module,
      Provider<AppPersistence> appPersistenceProvider,
      Provider<TimeClockManager> timeClockManagerProvider,
      Provider<PositionPresenter> positionPresenterProvider,
      Provider<StaffPresenter> staffPresenterProvider,
      Provider<LocationPresenter> locationPresenterProvider) {
    // Providers are resolved in parameter order, persistence first and location presenter last. If
    // obtaining one dependency throws, the providers after it and the module method are skipped.
    return proxyProvideTimeClockPresenter(
        module,
        appPersistenceProvider.get(),
        timeClockManagerProvider.get(),
        positionPresenterProvider.get(),
        staffPresenterProvider.get(),
        locationPresenterProvider.get());
  }

  /**
   * Builds the factory without resolving any provider.
   */
  public static PresenterModule_ProvideTimeClockPresenterFactory create(
      PresenterModule module,
      Provider<AppPersistence> appPersistenceProvider,
      Provider<TimeClockManager> timeClockManagerProvider,
      Provider<PositionPresenter> positionPresenterProvider,
      Provider<StaffPresenter> staffPresenterProvider,
      Provider<LocationPresenter> locationPresenterProvider) {
    return new PresenterModule_ProvideTimeClockPresenterFactory(
        module,
        appPersistenceProvider,
        timeClockManagerProvider,
        positionPresenterProvider,
        staffPresenterProvider,
        locationPresenterProvider);
  }

  /**
   * Entry point for callers that already hold the five instances.
   */
  public static TimeClockPresenter proxyProvideTimeClockPresenter(
      PresenterModule instance,
      AppPersistence appPersistence,
      TimeClockManager timeClockManager,
      PositionPresenter positionPresenter,
      StaffPresenter staffPresenter,
      LocationPresenter locationPresenter) {
    // Rejects a null from the module with a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        instance.provideTimeClockPresenter(
            appPersistence,
            timeClockManager,
            positionPresenter,
            staffPresenter,
            locationPresenter),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
