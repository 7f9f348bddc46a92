/*
 * Base for factories that turn employee ids into EmployeeListItem rows. The constructor loads all
 * display data at once through KtStaffPresenter and stores employee items, positions per employee
 * and locations by id, which subclasses then read in buildItem. If that load throws SQLException,
 * the error is logged and recorded, and the three maps stay empty. The companion picks a subclass
 * by integer type. Any type other than 2 or 3 gets EmployeeCellFactory, the same as type 1.
 */
package com.zensato.apps.humandroid.ui.item_factories

import android.content.Context
import android.util.LongSparseArray
import androidx.annotation.WorkerThread
import com.zensato.app.core.content.response.AdminBusinessResponse
import com.zensato.app.core.database.DatabaseManager
import com.zensato.app.core.model.Employee
import com.zensato.app.core.model.EmployeeItem
import com.zensato.app.core.model.Location
import com.zensato.app.core.model.Position
import com.zensato.app.core.util.AppPrefs
import com.zensato.apps.humandroid.adapter.items.EmployeeListItem
import com.zensato.apps.humandroid.analytics.CrashLogger
import com.zensato.apps.humandroid.presenter.KtStaffPresenter
import com.selvavik.apps.common.logging.Logger
import java.sql.SQLException

abstract class EmployeeItemFactory internal constructor(
    protected val persistence: DatabaseManager,
    employeeIds: List<Long>,
    allowRole: Boolean,
    ignoreLocations: Boolean
) {
    protected val currentEmployee: Employee = AppPrefs.getCurrentEmployee()
    protected val businessResponse: AdminBusinessResponse = AppPrefs.getBusinessPrefs()
    /**
     * Each map has a private setter and is replaced only in init. Subclasses can read them but
     * cannot swap them out.
     */
    var employeeItems = LongSparseArray<EmployeeItem>()
        private set
    var positionsByEmployee = HashMap<Long, List<Position>>()
        private set
    var locationsById = LongSparseArray<Location>()
        private set


    init {
        try {
            val displayData = KtStaffPresenter.loadItemDisplayData(persistence, employeeIds, allowRole, ignoreLocations)

            employeeItems = displayData.employeesArray
            // The loaded position map is copied into a new HashMap instead of being kept by
            // reference.
            positionsByEmployee = HashMap(displayData.employeePositionMap)
            locationsById = displayData.locationArray
        }
        catch(ex: SQLException){
            Logger.logException(ex)
            CrashLogger.recordThrowable(ex)
        }
    }

    /**
     * What the payload means is left to each subclass. It defaults to null.
     */
    abstract fun buildItem(context: Context, employeeId: Long, payload: Any? = null): EmployeeListItem

    companion object Factory{

        @JvmStatic
        @WorkerThread
        fun createForEmployees(type: Int, persistence: DatabaseManager, employeeIds: List<Long>, allowRole: Boolean = true, ignoreLocations: Boolean = false): EmployeeItemFactory {
            return when(type){
                1 -> EmployeeCellFactory(persistence, employeeIds, allowRole, ignoreLocations)
                2 -> EmployeePositionItemFactory(persistence, employeeIds, allowRole, ignoreLocations)
                3 -> SelectionPositionItemFactory(persistence, employeeIds, allowRole, ignoreLocations)
                else -> EmployeeCellFactory(persistence, employeeIds, allowRole, ignoreLocations)
            }
        }

        @JvmStatic
        @WorkerThread
        fun createForEmployee(type: Int, persistence: DatabaseManager, employeeId: Long, allowRole: Boolean, ignoreLocaions: Boolean): EmployeeItemFactory {

            return createForEmployees(type, persistence, listOf(employeeId), allowRole, ignoreLocaions)
        }
    }
}
