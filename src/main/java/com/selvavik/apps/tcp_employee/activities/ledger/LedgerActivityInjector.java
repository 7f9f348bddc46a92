package com.selvavik.apps.tcp_employee.activities.ledger;

import com.selvavik.apps.tcp_employee.di.ViewModelFactory;

public final class LedgerActivityInjector {

    /**
     * Must run before the activity first reads viewModelFactory.
     */
    public static void inject(TcpLedgerActivity tcpLedgerActivity, ViewModelFactory viewModelFactory) {
        tcpLedgerActivity.viewModelFactory = viewModelFactory;
    }
}
