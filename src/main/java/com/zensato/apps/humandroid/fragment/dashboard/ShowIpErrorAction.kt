/*
 * Redraws the shift clock row, if the adapter has one, then shows an alert whose message is built
 * from the given address.
 */
package com.zensato.apps.humandroid.fragment.dashboard

import com.zensato.apps.humandroid.extensions.findItem
import androidx.appcompat.app.AlertDialog
import com.zensato.apps.humandroid.R

internal class ShowIpErrorAction(private val fragment: DashboardFragment) : (String) -> Unit {

    override fun invoke(ipAddress: String) {
        // ShiftClockLookup matches on type alone; the row is only rebound here, and its data is
        // left unchanged.
        val search = fragment.adapter.findItem(ShiftClockLookup)
        if (search != null) {
            fragment.adapter.notifyItemChanged(search.index)
        }
        // The clock action was refused for the network the device is on: say which address.
        AlertDialog.Builder(fragment.requireActivity())
            .setTitle(R.string.ip_restriction_title)
            .setMessage(fragment.getString(R.string.ip_restriction_message, ipAddress))
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

}
