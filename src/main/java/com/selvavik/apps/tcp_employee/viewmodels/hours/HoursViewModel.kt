/*
 * Holds the hours tab's state: the chosen day, the week of hours loaded for it and whether notes
 * may be shown. refresh works out the week containing selectedDate and, once GetHoursCoroutine
 * succeeds, asks HoursManager for it. setEmployeeHours stores a loaded week, clears note access
 * when notes are disallowed and publishes a HoursState. Approvals, the summary sheet and the
 * paging flow all read those stored segments.
 */
package com.selvavik.apps.tcp_employee.viewmodels.hours

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.selvavik.apps.common.content.response.onError
import com.selvavik.apps.common.content.response.onSuccess
import com.selvavik.apps.tcp_employee.R
import com.selvavik.apps.tcp_employee.activities.hours.SegmentNotesActivity
import com.selvavik.apps.tcp_employee.adapter.item_data.PagedTimeSegmentItem
import com.selvavik.apps.tcp_employee.adapter.items.hours.HoursItem
import com.selvavik.apps.tcp_employee.analytics.AnalyticsReporter
import com.selvavik.apps.tcp_employee.fragments.hours.SummaryBottomSheetFragment
import com.selvavik.apps.tcp_employee_core.content.request.hours.ViewHoursRequestData
import com.selvavik.apps.tcp_employee_core.content.response_data.hours.EmployeeHours
import com.selvavik.apps.tcp_employee_core.content.response_data.hours.SegmentApprovalOption
import com.selvavik.apps.tcp_employee_core.manager.HoursManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import java.util.Calendar
import java.util.Date

/**
 * The hours tab: the work segments of the week around the chosen day, their approval, the period
 * summary and the notes of a segment.
 */
class HoursViewModel(val hoursManager: HoursManager) : ViewModel() {

    /** What the screen's action button does for the loaded week. */
    enum class ApprovalAction { NONE, APPROVE_ALL }

    /**
     * Carries only the approval action, recomputed from the segments each time hours are set.
     */
    class HoursState(val approvalAction: ApprovalAction)

    val analytics = AnalyticsReporter()
    val uiState = UiStateLiveDataFactory()
    val loading = BooleanLiveDataFactory()
    val errorMessage = StringLiveDataFactory()

    val state: LiveData<HoursState> get() = uiState
    val refreshing: LiveData<Boolean> get() = loading

    /**
     * Reading employeeHours before setEmployeeHours runs throws
     * UninitializedPropertyAccessException. createSummarySheet checks isInitialized; successState
     * and performAction need the hours already set.
     */
    private lateinit var hoursData: EmployeeHours
    val employeeHours: EmployeeHours get() = hoursData
    /**
     * Starts false, so segments get no note access unless updateLoading passes true before the
     * hours arrive.
     */
    private var canViewNotes = false
    /**
     * Defaults to the moment of construction, so the first refresh loads the current week.
     */
    private var selectedDate: Date = Date()
    private var scrollToTop = false

    fun onResume(activity: Activity) {
        // The hours are reloaded on view creation, pull to refresh and a saved note, not on resume.
    }

    fun getFirstDayOfWeek(): Int = Calendar.getInstance().firstDayOfWeek

    fun refresh(context: Context) {
        loading.value = true
        viewModelScope.launch {
            // GetHoursCoroutine runs first in this coroutine's scope. Only on its success is the
            // week fetched, with the result routed to the success or failure handler.
            GetHoursCoroutine(this@HoursViewModel, context)(this).onSuccess {
                hoursManager.getHours(context, selectedWeek())
                    .onSuccess(GetHoursSuccessHandler(this@HoursViewModel)::invoke)
                    .onError(GetHoursFailureHandler(this@HoursViewModel)::invoke)
            }
        }
    }

    fun selectDate(context: Context, date: Date) {
        selectedDate = date
        // Tells the list to jump to the top for the newly chosen week; shouldScrollToTop reports
        // it until setScrollToTop clears it.
        scrollToTop = true
        refresh(context)
    }

    /** Whether notes can be opened at all, from the hours configuration. */
    fun updateLoading(canViewNotes: Boolean) {
        this.canViewNotes = canViewNotes
    }

    fun successState(): HoursState {
        val approvable = employeeHours.timeSegments.any { it.segmentApprovalOption == SegmentApprovalOption.APPROVE }
        return HoursState(if (approvable) ApprovalAction.APPROVE_ALL else ApprovalAction.NONE)
    }

    fun setEmployeeHours(hours: EmployeeHours) {
        // Must follow updateLoading: a segment keeps canViewNote only if both it and canViewNotes
        // are true, so true and false gives false.
        hours.timeSegments.forEach { it.canViewNote = it.canViewNote && canViewNotes }
        hoursData = hours
        uiState.value = successState()
        loading.value = false
    }

    fun getPagingData(context: Context): Flow<PagingData<PagedTimeSegmentItem>> =
        Pager(PagingConfig(pageSize = PAGE_SIZE), pagingSourceFactory = TimeSegmentPagingSourceFactory(context, this))
            .flow.cachedIn(viewModelScope)

    fun shouldScrollToTop(): Boolean = scrollToTop

    fun setScrollToTop(value: Boolean) {
        scrollToTop = value
    }

    /** Approves every segment of the week that can still be approved. */
    fun performAction(context: Context) {
        val ids = employeeHours.timeSegments
            .filter { it.segmentApprovalOption == SegmentApprovalOption.APPROVE }
            .map { it.recordId }
        approve(context, ids)
    }

    /** Approves a segment, or takes its approval back. */
    fun editItem(context: Context, item: PagedTimeSegmentItem) {
        approve(context, listOf(item.segmentId))
    }

    private fun approve(context: Context, ids: List<Long>) {
        // An empty list returns before loading is set, for example performAction on a week with no
        // APPROVE segment, so the spinner never starts without a request.
        if (ids.isEmpty()) return
        loading.value = true
        viewModelScope.launch {
            hoursManager.approveHours(context, ids)
                .onSuccess(ApproveHoursSuccessHandler(this@HoursViewModel)::invoke)
                .onError(ApproveHoursResultHandler(this@HoursViewModel)::invoke)
        }
    }

    fun createLaunchIntent(context: Context, item: PagedTimeSegmentItem): Intent =
        SegmentNotesActivity.createIntent(context, item.segmentId)

    /** The period totals, or null before the hours are loaded. */
    fun createSummarySheet(context: Context): SummaryBottomSheetFragment? {
        if (!::hoursData.isInitialized) return null
        val summary = employeeHours.hoursSummary
        val items = ArrayList<HoursItem>()
        fun add(labelId: Int, hours: String?) {
            // A null value adds no row. With overtime2Hours null, the sheet lists the regular,
            // overtime1, leave and overall entries, then any supplemental or contract rows.
            if (hours != null) items.add(HoursItem(context.getString(labelId), hours))
        }
        add(R.string.hours_summary_regular, summary.regularHours)
        add(R.string.hours_summary_overtime1, summary.overtime1Hours)
        add(R.string.hours_summary_overtime2, summary.overtime2Hours)
        add(R.string.hours_summary_leave, summary.leaveHours)
        add(R.string.hours_summary_overall, summary.overallHours)
        summary.supplementalHours?.let { items.add(HoursItem(summary.supplementalLabel, it)) }
        summary.contractHours?.let { items.add(HoursItem(summary.contractHoursLabel, it)) }
        return SummaryBottomSheetFragment.newInstance(items)
    }

    private fun selectedWeek(): ViewHoursRequestData {
        // Moves the chosen day back to the first day of its week at midnight. With weeks starting
        // Monday, a Thursday at 15:30 becomes that week's Monday at 00:00.
        val start = Calendar.getInstance().apply {
            time = selectedDate
            firstDayOfWeek = getFirstDayOfWeek()
            set(Calendar.DAY_OF_WEEK, firstDayOfWeek)
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        // End is start plus six days, also at 00:00, so the Monday example ends on Sunday at 00:00
        // and the range names seven days.
        val end = (start.clone() as Calendar).apply { add(Calendar.DAY_OF_MONTH, 6) }
        return ViewHoursRequestData(start.time, end.time)
    }

    companion object {
        private const val PAGE_SIZE = 20
    }
}
