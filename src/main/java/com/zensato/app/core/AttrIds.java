package com.zensato.app.core;

/**
 * Each field name is the hexadecimal form of its value.
 */
public final class AttrIds {
    public static int attr_7f010020 = 2130772000;
    public static int attr_7f010021 = 2130772001;
    public static int attrFirst = android.R.anim.fade_in;
    public static int attrSecond = android.R.anim.fade_out;
}
