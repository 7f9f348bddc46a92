/*
 * Creates a TrainingPresenter by resolving four inputs on each get(): the DatabaseManager, a
 * TrainingManager, a FileManager and a ChangeMediator. These are passed to
 * PresenterModule.provideTrainingPresenter, which adds the application context and constructs a
 * new presenter. The factory stores only the module and the four providers.
 */
package com.zensato.apps.humandroid.modules;

import com.zensato.app.core.database.DatabaseManager;
import com.zensato.app.core.manager.FileManager;
import com.zensato.app.core.manager.TrainingManager;
import com.zensato.apps.humandroid.change_mediator.ChangeMediator;
import com.zensato.apps.humandroid.presenter.TrainingPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresenterModuleTrainingFactory implements Factory<TrainingPresenter> {
  public final PresenterModule module;

  public final javax.inject.Provider<DatabaseManager> databaseProvider;

  /**
   * Despite its generic name, this field supplies the TrainingManager.
   */
  public final javax.inject.Provider<TrainingManager> managerProvider;

  public final javax.inject.Provider<FileManager> fileManagerProvider;

  public final javax.inject.Provider<ChangeMediator> changeMediatorProvider;

  public PresenterModuleTrainingFactory(
      PresenterModule module,
      javax.inject.Provider<DatabaseManager> databaseProvider,
      javax.inject.Provider<TrainingManager> managerProvider,
      javax.inject.Provider<FileManager> fileManagerProvider,
      javax.inject.Provider<ChangeMediator> changeMediatorProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
    this.managerProvider = managerProvider;
    this.fileManagerProvider = fileManagerProvider;
    this.changeMediatorProvider = changeMediatorProvider;
  }

  @Override
  public TrainingPresenter get() {
    // The providers are asked left to right. If fileManagerProvider throws, changeMediatorProvider
    // is never asked and no presenter is built.
    return proxyProvide(module, databaseProvider.get(), managerProvider.get(), fileManagerProvider.get(), changeMediatorProvider.get());
  }

  public static PresenterModuleTrainingFactory create(
      PresenterModule module,
      javax.inject.Provider<DatabaseManager> databaseProvider,
      javax.inject.Provider<TrainingManager> managerProvider,
      javax.inject.Provider<FileManager> fileManagerProvider,
      javax.inject.Provider<ChangeMediator> changeMediatorProvider) {
    return new PresenterModuleTrainingFactory(module, databaseProvider, managerProvider, fileManagerProvider, changeMediatorProvider);
  }

  public static TrainingPresenter proxyProvide(
      PresenterModule instance,
      DatabaseManager databaseManager,
      TrainingManager trainingManager,
      FileManager fileManager,
      ChangeMediator changeMediator) {
    // Parameter order matches provideTrainingPresenter exactly. A null result would turn into a
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideTrainingPresenter(databaseManager, trainingManager, fileManager, changeMediator));
  }
}
