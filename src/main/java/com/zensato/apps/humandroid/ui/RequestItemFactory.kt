/*
 * Abstract base for factories that turn a DTR object into a CustomShiftItem. The companion's
 * createFactory picks the subclass from an integer type code.
 */
package com.zensato.apps.humandroid.ui

import android.content.Context
import androidx.annotation.WorkerThread

import com.zensato.app.core.database.AppPersistence
import com.zensato.app.core.model.DTRObject
import com.zensato.apps.humandroid.adapter.items.CustomShiftItem

/**
 * Base class for request item factories
 */
abstract class RequestItemFactory {

    abstract fun buildItem(context: Context, itemId: Long, dtrObject: DTRObject): CustomShiftItem

    companion object {

        const val GENERAL_REQUEST = 1

        /**
         * Create request factory
         *
         * @param type
         */
        @JvmStatic
        @WorkerThread
        fun createFactory(type: Int, persistence: AppPersistence) : RequestItemFactory {
            // Every type code, including GENERAL_REQUEST and unknown codes, yields an
            // IncomingRequestFactory.
            return when(type) {
                RequestItemFactory.GENERAL_REQUEST -> IncomingRequestFactory(persistence)

                else -> IncomingRequestFactory(persistence)
            }
        }
    }

}
