/*
 * Loads availabilities for a date range through the presenter and hands back a fresh LiveData per
 * request. That LiveData receives either the loaded items and calendar days or an error message.
 * Date ranges whose load succeeded are remembered by the hash of (start millis, end millis, status
 * codes). That memory decides the skipLoading flag passed to the presenter. clearCache forgets all
 * recorded ranges.
 */
package com.zensato.apps.humandroid.viewmodels.availability

import android.content.Context
import android.util.SparseBooleanArray
import androidx.annotation.NonNull
import androidx.annotation.Nullable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zensato.app.core.model.Employee
import com.zensato.app.core.util.AvailabilityFilter
import com.zensato.apps.humandroid.adapter.AvailabilityListener
import com.zensato.apps.humandroid.adapter.items.ItemGroup
import com.zensato.apps.humandroid.presenter.KtAvailabilityPresenter
import com.prolificinteractive.materialcalendarview.CalendarDay
import java.util.Date
import java.util.HashSet

class AvailabilityViewModel(private val availabilityPresenter: KtAvailabilityPresenter) : ViewModel() {

    @NonNull
    private val selectedRanges: SparseBooleanArray = SparseBooleanArray()
    private var itemsLiveData: MutableLiveData<AvailabilityItems>? = null
    /**
     * Passed straight to the presenter on every load.
     */
    var cacheEnabled = true

    /**
     * On success, items and days are filled and errorMessage is null. On error, only errorMessage
     * is set and items and days stay empty.
     */
    class AvailabilityItems {
        @NonNull var items: ItemGroup = ItemGroup()
        @NonNull var days: HashSet<CalendarDay> = HashSet()
        @Nullable var errorMessage: String? = null
    }

    private fun markCached(@NonNull start: Date, @NonNull end: Date, filter: AvailabilityFilter) {
        val key = Triple(start.time, end.time, filter.statusCodes)
        selectedRanges.append(key.hashCode(), true)
    }

    /**
     * Returns true when forceRefresh is set or the range has not been recorded yet, and false only
     * for a recorded range without forceRefresh. Example: the first call for a range gives true,
     * and a repeat after a successful load gives false.
     */
    private fun isCached(forceRefresh: Boolean, @NonNull start: Date, @NonNull end: Date, filter: AvailabilityFilter): Boolean {
        val key = Triple(start.time, end.time, filter.statusCodes)
        val retrievedList = selectedRanges.get(key.hashCode(), false)
        return forceRefresh || !retrievedList
    }

    @NonNull
    fun loadAvailabilities(@NonNull context: Context, @NonNull listener: AvailabilityListener, @NonNull start: Date, @NonNull end: Date, @NonNull employee: Employee,
                           @NonNull filter: AvailabilityFilter, forceRefresh: Boolean): LiveData<AvailabilityItems> {

        // A new LiveData is made on every call. Each callback writes to the LiveData it captured,
        // so an older returned LiveData still gets its own result, while itemsLiveData points only
        // at the latest.
        val liveData = MutableLiveData<AvailabilityItems>()
        itemsLiveData = liveData
        val skipLoading: Boolean = isCached(forceRefresh, start, end, filter)
        availabilityPresenter.loadAvailabilitiesForRange(start, end, employee, context, cacheEnabled, listener, filter, skipLoading,
                object : KtAvailabilityPresenter.DaysLoadListener {
                    override fun onDaysLoaded(items: ItemGroup, days: HashSet<CalendarDay>) {
                        // A range is recorded only after a successful load, so a failed range
                        // gives true again on the next call.
                        markCached(start, end, filter)
                        val availabilityItems = AvailabilityItems().apply {
                            this.items = items
                            this.days = days
                            this.errorMessage = null
                        }
                        // Setting value directly requires the presenter to invoke these callbacks
                        // on the main thread.
                        liveData.value = availabilityItems
                    }

                    override fun onError(message: String) {
                        val availabilityItems = AvailabilityItems().apply {
                            this.errorMessage = message
                        }
                        liveData.value = availabilityItems
                    }
                })
        return itemsLiveData as LiveData<AvailabilityItems>
    }

    fun clearCache() {
        // Afterwards every range counts as unrecorded until it loads successfully again.
        selectedRanges.clear()
    }
}
