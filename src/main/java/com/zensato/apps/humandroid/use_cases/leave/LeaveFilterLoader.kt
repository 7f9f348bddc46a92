/*
 * Produces the leave filter for a user, either read back from app preferences under the complete
 * name or built fresh from defaults. getOrGenerateFilter calls generateFilter when there is no
 * name or the stored string is empty; otherwise it turns the stored JSON back into a LeavesFilter
 * with Gson. generateFilter counts employee rows on the IO dispatcher and seeds a new LeavesFilter
 * with that count. It then saves the filter through LeaveFilterSaver and returns it.
 */
package com.zensato.apps.humandroid.use_cases.leave

import com.zensato.app.core.client.preferences.filter.LeavesFilter
import com.zensato.app.core.database.DatabaseManager
import com.zensato.app.core.model.Employee
import com.zensato.app.core.util.AppPrefs
import com.selvavik.apps.common.content.GsonProvider
import com.selvavik.apps.common.logging.Logger
import com.selvavik.apps.common.viewmodels.result.ErrorMessageResult
import com.selvavik.apps.common.viewmodels.result.ResultState
import com.selvavik.apps.common.viewmodels.result.SuccessResult
import java.sql.SQLException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LeaveFilterLoader(private val persistence: DatabaseManager) {
    suspend fun generateFilter(
        completeName: String?,
        employee: Employee?
    ): ResultState = withContext(Dispatchers.IO) {
        try {
            // The employee row count is what setDefaultValues receives as its permissions
            // argument.
            val permissions = persistence.employeeRepository.count()
            val filter = LeavesFilter()
            filter.setDefaultValues(
                completeName,
                employee,
                permissions
            )
            // Success carries the generated filter.
            // A null name stores nothing.
            LeaveFilterSaver().saveFilter(completeName, filter)
            withContext(Dispatchers.Main) {
                SuccessResult(filter)
            }
        } catch (e: SQLException) {
            // Only SQLException is caught; the log gets the exception message, but the returned
            // error carries the fixed text alone.
            Logger.logError("${"Database corrupt. Cannot read values"} ${e.message}")
            withContext(Dispatchers.Main) {
                ErrorMessageResult("Database corrupt. Cannot read values")
            }
        }
    }


    // Falls back to generating a default filter when none is stored
    suspend fun getOrGenerateFilter(
        completeName: String?,
        employee: Employee?
    ): ResultState {
        if (completeName == null) {
            return generateFilter(completeName, employee)
        }

        val loadedValues: String = AppPrefs.getString(completeName)
        if (loadedValues == "") {
            return generateFilter(completeName, employee)
        } else {
            val outputFilter =
                GsonProvider.getInstance().gson.fromJson(
                    loadedValues,
                    LeavesFilter::class.java
                )
            return SuccessResult(outputFilter)
        }

    }
}
