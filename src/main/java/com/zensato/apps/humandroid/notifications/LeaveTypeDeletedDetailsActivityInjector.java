/*
 * Stores the given view-model factory in the activity's humanityViewModelFactory field,
 * overwriting any earlier value without a null check.
 */
package com.zensato.apps.humandroid.notifications;

import com.zensato.apps.humandroid.viewmodels.HumanityViewModelFactory;

public final class LeaveTypeDeletedDetailsActivityInjector {

    public static void injectViewModel(LeaveTypeDeletedDetailsActivity activity, HumanityViewModelFactory humanityViewModelFactory) {
        activity.humanityViewModelFactory = humanityViewModelFactory;
    }
}
