package com.zensato.apps.humandroid;

/**
 * Style resource ids.
 */
public final class StyleIds {
    /**
     * Type byte 0x13: 2131951628 = 0x7F13000C, matching the suffix 000c. The ids are sparse, so no
     * entry can be derived from a neighbour.
     */
    public static int style_000c = 2131951628;
    public static int style_000d = 2131951629;
    public static int style_0013 = 2131951635;
    public static int style_01b2 = 2131952050;
    public static int style_01b3 = 2131952051;
    public static int style_028e = 2131952270;
    public static int style_03f3 = 2131952627;
}
