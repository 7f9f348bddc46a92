/*
 * Holds one segment of a shift as read from a JSON hours response, with each property bound to its
 * server key by @SerializedName so Gson can fill it. Times, break lengths and segment, shift and
 * week totals arrive as preformatted strings, so the class does no parsing or arithmetic of its
 * own.
 */
package com.selvavik.apps.tcp_employee_core.content.response.hours

import com.google.gson.annotations.SerializedName

/**
 * Gson sets these fields by reflection rather than through this constructor, so Kotlin's null
 * checks do not run: a key absent from the JSON leaves a String property null and a Boolean false.
 * Only hourApprovalItems, recordId and formattedWeekTotal are declared as possibly null.
 */
data class WorkSegment(
    @SerializedName("ArrHourApprovalItems")
    val hourApprovalItems: List<HourApprovalItem>?,
    @SerializedName("BlnIsApprovedByEmployee")
    val isApprovedByEmployee: Boolean,
    @SerializedName("BlnIsApprovedByManager")
    val isApprovedByManager: Boolean,
    @SerializedName("BlnIsApprovedByOther")
    val isApprovedByOther: Boolean,
    @SerializedName("BlnHasNote")
    val hasNote: Boolean,
    @SerializedName("BlnCanViewNote")
    val canViewNote: Boolean,
    @SerializedName("BlnIsApprovedMissedIn")
    val isApprovedMissedIn: Boolean,
    @SerializedName("BlnIsApprovedMissedOut")
    val isApprovedMissedOut: Boolean,
    @SerializedName("BlnIsFirstSegmentInShift")
    val isFirstSegmentInShift: Boolean,
    @SerializedName("BlnIsLastSegmentInShift")
    val isLastSegmentInShift: Boolean,
    @SerializedName("BlnIsMiddleSegmentInShift")
    val isMiddleSegmentInShift: Boolean,
    @SerializedName("BlnIsMissedIn")
    val isMissedIn: Boolean,
    @SerializedName("BlnIsMissedOut")
    val isMissedOut: Boolean,
    @SerializedName("LngRecordId")
    val recordId: Long?,
    @SerializedName("StrCostCodeDescription")
    val costCodeDescription: String,
    @SerializedName("StrFormattedBreakLength")
    val formattedBreakLength: String,
    @SerializedName("StrFormattedDateTimeIn")
    val formattedDateTimeIn: String,
    @SerializedName("StrFormattedDateTimeOut")
    val formattedDateTimeOut: String,
    @SerializedName("StrFormattedSegmentTotal")
    val formattedSegmentTotal: String,
    @SerializedName("StrFormattedShiftTotal")
    val formattedShiftTotal: String,
    @SerializedName("StrFormattedWeekTotal")
    val formattedWeekTotal: String?,
    @SerializedName("StrJobCodeDescription")
    val jobCodeDescription: String,
    @SerializedName("StrTrack1Value")
    val track1Value: String,
    @SerializedName("StrTrack2Value")
    val track2Value: String,
    @SerializedName("StrTrack3Value")
    val track3Value: String,
    @SerializedName("BlnIsHistory")
    val isHistory: Boolean
)
