/*
 * Splits a fixed in-memory list of time segments into pages for the Paging library and turns each
 * segment into a display row. Each load takes the next slice from a running offset and maps every
 * segment to a PagedSegmentItemData inside a PagedTimeSegmentItem. For each segment it picks a
 * button setup from the approval option, colours for the missed-in and missed-out flags, and a
 * styled details text. The offset is state on the instance, so pages must load in order from one
 * source, and only forward keys are given.
 */
package com.selvavik.apps.tcp_employee.datasource

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import androidx.core.content.ContextCompat
import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.selvavik.apps.tcp_employee.EmployeeResourcesA
import com.selvavik.apps.tcp_employee.EmployeeResourcesB
import com.selvavik.apps.tcp_employee.ResourceIds
import com.selvavik.apps.tcp_employee.adapter.item_data.PagedTimeSegmentItem
import com.selvavik.apps.tcp_employee_core.content.response_data.hours.SegmentApprovalOption
import com.selvavik.apps.tcp_employee_core.content.response_data.hours.SegmentPosition
import com.selvavik.apps.tcp_employee_core.content.response_data.hours.TimeSegment
import com.selvavik.apps.common.analytics.CrashReporter

class PagedSegmentSource(private val context: Context, private val timeSegments: List<TimeSegment>) :
    PagingSource<Int, PagedTimeSegmentItem>() {

    // Offset into timeSegments of the next page to load.
    private var loadedCount = 0

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, PagedTimeSegmentItem> {
        // The key only counts pages; where the slice starts comes from loadedCount, not from this
        // value.
        val pageIndex = params.key ?: 1
        // The page size is always the requested load size; the key plays no part in it.
        val pageSize = pageIndex.let {
            params.loadSize
        }

        // Example: with 25 segments, load size 10 and loadedCount 20, drop leaves 5 and take keeps
        // those 5.
        val inputs = timeSegments.drop(loadedCount)
            .take(pageSize)
        // Items are built before the offset moves, so isFirstSegment sees the offset of this
        // page's start.
        val itemsData = buildItems(context, inputs)

        // Moves by the requested size, not by the number of items returned, so after a short last
        // page the next load starts past the end and gets an empty slice.
        loadedCount += pageSize

        // On failure the list size, slice size, page size and offset go to the crash reporter and
        // an error result is returned.
        return try {
            LoadResult.Page(
                data = itemsData,
                prevKey = null,
                nextKey = if (itemsData.isNotEmpty()) pageIndex + 1 else null
            )
        } catch (ex: Exception) {
            val details = "original items: ${timeSegments.size} inputs: ${inputs.size} page size: $pageSize loaded count: $loadedCount"
            val logException = Throwable(details, ex)
            CrashReporter.logException(logException)
            LoadResult.Error(ex)
        }
    }

    override fun getRefreshKey(state: PagingState<Int, PagedTimeSegmentItem>): Int? = state.anchorPosition


    private fun buildItems(context: Context, inputs: List<TimeSegment>) = inputs.mapIndexed { index, segment ->
        val details = buildSegmentDetails(context, segment)
        // A segment closes its shift when it stands alone or is the last of a group.
        val isLastSegment = segment.segmentPosition == SegmentPosition.INDIVIDUAL || segment.segmentPosition == SegmentPosition.LAST

        // Only the three approval options below give a button; any other option leaves the row
        // without one.
        val actionButtonSetup = when (segment.segmentApprovalOption) {
            SegmentApprovalOption.APPROVE -> {
                PagedSegmentItemData.ActionButtonSetup(
                    label = context.getString(ResourceIds.approveLabel),
                    actionBackground = EmployeeResourcesB.actionButtonBackground,
                    actionBackgroundTint = EmployeeResourcesA.approveColor,
                    actionTextColor = EmployeeResourcesA.actionTextColor,
                    clickEnabled = true
                )
            }

            SegmentApprovalOption.UNAPPROVE -> {
                PagedSegmentItemData.ActionButtonSetup(
                    label = context.getString(ResourceIds.unapproveLabel),
                    actionBackground = EmployeeResourcesB.actionButtonBackground,
                    actionBackgroundTint = EmployeeResourcesA.unapproveColor,
                    actionTextColor = EmployeeResourcesA.actionTextColor,
                    clickEnabled = true
                )
            }

            // An approved segment shows a label with no background or tint, clicks turned off and
            // text in the approve colour.
            SegmentApprovalOption.APPROVED -> {
                PagedSegmentItemData.ActionButtonSetup(
                    label = context.getString(ResourceIds.approvedLabel),
                    actionBackground = null,
                    actionBackgroundTint = null,
                    actionTextColor = EmployeeResourcesA.approveColor,
                    clickEnabled = false
                )
            }

            else -> null
        }

        // isFirstSegment is true only for global position 0, that is, index 0 on the page whose
        // offset is 0.
        PagedTimeSegmentItem(
            PagedSegmentItemData(
                recordId = segment.recordId,
                start = segment.timeIn,
                end = segment.timeOut,
                segmentDuration = segment.segmentTotal,
                isLastSegment = isLastSegment,
                shiftTotal = segment.shiftTotal,
                weekTotal = segment.weekTotal,
                hasNote = segment.hasNote,
                actionButton = actionButtonSetup,
                infoItemsSpannable = details,
                isFirstSegment = loadedCount + index == 0,

                missedInStyle = resolveFlagColor(segment, segment.isMissedIn, segment.isApprovedMissedIn),
                missedOutStyle = resolveFlagColor(segment, segment.isMissedOut, segment.isApprovedMissedOut),
                canViewNote = segment.canViewNote
            )
        )
    }

    fun resolveFlagColor(segment: TimeSegment, isMissed: Boolean, isApproved: Boolean): Int {
        // A non-empty break length wins over the missed state, so both flags of a break segment
        // get the break colour.
        if (segment.breakLength.isNotEmpty()) return EmployeeResourcesA.breakColor

        // The approval flag only matters when the entry was missed; a segment that was not missed
        // always gets the default colour.
        return when {
            isMissed && isApproved -> EmployeeResourcesA.approvedMissedColor
            isMissed && !isApproved -> EmployeeResourcesA.missedColor
            else -> EmployeeResourcesA.defaultFlagColor
        }
    }






    fun buildSegmentDetails(context: Context, segment: TimeSegment): SpannableStringBuilder {
        // Despite the name, values made only of whitespace are also skipped.
        fun MutableList<Pair<String, String>>.addIfNotEmpty(label: String, value: String) {
            if (value.isNotBlank()) add(label to value)
        }

        val sections = mutableListOf<Pair<String, String>>()

        // Lines keep this order: job code, then break length, then cost code.
        sections.addIfNotEmpty(context.getString(ResourceIds.jobCodeLabel), segment.jobCode)
        sections.addIfNotEmpty(context.getString(ResourceIds.breakLengthLabel), segment.breakLength)
        sections.addIfNotEmpty(context.getString(ResourceIds.costCodeLabel), segment.costCode)

        val builder = SpannableStringBuilder()

        sections.forEachIndexed { index, (label, value) ->
            builder.append(buildDetailLine(context, label, value))
            // Newlines go only between lines, so there is no trailing break, and a segment with no
            // details gives an empty builder.
            if (index != sections.lastIndex) {
                builder.append('\n')
            }
        }

        return builder
    }

    fun buildDetailLine(context: Context, label: String, value: String): SpannableString {
        // Two spaces separate label and value; for a label of length 3 the styled part is 0 to 3
        // and the value starts at 5.
        val formatted = SpannableString("$label  $value")
        // Both spans cover only the label, and exclusive ends mean text added at either edge is
        // not styled.
        formatted.setSpan(StyleSpan(Typeface.BOLD), 0, label.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        formatted.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(context, EmployeeResourcesA.detailLabelColor)),
            0,
            label.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return formatted
    }
}
