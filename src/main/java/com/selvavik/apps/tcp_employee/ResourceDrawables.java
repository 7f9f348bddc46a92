package com.selvavik.apps.tcp_employee;

/**
 * Resource ids, each set from the R entry it stands for.
 */
public final class ResourceDrawables {
    public static int homeAsUpIndicator = R.drawable.home_as_up_indicator;
}
