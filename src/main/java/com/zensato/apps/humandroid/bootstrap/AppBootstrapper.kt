/*
 * Loads an employee's application state and reports the result once, on the main thread. Two
 * branches run in parallel. The first optionally refreshes the account, then checks business
 * settings and time-clock locations, then syncs the locale. The second queues employee, position,
 * location and position-permission commands on a command processor. A shared counter starting at 2
 * and a shared error holder let whichever branch finishes last decide the outcome: an error from
 * either branch wins, and otherwise permissions are initialized before the employee is delivered.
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
import com.zensato.app.core.interfaces.api.ApiCompletionListener
import com.zensato.app.core.interfaces.api.ApiListListener
import com.zensato.app.core.interfaces.api.ApiValueListener
import com.zensato.app.core.manager.CompanyManager
import com.zensato.app.core.manager.LoginManager
import com.zensato.app.core.manager.TimeClockManager2
import com.zensato.app.core.model.Employee
import com.zensato.app.core.model.TimeClockLocation
import com.zensato.app.core.performance.PerformanceTracker
import com.zensato.app.core.permissions.PermissionsManager
import com.zensato.apps.humandroid.analytics.CrashLogger
import com.zensato.apps.humandroid.presenter.LocalePresenter
import com.selvavik.apps.common.content.AppError
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import kotlin.jvm.internal.Ref

class AppBootstrapper(private val bootstrapManager: KtBootstrapManager,
                      private val accountManager: LoginManager,
                      private val preferencesManager: CompanyManager,
                      val timeClockManager: TimeClockManager2,
                      val persistence: DatabaseManager,
                      private val performanceLogger: PerformanceTracker,
                      private val settingsPresenter: LocalePresenter,
                      private val permissionHandler: PermissionsManager) {

    /**
     * Set at the start of each run and cleared only after the listener has been called in
     * deliverEmployee or deliverError.
     */
    private val bootstrapRunning = AtomicBoolean(false)

    /**
     * Start bootstraping for a particular employee, will consume from the network
     * in order to populate application state. Listener will be executed on the main
     * thread.
     *
     * @param employee The employee we're bootstraping application state for
     * @param listener The listener that will be invoked on success or failure
     */
    fun start(employee: Employee, refreshAccount: Boolean, listener: ApiValueListener<Employee>) {
        // getAndSet returns the previous value, so true means a run is still in progress; that
        // case is only recorded as a throwable, and the new run proceeds and shares the flag.
        if (bootstrapRunning.getAndSet(true)) {
            val throwable = Throwable("Bootstrap concurrent for: " + employee.id + ", current time: " + System.currentTimeMillis())
            CrashLogger.recordThrowable(throwable)
        }
        performanceLogger.startTrace("bootstrap")

        // enforce that we do not complete sync until each operation has called success
        val numOperations = AtomicInteger(2)
        // Holds the latest error from either branch; both listeners capture it, so the branch that
        // finishes second can see a failure from the first.
        val error = Ref.ObjectRef<AppError?>()
        // The location branch counts as done only after both verifyLocation and the locale sync
        // succeed; a failure in either step counts the branch as failed.
        val completionListener: ApiCompletionListener = object : ApiCompletionListener {
            override fun onComplete() {
                // Once the settings sync comes in, then we can perform perms.
                settingsPresenter.syncLocaleWithEmployee(object : ApiCompletionListener {
                    override fun onComplete() {
                        onBootstrapSuccess(error, numOperations, listener, employee)
                    }

                    override fun onError(appErrorObject: AppError) {
                        onBootstrapError(error, numOperations, listener, appErrorObject)
                    }
                })
            }

            override fun onError(appErrorObject: AppError) {
                onBootstrapError(error, numOperations, listener, appErrorObject)
            }
        }

        // Optionally refresh the account before verifying the location
        if (refreshAccount) {
            // If the account fails to load, this branch ends with an error, and the location and
            // locale checks never run.
            accountManager.getMe2(object : ApiValueListener<Employee> {
                override fun onValue(entity: Employee) {
                    verifyLocationFor(entity, completionListener)
                }

                override fun onError(appErrorObject: AppError) {
                    onBootstrapError(error, numOperations, listener, appErrorObject)
                }
            })
        } else {
            verifyLocation(employee, completionListener)
        }


        // Kickoff employee loading
        val commandProcessor = bootstrapManager.getCommandProcessor(employee, object : ApiCompletionListener {
            override fun onComplete() {
                // Positions that are no longer visible are pruned from the employee's positions,
                // using the position repository, before this branch counts as a success.
                persistence.employeePositionRepository.deleteInvisiblePositions(
                    persistence.positionRepository
                )
                onBootstrapSuccess(error, numOperations, listener, employee)
            }

            override fun onError(appErrorObject: AppError) {
                onBootstrapError(error, numOperations, listener, appErrorObject)
            }
        })

        // Queue up all the bootstrapping commands
        commandProcessor.addToQueue(EmployeesCommand())
        commandProcessor.addToQueue(PositionsCommand())
        commandProcessor.addToQueue(LocationsCommand())
        commandProcessor.addToQueue(PositionPermissionsCommand())
        commandProcessor.processCommands()
    }

    private fun onBootstrapSuccess(error: Ref.ObjectRef<AppError?>, numOperations: AtomicInteger, listener: ApiValueListener<Employee>, employee: Employee) {
        completeBootstrap(error, numOperations, listener, employee)
    }

    private fun onBootstrapError(error: Ref.ObjectRef<AppError?>, numOperations: AtomicInteger, listener: ApiValueListener<Employee>, appErrorObject: AppError) {
        finishWithError(error, numOperations, listener, appErrorObject)
    }

    /**
     * Counts one finished branch. Example: the commands fail first, so the error is stored and the
     * counter drops from 2 to 1. When the location branch later succeeds, it sees that error here
     * and goes through finishWithError. That drops the counter to 0 and delivers the stored error
     * instead of the employee.
     */
    private fun completeBootstrap(error: Ref.ObjectRef<AppError?>, numOperations: AtomicInteger, listener: ApiValueListener<Employee>, employee: Employee) {
        val e = error.element // We might have multiple errors
        if (e != null) {
            finishWithError(error, numOperations, listener, e)
        } else if (numOperations.decrementAndGet() == 0) {
            // Only the last branch to succeed reaches this point; permissions are initialized
            // before the employee is posted to the main thread.
            permissionHandler.initialize {
                Handler(Looper.getMainLooper()).post { deliverEmployee(listener, employee) }
            }
        }
    }

    private fun deliverEmployee(listener: ApiValueListener<Employee>, employee: Employee) {
        performanceLogger.stopTrace("bootstrap")
        listener.onValue(employee)
        bootstrapRunning.set(false)
    }

    /**
     * Stores the error even while the other branch is still running, so that branch's later
     * success is turned into a failure.
     */
    private fun finishWithError(error: Ref.ObjectRef<AppError?>, numOperations: AtomicInteger, listener: ApiValueListener<Employee>, appErrorObject: AppError) {
        error.element = appErrorObject
        if (numOperations.decrementAndGet() == 0) {
            // Posting to the main looper keeps listener calls on the main thread, whatever thread
            // the callback arrived on.
            Handler(Looper.getMainLooper()).post { deliverError(appErrorObject, listener) }
        }
    }

    private fun deliverError(appErrorObject: AppError, listener: ApiValueListener<Employee>) {
        performanceLogger.stopTrace("bootstrap", appErrorObject.joinedMessage)
        listener.onError(appErrorObject)
        bootstrapRunning.set(false)
    }

    private fun verifyLocationFor(employee: Employee, completionListener: ApiCompletionListener) {
        verifyLocation(employee, completionListener)
    }

    private fun verifyLocation(employee: Employee, completionListener: ApiCompletionListener) {
        // Restricted accounts skip loading business settings and locations; the completion
        // listener still runs the locale sync.
        if (Employee.restrictAccount(employee)) {
            completionListener.onComplete()
            return
        }

        preferencesManager.loadBusinessSettings(object : ApiValueListener<AdminBusinessResponse> {
            override fun onValue(entity: AdminBusinessResponse) {
                // Locations are fetched only when clocking is locked to a location; the loaded
                // list is ignored, and only whether the load succeeded matters.
                if (entity.lockClockingToLocation) {
                    timeClockManager.getTimeClockLocations2(false, object : ApiListListener<TimeClockLocation> {
                        override fun onListLoaded(entities: List<TimeClockLocation?>?) {
                            completionListener.onComplete()
                        }

                        override fun onError(appErrorObject: AppError) {
                            completionListener.onError(appErrorObject)
                        }
                    })
                } else {
                    completionListener.onComplete()
                }
            }

            override fun onError(appErrorObject: AppError) {
                completionListener.onError(appErrorObject)
            }
        })
    }
}
