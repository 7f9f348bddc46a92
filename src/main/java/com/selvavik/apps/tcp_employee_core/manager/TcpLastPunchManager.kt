/*
 * Fetches the employee's most recent punch from the service's last-punch controller and turns the
 * JSON array reply into one LastPunchData. The controller is obtained from the service for each
 * call, and the reply is awaited as a JSON array. Only a successful reply is mapped, by parsing
 * two fixed positions of the array into separate response types and merging them.
 */
package com.selvavik.apps.tcp_employee_core.manager

import android.content.Context
import com.selvavik.apps.common.content.response.ApiResponse2
import com.selvavik.apps.common.content.response.transformIfSuccess
import com.selvavik.apps.common.extensions.parseElementAt
import com.selvavik.apps.tcp_common.extensions.awaitJsonArray
import com.selvavik.apps.tcp_employee_core.content.TcpRetrofitService
import com.selvavik.apps.tcp_employee_core.content.response.last_punch.LastPunchConfigurationResponse
import com.selvavik.apps.tcp_employee_core.content.response.last_punch.LastPunchData
import com.selvavik.apps.tcp_employee_core.content.response.last_punch.LastPunchDataResponse

class TcpLastPunchManager(
    private val service: TcpRetrofitService
) {

    suspend fun getLastPunch(context: Context): ApiResponse2<LastPunchData> {
        val lastPunchController = service.getLastPunchController(context)
        val lastPunch = lastPunchController.getLastPunch()
        // awaitJsonArray suspends until the reply arrives; the mapping block below runs only on
        // the success branch of transformIfSuccess.
        return lastPunch.awaitJsonArray(context).transformIfSuccess {
            // Element 0 holds the configuration, element 1 the punch data
            val config = it.parseElementAt(0, LastPunchConfigurationResponse::class.java)
            val data = it.parseElementAt(1, LastPunchDataResponse::class.java)
            // Only the title comes from the configuration element; every other field is copied
            // from the punch-data element.
            LastPunchData(
                config.title, data.jobCodeDescription, data.costCodeDescription,
                data.formattedDateTimeIn, data.formattedDateTimeOut,
                data.track1Value, data.track2Value, data.track3Value
            )
        }
    }
}
