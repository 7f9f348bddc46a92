/*
 * Five numbered fields each hold the literal from their own name. Six named fields copy R.string
 * values when the class initializes.
 */
package com.selvavik.apps.common;

import com.zensato.apps.humandroid.R;

// Resource identifiers.

public final class CommonResourcesB {
    public static int res2131886489 = 2131886489;
    public static int res2131886490 = 2131886490;
    public static int res2131886508 = 2131886508;
    public static int res2131887584 = 2131887584;
    public static int res2131887945 = 2131887945;
    /**
     * These values come from the R class of the build that compiles this file. A string missing
     * there stops compilation.
     */
    public static int altErrorMessage = R.string.altErrorMessage;
    public static int codedErrorMessage = R.string.codedErrorMessage;
    public static int defaultErrorMessage = R.string.defaultErrorMessage;
    public static int genericErrorMessage = R.string.genericErrorMessage;
    public static int legacyErrorMessage = R.string.legacyErrorMessage;
    public static int parseErrorMessage = R.string.parseErrorMessage;
}
