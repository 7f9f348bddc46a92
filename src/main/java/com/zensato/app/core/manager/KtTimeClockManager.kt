/*
 * Wraps the time-clock endpoints of RetrofitService and keeps the local timeclock repository in
 * step with what the server returns. Two styles sit side by side: older methods enqueue Retrofit
 * calls with AppCallback or CustomCallback and report through listener objects, while suspend
 * methods pass calls to handleLegacyAPIResult with two blocks and return an ApiResponse2. The
 * first block is where results get written into persistence. The listener wrappers near the end
 * reuse the suspend methods through deliver, which runs them on the IO dispatcher and posts the
 * outcome to the main thread. Dates and times are formatted in the current employee's zone from
 * AppPrefs before being sent.
 */
package com.zensato.app.core.manager

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.zensato.app.core.content.AppCallback
import com.zensato.app.core.content.CustomCallback
import com.zensato.app.core.content.RetrofitService
import com.zensato.app.core.content.adapters.DateAdapter
import com.zensato.app.core.content.handleLegacyAPIResult
import com.zensato.app.core.content.response.ApiResponse
import com.zensato.app.core.content.response.EventResponse
import com.zensato.app.core.content.response.LegacyAPIResponse
import com.zensato.app.core.database.DatabaseManager
import com.zensato.app.core.deserialization.InnerObject
import com.zensato.app.core.interfaces.BaseListLoadListener
import com.zensato.app.core.interfaces.BaseObjectLoadListener
import com.zensato.app.core.interfaces.ResultCallback
import com.zensato.app.core.interfaces.api.ApiCompletionListener
import com.zensato.app.core.model.Employee
import com.zensato.app.core.model.Location
import com.zensato.app.core.model.TimeClock
import com.zensato.app.core.util.AppPrefs
import com.zensato.app.core.util.DateTimeUtils
import com.selvavik.apps.common.content.AppError
import com.selvavik.apps.common.content.GsonProvider
import com.selvavik.apps.common.content.response.ApiResponse2
import com.selvavik.apps.common.content.response.errorOrNull
import com.selvavik.apps.common.content.response.transformIfSuccess
import com.selvavik.apps.common.logging.Logger
import retrofit2.Call
import retrofit2.Response
import java.sql.SQLException
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * TimeClockManager provides high level logic for performing operations on
 * [TimeClock] data objects.
 */
class TimeClockManager(
    var context: Context,
    val retrofitService: RetrofitService,
    private val persistence: DatabaseManager,
) {

    /**
     * A null clock fails at once: the error is both logged and passed to the listener, and no
     * request is made. Otherwise a "location" event carrying the location id is posted to the
     * clock. The response body is ignored, so success only triggers onComplete.
     */
    fun sendLocationEvent(clock: TimeClock?, location: Location, listener: ApiCompletionListener) {
        if (clock == null) {
            Logger.logError("No timeclock found.")
            listener.onError(AppError("No timeclock found."))
            return
        }
        Logger.logTrace("Found timeclock: $clock")
        retrofitService.timeClockController.createLocationEvent(clock.id, "location", location.id)
            .enqueue(object : AppCallback<LegacyAPIResponse<EventResponse>>(context) {
                override fun onSuccess(call: Call<LegacyAPIResponse<EventResponse>>, response: Response<LegacyAPIResponse<EventResponse>>) {
                    listener.onComplete()
                }
                override fun onError(apiErrorObject: AppError) {
                    listener.onError(apiErrorObject)
                }
            })
    }

    /**
     * Sends "approve" or "unapprove" and returns its error early if there is one. On success it
     * re-fetches the clock through fetchSingleTimeClock, so both the caller and the repository get
     * the server's current copy.
     */
    suspend fun approveOrUnApproveTimeClock(context: Context, id: Long, approve: Boolean): ApiResponse2<TimeClock> {
        val call = retrofitService.timeClockController.approveOrUnaproveTimeClock(id.toString(), if (approve) "approve" else "unapprove")
        val result = handleLegacyAPIResult(call, context, { }, { })
        result.errorOrNull()?.let { return ApiResponse2.Error(it) }

        return fetchSingleTimeClock(context, id)
    }

    fun saveTimeClock(
        listener: ResultCallback<TimeClock>,
        clock: TimeClock?,
        employeeId: Long,
        positionId: Long,
        startEpoch: Long,
        endEpoch: Long,
        notes: String?,
        photo: String?,
        location: Location?,
    ) {
        // The signed-in employee from AppPrefs decides the zone for formatting, not the device
        // zone and not the employeeId argument.
        val employee = AppPrefs.getCurrentEmployee()

        // Epochs are in seconds and Date takes milliseconds, so the value is multiplied by 1000;
        // for example, 1700 becomes Date(1700000).
        val startDate = Date(startEpoch * 1000)
        val start = DateTimeUtils.formatInEmployeeZone(employee, startDate, "yyyy-MM-dd")
        val startTime = DateTimeUtils.formatInEmployeeZone(employee, startDate, "HH:mm:ss")

        var end: String? = null
        var endTime: String? = null

        // An endEpoch of 0 means the clock has no end yet, and end and endTime stay null.
        if (endEpoch != 0L) {
            val endDate = Date(endEpoch * 1000)
            end = DateTimeUtils.formatInEmployeeZone(employee, endDate, "yyyy-MM-dd")
            endTime = DateTimeUtils.formatInEmployeeZone(employee, endDate, "HH:mm:ss")
        }

        // With no existing clock a new one is added, with date and time joined by a space. A
        // missing location is sent as 0, and the last argument is 1 only when endEpoch is 0. The
        // String response is not parsed, so success reports null.
        if (clock == null) {
            retrofitService.timeClockController
                .addTimeClock(employeeId, "$start $startTime", "$end $endTime", positionId, photo, notes, location?.id ?: 0L, if (endEpoch == 0L) 1L else 0L)
                .enqueue(object : AppCallback<LegacyAPIResponse<String>>(context) {
                    override fun onError(apiErrorObject: AppError) = listener.onError(apiErrorObject.getJoinedMessage())
                    override fun onSuccess(call: Call<LegacyAPIResponse<String>>, response: Response<LegacyAPIResponse<String>>) = listener.onResult(null)
                })
        } else {
            // An update sends the date and the time as separate fields; end and endTime may be
            // null here.
            retrofitService.timeClockController
                .updateTimeClock(clock.id, employeeId, start, startTime, end, endTime, positionId, photo, notes)
                .enqueue(object : CustomCallback<ApiResponse<TimeClock>>() {
                    // A throwable without a message is reported as an empty string.
                    override fun onError(call: Call<ApiResponse<TimeClock>>, throwable: Throwable) {
                        listener.onError(throwable.message ?: "")
                    }

                    override fun onSuccess(call: Call<ApiResponse<TimeClock>>, response: Response<ApiResponse<TimeClock>>) {
                        // Only a body whose data is non-null reaches the listener.
                        // setDeserializedValues runs on that data before it is saved and passed
                        // on.
                        if (response.body()!!.data != null) {
                            try {
                                val clockInfo = response.body()!!
                                    .data
                                    ?.apply { setDeserializedValues() }
                                persistence.timeClockRepository.saveOrUpdate(response.body()!!.data)
                                listener.onResult(clockInfo)
                            } catch (e: SQLException) {
                                Logger.logException(e)
                                Logger.logError("Database corrupt. Cannot store values")
                                listener.onError(e.message ?: "")
                            }
                        }
                    }
                })
        }
    }

    /**
     * Forces the clock-out of the given timeclock.
     *
     * @param context The application context
     * @param clock TimeClock information
     *
     * @return The refreshed timeclock, or the error of the clock-out or refresh call
     */
    suspend fun forceClockOut(context: Context, clock: TimeClock): ApiResponse2<TimeClock> {
        // Returns the clock-out error early; the refresh below runs only after a successful
        // clock-out.
        val call = retrofitService.timeClockController.forceClockOut(clock.id)
        val result = handleLegacyAPIResult(call, context, { }, { })
        result.errorOrNull()?.let { return ApiResponse2.Error(it) }

        // Fetch the latest state of the clock and store it
        val singleCall = retrofitService.timeClockController.getSingleTimeClock(clock.id)
        // Derived fields are filled in with setDeserializedValues before saveOrUpdate, so the
        // stored row matches what the caller receives.
        return handleLegacyAPIResult(singleCall, context, { tc -> tc.setDeserializedValues(); persistence.timeClockRepository.saveOrUpdate(tc) }, { })
    }

    /**
     * Fetches a single timeclock from the server, stores it in our persistence and sends it back to the caller.
     *
     * @param context The application context
     * @param id      The timeclock ID
     *
     * @return The API response of the call
     */
    suspend fun fetchSingleTimeClock(context: Context, id: Long): ApiResponse2<TimeClock> {
        val call = retrofitService.timeClockController.getSingleTimeClock(id)
        // Stores through updateItem, whereas the other fetch paths use saveOrUpdate.
        return handleLegacyAPIResult(call, context, { tc -> persistence.timeClockRepository.updateItem(tc.apply { setDeserializedValues() }) }, { })
    }

    suspend fun getTimeClockStatus(context: Context, id: Long): ApiResponse2<TimeClock?> {
        // The status arrives as a raw JSON element and is parsed here, with a Gson that has the
        // date adapter and serializeNulls, built anew on each call.
        val gson = GsonProvider.createBuilderWithDateAdapter(DateAdapter()).serializeNulls().create()
        var status: TimeClock? = null
        val call = retrofitService.timeClockController.getTimeClockStatus(id, 1)
        // An element that is not a JSON object, such as null or an array, leaves status null,
        // meaning no current clock. Only a parsed clock is stored.
        val result = handleLegacyAPIResult(call, context, { element ->
            status = if (element.isJsonObject) gson.fromJson(element, TimeClock::class.java).apply { setDeserializedValues() } else null
            status?.let { persistence.timeClockRepository.saveOrUpdate(it) }
        }, { })
        // status is a local var captured by the success block. transformIfSuccess reads it
        // afterwards, so it returns whatever that block set, or null.
        return result.transformIfSuccess { status }
    }

    suspend fun getTimeClocks2(context: Context, employee: Employee, startDate: Date, endDate: Date): ApiResponse2<List<TimeClock>> {
        val timeClockController = retrofitService.timeClockController
        // The range is formatted in the signed-in employee's zone even when the requested employee
        // is someone else.
        val currentEmployee = AppPrefs.getCurrentEmployee()
        val start = DateTimeUtils.formatInEmployeeZone(currentEmployee, startDate, "yyyy-MM-dd HH:mm:ss")
        val end = DateTimeUtils.formatInEmployeeZone(currentEmployee, endDate, "yyyy-MM-dd HH:mm:ss")
        val call = timeClockController.getTimeClocks(start, end, employee.id)
        // The success block reconciles the stored range with the server list. The second block
        // deletes every stored clock in the range.
        return handleLegacyAPIResult(call, context, { timeClocks ->
            // Drop stored clocks in the range that the server no longer returns
            with(persistence.timeClockRepository) {
                // The repository range uses epoch seconds, hence the division by 1000.
                val clocks = findInRange(startDate.time / 1000, endDate.time / 1000)
                // The stored clocks left after removing the returned ones are those the server
                // dropped. For example, stored {1,2,3} against returned {2,3,4} deletes 1, then
                // syncs 2, 3 and 4. The matching depends on TimeClock equality.
                clocks.removeAll(timeClocks)
                deleteItems(clocks)
                batchSyncClocks(timeClocks)
            }
        }, { with(persistence.timeClockRepository) { deleteItems(findInRange(startDate.time / 1000, endDate.time / 1000)) } })
    }

    suspend fun clockInOrOut(context: Context, employee: Employee, action: ClockAction, data: ClockActionData): ApiResponse2<TimeClock> {
        // An empty photo string becomes null, so an empty value is never sent.
        val photo = data.photo.run { if (TextUtils.isEmpty(this)) null else this }
        val controller = retrofitService.staffController
        // Only a clock-out sends notes and the selected position; every other action clocks in
        // with the coordinates and photo alone.
        val call = if (action == ClockAction.TO_CLOCK_OUT) {
            controller.clockOut(employee.id, data.notes, data.selectedPosition, data.latitude, data.longitude, photo)
        } else {
            controller.clockIn(employee.id, data.latitude, data.longitude, photo)
        }
        return handleLegacyAPIResult(call, context, { clk -> clk.setDeserializedValues(); persistence.timeClockRepository.saveOrUpdate(clk) }, { })
    }

    suspend fun preClockIn(context: Context, id: Long, lookupOnly: Boolean): ApiResponse2<InnerObject> {
        val controller = retrofitService.staffController
        // lookupOnly picks the read endpoint, otherwise the send endpoint. Nothing is stored in
        // either case.
        val call = if (lookupOnly) controller.getPreClockIn(id) else controller.sendPreClockIn(id)
        return handleLegacyAPIResult(call, context, { }, { })
    }

    suspend fun createEvent2(context: Context, employee: Employee, latitude: String?, longitude: String?): ApiResponse2<EventResponse> {
        // An open clock must exist locally before the event is created. A database error becomes
        // an error built from the exception, a missing clock becomes a generic error, and in both
        // cases the server is not called.
        val clock = try {
            persistence.timeClockRepository.findOpenClock(employee.id)
        } catch (e: SQLException) {
            return ApiResponse2.Error(AppError.factory.fromException(e))
        } ?: return ApiResponse2.Error(AppError.factory.genericError(context))
        val call = retrofitService.timeClockController.createEvent(clock.id, latitude, longitude)
        return handleLegacyAPIResult(call, context, { }, { })
    }

    /** Data required to perform clock-in / clock-out action. */
    data class ClockActionData(
        val selectedPosition: Long = 0L,
        val notes: String? = null,
        val longitude: String? = null,
        val latitude: String? = null,
        val photo: String? = null,
    )


    /**
     * Listener form of getTimeClockStatus: the employee's current clock, stored as the suspend
     * form stores it, handed over on the main thread.
     */
    fun getTimeClockStatus(employeeId: Long, listener: BaseObjectLoadListener<TimeClock>) =
        deliver({ getTimeClockStatus(context, employeeId) }, { listener.onEntityLoaded(it) }, { listener.onError(it.getJoinedMessage()) })

    /**
     * Reads (getAction) or sends the pre clock-in of the employee; any failure is onError.
     */
    fun preTimeClockAction(employeeId: Long, getAction: Boolean, listener: PreTimeClockListener) =
        deliver({ preClockIn(context, employeeId, getAction) }, { listener.onPreTimeClock() }, { listener.onError() })

    /**
     * The signed-in employee's clocks in the interval, synced into the database as getTimeClocks2 does.
     */
    fun getTimeclocksByDate(start: Date, end: Date, listener: BaseListLoadListener<TimeClock>) =
        deliver({ getTimeClocks2(context, AppPrefs.getCurrentEmployee(), start, end) }, { listener.onListLoaded(it) }, { listener.onError(it.getJoinedMessage()) })

    /**
     * Each call launches in a new IO scope that is not tied to any lifecycle. The listener
     * callbacks run on the main thread once the load has finished.
     */
    private fun <T> deliver(load: suspend () -> ApiResponse2<T>, onValue: (T) -> Unit, onError: (AppError) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            val result = load()
            // The posted block runs on the main looper, so every onValue and onError callback runs
            // on the main thread.
            Handler(Looper.getMainLooper()).post {
                when (result) {
                    is ApiResponse2.Success -> onValue(result.data)
                    is ApiResponse2.Error -> onError(result.appErrorObject)
                }
            }
        }
    }

    /**
     * Neither callback carries data. Success drops the InnerObject that preClockIn returns, and
     * onError drops the AppError.
     */
    interface PreTimeClockListener {
        fun onPreTimeClock()
        fun onError()
    }
}
