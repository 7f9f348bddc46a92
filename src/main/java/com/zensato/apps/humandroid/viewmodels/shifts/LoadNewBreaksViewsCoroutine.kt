/*
 * Hands the built views for newly added breaks to the view model's new-breaks LiveData.
 */
package com.zensato.apps.humandroid.viewmodels.shifts

import android.view.View
import java.util.ArrayList

fun loadNewBreaksViewsCoroutine (
    viewModel: ShiftDetailsViewModel,
    breakViews: ArrayList<View>
) {
    viewModel.getNewBreaksLiveData().value = breakViews
}
