package com.selvavik.apps.common;

import com.zensato.apps.humandroid.R;

/**
 * Resource ids, each set from the R entry it stands for.
 */
public final class CommonStrings {
    public static int defaultErrorMessage = R.string.defaultErrorMessage;
    public static int genericErrorMessage = R.string.genericErrorMessage;
}
