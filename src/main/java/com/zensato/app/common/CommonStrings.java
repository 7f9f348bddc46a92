package com.zensato.app.common;

import com.zensato.apps.humandroid.R;

/**
 * Resource ids, each set from the R entry it stands for.
 */
public final class CommonStrings {
    public static int genericError = R.string.genericError;
}
