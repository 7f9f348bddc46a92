/*
 * Mostly holds menu resource ids, which are inflated into a toolbar or popup menu, plus one style
 * id; each value is copied from R when the class loads.
 */
package com.zensato.apps.humandroid;

/**
 * Resource ids, each set from the R entry it stands for.
 */
public final class StyleableIds {
    public static int conversationSortMenu = R.menu.conversation_sort_menu;
    public static int customFilterEmployeesMenu = R.menu.custom_filter_employees_menu;
    public static int files_menu = R.menu.files_menu;
    /**
     * The only style id here, read from R.style rather than R.menu.
     */
    public static int filterPopupTheme = R.style.filterPopupTheme;
    public static int menu_phone_contacts = R.menu.menu_phone_contacts;
    public static int menu_search = R.menu.menu_search;
    public static int menu_searchable = R.menu.menu_searchable;
    public static int searchMenu = R.menu.search_menu;
    public static int selectionMenu = R.menu.selection_menu;
}
