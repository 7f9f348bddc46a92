package com.zensato.apps.humandroid.fragment.availability;

import com.zensato.app.core.manager.EmployeePermissionManager;
import com.zensato.apps.humandroid.presenter.KtAvailabilityPresenter;

/**
 * Field setters for AvailabilityFragment2. coreManager receives an EmployeePermissionManager.
 * Values are stored directly.
 */
public final class ShiftPresenterInjector {
    public static void setPresenter(
            final AvailabilityFragment2 instance,
            final KtAvailabilityPresenter presenter
    ) {
        instance.presenter = presenter;
    }

    public static void setCoreManager(
            final AvailabilityFragment2 instance,
            final EmployeePermissionManager coreManager
    ) {
        instance.coreManager = coreManager;
    }
}
