package com.zensato.apps.humandroid;

/**
 * Animator resource ids.
 */
public final class AnimatorIds {
    /**
     * 2130837504 = 0x7F020000, so this is type 0x02 with entry 0x0000. The value must match the
     * generated resource table.
     */
    public static int animator_0000 = 2130837504;
}
