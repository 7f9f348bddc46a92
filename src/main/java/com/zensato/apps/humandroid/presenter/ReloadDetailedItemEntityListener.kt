/*
 * Reloads a shift's detailed item once its DTR request has been fetched, reusing the employee,
 * factory type and listener of the ReloadDetailedItemListener that created it.
 */
package com.zensato.apps.humandroid.presenter

import android.os.Handler
import android.os.Looper
import com.zensato.app.core.interfaces.BaseObjectLoadListener
import com.zensato.app.core.model.DTRObject
import com.zensato.app.core.model.Shift
import com.zensato.apps.humandroid.R

class ReloadDetailedItemEntityListener(
    private val reloadDetailedItemListener: ReloadDetailedItemListener,
    private val shift: Shift
) : BaseObjectLoadListener<DTRObject> {

    override fun onEntityLoaded(entity: DTRObject) {
        reloadDetailedItemListener.presenter.loadShiftDetailedItem(
            shift,
            reloadDetailedItemListener.employee,
            reloadDetailedItemListener.factoryItemType,
            reloadDetailedItemListener.listener
        )
    }

    /**
     * The incoming message is dropped, and the listener gets a generic localized load error on the
     * main thread.
     */
    override fun onError(message: String) {
        Handler(Looper.getMainLooper())
            .post { reloadDetailedItemListener.listener.onError(reloadDetailedItemListener.presenter.context.getString(R.string.data_load_error)) }
    }
}
