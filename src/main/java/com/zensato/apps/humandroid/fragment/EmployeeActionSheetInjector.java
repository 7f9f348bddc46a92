/*
 * Static setters that assign three dependencies straight into an EmployeeActionSheet's fields, one
 * field per setter, with no checks. The calls are independent, and a repeated call replaces the
 * earlier value.
 */
package com.zensato.apps.humandroid.fragment;

import com.zensato.app.core.permissions.PermissionsManager;
import com.zensato.apps.humandroid.presenter.EmployeePresenter;
import com.zensato.apps.humandroid.viewmodels.HumanityViewModelFactory;

public final class EmployeeActionSheetInjector {
    /**
     * Despite the field's name, the value stored in viewModel is a view-model factory.
     */
    public static void setViewModel(
            final EmployeeActionSheet instance,
            final HumanityViewModelFactory viewModel
    ) {
        instance.viewModel = viewModel;
    }

    public static void setPermissionHandler(
            final EmployeeActionSheet instance,
            final PermissionsManager permissionHandler
    ) {
        instance.permissionHandler = permissionHandler;
    }

    public static void setPresenter(final EmployeeActionSheet instance,
                                    final EmployeePresenter presenter) {
        instance.presenter = presenter;
    }
}
