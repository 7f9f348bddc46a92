/*
 * Loads the latest punch through TcpLastPunchManager and publishes it as a PunchRecord, with
 * separate LiveData for the title, an error message and a loading flag. updateStatus stores a
 * status text and punch type. getLastPunch copies them into the new record only when a successful
 * result arrives, so until updateStatus runs they are an empty string and 0.
 */
package com.selvavik.apps.tcp_employee.viewmodels

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selvavik.apps.common.content.response.onError
import com.selvavik.apps.common.content.response.onSuccess
import com.selvavik.apps.tcp_employee.EmployeeResources
import com.selvavik.apps.tcp_employee_core.manager.TcpLastPunchManager
import kotlinx.coroutines.launch

class LastPunchViewModel(
    private val manager: TcpLastPunchManager,
) : ViewModel() {

    private var punchType: Int = 0
    private var statusMessage: String = ""

    /**
     * Each LiveData is created lazily on first access, so observers and the loader share one
     * instance.
     */
    internal val punchLiveData by lazy { MutableLiveData<PunchRecord>() }
    internal val errorMessageLiveData by lazy { MutableLiveData<String>() }
    internal val titleLiveData by lazy { MutableLiveData<String>() }
    internal val loadingLiveData by lazy { MutableLiveData<Boolean>() }

    fun getLastPunch(context: Context) {
        // Set with value, so getLastPunch must be called from the main thread. Both result
        // branches clear the flag with postValue.
        loadingLiveData.value = true

        viewModelScope.launch {
            val result = manager.getLastPunch(context)
            result.onSuccess { successData ->
                titleLiveData.postValue(successData.title)
                val pr = PunchRecord()
                pr.setStatusValue(statusMessage)
                // Maps the stored code to a resource: punchType 1 gives firstPunchTypeRes, 2 gives
                // secondPunchTypeRes, and 0 or 5 give defaultPunchTypeRes.
                pr.setPunchType(
                    when (punchType) {
                        1 -> EmployeeResources.firstPunchTypeRes
                        2 -> EmployeeResources.secondPunchTypeRes
                        else -> EmployeeResources.defaultPunchTypeRes
                    }
                )
                pr.setTimeIn(successData.formattedDateTimeIn)
                pr.setTimeOut(successData.formattedDateTimeOut)
                // Empty descriptions keep the record's current value.
                pr.setJobCode(successData.jobCodeDescription?.takeIf { it.isNotEmpty() } ?: pr.getJobCode())
                pr.setCostCode(successData.costCodeDescription?.takeIf { it.isNotEmpty() } ?: pr.getCostCode())
                // Because pr is freshly built, the kept value is null, so a track value of "" and
                // a null track value both end up null.
                pr.setTrack1(successData.track1Value?.takeIf { it.isNotEmpty() } ?: pr.getTrack1())
                pr.setTrack2(successData.track2Value?.takeIf { it.isNotEmpty() } ?: pr.getTrack2())
                pr.setTrack3(successData.track3Value?.takeIf { it.isNotEmpty() } ?: pr.getTrack3())

                // The title, record and loading flag are posted separately, so observers receive
                // them as distinct updates.
                punchLiveData.postValue(pr)
                loadingLiveData.postValue(false)
            }
            result.onError { errorMessage ->
                errorMessageLiveData.postValue(errorMessage.joinedMessage)
                loadingLiveData.postValue(false)
            }
        }
    }

    /**
     * Both values are read inside the success callback. A call made after getLastPunch but before
     * its result arrives still affects that record.
     */
    fun updateStatus(statusString: String, punchType: Int) {
        this.statusMessage = statusString
        this.punchType = punchType
    }

    /**
     * Inner class, so each record keeps a reference to the view model that built it.
     */
    internal inner class PunchRecord {

        private var jobCode: String? = null
        private var costCode: String? = null
        /**
         * The times and status are lateinit, so reading one before its setter runs throws
         * UninitializedPropertyAccessException. getLastPunch sets all three.
         */
        private lateinit var timeInValue: String
        private lateinit var timeOutValue: String
        /**
         * Holds the resource value chosen in getLastPunch, not the raw 1 or 2 code.
         */
        private var punchType = 0
        private lateinit var statusValue: String

        private var track1: String? = null
        private var track2: String? = null
        private var track3: String? = null

        fun getJobCode(): String? {
            return jobCode
        }

        fun setJobCode(value: String?) {
            jobCode = value
        }

        fun getCostCode(): String? {
            return costCode
        }

        fun setCostCode(value: String?) {
            costCode = value
        }

        fun getTimeIn(): String {
            return timeInValue
        }

        fun setTimeIn(value: String) {
            timeInValue = value
        }

        fun getTimeOut(): String {
            return timeOutValue
        }

        fun setTimeOut(value: String) {
            timeOutValue = value
        }

        fun getPunchType(): Int {
            return punchType
        }

        fun setPunchType(value: Int) {
            punchType = value
        }


        fun getStatusValue(): String {
            return statusValue
        }

        fun setStatusValue(value: String) {
            statusValue = value
        }

        fun getTrack1(): String? {
            return track1
        }

        fun setTrack1(value: String?) {
            track1 = value
        }

        fun getTrack2(): String? {
            return track2
        }

        fun setTrack2(value: String?) {
            track2 = value
        }

        fun getTrack3(): String? {
            return track3
        }

        fun setTrack3(value: String?) {
            track3 = value
        }


    }
}
