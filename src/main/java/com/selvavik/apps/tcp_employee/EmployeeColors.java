package com.selvavik.apps.tcp_employee;

/**
 * Resource ids, each set from the R entry it stands for.
 */
public final class EmployeeColors {
    public static int actionColor = R.color.actionColor;
    public static int approveAllColor = R.color.approveAllColor;
}
