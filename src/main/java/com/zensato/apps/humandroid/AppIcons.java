package com.zensato.apps.humandroid;

/**
 * Resource ids, each set from the R entry it stands for.
 */
public final class AppIcons {
    public static int daysIcon = R.drawable.days_icon;
    public static int FILTER = R.drawable.filter;
    public static int ic_date_selection = R.drawable.ic_date_selection;
    public static int ic_time_selection = R.drawable.ic_time_selection;
    public static int locationIcon = R.drawable.location_icon;
    public static int startDateIcon = R.drawable.start_date_icon;
    public static int templateIcon = R.drawable.template_icon;
}
