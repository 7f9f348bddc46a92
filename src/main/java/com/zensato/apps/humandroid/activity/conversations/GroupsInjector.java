/*
 * Static setter storing the schedule loader in GroupsAndIndividualsActivity's presenter field,
 * which onCreate uses to load the groups.
 */
package com.zensato.apps.humandroid.activity.conversations;

import com.zensato.apps.humandroid.presenter.EmployeeScheduleLoader;

public final class GroupsInjector {
    public static void setPresenter(
            GroupsAndIndividualsActivity activity, EmployeeScheduleLoader presenter) {
        activity.presenter = presenter;
    }
}
