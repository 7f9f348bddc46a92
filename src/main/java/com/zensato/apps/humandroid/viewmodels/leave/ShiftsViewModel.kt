/*
 * Loads shifts by id and turns them into an ItemGroup for display. ShiftsManager works with
 * callbacks, so loadShifts suspends and ShiftsCallback resumes it. On success the callback builds
 * one item per shift with a factory chosen by viewType. The factory gets the view model's
 * persistence and permission handler, which the nested class can read because it sits inside
 * ShiftsViewModel.
 */
package com.zensato.apps.humandroid.viewmodels.leave

import android.content.Context

import androidx.lifecycle.ViewModel

import com.zensato.app.core.database.DatabaseManager
import com.zensato.app.core.interfaces.ListCallback
import com.zensato.app.core.manager.ShiftsManager
import com.zensato.app.core.model.Shift
import com.zensato.app.core.permissions.PermissionsManager
import com.zensato.apps.humandroid.adapter.items.ItemGroup
import com.zensato.apps.humandroid.ui.item_factories.BaseShiftItemFactory

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class ShiftsViewModel(
    val persistence: DatabaseManager,
    private val permissionHandler: PermissionsManager,
    private var ktShiftsManager: ShiftsManager
) : ViewModel() {

    suspend fun loadShifts(context: Context, viewType: Int, ids: ArrayList<Long>): ItemGroup {
        return suspendCoroutine {
            // The caller's coroutine stays suspended until ShiftsCallback resumes it with a group
            // or an exception.
            ktShiftsManager.fetchShiftsByIds(ids, ShiftsCallback(viewType, this, context, it))
        }
    }

    class ShiftsCallback(val viewType: Int, val viewModel: ShiftsViewModel, val context: Context, private val continuation: Continuation<ItemGroup>): ListCallback<Shift> {
        override fun onLoaded(entities: MutableList<Shift>) {
            val itemGroup = ItemGroup()

            // One factory is created for the whole list, so every shift item uses the same
            // viewType and sees all loaded entities.
            val factory = BaseShiftItemFactory.createForShifts(
                viewType,
                viewModel.persistence,
                viewModel.permissionHandler,
                entities
            )

            entities.forEach {
                // Items are added in the order the manager returned the shifts; an empty list
                // gives an empty group.
                itemGroup.addItem(factory.buildItem(context, it.id, it))
            }

            continuation.resume(itemGroup)
        }

        override fun onError(message: String) {
            // The error is raised as a plain Throwable that carries only the manager's message.
            continuation.resumeWithException(Throwable(message))
        }
    }
}
