/*
 * Builds employee list rows: after the base factory loads employees and their positions, the
 * constructor fetches integration settings for every integration type those employees use.
 * buildItem then joins each employee's position and location names, sets the locked mode and hands
 * the item to EmployeeListItem's builder. buildItem reads state filled by the constructor.
 */
package com.zensato.apps.humandroid.ui.item_factories

import android.content.Context
import android.text.TextUtils
import android.util.LongSparseArray
import androidx.annotation.WorkerThread
import com.zensato.app.core.database.DatabaseManager
import com.zensato.app.core.extensions.applyFirstPositionColor
import com.zensato.app.core.extensions.getItemOrNoInfo
import com.zensato.app.core.extensions.hasEmployee
import com.zensato.app.core.model.IntegrationSettings
import com.zensato.app.core.model.Position
import com.zensato.apps.humandroid.adapter.items.EmployeeListItem

class EmployeeCellFactory(
    persistence: DatabaseManager,
    employeeIds: List<Long>,
    includeInactive: Boolean,
    includeArchived: Boolean
) : EmployeeItemFactory(persistence, employeeIds, includeInactive, includeArchived) {
    /**
     * Keyed by integration type. buildItem checks whether an entry exists for an employee's type
     * when it sets locked mode.
     */
    private var integrationSettingsById = LongSparseArray<IntegrationSettings?>()

    init {

        // A set, so each integration type is queried once even when many employees share it.
        // Kotlin runs the base constructor first, so employeeItems is already filled here.
        val integrationLookup = HashSet<Long>()
        for (i in 0..<employeeItems.size()) {
            employeeItems.keyAt(i)
            integrationLookup.add(employeeItems.valueAt(i).employee.integrationType)
        }
        integrationSettingsById = persistence.integrationSettingsRepository.findByIds(integrationLookup)
    }

    @WorkerThread
    override fun buildItem(context: Context, employeeId: Long, payload: Any?): EmployeeListItem {
        val item = employeeItems.getItemOrNoInfo(context, employeeId)

        if (item.hasEmployee()) {
            // Positions and their locations
            val positionNames = ArrayList<String>()
            val locationNames = ArrayList<String?>()

            val employeePositions: List<Position> =
                positionsByEmployee.get(employeeId) ?: ArrayList<Position>()
            for (employeePosition in employeePositions) {
                positionNames.add(employeePosition.name)
                // A position whose location is missing from locationsById adds no location name,
                // so the two joined strings need not line up. For example, positions A and B with
                // only A's location found give "A | B" but a single location name.
                val location = locationsById[employeePosition.locationId]
                if (location != null) {
                    locationNames.add(location.name)
                }
            }

            // Apply color
            item.applyFirstPositionColor(employeePositions)
            val employee = item.employee
            employee.lockedMode =
                integrationSettingsById[employee.integrationType] != null && employee.isFromIntegration

            return EmployeeListItem.EmployeeItemBuilder(context, item)
                .withPosition(TextUtils.join(" | ", positionNames))
                .withLocations(TextUtils.join(" | ", locationNames))
                .build()
        }
        // A row without an employee gets no position or location text.
        return EmployeeListItem.EmployeeItemBuilder(context, item)
            .build()
    }
}
