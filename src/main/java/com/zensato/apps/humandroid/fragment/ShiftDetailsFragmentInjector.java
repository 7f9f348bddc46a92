/*
 * Static setters that place a permissions manager, a view-model factory and a change mediator into
 * a ShiftDetailsFragment's fields by plain assignment. The setters share no state, so their order
 * does not matter, and null is stored as given.
 */
package com.zensato.apps.humandroid.fragment;

import com.zensato.app.core.permissions.PermissionsManager;
import com.zensato.apps.humandroid.change_mediator.ChangeMediator;
import com.zensato.apps.humandroid.viewmodels.HumanityViewModelFactory;

public final class ShiftDetailsFragmentInjector {
    public static void setPermissionHandler(
            final ShiftDetailsFragment instance,
            final PermissionsManager permissionHandler
    ) {
        instance.permissionHandler = permissionHandler;
    }

    public static void setHumanityViewModelFactory(
            final ShiftDetailsFragment instance,
            final HumanityViewModelFactory humanityViewModelFactory
    ) {
        instance.humanityViewModelFactory = humanityViewModelFactory;
    }

    public static void setChangeMediator(final ShiftDetailsFragment instance,
                                         final ChangeMediator changeMediator) {
        instance.changeMediator = changeMediator;
    }
}
