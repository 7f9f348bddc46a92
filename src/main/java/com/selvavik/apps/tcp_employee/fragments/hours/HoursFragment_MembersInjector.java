/*
 * Assigns the given HumanityViewModelFactory to a TcpHoursFragment's humanityViewModelFactory
 * field through a static call.
 */
package com.selvavik.apps.tcp_employee.fragments.hours;

import com.selvavik.apps.tcp_employee.di.HumanityViewModelFactory;

public final class HoursFragment_MembersInjector {
    public static void injectFactory(TcpHoursFragment fragment, HumanityViewModelFactory viewModelFactory) {
        fragment.humanityViewModelFactory = viewModelFactory;
    }
}
