/*
 * Loads, saves and reports employee data for staff screens, reading the local database on worker
 * threads and calling employee and login managers for server work. Each result, whether success or
 * failure, is handed back to its caller's callback on the main thread through a main-looper
 * Handler, or through a coroutine switched to the Main dispatcher. The note loaders, the staff
 * item loader and loadItemDisplayData read the same repositories from the shared DatabaseManager
 * and fill lookup arrays keyed by id. Writes such as saving or deleting a note or creating an
 * account first go through EmployeeManager or LoginManager, and their callbacks then start the
 * follow-up reads or notifications.
 */
package com.zensato.apps.humandroid.presenter

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.LongSparseArray
import android.view.View
import androidx.annotation.WorkerThread
import com.zensato.app.core.client.user.StringPair
import com.zensato.app.core.database.DatabaseManager
import com.zensato.app.core.deserialization.employee.EmployeeInfoResponse
import com.zensato.app.core.extensions.applyFirstPositionColor
import com.zensato.app.core.extensions.getItemOrNoInfo
import com.zensato.app.core.extensions.getMessageOrEmpty
import com.zensato.app.core.extensions.getProfileItemOrNoInfo
import com.zensato.app.core.extensions.hasEmployee
import com.zensato.app.core.interfaces.ResultCallback
import com.zensato.app.core.interfaces.VoidCallback
import com.zensato.app.core.interfaces.api.ApiCompletionListener
import com.zensato.app.core.interfaces.api.ApiValueListener
import com.zensato.app.core.manager.EmployeeManager
import com.zensato.app.core.manager.EmployeePermissionManager
import com.zensato.app.core.manager.LoginManager
import com.zensato.app.core.model.Employee
import com.zensato.app.core.model.EmployeeItem
import com.zensato.app.core.model.EmployeeNote
import com.zensato.app.core.model.Location
import com.zensato.app.core.model.PersonalDataLink
import com.zensato.app.core.model.Position
import com.zensato.app.core.permissions.PermissionsManager
import com.zensato.app.core.util.AppPrefs
import com.zensato.app.core.util.OptionItem
import com.zensato.apps.humandroid.R
import com.zensato.apps.humandroid.adapter.items.EmployeeListItem
import com.zensato.apps.humandroid.adapter.items.EmployeeNoteItem
import com.zensato.apps.humandroid.adapter.items.EmployeeScheduleItem2
import com.zensato.apps.humandroid.adapter.items.ItemGroup
import com.zensato.apps.humandroid.analytics.AnalyticsTracker
import com.zensato.apps.humandroid.analytics.CrashLogger
import com.zensato.apps.humandroid.ui.DateViewUtils
import com.zensato.apps.humandroid.ui.item_factories.EmployeeItemFactory
import com.zensato.apps.humandroid.use_cases.GenerateStaffItemUseCase
import com.selvavik.apps.common.content.AppError
import com.selvavik.apps.common.logging.Logger
import com.selvavik.apps.common.viewmodels.result.ErrorMessageResult
import com.selvavik.apps.common.viewmodels.result.ResultState
import com.selvavik.apps.common.viewmodels.result.SuccessResult
import java.sql.SQLException
import kotlin.comparisons.compareValues
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * All collaborators are passed in through the constructor. The stored context is used where no
 * context argument is given, for example for the error string in checkEmployeeAccess and for item
 * building in loadStaffItem and loadAdvancedStaffItem.
 */
class KtStaffPresenter(
    private val context: Context,
    private val persistence: DatabaseManager,
    private val ktStaffManager: EmployeeManager,
    private val accountManager: LoginManager,
    private val permissionManager: EmployeePermissionManager,
    private val analyticsReporter: AnalyticsTracker,
    private val permissionHandler: PermissionsManager,
    private val crashLyticsHelper: CrashLogger
) {

    /**
     * Builds the info rows for one note on a new thread and always returns one or two views. There
     * is a "created by" row, plus an "updated by" row only when the note reports that it was
     * updated. Both views are created off the main thread and handed over on the main thread.
     */
    fun loadNoteViews(context: Context, note: EmployeeNote, listener: ViewListCallback) {
        Thread {
            val builder = persistence.employeeItemRepository
            try {
                val result = ArrayList<View>()

                // 'Created By' row
                val createdInfo = builder.getProfileItemOrNoInfo(context, note.createdBy)
                val createdTitle = context.getString(R.string.createdByLabel)
                val createdName = createdInfo.employee.displayFirstLast
                // The stored time is in milliseconds and is divided by 1000 before formatting, so
                // formatDateTime receives seconds, e.g. 1700000000000 ms becomes 1700000000.
                val createdDateString = DateViewUtils.formatDateTime(context, note.createdAtMillis / 1000)
                val upperView = DateViewUtils.createThreeLineRow(context, createdTitle, createdName, createdDateString)
                result.add(upperView)

                if (note.isUpdated()) {
                    val updatedInfo = builder.getProfileItemOrNoInfo(context, note.updatedBy)
                    val updatedTitle = context.getString(R.string.updatedByLabel)
                    val updatedName = updatedInfo.employee.displayFirstLast
                    val updatedDateString = DateViewUtils.formatDateTime(context, note.updatedAtMillis / 1000)
                    val lowerView = DateViewUtils.createThreeLineRow(context, updatedTitle, updatedName, updatedDateString)
                    result.add(lowerView)
                }

                // The list is posted only after both rows are built, so the listener receives
                // either the whole list or just an error.
                Handler(Looper.getMainLooper()).post { listener.onViewsLoaded(result) }
            } catch (e: SQLException) {
                com.selvavik.apps.common.logging.Logger.logException(e)
                Handler(Looper.getMainLooper()).post { listener.onError(e.getMessageOrEmpty()) }
            }
        }.start()
    }

    /**
     * Reads all notes of the employee on a new thread and wraps each note as a list item titled
     * with its display time. Notes are ordered newest first.
     */
    fun loadNoteItems(context: Context, employeeItem: EmployeeItem, listener: ResultCallback<ItemGroup>) {
        Thread {
            try {

                val itemGroup = ItemGroup()

                // Staff Note Items
                val notes = persistence.employeeNoteRepository.findByEmployee(employeeItem.employee)

                // Staff Notes Employee Context
                val employeeIds = ArrayList<Long>(notes.size)
                // Only the creator ids are gathered. A creator with several notes appears several
                // times and is passed to the lookup as it is.
                for (note in notes) {
                    employeeIds.add(note.createdBy)
                }

                val employeeBuilder = persistence.employeeItemRepository
                val employees = employeeBuilder.mapProfileItemsByEmployeeId(employeeIds)

                // NoteTimeComparator orders notes by descending display time. A note whose creator
                // was not found still gets an item, with the fallback profile from
                // getItemOrNoInfo.
                for (note in notes.sortedWith(NoteTimeComparator())) {

                    val builder = employees.getItemOrNoInfo(context, note.createdBy)
                    val viewItem = EmployeeNoteItem()
                    viewItem.employeeItem = builder
                    viewItem.note = note
                    viewItem.title = DateViewUtils.formatDateTime(context, note.getTimeForDisplay() / 1000)
                    itemGroup.addItem(viewItem)
                }

                Handler(Looper.getMainLooper()).post { listener.onResult(itemGroup) }
            } catch (e: SQLException) {
                Handler(Looper.getMainLooper()).post { listener.onError(e.getMessageOrEmpty()) }
            }
        }.start()
    }

    /**
     * Saves the note through the manager (note may be null, together with the text). On success,
     * the full note list is reloaded with loadNoteItems, so the listener receives the fresh group
     * rather than a success flag.
     */
    fun updateNote(context: Context, employeeItem: EmployeeItem, note: EmployeeNote?, text: String?, listener: ResultCallback<ItemGroup>) {
        ktStaffManager.saveEmployeeNote(employeeItem.employeeId, note, text, object : ApiCompletionListener {
            override fun onComplete() {
                loadNoteItems(context, employeeItem, listener)
            }

            override fun onError(error: AppError) {
                Handler(Looper.getMainLooper()).post { listener.onError(error.joinedMessage) }
            }
        })

    }

    /**
     * Has three outcomes: an error string when the item has no employee, nothing at all when the
     * role may not view the employee, and the employee id otherwise. Callers cannot tell a denied
     * view apart from a call that never happened.
     */
    fun checkEmployeeAccess(employeeItem: EmployeeItem, listener: SelectionListener) {
        // Check if we have a valid Item
        if (!employeeItem.hasEmployee()) {
            listener.onStringSelected(context.getString(R.string.noEmployeeError))
            return
        }

        // Check if we are allowed to see this employee
        val employeeId = employeeItem.employee.id
        if (!permissionHandler.roleResolver.canViewEmployee(employeeId)) {
            // Exit if we cannot see this employee
            return
        }
        listener.onIdSelected(employeeItem.employee.id)
    }

    fun sendSms(context: Context, cellPhone: String) {
        // The smsto scheme opens a messaging app addressed to the number without sending anything.
        val intent = Intent(Intent.ACTION_SENDTO).apply {
            data = Uri.parse("smsto:$cellPhone")
        }
        // The activity is started only if some app resolves the intent, so a device without SMS
        // handling does nothing instead of throwing.
        if (intent.resolveActivity(context.packageManager) != null) {
            context.startActivity(intent)
        }
    }

    /**
     * Runs two steps in a fixed order: it activates the account with the activation code, then
     * logs in with the new email and password. The listener completes only after both steps
     * succeed, and an error from either step is passed to it on the main thread.
     */
    fun createAccount(
        context: Context,
        activationCode: String,
        username: String,
        password: String,
        email: String,
        firstName: String,
        lastName: String,
        listener: ApiCompletionListener
    ) {
        ktStaffManager.activateEmployee2(activationCode, username, password, email, firstName, lastName, object : ApiCompletionListener {
            override fun onComplete() {
                // Login here
                val permissionsWanted = ArrayList<Int>()
                permissionsWanted.add(1)
                permissionsWanted.add(2)
                permissionsWanted.add(3)
                permissionsWanted.add(4)
                permissionsWanted.add(5)
                permissionsWanted.add(6)
                permissionsWanted.add(7)

                accountManager.login(context, StringPair(email, password), "password", permissionsWanted, object : LoginManager.LoginCallback {
                    override fun onSuccess2(employee: Employee?) {
                        // Analytics
                        analyticsReporter.trackActivationLogin()
                        analyticsReporter.trackActivationFinished()
                        // Analytics and the crash key are set before success is reported. Success
                        // then reaches the listener through postSuccess, which posts once more to
                        // the main looper.
                        crashLyticsHelper.setUserCrashKey()

                        Handler(Looper.getMainLooper()).post { postSuccess(listener) }
                    }

                    override fun onError2(error: AppError) {
                        // A login failure is also recorded in the crash log, wrapped in a
                        // Throwable that carries the joined message.
                        val e = Throwable(error.joinedMessage)
                        CrashLogger.recordThrowable(e)
                        Handler(Looper.getMainLooper()).post { listener.onError(error) }
                    }
                })
            }

            override fun onError(error: AppError) {
                Handler(Looper.getMainLooper()).post { listener.onError(error) }
            }

        })
    }

    /**
     * Creates the employee through the manager, then builds its schedule item from local data. Any
     * Throwable becomes an ErrorMessageResult that uses the message or, when there is none, the
     * exception's toString. A null employee therefore ends in an error result, because the !!
     * throws inside the try.
     */
    suspend fun createEmployee(context: Context, options: OptionItem): ResultState {
        return try {
            val employee = ktStaffManager.createEmployee2(options)

            val employeeItemUseCase =
                GenerateStaffItemUseCase(
                    permissionHandler, persistence
                )

            val resultingItem: EmployeeScheduleItem2 = employeeItemUseCase.invoke(context, employee!!.id)

            SuccessResult(resultingItem)
        } catch (e: Throwable) {
            ErrorMessageResult(e.message ?: e.toString())
        }
    }

    /**
     * Deletes the note by id on the server side and relays completion or the joined error message
     * to the main thread.
     */
    fun deleteNote(note: EmployeeNote, listener: VoidCallback) {
            ktStaffManager.deleteEmployeeNote(note.id,  object : ApiCompletionListener {
                override fun onComplete() {
                    Handler(Looper.getMainLooper()).post { listener.onSuccess() }
                }

                override fun onError(error: AppError) {
                    Handler(Looper.getMainLooper()).post { listener.onError(error.joinedMessage) }
                }
            })
    }

    @Deprecated("")
    fun loadStaffItem(employeeId: Long, listener: ResultCallback<EmployeeScheduleItem2>) {
        Thread {
            val item = EmployeeScheduleItem2()

            // If SQLException occurs, the listener receives an error instead of the item.
            try {
                // Fill the lookup arrays so we can find a given ID fast
                val data = loadItemDisplayData(persistence, listOf(employeeId), loadLocations = true)

                val locationArray = data.locationArray

                // Create an item and build the view item
                val staffItem = data.employeesArray.getItemOrNoInfo(context, employeeId)

                // The base item is filled in even when no employee was found, so the early return
                // below still delivers a usable item.
                item.updateItem(staffItem, permissionHandler)

                // Check if there is an employee
                if (!staffItem.hasEmployee()) {
                    // Dont need to fill out other detail
                    Handler(Looper.getMainLooper()).post { listener.onResult(item) }
                    return@Thread
                }

                // Get position and location information for this item
                val staffPositions = ArrayList<String>()
                val staffLocations = ArrayList<String>()

                // An employee with no position links gets an empty list, which leaves both joined
                // texts empty.
                val positionList: List<Position> = data.employeePositionMap[employeeId] ?: emptyList()

                // Get all the position and location names
                var position: Position?
                for (i in positionList.indices) {
                    position = positionList[i]
                    staffPositions.add(position.name)
                    // A location that is missing from the array is skipped, so the label can hold
                    // fewer names than the note. For example, positions at locations 4 and 9 with
                    // only 4 known give two position names but one location name.
                    val location = locationArray[position.locationId]
                    if (location != null) {
                        staffLocations.add(location.name)
                    }
                }

                val theItem = item.item

                theItem.applyFirstPositionColor(positionList)
                // The position names become the note and the location names become the label, each
                // joined with " | ", e.g. "A | B".
                item.setNote(TextUtils.join(" | ", staffPositions))
                item.setLabel(TextUtils.join(" | ", staffLocations))

                // Check the integration type here to see if we need to lock
                val baseEmployee = staffItem.employee
                val settings = persistence.integrationSettingsRepository.getById(baseEmployee.integrationType)
                // Locked mode is true only when integration settings exist for the employee's
                // integration type and the employee is flagged as coming from an integration.
                baseEmployee.lockedMode = settings != null && baseEmployee.isFromIntegration
            } catch (e: SQLException) {
                Logger.logError("Database corrupt. Cannot read values: " + e.message)
                Handler(Looper.getMainLooper()).post { listener.onError(e.getMessageOrEmpty()) }
                return@Thread
            }

            Handler(Looper.getMainLooper()).post { listener.onResult(item) }
        }.start()
    }

    /**
     * Fetches employee info for an activation code and relays the response or the joined error
     * message to the main thread.
     */
    fun loadEmployeeInfo(activationCode: String, listener: ResultCallback<EmployeeInfoResponse>) {
        ktStaffManager.getEmployeeInfo2(activationCode, object : ApiValueListener<EmployeeInfoResponse> {
            override fun onValue(responseData: EmployeeInfoResponse) {
                Handler(Looper.getMainLooper()).post { listener.onResult(responseData) }
            }

            override fun onError(error: AppError) {
                Handler(Looper.getMainLooper()).post { listener.onError(error.joinedMessage) }
            }
        })
    }

    /**
     * Loads the personal data link and passes only its url to the listener, on the main thread.
     */
    fun loadPersonalDataLink(listener: ResultCallback<String>) {
        ktStaffManager.loadPersonalData2(object : ResultCallback<PersonalDataLink> {
            override fun onResult(data: PersonalDataLink) {
                Handler(Looper.getMainLooper()).post { listener.onResult(data.url) }
            }

            override fun onError(errorMessage: String) {
                Handler(Looper.getMainLooper()).post { listener.onError(errorMessage) }
            }
        })
    }

    fun loadAdvancedStaffItem(coroutineScope: CoroutineScope, employeeId: Long, processResult: (EmployeeListItem) -> Unit) {

        // The item is built on the Default dispatcher and delivered on Main. Cancelling the given
        // scope stops both steps.
        coroutineScope.launch(Dispatchers.Default) {

            val employeeListItem = EmployeeItemFactory.createForEmployee(
                1,
                persistence,
                employeeId,
                true,
                false
            ).buildItem(context, employeeId, null)

            withContext(Dispatchers.Main) {
                processResult(employeeListItem)
            }
        }
    }

    /**
     * Asks the permission manager whether a switch from the current employee to this employee is
     * allowed. When it is, the employee's notes are counted and that count is passed to
     * onItemChanged. With loadNotes set, notes are first loaded through the manager, so the count
     * includes them. When the switch is denied, only onDone is called, with no post to the main
     * thread.
     */
    fun saveEmployee(loadNotes: Boolean, employee: Employee, listener: PostActionListener) {
        val currentEmployee = AppPrefs.getCurrentEmployee()
        permissionManager.checkSwapAllowed(currentEmployee, employee, object : EmployeePermissionManager.PermissionCallback {
            override fun onAllowed() {
                // If we are moving to edit, load the notes first then start
                if (loadNotes) {
                    ktStaffManager!!.loadEmployeeNotes(employee.id, object : ApiCompletionListener {
                        override fun onComplete() {
                            // Calls the companion saveEmployee with this presenter so that it can
                            // reach the database.
                            saveEmployee(this@KtStaffPresenter, employee, listener)
                        }

                        override fun onError(error: AppError) {
                            Handler(Looper.getMainLooper()).post { listener.onError(error.joinedMessage) }
                        }
                    })
                } else {
                    saveEmployee(this@KtStaffPresenter, employee, listener)
                }
            }

            override fun onDenied() {
                listener.onDone()
            }
        })
    }

    /**
     * Lookup results from loadItemDisplayData: employee items by employee id, position lists by
     * employee id, and locations by location id.
     */
    data class ItemDisplayData(
        val employeesArray: LongSparseArray<EmployeeItem>,
        val employeePositionMap: HashMap<Long, MutableList<Position>>,
        val locationArray: LongSparseArray<Location>
    )

    /**
     * Passes the second note first, which reverses the order so that later display times come
     * first; with times 100 and 200, the note at 200 sorts before the note at 100.
     */
    class NoteTimeComparator : Comparator<EmployeeNote> {
        override fun compare(o1: EmployeeNote, o2: EmployeeNote): Int {
            return compareValues(o2.getTimeForDisplay(), o1.getTimeForDisplay())
        }
    }

    companion object {

        @JvmStatic
        @WorkerThread
        @Throws(SQLException::class)
        fun loadItemDisplayData(
            persistence: DatabaseManager,
            employeeIds: List<Long>,
            loadStaff: Boolean = true,
            loadLocations: Boolean = false
        ): ItemDisplayData {
            val items = employeeIds.toList()

            val staffPositionMap = HashMap<Long, MutableList<Position>>()

            val basicEmployees: LongSparseArray<EmployeeItem> = if (loadStaff) {
                persistence.employeeItemRepository.mapProfileItemsByEmployeeId(items)
            } else {
                LongSparseArray()
            }

            // The employee-position links are read for every id, whatever loadStaff is set to.
            val epList = persistence.employeePositionRepository.findByEmployeeIds(items)
            val positionIds = ArrayList<Long>(epList.size)
            for (p in epList) {
                positionIds.add(p.positionId)
            }

            val positions = persistence.positionRepository.findByIds(positionIds.toList())
            val positionArray = LongSparseArray<Position?>()
            // The set removes duplicates, so positions sharing a location cause only one lookup of
            // that location.
            val locationIds = HashSet<Long>()

            // Put the positions in the buffer and copy the location ids
            positions.indices.forEach { i ->
                positionArray.put(positions[i].id, positions[i])
                locationIds.add(positions[i].locationId)
            }

            // Loop through the ep list and fill the map
            epList.indices.forEach { i ->
                val employeePositions = epList[i]

                // Each link appends to its employee's list, creating the list on first use, so one
                // employee with three links ends with up to three positions.
                var staffPositions = staffPositionMap[employeePositions.employee.id]
                if (staffPositions == null) {
                    staffPositions = ArrayList()
                }

                // A link whose position id was not found adds nothing, but its employee still gets
                // a map entry. For example, links (5,10), (5,11) and (6,99), with 99 missing, give
                // {5:[10,11], 6:[]}.
                positionArray[employeePositions.positionId]?.let {
                    staffPositions.add(it)
                }

                staffPositionMap[employeePositions.employee.id] = staffPositions
            }

            val locations: LongSparseArray<Location> = if (loadLocations) {
                val list = ArrayList(locationIds)
                persistence.getLocationRepository().mapByIds(list)
            } else {
                LongSparseArray()
            }

            return ItemDisplayData(
                basicEmployees,
                staffPositionMap,
                locations
            )
        }

        /**
         * Counts the employee's stored notes and posts that count to onItemChanged as the item id.
         * On a database error, the message is posted to onError instead.
         */
        private fun saveEmployee(r: KtStaffPresenter, employee: Employee, listener: PostActionListener) {
            try {
                val itemId = r.persistence.employeeNoteRepository.countByEmployee(employee)
                Handler(Looper.getMainLooper()).post { notifySuccess(listener, itemId) }
            } catch (e: SQLException) {
                Handler(Looper.getMainLooper()).post { notifyError(listener, e) }
            }
        }


        private fun notifySuccess(listener: PostActionListener, itemId: Long) =
            listener.onItemChanged(itemId)

        private fun notifyError(listener: PostActionListener, e: SQLException) {
            listener.onError(e.getMessageOrEmpty())
        }

        /**
         * Posts completion to the main looper. createAccount already calls this from a main-thread
         * post, so onComplete runs one message later.
         */
        private fun postSuccess(listener: ApiCompletionListener) {
            Handler(Looper.getMainLooper()).post { notifySuccess(listener) }
        }

        private fun notifySuccess(listener: ApiCompletionListener) {
            listener.onComplete()
        }

    }
}
