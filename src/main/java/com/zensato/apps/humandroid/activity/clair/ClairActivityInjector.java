/*
 * Two static setters give a ClairActivity its ChangeMediator and its HumanityViewModelFactory by
 * assigning them to the activity's fields; they do nothing else.
 */
package com.zensato.apps.humandroid.activity.clair;

import com.zensato.apps.humandroid.change_mediator.ChangeMediator;
import com.zensato.apps.humandroid.viewmodels.HumanityViewModelFactory;

public final class ClairActivityInjector {
    public static void injectChangeMediator(ClairActivity instance, ChangeMediator arg) {
        instance.changeMediator = arg;
    }

    public static void injectViewModel(ClairActivity instance, HumanityViewModelFactory arg) {
        instance.humanityViewModelFactory = arg;
    }
}
