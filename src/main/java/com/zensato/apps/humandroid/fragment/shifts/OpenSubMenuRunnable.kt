/*
 * Opens the shift screen's FAB sub-menu: rotates the main FAB, fades in the additional FAB, and
 * slides the create and publish holders upward over 250 ms.
 */
package com.zensato.apps.humandroid.fragment.shifts

import android.view.animation.AnimationUtils

import com.zensato.apps.humandroid.R

internal class OpenSubMenuRunnable(val fragment: KtShiftFragment) : Runnable {
    override fun run() {
        // open it
        val fadeIn = AnimationUtils.loadAnimation(fragment.activity, R.anim.fade_in).apply {
            duration = 250L
            // mFabAdditional only becomes visible once this fade finishes, through the listener.
            setAnimationListener(OpenSubMenuAnimationListener(this@OpenSubMenuRunnable))
        }

        val rotate45 = AnimationUtils.loadAnimation(fragment.activity, R.anim.fab_rotate_open)
        fragment.mMainFab.startAnimation(rotate45)
        fragment.mFabAdditional.startAnimation(fadeIn)

        val translation = fragment.resources.getDimension(R.dimen.normal_fab_translate)
        val miniFabTranslation = fragment.resources.getDimension(R.dimen.mini_fab_translate)
        fragment.mCreateHolder.animate().setDuration(250L).translationY(-translation)
        // The publish holder rises past the create holder by the mini-FAB offset: for example, a
        // translate of 56 and a mini offset of 48 put create at -56 and publish at -104.
        fragment.mPublishHolder.animate().setDuration(250L).translationY(-(translation + miniFabTranslation))
    }
}
