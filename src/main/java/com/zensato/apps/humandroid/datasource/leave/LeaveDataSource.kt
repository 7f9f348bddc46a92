/*
 * Pages leave entries for the paging library. Each page is fetched through leaveManager.loadLeaves
 * using the constructor's mode, date range, employee and sort, then turned into display rows by
 * buildLeaveItems. loadInitial asks for page 1 and hands back 2 as the next key; each loadAfter
 * asks for params.key and hands back key + 1, so pages only grow forward. loadState tells
 * observers about loading, success, idle or error across this sequence.
 */
package com.zensato.apps.humandroid.datasource.leave

import android.content.Context
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import androidx.annotation.WorkerThread
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource
import com.zensato.app.core.database.DatabaseManager
import com.zensato.app.core.extensions.applyFirstPositionColor
import com.zensato.app.core.extensions.getItemOrNoInfo
import com.zensato.app.core.interfaces.ListCallback
import com.zensato.app.core.manager.LeaveManager2
import com.zensato.app.core.model.Leave
import com.zensato.apps.humandroid.ColorIds
import com.zensato.apps.humandroid.ResourceIds2
import com.zensato.apps.humandroid.adapter.LeaveItem
import com.zensato.apps.humandroid.adapter.ListItem
import com.zensato.apps.humandroid.datasource.LoadingState
import com.zensato.apps.humandroid.presenter.KtStaffPresenter
import com.zensato.apps.humandroid.testing.LeaveCell
import com.zensato.apps.humandroid.ui.DateViewUtils
import com.selvavik.apps.common.logging.Logger
import java.sql.SQLException

class LeaveDataSource(
    private val context: Context,
    private val persistence: DatabaseManager,
    private val leaveManager: LeaveManager2,
    private val mode: String,
    private var employeeId: Long,
    private var sort: String,
    private var startDate: String?,
    private var endDate: String?
) : PageKeyedDataSource<Int, ListItem>() {

    /**
     * Every update uses postValue, so it can be set from whichever thread the leave manager calls
     * back on. Observers see loading before each fetch and success, idle or error after it.
     */
    val loadState = MutableLiveData<LoadingState>()

    /**
     * Returns one LeaveItem per leave in input order, and returns an empty list without querying
     * anything when leaves is empty. A SQLException posts an error state and is rethrown, so the
     * load callbacks stop before calling onResult.
     */
    @WorkerThread
    private fun buildLeaveItems(context: Context, leaves: List<Leave>): List<ListItem> {
        val items = ArrayList<ListItem>()
        if (leaves.isEmpty()) return items
        try {
            // Ids are gathered first so that one loadItemDisplayData call loads the employee and
            // position data for the whole page.
            val employeeIds: MutableList<Long> = ArrayList(leaves.size)
            for (leave in leaves) {
                employeeIds.add(leave.leaveEmployeeId)
            }
            val (employeesArray, employeePositionMap) =
                KtStaffPresenter.loadItemDisplayData(persistence, employeeIds)
            for (leave in leaves) {
                leave.setDeserializedValues()
                val employee = employeesArray.getItemOrNoInfo(context, leave.leaveEmployeeId)
                var positions = employeePositionMap[employee.employee.id]
                // An employee with no positions gets an empty list, so applyFirstPositionColor
                // always receives a list.
                if (positions == null) positions = ArrayList()
                employee.applyFirstPositionColor(positions)
                // Starts as the formatted start date. Whole-day leave appends " - " and the end
                // date, while hourly leave shows only the start.
                var leaveDuration: String = DateViewUtils.formatShortDate(leave.startTStamp)
                var duration: String
                if (!leave.isHourly) {
                    duration = leave.totalDays.toString() + context.getString(ResourceIds2.daysShort)
                    leaveDuration += " - " + DateViewUtils.formatShortDate(leave.endTStamp)
                } else {
                    // hourlyDuration is split into days, hours and minutes. Each part is followed
                    // by its short label and a space, and a part that is zero is left out. For
                    // example, 95400 gives 26 hours, so the parts are 1 day, 2 hours and 30
                    // minutes.
                    val durationHours = leave.hourlyDuration / 3600
                    val daysInInt = (durationHours / 24).toInt()
                    duration = ""
                    // The day part appears only when totalDays is 0. Otherwise whole days are
                    // dropped and only the remaining hours and minutes show.
                    if (leave.totalDays == 0 && daysInInt > 0) {
                        duration += (durationHours / 24).toInt()
                            .toString() + context.resources.getString(ResourceIds2.daysShort) + " "
                    }
                    val hoursInInt = ((leave.hourlyDuration / 3600) % 24).toInt()
                    if (hoursInInt > 0) {
                        duration += (leave.hourlyDuration / 3600 % 24).toInt()
                            .toString() + context.resources.getString(ResourceIds2.hoursShort) + " "
                    }
                    val minsInInt =
                        ((leave.hourlyDuration % 3600) / 60).toInt()
                    if (minsInInt > 0) {
                        duration += (leave.hourlyDuration % 3600 / 60).toInt()
                            .toString() + context.resources.getString(ResourceIds2.minutesShort) + " "
                    }
                }
                val statusId: Int
                val statusMsg: String
                // The flags are checked in this order, so approved wins over rejected and rejected
                // wins over waiting. A leave matching none of them gets the primary color and an
                // empty message, and its text then begins with the bullet separator.
                when {
                    leave.isApproved -> {
                        statusId = ColorIds.approved
                        statusMsg = context.getString(ResourceIds2.statusApproved)
                    }
                    leave.isRejected -> {
                        statusId = ColorIds.rejected
                        statusMsg = context.getString(ResourceIds2.statusRejected)
                    }
                    leave.isWaiting -> {
                        statusId = ColorIds.pending
                        statusMsg = context.getString(ResourceIds2.statusPending)
                    }
                    else -> {
                        statusId = ColorIds.primary
                        statusMsg = ""
                    }
                }
                val statusColorInt = ContextCompat.getColor(context, statusId)
                val durationWithMsg = "$statusMsg • $duration"
                val styledDurationMsg = SpannableString(durationWithMsg)
                // The status color spans the whole text. The status word alone then gets a
                // normal-weight StyleSpan over its first statusMsg.length characters.
                styledDurationMsg.setSpan(
                    ForegroundColorSpan(statusColorInt),
                    0,
                    styledDurationMsg.length, SPAN_EXCLUSIVE_EXCLUSIVE
                )
                styledDurationMsg.setSpan(
                    StyleSpan(Typeface.NORMAL), 0,
                    statusMsg.length,
                    SPAN_EXCLUSIVE_EXCLUSIVE
                )
                val datedTestElement = LeaveCell(leaveId = leave.getId())
                val item = LeaveItem(
                    leave,
                    employee,
                    leaveDuration,
                    duration,
                    styledDurationMsg,
                    statusColorInt,
                    datedTestElement
                )
                items.add(item)
            }
        } catch (e: SQLException) {
            Logger.logException(e)
            loadState.postValue(
                LoadingState.error("")
            )
            throw e
        }
        return items
    }

    override fun loadInitial(
        params: LoadInitialParams<Int>,
        callback: LoadInitialCallback<Int, ListItem>
    ) {
        loadState.postValue(LoadingState.loading())
        leaveManager.loadLeaves(
            mode, startDate, endDate, employeeId, sort,
            1, params.requestedLoadSize, object : ListCallback<Leave?> {
                override fun onLoaded(entities: List<Leave?>) {
                    val items = try {
                        // The callback's list is cast to non-null leaves. On a SQLException,
                        // buildLeaveItems has already posted the error state, so this returns
                        // without calling onResult.
                        buildLeaveItems(context, entities as List<Leave>)
                    } catch (e: SQLException) {
                        return
                    }
                    // An empty first page posts idle instead of success, letting observers tell an
                    // empty list from a filled one.
                    if (entities.size > 0) {
                        loadState.postValue(LoadingState.success())
                    } else {
                        loadState.postValue(LoadingState.idle())
                    }
                    // The results are delivered on the main thread through a Handler on the main
                    // Looper.
                    Handler(Looper.getMainLooper()).post { callback.onResult(items, null, 2) }
                }

                override fun onError(message: String) {
                    loadState.postValue(LoadingState.error(message))
                }
            })
    }

    /**
     * Pages are only appended, so loading before the first page does nothing.
     */
    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, ListItem>) {}

    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, ListItem>) {
        loadState.postValue(LoadingState.loading())
        leaveManager.loadLeaves(mode, startDate, endDate, employeeId, sort,
            params.key, params.requestedLoadSize, object : ListCallback<Leave?> {
                override fun onLoaded(entities: List<Leave?>) {
                    val items = try {
                        buildLeaveItems(context, entities as List<Leave>)
                    } catch (e: SQLException) {
                        return
                    }
                    loadState.postValue(LoadingState.success())
                    // Unlike loadInitial, this posts success even when the page is empty.
                    Handler(Looper.getMainLooper()).post { callback.onResult(items, params.key + 1) }
                }

                override fun onError(message: String) {
                    loadState.postValue(LoadingState.error(message))
                }
            })
    }
}
