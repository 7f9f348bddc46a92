/*
 * Trade factory that TradeItemFactory.create chooses for type 3; it registers the same ids, 3 and
 * 1, as DtrTradeDefaultItemFactory and adds no behaviour of its own.
 */
package com.zensato.apps.humandroid.ui.item_factories

import com.zensato.app.core.database.DatabaseManager
import com.zensato.app.core.model.DTRObject
import com.zensato.app.core.model.TradeReceiver
import com.zensato.app.core.permissions.PermissionsManager

class DtrTradeItemFactory(
        appPersistence: DatabaseManager,
        permissionHandler: PermissionsManager,
        dtrObject: DTRObject,
        receivers: List<TradeReceiver>
) : ShiftTradeItemFactory(appPersistence, permissionHandler, dtrObject, receivers) {
    init {
        addId(3)
        addId(1)
    }
}
