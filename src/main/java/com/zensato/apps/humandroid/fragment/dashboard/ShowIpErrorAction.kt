package com.zensato.apps.humandroid.fragment.dashboard

import com.zensato.apps.humandroid.extensions.findItem
import com.zensato.apps.humandroid.fragment.timeclock.ErrorDialog

internal class ShowIpErrorAction(private val fragment: DashboardFragment) : (String) -> Unit {

    override fun invoke(ipAddress: String) {
        // Redraws the shift clock item, if present, before showing the error.
        val search = fragment.adapter.findItem(ShiftClockLookup)
        if (search != null) {
            fragment.adapter.notifyItemChanged(search.index)
        }
        ErrorDialog.newInstance(ipAddress).let {
            fragment.parentFragmentManager.beginTransaction().run {
                add(it, ErrorDialog.TAG)
                // Allows state loss, so the dialog is still added after onSaveInstanceState, where
                // commit would throw.
                commitAllowingStateLoss()
            }
        }
    }

}
