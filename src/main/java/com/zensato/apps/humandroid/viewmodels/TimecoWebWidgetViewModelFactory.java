package com.zensato.apps.humandroid.viewmodels;

import com.zensato.app.core.manager.TimecoRepository;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Creates TimecoWebWidgetViewModel instances from one TimecoRepository provider. get resolves the
 * provider on each call and passes the repository to newInstance, which calls the constructor.
 * create mirrors the constructor.
 */
public final class TimecoWebWidgetViewModelFactory implements Factory<TimecoWebWidgetViewModel> {
  public final Provider<TimecoRepository> timecoRepositoryProvider;

  public TimecoWebWidgetViewModelFactory(Provider<TimecoRepository> timecoRepositoryProvider) {
    this.timecoRepositoryProvider = timecoRepositoryProvider;
  }

  @Override
  public TimecoWebWidgetViewModel get() {
    // Builds a new view model on every call.
    return newInstance(timecoRepositoryProvider.get());
  }

  public static TimecoWebWidgetViewModelFactory create(Provider<TimecoRepository> timecoRepositoryProvider) {
    return new TimecoWebWidgetViewModelFactory(timecoRepositoryProvider);
  }

  public static TimecoWebWidgetViewModel newInstance(TimecoRepository timecoManager) {
    return new TimecoWebWidgetViewModel(timecoManager);
  }
}
