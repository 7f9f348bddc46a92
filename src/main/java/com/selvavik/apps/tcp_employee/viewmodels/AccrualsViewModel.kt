/*
 * Loads accruals through AccrualsManager and turns each one into a recycler item that is published
 * on itemsLiveData. Loading state, the title, the date label and one-time error messages each go
 * out on their own LiveData. fetchAccruals stores the configuration and the allowed forecast date
 * range. createDatePicker uses that range, and a picked date is stored and sent back through
 * updateAccrual, which rebuilds the items. setOrigin must be called before any fetch or update
 * finishes, and setAccrualItemListener before any item is clicked, because both back lateinit
 * fields that throw when read unset.
 */
package com.selvavik.apps.tcp_employee.viewmodels

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selvavik.apps.common.content.response.onError
import com.selvavik.apps.common.content.response.onSuccess
import com.selvavik.apps.common.viewmodels.OneTimeEvent
import com.selvavik.apps.tcp_common.extensions.ISO
import com.selvavik.apps.tcp_employee.adapter.items.ItemGroup
import com.selvavik.apps.tcp_employee.adapter.items.accrual.TcpAccrualItemData
import com.selvavik.apps.tcp_employee.adapter.items.accrual.AccrualLabelItem
import com.selvavik.apps.tcp_employee.adapter.items.accrual.AccrualRecyclerItem
import com.selvavik.apps.tcp_employee.adapter.listeners.ItemListener
import com.selvavik.apps.tcp_employee.analytics.AnalyticsReporter
import com.selvavik.apps.tcp_employee.ui.pickers.PickerTags
import com.selvavik.apps.tcp_employee_core.content.response.accruals.AccrualConfiguration
import com.selvavik.apps.tcp_employee_core.content.response.accruals.AccrualData
import com.selvavik.apps.tcp_employee_core.manager.AccrualsManager
import com.selvavik.apps.tcp_employee_core.use_cases.auth.SessionValidityChecker
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AccrualsViewModel(
    private val accrualsManager: AccrualsManager,
    private val analyticsReporter: AnalyticsReporter
) : ViewModel() {

    /**
     * Every analytics call reads this, in both success and error paths.
     */
    private lateinit var origin: String
    private lateinit var accrualConfiguration: AccrualConfiguration

    /**
     * Read only when an item is clicked, not when items are built.
     */
    private lateinit var accrualItemListener: ItemListener<String>
    /**
     * Both bounds start as the moment the view model was built, so a picker created before the
     * first successful fetch allows only that instant.
     */
    private var minAccrualForecastDate = Date()
    private var maxAccrualForecastDate = Date()

    /**
     * Sent by updateAccrual and shown on the date label; set by the picker or by a successful
     * fetch.
     */
    private var accrualForecastDate = Date()

    private val sessionChecker = SessionValidityChecker()
    val loadingLiveData : MutableLiveData<Boolean> by lazy { MutableLiveData() }
    val itemsLiveData : MutableLiveData<ItemGroup> by lazy { MutableLiveData() }
    val dateLabelLiveData : MutableLiveData<String> by lazy { MutableLiveData() }
    val titleLiveData : MutableLiveData<String> by lazy { MutableLiveData() }

    val eventLiveData: MutableLiveData<OneTimeEvent<String>> = MutableLiveData()

    /**
     * Each call builds a new picker, and reset clears any earlier state. The callback captures the
     * context, and every pick triggers a full updateAccrual.
     */
    fun createDatePicker(context: Context): PickerTags {
        val picker = PickerTags().apply {
            reset()
            setMinDate(minAccrualForecastDate)
            setMaxDate(maxAccrualForecastDate)
            setDate(accrualForecastDate, object : PickerTags.DateSelectedListener {
                override fun onDateSelected(date: Date) {
                    accrualForecastDate = date
                    dateLabelLiveData.postValue(accrualForecastDate.ISO())
                    updateAccrual(context)
                }
            })
        }
        return picker
    }

    fun fetchAccruals(context : Context) {
        // Set synchronously, so this must be called on the main thread; later changes use
        // postValue because they may run off it.
        loadingLiveData.value = true
        viewModelScope.launch {
            accrualsManager.fetchAccruals(context).onSuccess {
                accrualConfiguration = it
                // generateItems starts its own coroutine, so the items may be posted after the
                // date label and title.
                generateItems(it.accruals)

                minAccrualForecastDate = it.datMinAccrualForecast
                maxAccrualForecastDate = it.datMaxAccrualForecast
                accrualForecastDate = it.datAccrualForecast

                dateLabelLiveData.postValue(it.datAccrualForecast.ISO())

                // Loading stays true for 250 ms after the data arrives.
                delay(250)
                loadingLiveData.postValue(false)
                analyticsReporter.trackAccrualsLoaded(origin)
                titleLiveData.postValue(it.title)
            }.onError {
                eventLiveData.postValue(OneTimeEvent(it.joinedMessage))
                loadingLiveData.postValue(false)
                analyticsReporter.trackAccrualsLoaded(origin, it)
            }
        }
    }

    /**
     * Reads accrualConfiguration for labels and flags, so it must already be set. An empty list
     * posts an empty group, which clears the shown list.
     */
    private fun generateItems(accruals: ArrayList<AccrualData>) {
        viewModelScope.launch {
            withContext(Dispatchers.Default){
                //Proccess items
                val itemGroup = ItemGroup()
                for (accrual in accruals) {
                    val accrualItem : AccrualRecyclerItem = createAccrualItem(accrualConfiguration, accrual)
                    // The listener field is read at click time, so a later setAccrualItemListener
                    // call also applies to items that already exist.
                    accrualItem.setListener { s ->
                        accrualItemListener.onSelected(s.toString())
                    }
                    itemGroup.addItem(accrualItem)
                }

                itemsLiveData.postValue(itemGroup)
            }
        }
    }

    /**
     * With canShowForecast false the item gets three rows (accrued, taken, expired); with it true
     * it gets six. The remaining value is passed separately rather than as a row.
     */
    private fun createAccrualItem(configuration: AccrualConfiguration, data: AccrualData): AccrualRecyclerItem {
        val items = ArrayList<AccrualLabelItem>()
        items.add(
            AccrualLabelItem(
                configuration.accruedLabel,
                data.accrued
            )
        )
        items.add(AccrualLabelItem(configuration.takenLabel, data.taken))
        items.add(AccrualLabelItem(configuration.expiredLabel, data.expired))
        if (configuration.canShowForecast) {
            items.add(AccrualLabelItem(configuration.accrualForecastLabel, data.accrualForecast))
            items.add(AccrualLabelItem(configuration.takenForecastLabel, data.takenForecast))
            items.add(AccrualLabelItem(configuration.expiredForecastLabel, data.expiredForecast))
        }

        val itemGroup = ItemGroup()
        for (item in items) {
            itemGroup.addItem(item)
        }

        return AccrualRecyclerItem(
            TcpAccrualItemData(
                data.id,
                itemGroup,
                configuration.remainingLabel,
                data.remaining,
                data.description,
                configuration.canEditAccrualLedger,
                configuration.ledgerLabel
            )
        )
    }

    fun setAccrualItemListener(listener: ItemListener<String>) {
        accrualItemListener = listener
    }

    fun setOrigin(origin: String) {
        this.origin = origin
    }

    fun updateAccrual(context: Context) {
        // Uses setValue, so this must run on the main thread; the picker callback calls it too.
        loadingLiveData.value = true
        viewModelScope.launch {
            // With an invalid session, or before any configuration has loaded, the configuration is
            // fetched first. The update still runs if that fetch fails.
            if(!sessionChecker.isSessionValid() || !::accrualConfiguration.isInitialized) {
                accrualsManager.fetchAccruals(context).onSuccess {
                    accrualConfiguration = it
                    analyticsReporter.trackAccrualsLoaded(origin)
                }.onError {
                    eventLiveData.postValue(OneTimeEvent(it.joinedMessage))
                    analyticsReporter.trackAccrualsLoaded(origin, it)
                }
            }
            // The forecast date is sent in ISO format. On success the items are rebuilt with the
            // current configuration, if one has loaded.
            accrualsManager.updateAccrual(context, accrualForecastDate.ISO()).onSuccess {
                // generateItems launches its own coroutine in viewModelScope, so this switch only
                // covers the check, the delay and the posts.
                withContext(Dispatchers.Default) {
                    if (::accrualConfiguration.isInitialized) {
                        // Uses the accruals from the update response but the labels from the
                        // stored configuration; without a configuration the list is left as it
                        // was.
                        generateItems(it.accruals)
                    }

                    // Matches the 250 ms delay in fetchAccruals before loading is cleared.
                    delay(250)
                    loadingLiveData.postValue(false)
                    analyticsReporter.trackAccrualsLoaded(origin)
                }
            }.onError {
                // On failure the chosen forecast date stays stored, so the next update sends it
                // again.
                eventLiveData.postValue(OneTimeEvent(it.joinedMessage))
                loadingLiveData.postValue(false)
                analyticsReporter.trackAccrualsLoaded(origin, it)
            }
        }
    }
}
