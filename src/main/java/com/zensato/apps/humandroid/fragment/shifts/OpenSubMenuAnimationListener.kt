/*
 * When the fade-in on the additional FAB ends, makes that FAB visible, reaching the fragment
 * through the runnable that created this listener; start and repeat do nothing.
 */
package com.zensato.apps.humandroid.fragment.shifts

import android.view.View
import android.view.animation.Animation

internal class OpenSubMenuAnimationListener(private val runnable: OpenSubMenuRunnable) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) {}

    override fun onAnimationEnd(animation: Animation) {
        runnable.fragment.mFabAdditional.visibility = View.VISIBLE
    }

    override fun onAnimationRepeat(animation: Animation) {}
}
