package com.selvavik.apps.common;

// Resource identifiers.

public final class CommonResourcesB {
    public static int res2131886489 = 2131886489;
    public static int res2131886490 = 2131886490;
    public static int res2131886508 = 2131886508;
    /**
     * Same name and value as a field in TcpCommonResources; each copy changes on its own.
     */
    public static int res2131887584 = 2131887584;
    public static int res2131887945 = 2131887945;
    public static int legacyErrorMessage = com.selvavik.apps.tcp_employee.R.string.legacyErrorMessage;
    public static int defaultErrorMessage = com.selvavik.apps.tcp_employee.R.string.defaultErrorMessage;
    public static int codedErrorMessage = com.selvavik.apps.tcp_employee.R.string.codedErrorMessage;
    public static int genericErrorMessage = com.selvavik.apps.tcp_employee.R.string.genericErrorMessage;
    public static int altErrorMessage = com.selvavik.apps.tcp_employee.R.string.altErrorMessage;
}
