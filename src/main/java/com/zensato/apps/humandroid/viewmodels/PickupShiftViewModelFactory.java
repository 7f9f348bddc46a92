package com.zensato.apps.humandroid.viewmodels;

import com.zensato.app.core.database.DatabaseManager;
import com.zensato.app.core.manager.ShiftsManager;
import com.zensato.app.core.manager.TradeManager;
import com.zensato.app.core.permissions.PermissionsManager;
import com.zensato.apps.humandroid.analytics.AnalyticsTracker;
import com.zensato.apps.humandroid.presenter.ShiftsPresenter;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Produces PickupShiftViewModel instances from six providers. The constructor and create only
 * store them. get pulls one value from each provider in order: database, shifts manager, trade
 * manager, shifts presenter, analytics, permissions. It then passes them to newInstance, which
 * calls the view model constructor. Every get call creates a new view model.
 */
public final class PickupShiftViewModelFactory implements Factory<PickupShiftViewModel> {
  /**
   * Providers defer creation of each dependency until get is called.
   */
  public final Provider<DatabaseManager> databaseProvider;

  public final Provider<ShiftsManager> shiftsManagerProvider;

  /**
   * Supplies the TradeManager given as the third constructor argument.
   */
  public final Provider<TradeManager> tradeManagerProvider;

  public final Provider<ShiftsPresenter> shiftsPresenterProvider;

  public final Provider<AnalyticsTracker> analyticsProvider;

  public final Provider<PermissionsManager> permissionsProvider;

  public PickupShiftViewModelFactory(Provider<DatabaseManager> databaseProvider,
      Provider<ShiftsManager> shiftsManagerProvider, Provider<TradeManager> tradeManagerProvider,
      Provider<ShiftsPresenter> shiftsPresenterProvider, Provider<AnalyticsTracker> analyticsProvider,
      Provider<PermissionsManager> permissionsProvider) {
    this.databaseProvider = databaseProvider;
    this.shiftsManagerProvider = shiftsManagerProvider;
    this.tradeManagerProvider = tradeManagerProvider;
    this.shiftsPresenterProvider = shiftsPresenterProvider;
    this.analyticsProvider = analyticsProvider;
    this.permissionsProvider = permissionsProvider;
  }

  @Override
  public PickupShiftViewModel get() {
    // Order matches newInstance position by position. A provider exception stops the call before
    // any view model exists.
    return newInstance(databaseProvider.get(), shiftsManagerProvider.get(), tradeManagerProvider.get(), shiftsPresenterProvider.get(), analyticsProvider.get(), permissionsProvider.get());
  }

  public static PickupShiftViewModelFactory create(Provider<DatabaseManager> databaseProvider,
      Provider<ShiftsManager> shiftsManagerProvider, Provider<TradeManager> tradeManagerProvider,
      Provider<ShiftsPresenter> shiftsPresenterProvider, Provider<AnalyticsTracker> analyticsProvider,
      Provider<PermissionsManager> permissionsProvider) {
    // Static alternative to the constructor, with the same parameter order.
    return new PickupShiftViewModelFactory(databaseProvider, shiftsManagerProvider, tradeManagerProvider, shiftsPresenterProvider, analyticsProvider, permissionsProvider);
  }

  public static PickupShiftViewModel newInstance(DatabaseManager databaseManager,
      ShiftsManager shiftsManager, TradeManager tradeManager, ShiftsPresenter shiftsPresenter,
      AnalyticsTracker analyticsTracker, PermissionsManager permissionsManager) {
    // Builds the view model from dependencies the caller already holds.
    return new PickupShiftViewModel(databaseManager, shiftsManager, tradeManager, shiftsPresenter, analyticsTracker, permissionsManager);
  }
}
