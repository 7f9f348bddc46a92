/*
 * Shows a paged list of time segments with a calendar picker, pull-to-refresh, a summary footer
 * and an approval action button, all driven by HoursViewModel. Each emission of the view model's
 * state restarts collection of paging data into ApprovalPagingAdapter and reconfigures the action
 * button, while its refreshing and errorMessage LiveData drive the spinner, the footer and toasts.
 * humanityViewModelFactory must already be injected when onCreate runs, and views are wired in
 * onViewCreated, which ends with a refresh. Item taps go back to the view model, either to edit
 * directly or to launch an activity whose OK result triggers another refresh.
 */
package com.selvavik.apps.tcp_employee.fragments.hours

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.selvavik.apps.common.extensions.disableInteraction
import com.selvavik.apps.common.extensions.enableInteraction
import com.selvavik.apps.common.extensions.isResultOk
import com.selvavik.apps.common.extensions.setVisible
import com.selvavik.apps.common.extensions.showToast
import com.selvavik.apps.common.util.ViewHelper
import com.selvavik.apps.tcp_employee.EmployeeColors
import com.selvavik.apps.tcp_employee.ResourceIds
import com.selvavik.apps.tcp_employee.adapter.item_data.PagedTimeSegmentItem
import com.selvavik.apps.tcp_employee.adapter.listeners.ItemListener
import com.selvavik.apps.tcp_employee.adapter.paging_adapter.ApprovalPagingAdapter
import com.selvavik.apps.tcp_employee.databinding.CalendarListBinding
import com.selvavik.apps.tcp_employee.di.AppComponentHolder
import com.selvavik.apps.tcp_employee.di.HumanityViewModelFactory
import com.selvavik.apps.tcp_employee.extensions.applyRefreshColors
import com.selvavik.apps.tcp_employee.fragments.BaseFragment
import com.selvavik.apps.tcp_employee.ui.CalendarPicker
import com.selvavik.apps.tcp_employee.viewmodels.hours.HoursViewModel
import com.selvavik.apps.tcp_employee_core.util.CoreTimeUtil
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class TcpHoursFragment : BaseFragment() {

    @Inject lateinit var humanityViewModelFactory: HumanityViewModelFactory

    private var _binding: CalendarListBinding? = null
    /**
     * Throws outside the window between onCreateView and onDestroyView, so it must not be touched
     * after the view is gone.
     */
    private val binding get() = _binding!!

    // UI
    lateinit var humanityCalendar: CalendarPicker
    private lateinit var hoursAdapter: ApprovalPagingAdapter
    private lateinit var viewModel: HoursViewModel
    /**
     * Holds the running paging collection so each new state can cancel it, rather than leaving two
     * collectors submitting to the same adapter.
     */
    private var pagingJob: Job? = null

    // Lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Keyed by this class's name and scoped to the fragment, so the same view model is
        // returned after a configuration change.
        viewModel = ViewModelProvider(this, humanityViewModelFactory)[TcpHoursFragment::class.java.name, HoursViewModel::class.java]
    }

    override fun onResume() {
        super.onResume()
        viewModel.onResume(requireActivity())
    }

    override fun inject() {
        // Inject dependencies
        AppComponentHolder.getAppComponent(requireActivity()).inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = CalendarListBinding.inflate(inflater, parent, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The two listeners route an item's edit action to onItemEdit and its launch action to
        // onItemLaunch.
        hoursAdapter = ApprovalPagingAdapter(ItemListener(::onItemEdit), ItemListener(::onItemLaunch))

        binding.recyclerView.adapter = hoursAdapter

        viewLifecycleOwner.lifecycleScope.launch {
            hoursAdapter.loadStateFlow.collectLatest {
                // Re-checked on every load state change; with zero items the list is hidden and
                // messageText shown instead.
                val hasItems = hoursAdapter.itemCount > 0

                binding.recyclerView.setVisible(hasItems)
                binding.messageText.setVisible(!hasItems)
            }
        }

        // calendarListener is a property initialised at construction, so it is set before this
        // runs; a chosen date ends up in openCalendar.
        humanityCalendar = CalendarPicker.Builder(activity as Context, binding.calendarView, binding.contentLayout, CoreTimeUtil.getCalendar(), calendarListener)
            .setFirstDayOfWeek3(viewModel.getFirstDayOfWeek())
            .build()

        binding.recyclerView.run {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(requireActivity())
        }

        binding.refreshLayout.applyRefreshColors()

        binding.refreshLayout.setOnRefreshListener { onRefresh() }

        binding.footerLayout.setOnClickListener { showSummarySheet(it) }

        observeViewModel()

        // Observers are registered just above, so the state changes this load produces reach the
        // views.
        viewModel.refresh(requireActivity())
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the binding is released here to avoid holding
        // destroyed views.
        _binding = null
    }

    // Data
    private fun observeViewModel() {
        viewModel.state.observe(viewLifecycleOwner) { state ->
            pagingJob?.cancel()
            // The previous job is cancelled first; collectLatest also drops work for an older
            // PagingData when a newer one arrives.
            pagingJob = viewLifecycleOwner.lifecycleScope.launch {
                viewModel.getPagingData(requireContext()).collectLatest { data ->
                    hoursAdapter.submitData(data)

                    // The flag is read and then cleared at once, so a single scroll request
                    // produces at most one scroll to the top.
                    val shouldScrollToTop = viewModel.shouldScrollToTop()

                    viewModel.setScrollToTop(false)

                    if (shouldScrollToTop) {
                        // Waits 350 ms, then scrolls to position 0.
                        delay(350)
                        (binding.recyclerView.layoutManager as LinearLayoutManager).scrollToPosition(0)
                    }
                }
            }

            // Re-enabled on every state; an error disables it until the next state arrives.
            binding.footerLayout.enableInteraction()

            state.approvalAction.let { action ->
                val button = binding.actionButton

                // NONE hides the button; APPROVE_ALL gets the approve-all colour and title; any
                // other action gets the generic ones. Every visible case calls performAction on
                // click.
                if (action != HoursViewModel.ApprovalAction.NONE) {
                    button.visibility = View.VISIBLE
                    button.setOnClickListener {
                        viewModel.performAction(requireActivity())
                    }

                    val isAll = (action == HoursViewModel.ApprovalAction.APPROVE_ALL)
                    val colorResId = if (isAll) EmployeeColors.approveAllColor else EmployeeColors.actionColor
                    val titleResId = if (isAll) ResourceIds.approveAllTitle else ResourceIds.actionTitle

                    button.backgroundTintList = ViewHelper.createColorStateList(ContextCompat.getColor(requireActivity(), colorResId))
                    button.text = getString(titleResId)
                } else {
                    button.visibility = View.GONE
                }
            }
        }

        viewModel.refreshing.observe(viewLifecycleOwner) { refreshing ->
            binding.refreshLayout.isRefreshing = refreshing
        }

        // Each error disables the footer, so the summary sheet cannot be opened until a new state
        // re-enables it.
        viewModel.errorMessage.observe(viewLifecycleOwner) { message ->
            binding.footerLayout.disableInteraction()

            requireActivity().showToast(message)
        }
    }

    // Listeners
    private val calendarListener = object : CalendarPicker.SelectionCallback {
        override fun onDateChosen() = openCalendar()
    }

    /**
     * Registered as a property initialiser, so registration happens at construction, before the
     * fragment starts, as the Activity Result API requires; only an OK result reloads.
     */
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.isResultOk()) {
            viewModel.refresh(requireActivity())
        }
    }

    // Listeners | Item
    private fun onItemEdit(item: PagedTimeSegmentItem) {
        viewModel.editItem(requireActivity(), item)
    }

    private fun onItemLaunch(item: PagedTimeSegmentItem) {
        // Launched through resultLauncher so that an OK return from the launched screen refreshes
        // the list.
        val intent = viewModel.createLaunchIntent(requireActivity(), item)

        resultLauncher.launch(intent)
    }

    // Listeners | Refresh
    private fun onRefresh() {
        viewModel.refresh(requireActivity())
    }

    // View | Summary
    private fun showSummarySheet(view: View) {
        val tag = "HoursSummaryBottomSheet"
        val fm = parentFragmentManager

        // Looked up by tag so repeated footer taps do not stack several sheets.
        val existingFragment = fm.findFragmentByTag(tag) as SummaryBottomSheetFragment?

        // An existing sheet is only re-added while it is neither added nor visible
        val sheet = if (existingFragment == null) {
            // A null sheet from the view model means nothing is shown.
            viewModel.createSummarySheet(requireActivity()) ?: return
        } else {
            if (existingFragment.isAdded || existingFragment.isVisible) return
            existingFragment
        }

        // Allows the add even after state is saved, at the cost of the sheet possibly not being
        // restored.
        fm.beginTransaction()
                .add(sheet, tag)
                .commitAllowingStateLoss()
    }

    // View | Calendar
    private fun openCalendar() {
        viewModel.selectDate(requireActivity(), humanityCalendar.getSelectedDate())
    }

    companion object {
        /**
         * Builds the fragment with an empty arguments bundle.
         */
        fun newInstance(): TcpHoursFragment {
            val args = Bundle().apply {
            }

            return TcpHoursFragment().apply {
                arguments = args
            }
        }
    }
}
