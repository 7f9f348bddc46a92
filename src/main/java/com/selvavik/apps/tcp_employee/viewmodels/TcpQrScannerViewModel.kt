/*
 * Reads a scanned QR code's text as query-style key=value pairs into nullable fields, then passes
 * them with the logged-in user's id to the router's QR clock operation. resultLiveData receives
 * true when a scan starts and false when a numeric value fails to parse. The fields live as long
 * as the view model, so a key missing from a later scan keeps the value from an earlier one. Each
 * key is parsed in its own async child inside coroutineScope, so an exception from any child
 * leaves coroutineScope and is caught there.
 */
package com.selvavik.apps.tcp_employee.viewmodels

import android.content.Context
import android.util.SparseArray
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.android.gms.vision.barcode.Barcode
import com.selvavik.apps.common.prefs.TcpPrefHelper
import com.selvavik.apps.tcp_employee.routing.ClockOperationsListener
import com.selvavik.apps.tcp_employee.routing.ClockOperationsTracker
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch

class TcpQrScannerViewModel(
    private val tcpRouter : ClockOperationsTracker
) : TCPClockViewModel() {

    private val liveData by lazy { MutableLiveData<Boolean>() }

    /**
     * Each stays null until a scanned text contains its key.
     */
    private var useDefaultCc: Boolean? = null
    private var useDefaultJc: Boolean? = null
    private var operationCode: Int? = null
    private var ccRecordId: Long? = null
    private var jcRecordId: Long? = null

    override fun getRouter(): ClockOperationsTracker = tcpRouter

    val resultLiveData: MutableLiveData<Boolean>
        get() = liveData

    private val queryKeys = listOf(
        "usedefaultcc=",
        "usedefaultjc=",
        "operationcode=",
        "ccrecordid=",
        "jcrecordid="
    )

    /**
     * Takes the text after the key up to the next "&" or the end. For
     * "operationcode=3&ccrecordid=12", the key "ccrecordid=" gives 12 and "operationcode=" gives
     * 3. toBoolean yields true only for "true", ignoring case, and false for anything else, while
     * non-numeric text throws NumberFormatException.
     */
    private fun parseQueryParam(key: String, text: String) {
        if (text.contains(key)) {
            val value = text.substringAfter(key).substringBefore("&")
            when (key) {
                "usedefaultcc=" -> useDefaultCc = value.toBoolean()
                "usedefaultjc=" -> useDefaultJc = value.toBoolean()
                "operationcode=" -> operationCode = value.toInt()
                "ccrecordid=" -> ccRecordId = value.toLong()
                "jcrecordid=" -> jcRecordId = value.toLong()
            }
        }
    }

    fun onQrScanned(
        context: Context,
        tcpRouteHolder: ClockOperationsListener,
        qrCodes: SparseArray<Barcode>
    ) {
        viewModelScope.launch {
            resultLiveData.postValue(true)
            // Only the first barcode in the array is read.
            val bad = qrCodes.valueAt(0)
            val barcodeText = bad.displayValue
            try {
                coroutineScope {
                    val queryParams = queryKeys.map { async { parseQueryParam(it, barcodeText!!) } }
                    queryParams.joinAll()
                }
            } catch (e: NumberFormatException) {
                // Reporting false and returning skips the router call.
                resultLiveData.postValue(false)
                return@launch
            }
            // The user id comes from the stored login data.
            val userId = TcpPrefHelper.getCurrentLoginData().userId
            tcpRouter.router.qrScannerClockOperation(
                context,
                userId,
                useDefaultCc,
                useDefaultJc,
                operationCode,
                ccRecordId,
                jcRecordId,
                tcpRouteHolder
            )
        }
    }

    companion object
}
