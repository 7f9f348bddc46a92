package com.selvavik.apps.tcp_employee;

/**
 * Resource ids, each set from the R entry it stands for.
 */
public final class DrawableIds {
    public static int dateIcon = R.drawable.date_icon;
    public static int datePickerIcon = R.drawable.date_picker_icon;
    public static int messageMarked = R.drawable.message_marked;
    public static int messageNotMarkable = R.drawable.message_not_markable;
    public static int messageUnmarked = R.drawable.message_unmarked;
    public static int timePickerIcon = R.drawable.time_picker_icon;
}
