package com.zensato.apps.humandroid.fragment.shifts

import android.view.View
import android.view.animation.Animation

/**
 * Hides the additional fab once its fade out animation has finished.
 */
internal class CloseSubMenuAnimationListener(private val outer: CloseSubMenuRunnable) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) {

    }

    /**
     * INVISIBLE rather than GONE keeps the fab's layout space, so neighbouring views do not shift
     * when it hides.
     */
    override fun onAnimationEnd(animation: Animation) {
        outer.fragment.mFabAdditional.setVisibility(View.INVISIBLE)
    }

    override fun onAnimationRepeat(animation: Animation) {

    }
}
