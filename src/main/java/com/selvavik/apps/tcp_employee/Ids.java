/*
 * Exposes view ids as plain static int fields, each copied when the class is first initialized
 * from the matching id entry of this package's R, under the same name. The fields are neither
 * final nor compile-time constants, so Java does not allow them as case labels in a switch, and
 * any code can reassign them for every later reader.
 */
package com.selvavik.apps.tcp_employee;

/**
 * Resource ids, each set from the R entry it stands for.
 */
public final class Ids {
    /**
     * Field names match the id names one to one. Renaming an id in a layout therefore means
     * renaming it here too, or this initializer stops compiling.
     */
    public static int appBar = R.id.appBar;
    public static int avatar = R.id.avatar;
    public static int avatarName = R.id.avatarName;
    public static int avatarStatus = R.id.avatarStatus;
    public static int badgeLayout = R.id.badgeLayout;
    public static int buttonHeaderLayout = R.id.buttonHeaderLayout;
    public static int footerLayout = R.id.footerLayout;
    public static int inputText = R.id.inputText;
    public static int itemSelectionView = R.id.itemSelectionView;
    public static int listPrimaryButton = R.id.listPrimaryButton;
    public static int listSecondaryButton = R.id.listSecondaryButton;
    public static int recyclerView = R.id.recyclerView;
    public static int refreshContentLayout = R.id.refreshContentLayout;
    public static int refreshEmptyText = R.id.refreshEmptyText;
    public static int refreshPrimaryButton = R.id.refreshPrimaryButton;
    public static int refreshSecondaryButton = R.id.refreshSecondaryButton;
    public static int refreshSwipeRefresh = R.id.refreshSwipeRefresh;
    public static int roundedImage = R.id.roundedImage;
    public static int rowImage = R.id.rowImage;
    public static int rowSubtitle = R.id.rowSubtitle;
    public static int rowTitle = R.id.rowTitle;
    public static int scrollContentLayout = R.id.scrollContentLayout;
    public static int scrollPrimaryButton = R.id.scrollPrimaryButton;
    public static int scrollSecondaryButton = R.id.scrollSecondaryButton;
    public static int scrollSwipeRefresh = R.id.scrollSwipeRefresh;
    public static int scrollTitleText = R.id.scrollTitleText;
    public static int scrollView = R.id.scrollView;
    public static int selectionEmptyText = R.id.selectionEmptyText;
    public static int selectionListLayout = R.id.selectionListLayout;
    public static int swipeRefresh = R.id.swipeRefresh;
    public static int toolbar = R.id.toolbar;
    public static int toolbarSubtitle = R.id.toolbarSubtitle;
}
