/*
 * Swaps a fragment into a container with the shared enter and exit animations and adds the change
 * to the back stack. A null fragment does nothing, and an IllegalStateException is logged instead
 * of thrown.
 */
package com.selvavik.apps.common.extensions

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.selvavik.apps.common.FragmentAnimations
import com.selvavik.apps.common.logging.Logger

fun FragmentManager.replaceFragment(fragment: Fragment?, containerId: Int, tag: String?) {
    if (fragment == null) {
        return
    }

    try {
        val transaction: FragmentTransaction = beginTransaction()
        transaction.setCustomAnimations(
            FragmentAnimations.enter,
            FragmentAnimations.exit,
            FragmentAnimations.enter,
            FragmentAnimations.exit,
        )
        transaction.replace(containerId, fragment, tag)
        transaction.addToBackStack(fragment.tag)
        // Lets the commit go through even after the host has saved its state, but the change can
        // then be lost if that state is restored.
        transaction.commitAllowingStateLoss()
    } catch (e: IllegalStateException) {
        Logger.logError("Cannot replace fragment: ${e.message}")
    }
}
