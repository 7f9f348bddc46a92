/*
 * Holds two raw resource ids as fixed, reassignable int literals.
 */
package com.zensato.apps.humandroid;

/**
 * Raw resource ids.
 */
public final class RawIds {
    public static int raw_0009 = 2131820553;
    public static int raw_000a = 2131820554;
}
