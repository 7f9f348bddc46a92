/*
 * Shift-trade item factory for trade receivers that calls addId with 3 and then 2 during
 * construction, after the ShiftTradeItemFactory constructor has run.
 */
package com.zensato.apps.humandroid.ui.item_factories

import com.zensato.app.core.database.DatabaseManager
import com.zensato.app.core.model.DTRObject
import com.zensato.app.core.model.TradeReceiver
import com.zensato.app.core.permissions.PermissionsManager

class DtrReceiverItemFactory(
    appPersistence: DatabaseManager,
    permissionHandler: PermissionsManager,
    dtrObject: DTRObject,
    receivers: List<TradeReceiver>
) : ShiftTradeItemFactory(
    appPersistence,
    permissionHandler,
    dtrObject, receivers
) {
    init {
        addId(3)
        addId(2)
    }
}
