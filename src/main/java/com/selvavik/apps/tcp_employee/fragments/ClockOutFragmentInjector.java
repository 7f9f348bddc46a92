/*
 * Sets the fragment's humanityViewModelFactory field to the factory passed in, storing whatever
 * value it receives, null included.
 */
package com.selvavik.apps.tcp_employee.fragments;

import com.selvavik.apps.tcp_employee.di.HumanityViewModelFactory;

public final class ClockOutFragmentInjector {
    public static void injectDi(ClockOutFragment fragment, HumanityViewModelFactory viewModelFactory) {
        fragment.humanityViewModelFactory = viewModelFactory;
    }
}
