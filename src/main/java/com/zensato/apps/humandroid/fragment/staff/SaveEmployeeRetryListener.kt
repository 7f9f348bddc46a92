/*
 * This is the snackbar's retry action, which re-runs the fragment's save through the owning
 * SaveEmployeeListener.
 */
package com.zensato.apps.humandroid.fragment.staff

import android.view.View

internal class SaveEmployeeRetryListener(fragment: SaveEmployeeListener) : View.OnClickListener {
    override fun onClick(view: View) {
        outer.fragment.onSaveEmployeeClicked()
    }
    private val outer: SaveEmployeeListener
    init{outer = fragment}
}
