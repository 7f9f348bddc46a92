/*
 * Lists leaves on a calendar screen backed by an activity-scoped TcpLeavesViewModel. The fragment
 * turns the view model's LiveData streams into two lists, an empty-state text, a refresh spinner,
 * an add button and toasts, and forwards user actions back to it. Calendar picks, pull-to-refresh,
 * filter taps and returns from the detail, filter and new-leave screens each call into the view
 * model, which then publishes new data through the same observers.
 */
package com.selvavik.apps.tcp_employee.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.selvavik.apps.common.extensions.getParcelableExtraCompat
import com.selvavik.apps.common.extensions.handleResultData
import com.selvavik.apps.common.extensions.isResultOk
import com.selvavik.apps.common.extensions.setVisible
import com.selvavik.apps.common.extensions.showToast
import com.selvavik.apps.tcp_employee.adapter.items.leave.LeaveItem
import com.selvavik.apps.tcp_employee.databinding.CalendarDetailBinding
import com.selvavik.apps.tcp_employee.di.AppComponentHolder
import com.selvavik.apps.tcp_employee.di.HumanityViewModelFactory
import com.selvavik.apps.tcp_employee.extensions.applyRefreshColors
import com.selvavik.apps.tcp_employee.extensions.setupFilterIcon
import com.selvavik.apps.tcp_employee.ui.CalendarPicker
import com.selvavik.apps.tcp_employee.viewmodels.leave.LeaveFilterData
import com.selvavik.apps.tcp_employee.viewmodels.leave.TcpLeavesViewModel
import com.selvavik.apps.tcp_employee_core.util.CoreTimeUtil
import com.xwray.groupie.GroupieAdapter
import javax.inject.Inject

class LeavesFragment : BaseFragment() {
    companion object {

        val TAG: String = LeavesFragment::class.java.name

        fun newInstance(): LeavesFragment {
            return LeavesFragment().apply {
                // The bundle is empty; it only gives the fragment non-null arguments.
                arguments = Bundle()
            }
        }
    }

    private var _binding: CalendarDetailBinding? = null
    /**
     * Non-null only between onCreateView and onDestroyView; reading it elsewhere throws.
     */
    private val binding get() = _binding!!

    @Inject
    lateinit var humanityViewModelFactory: HumanityViewModelFactory

    private lateinit var viewModel: TcpLeavesViewModel
    lateinit var humanityCalendar: CalendarPicker

    /**
     * Called by the picker when a date is chosen, and forwards the picker's current selection to
     * the view model.
     */
    private val calendarListener = object : CalendarPicker.SelectionCallback {
        override fun onDateChosen() = loadCalendar()
    }

    /**
     * Registered as a field because activity-result launchers must be created before the fragment
     * reaches CREATED. An OK result from the detail screen reloads the defaults, and any other
     * result is ignored.
     */
    private val leaveDetailLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.isResultOk()) {
            viewModel.loadLeavesDefaults(requireActivity())
        }
    }

    private val filterLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        result.handleResultData {
            // The returned intent must carry the filter under this key; if it is missing, the !!
            // throws.
            val filterData = it.getParcelableExtraCompat("key:filter_data", LeaveFilterData::class.java)!!
            viewModel.applyFilter(requireActivity(), filterData)
        }
    }

    private val newLeaveLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.isResultOk()) {
            viewModel.loadLeavesDefaults(requireActivity())
        }
    }

    override fun inject() {
        AppComponentHolder.getAppComponent(requireActivity()).inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needs humanityViewModelFactory already injected. The TAG key in the activity's store
        // keeps one view model per activity across view recreations.
        viewModel = ViewModelProvider(requireActivity(), humanityViewModelFactory).get(TAG,TcpLeavesViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = CalendarDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }


    override fun onResume() {
        super.onResume()
        // Runs on each return to the foreground, which comes after onViewCreated has called
        // invalidateSession on first display.
        viewModel.refreshIfSessionValid(requireActivity())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Rebuilt each time the view is created, since it holds the new calendar and header views;
        // the week start comes from the view model.
        humanityCalendar = CalendarPicker.Builder(
            requireActivity(), binding.calendarView, binding.headerLayout, CoreTimeUtil.getCalendar(), calendarListener
        ).setFirstDayOfWeek3(viewModel.firstDayOfWeek).build()

        binding.secondListView.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(requireActivity())
        }

        binding.includedBinding.setupFilterIcon()
        binding.includedBinding.content.setOnClickListener(::onFilterClick)

        binding.refreshLayout.applyRefreshColors()
        binding.refreshLayout.setOnRefreshListener(::onRefresh)
        binding.addButton.setOnClickListener(::onNewLeaveClick)

        viewModel.invalidateSession()

        // Each emission builds a fresh adapter rather than updating the old one; only LeaveItem
        // rows open the detail screen.
        viewModel.secondaryItemsLiveData.observe(viewLifecycleOwner) { items ->
            val adapter = GroupieAdapter().apply {
                add(items)
                setOnItemClickListener { item, view ->
                    if (item is LeaveItem) {
                        val intent = viewModel.createDetailsIntent(requireActivity(), item)
                        leaveDetailLauncher.launch(intent)
                    }
                }
            }
            binding.secondListView.adapter = adapter
            // With 0 items the list hides and emptyText shows; with 1 or more items the reverse
            // happens.
            val hasData = adapter.itemCount > 0
            binding.secondListView.setVisible(hasData)
            binding.emptyText.setVisible(!hasData)
        }

        viewModel.initialUiStateLiveData.observe(viewLifecycleOwner) { uiState ->
            binding.addButton.setVisible(uiState.canAdd)
        }

        viewModel.itemsLiveData.observe(viewLifecycleOwner) { items ->
            val adapter = GroupieAdapter().apply {
                add(items)
                // Any row in this list, whatever its type, opens the filter screen, the same as
                // tapping the filter icon.
                setOnItemClickListener { item, view ->
                    val intent = viewModel.createFilterIntent(requireActivity())
                    filterLauncher.launch(intent)
                }
            }
            binding.listView.apply {
                visibility = View.VISIBLE
                this.adapter = adapter
            }
        }

        viewModel.statusMessageLiveData.observe(viewLifecycleOwner) { message ->
            requireActivity().showToast(message)
        }

        viewModel.loadingLiveData.observe(viewLifecycleOwner) { isRefreshing ->
            binding.refreshLayout.isRefreshing = isRefreshing
        }

        // Last step, so every observer above is attached before the first load starts publishing.
        viewModel.reloadLeaves(requireActivity())
    }

    private fun loadCalendar() {
        // Reads the date from the picker when the callback fires, so humanityCalendar must already
        // have been built in onViewCreated.
        viewModel.selectDate(requireActivity(), humanityCalendar.getSelectedDate())
    }

    private fun onFilterClick(view: View) {
        val intent = viewModel.createFilterIntent(requireActivity())
        filterLauncher.launch(intent)
    }

    private fun onRefresh() {
        // Pull-to-refresh reloads the same defaults as an OK return from the detail or new-leave
        // screen; the spinner stops when loadingLiveData emits false.
        viewModel.loadLeavesDefaults(requireActivity())
    }

    private fun onNewLeaveClick(view: View) {
        val intent = viewModel.createNewLeaveIntent(requireActivity())
        newLeaveLauncher.launch(intent)
    }
}
