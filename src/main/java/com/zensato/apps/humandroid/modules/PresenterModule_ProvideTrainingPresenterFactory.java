/*
 * Supplies a TrainingPresenter by resolving app persistence, a training manager and a file manager
 * and passing them to PresenterModule.provideTrainingPresenter. get() delegates to
 * provideInstance, which resolves the providers in parameter order, and then to
 * proxyProvideTrainingPresenter, which calls the module and throws on null. No instance is kept
 * here, so each get() repeats the whole path.
 */
package com.zensato.apps.humandroid.modules;

import com.zensato.app.core.database.AppPersistence;
import com.zensato.app.core.manager.FileManager;
import com.zensato.app.core.manager.TrainingManager;
import com.zensato.apps.humandroid.presenter.TrainingPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvideTrainingPresenterFactory
    implements Factory<TrainingPresenter> {
  private final PresenterModule module;

  private final Provider<AppPersistence> appPersistenceProvider;

  private final Provider<TrainingManager> trainingManagerProvider;

  private final Provider<FileManager> fileManagerProvider;

  /**
   * Providers are stored unchecked and unresolved; nothing is built until get().
   */
  public PresenterModule_ProvideTrainingPresenterFactory(
      PresenterModule module,
      Provider<AppPersistence> appPersistenceProvider,
      Provider<TrainingManager> trainingManagerProvider,
      Provider<FileManager> fileManagerProvider) {
    this.module = module;
    this.appPersistenceProvider = appPersistenceProvider;
    this.trainingManagerProvider = trainingManagerProvider;
    this.fileManagerProvider = fileManagerProvider;
  }

  @Override
  public TrainingPresenter get() {
    return provideInstance(
        module, appPersistenceProvider, trainingManagerProvider, fileManagerProvider);
  }

  public static TrainingPresenter provideInstance(
      PresenterModule module,
      Provider<AppPersistence> appPersistenceProvider,
      Provider<TrainingManager> trainingManagerProvider,
      Provider<FileManager> fileManagerProvider) {
    // Each provider is queried once per call. An exception from one skips the remaining providers
    // and the module.
    return proxyProvideTrainingPresenter(
        module,
        appPersistenceProvider.get(),
        trainingManagerProvider.get(),
        fileManagerProvider.get());
  }

  /**
   * Equivalent to the constructor; no provider is resolved here.
   */
  public static PresenterModule_ProvideTrainingPresenterFactory create(
      PresenterModule module,
      Provider<AppPersistence> appPersistenceProvider,
      Provider<TrainingManager> trainingManagerProvider,
      Provider<FileManager> fileManagerProvider) {
    return new PresenterModule_ProvideTrainingPresenterFactory(
        module, appPersistenceProvider, trainingManagerProvider, fileManagerProvider);
  }

  public static TrainingPresenter proxyProvideTrainingPresenter(
      PresenterModule instance,
      AppPersistence appPersistence,
      TrainingManager trainingManager,
      FileManager fileManager) {
    // Turns a null result from the module into a NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.provideTrainingPresenter(appPersistence, trainingManager, fileManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
