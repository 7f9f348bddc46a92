package com.selvavik.apps.tcp_employee.activities.ledger;

import com.selvavik.apps.tcp_employee.di.ViewModelFactory;

public final class LedgerFilterActivityInjector {

    /**
     * Must run before the activity first reads viewModelFactory.
     */
    public static void inject(TcpLedgerFilterActivity tcpLedgerFilterActivity, ViewModelFactory viewModelFactory) {
        tcpLedgerFilterActivity.viewModelFactory = viewModelFactory;
    }
}
