package com.zensato.apps.humandroid;

/**
 * Resource ids, each set from the R entry it stands for.
 */
public final class MenuIds {
    public static int shiftFilterMenu = R.menu.shift_filter_menu;
}
