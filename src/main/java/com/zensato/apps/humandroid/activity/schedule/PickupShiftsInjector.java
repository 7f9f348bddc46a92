/*
 * Static setters give a PickupShiftsActivity its ChangeMediator and its view-model factory by
 * direct field assignment. setViewModel stores the factory, not a view model, in
 * humanityViewModelFactory.
 */
package com.zensato.apps.humandroid.activity.schedule;

import com.zensato.apps.humandroid.change_mediator.ChangeMediator;
import com.zensato.apps.humandroid.viewmodels.HumanityViewModelFactory;

public final class PickupShiftsInjector {

    public static void setChangeMediator(PickupShiftsActivity instance, ChangeMediator changeMediator) {
        instance.changeMediator = changeMediator;
    }

    public static void setViewModel(PickupShiftsActivity instance, HumanityViewModelFactory humanityViewModelFactory) {
        instance.humanityViewModelFactory = humanityViewModelFactory;
    }
}
