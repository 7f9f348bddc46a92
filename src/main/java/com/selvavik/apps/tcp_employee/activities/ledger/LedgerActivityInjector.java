/*
 * Hands a ledger activity its view-model factory by assigning it straight to the activity's field,
 * null included, with no checks.
 */
package com.selvavik.apps.tcp_employee.activities.ledger;

import com.selvavik.apps.tcp_employee.di.HumanityViewModelFactory;

public final class LedgerActivityInjector {

    public static void inject(TcpLedgerActivity tcpLedgerActivity, HumanityViewModelFactory viewModelFactory) {
        tcpLedgerActivity.humanityViewModelFactory = viewModelFactory;
    }
}
