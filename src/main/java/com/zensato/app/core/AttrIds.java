/*
 * Holds two int literals and two values copied from R.anim, all static and reassignable.
 */
package com.zensato.app.core;

public final class AttrIds {
    public static int attr_7f010020 = 2130772000;
    public static int attr_7f010021 = 2130772001;
    public static int attrFirst = R.anim.attr_first;
    public static int attrSecond = R.anim.attr_second;
}
