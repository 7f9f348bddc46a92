/*
 * Sends employee and employee note requests to the staff and v1 controllers and hands each outcome
 * to the caller's listener. Every request is enqueued through AppCallback with the context: its
 * onSuccess handles a response, and its onError forwards an AppError. Note and employee responses
 * are written to the DatabaseManager repositories before the listener is told, so the stored data
 * is in place on completion. createEmployee2 is the one suspending method. It bridges the callback
 * into a coroutine by resuming once with the saved employee or an exception.
 */
package com.zensato.app.core.manager

import android.content.Context
import android.text.TextUtils
import com.zensato.app.core.content.AppCallback
import com.zensato.app.core.content.RetrofitService
import com.zensato.app.core.content.requests.ApiRequest
import com.zensato.app.core.content.requests.RequestData
import com.zensato.app.core.content.response.LegacyAPIResponse
import com.zensato.app.core.database.DatabaseManager
import com.zensato.app.core.deserialization.employee.ActivationResponse
import com.zensato.app.core.deserialization.employee.EmployeeInfoResponse
import com.zensato.app.core.interfaces.CompletionListener
import com.zensato.app.core.interfaces.ResultCallback
import com.zensato.app.core.interfaces.api.ApiCompletionListener
import com.zensato.app.core.interfaces.api.ApiValueListener
import com.zensato.app.core.model.Employee
import com.zensato.app.core.model.EmployeeNote
import com.zensato.app.core.model.PersonalDataLink
import com.zensato.app.core.util.OptionItem
import com.newrelic.agent.android.instrumentation.Instrumented
import com.selvavik.apps.common.content.AppError
import com.selvavik.apps.common.content.GsonProvider
import com.selvavik.apps.common.logging.Logger
import java.sql.SQLException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import retrofit2.Call
import retrofit2.Response

@Instrumented
class EmployeeManager(
    private val context: Context,
    private val service: RetrofitService,
    private val persistence: DatabaseManager,
    private val accountManager: LoginManager
) {

    /**
     * Activates an account from its activation code. A successful HTTP response can still fail,
     * because errors carried inside the ActivationResponse go to onError instead of onComplete.
     */
    fun activateEmployee2(
        activationCode: String,
        username: String,
        password: String,
        email: String,
        firstName: String,
        lastName: String,
        listener: ApiCompletionListener
    ) {
        val call: Call<LegacyAPIResponse<ActivationResponse>> =
            service.staffController.activateEmployee(
                activationCode, username, password, email, firstName, lastName
            )

        call.enqueue(object : AppCallback<LegacyAPIResponse<ActivationResponse>>(context) {
            override fun onSuccess(
                call: Call<LegacyAPIResponse<ActivationResponse>>,
                response: Response<LegacyAPIResponse<ActivationResponse>>
            ) {
                val data: ActivationResponse = response.body()!!.data!!

                val errors = data.getErrors()
                if (errors == null) {
                    listener.onComplete()
                } else {
                    listener.onError(errors)
                }
            }

            // Transport and server errors reported by AppCallback are passed on to the listener
            // unchanged.
            override fun onError(apiErrorObject: AppError) {
                listener.onError(apiErrorObject)
            }
        })
    }

    fun updateLanguage2(id: Long, language: String, listener: ApiCompletionListener) {
        val call: Call<LegacyAPIResponse<Employee>> =
            service.staffController.updateLanguage(id, language)
        call.enqueue(object : AppCallback<LegacyAPIResponse<Employee>>(context) {
            override fun onSuccess(
                call: Call<LegacyAPIResponse<Employee>>,
                response: Response<LegacyAPIResponse<Employee>>
            ) {
                // Starts a getMe2 refresh whose outcome is ignored. onComplete fires right after
                // starting it, so the caller is not told whether the refresh finished or failed.
                accountManager.getMe2(object : ApiValueListener<Employee> {
                    override fun onValue(entity: Employee) {}
                    override fun onError(appErrorObject: AppError) {}
                })

                listener.onComplete()
            }

            override fun onError(apiErrorObject: AppError) {
                listener.onError(apiErrorObject)
            }
        })
    }

    suspend fun createEmployee2(option: OptionItem): Employee? =
        suspendCoroutine { cont ->
            var certList: String? = null
            // Builds the bracketed id list: for employeeIds 3 and 7 the join gives "3, 7" and the
            // wrap gives "[3, 7]". With no ids, certList stays null and is sent as null.
            if (option.employeeIds.size > 0)
                certList = TextUtils.join(", ", option.employeeIds)
            if (!TextUtils.isEmpty(certList))
                certList = "[$certList]"
            // An empty phone (the label) and code are sent as null instead of "".
            val phone = if (TextUtils.isEmpty(option.label)) null else option.label
            val code = if (TextUtils.isEmpty(option.code)) null else option.code
            val call: Call<LegacyAPIResponse<Employee>> = service.staffController
                .createEmployee(
                    option.name,
                    option.description,
                    code,
                    phone,
                    certList,
                    option.sortOrder
                )

            call.enqueue(object : AppCallback<LegacyAPIResponse<Employee>>(context) {
                override fun onSuccess(
                    call: Call<LegacyAPIResponse<Employee>>,
                    response: Response<LegacyAPIResponse<Employee>>
                ) {
                    // The employee is taken from the response before saving, so the coroutine
                    // resumes with the response's own object.
                    val payload = response.body()!!
                    val employee = payload.data
                    try {
                        // The coroutine is resumed from the repository's completion callback, not
                        // when saveEmployee returns, so the caller resumes only once the employee
                        // is stored.
                        persistence.employeeRepository.saveEmployee(
                            persistence,
                            payload.data,
                            object : CompletionListener {
                                override fun onComplete() {
                                    cont.resume(employee!!)
                                }
                            })
                    } catch (ex: Exception) {
                        Logger.logError("Database corrupt. Cannot store values: " + ex.message)
                        cont.resumeWithException(ex)
                    }
                }

                override fun onError(apiErrorObject: AppError) {
                    // An API failure is turned into a Throwable and thrown at the suspend point in
                    // the caller.
                    cont.resumeWithException(apiErrorObject.toThrowable())
                }
            })
        }

    /**
     * Creates a note when note is null, sending id with the content. Otherwise it updates the
     * existing note by note.id, and id is not sent.
     */
    fun saveEmployeeNote(id: Long, note: EmployeeNote?, content: String?, listener: ApiCompletionListener) {
        val request: String
        request = if (note == null) {
            ApiRequest.generateRequest(
                RequestData.NoteCreate(
                    "CREATE",
                    "staff.note",
                    content,
                    id
                )
            )!!
        } else {
            ApiRequest.generateRequest(
                RequestData.NoteUpdate(
                    "UPDATE",
                    "staff.note",
                    content,
                    note.id
                )
            )!!
        }

        val call: Call<LegacyAPIResponse<EmployeeNote>> =
            service.getvOneController().employeeNoteCRUD(request)
        call.enqueue(object : AppCallback<LegacyAPIResponse<EmployeeNote>>(context) {
            override fun onSuccess(
                call: Call<LegacyAPIResponse<EmployeeNote>>,
                response: Response<LegacyAPIResponse<EmployeeNote>>
            ) {
                val data = response.body()!!.data!!

                // A blank note in the response is treated as an error.
                val responseNote = data
                // Derived values are set first, so both the blank check and the stored row use the
                // processed note.
                responseNote.setDeserializedValues()
                if (responseNote.isBlankNote()) {
                    listener.onError(AppError.factory.unknownError(context))
                    return
                }

                try {
                    // saveOrUpdate lets the same path store both create and update responses. Only
                    // an SQLException is turned into an AppError for the listener.
                    persistence.getEmployeeNoteRepository().saveOrUpdate(responseNote)
                    listener.onComplete()
                } catch (ex: SQLException) {
                    listener.onError(AppError.factory.fromException(ex))
                }
            }

            override fun onError(apiErrorObject: AppError) {
                listener.onError(apiErrorObject)
            }
        })
    }

    /**
     * Deletes on the server first. The local row removed is the note the server returns, not one
     * looked up by the given id.
     */
    fun deleteEmployeeNote(id: Long, listener: ApiCompletionListener) {
        val call: Call<LegacyAPIResponse<EmployeeNote>> = service.getvOneController().employeeNoteCRUD(
            ApiRequest.generateRequest(
                RequestData.SingleItemRequestData(
                    "DELETE", "staff.note", id
                )
            )
        )
        call.enqueue(object : AppCallback<LegacyAPIResponse<EmployeeNote>>(context) {
            override fun onSuccess(
                call: Call<LegacyAPIResponse<EmployeeNote>>,
                response: Response<LegacyAPIResponse<EmployeeNote>>
            ) {
                val data = response.body()!!.data!!

                // A blank note in the response is treated as an error.
                val responseNote = data
                responseNote.setDeserializedValues()
                if (responseNote.isBlankNote()) {
                    // Unlike saveEmployeeNote, a blank response here reports genericError rather
                    // than unknownError.
                    listener.onError(AppError.factory.genericError(context))
                    return
                }

                // Delete the note.
                try {
                    persistence.getEmployeeNoteRepository().deleteItem(responseNote)
                    listener.onComplete()
                } catch (ex: SQLException) {
                    listener.onError(AppError.factory.fromException(ex))
                }
            }

            override fun onError(apiErrorObject: AppError) {
                listener.onError(apiErrorObject)
            }
        })
    }

    fun getEmployeeInfo2(activationCode: String, listener: ApiValueListener<EmployeeInfoResponse>) {
        val data = RequestData.EmployeeInfoRequest(
            "GET", "staff.employee-info", activationCode
        )
        // Builds the JSON body directly with Gson instead of ApiRequest.generateRequest. It wraps
        // the GET request data in an ApiRequest with RetrofitService.OLD_KEY and a null second
        // argument.
        val json: String = GsonProvider.getInstance().gson.toJson(
            ApiRequest(RetrofitService.OLD_KEY, null, data)
        )
        val call: Call<LegacyAPIResponse<EmployeeInfoResponse>> = service.getvOneController().getEmployeeInfo(json)
        call.enqueue(object : AppCallback<LegacyAPIResponse<EmployeeInfoResponse>>(context) {
            override fun onSuccess(
                call: Call<LegacyAPIResponse<EmployeeInfoResponse>>,
                response: Response<LegacyAPIResponse<EmployeeInfoResponse>>
            ) {
                val data = response.body()!!.data!!

                // As in activateEmployee2, a response whose data carries errors goes to onError
                // even though the call succeeded.
                val errors = data.errors
                if (errors == null) {
                    listener.onValue(data)
                } else {
                    listener.onError(errors)
                }
            }

            override fun onError(apiErrorObject: AppError) {
                listener.onError(apiErrorObject)
            }
        })
    }

    fun loadEmployeeNotes(employeeId: Long, listener: ApiCompletionListener) {
        val call = service.staffController.getEmployeeNotes(employeeId)
        call.enqueue(object : AppCallback<LegacyAPIResponse<List<EmployeeNote>>>(context) {
            override fun onSuccess(
                call: Call<LegacyAPIResponse<List<EmployeeNote>>>,
                response: Response<LegacyAPIResponse<List<EmployeeNote>>>
            ) {
                val data = response.body()!!.data!!

                val notes: List<EmployeeNote> = data

                // Process notes.
                for (note in notes) {
                    note.setDeserializedValues()
                }

                // Replace the employee's stored notes.
                try {
                    val repo = persistence.getEmployeeNoteRepository()
                    // Deleting by employeeId before saving the fetched list means notes no longer
                    // on the server disappear locally, and an empty list leaves the employee with
                    // no stored notes.
                    repo.deleteByEmployeeId(employeeId)
                    repo.saveAll(notes)
                } catch (ex: SQLException) {
                    listener.onError(AppError.factory.fromException(ex))
                    // Returning here keeps onComplete from also firing after a database error.
                    return
                }

                listener.onComplete()
            }

            override fun onError(apiErrorObject: AppError) {
                listener.onError(apiErrorObject)
            }
        })
    }

    /**
     * Passes the link on without storing it. A failure reaches the ResultCallback only as the
     * AppError's joined message string.
     */
    fun loadPersonalData2(listener: ResultCallback<PersonalDataLink>) {
        val call: Call<LegacyAPIResponse<PersonalDataLink>> =
            service.staffController.loadPersonalData()

        call.enqueue(object : AppCallback<LegacyAPIResponse<PersonalDataLink>>(context) {
            override fun onSuccess(
                call: Call<LegacyAPIResponse<PersonalDataLink>>,
                response: Response<LegacyAPIResponse<PersonalDataLink>>
            ) {
                val data = response.body()!!.data!!
                listener.onResult(data)
            }

            override fun onError(apiErrorObject: AppError) {
                listener.onError(apiErrorObject.joinedMessage)
            }
        })
    }
}
