/*
 * Describes an availability request as "cell.slotRequest." plus its string id.
 */
package com.zensato.apps.humandroid.testing

import com.selvavik.apps.common.testing.TestDescriptor

class SlotRequestCell(
    val availabilityRequestId: String,
) : TestDescriptor() {
    override fun describe() =
        "cell.slotRequest.$availabilityRequestId"
}
