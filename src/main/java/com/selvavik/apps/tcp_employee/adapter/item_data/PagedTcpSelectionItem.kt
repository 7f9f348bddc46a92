/*
 * Holds the data for one row of the paged selection list, with value equality over everything
 * except the selected flag.
 */
package com.selvavik.apps.tcp_employee.adapter.item_data

class PagedTcpSelectionItem(
    val id: Long,
    val name: String,
    val subtitle: String? = null,
    val index: Int,
    var badgeCount: Int? = null,
    var selected: Boolean = false
) {
    /**
     * selected is left out of the comparison, so two items that differ only in selection are
     * equal; the class must match exactly.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true

        if (other?.javaClass != PagedTcpSelectionItem::class.java)
            return false

        other as PagedTcpSelectionItem

        if (id != other.id)
            return false

        if (name != other.name)
            return false

        if (subtitle != other.subtitle)
            return false

        if (index != other.index)
            return false

        if (badgeCount != other.badgeCount)
            return false

        return true
    }

    /**
     * Mixes the same five fields as equals, scaled by 31 at each step; a null subtitle or
     * badgeCount adds 0.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()

        result = (31 * result) + name.hashCode()
        result = (31 * result) + (subtitle?.hashCode() ?: 0)
        result = (31 * result) + (index.hashCode())
        result = (31 * result) + (badgeCount?.hashCode() ?: 0)

        return result
    }
}
