package com.selvavik.apps.common.ui

import android.view.View

/**
 * An OnClickListener that can rate-limit clicks.
 *
 * Every time a click is acted upon, we must wait X amount of time before accepting a new OnClick event.
 */
class ClickDebouncer(
    private val delayMillis: Long,
    private val doClick: (View) -> Unit
) : View.OnClickListener {

    override fun onClick(v: View) {
        if (canClick) {
            canClick = false
            // Posted before doClick runs, so clicks are re-enabled even if doClick throws.
            v.postDelayed(reenableClicks, delayMillis)

            doClick.invoke(v)
        }
    }

    private companion object {
        /**
         * Shared by every ClickDebouncer, so a click on any one blocks all of them until the delay
         * ends.
         */
        private var canClick = true

        private val reenableClicks = Runnable { allowClick() }

        /** Resets [canClick] back to true */
        fun allowClick() {
            canClick = true
        }
    }
}
