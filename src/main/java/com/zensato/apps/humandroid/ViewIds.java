/*
 * Holds view ids from R.id, used to find views inside an inflated layout. Several come in groups
 * of three, a row, its icon and its text, for the approve, second-level approve, layout and status
 * rows, so each group names one row's container, icon and text views.
 */
package com.zensato.apps.humandroid;

/**
 * Resource ids, each set from the R entry it stands for.
 */
public final class ViewIds {
    public static int adminDetailsTextMessage = R.id.adminDetailsTextMessage;
    public static int approveRow = R.id.approveRow;
    public static int approveRowIcon = R.id.approveRowIcon;
    public static int approveRowText = R.id.approveRowText;
    public static int btRemove = R.id.btRemove;
    public static int layoutRow = R.id.layoutRow;
    public static int layoutRowIcon = R.id.layoutRowIcon;
    public static int layoutRowItem = R.id.layoutRowItem;
    public static int layoutRowText = R.id.layoutRowText;
    public static int levelTwoApproveRow = R.id.levelTwoApproveRow;
    public static int levelTwoApproveRowIcon = R.id.levelTwoApproveRowIcon;
    public static int levelTwoApproveRowText = R.id.levelTwoApproveRowText;
    public static int reason_input = R.id.reason_input;
    public static int statusRow = R.id.statusRow;
    public static int statusRowIcon = R.id.statusRowIcon;
    public static int statusRowText = R.id.statusRowText;
    public static int tvTimeSlot = R.id.tvTimeSlot;
}
