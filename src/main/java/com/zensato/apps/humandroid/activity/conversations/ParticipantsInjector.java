/*
 * Static setter placing the schedule loader in ParticipantsListActivity's presenter field, which
 * onCreate calls to load the groups.
 */
package com.zensato.apps.humandroid.activity.conversations;

import com.zensato.apps.humandroid.presenter.EmployeeScheduleLoader;

public final class ParticipantsInjector {
    public static void setPresenter(
            ParticipantsListActivity activity, EmployeeScheduleLoader presenter) {
        activity.presenter = presenter;
    }
}
