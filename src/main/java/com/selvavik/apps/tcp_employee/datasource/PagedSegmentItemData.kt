/*
 * Holds the display data for one time segment row: formatted times and totals, first/last and note
 * flags, an optional action button setup and a styled details text. Equality and hashing are
 * written by hand over the same twelve fields, so two rows with the same shown content compare
 * equal even if their missed-flag colours differ.
 */
package com.selvavik.apps.tcp_employee.datasource

import android.text.SpannableStringBuilder

class PagedSegmentItemData(
    val recordId: Long,
    val start: String,
    val end: String,
    val segmentDuration: String,
    val isLastSegment: Boolean,
    val shiftTotal: String,
    val weekTotal: String,
    val hasNote: Boolean,
    val actionButton: ActionButtonSetup?,
    val infoItemsSpannable: SpannableStringBuilder,
    val isFirstSegment: Boolean,
    val missedInStyle: Int,
    val missedOutStyle: Int,
    val canViewNote: Boolean
) {
    // The missed-in and missed-out styles are left out of equality and hashing.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same runtime class, so an instance of a subclass never equals an
        // instance of this class.
        if (javaClass != other?.javaClass) return false

        other as PagedSegmentItemData

        if (recordId != other.recordId) return false
        if (start != other.start) return false
        if (end != other.end) return false
        if (segmentDuration != other.segmentDuration) return false
        if (isLastSegment != other.isLastSegment) return false
        if (shiftTotal != other.shiftTotal) return false
        if (weekTotal != other.weekTotal) return false
        if (hasNote != other.hasNote) return false
        if (actionButton != other.actionButton) return false
        if (infoItemsSpannable != other.infoItemsSpannable) return false
        if (canViewNote != other.canViewNote) return false
        if (isFirstSegment != other.isFirstSegment) return false

        return true
    }

    override fun hashCode(): Int {
        // Uses exactly the fields that equals compares, so equal rows give equal hashes; a field
        // added to one method must be added to the other.
        var result = recordId.hashCode()
        result = 31 * result + start.hashCode()
        result = 31 * result + end.hashCode()
        result = 31 * result + segmentDuration.hashCode()
        result = 31 * result + isLastSegment.hashCode()
        result = 31 * result + shiftTotal.hashCode()
        result = 31 * result + weekTotal.hashCode()
        result = 31 * result + hasNote.hashCode()
        // A missing button adds 0, matching equals, where two null buttons count as equal.
        result = 31 * result + (actionButton?.hashCode() ?: 0)
        result = 31 * result + infoItemsSpannable.hashCode()
        result = 31 * result + isFirstSegment.hashCode()
        result = 31 * result + canViewNote.hashCode()
        return result
    }

    /**
     * As a data class it compares by all five values, so rebuilt but identical button setups count
     * as equal rows.
     */
    data class ActionButtonSetup(
        val label: String,
        val actionBackground: Int?,
        val actionBackgroundTint: Int?,
        val actionTextColor: Int,
        val clickEnabled: Boolean
    )
}
