package com.zensato.apps.humandroid.adapter

/**
 * Paged day item
 */
class PagedShiftDayItem(
    private val dayIndex: Int,
    val dayId: Long
) : PagedKeyedItem {

    /**
     * The id is the hash of the (dayIndex, dayId) pair widened to Long, so it stays within Int
     * range and two different pairs can share an id.
     */
    override val id: Long
        get() = Pair<Int, Long>(dayIndex, dayId).hashCode().toLong()

    override val viewType: Int
        get() = 2

    override fun <T : PagedKeyedItem> hasSameContent(other: T): Boolean {
        return if (other is PagedShiftDayItem) {
            this == other
        } else false
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        val that = other as PagedShiftDayItem
        if (dayIndex != that.dayIndex) return false
        return dayId == that.dayId
    }

    /**
     * Uses the usual 31-multiplier combination over both fields, matching equals.
     */
    override fun hashCode(): Int {
        var result = dayIndex
        result = 31 * result + dayId.hashCode()
        return result
    }
}
