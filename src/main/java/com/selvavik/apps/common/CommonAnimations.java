package com.selvavik.apps.common;

import com.zensato.apps.humandroid.R;

/**
 * Resource ids, each set from the R entry it stands for.
 */
public final class CommonAnimations {
    public static int fadeIn = R.anim.fade_in;
    public static int fadeOut = R.anim.fade_out;
}
