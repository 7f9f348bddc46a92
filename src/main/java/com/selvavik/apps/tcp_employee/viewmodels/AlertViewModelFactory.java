/*
 * Builds TcpCustomFieldListViewModel objects for Dagger: get resolves a ClockOperationsTracker
 * from the stored Provider and passes it to newInstance, which calls the constructor.
 */
package com.selvavik.apps.tcp_employee.viewmodels;

import com.selvavik.apps.tcp_employee.routing.ClockOperationsTracker;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class AlertViewModelFactory implements Factory<TcpCustomFieldListViewModel> {
    public final Provider<ClockOperationsTracker> routerProvider;

    public AlertViewModelFactory(Provider<ClockOperationsTracker> routerProvider) {
        this.routerProvider = routerProvider;
    }

    /**
     * Each call constructs a new view model; whether the tracker inside it is shared depends on
     * how its Provider is bound.
     */
    @Override
    public TcpCustomFieldListViewModel get() {
        return newInstance(routerProvider.get());
    }

    public static AlertViewModelFactory create(Provider<ClockOperationsTracker> routerProvider) {
        return new AlertViewModelFactory(routerProvider);
    }

    public static TcpCustomFieldListViewModel newInstance(ClockOperationsTracker router) {
        return new TcpCustomFieldListViewModel(router);
    }
}
