/*
 * Exposes style resource identifiers as static int fields for other code to read. The first five
 * are fixed literals; the rest copy R.style values when the class initializes, so they follow the
 * generated resources.
 */
package com.selvavik.apps.tcp_employee;

// Style resource identifiers, each named after its hexadecimal value.
public final class ResourceStyles {
    public static int style7f13000d = 2131951629;
    public static int style7f1301c4 = 2131952068;
    public static int style7f1301c5 = 2131952069;
    public static int style7f13028e = 2131952270;
    public static int style7f1303f3 = 2131952627;
    public static int alertDialogTheme = R.style.alertDialogTheme;
    public static int DIALOG = R.style.DIALOG;
    public static int HELPER_TEXT_DEFAULT = R.style.HELPER_TEXT_DEFAULT;
    public static int HELPER_TEXT_ERROR = R.style.HELPER_TEXT_ERROR;
    public static int TIME_PICKER = R.style.TIME_PICKER;
}
