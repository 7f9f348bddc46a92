/*
 * Holds mipmap resource ids as fixed int literals; they are public and not final, so reassignable.
 */
package com.zensato.apps.humandroid;

/**
 * Mipmap resource ids.
 */
public final class MipmapIds {
    public static int mipmap_0000 = 2131623936;
    public static int mipmap_0002 = 2131623938;
    public static int mipmap_0003 = 2131623939;
    public static int mipmap_0004 = 2131623940;
    public static int mipmap_0005 = 2131623941;
}
