/*
 * Holds plurals resource ids as fixed int literals that do not track R; each field is public,
 * static and not final, so it is read at run time rather than inlined into callers.
 */
package com.zensato.apps.humandroid;

/**
 * Plurals resource ids.
 */
public final class PluralsIds {
    /**
     * plurals_0021 is declared ahead of the rest; declaration order has no effect, since each
     * field's initializer is a separate literal that no other field reads.
     */
    public static int plurals_0021 = 2131755041;
    public static int plurals_0000 = 2131755008;
    public static int plurals_0001 = 2131755009;
    public static int plurals_0002 = 2131755010;
    public static int plurals_0004 = 2131755012;
    public static int plurals_0008 = 2131755016;
    public static int plurals_0009 = 2131755017;
    public static int plurals_000a = 2131755018;
    public static int plurals_000c = 2131755020;
    public static int plurals_000d = 2131755021;
    public static int plurals_000e = 2131755022;
    public static int plurals_000f = 2131755023;
    public static int plurals_0010 = 2131755024;
    public static int plurals_0011 = 2131755025;
    public static int plurals_0012 = 2131755026;
    public static int plurals_0014 = 2131755028;
    public static int plurals_0016 = 2131755030;
    public static int plurals_0017 = 2131755031;
    public static int plurals_0018 = 2131755032;
    public static int plurals_0019 = 2131755033;
    public static int plurals_001a = 2131755034;
    public static int plurals_001b = 2131755035;
    public static int plurals_001c = 2131755036;
    public static int plurals_001d = 2131755037;
    public static int plurals_001e = 2131755038;
    public static int plurals_001f = 2131755039;
    public static int plurals_0020 = 2131755040;
}
