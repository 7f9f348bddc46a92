/*
 * Assigns the given view-model factory directly to the activity's humanityViewModelFactory field,
 * so a caller can supply that dependency from outside the activity.
 */
package com.zensato.apps.humandroid.activity.schedule;

import com.zensato.apps.humandroid.viewmodels.HumanityViewModelFactory;

public final class PartialShiftPickupActivityHelper {

    public static void setViewModel(PartialShiftPickupActivity instance, HumanityViewModelFactory viewModelFactory) {
        instance.humanityViewModelFactory = viewModelFactory;
    }
}
