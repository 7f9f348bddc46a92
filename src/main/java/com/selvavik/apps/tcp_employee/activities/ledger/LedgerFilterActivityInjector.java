/*
 * Hands a ledger filter activity its view-model factory by assigning it directly to the activity's
 * field, with no checks.
 */
package com.selvavik.apps.tcp_employee.activities.ledger;

import com.selvavik.apps.tcp_employee.di.HumanityViewModelFactory;

public final class LedgerFilterActivityInjector {

    public static void inject(TcpLedgerFilterActivity tcpLedgerFilterActivity, HumanityViewModelFactory viewModelFactory) {
        tcpLedgerFilterActivity.humanityViewModelFactory = viewModelFactory;
    }
}
