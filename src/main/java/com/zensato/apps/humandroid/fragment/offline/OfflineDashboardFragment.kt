/*
 * Builds an offline dashboard as one RecyclerView list whose cards are chosen by the view model's
 * menuOptions codes: 1 is the info text, 2 the shifts section and 3 the staff list. Once the view
 * exists, a coroutine waits for checkPermissionsAndSetup and then adds one card per code, each
 * with its own LiveData observer. Only after that does it ask the view model to load the data for
 * each code. Each observer finds its card in the GroupieAdapter, pushes the new state into it and
 * notifies that position. Card callbacks open shift or staff detail screens, the staff screen, or
 * a bottom sheet of coming shifts.
 */
package com.zensato.apps.humandroid.fragment.offline

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import com.zensato.app.core.permissions.PermissionsManager
import com.zensato.apps.humandroid.HumanityApplication
import com.zensato.apps.humandroid.activity.offline.OfflineNavigationMainActivity
import com.zensato.apps.humandroid.activity.schedule.ShiftDetailsActivity
import com.zensato.apps.humandroid.activity.staff.StaffDetailsActivity
import com.zensato.apps.humandroid.adapter.items.CustomShiftItem
import com.zensato.apps.humandroid.adapter.items.EmployeeListItem
import com.zensato.apps.humandroid.adapter.items.InfoTextItem
import com.zensato.apps.humandroid.adapter.items.ItemGroup
import com.zensato.apps.humandroid.adapter.items.PermissionGatedListItem
import com.zensato.apps.humandroid.adapter.items.ShiftsSectionItem
import com.zensato.apps.humandroid.databinding.FragmentOfflineDashboardBinding
import com.zensato.apps.humandroid.datasource.isError
import com.zensato.apps.humandroid.extensions.findItem
import com.zensato.apps.humandroid.fragment.BaseFragment
import com.zensato.apps.humandroid.fragment.dashboard.ShiftItemsBottomSheet
import com.zensato.apps.humandroid.presenter.OfflineDashboardPresenter
import com.zensato.apps.humandroid.viewmodels.HumanityViewModelFactory
import com.zensato.apps.humandroid.viewmodels.OfflineDashboardViewModel
import com.selvavik.apps.common.extensions.showToast
import com.xwray.groupie.GroupieAdapter
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item
import java.util.concurrent.atomic.AtomicInteger
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class OfflineDashboardFragment : BaseFragment() {

    private var _binding: FragmentOfflineDashboardBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so it may only be used while the
     * view exists.
     */
    private val binding get() = _binding!!

    @Inject
    lateinit var humanityViewModelFactory: HumanityViewModelFactory

    @Inject
    internal lateinit var offlineDashboardPresenter: OfflineDashboardPresenter

    @Inject
    internal lateinit var permissionHandler: PermissionsManager

    private lateinit var offlineDashboardViewModel: OfflineDashboardViewModel

    private lateinit var groupAdapter: GroupieAdapter
    private lateinit var linearLayoutManager: LinearLayoutManager

    // Atomic counter to track the number of pending requests across different observers
    // - When observe starts, -> Increment the counter to indicate a new request is active
    // - When fetch completes -> Decrement the counter to indicate the request is finished
    private val pendingRequests = AtomicInteger(0)

// ------------------ Lifecycle Methods ------------------------
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Use the injected factory to create the view model.
        offlineDashboardViewModel =
            ViewModelProvider(this, humanityViewModelFactory).get("javaClass", OfflineDashboardViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentOfflineDashboardBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding stops the fragment from holding the old view hierarchy after it is
        // destroyed; the view model outlives it.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        groupAdapter = GroupieAdapter()
        val groupItem = ItemGroup()
        linearLayoutManager = LinearLayoutManager(requireActivity())

        // The empty ItemGroup goes in first, so every dashboard card is appended after it in
        // menuOptions order.
        groupAdapter.add(groupItem)

        binding.groupieRecyclerView.apply {
            setHasFixedSize(true)
            layoutManager = linearLayoutManager
            adapter = groupAdapter
        }

        // Prepare the view model first, then build the dashboard items on the main thread
        viewLifecycleOwner.lifecycleScope.launch {
            offlineDashboardViewModel.checkPermissionsAndSetup()
            withContext(Dispatchers.Main) {
                // Cards and observers are added before processPendingActions starts any load, so a
                // result that arrives finds its card already in the adapter.
                addDashboardItems()
                processPendingActions()
            }
        }
    }

    override fun injectDependencies() {
        val appComponent = HumanityApplication.getInstance(activity)
            .getAppComponent()
        appComponent.inject(this)
    }

    override fun getViewBinding(): ViewBinding? = _binding
    /**
     * Yields null when no view is bound.
     */
    override fun getRootView(): View? = _binding?.groupieRecyclerView

// ---------------------- Observer Setup --------------------------
    private fun observeStaffInfo() {
        pendingRequests.incrementAndGet()
        // Observing with viewLifecycleOwner detaches the observer when the view is destroyed, so
        // updates never reach a cleared binding.
        offlineDashboardViewModel.staffLiveData.observe(viewLifecycleOwner) {
            onStaffInfoChanged(it)
        }
    }

    private fun observeShiftInfo() {
        pendingRequests.incrementAndGet()
        offlineDashboardViewModel.shiftsLiveData.observe(viewLifecycleOwner) {
            val shiftItemGroup: ItemGroup = it.item
            // position keeps the last ShiftsSectionItem found, and -1 means no shifts card exists,
            // in which case nothing is notified.
            var position = -1
            for (i in 0 until groupAdapter.itemCount) {
                val currentItem: Item<GroupieViewHolder> = groupAdapter.getItem(i)
                if (currentItem is ShiftsSectionItem) {
                    currentItem.setData(shiftItemGroup)
                    position = i
                }
            }
            if(position != -1) groupAdapter.notifyItemChanged(position)
        }
    }

    private fun observeDashboardInfo() {
        if (!isFragmentInvalid()) {
            pendingRequests.incrementAndGet()
            offlineDashboardViewModel.infoLiveData.observe(viewLifecycleOwner) { onDashboardInfoChanged(it) }
        }
    }

// ---------------------- Dashboard defined actions --------------------------
    private fun processPendingActions() {
        // Each code starts the load whose result the matching observer from addDashboardItems will
        // receive; codes other than 1, 2 and 3 are ignored.
        offlineDashboardViewModel.menuOptions.forEach {
            when(it) {
                1 -> offlineDashboardViewModel.showElapsedTime(requireActivity())
                2 -> offlineDashboardViewModel.loadUpcomingShifts(requireActivity())
                3 -> offlineDashboardViewModel.loadStaff(requireActivity())
                else -> {} // Do nothing
            }
        }
    }

    private fun addDashboardItems() {
        // Cards are added in menuOptions order; for example, menuOptions of [3, 1] gives the staff
        // card followed by the info card, and code 2 adds no shifts card.
        offlineDashboardViewModel.menuOptions.forEach {
            when (it) {
                1 -> {
                    // Info card
                    groupAdapter.add(InfoTextItem())
                    observeDashboardInfo()
                }
                2 -> {
                    // Shifts card
                    groupAdapter.add(ShiftsSectionItem(object: ShiftsSectionItem.ItemListener {
                        // Called from the shifts card's empty action; it asks the presenter for
                        // the next seven days of shifts and shows them in a bottom sheet.
                        override fun onEmptyAction() {
                            offlineDashboardPresenter.seeMoreShiftForTheNextSevenDays(
                                lifecycleScope,
                                context!!,
                                object : OfflineDashboardPresenter.ShiftsListener {
                                    override fun onShiftItemsReady(shifts: ItemGroup) {
                                        val existing = parentFragmentManager.findFragmentByTag(ShiftItemsBottomSheet.TAG)
                                        // Looking up the tag first stops a second sheet from
                                        // stacking on a visible one: if none exists a new offline
                                        // instance is made, if one is already added or visible the
                                        // callback returns, and otherwise the existing fragment is
                                        // added again.
                                        val shiftBottomSheet = when {
                                            existing == null -> ShiftItemsBottomSheet.newOfflineInstance(shifts, true)
                                            existing.isAdded || existing.isVisible -> return // Already shown
                                            else -> existing
                                        }

                                        parentFragmentManager.beginTransaction().apply {
                                            add(shiftBottomSheet, ShiftItemsBottomSheet.TAG)
                                            // commitAllowingStateLoss lets the sheet be added even
                                            // after the activity has saved its state, at the cost
                                            // of the transaction not being restored.
                                            commitAllowingStateLoss()
                                        }
                                    }
                                }
                            )
                        }
                        override fun onItemClicked(item: CustomShiftItem) {
                            val intent = ShiftDetailsActivity.createIntentWithItem(
                                context,
                                item,
                                "Dashboard",
                                true
                            )
                            startActivity(intent)
                        }
                    }))
                    observeShiftInfo()
                }
                3 -> {
                    // Staff card
                    val listItem = PermissionGatedListItem(permissionHandler, object: PermissionGatedListItem.ItemActionListener{
                        override fun onButtonClick() {
                            (requireActivity() as? OfflineNavigationMainActivity)?.openStaffScreen()
                        }
                        override fun onItemClicked(item: EmployeeListItem) {
                            val employeeId = (item).employeeItem.employeeId
                            val intent = StaffDetailsActivity.newIntentWithMode(requireActivity(), employeeId, true)
                            startActivity(intent)
                        }
                    })
                    groupAdapter.add(listItem)
                    observeStaffInfo()
                }
            }
        }
    }

// ---------------------- State Updation Handlers -------------------------------
    private fun onStaffInfoChanged(staffState: OfflineDashboardViewModel.StaffState) {
        // The decrement runs before the error check, so failed deliveries are counted as finished
        // too.
        decrementPendingRequests()
        if (staffState.source.isError()) {
            // On error a toast shows the source message, or an empty string when the message is
            // null, and the staff card keeps its previous content.
            requireActivity().showToast(staffState.source.message ?: "")
            return
        }
        // Update the staff item with the loaded staff list
        val pair = groupAdapter.findItem(StaffItemFilter) // use extension function
        // When findItem gives null, no staff card is in the adapter and the state is dropped.
        if (pair != null) {
            val fabItem = pair.item as PermissionGatedListItem
            fabItem.setInnerItem(staffState.item)
            groupAdapter.notifyItemChanged(pair.index)
        }
    }

    private fun onDashboardInfoChanged(infoState: OfflineDashboardViewModel.InfoState) {
        decrementPendingRequests()
        // Unlike staff errors, info errors are dropped without any message and the card keeps its
        // old text.
        if (infoState.source.isError()) {
            return
        }
        val pair = groupAdapter.findItem(OfflineInfoItemFilter) // use extension function
        if (pair != null) {
            val infoTextItem = pair.item as InfoTextItem
            infoTextItem.setInfo(infoState.infoData)
            groupAdapter.notifyItemChanged(pair.index)
        }
    }

// ----------------------- Utility Methods ------------------------
    private fun decrementPendingRequests() {
        pendingRequests.decrementAndGet()
    }
}
