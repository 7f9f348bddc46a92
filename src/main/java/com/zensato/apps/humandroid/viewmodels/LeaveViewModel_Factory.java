/*
 * Builds a LeaveViewModel from a persistence provider and a leave manager provider. get delegates
 * to provideInstance, which resolves both providers. newLeaveViewModel takes values that are
 * already resolved.
 */
package com.zensato.apps.humandroid.viewmodels;

import com.zensato.app.core.database.AppPersistence;
import com.zensato.app.core.manager.LeaveManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LeaveViewModel_Factory implements Factory<LeaveViewModel> {
  private final Provider<AppPersistence> persistenceProvider;

  private final Provider<LeaveManager> leaveManagerProvider;

  public LeaveViewModel_Factory(
      Provider<AppPersistence> persistenceProvider,
      Provider<LeaveManager> leaveManagerProvider) {
    this.persistenceProvider = persistenceProvider;
    this.leaveManagerProvider = leaveManagerProvider;
  }

  @Override
  public LeaveViewModel get() {
    return provideInstance(persistenceProvider, leaveManagerProvider);
  }

  public static LeaveViewModel provideInstance(
      Provider<AppPersistence> persistenceProvider,
      Provider<LeaveManager> leaveManagerProvider) {
    // The persistence provider is called before the leave manager provider. If persistence throws,
    // the leave manager is never requested.
    return new LeaveViewModel(persistenceProvider.get(), leaveManagerProvider.get());
  }

  public static LeaveViewModel_Factory create(
      Provider<AppPersistence> persistenceProvider,
      Provider<LeaveManager> leaveManagerProvider) {
    return new LeaveViewModel_Factory(persistenceProvider, leaveManagerProvider);
  }

  /**
   * Skips the providers completely, so the caller supplies instances it already holds.
   */
  public static LeaveViewModel newLeaveViewModel(
      AppPersistence persistence, LeaveManager leaveManager) {
    return new LeaveViewModel(persistence, leaveManager);
  }
}
