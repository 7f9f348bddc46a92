package com.selvavik.apps.tcp_employee;

/**
 * Resource ids, each set from the R entry it stands for.
 */
public final class AppDrawables {
    public static int breakIcon = R.drawable.break_icon;
    public static int categoryIcon = R.drawable.category_icon;
    public static int missedIcon = R.drawable.missed_icon;
    public static int timeIcon = R.drawable.time_icon;
}
