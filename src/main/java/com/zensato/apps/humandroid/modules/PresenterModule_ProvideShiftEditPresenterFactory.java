/*
 * Builds a ShiftEditPresenter from five dependencies, a DatabaseManager, CreateShiftManager,
 * ShiftsManager, TaskManager and StaffManager, each resolved from its own provider and passed to
 * PresenterModule.provideShiftEditPresenter. get() delegates to the static provideInstance with
 * the stored fields; that method resolves every provider and passes the values to
 * proxyProvideShiftEditPresenter, which calls the module and refuses a null return. Since nothing
 * is cached, each get() resolves all five providers again and obtains a new result from the
 * module.
 */
package com.zensato.apps.humandroid.modules;

import com.zensato.app.core.database.DatabaseManager;
import com.zensato.app.core.manager.CreateShiftManager;
import com.zensato.app.core.manager.ShiftsManager;
import com.zensato.app.core.manager.StaffManager;
import com.zensato.app.core.manager.TaskManager;
import com.zensato.apps.humandroid.presenter.ShiftEditPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvideShiftEditPresenterFactory implements Factory<ShiftEditPresenter> {
  private final PresenterModule module;

  private final Provider<DatabaseManager> appPersistenceProvider;

  /**
   * Provides the CreateShiftManager, passed to the module as createManager, second after the
   * database.
   */
  private final Provider<CreateShiftManager> createManagerProvider;

  private final Provider<ShiftsManager> shiftsManagerProvider;

  private final Provider<TaskManager> taskManagerProvider;

  private final Provider<StaffManager> staffManagerProvider;

  public PresenterModule_ProvideShiftEditPresenterFactory(PresenterModule module,
      Provider<DatabaseManager> appPersistenceProvider,
      Provider<CreateShiftManager> createManagerProvider,
      Provider<ShiftsManager> shiftsManagerProvider,
      Provider<TaskManager> taskManagerProvider,
      Provider<StaffManager> staffManagerProvider) {
    this.module = module;
    this.appPersistenceProvider = appPersistenceProvider;
    this.createManagerProvider = createManagerProvider;
    this.shiftsManagerProvider = shiftsManagerProvider;
    this.taskManagerProvider = taskManagerProvider;
    this.staffManagerProvider = staffManagerProvider;
  }

  @Override
  public ShiftEditPresenter get() {
    // Routes through the static method so the instance and static paths build the presenter
    // identically.
    return provideInstance(module, appPersistenceProvider, createManagerProvider, shiftsManagerProvider, taskManagerProvider, staffManagerProvider);
  }

  public static ShiftEditPresenter provideInstance(PresenterModule module, Provider<DatabaseManager> appPersistenceProvider, Provider<CreateShiftManager> createManagerProvider, Provider<ShiftsManager> shiftsManagerProvider, Provider<TaskManager> taskManagerProvider, Provider<StaffManager> staffManagerProvider) {
    // Arguments are evaluated left to right, so the database provider runs first and the staff
    // provider last; a throw from, say, the shifts provider means the task and staff providers are
    // never called and the module is not reached.
    return proxyProvideShiftEditPresenter(module, appPersistenceProvider.get(), createManagerProvider.get(), shiftsManagerProvider.get(), taskManagerProvider.get(), staffManagerProvider.get());
  }

  public static PresenterModule_ProvideShiftEditPresenterFactory create(PresenterModule module, Provider<DatabaseManager> appPersistenceProvider, Provider<CreateShiftManager> createManagerProvider, Provider<ShiftsManager> shiftsManagerProvider, Provider<TaskManager> taskManagerProvider, Provider<StaffManager> staffManagerProvider) {
    // Construction only stores the six arguments; a provider that cannot supply its value fails on
    // the first get(), not here.
    return new PresenterModule_ProvideShiftEditPresenterFactory(module, appPersistenceProvider, createManagerProvider, shiftsManagerProvider, taskManagerProvider, staffManagerProvider);
  }

  public static ShiftEditPresenter proxyProvideShiftEditPresenter(PresenterModule instance, DatabaseManager appPersistence, CreateShiftManager createManager, ShiftsManager shiftsManager, TaskManager taskManager, StaffManager staffManager) {
    // If provideShiftEditPresenter returns null, checkNotNull throws a NullPointerException with
    // this message rather than letting a null presenter reach the caller.
    return Preconditions.checkNotNull(instance.provideShiftEditPresenter(appPersistence, createManager, shiftsManager, taskManager, staffManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
