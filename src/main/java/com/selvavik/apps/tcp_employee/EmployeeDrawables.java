package com.selvavik.apps.tcp_employee;

/**
 * Resource ids, each set from the R entry it stands for.
 */
public final class EmployeeDrawables {
    public static int dateIcon = R.drawable.date_icon;
    public static int noteIconEmpty = R.drawable.note_icon_empty;
    public static int noteIconFilled = R.drawable.note_icon_filled;
    public static int timeIcon = R.drawable.time_icon;
}
