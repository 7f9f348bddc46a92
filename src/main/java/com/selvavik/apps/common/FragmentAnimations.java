package com.selvavik.apps.common;

import com.zensato.apps.humandroid.R;

/**
 * Resource ids, each set from the R entry it stands for.
 */
public final class FragmentAnimations {
    public static int enter = R.anim.enter;
    public static int exit = R.anim.exit;
}
