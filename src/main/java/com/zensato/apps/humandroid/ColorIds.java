package com.zensato.apps.humandroid;

/**
 * Color resource ids.
 */
public final class ColorIds {
    /**
     * Type byte 0x06: 2131099835 = 0x7F0600BB, matching the suffix 00bb. These fields are static
     * but not final. That means they are not compile-time constants and cannot be used as switch
     * case labels or annotation values.
     */
    public static int color_00bb = 2131099835;
    public static int color_00be = 2131099838;
    public static int color_00c0 = 2131099840;
    public static int color_00c8 = 2131099848;
    public static int color_00ca = 2131099850;
    public static int color_00cb = 2131099851;
    public static int color_00ce = 2131099854;
    public static int color_00d1 = 2131099857;
    public static int color_00d3 = 2131099859;
    public static int color_00d4 = 2131099860;
    public static int color_028b = 2131100299;
    public static int color_028c = 2131100300;
    public static int color_028d = 2131100301;
    public static int color_0334 = 2131100468;
    public static int color_0336 = 2131100470;
    public static int color_033b = 2131100475;
    public static int color_0384 = 2131100548;
    public static int color_038c = 2131100556;
    public static int color_038d = 2131100557;
    public static int color_0394 = 2131100564;
    public static int color_039a = 2131100570;
    public static int color_03a4 = 2131100580;
    public static int color_03a9 = 2131100585;
    public static int color_03aa = 2131100586;
    public static int color_03ae = 2131100590;
    public static int color_03af = 2131100591;
    /**
     * This is the one named entry in the class: 2131099675 = 0x7F06001B. Declaration order here is
     * unrelated to the id order.
     */
    public static int aluminium = 2131099675;
    public static int color_03cd = 2131100621;
    public static int color_001f = 2131099679;
    public static int color_03ce = 2131100622;
    public static int color_0020 = 2131099680;
    public static int color_03cf = 2131100623;
    public static int color_0029 = 2131099689;
    public static int color_03d0 = 2131100624;
    public static int color_002b = 2131099691;
    public static int color_03e1 = 2131100641;
    public static int color_0032 = 2131099698;
    public static int color_03e4 = 2131100644;
    public static int color_0034 = 2131099700;
    public static int color_03e5 = 2131100645;
    public static int color_003d = 2131099709;
    public static int color_03e8 = 2131100648;
    public static int color_0040 = 2131099712;
    public static int color_03e9 = 2131100649;
    public static int color_0041 = 2131099713;
    public static int color_03ea = 2131100650;
    public static int color_0045 = 2131099717;
    public static int color_03ed = 2131100653;
    public static int color_0051 = 2131099729;
    public static int color_03ee = 2131100654;
    public static int color_0053 = 2131099731;
    public static int color_03f3 = 2131100659;
    public static int color_0061 = 2131099745;
    public static int color_03f4 = 2131100660;
    public static int color_0065 = 2131099749;
    public static int color_03f5 = 2131100661;
    public static int color_0066 = 2131099750;
    public static int color_03f6 = 2131100662;
    public static int color_0068 = 2131099752;
    public static int color_03fa = 2131100666;
    public static int color_0069 = 2131099753;
    public static int color_0071 = 2131099761;
    public static int color_009f = 2131099807;
    public static int color_00a0 = 2131099808;
    public static int color_00a2 = 2131099810;
    public static int color_00a3 = 2131099811;
    public static int color_00a9 = 2131099817;
    public static int color_00ad = 2131099821;
    public static int color_00ae = 2131099822;
}
