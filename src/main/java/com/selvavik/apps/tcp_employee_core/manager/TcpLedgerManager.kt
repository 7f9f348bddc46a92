/*
 * Wraps the ledger endpoints of the service's ledger controller in suspend calls that each return
 * an ApiResponse2. Each call gets the controller from the service with the given context and
 * awaits the reply as a JSON object or array. On success, transformIfSuccess maps that reply into
 * the call's result type. The history and period calls keep only success or failure. The status
 * call polls through pollUntilComplete, then rebuilds records, filter and totals into one
 * LedgerRecordsConfiguration.
 */
package com.selvavik.apps.tcp_employee_core.manager

import android.content.Context
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.selvavik.apps.common.content.response.ApiResponse2
import com.selvavik.apps.common.content.response.errorOrNull
import com.selvavik.apps.common.content.response.transformIfSuccess
import com.selvavik.apps.common.content.response.valueOrNull
import com.selvavik.apps.common.extensions.parseElementAt
import com.selvavik.apps.tcp_common.extensions.awaitJsonArray
import com.selvavik.apps.tcp_common.extensions.awaitJsonObject
import com.selvavik.apps.tcp_employee_core.content.TcpRetrofitService
import com.selvavik.apps.tcp_employee_core.content.request.LedgerFilterPeriodBody
import com.selvavik.apps.tcp_employee_core.content.response.ledger.AccrualSummaryData
import com.selvavik.apps.tcp_employee_core.content.response.ledger.LedgerConfiguration
import com.selvavik.apps.tcp_employee_core.content.response.ledger.LedgerConfigurationResponse
import com.selvavik.apps.tcp_employee_core.content.response.ledger.LedgerFilterData
import com.selvavik.apps.tcp_employee_core.content.response.ledger.LedgerRecordData
import com.selvavik.apps.tcp_employee_core.content.response.ledger.LedgerRecordsConfiguration
import com.selvavik.apps.tcp_employee_core.content.response.ledger.LedgerRecordsResponse
import com.selvavik.apps.tcp_employee_core.util.pollUntilComplete

class TcpLedgerManager(private val service: TcpRetrofitService) {

	suspend fun fetchHistory(
		context: Context,
		lookupKey: String,
	): ApiResponse2<Unit> {
		val response = service.getLedgerController(context).getHistory(id = lookupKey)
		val result = response.awaitJsonObject(context)
		// The reply only confirms success; the caller gets Unit, so nothing from the history body
		// is kept.
		return result.transformIfSuccess(::discardHistoryResponse)
	}

	/**
	 * Success mapper that ignores the JSON so the result type becomes Unit.
	 */
	private fun discardHistoryResponse(json: JsonObject) {}

	suspend fun fetchLedgerConfiguration(
		context: Context,
		lookupKey: String,
	): ApiResponse2<LedgerConfiguration> {
		val response = service.getLedgerController(context).getLedgerInformation(id = lookupKey)
		// The configuration endpoint answers with a JSON array rather than an object, so the array
		// variant of the await helper is used.
		val result = response.awaitJsonArray(context)
		return result.transformIfSuccess(::parseLedgerConfiguration)
	}

	suspend fun fetchLedgerStatus(
		context: Context,
	): ApiResponse2<LedgerRecordsConfiguration> {
		// Each round requests the progress status and decodes it as LedgerRecordsResponse;
		// isProgressComplete is the check passed to decide completion.
		val pollResult = pollUntilComplete(
			context = context,
			responseType = LedgerRecordsResponse::class.java,
			responseBuilder = {
				service.getLedgerController(context).getLedgerProgressStatus().awaitJsonObject(context)
			},
			checkProgressComplete = ::isProgressComplete,
			initiallyRequestsProgress = true,
		)

		// The error is rewrapped in a new ApiResponse2.Error because this method's success type
		// differs from the poll result's.
		if (pollResult.errorOrNull() != null) {
			return ApiResponse2.Error(pollResult.errorOrNull()!!)
		}
		// With no error present the value must be non-null; a result holding neither would throw
		// here.
		val success = pollResult.valueOrNull()!!
		// Records are copied field by field in server order, so an empty recordsList gives an
		// empty list.
		val records = ArrayList<LedgerRecordData>()
		for (record in success.recordsList) {
			// A missing or blank carry-over amount is shown as zero.
			records.add(
				LedgerRecordData(
					record.adjusted,
					record.imported,
					record.manual,
					record.datDateExpired,
					record.datDatePosted,
					record.ruleId,
					record.ruleName,
					record.amountAccrued,
					record.amountExcess,
					record.amountExpired,
					record.amountTaken,
					record.amountCarryOver?.takeIf { it.isNotBlank() } ?: "0:00",
				),
			)
		}
		val accrualBankSummary = success.accrualBankSummary
		val selectedDatePeriod = success.selectedDatePeriod
		// The filter echoes the period currently selected on the server, keyed by the bank
		// summary's id as a string; for example, id 7 becomes "7".
		val filterData = LedgerFilterData(
			accrualBankSummary.id.toString(),
			selectedDatePeriod.endDate,
			selectedDatePeriod.startDate,
			selectedDatePeriod.period,
			selectedDatePeriod.description,
			success.selectedPeriodOptionValue,
		)
		val summaryData = AccrualSummaryData(
			accrualBankSummary.amountAccrued,
			accrualBankSummary.amountTaken,
			accrualBankSummary.amountExpired,
			accrualBankSummary.amountRemaining,
		)
		val ledgerRecordsConfiguration = LedgerRecordsConfiguration(records, filterData, summaryData)
		return ApiResponse2.Success(ledgerRecordsConfiguration)
	}

	suspend fun fetchPeriod(
		context: Context,
		lookupKey: String,
		startValue: String,
		endValue: String,
		periodOption: Int,
		label: String,
	): ApiResponse2<Unit> {
		// Posts the chosen start, end, period option and label as the filter body for the given
		// lookup key.
		val response = service.getLedgerController(context).getPeriod(
			id = lookupKey,
			ledgerFilterPeriodBody = LedgerFilterPeriodBody(
				startDate = startValue,
				endDate = endValue,
				period = periodOption,
				description = label,
			),
		)
		val result = response.awaitJsonObject(context)
		return result.transformIfSuccess(::discardPeriodResponse)
	}

	private fun discardPeriodResponse(json: JsonObject) {}

	companion object {

		/**
		 * Complete only when the status shows neither exceptions nor work in progress; for
		 * example, hasExceptions true with isInProgress false still counts as not complete.
		 */
		private fun isProgressComplete(response: LedgerRecordsResponse): Boolean {
			return !response.progressStatus.hasExceptions && !response.progressStatus.isInProgress
		}

		private fun parseLedgerConfiguration(
			jsonArray: JsonArray,
		): LedgerConfiguration {
			// Only the first element of the array is read; later elements are ignored.
			val configurationResponse = jsonArray.parseElementAt(0, LedgerConfigurationResponse::class.java)
			return LedgerConfiguration(
				shouldShowAdjustment = configurationResponse.shouldShowAdjustment,
				shouldShowCarryOver = configurationResponse.shouldShowCarryOver,
				shouldShowDateExpired = configurationResponse.shouldShowDateExpired,
				shouldShowExcess = configurationResponse.shouldShowExcess,
				shouldShowExpired = configurationResponse.shouldShowExpired,
				shouldShowImported = configurationResponse.shouldShowImported,
				shouldShowManual = configurationResponse.shouldShowManual,
				shouldShowRuleId = configurationResponse.shouldShowRuleId,
				shouldShowRuleName = configurationResponse.shouldShowRuleName,
			)
		}

	}
}
