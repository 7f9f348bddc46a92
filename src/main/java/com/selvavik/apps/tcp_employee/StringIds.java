package com.selvavik.apps.tcp_employee;

/**
 * Resource ids, each set from the R entry it stands for.
 */
public final class StringIds {
    public static int defaultFilter = R.string.defaultFilter;
}
