/*
 * Turns a loaded tag list into selectable items. Each tag becomes a mode 1 SelectableItem, marked
 * selected when its id is in selectedTags, and the matching ids are collected. Results and errors
 * are both posted to the main looper before they reach the ShiftTagListener, so the listener runs
 * on the main thread.
 */
package com.zensato.apps.humandroid.presenter

import android.os.Handler
import android.os.Looper
import com.zensato.app.core.deserialization.shift.InnerTag
import com.zensato.app.core.interfaces.api.ApiListListener
import com.zensato.apps.humandroid.adapter.items.ItemGroup
import com.zensato.apps.humandroid.adapter.items.SelectableItem
import com.zensato.apps.humandroid.ui.ValueCallback
import com.selvavik.apps.common.content.AppError

internal class TagListCallback(
    private val selectionCallback: ValueCallback<String>,
    private val selectedTags: MutableList<String>,
    private val listener: ShiftsPresenter.ShiftTagListener
) : ApiListListener<InnerTag> {
    override fun onListLoaded(list: List<InnerTag?>?) {
        // A null list is treated as empty, so the listener still receives an empty group and an
        // empty selection.
        val entities = list.orEmpty()
        val itemGroup = ItemGroup()
        val selectedItems: MutableList<String> = ArrayList()
        for (i in entities.indices) {
            val item = SelectableItem(
                (entities[i] as InnerTag).id,
                (entities[i] as InnerTag).name,
                selectionCallback
            )
            item.setMode(1)

            val selected = selectedTags.contains((entities[i] as InnerTag).id)
            item.setSelected(selected)
            if (selected) {
                // Only ids present in the loaded list are kept. For example, selectedTags [a, x]
                // with loaded tags a and b yields [a].
                selectedItems.add((entities[i] as InnerTag).id)
            }

            itemGroup.addItem(item)
        }
        val handler = Handler(Looper.getMainLooper())
        handler.post { notifySelected(listener, selectedItems, itemGroup) }
    }

    override fun onError(appErrorObject: AppError) {
        val handler = Handler(Looper.getMainLooper())
        handler.post { notifyError(listener, appErrorObject) }
    }

    private fun notifyError(shiftListener: ShiftsPresenter.ShiftTagListener, appErrorObject: AppError) {
        // The listener receives the error's joinedMessage as a plain string.
        shiftListener.onError(appErrorObject.joinedMessage)
    }

    private fun notifySelected(
        shiftListener: ShiftsPresenter.ShiftTagListener,
        tags: MutableList<String>,
        recyclerItem: ItemGroup
    ) {
        shiftListener.onTagsLoaded(tags, recyclerItem)
    }
}
