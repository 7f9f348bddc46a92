/*
 * Turns loaded shifts into rows through the item factory, appends them to a group supplied by the
 * caller, and posts that group to the object listener on the main thread; errors are forwarded the
 * same way.
 */
package com.zensato.apps.humandroid.presenter

import android.os.Handler
import android.os.Looper

import com.zensato.app.core.interfaces.BaseListLoadListener
import com.zensato.app.core.interfaces.BaseObjectLoadListener
import com.zensato.app.core.model.Shift
import com.zensato.apps.humandroid.adapter.items.RecyclerItem
import com.zensato.apps.humandroid.ui.ShiftItemFactory

class MultipleItemsLoadListener internal constructor(
    private val presenter: KtShiftsPresenter,
    private val factory: ShiftItemFactory,
    private val recyclerItem: RecyclerItem,
    private val listener: BaseObjectLoadListener<RecyclerItem>
) : BaseListLoadListener<Shift> {

    override fun onListLoaded(entities: List<Shift>?) {
        // A null list adds nothing, but the group is still delivered.
        entities?.forEach {
            // Each row is built with the presenter's context and the shift's id.
            val item = factory.buildItem(presenter.context, it.id, it)
            recyclerItem.addItem(item)
        }
        Handler(Looper.getMainLooper()).post {
            listener.onEntityLoaded(recyclerItem)
        }
    }

    override fun onError(message: String) {
        Handler(Looper.getMainLooper()).post {
            listener.onError(message)
        }
    }
}
