package com.selvavik.apps.tcp_employee;

/**
 * Resource ids, each set from the R entry it stands for.
 */
public final class ColorIds {
    public static int defaultText = R.color.defaultText;
    public static int filterActiveBackground = R.color.filterActiveBackground;
    public static int filterActiveText = R.color.filterActiveText;
    public static int filterBackground = R.color.filterBackground;
    public static int filterText = R.color.filterText;
    public static int highlightedText = R.color.highlightedText;
}
