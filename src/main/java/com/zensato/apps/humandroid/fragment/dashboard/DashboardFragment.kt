package com.zensato.apps.humandroid.fragment.dashboard

import android.content.Intent
import android.provider.Settings
import com.zensato.app.core.model.Leave
import com.zensato.apps.humandroid.R
import com.zensato.apps.humandroid.activity.leaves.LeaveRequestDetailsActivity
import com.zensato.apps.humandroid.activity.timeclock.TimeClockDetailsActivity
import com.zensato.apps.humandroid.adapter.items.LeaveRequestItem
import com.zensato.apps.humandroid.adapter.items.dashboard.HorizontalItemsItem
import com.zensato.apps.humandroid.adapter.items.dashboard.ProgressItem
import com.zensato.apps.humandroid.adapter.items.dashboard.ShiftClockItem
import com.zensato.apps.humandroid.ui.ActionDialog
import com.zensato.apps.humandroid.viewmodels.DashboardViewModel
import com.selvavik.apps.tcp_employee.adapter.items.dashboard.ClockDashboardItem

class DashboardFragment : CoreDashboardFragment() {

    /**
     * Matches only ClockDashboardItem, so a predicate built from it selects the clock dashboard
     * card and nothing else.
     */
    object TcpItemFilter: (com.xwray.groupie.Item<*>) -> Boolean {
        override fun invoke(item: com.xwray.groupie.Item<*>): Boolean {
            return item is ClockDashboardItem
        }
    }

    /**
     * Accepts either clock card kind, ShiftClockItem or ClockDashboardItem, so one predicate
     * covers both.
     */
    object DashboardHeaderOrTcpItemFilter: (com.xwray.groupie.Item<*>) -> Boolean {
        override fun invoke(item: com.xwray.groupie.Item<*>): Boolean {
            return item is ShiftClockItem || item is ClockDashboardItem
        }
    }

    /**
     * Does nothing when getViewModel() returns null; requireActivity() throws if the fragment is
     * no longer attached when this runs.
     */
    class ReloadDashboardAction(private val fragment: DashboardFragment): () -> Unit {
        override fun invoke() {
            fragment.getViewModel()?.let { viewModel ->
                viewModel.reloadDashboard(
                    fragment.requireActivity()
                )
            }
        }
    }

    object DashboardPendingItemFilter: (com.xwray.groupie.Item<*>) -> Boolean {
        override fun invoke(item: com.xwray.groupie.Item<*>): Boolean {
            return item is HorizontalItemsItem
        }
    }

    object DashboardPendingItemFilterAlt: (com.xwray.groupie.Item<*>) -> Boolean {
        override fun invoke(item: com.xwray.groupie.Item<*>): Boolean {
            return item is HorizontalItemsItem
        }
    }

    object DashboardTcpItemFilter: (com.xwray.groupie.Item<*>) -> Boolean {
        override fun invoke(item: com.xwray.groupie.Item<*>): Boolean {
            return item is ClockDashboardItem
        }
    }

    object DashboardLeaveItemFilter: (com.xwray.groupie.Item<*>) -> Boolean {
        override fun invoke(item: com.xwray.groupie.Item<*>): Boolean {
            return item is ProgressItem
        }
    }

    class RefreshLocationAction(private val fragment: DashboardFragment): () -> Unit {
        override fun invoke() {
            // Skipped entirely without a view model; otherwise the location refresh is requested
            // before the dashboard refresh.
            fragment.getViewModel()?.apply {
                refreshLocation(
                    fragment.requireActivity(),
                    false
                )
                refreshDashboard(
                    fragment.requireContext(),
                    true
                )
            }
        }
    }

    class LocationDialogBuilder(private val fragment: DashboardFragment) {

        fun configureLocationDialog(dialog: ActionDialog) {
            dialog.setTitle(fragment.getString(R.string.location_dialog_title))
            dialog.setMessage(fragment.getString(R.string.location_dialog_message))
            // The positive button is set up through a function reference, so its label and
            // listener come from LocationSettingsDialogAction.
            dialog.positiveCancel(fragment.requireContext(), LocationSettingsDialogAction(fragment)::configureLocationDialogButtons)
        }

        class LocationSettingsDialogAction(private val fragment: DashboardFragment) {
            fun configureLocationDialogButtons(action: ActionDialog.DialogAction) {
                action.setLabel(fragment.getString(R.string.location_settings))
                action.setListener { openLocationSettings(fragment) }
            }

            companion object {
                private fun openLocationSettings(fragment: DashboardFragment) {
                    // Opens the system screen where the user can turn location services on.
                    fragment.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                }
            }
        }
    }

    class TimeClockActionListener(private val fragment: DashboardFragment): DashboardViewModel.WhoIsOnNowListener {
        override fun onTimeClockClick(timeClock: Long, color: Long) {
            // These extra keys are what TimeClockDetailsActivity reads; "extra:manage" is always
            // true from here, and the result returns through the fragment's launcher.
            fragment.getTimeClockLauncher().launch(Intent(fragment.activity, TimeClockDetailsActivity::class.java).apply {
                putExtra(
                    "extra:time_clock",
                    timeClock
                )
                putExtra(
                    "extra:color",
                    color
                )
                putExtra(
                    "extra:manage",
                    true
                )
            })
        }
    }

    class LeaveActionListener(private val fragment: DashboardFragment): DashboardViewModel.LeaveListener {
        override fun onLeaveClick(leave: Leave, manage: Boolean) {
            // "key_leave" carries a LeaveRequestItem wrapping the leave, not the Leave itself, so
            // the details screen must read that item type.
            fragment.getLeaveLauncher().launch(Intent(fragment.activity, LeaveRequestDetailsActivity::class.java).apply {
                putExtra(
                    "key_leave",
                    LeaveRequestItem().apply {
                        setLeave(fragment.activity, leave)
                    }
                )
                putExtra("key_manage", manage)
            })
        }
    }
}
