/*
 * Holds 69 public, static, reassignable ints. The 53 named by number each carry the literal in
 * their own name. The 16 named ones copy R.layout values when the class initializes. Values are
 * set once by the initializers, and any code may overwrite them later, since none is final. Each
 * initializer stands alone, so reordering fields changes no value.
 */
package com.selvavik.apps.tcp_employee;

// Resource identifiers.

public final class EmployeeResourcesD {
    /**
     * Example: res2131492898 equals 2131492898. These literals are fixed in source, so they stay
     * the same when the R class changes.
     */
    public static int res2131492898 = 2131492898;
    public static int res2131492905 = 2131492905;
    public static int res2131492909 = 2131492909;
    public static int res2131492939 = 2131492939;
    public static int res2131492946 = 2131492946;
    public static int res2131492968 = 2131492968;
    public static int res2131492972 = 2131492972;
    public static int res2131492983 = 2131492983;
    /**
     * From here to res2131493019 the values run in steps of one. The next field skips to
     * 2131493021.
     */
    public static int res2131493003 = 2131493003;
    public static int res2131493004 = 2131493004;
    public static int res2131493005 = 2131493005;
    public static int res2131493006 = 2131493006;
    public static int res2131493007 = 2131493007;
    public static int res2131493008 = 2131493008;
    public static int res2131493009 = 2131493009;
    public static int res2131493010 = 2131493010;
    public static int res2131493011 = 2131493011;
    public static int res2131493012 = 2131493012;
    public static int res2131493013 = 2131493013;
    public static int res2131493014 = 2131493014;
    public static int res2131493015 = 2131493015;
    public static int res2131493016 = 2131493016;
    public static int res2131493017 = 2131493017;
    public static int res2131493018 = 2131493018;
    public static int res2131493019 = 2131493019;
    public static int res2131493021 = 2131493021;
    /**
     * After the run, the values jump again. Each literal still matches its own name.
     */
    public static int res2131493114 = 2131493114;
    public static int res2131493130 = 2131493130;
    public static int res2131493158 = 2131493158;
    public static int res2131493165 = 2131493165;
    public static int res2131493188 = 2131493188;
    public static int res2131493202 = 2131493202;
    public static int res2131493203 = 2131493203;
    public static int res2131493204 = 2131493204;
    public static int res2131493205 = 2131493205;
    public static int res2131493206 = 2131493206;
    public static int res2131493224 = 2131493224;
    public static int res2131493225 = 2131493225;
    public static int res2131493226 = 2131493226;
    public static int res2131493227 = 2131493227;
    public static int res2131493228 = 2131493228;
    public static int res2131493234 = 2131493234;
    public static int res2131493235 = 2131493235;
    public static int res2131493238 = 2131493238;
    public static int res2131493240 = 2131493240;
    public static int res2131493243 = 2131493243;
    public static int res2131493244 = 2131493244;
    public static int res2131493245 = 2131493245;
    public static int res2131493250 = 2131493250;
    public static int res2131493251 = 2131493251;
    /**
     * The last three numbered fields close the ascending order that the numbered block keeps from
     * its start.
     */
    public static int res2131493436 = 2131493436;
    public static int res2131493437 = 2131493437;
    public static int res2131493440 = 2131493440;
    /**
     * Named fields read R.layout. A layout missing from the compiling build's R class stops
     * compilation.
     */
    public static int accrualItemLayout = R.layout.accrualItemLayout;
    public static int accrualLabelItemLayout = R.layout.accrualLabelItemLayout;
    /**
     * Some field names copy the layout name exactly, like card_item_2. Others use camelCase, so
     * check the right-hand side for the real layout name.
     */
    public static int card_item_2 = R.layout.card_item_2;
    public static int clockDashboardItemLayout = R.layout.clockDashboardItemLayout;
    /**
     * Here the field name drops a prefix: coordinatorScreen reads R.layout.tcp_coordinator_screen.
     */
    public static int coordinatorScreen = R.layout.tcp_coordinator_screen;
    public static int form_screen = R.layout.form_screen;
    public static int hours_item = R.layout.hours_item;
    public static int item_row = R.layout.item_row;
    public static int ledger_detail = R.layout.ledger_detail;
    public static int ledger_item = R.layout.ledger_item;
    public static int linearRow = R.layout.linearRow;
    public static int relative_form = R.layout.relative_form;
    public static int selection_form = R.layout.selection_form;
    public static int surfaceFrame = R.layout.surfaceFrame;
    public static int tabbedList = R.layout.tabbedList;
    /**
     * Last field. toolbar_list keeps the layout's own snake_case name.
     */
    public static int toolbar_list = R.layout.toolbar_list;
}
