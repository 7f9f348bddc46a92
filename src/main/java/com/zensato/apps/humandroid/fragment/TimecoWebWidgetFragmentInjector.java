/*
 * One static setter that stores a view-model factory straight into the web widget fragment's
 * field, overwriting any earlier value.
 */
package com.zensato.apps.humandroid.fragment;

import com.zensato.apps.humandroid.viewmodels.HumanityViewModelFactory;

public final class TimecoWebWidgetFragmentInjector {
    public static void setHumanityViewModelFactory(
            final TimecoWebWidgetFragment instance,
            final HumanityViewModelFactory humanityViewModelFactory
    ) {
        instance.humanityViewModelFactory = humanityViewModelFactory;
    }
}
