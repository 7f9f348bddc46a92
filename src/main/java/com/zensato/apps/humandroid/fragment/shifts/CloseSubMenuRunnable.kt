/*
 * Closes the fab sub menu in one pass on the fragment's views. It rotates the main fab closed,
 * fades out the additional fab, and slides the create and publish holders back to their resting
 * offset. All of this runs at the same time over 250 ms.
 */
package com.zensato.apps.humandroid.fragment.shifts

import android.view.animation.AnimationUtils

import com.zensato.apps.humandroid.R

/**
 * Animates the fab sub menu closed.
 */
internal class CloseSubMenuRunnable(val fragment: KtShiftFragment) : Runnable {
    override fun run() {
        val animOut = AnimationUtils.loadAnimation(fragment.activity, R.anim.fade_out)
        animOut.duration = 250
        // The listener sets the additional fab to INVISIBLE only after the fade ends, so the fade
        // is seen before the view disappears.
        animOut.setAnimationListener(CloseSubMenuAnimationListener(this))
        val mainFabAnim = AnimationUtils.loadAnimation(fragment.activity, R.anim.fab_rotate_close)
        fragment.mMainFab.startAnimation(mainFabAnim)
        fragment.mFabAdditional.startAnimation(animOut)
        // A translationY of 0 returns each holder to its laid-out position, and the 250 ms matches
        // the fade above.
        fragment.mCreateHolder.animate().setDuration(250).translationY(0f)
        fragment.mPublishHolder.animate().setDuration(250).translationY(0f)
    }
}
