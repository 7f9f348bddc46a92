/*
 * Base for factories that turn shifts into CustomShiftItem rows, plus a companion that maps an
 * integer type to a concrete subclass. A factory holds a set of integer configuration values, and
 * subclasses must implement prepare and buildItem. createWithConfiguration and createWithConfigId
 * pick the factory, add every configuration value and only then call prepare, so prepare sees the
 * full set. createForShifts and createForShift never call prepare, so callers using them directly
 * must add configuration and call prepare themselves before building items.
 */
package com.zensato.apps.humandroid.ui.item_factories

import android.content.Context
import androidx.annotation.ColorRes
import androidx.annotation.WorkerThread
import com.zensato.app.core.database.DatabaseManager
import com.zensato.app.core.model.Shift
import com.zensato.app.core.permissions.PermissionsManager
import com.zensato.apps.humandroid.ColorIds
import com.zensato.apps.humandroid.adapter.items.CustomShiftItem

abstract class BaseShiftItemFactory : LocationNameResolver(){

    /**
     * A HashSet, so adding the same config value twice keeps one copy. It is public and mutable,
     * so values can also be added without going through addConfiguration.
     */
    val configuration = HashSet<Int>()

    companion object Factory{
        @JvmStatic
        @WorkerThread
        fun createForShifts(type: Int, persistence: DatabaseManager, permissionHandler: PermissionsManager, shifts: List<Shift>): BaseShiftItemFactory {
            // Types 1 to 8 pick a concrete factory. Any other value falls back to
            // GeneralShiftItemFactory, the same as type 1.
            val factory = when (type){
                1 -> GeneralShiftItemFactory(persistence, permissionHandler, shifts)
                2 -> ShiftItemFactory(persistence, permissionHandler, shifts)
                3 -> OpenRequestShiftItemFactory(persistence, permissionHandler, shifts)
                4 -> ShiftDurationItemFactory(persistence, permissionHandler, shifts)
                5 -> GeneralShiftTagTaskItemFactory(persistence, permissionHandler, shifts)
                6 -> ShiftTagTaskItemFactory(persistence, permissionHandler, shifts)
                7 -> ShiftRequestsTagTaskItemFactory(persistence, permissionHandler, shifts)
                8 -> ShiftRequestsItemFactory(persistence, permissionHandler, shifts)
                else -> GeneralShiftItemFactory(persistence, permissionHandler, shifts)
            }

            return factory
        }

        // Wraps the single shift in a one-element list. Like createForShifts, it does not call
        // prepare.
        @JvmStatic
        @WorkerThread
        fun createForShift(type: Int, persistence: DatabaseManager, permissionHandler: PermissionsManager, shift: Shift): BaseShiftItemFactory {

            return createForShifts(type, persistence, permissionHandler, listOf(shift))
        }

        // A single value becomes a one-element set, for example config 3 becomes {3}, and then
        // follows the full add-then-prepare path.
        @WorkerThread
        fun createWithConfigId(type: Int, persistence: DatabaseManager, permissionHandler: PermissionsManager, shifts: List<Shift>, config: Int): BaseShiftItemFactory{

            return createWithConfiguration(type, persistence, permissionHandler, shifts, hashSetOf(config))
        }

        @WorkerThread
        fun createWithConfiguration(type: Int, persistence: DatabaseManager, permissionHandler: PermissionsManager, shifts: List<Shift>, configuration: HashSet<Int>): BaseShiftItemFactory {

            val factory = createForShifts(type, persistence, permissionHandler, shifts)
            // Each value goes through addConfiguration, which subclasses may override, and this
            // runs before prepare so preparation can depend on the final set.
            configuration.forEach { factory.addConfiguration(it) }

            factory.prepare()
            return  factory
        }
    }

    open fun addConfiguration(config: Int){
        configuration.add(config)
    }

    /**
     * Called once by createWithConfiguration after all configuration values are added.
     */
    abstract fun prepare()

    abstract fun buildItem(context: Context, id: Long, shift: Shift): CustomShiftItem

    /**
     * Both fields are var, so the icon and color can be changed after creation.
     */
    data class StateIconData(
        var iconId: Int,
        var colorId: Int
    )

    data class DisplayStateData(
        val stateText: String,
         @ColorRes val colorId: Int,
         val iconData: StateIconData
    ){
        companion object Factory{
            /**
             * Uses the default state color and an icon pair of 0 and 0 for the given text.
             */
            fun createDefault(stateText: String): DisplayStateData{
                return DisplayStateData(stateText, ColorIds.state_default, StateIconData(0, 0))
            }
        }
    }
}
