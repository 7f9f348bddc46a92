/*
 * Stores one ORMLite row that pairs a shift with two request ids and an integer leftover. The row
 * id is generated by the database, so it stays 0 until the row is created.
 */
package com.zensato.app.core.model

import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

@DatabaseTable
data class PartialShiftMatch(@DatabaseField(columnName = SHIFT_ID_COLUMN) val shiftId: Long,
                             @DatabaseField(columnName = FIRST_REQUEST_ID_COLUMN) val firstRequestId: Long,
                             @DatabaseField(columnName = SECOND_REQUEST_ID_COLUMN) val secondRequestId: Long,
                             @DatabaseField(columnName = LEFTOVER_COLUMN) val leftover: Int
) {
    @DatabaseField(generatedId = true)
    var id: Long = 0

    /**
     * ORMLite builds rows through this no-argument constructor, so every column starts at zero
     * before being filled.
     */
    constructor() : this(0,0,0, 0)

    companion object {
        const val SHIFT_ID_COLUMN = "shift_id"
        private const val FIRST_REQUEST_ID_COLUMN = "first_request_id"
        private const val SECOND_REQUEST_ID_COLUMN = "second_request_id"
        private const val LEFTOVER_COLUMN = "leftover"
    }
}
