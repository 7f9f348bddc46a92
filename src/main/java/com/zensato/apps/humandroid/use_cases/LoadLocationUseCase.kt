/*
 * Reads one location by id on the IO dispatcher and wraps it in a SuccessResult. On a SQLException
 * it logs the error and returns an ErrorMessageResult instead, and both results are built in a
 * Main context.
 */
package com.zensato.apps.humandroid.use_cases

import com.zensato.app.core.database.DatabaseManager
import com.selvavik.apps.common.logging.Logger
import com.selvavik.apps.common.viewmodels.result.ErrorMessageResult
import com.selvavik.apps.common.viewmodels.result.ResultState
import com.selvavik.apps.common.viewmodels.result.SuccessResult
import java.sql.SQLException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadLocationUseCase(private val persistence: DatabaseManager) {
    suspend operator fun invoke(locationId: Long) : ResultState {
        return withContext(Dispatchers.IO) {
            try {
                val location = persistence.locationRepository.getById(locationId)
                withContext(Dispatchers.Main) {
                    SuccessResult(location)
                }
            }
            catch (e: SQLException) {
                Logger.logException(e)
                withContext(Dispatchers.Main) {
                    ErrorMessageResult("Database corrupt. Cannot read values")
                }
            }
        }
    }
}
