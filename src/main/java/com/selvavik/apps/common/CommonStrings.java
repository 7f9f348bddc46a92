package com.selvavik.apps.common;

// Resource identifiers.

public final class CommonStrings {
    public static int defaultErrorMessage = com.selvavik.apps.tcp_employee.R.string.defaultErrorMessage;
    public static int genericErrorMessage = com.selvavik.apps.tcp_employee.R.string.genericErrorMessage;
}
