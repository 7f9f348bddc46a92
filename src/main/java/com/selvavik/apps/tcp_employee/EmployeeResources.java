package com.selvavik.apps.tcp_employee;

/**
 * Resource ids, each set from the R entry it stands for.
 */
public final class EmployeeResources {
    public static int defaultPunchTypeRes = R.color.defaultPunchTypeRes;
    public static int firstPunchTypeRes = R.color.firstPunchTypeRes;
    public static int secondPunchTypeRes = R.color.secondPunchTypeRes;
}
