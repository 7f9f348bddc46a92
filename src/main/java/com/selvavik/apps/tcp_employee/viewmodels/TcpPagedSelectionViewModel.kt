/*
 * View model behind a paged selection screen that serves job codes, cost codes, cover employees
 * and work profiles. updateFromState turns the incoming state into stateCode (1 to 4). For cost
 * codes it also records the selected id and publishes a name-sorted recent list into items.
 * pagedResults builds a Pager whose data source gets the query, stateCode and selectedId, so the
 * state should be applied before paging starts. Search text is debounced into searchResults, and
 * submit sends a chosen id to the router method that matches stateCode.
 */
package com.selvavik.apps.tcp_employee.viewmodels

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.selvavik.apps.tcp_employee.AppColors
import com.selvavik.apps.tcp_employee.adapter.item_data.PagedTcpSelectionItem
import com.selvavik.apps.tcp_employee.datasource.ChangingCodeDataSource
import com.selvavik.apps.tcp_employee.providers.LocationProvider
import com.selvavik.apps.tcp_employee.routing.ClockOperationsListener
import com.selvavik.apps.tcp_employee.routing.ClockOperationsTracker
import com.selvavik.apps.tcp_employee_core.content.response.clock_operation.CostCode
import com.selvavik.apps.tcp_employee_core.state.StateConfiguration
import com.selvavik.apps.tcp_employee_core.state.StateHolder
import com.selvavik.apps.tcp_employee_core.state.state_results.clock_operation.ClockCostCodesState
import com.selvavik.apps.tcp_employee_core.state.state_results.clock_operation.EmployeeListState
import com.selvavik.apps.tcp_employee_core.state.state_results.clock_operation.JobCodesState
import com.selvavik.apps.tcp_employee_core.state.state_results.clock_operation.WorkProfilesState
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

class TcpPagedSelectionViewModel(
    private val tcpStateHandler: StateHolder,
    private val tcpRouter: ClockOperationsTracker,
    private val locationProvider: LocationProvider
) : TCPClockViewModel() {

    /**
     * Stays null until observeSearchResults creates it, so earlier resetSearch or debounced writes
     * are dropped by the safe call.
     */
    private var searchResults: MutableLiveData<SearchResult>? = null
    private var searchJob: Job? = null
    private var recentList: ArrayList<CostCode>? = null
    /**
     * Compared against item ids in setRecentList to pick highlight colours, and passed to the
     * paging source.
     */
    private var selectedId: Long = 0
    /**
     * Zero means no recognised state has been applied yet, and submit then does nothing.
     */
    var stateCode: Int = 0
        private set

    private val itemsLiveData by lazy {
        MutableLiveData<ArrayList<PagedTcpSelectionItem>>()
    }

    val items: MutableLiveData<ArrayList<PagedTcpSelectionItem>>
        get() = itemsLiveData

    override fun getRouter(): ClockOperationsTracker {
        return tcpRouter
    }

    /**
     * Each call builds a new Pager. The factory lambda reads stateCode and selectedId when a data
     * source is created, so a refresh sees their current values. cachedIn keeps loaded pages for
     * the life of viewModelScope.
     */
    fun pagedResults(context: Context, searchQuery: String): Flow<PagingData<PagedTcpSelectionItem>> {
        return Pager(
            PagingConfig(pageSize = 100),
            null,
            pagingSourceFactory = {
                ChangingCodeDataSource(
                    context,
                    tcpStateHandler,
                    locationProvider,
                    searchQuery,
                    stateCode,
                    selectedId
                )
            }
        )
            .flow
            .cachedIn(viewModelScope)
    }

    fun observeSearchResults(): LiveData<SearchResult> {
        if(searchResults == null) {
            searchResults = MutableLiveData()
        }
        return searchResults as LiveData<SearchResult>
    }

    fun resetSearch() {
        // Publishes an empty query instead of clearing the LiveData, so observers are still
        // notified.
        searchResults?.value = SearchResult().apply {
            this.text = ""
        }
    }

    fun searchWithDebounce(searchQuery: String) {
        // Cancelling the pending job is what makes the debounce work. If "ab" and then "abc" are
        // typed within 300 ms, only "abc" is published.
        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            // Debounce: only publish the query if no newer one arrives in the meantime
            delay(300)
            searchResults?.value = SearchResult().apply {
                this.text = searchQuery
            }
        }
    }

    fun setRecentList(context: Context, list: ArrayList<CostCode>) {
        recentList = list
        // viewModelScope runs on the main dispatcher, so the items.value assignment below happens
        // on the main thread.
        viewModelScope.launch {
            val returnList = ArrayList<PagedTcpSelectionItem>()
            recentList?.forEach {
                returnList.add(
                    PagedTcpSelectionItem(
                        it.id,
                        it.name,
                        it.codeDescription,
                        ContextCompat.getColor(
                            context,
                            if(it.id == selectedId) AppColors.selectedText else AppColors.primaryText
                        ),
                        ContextCompat.getColor(
                            context,
                            if(it.id == selectedId) AppColors.selectedText else AppColors.secondaryText
                        )
                    )
                )
            }
            items.value = returnList
        }
    }

    fun updateFromState(context: Context, tcpState: StateConfiguration) {
        if(tcpState is JobCodesState) {
            stateCode = 1
        }
        else if(tcpState is ClockCostCodesState) {
            stateCode = 2
            // selectedId must be set before setRecentList runs, because the recent list's
            // highlight colours are computed from it.
            selectedId = tcpState.duration
            // The recent codes are copied into a new list sorted by name, so the state's own list
            // is left as it is.
            setRecentList(context, ArrayList(tcpState.recentCodes.sortedBy { it.name }))
        }
        else if(tcpState is EmployeeListState) {
            stateCode = 3
        }
        else if(tcpState is WorkProfilesState) {
            stateCode = 4
        }
    }

    fun submit(context: Context, id: Long, tcpRouteHolder: ClockOperationsListener) {
        viewModelScope.launch {
        // Any stateCode outside 1 to 4, including the initial 0, matches no branch, and the id is
        // ignored.
        when(stateCode) {
            1 -> {
                tcpRouter.router.jobCodeSelected(context, id, tcpRouteHolder)
            }
            2 -> {
                tcpRouter.router.costCodeSelected(context, id, tcpRouteHolder)
            }
            3 -> {
                tcpRouter.router.coverEmployeeSelected(context, id, tcpRouteHolder)
            }
            4 -> {
                tcpRouter.router.workProfileSelected(context, id, tcpRouteHolder)
            }
        }

        }
    }

    inner class SearchResult {
        var text: String = ""
    }

    companion object

}
