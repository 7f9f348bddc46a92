/*
 * Holds dimension resource ids: four fixed int literals followed by four fields copied from
 * R.dimen when the class loads, none of them final.
 */
package com.zensato.apps.humandroid;

/**
 * Dimension resource ids.
 */
public final class DimenIds {
    public static int dimen_00b0 = 2131165360;
    public static int dimen_00b1 = 2131165361;
    public static int dimen_036d = 2131166061;
    public static int dimen_036e = 2131166062;
    public static int a = R.dimen.a;
    public static int amPmTextSize = R.dimen.amPmTextSize;
    public static int breaksBottomMargin = R.dimen.breaksBottomMargin;
    public static int timeTextSize = R.dimen.timeTextSize;
}
