/*
 * Loads a benefits ledger for one ledger id and turns it into list items for the screen.
 * fetchLedger first gets the ledger configuration, then calls fetchLedgerStatus, which fetches the
 * records and builds a summary group and a record group, posted together as one UIState. The
 * configuration's show flags decide which rows and fields each item carries. Loading, error and
 * summary state go out through LiveData, and failures are also reported to analytics. setLedgerId
 * must be called before either fetch.
 */
package com.selvavik.apps.tcp_employee.viewmodels.ledger

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selvavik.apps.common.content.AppError
import com.selvavik.apps.common.content.response.onError
import com.selvavik.apps.common.content.response.onSuccess
import com.selvavik.apps.common.viewmodels.OneTimeEvent
import com.selvavik.apps.tcp_common.extensions.ISO
import com.selvavik.apps.tcp_employee.R
import com.selvavik.apps.tcp_employee.adapter.items.ItemGroup
import com.selvavik.apps.tcp_employee.adapter.items.accrual.AccrualLabelItem
import com.selvavik.apps.tcp_employee.adapter.items.ledger.LedgerDetailItem
import com.selvavik.apps.tcp_employee.adapter.items.ledger.LedgerItem
import com.selvavik.apps.tcp_employee.adapter.items.ledger.TcpLedgerItemData
import com.selvavik.apps.tcp_employee.analytics.AnalyticsReporter
import com.selvavik.apps.tcp_employee_core.content.response.ledger.AccrualSummaryData
import com.selvavik.apps.tcp_employee_core.content.response.ledger.LedgerConfiguration
import com.selvavik.apps.tcp_employee_core.content.response.ledger.LedgerFilterData
import com.selvavik.apps.tcp_employee_core.content.response.ledger.LedgerRecordData
import com.selvavik.apps.tcp_employee_core.content.response.ledger.LedgerRecordsConfiguration
import com.selvavik.apps.tcp_employee_core.manager.TcpLedgerManager
import com.selvavik.apps.tcp_employee_core.use_cases.auth.SessionValidityChecker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LedgerViewModel(
    private val ledgerManager: TcpLedgerManager,
    private val analyticsReporter: AnalyticsReporter
) : ViewModel() {

    /**
     * Read by both configuration fetches; using it before setLedgerId throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var ledgerId: String

    /**
     * Null until a status fetch succeeds, so filterData is null until then too.
     */
    private var ledgerRecordsConfiguration: LedgerRecordsConfiguration? = null
    /**
     * Set only when a configuration fetch succeeds; the status success path reads it to build
     * every item.
     */
    private lateinit var ledgerConfiguration: LedgerConfiguration

    /**
     * Checked at the start of each status fetch to decide whether the configuration must be loaded
     * again.
     */
    private val authUseCase: SessionValidityChecker = SessionValidityChecker()

    val summaryLiveData: MutableLiveData<UIState> by lazy {
        MutableLiveData<UIState>()
    }

    val errorLiveData: MutableLiveData<OneTimeEvent<String>> = MutableLiveData<OneTimeEvent<String>>()
    val loadingLiveData: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>()
    }
    /**
     * Returns null before the first successful status fetch.
     */
    val filterData: LedgerFilterData?
        get() = ledgerRecordsConfiguration?.filterData

    fun setLedgerId(id: String) {
        this.ledgerId = id;
    }

    /**
     * Shared failure path: posts the error's joined message and clears the loading flag so the
     * indicator does not stay on.
     */
    private fun publishStatus(error: AppError) {
        errorLiveData.postValue(OneTimeEvent(error.joinedMessage))
        loadingLiveData.postValue(false)
    }

    fun fetchLedger(context: Context) {
        // Uses setValue, so this must be called on the main thread; the coroutine below uses
        // postValue.
        loadingLiveData.value = true

        viewModelScope.launch {

            // The async is awaited at once, so the configuration is in place before
            // fetchLedgerStatus runs on success.
            val deferredConfigurationResponse =
                async { ledgerManager.fetchLedgerConfiguration(context, ledgerId) }

            val configurationResponse = deferredConfigurationResponse.await()

            configurationResponse.onSuccess { ledgerConfig ->
                this@LedgerViewModel.ledgerConfiguration = ledgerConfig
                // Starts a second coroutine that sets loading to true again and keeps it on until
                // the records are posted.
                fetchLedgerStatus(context)
            }.onError {
                publishStatus(it)
                analyticsReporter.trackLedgerLoaded(it)
            }
        }
    }

    fun fetchLedgerStatus(context: Context) {
        // Also called directly, for example on refresh, which relies on ledgerConfiguration having
        // been set by an earlier fetchLedger.
        loadingLiveData.value = true;

        viewModelScope.launch(Dispatchers.Main) {

            // When the session is not valid, the configuration is fetched again before the status;
            // the status fetch below runs whether that reload succeeded or failed.
            if (!authUseCase.isSessionValid()) {
                val deferredConfigurationResponse =
                    async { ledgerManager.fetchLedgerConfiguration(context, ledgerId) }

                val configurationResponse = deferredConfigurationResponse.await()
                configurationResponse.onSuccess { ledgerConfig ->
                    this@LedgerViewModel.ledgerConfiguration = ledgerConfig
                }.onError {
                    publishStatus(it)
                    analyticsReporter.trackLedgerLoaded(it)
                }
            }

            // Runs on the main dispatcher, as set by launch above; the manager call gets no
            // context or ledger id beyond what is passed here.
            val ledgerStatusResponse = ledgerManager.fetchLedgerStatus(context)

            ledgerStatusResponse.onSuccess { ledgerRecordsConfig ->

                this@LedgerViewModel.ledgerRecordsConfiguration = ledgerRecordsConfig

                // Summary rows come from the accrual summary, and one LedgerItem is built for each
                // record, keeping the records' order.
                val summaryItemGroup = buildAccrualItemList(
                    context,
                    ledgerConfiguration, ledgerRecordsConfig.accrualSummary
                )
                val itemGroup = ItemGroup()
                ledgerRecordsConfig.records.forEach { ledgerRecord ->
                    itemGroup.addItem(
                        buildLedgerRecordData(
                            context,
                            ledgerConfiguration, ledgerRecord
                        )
                    )
                }

                // Both groups go out in one UIState, so an observer never sees a summary without
                // its records.
                summaryLiveData.postValue(UIState(summaryItemGroup, itemGroup))
                // Short pause before the loading indicator is hidden
                delay(250L)
                loadingLiveData.postValue(false)

                // Called with no argument on success; the error paths pass the AppError instead.
                analyticsReporter.trackLedgerLoaded()
            }.onError {
                analyticsReporter.trackLedgerLoaded(it)
                publishStatus(it)
            }
        }
    }

    /**
     * Row order is accrued, taken, expired if shown, then balance, so there are three or four
     * rows. Each value is split into number and units by toLedgerDetailItem.
     */
    fun buildAccrualItemList(
        context: Context,
        ledgerConfig: LedgerConfiguration,
        summaryData: AccrualSummaryData
    ): ItemGroup {
        val accrualItemListGroup = ItemGroup()

        val accruedItem = toLedgerDetailItem(
            context.getString(R.string.my_benefits_ledger_view_title_accrued),
            summaryData.amountAccrued
        )
        accrualItemListGroup.addItem(accruedItem)

        val takenItem = toLedgerDetailItem(
            context.getString(R.string.my_benefits_ledger_view_title_taken),
            summaryData.amountTaken
        )
        accrualItemListGroup.addItem(takenItem)

        if (ledgerConfig.shouldShowExpired) {
            val expiredItem = toLedgerDetailItem(
                context.getString(R.string.my_benefits_ledger_view_title_expired),
                summaryData.amountExpired
            )
            accrualItemListGroup.addItem(expiredItem)
        }

        val remainingItem = toLedgerDetailItem(
            context.getString(R.string.my_benefits_ledger_view_title_balance),
            summaryData.amountRemaining
        )
        accrualItemListGroup.addItem(remainingItem)
        return accrualItemListGroup
    }

    /**
     * Label rows here are ordered accrued, expired, taken, excess, carry-over, so expired comes
     * before taken, unlike the summary. The last three are each gated by their own flag. With
     * every flag on, a record has five rows.
     */
    fun buildLedgerRecordData(
        context: Context,
        ledgerConfig: LedgerConfiguration,
        accrualSummary: LedgerRecordData
    ): LedgerItem {
        val accrualItemDataList = ArrayList<AccrualLabelItem>()

        accrualItemDataList.add(
            AccrualLabelItem(
                context.getString(R.string.my_benefits_ledger_view_title_accrued),
                accrualSummary.amountAccrued
            )
        )

        if (ledgerConfig.shouldShowExpired) {
            accrualItemDataList.add(
                AccrualLabelItem(
                    context.getString(R.string.my_benefits_ledger_view_title_expired),
                    accrualSummary.amountExpired
                )
            )
        }

        accrualItemDataList.add(
            AccrualLabelItem(
                context.getString(R.string.my_benefits_ledger_view_title_taken),
                accrualSummary.amountTaken
            )
        )

        if (ledgerConfig.shouldShowExcess) {
            accrualItemDataList.add(
                AccrualLabelItem(
                    context.getString(R.string.my_benefits_ledger_view_title_amount_excess),
                    accrualSummary.amountExcess
                )
            )
        }

        if (ledgerConfig.shouldShowCarryOver) {
            accrualItemDataList.add(
                AccrualLabelItem(
                    context.getString(R.string.my_benefits_ledger_view_title_amount_carry_over),
                    accrualSummary.amountCarryOver
                )
            )
        }

        val accrualItemsGroup = ItemGroup()
        accrualItemDataList.forEach {
            accrualItemsGroup.addItem(it)
        }

        // Both dates are optional; a missing date stays null rather than failing.
        val postedDate = accrualSummary.datePosted?.ISO()
        val expiredDate = accrualSummary.dateExpired?.ISO()
        // Rule id and name are passed only when their flags are on, otherwise null.
        val ruleId = if (ledgerConfig.shouldShowRuleId) accrualSummary.ruleId?.toString() else null
        val ruleName = if (ledgerConfig.shouldShowRuleName) accrualSummary.ruleName else null
        // The first matching branch wins. A record that is both adjusted and imported, with both
        // flags on, is labelled as an adjustment. With no match, the category is null.
        val category: String? = when {
            accrualSummary.adjusted && ledgerConfig.shouldShowAdjustment ->
                context.getString(R.string.my_benefits_ledger_category_text_adjustment)

            accrualSummary.imported && ledgerConfig.shouldShowImported ->
                context.getString(R.string.my_benefits_ledger_category_text_imported)

            accrualSummary.manual && ledgerConfig.shouldShowManual ->
                context.getString(R.string.my_benefits_ledger_category_text_manual)

            else -> null
        }

        val itemData = TcpLedgerItemData(
            accrualItemsGroup, postedDate,
            expiredDate, ruleId, ruleName, category
        )
        return LedgerItem(itemData)
    }

    // Splits a value such as "8 hours" into its number and units parts
    fun toLedgerDetailItem(label: String, value: String?): LedgerDetailItem {
        // Splits on runs of whitespace. "8  hours" gives number "8" and units "hours". "8" alone
        // gives units "" through getOrNull. A null value gives "" for both parts. Words after the
        // second part are dropped.
        val componentList = value?.split("\\s+".toRegex())
        val numberComponent = componentList?.get(0) ?: ""
        val unitsComponent = componentList?.getOrNull(1) ?: ""
        return LedgerDetailItem(label, numberComponent, unitsComponent)
    }


    /**
     * Holds the summary rows and the record items that fetchLedgerStatus posts together to
     * summaryLiveData.
     */
    data class UIState(
        val summaryItems: ItemGroup,
        val ledgerItems: ItemGroup
    )
}
