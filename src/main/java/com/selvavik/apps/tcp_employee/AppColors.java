package com.selvavik.apps.tcp_employee;

/**
 * Resource ids, each set from the R entry it stands for.
 */
public final class AppColors {
    public static int avatarDefault = R.color.avatarDefault;
    public static int primaryText = R.color.primaryText;
    public static int searchTextAltColor = R.color.searchTextAltColor;
    public static int searchTextColor = R.color.searchTextColor;
    public static int secondaryText = R.color.secondaryText;
    public static int selectedText = R.color.selectedText;
}
