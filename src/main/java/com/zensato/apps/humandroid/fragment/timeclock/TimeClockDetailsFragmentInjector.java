/*
 * Stores a HumanityViewModelFactory into the humanityViewModelFactory field of a
 * TimeClockDetailsFragment, setting the field from outside the fragment.
 */
package com.zensato.apps.humandroid.fragment.timeclock;

import com.zensato.apps.humandroid.viewmodels.HumanityViewModelFactory;

public final class TimeClockDetailsFragmentInjector {
    public static void setViewModel(TimeClockDetailsFragment target, HumanityViewModelFactory viewModel) {
        target.humanityViewModelFactory = viewModel;
    }
}
