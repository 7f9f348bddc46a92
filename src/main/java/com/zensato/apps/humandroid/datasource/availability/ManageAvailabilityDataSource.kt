/*
 * Feeds a paged list of availability requests for managers. Each load asks AvailabilityManager for
 * one page, using the filter, sort and page number held in the shared ManagePagedParams, turns the
 * requests into display items, and hands them to the paging callback. Loads run inside
 * runBlocking, so the paging worker thread waits for the suspending fetch. Before every load the
 * source posts loading on loadingState, then posts success, idle, or an error built from the
 * caught throwable. buildItems fetches profiles for a whole page at once and formats times in the
 * current employee's calendar.
 */
package com.zensato.apps.humandroid.datasource.availability

import android.content.Context
import androidx.annotation.WorkerThread
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource
import com.zensato.app.core.database.DatabaseManager
import com.zensato.app.core.extensions.getItemOrNoInfo
import com.zensato.app.core.manager.AvailabilityManager
import com.zensato.app.core.model.AvailabilityRequest
import com.zensato.app.core.model.Employee
import com.zensato.app.core.util.AppPrefs
import com.zensato.app.core.util.DateTimeUtils
import com.zensato.apps.humandroid.ColorIds
import com.zensato.apps.humandroid.ResourceIds2
import com.zensato.apps.humandroid.adapter.PagedManageAvailabilityItem
import com.zensato.apps.humandroid.datasource.LoadingState
import com.zensato.apps.humandroid.presenter.KtAvailabilityPresenter
import com.zensato.apps.humandroid.ui.DateViewUtils
import com.selvavik.apps.common.extensions.setToStartOfDay
import kotlinx.coroutines.runBlocking
import java.sql.SQLException
import java.util.Calendar

/**
 * Loads pages of manage availabilities and posts the loading state on [loadingState]
 */
class ManageAvailabilityDataSource(
    private val context: Context,
    private val persistence: DatabaseManager,
    private val ktAvailabilityManager: AvailabilityManager,
    private val managePagedParams: ManagePagedParams
) : PageKeyedDataSource<Int, PagedManageAvailabilityItem>() {

    /**
     * Observed by the UI; postValue lets the worker thread publish states, and only the latest
     * value is delivered when several are posted in quick succession.
     */
    val loadingState = MutableLiveData<LoadingState>()
    /**
     * Read once when the source is built; its calendar drives the cross-day check in buildItems.
     */
    private val currentEmployee: Employee = AppPrefs.getCurrentEmployee()

    /**
     * Shared by loadBefore and loadAfter: fetches the page named by params.key and reports page as
     * the key for the following load in that direction, e.g. key 4 in loadAfter fetches page 4 and
     * passes 5.
     */
    private fun runForResult(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, PagedManageAvailabilityItem>,
        page: Int
    ) {
        runBlocking {
            try {
                val availabilityList = ktAvailabilityManager.getManageAvailabilityList(
                    params.key,
                    params.requestedLoadSize,
                    managePagedParams.positionIds,
                    managePagedParams.types,
                    managePagedParams.sortBy,
                    managePagedParams.sortDirection
                )
                val items = buildItems(context, availabilityList)
                loadingState.postValue(LoadingState.success())
                callback.onResult(
                    items,
                    page
                )
            } catch (t: Throwable) {
                // On failure the error state is posted and the callback is not called.
                loadingState.postValue(LoadingState.fromThrowable(t))
            }
        }
    }

    override fun loadInitial(
        params: LoadInitialParams<Int>,
        callback: LoadInitialCallback<Int, PagedManageAvailabilityItem>
    ) {
        loadingState.postValue(LoadingState.loading())

        runBlocking {
            try {
                // Taken from the shared params, so a page set through the factory starts the list
                // part-way through.
                val currentPage = managePagedParams.initialPage

                val availabilityList = ktAvailabilityManager.getManageAvailabilityList(
                    currentPage,
                    params.requestedLoadSize,
                    managePagedParams.positionIds,
                    managePagedParams.types,
                    managePagedParams.sortBy,
                    managePagedParams.sortDirection
                )
                val items = buildItems(context, availabilityList)
                // Idle means there is nothing at all to show, which holds only when the first page
                // is empty; an empty later page still reports success.
                if (currentPage == 1 && items.isEmpty()) {
                    loadingState.postValue(LoadingState.idle())
                } else {
                    loadingState.postValue(LoadingState.success())
                }
                // Page 1 gets no previous key, which stops further loadBefore calls; initialPage 3
                // gives previous key 2 and next key 4.
                callback.onResult(
                    items,
                    if (currentPage == 1) null else currentPage - 1,
                    currentPage + 1
                )
            } catch (t: Throwable) {
                loadingState.postValue(LoadingState.fromThrowable(t))
            }
        }
    }

    override fun loadBefore(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, PagedManageAvailabilityItem>
    ) {
        loadingState.postValue(LoadingState.loading())
        // Keys below 1 name no page, so an empty result is returned without a fetch.
        if (params.key < 1) {
            loadingState.postValue(LoadingState.success())
            callback.onResult(
                emptyList(),
                params.key - 1
            )

            return
        }
        // Fetches page params.key and passes params.key - 1 as the next earlier key.
        runForResult(params, callback, params.key - 1)
    }

    override fun loadAfter(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, PagedManageAvailabilityItem>
    ) {
        loadingState.postValue(LoadingState.loading())
        runForResult(params, callback, params.key + 1)
    }

    @WorkerThread
    @Throws(SQLException::class)
    fun buildItems(
        context: Context,
        availabilities: List<AvailabilityRequest>
    ): List<PagedManageAvailabilityItem> {
        val items: MutableList<PagedManageAvailabilityItem> = ArrayList()
        // One calendar is reused for every item; its time is reset from each request before use.
        val employeeCalendar = DateTimeUtils.getEmployeeCalendar(currentEmployee)
        // Profiles for all employees of the page come from one repository call instead of one call
        // per request.
        val profileMap = persistence.employeeItemRepository.mapProfileItemsByEmployeeId(
            availabilities.map { it.employeeId }
        )
        for (oneAvailability in availabilities) {
            // Milliseconds become seconds, the unit these DateViewUtils calls receive here; 1500
            // ms becomes 1 s, dropping the remainder.
            val startTime = oneAvailability.startTimeInMillis / 1000
            val endTime = oneAvailability.endTimeInMillis / 1000
            val createdTime = oneAvailability.createdTimeInMillis / 1000
            val timeStartString: String = DateViewUtils.formatTimeInContext(context, startTime)
            val timeEndString: String = DateViewUtils.formatTimeInContext(context, endTime)
            val createdString: String = DateViewUtils.formatTimeInContext(context, createdTime)
            val createdOdt = DateViewUtils.formatDate(createdTime) + " - " + createdString
            val timeString: String
            val shortEndString: String
            val crossDay: Boolean
            // When the formatted start and end times are judged overlapping, the request is shown
            // as all day with only its start date.
            if (KtAvailabilityPresenter.areTimesOverlapped(timeStartString, timeEndString)) {
                crossDay = false
                timeString = "(" + context.getString(ResourceIds2.ALL_DAY) + ")"
                shortEndString = DateViewUtils.formatMonthDay(startTime)
            } else {
                // Moves to midnight after the start day in the employee's calendar; a request from
                // 22:00 to 02:00 ends after that midnight, so crossDay is true and the end date is
                // shown in brackets.
                employeeCalendar.timeInMillis = oneAvailability.startTimeInMillis
                employeeCalendar.add(Calendar.DAY_OF_YEAR, 1)
                employeeCalendar.setToStartOfDay()
                // The request ends after the start of the next day
                crossDay = employeeCalendar.timeInMillis < oneAvailability.endTimeInMillis
                timeString = if (crossDay) {
                    "(" + DateViewUtils.formatMonthDay(endTime) + ")"
                } else {
                    ""
                }
                shortEndString = (
                        DateViewUtils.formatMonthDay(startTime) +
                                ", " +
                                timeStartString +
                                " - " +
                                timeEndString
                        )
            }
            val statusString: String
            val statusColor: Int
            // Checked in this order, so a request with more than one flag set shows the first
            // match; no match gives an empty label and the default color.
            when {
                oneAvailability.isPending -> {
                    statusString = context.getString(ResourceIds2.STATUS_PENDING)
                    statusColor = ContextCompat.getColor(context, ColorIds.PENDING_COLOR)
                }
                oneAvailability.isApproved -> {
                    statusString = context.getString(ResourceIds2.STATUS_APPROVED)
                    statusColor = ContextCompat.getColor(context, ColorIds.APPROVED_COLOR)
                }
                oneAvailability.isRejected -> {
                    statusString = context.getString(ResourceIds2.STATUS_REJECTED)
                    statusColor = ContextCompat.getColor(context, ColorIds.REJECTED_COLOR)
                }
                else -> {
                    statusString = ""
                    statusColor = ContextCompat.getColor(context, ColorIds.DEFAULT_COLOR)
                }
            }
            // Looked up by employee id in the map built above.
            val employeeItem = profileMap.getItemOrNoInfo(context, oneAvailability.employeeId)
            val item = PagedManageAvailabilityItem(
                oneAvailability,
                createdOdt,
                shortEndString,
                timeString,
                employeeItem,
                statusString,
                statusColor,
                crossDay
            )
            items.add(item)
        }
        return items
    }
}
