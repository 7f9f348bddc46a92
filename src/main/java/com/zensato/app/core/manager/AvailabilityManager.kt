/*
 * Sends availability create, update, delete, approve, reject and fetch requests through
 * retrofitService.availabilityController, and for most of them copies the server's answer into
 * appPersistence.availabilityRepository. Each callback-based method builds a Retrofit call and
 * enqueues it with an AppCallback. Where the method stores rows, onSuccess writes them inside a
 * try that only logs failures, then signals the listener, so a local write error never reaches the
 * listener as an error. Timestamps in AvailabilityUpdateData are seconds and are multiplied by
 * 1000 before ISO formatting. getManageAvailabilityList and fetchAvailabilities are the suspend
 * variants, and the companion holds the field lists sent with several requests.
 */
package com.zensato.app.core.manager

import android.content.Context
import android.text.TextUtils
import com.google.gson.Gson
import com.zensato.app.core.content.AppCallback
import com.zensato.app.core.content.RetrofitService
import com.zensato.app.core.content.handleAPIResult
import com.zensato.app.core.content.response.AdvancedAPIResponse
import com.zensato.app.core.database.DatabaseManager
import com.zensato.app.core.interfaces.ListCallback
import com.zensato.app.core.interfaces.ResultCallback
import com.zensato.app.core.interfaces.api.ApiCompletionListener
import com.zensato.app.core.model.Availability
import com.zensato.app.core.model.AvailabilityRequest
import com.zensato.app.core.model.AvailabilitySeries
import com.zensato.app.core.model.DeleteAvailabilityBody
import com.zensato.app.core.model.Employee
import com.zensato.app.core.util.AppPrefs
import com.zensato.app.core.util.AvailabilityFilter
import com.zensato.app.core.util.AvailabilityUpdateData
import com.zensato.app.core.util.DateTimeUtils
import com.zensato.app.core.util.TimeZoneIds
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented
import com.selvavik.apps.common.content.AppError
import com.selvavik.apps.common.logging.Logger
import java.sql.SQLException
import java.util.ArrayList
import java.util.Date
import java.util.TimeZone
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Call
import retrofit2.Response

/**
 * Wraps the availability endpoints. Each call reports through its listener or continuation, and
 * successful responses are mirrored into availabilityRepository where shown.
 */
@Instrumented
class AvailabilityManager(
    private val context: Context,
    private val retrofitService: RetrofitService,
    val appPersistence: DatabaseManager
) {

    /**
     * Picks the series or single-slot endpoint from isSeries; the series call passes the request
     * id twice along with a fixed 3. The response list is not stored, so the local repository is
     * left as it was and only the listener is told.
     */
    fun approveRequest(availabilityRequest: AvailabilityRequest, listener: ApiCompletionListener) {
        val call = with(retrofitService.availabilityController) {
            if (availabilityRequest.isSeries)
                approveSeries(availabilityRequest.id, 3, availabilityRequest.id, AVAILABILITY_FIELDS)
            else
                approveSlot(availabilityRequest.id, AVAILABILITY_FIELDS)
        }
        call.enqueue(object : AppCallback<AdvancedAPIResponse<List<Availability>>>(context) {

            override fun onSuccess(call: Call<AdvancedAPIResponse<List<Availability>>>, response: Response<AdvancedAPIResponse<List<Availability>>>) {
                listener.onComplete()
            }

            override fun onError(apiErrorObject: AppError) {
                listener.onError(apiErrorObject)
            }
        })
    }

    /**
     * The local row removed is the Availability the server returns in the body, not one looked up
     * by the id argument.
     */
    fun deleteSlot(id: String, listener: ApiCompletionListener) {
        val call = retrofitService.availabilityController.deleteAvailability(id)
        call.enqueue(object : AppCallback<AdvancedAPIResponse<Availability>>(context) {
            override fun onSuccess(call: Call<AdvancedAPIResponse<Availability>>, response: Response<AdvancedAPIResponse<Availability>>) {
                // An empty body or null data makes the !! throw inside onSuccess, before the
                // repository or the listener is touched.
                val availability = response.body()!!.data!!
                try {
                    appPersistence.availabilityRepository.deleteItem(availability)
                } catch (e: Exception) { Logger.logError(e.localizedMessage) }

                listener.onComplete()
            }

            override fun onError(apiErrorObject: AppError) {
                listener.onError(apiErrorObject)
            }
        })
    }

    /**
     * startSeconds is epoch seconds. For example, 1700000000 becomes 1700000000000 ms, is
     * formatted in the employee's zone and sent as the series cut-off. The same millisecond value
     * bounds the local deleteSeriesFrom, so the server and the cache are cut at the same instant.
     */
    fun deleteSeries2(employee: Employee, id: String, startSeconds: Long, listener: ApiCompletionListener) {
        // The calendar only carries the millisecond value to formatIsoInZone; the string's zone
        // comes from tz, not from the calendar.
        val cal = DateTimeUtils.getEmployeeCalendar(employee)
        cal.timeInMillis = startSeconds * 1000L
        val timeZoneID = employee.timeZoneId
        // The zone is found through TimeZoneIds.ids using the employee's timeZoneId.
        val tz = TimeZone.getTimeZone(TimeZoneIds.ids[timeZoneID])
        val startISO = DateTimeUtils.formatIsoInZone(cal.timeInMillis, tz)
        val body = DeleteAvailabilityBody(startISO!!, 1)
        val jsonMediaType = "application/json".toMediaTypeOrNull()

        // The JSON string is wrapped as an application/json RequestBody, which deleteSeries
        // receives as is.
        val jsonBody = GsonInstrumentation.toJson(Gson(), body).toRequestBody(jsonMediaType)

        val call = retrofitService.availabilityController.deleteSeries(id, jsonBody)

        call.enqueue(object : AppCallback<AdvancedAPIResponse<Availability>>(context) {
            override fun onSuccess(call: Call<AdvancedAPIResponse<Availability>>, response: Response<AdvancedAPIResponse<Availability>>) {
                try {
                    appPersistence.availabilityRepository.deleteSeriesFrom(id, startSeconds * 1000L)
                } catch (e: Exception) { Logger.logError(e.localizedMessage) }

                listener.onComplete()
            }

            override fun onError(apiErrorObject: AppError) {
                listener.onError(apiErrorObject)
            }
        })
    }


    /**
     * A missing availability ends at once with a generic error and no request is made. With
     * startTS 1600 and endTS 5200, the ISO strings are built from 1600000 and 5200000 ms, one hour
     * apart.
     */
    fun updateSlot(updateData: AvailabilityUpdateData, shouldApprove: Boolean, listener: ApiCompletionListener) {
        val availability = updateData.availability
        if (availability == null) {
            listener.onError(AppError.factory.genericError(context))
            return
        }
        // If formatIso8601 returns null, the !! below throws before anything is enqueued.
        val startISO = DateTimeUtils.formatIso8601(updateData.startTS * 1000L)
        val endISO = DateTimeUtils.formatIso8601(updateData.endTS * 1000L)
        // shouldApprove goes out through toStatusValue, as 2 when true and 1 when false.
        val call = retrofitService.availabilityController.updateAvailabilitySlot(
            availability.id,
            startISO!!,
            endISO!!,
            shouldApprove.toStatusValue()
        )

        call.enqueue(object : AppCallback<AdvancedAPIResponse<Availability>>(context) {
            override fun onSuccess(call: Call<AdvancedAPIResponse<Availability>>,
                                   response: Response<AdvancedAPIResponse<Availability>>) {
                val availability1 = response.body()!!.data!!
                // setDeserializedValues runs on the returned copy before it is saved, so the
                // stored row and the in-memory object match.
                availability1.setDeserializedValues()

                try {
                    appPersistence.availabilityRepository.updateAvailability(availability1)
                } catch (e: Exception) { Logger.logError(e.localizedMessage) }

                listener.onComplete()
            }

            override fun onError(apiErrorObject: AppError) {
                listener.onError(apiErrorObject)
            }
        })
    }

    /**
     * Both the availability and its series_id are required; if either is null, the listener gets a
     * generic error and no request is made. The series id and the slot id are both sent.
     */
    fun updateSeries(updateData: AvailabilityUpdateData, shouldApprove: Boolean, listener: ApiCompletionListener) {
        val availability = updateData.availability
        val seriesId = availability?.series_id
        if (availability == null || seriesId == null) {
            listener.onError(AppError.factory.genericError(context))
            return
        }
        val startISO = DateTimeUtils.formatIso8601(updateData.startTS * 1000L)
        val endISO = DateTimeUtils.formatIso8601(updateData.endTS * 1000L)
        val call = retrofitService.availabilityController.updateAvailabilitySeries(
            seriesId,
            availability.id,
            startISO!!,
            endISO!!,
            shouldApprove.toStatusValue()
        )

        call.enqueue(object : AppCallback<AdvancedAPIResponse<Availability>>(context) {
            override fun onSuccess(call: Call<AdvancedAPIResponse<Availability>>, response: Response<AdvancedAPIResponse<Availability>>) {
                val availability = response.body()!!.data!!
                availability.setDeserializedValues()
                try {
                    // Only the single returned Availability is written locally; other rows of the
                    // same series in the repository are not refreshed here.
                    appPersistence.availabilityRepository.updateAvailability(availability)
                } catch (e: Exception) {
                    Logger.logError(e.localizedMessage)
                }
                listener.onComplete()
            }

            override fun onError(apiErrorObject: AppError) {
                listener.onError(apiErrorObject)
            }
        })
    }

    /**
     * Dates are formatted with DateTimeUtils.dateFormat and employee ids are joined with commas.
     * On success, this employee set's local rows between start and end are replaced by the
     * returned data. The error handler is an empty lambda, so a failed call writes nothing.
     */
    suspend fun fetchAvailabilities(context: Context, start: Long, end: Long, employeeIds: List<Long>) {
        val startStr = DateTimeUtils.dateFormat.format(start)
        // Only the request's end is shifted by one day; replaceAvailabilities still gets the
        // unshifted start and end, so the local replace window is the caller's range.
        val endStr = DateTimeUtils.dateFormat.format(end + 86400000L)
        handleAPIResult(
            retrofitService.availabilityController.getPostAvailability(startStr!!, endStr!!, employeeIds.joinToString(",")),
            context,
            { data ->
                appPersistence.availabilityRepository.replaceAvailabilities(employeeIds, data, start, end)
            },
            {}
        )
    }


    /**
     * Suspends until the enqueued call answers. Success resumes with the request list, and failure
     * resumes with AppError.toThrowable() as the exception. The SQLException can come from
     * buildEmployeeIdFilter, which reads the employee repository before the call is built.
     */
    @Throws(SQLException::class)
    suspend fun getManageAvailabilityList(
        pageIndex: Int,
        pageSize: Int,
        employeeIds: List<Long>,
        statusIds: List<Int>,
        startDate: String,
        endDate: String
    ): List<AvailabilityRequest> = suspendCoroutine { cont ->
        val includeFilter = buildEmployeeIdFilter(employeeIds)
        // Status ids become a comma list: for example, [1, 3] gives "1,3", and an empty list gives
        // an empty string.
        val statusFilter = TextUtils.join(",", statusIds)
        // includeFilter is null when buildEmployeeIdFilter finds that every active employee is
        // selected, and it is passed on as null.
        val call = retrofitService.availabilityController.getPostManageAvailabilityList(
            pageIndex, pageSize, includeFilter, statusFilter!!, startDate, endDate, MANAGE_AVAILABILITY_FIELDS)
        call.enqueue(object : AppCallback<AdvancedAPIResponse<List<AvailabilityRequest>>>(context) {
            override fun onSuccess(
                call: Call<AdvancedAPIResponse<List<AvailabilityRequest>>>,
                response: Response<AdvancedAPIResponse<List<AvailabilityRequest>>>
            ) {
                val requests = response.body()!!.data!!
                // Each request gets setDeserializedValues before the list is handed back; nothing
                // from this call is written to the local database.
                requests.forEach { it.setDeserializedValues() }
                cont.resume(requests)
            }

            override fun onError(apiErrorObject: AppError) {
                cont.resumeWithException(apiErrorObject.toThrowable())
            }


        })
    }

    /**
     * Fetches all given slot ids in one call, with the ids joined by commas and a constant 1. The
     * response is split by deleted_by: rows where it is null are upserted and delivered, and rows
     * where it is set are removed locally and not delivered.
     */
    fun fetchMultipleAvailabilities(
        slotIds: ArrayList<String>,
        listener: ListCallback<Availability>
    ) {
        val call = retrofitService.availabilityController.getMultipleAvailability(TextUtils.join(",", slotIds), 1, AVAILABILITY_FIELDS)

        call.enqueue(object : AppCallback<AdvancedAPIResponse<List<Availability>>>(context) {
            override fun onSuccess(call: Call<AdvancedAPIResponse<List<Availability>>>, response: Response<AdvancedAPIResponse<List<Availability>>>) {
                // Handle the response from the call.
                val list: MutableList<Availability> = ArrayList()
                val availabilityList: List<Availability> = response.body()!!.data!!
                for (availability in availabilityList) {
                    if (availability.deleted_by == null) {
                        list.add(availability)
                    }
                }

                val deletedList: MutableList<Availability> = ArrayList()
                // This second pass reads the same body again; together the two passes place each
                // returned row in exactly one of list or deletedList.
                val availabilityList2: List<Availability> = response.body()!!.data!!
                for (availability in availabilityList2) {
                    if (availability.deleted_by != null) {
                        deletedList.add(availability)
                    }
                }

                try {
                    // Both writes share one try, so if updateAvailabilities throws,
                    // deleteAllInBatches is skipped, yet the listener still receives list.
                    appPersistence.availabilityRepository.updateAvailabilities(list)
                    appPersistence.availabilityRepository.deleteAllInBatches(deletedList)

                } catch (e: Exception) { Logger.logError(e.localizedMessage) }

                listener.onLoaded(list)
            }

            override fun onError(apiErrorObject: AppError) {
                // This listener receives the error as joinedMessage text rather than the AppError
                // itself.
                listener.onError(apiErrorObject.joinedMessage)
            }
        })
    }

    /**
     * Requests one employee's availability between start and end, limited to the filter's status
     * codes, for the business stored in AppPrefs. The business id and employee id are sent as
     * strings.
     */
    fun fetchAvailabilitiesForRange(availabilityFilter: AvailabilityFilter, start: Date, end: Date, employeeId: Long, listener: ApiCompletionListener) {
        val startString = DateTimeUtils.formatIso8601(start.time)
        val endString = DateTimeUtils.formatIso8601(end.time)
        val business = AppPrefs.getBusinessPrefs()
        val statusCodes = availabilityFilter.statusCodes
        val call = with(retrofitService.availabilityController) { getPostAvailability("" + business.id, startString!!, endString!!, "" + employeeId, TextUtils.join(",", statusCodes), AVAILABILITY_FIELDS) }

        call.enqueue(object : AppCallback<AdvancedAPIResponse<List<Availability>>>(context) {
            override fun onSuccess(call: Call<AdvancedAPIResponse<List<Availability>>>, response: Response<AdvancedAPIResponse<List<Availability>>>) {
                // Handle the response from the call.
                val list = response.body()!!.data!!

                try {
                    // The employee, the window in ms and the status codes sent to the server are
                    // passed again here, so the local replace is given the same scope as the
                    // request.
                    appPersistence.availabilityRepository.replaceAvailabilitiesByType(employeeId, list, start.time, end.time, statusCodes)
                } catch (e: Exception) {
                    Logger.logError(e.localizedMessage)
                }

                listener.onComplete()
            }

            override fun onError(apiErrorObject: AppError) {
                listener.onError(apiErrorObject)
            }
        })
    }

    /**
     * Maps the approve flag to the status sent with create and update calls: true gives 2 and
     * false gives 1.
     */
    fun Boolean.toStatusValue() = if (this) 2 else 1

    /**
     * Returns null when a manager-level user selected every known employee, so no employee filter is sent.
     */
    @Throws(SQLException::class)
    fun buildEmployeeIdFilter(employeeIds: List<Long>): String? {
        // Starts as the comma list: for example, [5, 7] gives "5,7".
        var employeeIdFilter: String? = TextUtils.join(",", employeeIds)

        val currentEmployee = AppPrefs.getCurrentEmployee()
        val groupIdInt = currentEmployee.groupIdInt
        // The filter can only be dropped for group ids 1, 2 and 3; any other group always sends
        // the joined list.
        if (groupIdInt == 1 || groupIdInt == 2 || groupIdInt == 3) {
            val allEmployeeIds = appPersistence.employeeRepository.findActiveIds()

            // Compares the two lists as sets by checking containsAll both ways. With active ids
            // {5, 7}, an input of [7, 5] or [5, 5, 7] yields null, while [5] keeps "5"; order and
            // duplicates do not matter.
            if (allEmployeeIds.containsAll(employeeIds) && employeeIds.containsAll(allEmployeeIds)) {
                employeeIdFilter = null
            }
        }
        return employeeIdFilter
    }

    /**
     * Fetches one slot, applies setDeserializedValues, upserts it locally and passes the same
     * object to the listener, even if the local write failed.
     */
    fun fetchSlot(availabilityId: String, listener: ResultCallback<Availability>) {
        val call = retrofitService.availabilityController.getAvailabilitySlot(availabilityId)

        call.enqueue(object : AppCallback<AdvancedAPIResponse<Availability>>(context) {
            override fun onSuccess(call: Call<AdvancedAPIResponse<Availability>>, response: Response<AdvancedAPIResponse<Availability>>) {
                // Handle the response from the call.
                val availability = response.body()!!.data!!
                availability.setDeserializedValues()

                try {
                    appPersistence.availabilityRepository.updateAvailability(availability)
                } catch (e: Exception) { Logger.logError(e.localizedMessage) }

                listener.onResult(availability)
            }

            override fun onError(apiErrorObject: AppError) {
                listener.onError(apiErrorObject.joinedMessage)
            }
        })
    }

    /**
     * Follows the same path as approveRequest but also sends the optional note. The single-slot
     * path asks for PENDING_AVAILABILITY_FIELDS instead of AVAILABILITY_FIELDS, and nothing is
     * written locally.
     */
    fun rejectRequest(availabilityRequest: AvailabilityRequest, note: String?, listener: ApiCompletionListener) {
        val call = with(retrofitService.availabilityController) {
            if (availabilityRequest.isSeries)
                rejectSeries(availabilityRequest.id, 3, availabilityRequest.id, note, AVAILABILITY_FIELDS)
            else
                rejectSlot(availabilityRequest.id, note, PENDING_AVAILABILITY_FIELDS)
        }
        call.enqueue(object : AppCallback<AdvancedAPIResponse<List<Availability>>>(context) {

            override fun onSuccess(call: Call<AdvancedAPIResponse<List<Availability>>>, response: Response<AdvancedAPIResponse<List<Availability>>>) {
                listener.onComplete()
            }

            override fun onError(apiErrorObject: AppError) {
                listener.onError(apiErrorObject)
            }
        })
    }

    /**
     * Reads only the local repository, on the calling thread, and calls listener.onLoaded before
     * returning. A repository exception is caught without logging, so the listener then receives
     * an empty list.
     */
    fun loadLocalAvailabilities(employeeId: Long, start: Date, end: Date, filter: AvailabilityFilter, listener: ListCallback<Availability>) {
        val statuses = filter.statusCodes
        val list = ArrayList<Availability>()

        try {
            list.addAll(appPersistence.availabilityRepository.findAvailabilitiesByType(employeeId, start.time, end.time, statuses))
        } catch (e: Exception) { }

        for (availability in list) {
            // Rows loaded from the database get setSerializedValues, whereas rows from network
            // responses in this class get setDeserializedValues.
            availability.setSerializedValues()
        }

        listener.onLoaded(list)
    }

    /**
     * Creates one slot from second-based timestamps and upserts the returned Availability locally
     * before completing.
     */
    fun createSlot(updateData: AvailabilityUpdateData, shouldApprove: Boolean, listener: ApiCompletionListener) {
        val startISO = DateTimeUtils.formatIso8601(updateData.startTS * 1000L)
        val endISO = DateTimeUtils.formatIso8601(updateData.endTS * 1000L)

        val status = shouldApprove.toStatusValue()
        val call = retrofitService.availabilityController.createAvailability(
                updateData.companyId, updateData.employeeId, updateData.type,
                startISO!!, endISO!!, updateData.note, status)

        call.enqueue(object : AppCallback<AdvancedAPIResponse<Availability>>(context) {

            override fun onSuccess(call: Call<AdvancedAPIResponse<Availability>>, response: Response<AdvancedAPIResponse<Availability>>) {
                val availability = response.body()!!.data!!

                try {
                    appPersistence.availabilityRepository.updateAvailability(availability)
                } catch (e: Exception) { Logger.logError(e.localizedMessage) }

                listener.onComplete()
            }

            override fun onError(apiErrorObject: AppError) {
                listener.onError(apiErrorObject)
            }
        })
    }

    /**
     * Sends the rrule with the start, end, note and status. The returned AvailabilitySeries is not
     * read and no local rows are written; the listener only learns that the call succeeded.
     */
    fun createSeries(updateData: AvailabilityUpdateData, shouldApprove: Boolean, listener: ApiCompletionListener) {
        val startISO = DateTimeUtils.formatIso8601(updateData.startTS * 1000L)
        val endISO = DateTimeUtils.formatIso8601(updateData.endTS * 1000L)
        val status = shouldApprove.toStatusValue()

        val call = retrofitService.availabilityController.createAvailabilitySeries(updateData.companyId,
                updateData.employeeId, updateData.type, startISO!!, endISO!!,
                updateData.rrule, updateData.note, status)

        call.enqueue(object : AppCallback<AdvancedAPIResponse<AvailabilitySeries>>(context) {
            override fun onSuccess(call: Call<AdvancedAPIResponse<AvailabilitySeries>>, response: Response<AdvancedAPIResponse<AvailabilitySeries>>) {
                listener.onComplete()
            }

            override fun onError(apiErrorObject: AppError) {
                listener.onError(apiErrorObject)
            }
        })
    }

    /**
     * Comma-separated field lists sent with requests. MANAGE_AVAILABILITY_FIELDS and
     * PENDING_AVAILABILITY_FIELDS hold the same fields; compared with AVAILABILITY_FIELDS, they
     * add created_at and leave out series_id and type.
     */
    companion object {
        private const val AVAILABILITY_FIELDS =
            "id,status,employee_id,company_id,start_time,end_time,title,note,series_id,rrule,updated_by,rejected_note,deleted_by,type"
        private const val MANAGE_AVAILABILITY_FIELDS =
            "id,status,employee_id,company_id,start_time,end_time,title,note,rrule,updated_by,rejected_note,deleted_by,created_at"
        private const val PENDING_AVAILABILITY_FIELDS =
            "id,status,employee_id,company_id,start_time,end_time,title,note,rrule,updated_by,rejected_note,deleted_by,created_at"
    }

}
