/*
 * Loads accrual banks and updates a single accrual through the accrual controller from
 * TcpRetrofitService, then turns the JSON reply into the app's accrual models. Both requests
 * obtain a controller per call from the Context, await the raw JSON, and pass it with this manager
 * to a companion mapper through transformIfSuccess. The mappers parse bank summaries with
 * TcpDateAdapter and run every amount through stripNonNumeric, so each AccrualData carries bare
 * numeric strings.
 */
package com.selvavik.apps.tcp_employee_core.manager

import android.content.Context
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.selvavik.apps.common.content.response.ApiResponse2
import com.selvavik.apps.common.content.response.transformIfSuccess
import com.selvavik.apps.common.extensions.parseElementAt
import com.selvavik.apps.common.extensions.parseElementWithAdapter
import com.selvavik.apps.common.extensions.parseObjectWithAdapter
import com.selvavik.apps.tcp_common.content.adapters.TcpDateAdapter
import com.selvavik.apps.tcp_common.extensions.awaitJsonArray
import com.selvavik.apps.tcp_common.extensions.awaitJsonObject
import com.selvavik.apps.tcp_employee_core.content.TcpRetrofitService
import com.selvavik.apps.tcp_employee_core.content.response.accruals.AccrualBankResponse
import com.selvavik.apps.tcp_employee_core.content.response.accruals.AccrualConfiguration
import com.selvavik.apps.tcp_employee_core.content.response.accruals.AccrualConfigurationResponse
import com.selvavik.apps.tcp_employee_core.content.response.accruals.AccrualData
import com.selvavik.apps.tcp_employee_core.content.response.accruals.UpdateAccrualData

class AccrualsManager(private val service: TcpRetrofitService) {

	/**
	 * The reply is read as a JSON array whose element 0 is the configuration and element 1 the
	 * bank amounts; see mapConfigurationResponse.
	 */
	suspend fun fetchAccruals(context: Context): ApiResponse2<AccrualConfiguration> {
		val controller = service.getAccrualController(context)
		val call = controller.fetchAccruals()
		val response = call.awaitJsonArray(context)
		return response.transformIfSuccess {
			mapConfigurationResponse(this, it)
		}
	}

	/**
	 * Unlike fetchAccruals, the reply is a single JSON object holding only bank summaries, so the
	 * result has no labels or permissions.
	 */
	suspend fun updateAccrual(context: Context, accrualId: String): ApiResponse2<UpdateAccrualData> {
		val controller = service.getAccrualController(context)
		val call = controller.updateAccrual(accrualId)
		val response = call.awaitJsonObject(context)
		return response.transformIfSuccess {
			mapUpdateAccrualResponse(this, it)
		}
	}

	/**
	 * Keeps digits, dots and minus signs only, so "1,234.50 h" becomes "1234.50". A minus sign is
	 * kept ("-2.5" stays "-2.5"), and input with no digits becomes "". Null in gives null out.
	 */
	fun stripNonNumeric(amountString: String?): String? {
		return if (amountString != null) {
			// Position is not checked, so "10-12" stays "10-12" and "a.b" becomes ".".
			amountString.replace("[^0-9.-]".toRegex(), "")
		} else {
			null
		}
	}

	companion object {

		/**
		 * Lives in the companion and takes the manager only to call stripNonNumeric on each
		 * amount.
		 */
		private fun mapConfigurationResponse(
			manager: AccrualsManager,
			jsonArray: JsonArray
		): AccrualConfiguration {
			with(jsonArray) {
				val configInfo = parseElementAt(0, AccrualConfigurationResponse::class.java)
				// Element 1 is parsed with TcpDateAdapter registered, while element 0 is parsed
				// without an adapter.
				val amounts = parseElementWithAdapter(1, AccrualBankResponse::class.java, TcpDateAdapter())
				val config = configInfo.config
				return AccrualConfiguration(
					accruedLabel = config.accruedLabel,
					takenLabel = config.takenLabel,
					expiredLabel = config.expiredLabel,
					accrualForecastLabel = config.accrualForecastLabel,
					takenForecastLabel = config.takenForecastLabel,
					expiredForecastLabel = config.expiredForecastLabel,
					remainingLabel = config.remainingLabel,
					canEditAccrualLedger = config.canEditAccrualLedger,
					canShowBalanceOnly = config.canShowBalanceOnly,
					canShowForecast = config.canShowForecast,
					datMaxAccrualForecast = config.datMaxAccrualForecast,
					datMinAccrualForecast = config.datMinAccrualForecast,
					datAccrualForecast = amounts.summariesData.datAccrualForecast,
					ledgerLabel = config.ledgerLabel,
					accruals = amounts.summariesData.bankSummaries.map {
						AccrualData(
							id = it.id,
							accrued = manager.stripNonNumeric(it.amountAccrued),
							taken = manager.stripNonNumeric(it.amountTaken),
							expired = manager.stripNonNumeric(it.amountExpired),
							accrualForecast = manager.stripNonNumeric(it.amountAccrualForecast),
							takenForecast = manager.stripNonNumeric(it.amountTakenForecast),
							expiredForecast = manager.stripNonNumeric(it.amountExpiredForecast),
							remaining = manager.stripNonNumeric(it.amountRemaining),
							description = it.description
						)
					}.let { ArrayList(it) },
					title = configInfo.title
				)
			}
		}

		/**
		 * Builds the same AccrualData list as mapConfigurationResponse from a single object parsed
		 * with TcpDateAdapter, without any configuration part.
		 */
		private fun mapUpdateAccrualResponse(
			manager: AccrualsManager,
			jsonObject: JsonObject
		): UpdateAccrualData {
			with(jsonObject) {
				val updateResponse = parseObjectWithAdapter(
					AccrualBankResponse::class.java,
					TcpDateAdapter()
				)
				return UpdateAccrualData(
					accruals = updateResponse.summariesData.bankSummaries.map {
						AccrualData(
							id = it.id,
							accrued = manager.stripNonNumeric(it.amountAccrued),
							taken = manager.stripNonNumeric(it.amountTaken),
							expired = manager.stripNonNumeric(it.amountExpired),
							accrualForecast = manager.stripNonNumeric(it.amountAccrualForecast),
							takenForecast = manager.stripNonNumeric(it.amountTakenForecast),
							expiredForecast = manager.stripNonNumeric(it.amountExpiredForecast),
							remaining = manager.stripNonNumeric(it.amountRemaining),
							description = it.description
						)
					}.let { ArrayList(it) }
				)
			}
		}
	}
}
