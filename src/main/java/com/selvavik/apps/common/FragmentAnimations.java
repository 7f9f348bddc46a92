package com.selvavik.apps.common;

// Resource identifiers.

public final class FragmentAnimations {
    public static int enter = android.R.anim.fade_in;
    public static int exit = android.R.anim.fade_out;
}
