/*
 * Shows the given error text as a toast; requireActivity throws if the fragment is not attached.
 */
package com.zensato.apps.humandroid.fragment.dashboard

import com.selvavik.apps.common.extensions.showToast

internal class ShowErrorAction(private val fragment: DashboardFragment) : (String) -> Unit {

    override fun invoke(error: String) {
        fragment.requireActivity().showToast(error)
    }

}
