/*
 * Holds 38 public, static, reassignable int fields. The 24 named by number each carry the literal
 * from their own name. The 14 named ones copy values from the app's R.color class when this class
 * initializes. Each initializer stands alone, so field order has no effect on any value.
 */
package com.selvavik.apps.tcp_employee;

// Resource identifiers.

public final class EmployeeResourcesA {
    /**
     * Example: res2131099691 equals 2131099691. Renaming a field here would not change its value.
     */
    public static int res2131099691 = 2131099691;
    public static int res2131099694 = 2131099694;
    public static int res2131099700 = 2131099700;
    public static int res2131099709 = 2131099709;
    public static int res2131099712 = 2131099712;
    public static int res2131099713 = 2131099713;
    public static int res2131099717 = 2131099717;
    public static int res2131099731 = 2131099731;
    public static int res2131099745 = 2131099745;
    public static int res2131099753 = 2131099753;
    public static int res2131099811 = 2131099811;
    public static int res2131099817 = 2131099817;
    public static int res2131099830 = 2131099830;
    public static int res2131099851 = 2131099851;
    public static int res2131099857 = 2131099857;
    public static int res2131100557 = 2131100557;
    public static int res2131100570 = 2131100570;
    public static int res2131100586 = 2131100586;
    public static int res2131100641 = 2131100641;
    public static int res2131100650 = 2131100650;
    public static int res2131100653 = 2131100653;
    public static int res2131100655 = 2131100655;
    public static int res2131100658 = 2131100658;
    public static int res2131100662 = 2131100662;
    /**
     * These depend on the R class of the build that compiles this file. A color missing there
     * stops compilation, while the numbered fields above compile regardless.
     */
    public static int actionTextColor = R.color.actionTextColor;
    public static int approveColor = R.color.approveColor;
    public static int approvedMissedColor = R.color.approvedMissedColor;
    public static int breakColor = R.color.breakColor;
    public static int defaultFlagColor = R.color.defaultFlagColor;
    public static int detailLabelColor = R.color.detailLabelColor;
    public static int highlightColor = R.color.highlightColor;
    public static int leaveApprovedColor = R.color.leaveApprovedColor;
    public static int leaveCanceledColor = R.color.leaveCanceledColor;
    public static int leaveDefaultColor = R.color.leaveDefaultColor;
    public static int leaveDeniedColor = R.color.leaveDeniedColor;
    public static int leavePendingColor = R.color.leavePendingColor;
    public static int missedColor = R.color.missedColor;
    /**
     * unapproveColor and approveColor read separate color entries, so changing one leaves the
     * other as it is.
     */
    public static int unapproveColor = R.color.unapproveColor;
}
