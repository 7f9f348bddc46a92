/*
 * Hands a list selection activity its view-model factory by assigning it directly to the
 * activity's field, with no checks.
 */
package com.selvavik.apps.tcp_employee.activities.pickers;

import com.selvavik.apps.tcp_employee.di.HumanityViewModelFactory;

public final class ListSelectionActivityInjector {

    public static void inject(ListSelectionActivity listSelectionActivity, HumanityViewModelFactory viewModelFactory) {
        listSelectionActivity.humanityViewModelFactory = viewModelFactory;
    }
}
