/*
 * Shows the details of one time clock entry and lets the user run the entry's action. The
 * companion factories put the entry, and optionally a manager-view flag and an employee item, into
 * the arguments. onViewCreated reads those arguments, hands them to TimeClockDetailsViewModel and
 * starts a load. Several LiveData streams, each observed with viewLifecycleOwner, then render
 * state, shift, location, toast messages, loading and navigation into the view binding. The
 * binding exists only between onCreateView and onDestroyView, and the done button is locked from a
 * tap until a message or navigation event arrives.
 */
package com.zensato.apps.humandroid.fragment.timeclock

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
import com.zensato.app.core.model.TimeClock
import com.zensato.app.core.util.UiHelper
import com.zensato.apps.humandroid.HumanityApplication
import com.zensato.apps.humandroid.activity.schedule.ShiftDetailsActivity
import com.zensato.apps.humandroid.adapter.items.CustomShiftItem
import com.zensato.apps.humandroid.adapter.items.EmployeeScheduleItem2
import com.zensato.apps.humandroid.databinding.FragmentTimeClockDetailsBinding
import com.zensato.apps.humandroid.extensions.setRefreshListener
import com.zensato.apps.humandroid.fragment.BaseFragment
import com.zensato.apps.humandroid.ui.ColorResolver
import com.zensato.apps.humandroid.viewmodels.HumanityViewModelFactory
import com.zensato.apps.humandroid.viewmodels.timeclock.TimeClockDetailsViewModel
import com.selvavik.apps.common.extensions.disableButton
import com.selvavik.apps.common.extensions.enableButton
import com.selvavik.apps.common.extensions.getParcelableOrNull
import com.selvavik.apps.common.extensions.hide
import com.selvavik.apps.common.extensions.setTextOrHide
import com.selvavik.apps.common.extensions.setVisible
import com.selvavik.apps.common.extensions.show
import com.selvavik.apps.common.extensions.showToast
import com.selvavik.apps.common.logging.Logger
import com.xwray.groupie.GroupieAdapter

class TimeClockDetailsFragment : BaseFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment keeps no views after its
     * view is gone; requireBinding throws outside that window.
     */
    private var binding: FragmentTimeClockDetailsBinding? = null
    /**
     * Filled by injectDependencies through the application component; the viewModels delegate
     * reads it only when viewModel is first used, so injection must have run by then.
     */
    lateinit var humanityViewModelFactory: HumanityViewModelFactory
    private val viewModel: TimeClockDetailsViewModel by viewModels { humanityViewModelFactory }

    /**
     * Gives BaseFragment the current binding, or null when there is no view.
     */
    override fun getViewBinding(): ViewBinding? = binding

    override fun injectDependencies() {
        HumanityApplication.getInstance(activity).appComponent.inject(this)
    }

    private fun requireBinding(): FragmentTimeClockDetailsBinding {
        return binding!!
    }

    /**
     * Null whenever the view is not created, because binding is null then.
     */
    override fun getContentRoot(): View? {
        return binding?.detailsContainer
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentTimeClockDetailsBinding.inflate(inflater, container, false)
        return requireBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val args = requireArguments()
        // Both factories store the entry under this key; a fragment built without it throws here
        // because of the non-null assertion.
        val clock = args.getParcelableOrNull("key_time_clock_id", TimeClock::class.java)!!
        // create() does not store this flag, so fragments from it always get false.
        val checkForManagerView = args.getBoolean("key_check_for_manager_view", false)

        // can be null here
        val item = args.getParcelableOrNull("key_employee", EmployeeScheduleItem2::class.java)
        val binding = requireBinding()

        binding.timeClockDetailsRefresh.setRefreshListener {
            viewModel.refresh(requireActivity())
        }

        binding.employeeItem.employeeHeaderItem.setOnClickListener {
            startActivity(viewModel.getStaffDetailsIntent(requireActivity()))
        }

        // The button is disabled on tap so the action cannot be started twice; the message and
        // navigation observers re-enable it.
        binding.doneAction.setOnClickListener {
            binding.doneAction.disableButton()
            viewModel.performAction(requireActivity())
        }

        // Observers are attached first, then the view model gets the arguments, then a load with
        // the loading indicator starts.
        observeViewModel()
        viewModel.setVMValues(clock, checkForManagerView, item)
        viewModel.reloadWithLoading(requireActivity())
    }

    private fun observeViewModel() {
        // Every emission redraws the whole details screen from the state object.
        viewModel.getUiStateLiveData().observe(viewLifecycleOwner) { state ->
            val binding = requireBinding()

            binding.statusText.text = state.statusText
            binding.statusText.setTextColor(state.statusColor)

            binding.clockInDate.text = state.clockInDate
            binding.clockInTime.text = state.clockInTime
            binding.clockOutDate.text = state.clockOutDate
            binding.clockOutTime.text = state.clockOutTime
            binding.durationTime.text = state.durationTime

            binding.doneAction.text = state.actionText
            binding.doneAction.backgroundTintList = state.actionColorTintList

            binding.noteText.text = state.timeClockMessageLabel

            // A null warning hides the manager warning, its divider and the warning text together.
            binding.managerWarning.setVisible(state.warning != null)
            binding.warningDivider.setVisible(state.warning != null)
            binding.timeClockWarning.setTextOrHide(state.warning)

            val employeeItem = binding.employeeItem
            // The staff header appears only when the state carries a staff item; its tap listener
            // in onViewCreated opens the staff details intent.
            employeeItem.employeeHeaderItem.setVisible(state.staffItemDisplay != null)

            state.staffItemDisplay?.let { scheduleItem ->
                val item = scheduleItem.item
                employeeItem.employeeHeaderItem.visibility = View.VISIBLE

                // The avatar falls back to a placeholder built from the employee's name, tinted
                // with the first position color after converting it to Long for ColorResolver.
                UiHelper.loadImageWithPlaceholder(
                    activity,
                    item.imageUrl,
                    item.employee.employeeFirstLastName,
                    employeeItem.avatarImage,
                    ColorResolver.resolveColor(activity, item.firstPositionColor.toLong()),
                )

                employeeItem.nameText.text = item.employee.displayFirstLast
                employeeItem.roleText.text = scheduleItem.note
            }

            // The container is emptied before the event views are added again. Otherwise each
            // emission would append duplicates. A view that still has a parent cannot be added
            // again, so this also frees any views that are reused.
            val viewsContainer = binding.viewsContainer!!
            viewsContainer.show()
            viewsContainer.removeAllViews()

            for (view in state.eventViews) {
                viewsContainer.addView(view)
            }
        }

        // A fresh adapter holding the single shift is built on each non-null emission; a null
        // shift hides the list.
        viewModel.getShiftLiveData().observe(viewLifecycleOwner) { shift ->
            if (shift != null) {
                requireBinding().customItemRecycler.show()

                val adapter = GroupieAdapter()
                // Only CustomShiftItem rows react to a tap, opening ShiftDetailsActivity with
                // "Time Clock" as the source label.
                adapter.setOnItemClickListener { item, _ ->
                    if (item is CustomShiftItem) {
                        val shiftIntent = ShiftDetailsActivity.newInstance(
                            activity,
                            item,
                            "Time Clock"
                        )
                        startActivity(shiftIntent)
                    }
                }
                adapter.add(shift)

                requireBinding().customItemRecycler.adapter = adapter
            } else {
                requireBinding().customItemRecycler.hide()
            }
        }

        viewModel.getLocationLiveData().observe(viewLifecycleOwner) { location ->
            val binding = requireBinding()
            binding.clockInLocation.setTextOrHide(location.inLocationText)
            binding.clockOutLocation.setTextOrHide(location.outLocationText)
        }

        // consume() may return null; only a non-null message shows a toast and re-enables the done
        // button.
        viewModel.getMessageLiveData().observe(viewLifecycleOwner) { msg ->
            msg.consume()?.let { message ->
                requireActivity().showToast(message)
                requireBinding().doneAction.enableButton()
            }
        }

        viewModel.getLoadingLiveData().observe(viewLifecycleOwner) { isLoading ->
            requireBinding().timeClockDetailsRefresh.isRefreshing = isLoading!!
        }

        viewModel.getNavigationLiveData().observe(viewLifecycleOwner) { navigation ->
            requireBinding().doneAction.enableButton()

            when (navigation) {
                is TimeClockDetailsViewModel.NavigationEvent.ResultOK -> {
                    returnTimeClockResult(navigation.timeClock)
                }

                is TimeClockDetailsViewModel.NavigationEvent.FragmentChange -> {
                    // The fragment removes itself with commitAllowingStateLoss, which commits even
                    // after state is saved, and then pops the back stack. An IllegalStateException
                    // from the pop is logged instead of crashing.
                    val transaction = parentFragmentManager.beginTransaction()
                    transaction.remove(this)
                    transaction.commitAllowingStateLoss()
                    try {
                        parentFragmentManager.popBackStack()
                    } catch (e: IllegalStateException) {
                        Logger.logError(e.localizedMessage)
                    }
                }

                is TimeClockDetailsViewModel.NavigationEvent.ActivityFinish -> {
                    // Finishes without setting a result here.
                    requireActivity().finish()
                }

                is TimeClockDetailsViewModel.NavigationEvent.ResultOKAndFinish -> {
                    // The result is set before finish so the caller receives it.
                    returnTimeClockResult(navigation.timeClock)
                    requireActivity().finish()
                }
            }
        }
    }

    /**
     * Wraps the entry in an Intent under "extra:timeclock" and sets RESULT_OK without finishing.
     * ResultOK keeps the activity open, and ResultOKAndFinish closes it afterwards.
     */
    private fun returnTimeClockResult(clock: TimeClock) {
        val intent = Intent().apply {
            putExtra("extra:timeclock", clock)
        }
        requireActivity().setResult(Activity.RESULT_OK, intent)
    }

    companion object {
        @JvmStatic
        fun create(timeClock: TimeClock): TimeClockDetailsFragment {
            return TimeClockDetailsFragment().also {
                it.arguments = Bundle().apply {
                    putParcelable("key_time_clock_id", timeClock)
                }
            }
        }

        @JvmStatic
        fun createWithItem(
            timeClock: TimeClock,
            backgroundColor: Int,
            checkForManagerView: Boolean,
            item: EmployeeScheduleItem2
        ): TimeClockDetailsFragment {
            return TimeClockDetailsFragment().also {
                it.arguments = Bundle().apply {
                    putParcelable("key_time_clock_id", timeClock)
                    putInt("key_background_color", backgroundColor)
                    putBoolean("key_check_for_manager_view", checkForManagerView)
                    putParcelable("key_employee", item)
                }
            }
        }
    }
}
