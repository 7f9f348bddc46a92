/*
 * Maps layout names to their R.layout ids, each a public static int copied from R when the class
 * is initialised; the fields are not final, so callers read whatever value each currently holds.
 */
package com.selvavik.apps.tcp_employee;

/**
 * Resource ids, each set from the R entry it stands for.
 */
public final class LayoutIds {
    public static int cardItem = R.layout.cardItem;
    public static int coordinatorList = R.layout.coordinatorList;
    public static int formPanel = R.layout.formPanel;
    public static int headerRow = R.layout.headerRow;
    public static int imageTextItem = R.layout.imageTextItem;
    public static int recyclerList = R.layout.recyclerList;
    public static int toolbarForm = R.layout.toolbarForm;
    public static int twoButton = R.layout.twoButton;
    public static int twoTextRow = R.layout.twoTextRow;
}
