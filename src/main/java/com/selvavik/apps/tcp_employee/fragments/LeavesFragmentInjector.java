/*
 * Sets the fragment's humanityViewModelFactory field to the factory passed in, storing whatever
 * value it receives, null included.
 */
package com.selvavik.apps.tcp_employee.fragments;

import com.selvavik.apps.tcp_employee.di.HumanityViewModelFactory;

public final class LeavesFragmentInjector {
    public static void injectDi(LeavesFragment fragment, HumanityViewModelFactory viewModelFactory) {
        fragment.humanityViewModelFactory = viewModelFactory;
    }
}
