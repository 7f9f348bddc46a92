/*
 * Builds one schedule list item for a single staff id, doing the database work on the IO
 * dispatcher. Display data is loaded for only that id, the item is filled through updateItem, and
 * when it holds an employee, the employee's position names and location names are joined into the
 * note and the label. The first position's color is applied, and lockedMode is set from the
 * integration settings. A SQLException is only logged, so the caller still gets the item as far as
 * it was filled.
 */
package com.zensato.apps.humandroid.use_cases

import android.content.Context
import android.text.TextUtils
import com.zensato.app.core.database.DatabaseManager
import com.zensato.app.core.extensions.applyFirstPositionColor
import com.zensato.app.core.extensions.getItemOrNoInfo
import com.zensato.app.core.extensions.hasEmployee
import com.zensato.app.core.model.Position
import com.zensato.app.core.permissions.PermissionsManager
import com.zensato.apps.humandroid.adapter.items.EmployeeScheduleItem2
import com.zensato.apps.humandroid.presenter.KtStaffPresenter
import com.selvavik.apps.common.logging.Logger
import java.sql.SQLException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GenerateStaffItemUseCase(private val permissionHandler: PermissionsManager, private val persistence: DatabaseManager) {

    suspend operator fun invoke(context: Context, id: Long): EmployeeScheduleItem2 {
        return withContext(Dispatchers.IO) {
            val employeeScheduleItem = EmployeeScheduleItem2()
            try {
                val data =
                    KtStaffPresenter.loadItemDisplayData(persistence, listOf(id), true, true)
                val locationArray = data.locationArray
                val employeesArray = data.employeesArray

                val item = employeesArray.getItemOrNoInfo(context, id)
                employeeScheduleItem.updateItem(item, permissionHandler)


                // The position, color, note, label and lock steps run only when hasEmployee is
                // true; otherwise the item keeps just what updateItem set.
                if (item.hasEmployee()) {
                    val position = ArrayList<String>()
                    val location = ArrayList<String>()

                    // collect the employee's position names and the names of their locations
                    val propTagPositions: List<Position> =
                        data.employeePositionMap.get(id) ?: emptyList()

                    for (pos in propTagPositions) {
                        position.add(pos.name)
                        // A position whose locationId has no entry in locationArray adds its name
                        // to the note but nothing to the label, so the two can differ in length.
                        // For example, position A at a known location and position B at a missing
                        // one give the note "A | B" but a label with a single name.
                        val posLocation = locationArray[pos.locationId]
                        if (posLocation != null) {
                            location.add(posLocation.name)
                        }
                    }

                    // add position color
                    employeeScheduleItem.item.applyFirstPositionColor(propTagPositions)


                    // save values to item
                    employeeScheduleItem.setNote(TextUtils.join(" | ", position))
                    employeeScheduleItem.setLabel(TextUtils.join(" | ", location))


                    val employee = item.employee
                    val integration =
                        persistence.integrationSettingsRepository.getById(employee.integrationType)
                    // This is true only when settings exist for the employee's integrationType and
                    // isFromIntegration is set; otherwise it is reset to false.
                    employee.lockedMode = integration != null && employee.isFromIntegration
                }
            } catch (e: SQLException) {
                Logger.logError("Database corrupt. Cannot read values: " + e.message)
            }

            // This block's value becomes the result of the outer IO withContext, so the item is
            // handed back from a Main context.
            withContext(Dispatchers.Main) {
                employeeScheduleItem
            }

        }
    }
}
