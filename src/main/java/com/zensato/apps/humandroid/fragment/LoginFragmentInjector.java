/*
 * A single static setter that stores a view-model factory directly into a LoginFragment's field,
 * replacing any value set before.
 */
package com.zensato.apps.humandroid.fragment;

import com.zensato.apps.humandroid.viewmodels.HumanityViewModelFactory;

public final class LoginFragmentInjector {
    public static void setHumanityViewModelFactory(
            final LoginFragment instance,
            final HumanityViewModelFactory humanityViewModelFactory
    ) {
        instance.humanityViewModelFactory = humanityViewModelFactory;
    }
}
