/*
 * Holds anim resource ids as fixed int literals rather than R references, so they do not follow
 * changes to R.
 */
package com.zensato.apps.humandroid;

/**
 * Anim resource ids.
 */
public final class AnimIds {
    public static int anim_001d = 2130771997;
    public static int anim_001e = 2130771998;
    public static int anim_001f = 2130771999;
    public static int anim_0020 = 2130772000;
    public static int anim_0023 = 2130772003;
    public static int anim_0033 = 2130772019;
}
