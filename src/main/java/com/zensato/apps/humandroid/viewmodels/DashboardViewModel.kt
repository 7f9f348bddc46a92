package com.zensato.apps.humandroid.viewmodels

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.zensato.app.core.model.Leave
import com.zensato.app.core.model.TrainingProgress
import com.zensato.app.core.model.WhoIsOnNow
import com.zensato.apps.humandroid.adapter.ItemsSelectionCallback
import com.zensato.apps.humandroid.adapter.items.dashboard.DashboardWhoIsOnNowItem
import com.zensato.apps.humandroid.use_cases.dashboard.GetDashboardWhoIsOnLeaveItemUseCase
import com.zensato.apps.humandroid.use_cases.dashboard.GetDashboardWhoIsOnNowItemUseCase
import com.selvavik.apps.common.content.AppError
import com.selvavik.apps.common.viewmodels.result.valueOrNull
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The ViewModel for Dashboard feature
 */
class DashboardViewModel : DashboardViewModelDelegate() {

    /**
     * Load training progress for dashboard
     */
    fun loadTraining(
        context: Context
    ) {
        // Clearing collectors first keeps repeated loads from stacking several active collections.
        with(trainingFlow) {
            // Remove previous collectors
            removeCollectors()
            // Reloading starts a new LiveData. Observers attached before this call keep the old
            // instance.
            trainingLiveData = MutableLiveData()
            // Get flow
            trainingPersistence(employee.id)
                .onResultCollect({ progress: TrainingProgress ->
                    trainingLiveData?.run {
                        TrainingResult().apply {
                            // Status 1 is set only on a successful emission. Error paths use
                            // markFailed instead.
                            status = 1
                            completed = progress.completed
                            total = progress.total
                            value = this
                        }
                    }
                }, { error: AppError ->
                    trainingLiveData?.run {
                        TrainingResult().apply {
                            markFailed()
                            value = this
                        }
                    }
                })
        }
    }

    /**
     * Load list of leaves for dashboard and observe updates
     */
    fun loadWhoIsOnLeave(
        context: Context,
        adapterCallback: ItemsSelectionCallback,
        listener: LeaveListener
    ) {
        with(leaveFlow) {
            // Remove previous collectors
            removeCollectors()
            // Replaced after removeCollectors, so an earlier collection cannot emit into this new
            // LiveData.
            leaveLiveData = MutableLiveData()
            // Get flow
            persistence.getLeaves(employee)
                .onResultCollect({ leaves: List<Leave> ->
                    val item = GetDashboardWhoIsOnLeaveItemUseCase(persistence)
                        .loadWhoIsOnLeave(context, employee, leaves, adapterCallback) {
                            onLeaveItemClick(listener, context, it)
                        }

                    leaveLiveData?.run {
                        LeaveResults().apply {
                            // If the use case gives no value, the result is marked failed rather
                            // than carrying an empty item.
                            when (val itemValue = item.valueOrNull()) {
                                null -> markFailed()
                                else -> {
                                    status = 1
                                    leaveItem = itemValue
                                }
                            }
                            value = this
                        }
                    }
                }, { error: AppError ->
                    leaveLiveData?.run {
                        LeaveResults().apply {
                            markFailed()
                            value = this
                        }
                    }
                })
        }
    }

    /**
     * Load list of who is on now and observe updates. The on time and late items are built in
     * the background and emitted on the main thread through [whoIsOnNowLiveData]
     */
    fun loadWhoIsOnNow(
        context: Context,
        adapterCallback: ItemsSelectionCallback,
        listener: WhoIsOnNowListener
    ) {
        val useCase = GetDashboardWhoIsOnNowItemUseCase(persistence)

        with(whoIsOnNowFlow) {
            // Remove previous collectors
            removeCollectors()
            // A fresh LiveData is created after the old collectors are removed. Anything still
            // observing the previous instance gets no further results and must observe this one.
            whoIsOnNowLiveData = MutableLiveData()
            // Get flow
            persistence.getWhoIsOnNowFlow(employee)
                .onResultCollect({ whoIsOnNow: List<WhoIsOnNow> ->
                    withContext<Unit>(Dispatchers.IO) {
                        // The list is split on isLate, so each entry lands in exactly one of the
                        // two items: on time here, late below.
                        val onTimeItem = useCase.loadWhoIsOnNow(
                            context,
                            whoIsOnNow.filter { !it.isLate }, false,
                            adapterCallback, { item: DashboardWhoIsOnNowItem ->
                                onWhoIsOnNowItemClick(listener, context, item)
                            }
                        )

                        val lateItem = useCase.loadWhoIsOnNow(
                            context,
                            whoIsOnNow.filter { it.isLate }, true,
                            adapterCallback, { item: DashboardWhoIsOnNowItem ->
                                onWhoIsOnNowItemClick(listener, context, item)
                            }
                        )

                        // LiveData.setValue must run on the main thread, so the result is posted
                        // only after switching back from the IO dispatcher.
                        withContext<Unit>(Dispatchers.Main) {
                            whoIsOnNowLiveData?.run {
                                WhoIsOnNowResults().apply {
                                    status = 1
                                    this.onTimeItems = onTimeItem
                                    this.lateItems = lateItem
                                    this.whoIsOnNowList = this@DashboardViewModel.whoIsOnNowList
                                    value = this
                                }
                            }
                        }
                    }
                }, { error: AppError ->
                    whoIsOnNowLiveData?.run {
                        WhoIsOnNowResults().apply {
                            // The error result still carries the view model's current
                            // whoIsOnNowList.
                            this.whoIsOnNowList = this@DashboardViewModel.whoIsOnNowList
                            markFailed()
                            value = this
                        }
                    }
                })
        }
    }

    private val mutableLiveDataSupplier: () -> MutableLiveData<Unit> = { MutableLiveData<Unit>() }
}
