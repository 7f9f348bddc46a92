/*
 * Holds style ids, which callers pass as themes when building dialogs, pickers and menus, together
 * with two drawable ids; every field is an id read from R, not the style itself.
 */
package com.zensato.apps.humandroid;

/**
 * Resource ids, each set from the R entry it stands for.
 */
public final class IntegerIds {
    public static int a = R.style.a;
    public static int alertDialogStyle = R.style.alertDialogStyle;
    public static int b = R.style.b;
    public static int date_picker_dialog_theme = R.style.date_picker_dialog_theme;
    public static int datePickerDialogTheme = R.style.datePickerDialogTheme;
    public static int DIALOG_THEME = R.style.DIALOG_THEME;
    public static int dialog_theme = R.style.dialog_theme;
    public static int dialogBoxColorThemeId = R.style.dialogBoxColorThemeId;
    public static int dialogTheme = R.style.dialogTheme;
    public static int popupMenuTheme = R.style.popupMenuTheme;
    /**
     * readIcon and unreadIcon are drawable ids, not styles, though they sit among them.
     */
    public static int readIcon = R.drawable.read_icon;
    public static int THEME_DATE_SELECTOR = R.style.THEME_DATE_SELECTOR;
    public static int time_picker_theme = R.style.time_picker_theme;
    public static int unreadIcon = R.drawable.unread_icon;
}
