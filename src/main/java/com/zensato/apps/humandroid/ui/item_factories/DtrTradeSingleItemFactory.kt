/*
 * Trade factory that TradeItemFactory.create chooses for type 4; unlike the default and type 3
 * factories, it registers only id 1 and leaves 3 out of the set.
 */
package com.zensato.apps.humandroid.ui.item_factories

import com.zensato.app.core.database.DatabaseManager
import com.zensato.app.core.model.DTRObject
import com.zensato.app.core.model.TradeReceiver
import com.zensato.app.core.permissions.PermissionsManager

class DtrTradeSingleItemFactory(
        appPersistence: DatabaseManager,
        permissionHandler: PermissionsManager,
        dtrObject: DTRObject,
        receivers: List<TradeReceiver>
) : ShiftTradeItemFactory(appPersistence, permissionHandler, dtrObject, receivers) {

    init {
        addId(1)
    }

}
