package com.zensato.apps.humandroid;

/**
 * Resource ids, each set from the R entry it stands for.
 */
public final class ColorResources {
    public static int accentText = R.color.accentText;
    public static int itemValueText = R.color.itemValueText;
    public static int searchHint = R.color.searchHint;
    public static int searchIconColor = R.color.searchIconColor;
    public static int searchText = R.color.searchText;
    public static int searchTextColor = R.color.searchTextColor;
}
