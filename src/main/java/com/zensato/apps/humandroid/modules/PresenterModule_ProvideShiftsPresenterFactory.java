/*
 * Builds a ShiftsPresenter by resolving eight dependency providers and passing the results to
 * PresenterModule.provideShiftsPresenter. get() hands the module and providers to provideInstance,
 * which resolves each provider and calls proxyProvideShiftsPresenter, which invokes the module
 * method and rejects a null result. Nothing is cached here, so every get() resolves all eight
 * providers and calls the module method again; whether instances are shared is up to the module
 * and the providers passed in.
 */
package com.zensato.apps.humandroid.modules;

import com.zensato.app.core.database.AppPersistence;
import com.zensato.app.core.manager.CreateShiftManager;
import com.zensato.app.core.manager.DTRManager;
import com.zensato.app.core.manager.LocationManager;
import com.zensato.app.core.manager.PreferencesManager;
import com.zensato.app.core.manager.ShiftsManager;
import com.zensato.app.core.manager.StaffManager;
import com.zensato.app.core.manager.TaskManager;
import com.zensato.apps.humandroid.presenter.ShiftsPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvideShiftsPresenterFactory
    implements Factory<ShiftsPresenter> {
  /**
   * Module whose provideShiftsPresenter method does the actual construction; it is called on every
   * get().
   */
  private final PresenterModule module;

  /**
   * The providers are kept unresolved, so each dependency is looked up only when get() runs, not
   * when the factory is built.
   */
  private final Provider<AppPersistence> appPersistenceProvider;

  private final Provider<ShiftsManager> shiftsManagerProvider;

  private final Provider<StaffManager> staffManagerProvider;

  private final Provider<PreferencesManager> preferencesManagerProvider;

  private final Provider<LocationManager> locationManagerProvider;

  private final Provider<TaskManager> taskManagerProvider;

  private final Provider<CreateShiftManager> createManagerProvider;

  private final Provider<DTRManager> dtrManagerProvider;

  /**
   * Stores the arguments without null checks. A null module or provider only shows up as a
   * NullPointerException on the first get().
   */
  public PresenterModule_ProvideShiftsPresenterFactory(
      PresenterModule module,
      Provider<AppPersistence> appPersistenceProvider,
      Provider<ShiftsManager> shiftsManagerProvider,
      Provider<StaffManager> staffManagerProvider,
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<TaskManager> taskManagerProvider,
      Provider<CreateShiftManager> createManagerProvider,
      Provider<DTRManager> dtrManagerProvider) {
    this.module = module;
    this.appPersistenceProvider = appPersistenceProvider;
    this.shiftsManagerProvider = shiftsManagerProvider;
    this.staffManagerProvider = staffManagerProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
    this.locationManagerProvider = locationManagerProvider;
    this.taskManagerProvider = taskManagerProvider;
    this.createManagerProvider = createManagerProvider;
    this.dtrManagerProvider = dtrManagerProvider;
  }

  @Override
  public ShiftsPresenter get() {
    return provideInstance(
        module,
        appPersistenceProvider,
        shiftsManagerProvider,
        staffManagerProvider,
        preferencesManagerProvider,
        locationManagerProvider,
        taskManagerProvider,
        createManagerProvider,
        dtrManagerProvider);
  }

  /**
   * Static, so a caller holding the same providers can build a presenter without a factory
   * instance. It resolves each provider exactly once per call.
   */
  public static ShiftsPresenter provideInstance(
      PresenterModule module,
      Provider<AppPersistence> appPersistenceProvider,
      Provider<ShiftsManager> shiftsManagerProvider,
      Provider<StaffManager> staffManagerProvider,
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<TaskManager> taskManagerProvider,
      Provider<CreateShiftManager> createManagerProvider,
      Provider<DTRManager> dtrManagerProvider) {
    // Arguments are evaluated left to right, so providers are queried in parameter order, app
    // persistence first and DTR manager last. If any get() throws, the later providers and the
    // module method are not reached.
    return proxyProvideShiftsPresenter(
        module,
        appPersistenceProvider.get(),
        shiftsManagerProvider.get(),
        staffManagerProvider.get(),
        preferencesManagerProvider.get(),
        locationManagerProvider.get(),
        taskManagerProvider.get(),
        createManagerProvider.get(),
        dtrManagerProvider.get());
  }

  /**
   * Equivalent to the constructor; it does not resolve any provider.
   */
  public static PresenterModule_ProvideShiftsPresenterFactory create(
      PresenterModule module,
      Provider<AppPersistence> appPersistenceProvider,
      Provider<ShiftsManager> shiftsManagerProvider,
      Provider<StaffManager> staffManagerProvider,
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<TaskManager> taskManagerProvider,
      Provider<CreateShiftManager> createManagerProvider,
      Provider<DTRManager> dtrManagerProvider) {
    return new PresenterModule_ProvideShiftsPresenterFactory(
        module,
        appPersistenceProvider,
        shiftsManagerProvider,
        staffManagerProvider,
        preferencesManagerProvider,
        locationManagerProvider,
        taskManagerProvider,
        createManagerProvider,
        dtrManagerProvider);
  }

  /**
   * Takes already-resolved dependencies, so a caller that holds the instances rather than
   * providers can call it directly.
   */
  public static ShiftsPresenter proxyProvideShiftsPresenter(
      PresenterModule instance,
      AppPersistence appPersistence,
      ShiftsManager shiftsManager,
      StaffManager staffManager,
      PreferencesManager preferencesManager,
      LocationManager locationManager,
      TaskManager taskManager,
      CreateShiftManager createShiftManager,
      DTRManager dtrManager) {
    // A null from the module becomes a NullPointerException with this message, so a null presenter
    // never reaches the caller.
    return Preconditions.checkNotNull(
        instance.provideShiftsPresenter(
            appPersistence,
            shiftsManager,
            staffManager,
            preferencesManager,
            locationManager,
            taskManager,
            createShiftManager,
            dtrManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
