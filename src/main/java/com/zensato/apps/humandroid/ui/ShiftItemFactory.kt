package com.zensato.apps.humandroid.ui

import android.content.Context
import androidx.annotation.WorkerThread

import com.zensato.app.core.database.AppPersistence
import com.zensato.app.core.model.Shift
import com.zensato.apps.humandroid.adapter.items.CustomShiftItem

import java.util.HashSet

/**
 * Base class for item factory
 */
abstract class ShiftItemFactory {

    /**
     * Configuration of factory
     */
    protected val configuration: HashSet<Int> = hashSetOf<Int>()

    /**
     * Add configuration
     * @param conf configuration to add
     */
    fun addConfiguration(conf: Int) {
        // Flags are read when items are built, for example CONFIGURATION_EMPLOYEE_BREAKS in
        // MyShiftItemFactory. Adding a flag twice has no effect.
        configuration.add(conf)
    }

    /**
     * Remove configuration
     * @param conf configuration to remove
     */
    fun removeConfiguration(conf: Int) {
        configuration.remove(conf)
    }

    /**
     * Build item
     *
     * @param itemId
     * @param shift
     * @return
     */
    abstract fun buildItem(context: Context, itemId: Long, shift: Shift): CustomShiftItem

    companion object {

        /**
         * Item types
         */
        const val GENERAL_ITEM = 1
        const val MY_ITEM = 2
        const val OPEN_REQUEST_ITEM = 3

        /**
         * Possible configurations
         */
        const val CONFIGURATION_EMPLOYEE_BREAKS = 1

        /**
         * Create custom shift item factory
         *
         * @param type
         * @param persistence persistence required by constructor
         * @return
         */
        @JvmStatic
        @WorkerThread
        fun createFactory(type: Int, persistence: AppPersistence) : ShiftItemFactory {
            // Unknown types fall back to GeneralItemFactory. MyShiftItemFactory queries the
            // database in its constructor, so this must run off the main thread.
            return when(type) {
                ShiftItemFactory.MY_ITEM -> MyShiftItemFactory(persistence)

                ShiftItemFactory.OPEN_REQUEST_ITEM -> OpenShiftRequestFactory(persistence)

                ShiftItemFactory.GENERAL_ITEM -> GeneralItemFactory(persistence)

                else -> GeneralItemFactory(persistence)
            }
        }
    }


}
