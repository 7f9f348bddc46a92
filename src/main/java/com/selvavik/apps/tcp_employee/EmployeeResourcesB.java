/*
 * Holds 22 public, static, reassignable ints. The 17 numbered ones each carry the literal in their
 * own name. The 5 named ones copy R.drawable values when the class initializes.
 */
package com.selvavik.apps.tcp_employee;

// Resource identifiers.

public final class EmployeeResourcesB {
    /**
     * Example: res2131230860 equals 2131230860. It is fixed in source and is not looked up from R.
     */
    public static int res2131230860 = 2131230860;
    public static int res2131230971 = 2131230971;
    public static int res2131230988 = 2131230988;
    public static int res2131230989 = 2131230989;
    public static int res2131230992 = 2131230992;
    public static int res2131230993 = 2131230993;
    public static int res2131231028 = 2131231028;
    public static int res2131231036 = 2131231036;
    public static int res2131231044 = 2131231044;
    public static int res2131231076 = 2131231076;
    public static int res2131231125 = 2131231125;
    public static int res2131231217 = 2131231217;
    public static int res2131231219 = 2131231219;
    public static int res2131231243 = 2131231243;
    public static int res2131231276 = 2131231276;
    public static int res2131231277 = 2131231277;
    public static int res2131231278 = 2131231278;
    /**
     * Field names are camelCase while the drawable names are snake_case. For example, calendarIcon
     * reads R.drawable.calendar_icon, so a search by field name will not find the resource.
     */
    public static int actionButtonBackground = R.drawable.action_button_background;
    public static int calendarIcon = R.drawable.calendar_icon;
    public static int daysIcon = R.drawable.days_icon;
    public static int pickerIcon = R.drawable.picker_icon;
    public static int templateIcon = R.drawable.template_icon;
}
