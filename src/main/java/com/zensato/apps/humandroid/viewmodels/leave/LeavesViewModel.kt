/*
 * Loads the current employee's leave data on a background dispatcher and turns it into list items
 * for display, wrapping each outcome in a SuccessResult or ErrorMessageResult.
 * getEmployeeLeaveBalance pairs each balance entry with its leave type and sorts the items by
 * name. getMyLeaves merges two fetched leave lists, keeps the employee's leaves inside a date
 * window and splits them into declined, upcoming and past groups. sortAndAddGroup orders each
 * group and keeps only non-empty ones. Both loaders catch any Throwable, so callers see a message
 * result instead of an exception.
 */
package com.zensato.apps.humandroid.viewmodels.leave

import android.content.Context
import android.util.LongSparseArray
import androidx.lifecycle.ViewModel
import com.zensato.app.core.database.DatabaseManager
import com.zensato.app.core.deserialization.employee.LeaveTypesResponse
import com.zensato.app.core.manager.LeaveManager
import com.zensato.app.core.model.Employee
import com.zensato.app.core.model.Leave
import com.zensato.app.core.model.LeaveType
import com.zensato.app.core.permissions.PermissionsManager
import com.zensato.app.core.util.AppPrefs
import com.zensato.app.core.util.DailyLimitHelper
import com.zensato.apps.humandroid.R
import com.zensato.apps.humandroid.adapter.items.ExpandableHeaderItem
import com.zensato.apps.humandroid.adapter.items.LeaveBalanceItem
import com.zensato.apps.humandroid.adapter.items.LeaveRequestItem
import com.zensato.apps.humandroid.use_cases.leave.EmployeeLeaveItemsUseCase
import com.selvavik.apps.common.viewmodels.result.ErrorMessageResult
import com.selvavik.apps.common.viewmodels.result.ResultState
import com.selvavik.apps.common.viewmodels.result.SuccessResult
import com.xwray.groupie.ExpandableGroup
import java.util.Calendar
import java.util.Collections
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LeavesViewModel(
    private val persistence: DatabaseManager,
    private val permissionHandler: PermissionsManager,
    private val leaveManager: LeaveManager) : ViewModel() {

    /**
     * Read once when the ViewModel is constructed; every fetch and ownership check below uses this
     * id.
     */
    private val currentEmployee: Employee = AppPrefs.getCurrentEmployee()

    private val leaveUseCase: EmployeeLeaveItemsUseCase = EmployeeLeaveItemsUseCase(leaveManager)

    /**
     * A getter, so the permission is evaluated again on each read.
     */
    val hasLeavePermission: Boolean
        get() = permissionHandler.leaveResolver.canMakeLeave()

    /**
     * Builds one balance item per leave type found in the fetched balances.
     */
    suspend fun getEmployeeLeaveBalance(context: Context): ResultState? {
        return withContext(Dispatchers.Default) {
            try {
                val leaveBalances: Map<Long, LeaveTypesResponse.EmployeeLeave> = leaveManager.getEmployeeLeaveTypes(context, currentEmployee.id)
                val leaveTypesById: LongSparseArray<LeaveType> = leaveManager.toLeaveTypesById(leaveBalances)
                val items = ArrayList<LeaveBalanceItem>()
                // The max daily limit is converted to Int and passed with each remaining amount to
                // format it.
                val maxDailyLimit = DailyLimitHelper.getMaxDailyLimit().toInt()
                for ((leaveId, employeeLeave) in leaveBalances) {
                    val leaveBalanceItem = leaveTypesById[leaveId]
                    // Balance entries whose id has no matching leave type are skipped rather than
                    // failing.
                    if (leaveBalanceItem != null) {
                        val item = LeaveBalanceItem()
                        item.setLeaveType(leaveTypesById[leaveId]!!)
                        item.setAmount(context, maxDailyLimit, employeeLeave.remaining)
                        item.setBalance(context, employeeLeave.entitled)
                        items.add(item)
                    }
                }
                // Sorts case-insensitively: "annual" comes before "Sick", though a plain
                // comparison would put "Sick" first because 'S' sorts before 'a'.
                items.sortWith { leaveRequestItem1, leaveRequestItem2 ->
                    leaveRequestItem1.leaveTypeName.lowercase(Locale.getDefault())
                        .compareTo(leaveRequestItem2.leaveTypeName.lowercase(Locale.getDefault()))
                }
                withContext(Dispatchers.Main) { SuccessResult(items) }
            } catch (t: Throwable) {
                // Any failure, whether from fetching or building items, yields the same generic
                // message, and the exception itself is dropped.
                withContext(Dispatchers.Main) { ErrorMessageResult(context.getString(R.string.leave_requests_error)) }
            }
        }
    }

    /**
     * Returns expandable groups of the employee's leave requests that touch the given window.
     */
    suspend fun getMyLeaves(context: Context, startDate: String, endDate: String, startDateInMilis: Long, endDateInMilis: Long): ResultState? {
        return withContext(Dispatchers.Default) {
            try {
                //Get requested and upcoming leaves
                val approvedLeaves = leaveManager.getLeaves(context, currentEmployee.id, startDate, endDate, "requested")
                val pendingLeaves = leaveManager.getLeaves(context, currentEmployee.id, startDate, endDate, "upcoming")

                //Current time
                val thisDateNow = Calendar.getInstance().timeInMillis

                // No deduplication is done, so a leave returned by both calls yields two items.
                val leaveCache = ArrayList<Leave>()
                leaveCache.addAll(approvedLeaves)
                leaveCache.addAll(pendingLeaves)

                val resultSyncStates = ArrayList<ExpandableGroup>()
                val declinedRequestsHeader = ExpandableGroup(ExpandableHeaderItem(context.getString(R.string.LEAVE_VIEW_REQUESTS_DECLINED)))
                // Toggling a freshly created Groupie ExpandableGroup once makes it start expanded;
                // the same holds for the other two headers.
                declinedRequestsHeader.onToggleExpanded()
                val declinedRequestsList = ArrayList<LeaveRequestItem>()

                val upcomingRequestsHeader = ExpandableGroup(ExpandableHeaderItem(context.getString(R.string.LEAVE_VIEW_UPCOMING_REQUESTS)))
                upcomingRequestsHeader.onToggleExpanded()
                val upcomingRequestsList = ArrayList<LeaveRequestItem>()

                val pastRequestsHeader = ExpandableGroup(ExpandableHeaderItem(context.getString(R.string.LEAVE_VIEW_PAST_REQUESTS)))
                pastRequestsHeader.onToggleExpanded()
                val pastRequestsList = ArrayList<LeaveRequestItem>()

                for (i in leaveCache.indices) {
                    val individualLeave = leaveCache[i]

                    // Must run before the id and timestamp fields below are read.
                    individualLeave.setDeserializedValues()

                    //Check if leave belongs to current employee, and
                    //check if its start or end is between startDateInMilis and endDateInMilis
                    if (individualLeave.leaveEmployeeId == currentEmployee.id) {
                        // Both bounds are inclusive, and only the start or end is tested: with a
                        // window of 100..200, a leave from 50 to 250 is excluded.
                        if ((individualLeave.startTStamp in startDateInMilis..endDateInMilis)
                            || (individualLeave.endTStamp in startDateInMilis..endDateInMilis)) {
                            val leaveRequestItem = LeaveRequestItem()
                            leaveRequestItem.setLeave(context, individualLeave)

                            // Every leave that is not approved lands in the declined group with
                            // position 1. Approved ones get position 2 if upcoming or 3 if past.
                            if (individualLeave.isApproved) {
                                // startTStamp is multiplied by 1000 to compare with the current
                                // time in milliseconds, and a leave starting exactly now counts as
                                // past.
                                if (((individualLeave.startTStamp * 1000) <= thisDateNow)) {
                                    leaveRequestItem.setPosition(3)
                                    pastRequestsList.add(leaveRequestItem)
                                } else {
                                    leaveRequestItem.setPosition(2)
                                    upcomingRequestsList.add(leaveRequestItem)
                                }
                            } else {
                                leaveRequestItem.setPosition(1)
                                declinedRequestsList.add(leaveRequestItem)
                            }
                        }
                    }
                }
                //Sort all lists
                val dateRequestedComparator: Comparator<LeaveRequestItem> = Comparator { o1, o2 ->
                    val compareDateRequestedResult = compareValues(o2.leave.requestedTS, o1.leave.requestedTS)
                    // Newest requestedTS first. Equal timestamps fall back to the higher id first,
                    // so ids 5 and 9 requested at the same time list 9 before 5.
                    if (compareDateRequestedResult == 0) {
                        return@Comparator compareValues(o2.leave.id, o1.leave.id)
                    }
                    compareDateRequestedResult
                }
                // Upcoming leaves are ordered soonest start first.
                val dateLeaveComparator: Comparator<LeaveRequestItem> = Comparator { o1, o2 -> compareValues(o1.leave.startTStamp, o2.leave.startTStamp) }
                // Past leaves are ordered latest end first.
                val dateLeaveInverseComparator: Comparator<LeaveRequestItem> = Comparator { o1, o2 -> compareValues(o2.leave.endTStamp, o1.leave.endTStamp) }

                // Group order in the result is fixed: declined, then upcoming, then past.
                sortAndAddGroup(resultSyncStates, declinedRequestsHeader, declinedRequestsList, dateRequestedComparator)
                sortAndAddGroup(resultSyncStates, upcomingRequestsHeader, upcomingRequestsList, dateLeaveComparator)
                sortAndAddGroup(resultSyncStates, pastRequestsHeader, pastRequestsList, dateLeaveInverseComparator)
                withContext(Dispatchers.Main) { SuccessResult(resultSyncStates) }
            } catch (t: Throwable) {
                // Uses a connection error message, unlike the balance loader's message.
                withContext(Dispatchers.Main) { ErrorMessageResult(context.getString(R.string.hrvc_connection_error)) }
            }
        }
    }

    /**
     * Sorts the list in place, then copies it into the group, so the group's order matches the
     * sort.
     */
    private fun sortAndAddGroup(leaves: ArrayList<ExpandableGroup>, group: ExpandableGroup,
                        leaveRequests: MutableList<LeaveRequestItem>,
                        sortComparator: Comparator<LeaveRequestItem>) {
        // Empty lists are skipped so no header without items is shown.
        if (!leaveRequests.isEmpty()) {
            Collections.sort(leaveRequests, sortComparator)

            for (requestItem in leaveRequests) {
                group.add(requestItem)
            }
            leaves.add(group)
        }
    }
}
