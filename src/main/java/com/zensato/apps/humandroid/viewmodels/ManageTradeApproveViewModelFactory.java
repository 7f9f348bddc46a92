package com.zensato.apps.humandroid.viewmodels;

import com.zensato.app.core.database.DatabaseManager;
import com.zensato.app.core.manager.ShiftSyncManager;
import com.zensato.app.core.manager.ShiftsManager;
import com.zensato.app.core.manager.TradeRequestManager;
import com.zensato.app.core.permissions.PermissionsManager;
import com.zensato.apps.humandroid.analytics.AnalyticsTracker;
import com.zensato.apps.humandroid.change_mediator.ChangeMediator;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Creates ManageTradeApproveViewModel objects from seven injected providers. The constructor and
 * the static create both just store the providers. get resolves each one once per call, in the
 * order trade requests, change mediator, shift sync, database, permissions, analytics, shifts, and
 * forwards them to newInstance, which calls the view model constructor. A change to that
 * constructor's parameter list has to be mirrored in newInstance and in get.
 */
public final class ManageTradeApproveViewModelFactory implements Factory<ManageTradeApproveViewModel> {
  /**
   * Held unresolved until get runs, so building the factory does not create the dependency.
   */
  public final Provider<TradeRequestManager> tradeRequestManagerProvider;

  public final Provider<ChangeMediator> changeMediatorProvider;

  public final Provider<ShiftSyncManager> shiftSyncManagerProvider;

  public final Provider<DatabaseManager> databaseProvider;

  public final Provider<PermissionsManager> permissionsProvider;

  public final Provider<AnalyticsTracker> analyticsProvider;

  public final Provider<ShiftsManager> shiftsManagerProvider;

  public ManageTradeApproveViewModelFactory(Provider<TradeRequestManager> tradeRequestManagerProvider,
      Provider<ChangeMediator> changeMediatorProvider, Provider<ShiftSyncManager> shiftSyncManagerProvider,
      Provider<DatabaseManager> databaseProvider,
      Provider<PermissionsManager> permissionsProvider, Provider<AnalyticsTracker> analyticsProvider,
      Provider<ShiftsManager> shiftsManagerProvider) {
    this.tradeRequestManagerProvider = tradeRequestManagerProvider;
    this.changeMediatorProvider = changeMediatorProvider;
    this.shiftSyncManagerProvider = shiftSyncManagerProvider;
    this.databaseProvider = databaseProvider;
    this.permissionsProvider = permissionsProvider;
    this.analyticsProvider = analyticsProvider;
    this.shiftsManagerProvider = shiftsManagerProvider;
  }

  @Override
  public ManageTradeApproveViewModel get() {
    // The provider order here is the positional order newInstance expects. A new view model is
    // built on every call, since nothing is kept between calls.
    return newInstance(tradeRequestManagerProvider.get(), changeMediatorProvider.get(), shiftSyncManagerProvider.get(), databaseProvider.get(), permissionsProvider.get(), analyticsProvider.get(), shiftsManagerProvider.get());
  }

  public static ManageTradeApproveViewModelFactory create(Provider<TradeRequestManager> tradeRequestManagerProvider,
      Provider<ChangeMediator> changeMediatorProvider, Provider<ShiftSyncManager> shiftSyncManagerProvider,
      Provider<DatabaseManager> databaseProvider,
      Provider<PermissionsManager> permissionsProvider, Provider<AnalyticsTracker> analyticsProvider,
      Provider<ShiftsManager> shiftsManagerProvider) {
    // Static twin of the constructor, with identical parameter order.
    return new ManageTradeApproveViewModelFactory(tradeRequestManagerProvider, changeMediatorProvider, shiftSyncManagerProvider, databaseProvider, permissionsProvider, analyticsProvider, shiftsManagerProvider);
  }

  public static ManageTradeApproveViewModel newInstance(TradeRequestManager tradeRequestManager,
      ChangeMediator changeMediator, ShiftSyncManager shiftSyncManager,
      DatabaseManager databaseManager, PermissionsManager permissionsManager,
      AnalyticsTracker analyticsTracker, ShiftsManager shiftsManager) {
    // Skips providers entirely, so callers must supply every dependency themselves.
    return new ManageTradeApproveViewModel(tradeRequestManager, changeMediator, shiftSyncManager, databaseManager, permissionsManager, analyticsTracker, shiftsManager);
  }
}
