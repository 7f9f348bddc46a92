package com.selvavik.apps.common;

// Resource identifiers.

public final class CommonAnimations {
    public static int fadeIn = android.R.anim.fade_in;
    public static int fadeOut = android.R.anim.fade_out;
}
