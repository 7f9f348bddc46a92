/*
 * Maps items such as shifts to the name of their location, and works out which position ids the
 * current permissions allow. An item takes its own location id when that id is positive; otherwise
 * it takes its position's location from the given position map. All names are then fetched in one
 * repository call and written into a map that the caller owns, keyed by item id.
 * resolveShiftLocationNames only turns shifts into rows for this shared routine.
 */
package com.zensato.apps.humandroid.ui.item_factories

import android.util.LongSparseArray
import com.zensato.app.core.database.DatabaseManager
import com.zensato.app.core.model.Position
import com.zensato.app.core.model.Shift
import com.zensato.app.core.permissions.isLimitedOrGroup
import com.zensato.app.core.permissions.isPrimaryPermission
import com.zensato.app.core.permissions.PermissionsManager
import java.sql.SQLException

open class LocationNameResolver {
    /**
     * Input row holding the item id used as the output key, the position to fall back on, and an
     * override location id where only positive values count.
     */
    data class PositionLocationData(
        val itemId: Long,
        val positionId: Long,
        val locationId: Long
    )

    companion object {
        /**
         * Resolve and populate location names for position-based data.
         * Handles both override locations and position default locations.
         */
        fun resolvePositionLocationNames(
            persistence: DatabaseManager,
            defaultLocationName: String,
            positionLocationData: List<PositionLocationData>,
            divisionPositions: LongSparseArray<Position>?,
            locationNamesMap: HashMap<Long, String>
        ) {
            // Build list of location IDs needed
            val itemIdToLocationId: MutableMap<PositionLocationData, Long?> = HashMap()

            for (data in positionLocationData) {
                // Separate override locations from location IDs needing lookup
                if (data.locationId > 0) {
                    itemIdToLocationId[data] = data.locationId
                } else {
                    itemIdToLocationId[data] = null
                }
            }

            // Fall back to the position's location
            if (divisionPositions != null) {
                val pendingPositionData = LinkedHashMap<PositionLocationData, Long?>()
                for ((key, value) in itemIdToLocationId) {
                    if (value == null) {
                        pendingPositionData[key] = value
                    }
                }

                // Example: the row (itemId 7, positionId 3, locationId 0), with position 3 at
                // location 12, becomes 7 → 12. If position 3 is absent, the value stays null and
                // the item is skipped later.
                for ((pendingKey) in pendingPositionData) {
                    val pos = divisionPositions[pendingKey.positionId]
                    itemIdToLocationId[pendingKey] = pos?.locationId
                }
            }

            // Now batch query all remote locations at once
            val allLocationIdsList = ArrayList(itemIdToLocationId.values.filterNotNull())
            // Several items can share a location, so the list may repeat ids. One call fetches
            // them all instead of one query per item.
            val locationNamesByIds = persistence.locationRepository.mapByIds(allLocationIdsList)

            // Build final location names map
            for ((key, value) in itemIdToLocationId) {
                // Items with no resolvable location get no entry in locationNamesMap at all.
                if (value == null) {
                    continue
                }

                // A value of 0 can only come from a position's location, because override ids must
                // be positive; it maps to the default name.
                if (value == 0L) {
                    locationNamesMap[key.itemId] = defaultLocationName
                } else {
                    val location = locationNamesByIds[value]
                    // A location id missing from the fetched map still gets an entry, with an
                    // empty name.
                    locationNamesMap[key.itemId] = location?.name ?: ""
                }
            }
        }

        /**
         * Builds one row per shift from its id, its position and its remote location id, then
         * fills shiftLocationNamesMap in place.
         */
        @JvmStatic
        fun resolveShiftLocationNames(
            persistence: DatabaseManager,
            defaultLocationName: String,
            shifts: List<Shift>,
            divisionPositions: LongSparseArray<Position>?,
            shiftLocationNamesMap: HashMap<Long, String>
        ) {
            // Convert Shifts to PositionLocationData
            val positionLocationData: MutableList<PositionLocationData> =
                ArrayList<PositionLocationData>(shifts.size)
            for (shift in shifts) {
                positionLocationData.add(
                    PositionLocationData(
                        shift.id,
                        shift.position, shift.remoteLocationId
                    )
                )
            }

            // Delegate to common resolution logic
            resolvePositionLocationNames(
                persistence,
                defaultLocationName,
                positionLocationData,
                divisionPositions,
                shiftLocationNamesMap
            )
        }

        /**
         * Repository failures surface as SQLException. The result holds position ids despite the
         * local variable's name.
         */
        @Throws(SQLException::class)
        fun getAllowedPositionIds(
            persistence: DatabaseManager,
            permissionHandler: PermissionsManager
        ): HashSet<Long> {
            val allowedLocationIds: HashSet<Long>

            if (permissionHandler.permissionResult.isPrimaryPermission()) {
                allowedLocationIds = persistence.positionRepository.getAllIdSet()
                // With primary permission, every stored position id is allowed, plus 0 as an extra
                // id.
                allowedLocationIds.add(0L)
            } else if (permissionHandler.permissionResult.isLimitedOrGroup()) {
                allowedLocationIds = permissionHandler.positionIds
            } else {
                // Any other permission result allows no positions.
                allowedLocationIds = HashSet()
            }

            return allowedLocationIds
        }
    }
}
