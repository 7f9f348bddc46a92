/*
 * Two reassignable static ints, each equal to the number in its name.
 */
package com.selvavik.apps.common;

// Resource identifiers.

public final class CommonResourcesA {
    public static int res2130772000 = 2130772000;
    public static int res2130772001 = 2130772001;
}
