/*
 * Builds a LocalePresenter from an AnalyticsTracker, an EmployeeManager and a ChangeMediator via
 * PresenterModule.provideLocalePresenter. The factory stores only the module and the three
 * providers. Each get() resolves the providers and calls the static provide, which rejects a null
 * presenter.
 */
package com.zensato.apps.humandroid.modules;

import com.zensato.app.core.manager.EmployeeManager;
import com.zensato.apps.humandroid.analytics.AnalyticsTracker;
import com.zensato.apps.humandroid.change_mediator.ChangeMediator;
import com.zensato.apps.humandroid.presenter.LocalePresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class LocalePresenterFactory implements Factory {
    public final PresenterModule module;
    public final Provider<AnalyticsTracker> analyticsProvider;
    /**
     * Supplies the EmployeeManager, which is the second argument to provideLocalePresenter.
     */
    public final Provider<EmployeeManager> managerProvider;
    public final Provider<ChangeMediator> changeMediatorProvider;

    public LocalePresenterFactory(PresenterModule presenterModule, Provider<AnalyticsTracker> analyticsProvider, Provider<EmployeeManager> managerProvider, Provider<ChangeMediator> changeMediatorProvider) {
        this.module = presenterModule;
        this.analyticsProvider = analyticsProvider;
        this.managerProvider = managerProvider;
        this.changeMediatorProvider = changeMediatorProvider;
    }

    public static LocalePresenterFactory create(PresenterModule presenterModule, Provider<AnalyticsTracker> analyticsProvider, Provider<EmployeeManager> managerProvider, Provider<ChangeMediator> changeMediatorProvider) {
        return new LocalePresenterFactory(presenterModule, analyticsProvider, managerProvider, changeMediatorProvider);
    }

    /**
     * Can be called without a factory when the three dependencies are already resolved. A null
     * from the module is raised as a NullPointerException by checkNotNullFromProvides.
     */
    public static LocalePresenter provide(PresenterModule presenterModule, AnalyticsTracker analyticsTracker, EmployeeManager employeeManager, ChangeMediator changeMediator) {
        return Preconditions.checkNotNullFromProvides(presenterModule.provideLocalePresenter(analyticsTracker, employeeManager, changeMediator));
    }

    @Override
    public LocalePresenter get() {
        // Providers are resolved in argument order on every call, analytics tracker first.
        return provide(module, analyticsProvider.get(), managerProvider.get(), changeMediatorProvider.get());
    }
}
