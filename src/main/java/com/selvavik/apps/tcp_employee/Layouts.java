/*
 * Exposes layout ids as non-final static int fields, copied from this package's R layout entries
 * when the class is first initialized. Most field names repeat the layout names, snake_case and
 * camelCase alike, but recyclerScreen reads tcp_recycler_screen.
 */
package com.selvavik.apps.tcp_employee;

/**
 * Resource ids, each set from the R entry it stands for.
 */
public final class Layouts {
    public static int app_bar_screen = R.layout.app_bar_screen;
    public static int appBarScroll = R.layout.appBarScroll;
    public static int buttonRecycler = R.layout.buttonRecycler;
    public static int calendar_time = R.layout.calendar_time;
    public static int imageTextRow = R.layout.imageTextRow;
    public static int itemSelectionList = R.layout.itemSelectionList;
    public static int linear_app_bar = R.layout.linear_app_bar;
    public static int recyclerScreen = R.layout.tcp_recycler_screen;
    public static int spinner_pair = R.layout.spinner_pair;
    public static int swipe_refresh = R.layout.swipe_refresh;
    public static int textInput = R.layout.textInput;
    public static int toolbarLayout = R.layout.toolbarLayout;
    public static int toolbarRefresh = R.layout.toolbarRefresh;
    public static int webScreen = R.layout.webScreen;
}
