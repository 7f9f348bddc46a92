/*
 * Wraps ManagerModule.provideAccountSetupManager as a Dagger Factory. get draws a RetrofitService,
 * a CompanyManager and a LocationManager2 from three providers and passes them in that order to
 * the module through the static proxy. The proxy rejects a null result with a
 * NullPointerException.
 */
package com.zensato.apps.humandroid.modules;

import com.zensato.app.core.content.RetrofitService;
import com.zensato.app.core.manager.AccountSetupManager;
import com.zensato.app.core.manager.CompanyManager;
import com.zensato.app.core.manager.LocationManager2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideAccountSetupManagerFactory implements Factory {
  public final ManagerModule module;

  public final Provider<RetrofitService> serviceProvider;

  public final Provider<CompanyManager> companyManagerProvider;

  /**
   * Despite its general name, this provider yields the LocationManager2 that becomes the third
   * argument.
   */
  public final Provider<LocationManager2> managerProvider;

  public ProvideAccountSetupManagerFactory(ManagerModule module, Provider<RetrofitService> serviceProvider,
      Provider<CompanyManager> companyManagerProvider, Provider<LocationManager2> managerProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
    this.companyManagerProvider = companyManagerProvider;
    this.managerProvider = managerProvider;
  }

  /**
   * Each call asks all three providers again. The module method then builds a new
   * AccountSetupManager every time.
   */
  @Override
  public AccountSetupManager get() {
    return proxyProvideAccountSetupManager(module, serviceProvider.get(), companyManagerProvider.get(), managerProvider.get());
  }

  public static ProvideAccountSetupManagerFactory create(ManagerModule module,
      Provider<RetrofitService> serviceProvider, Provider<CompanyManager> companyManagerProvider,
      Provider<LocationManager2> managerProvider) {
    return new ProvideAccountSetupManagerFactory(module, serviceProvider, companyManagerProvider, managerProvider);
  }

  /**
   * Takes the same three arguments as the module method, so the order here must match it.
   */
  public static AccountSetupManager proxyProvideAccountSetupManager(ManagerModule instance,
      RetrofitService service, CompanyManager companyManager, LocationManager2 locationManager) {
    return Preconditions.checkNotNullFromProvides(instance.provideAccountSetupManager(service, companyManager, locationManager));
  }
}
