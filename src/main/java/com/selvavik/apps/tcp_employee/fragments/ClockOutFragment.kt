/*
 * Drives a form panel inside BreakOnClockOutActivity from an activity-scoped
 * BreakOnClockOutViewModel. LiveData emitted by the view model fills the selector rows, labels and
 * two radio options. Taps on those rows either start picker activities, whose returned id goes
 * back to the view model, or add time picker dialogs. The Continue button locks the form through
 * setLoading(false) and hands control to the view model. The injected factory must be set before
 * onViewCreated builds the view model, and the binding exists only between onCreateView and
 * onDestroyView.
 */
package com.selvavik.apps.tcp_employee.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import com.selvavik.apps.common.extensions.disableButton
import com.selvavik.apps.common.extensions.enableButton
import com.selvavik.apps.common.extensions.handleResultData
import com.selvavik.apps.tcp_employee.AppDrawables
import com.selvavik.apps.tcp_employee.activities.BreakOnClockOutActivity
import com.selvavik.apps.tcp_employee.activities.TcpErrorActivity
import com.selvavik.apps.tcp_employee.databinding.FormPanelBinding
import com.selvavik.apps.tcp_employee.di.AppComponentHolder
import com.selvavik.apps.tcp_employee.di.HumanityViewModelFactory
import com.selvavik.apps.tcp_employee.extensions.disableRefresh
import com.selvavik.apps.tcp_employee.ui.pickers.TimePickerFragment
import com.selvavik.apps.tcp_employee.viewmodels.BreakOnClockOutViewModel
import javax.inject.Inject

/**
 * A [BaseFragment] hosted by [BreakOnClockOutActivity].
 */
class ClockOutFragment : BaseFragment() {

    companion object {
        /**
         * Fragment tag built from the fully qualified class name, so each instance of this class
         * gets the same tag.
         */
        val tag: String = ClockOutFragment::class.java.name
    }

    /**
     * Filled by injectDependencies; onViewCreated reads it, so injection has to happen first.
     */
    @Inject lateinit var humanityViewModelFactory: HumanityViewModelFactory
    private var _binding: FormPanelBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, when _binding is null.
     */
    private val binding: FormPanelBinding get() = _binding!!
    /**
     * Assigned in onViewCreated; both result callbacks below call into it.
     */
    private lateinit var viewModel: BreakOnClockOutViewModel

    /**
     * Registered as a property initializer because activity result launchers must be registered
     * before the fragment reaches STARTED.
     */
    private val breakLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        result.handleResultData {
            // getIntExtra yields -1 when the returned Intent has no "key_selected_id" extra, and
            // that -1 still goes to the view model.
            viewModel.selectBreakOption(it.getIntExtra("key_selected_id", -1))
        }
    }

    private val shiftLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        result.handleResultData {
            viewModel.selectSkipOption(it.getIntExtra("key_selected_id", -1))
        }
    }

    override fun injectDependencies() {
        AppComponentHolder.getAppComponent(requireActivity()).inject(this)
    }

    /**
     * Inflates [FormPanelBinding.inflate]
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        _binding = FormPanelBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment, which can outlive its view, does not hold the
        // destroyed view hierarchy.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Keyed by the activity class name with the activity as owner, so any caller using the
        // same owner and key receives this same instance.
        viewModel = ViewModelProvider(requireActivity(), humanityViewModelFactory)
            .get(BreakOnClockOutActivity::class.java.name,
                BreakOnClockOutViewModel::class.java)
        binding.submitButton.setOnClickListener { onContinueClick(it) }
        binding.refreshLayout.disableRefresh()
        (activity as BreakOnClockOutActivity).listener = object: TcpErrorActivity.NavigationListener {
            // onDismiss re-enables the form and onBack locks it again, following setLoading's
            // inverted flag.
            override fun onDismiss() {
                setLoading(true)
            }

            override fun onBack() {
                setLoading(false)
            }
        }
        // Both radio buttons route through onRadioChecked, which works out which option was
        // checked from the view id.
        binding.optionTwoButton.setOnClickListener(::onBreakClick)
        binding.optionOneButton.setOnClickListener(::onShiftClick)
        observeViewModel()
        // Called after observers are attached, so whatever state it pushes is rendered at once.
        viewModel.applyBreakState(requireActivity())
    }

    private fun setLoading(isLoading: Boolean) {
        // The flag reads inverted: true stops the refresh spinner and enables every control, while
        // false shows the spinner and disables them.
        binding.refreshLayout.isRefreshing = !isLoading
        if(isLoading) {
            binding.submitButton.enableButton()
        } else {
            binding.submitButton.disableButton()
        }
        binding.optionTwoButton.isEnabled = isLoading
        binding.optionOneButton.isEnabled = isLoading
        binding.departmentSelector.setRootEnabled(isLoading)
        binding.roleSelector.setRootEnabled(isLoading)
        binding.locationSelector.setRootEnabled(isLoading)
    }

    /**
     * Every observer is bound to viewLifecycleOwner, so it stops before onDestroyView clears the
     * binding. roleSelector's value text is set by both startDateText and clockInfo, and the
     * latest emission wins.
     */
    private fun observeViewModel() = viewModel.run {
        startDateText().observe(viewLifecycleOwner) { binding.roleSelector.setValueText(it) }
        endDateText().observe(viewLifecycleOwner) { binding.locationSelector.setValueText(it) }
        dateRangeResult().observe(viewLifecycleOwner) { rangeResult ->
            binding.categorySelector.apply {
                setTextDrawable(AppDrawables.categoryIcon)
                setText(rangeResult.label)
                setValueText(rangeResult.displayValue)
                // The skip picker is built with the label of the current range result, captured
                // when this observer last ran.
                setListener { shiftLauncher.launch(viewModel.createSkipPickerIntent(requireActivity(), rangeResult.label)) }
            }
        }
        clockInfo().observe(viewLifecycleOwner) { clockInfo ->
            binding.roleSelector.apply {
                setTextDrawable(AppDrawables.timeIcon)
                setText(clockInfo.name)
                setValueText(clockInfo.dateText)
                setListener {
                    val timePicker = viewModel.createStartPicker(requireActivity())
                    requireActivity().supportFragmentManager.beginTransaction().apply {
                        add(timePicker, TimePickerFragment.TAG)
                        // commitAllowingStateLoss does not throw when the activity state is
                        // already saved, but in that case the picker may not appear after a
                        // restore.
                        commitAllowingStateLoss()
                    }
                }
            }
        }
        // The time icon is rotated 180 degrees only when the range is not missed. Nothing here
        // resets the rotation if a later emission is missed.
        clockRangeState().observe(viewLifecycleOwner) { clockRange ->
            binding.locationSelector.apply {
                if (clockRange.missed) {
                    setTextDrawable(AppDrawables.missedIcon)
                } else {
                    setTextDrawable(AppDrawables.timeIcon)
                    setIconRotation(180F)
                }
                setText(clockRange.rawValue)
                setValueText(clockRange.displayValue)
                setListener {
                    val timePicker = viewModel.createEndPicker(requireActivity())
                    requireActivity().supportFragmentManager.beginTransaction().apply {
                        add(timePicker, TimePickerFragment.TAG)
                        commitAllowingStateLoss()
                    }
                }
            }
        }
        startDateItem().observe(viewLifecycleOwner) {item ->
            binding.subtitleView.text = item.value
            binding.titleView.text = item.label
        }
        endDateItem().observe(viewLifecycleOwner) { item ->
            binding.amountView.text = item.value
            binding.dateView.text = item.label
        }
        breakStatus().observe(viewLifecycleOwner) { breakStatus ->
            binding.departmentSelector.apply {
                setTextDrawable(AppDrawables.breakIcon)
                setText(breakStatus.summary)
                setValueText(breakStatus.status)
                // A recurring break makes the department row not clickable, so its picker cannot
                // be opened.
                setClickableState(!breakStatus.recurring)
                setListener {
                    breakLauncher.launch(
                        viewModel.createBreakPickerIntent(requireContext(), breakStatus.summary))
                }
            }
        }
        breakName().observe(viewLifecycleOwner) { binding.departmentSelector.setValueText(it) }
        actionState().observe(viewLifecycleOwner) { state ->
            binding.optionTwoButton.text = state.label
            binding.optionOneButton.text = state.detail
            // The radio group is shown only when state.enabled is false. state.visible then picks
            // which option is checked and whether itemsLayout is shown.
            binding.optionGroup.visibility = if(!state.enabled) View.VISIBLE else View.GONE
            if(state.visible) {
                binding.optionTwoButton.isChecked = true
                binding.itemsLayout.visibility = View.VISIBLE
            } else {
                binding.optionOneButton.isChecked = true
                binding.itemsLayout.visibility = View.GONE
            }
        }
        // When the view model reports completion, the form unlocks, since true means enabled in
        // setLoading.
        finished().observe(viewLifecycleOwner) { setLoading(true) }
    }

    /**
     * Response to the Radio Group checked state.
     */
    private fun onRadioChecked(view: View) {
        // Ignores any view that is not a RadioButton, and reacts only to the button that is now
        // checked.
        if(view is RadioButton) {
            val checked = view.isChecked
            when(view.id) {
                binding.optionTwoButton.id -> {
                    if(checked) {
                        binding.itemsLayout.visibility = View.VISIBLE
                        viewModel.setSkipOptionsVisible(true)
                    }
                }
                binding.optionOneButton.id -> {
                    if(checked) {
                        binding.itemsLayout.visibility = View.GONE
                        viewModel.setSkipOptionsVisible(false)
                    }
                }
            }
        }
    }

    /**
     * Response to the Continue Button Click.
     */
    private fun onContinueClick(@Suppress("UNUSED_PARAMETER") view: View) {
        // Locks the form and shows the spinner before the view model runs. onDismiss, onBack or
        // finished later decide the next state.
        setLoading(false)
        // Throws ClassCastException if the fragment is hosted by any activity other than
        // BreakOnClockOutActivity.
        viewModel.onContinueClicked(requireContext(), activity as BreakOnClockOutActivity)
    }

    /**
     * Response to Break Click.
     */
    private fun onBreakClick(view: View) = onRadioChecked(view)

    /**
     * Response to Shift Click.
     */
    private fun onShiftClick(view: View) = onRadioChecked(view)
}
