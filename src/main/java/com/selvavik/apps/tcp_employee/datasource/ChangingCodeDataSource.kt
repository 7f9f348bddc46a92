/*
 * Pages a searchable list of choices for a selection screen, fetching job codes, cost codes, cover
 * employees or work profiles through the state holder's processor, chosen by codeType. load moves
 * to the IO dispatcher and asks generateItems for one page. generateItems fetches with the page
 * number, load size, search query and LocationProvider.geoPosition, then maps each entry to a
 * PagedTcpSelectionItem whose text colours mark the highlighted entry. Pages only run forward, and
 * an empty page ends paging.
 */
package com.selvavik.apps.tcp_employee.datasource

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.selvavik.apps.common.content.response.valueOrNull
import com.selvavik.apps.tcp_employee.R
import com.selvavik.apps.tcp_employee.adapter.item_data.PagedTcpSelectionItem
import com.selvavik.apps.tcp_employee.providers.LocationProvider
import com.selvavik.apps.tcp_employee_core.content.response.clock_operation.ChangingCode
import com.selvavik.apps.tcp_employee_core.content.response.clock_operation.CostCode
import com.selvavik.apps.tcp_employee_core.content.response.clock_operation.JobCode
import com.selvavik.apps.tcp_employee_core.state.StateHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.selvavik.apps.common.analytics.CrashReporter

class ChangingCodeDataSource(
	val context: Context,
	private val tcpStateHandler: StateHolder,
	private val locationProvider: LocationProvider,
	private val searchQuery: String,
	private val codeType: Int,
	private val selectedCostCodeId: Long
) : PagingSource<Int, PagedTcpSelectionItem>() {

	override fun getRefreshKey(state: PagingState<Int, PagedTcpSelectionItem>): Int? {
		// Picks the page beside the one nearest the anchor: prevKey 2 gives 3, or nextKey 4 gives
		// 3. It returns null when there is no anchor. Because load always sets prevKey to null,
		// the result comes from nextKey minus one.
		return state.anchorPosition?.let { anchorPosition ->
			state.closestPageToPosition(anchorPosition)?.prevKey?.plus(1)
				?: state.closestPageToPosition(anchorPosition)?.nextKey?.minus(1)
		}
	}

	override suspend fun load(params: LoadParams<Int>): LoadResult<Int, PagedTcpSelectionItem> {
		return withContext(Dispatchers.IO) {
			// Pages are numbered from 1, so the first load, whose key is null, asks for page 1.
			val position = params.key ?: 1
			val loadSize = params.loadSize

			val items = generateItems(loadSize, position)

			withContext(Dispatchers.Main) {
				try {
					// With prevKey null, paging never loads backwards. A full page 3 gives nextKey
					// 4, and an empty page gives null, which stops paging. A failed fetch also
					// reaches here as an empty list, so it ends paging instead of producing an
					// error.
					LoadResult.Page(
						data = items,
						prevKey = null,
						nextKey = if (items.isEmpty()) null else position + 1
					)
				} catch (e: Exception) {
					CrashReporter.logException(Throwable("Error", e.cause))
					LoadResult.Error(e)
				}
			}
		}
	}

	private suspend fun generateItems(
		loadSize: Int,
		position: Int
	): MutableList<PagedTcpSelectionItem> {
		return mutableListOf<PagedTcpSelectionItem>().apply {
			// Code type 1 gives job codes, 2 gives cost codes, 3 gives cover employees, and any
			// other value gives work profiles.
			val list = when (codeType) {
				1 -> getJobCodeList(loadSize, position)
				// Sorting happens within each page only, so names are not ordered across pages.
				2 -> getCostCodeList(loadSize, position).sortedWith(NameComparator())
				3 -> getCoverEmployeeList(loadSize, position)
				else -> getWorkProfileList(loadSize, position)
			}

			for (costCode: ChangingCode in list) {
				var markThisOne = false
				val name: String
				var description: String? = null

				// Job codes are highlighted when flagged default. Cost codes are highlighted when
				// their id equals selectedCostCodeId, and they also supply a description. Other
				// types are never highlighted and keep a null description.
				if (costCode is JobCode) {
					markThisOne = costCode.default
				} else if (costCode is CostCode) {
					if (costCode.id == selectedCostCodeId) markThisOne = true

					description = costCode.codeDescription
				}

				// Job codes show codeIdAndDescription in place of name.
				name = if (costCode is JobCode) {
					costCode.codeIdAndDescription
				} else {
					costCode.name
				}

				// A highlighted item uses selected_text for both lines; otherwise the lines use
				// primary_text and secondary_text.
				val item = PagedTcpSelectionItem(
					costCode.id,
					name,
					description,
					ContextCompat.getColor(context,
						if (markThisOne) R.color.selected_text
						else R.color.primary_text),
					ContextCompat.getColor(context,
						if (markThisOne) R.color.selected_text
						else R.color.secondary_text)
				)

				add(item)
			}
		}
	}

	/**
	 * When the processor's response holds no value, the result is an empty list.
	 */
	private suspend fun getWorkProfileList(loadSize: Int, position: Int): List<ChangingCode> {
		val location = LocationProvider.geoPosition
		return tcpStateHandler.stateProcessor
			.filterWorkProfiles(context, loadSize, position, searchQuery, location)
			.valueOrNull()?.workProfiles ?: ArrayList()
	}

	private suspend fun getCoverEmployeeList(loadSize: Int, position: Int): List<ChangingCode> {
		val location = LocationProvider.geoPosition
		return tcpStateHandler.stateProcessor
			.filterCoverEmployees(context, loadSize, position, searchQuery, location)
			.valueOrNull()?.employees ?: ArrayList()
	}

	private suspend fun getJobCodeList(loadSize: Int, position: Int): List<ChangingCode> {
		val location = LocationProvider.geoPosition
		return tcpStateHandler.stateProcessor
			.filterJobCodes(context, loadSize, position, searchQuery, location)
			.valueOrNull()?.jobCodes ?: ArrayList()
	}

	private suspend fun getCostCodeList(loadSize: Int, position: Int): List<ChangingCode> {
		val location = LocationProvider.geoPosition
		return tcpStateHandler.stateProcessor
			.filterCostCodes(context, loadSize, position, searchQuery, location)
			.valueOrNull()?.costCodes ?: ArrayList()
	}

	private class NameComparator : Comparator<ChangingCode> {
		override fun compare(first: ChangingCode, second: ChangingCode): Int {
			// Uses compareValues on name, i.e. the names' natural order.
			return compareValues(first.name, second.name)
		}
	}

	companion object
}
