/*
 * Gives an AvailabilityTabsFragment its availability presenter and a permission manager through
 * two static setters. They are independent and can run in any order, and a repeated call replaces
 * the stored reference.
 */
package com.zensato.apps.humandroid.fragment.availability;

import com.zensato.app.core.manager.EmployeePermissionManager;
import com.zensato.apps.humandroid.presenter.KtAvailabilityPresenter;

/**
 * Field setters for AvailabilityTabsFragment. coreManager receives an EmployeePermissionManager.
 * Values are stored directly.
 */
public final class ShiftPresenterInjector {
    public static void setPresenter(
            final AvailabilityTabsFragment instance,
            final KtAvailabilityPresenter presenter
    ) {
        instance.presenter = presenter;
    }

    public static void setCoreManager(
            final AvailabilityTabsFragment instance,
            final EmployeePermissionManager coreManager
    ) {
        instance.coreManager = coreManager;
    }
}
