/*
 * Supplies ClairViewModel instances for Dagger from three providers: a ClairManager, an
 * AccountManager and a ChangeMediator. The constructor and create only store them. Each get call
 * resolves all three and passes them in that order to newInstance, which calls the ClairViewModel
 * constructor.
 */
package com.zensato.apps.humandroid.viewmodels.clair;

import com.zensato.app.core.manager.AccountManager;
import com.zensato.app.core.manager.ClairManager;
import com.zensato.apps.humandroid.change_mediator.ChangeMediator;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ClairViewModelFactory implements Factory<ClairViewModel> {
  public final Provider<ClairManager> managerProvider;

  /**
   * Holds the AccountManager provider; its value reaches the view model as the managerNoPerms
   * argument.
   */
  public final Provider<AccountManager> managerProvider2;

  public final Provider<ChangeMediator> changeMediatorProvider;

  public ClairViewModelFactory(Provider<ClairManager> managerProvider,
      Provider<AccountManager> managerProvider2, Provider<ChangeMediator> changeMediatorProvider) {
    this.managerProvider = managerProvider;
    this.managerProvider2 = managerProvider2;
    this.changeMediatorProvider = changeMediatorProvider;
  }

  public static ClairViewModelFactory create(Provider<ClairManager> managerProvider,
      Provider<AccountManager> managerProvider2, Provider<ChangeMediator> changeMediatorProvider) {
    return new ClairViewModelFactory(managerProvider, managerProvider2, changeMediatorProvider);
  }

  public static ClairViewModel newInstance(ClairManager manager, AccountManager managerNoPerms,
      ChangeMediator changeMediator) {
    return new ClairViewModel(manager, managerNoPerms, changeMediator);
  }

  @Override
  public ClairViewModel get() {
    // Arguments are evaluated left to right, so the providers are queried in field order and a new
    // ClairViewModel is built on each call.
    return newInstance(managerProvider.get(), managerProvider2.get(), changeMediatorProvider.get());
  }
}
