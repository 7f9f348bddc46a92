/*
 * Loads the data an employee session needs and reports the result on the main thread.
 * startBootstrap runs two branches at once: settings data, optionally fetched after refreshing the
 * user, and a queue of four sync commands. Each branch that succeeds decrements a shared counter
 * that starts at 2, and only the decrement that reaches zero posts onEntityLoaded. An error is
 * posted to onError straight away without touching the counter, so a run with a failed branch
 * never reports success. getSettingsData skips the network entirely for restricted accounts.
 */
package com.zensato.apps.humandroid.bootstrap

import android.os.Handler
import android.os.Looper
import com.zensato.app.core.content.processor.EmployeesCommand
import com.zensato.app.core.content.processor.KtBootstrapManager
import com.zensato.app.core.content.processor.LocationsCommand
import com.zensato.app.core.content.processor.PositionPermissionsCommand
import com.zensato.app.core.content.processor.PositionsCommand
import com.zensato.app.core.content.response.AdminBusinessResponse
import com.zensato.app.core.database.DatabaseManager
import com.zensato.app.core.interfaces.BaseActionListener
import com.zensato.app.core.interfaces.api.ApiCompletionListener
import com.zensato.app.core.interfaces.api.ApiListListener
import com.zensato.app.core.interfaces.BaseObjectLoadListener
import com.zensato.app.core.manager.AccountManager
import com.zensato.app.core.manager.PreferencesManager
import com.zensato.app.core.manager.TimeClockManager2
import com.zensato.app.core.model.Employee
import com.zensato.app.core.model.TimeClockLocation
import com.selvavik.apps.common.content.AppError
import java.util.concurrent.atomic.AtomicInteger

class BootstrapHandler(
    private val bootstrapManager: KtBootstrapManager,
    val accountManager: AccountManager,
    val preferencesManager: PreferencesManager,
    val timeClockManager: TimeClockManager2,
    val persistence: DatabaseManager
) {

    fun startBootstrap(
        employee: Employee,
        refreshUser: Boolean,
        listener: BaseObjectLoadListener<Employee>
    ) {
        // Settings data and the command queue both have to finish before the listener is notified
        val counter = AtomicInteger(2)

        // AtomicInteger keeps the decrement correct when the two branches finish on different
        // threads. For example, settings take the counter from 2 to 1, and the commands then take
        // it from 1 to 0, which fires the listener.
        val checkCount = {
            if (counter.decrementAndGet() == 0) {
                // Both outcomes are posted through the main looper, so the caller's listener runs
                // on the main thread whichever branch finished last.
                Handler(Looper.getMainLooper()).post { listener.onEntityLoaded(employee) }
            }
        }

        val failed: (String) -> Unit = { message ->
            Handler(Looper.getMainLooper()).post { listener.onError(message) }
        }

        val settingsListener = object : BaseActionListener {
            override fun onActionSuccess() = checkCount()
            override fun onError(error: String) = failed(error)
        }

        if (refreshUser) {
            accountManager.fetchMe(object : AccountManager.EmployeeGetterListener {
                override fun onGetEmployee(fetchedEmployee: Employee) {
                    // The refreshed employee drives only the settings check; the listener and the
                    // command processor still receive the employee passed in.
                    getSettingsData(fetchedEmployee, settingsListener)
                }
                override fun onError(error: String) = failed(error)
            })
        } else {
            getSettingsData(employee, settingsListener)
        }

        val commandProcessor = bootstrapManager.getCommandProcessor(employee, object : ApiCompletionListener {
            override fun onComplete() {
                // The cleanup runs after every queued command has finished and before this branch
                // counts as done, so it completes before the listener can be notified.
                persistence.employeePositionRepository.deleteInvisiblePositions(persistence.positionRepository)
                checkCount()
            }
            override fun onError(error: AppError) = failed(error.getJoinedMessage())
        })

        with(commandProcessor) {
            addToQueue(EmployeesCommand())
            addToQueue(PositionsCommand())
            addToQueue(LocationsCommand())
            addToQueue(PositionPermissionsCommand())
            processCommands()
        }
    }

    private fun getSettingsData(employee: Employee, listener: BaseActionListener) {
        // Restricted accounts count as a successful settings branch without fetching anything.
        if (Employee.restrictAccount(employee)) {
            listener.onActionSuccess()
            return
        }

        preferencesManager.fetchBusinessSettings(object : BaseObjectLoadListener<AdminBusinessResponse> {
            override fun onEntityLoaded(entity: AdminBusinessResponse) {
                if (entity.lockClockingToLocation) {
                    // Clock locations are loaded only when clocking is locked to a location. The
                    // returned list is ignored here; only success or failure reaches the listener.
                    timeClockManager.getTimeClockLocations2(false, object : ApiListListener<TimeClockLocation> {
                        override fun onListLoaded(list: List<TimeClockLocation?>?) = listener.onActionSuccess()
                        override fun onError(error: AppError) = listener.onError(error.getJoinedMessage())
                    })
                } else {
                    listener.onActionSuccess()
                }
            }
            override fun onError(message: String) = listener.onError(message)
        })
    }
}
