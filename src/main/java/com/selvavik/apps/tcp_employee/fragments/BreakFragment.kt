/*
 * Shows a two-button alert whose texts come from BreakOnClockOutViewModel. onViewCreated wires
 * both clicks, observes the alert content and then asks the view model to publish it. The left
 * button calls skipClockOut and the right one calls showHomePage.
 */
package com.selvavik.apps.tcp_employee.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.selvavik.apps.tcp_employee.activities.BreakOnClockOutActivity
import com.selvavik.apps.tcp_employee.databinding.TwoButtonBinding
import com.selvavik.apps.tcp_employee.di.AppComponentHolder
import com.selvavik.apps.tcp_employee.di.HumanityViewModelFactory
import com.selvavik.apps.tcp_employee.viewmodels.BreakOnClockOutViewModel
import javax.inject.Inject

class BreakFragment : BaseFragment() {
    companion object {
        val TAG: String = BreakFragment::class.java.name

        val tag: String
            get() = TAG

    }

    @Inject
    lateinit var humanityViewModelFactory: HumanityViewModelFactory
    private var _binding: TwoButtonBinding? = null
    /**
     * Throws if read outside the window between onCreateView and onDestroyView, so every use must
     * happen while the view exists.
     */
    private val binding get() = _binding!!
    private lateinit var viewModel: BreakOnClockOutViewModel

    override fun inject() {
        AppComponentHolder.getAppComponent(requireActivity()).inject(this)
    }

    private fun observeState() {
        val source = viewModel.alertContent()

        // Bound to the view lifecycle, so updates stop once the binding is cleared; each emission
        // rewrites all three texts.
        source.observe(viewLifecycleOwner) { alertContent: BreakOnClockOutViewModel.AlertContent ->
            binding.messageText.text = alertContent.title
            binding.leftButton.setText(alertContent.message)
            binding.rightButton.setText(alertContent.buttonText)
        }
    }

    private fun onBreakClick(view: View) {
        // The cast requires the host to be a BreakOnClockOutActivity; any other host throws
        // ClassCastException.
        viewModel.skipClockOut(requireActivity(), requireActivity() as BreakOnClockOutActivity)
    }

    private fun onDismissClick(view: View) {
        viewModel.showHomePage()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = TwoButtonBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Keyed by the activity class name in the activity's store, so every holder using this key
        // within the same activity gets the same instance.
        viewModel = ViewModelProvider(
            requireActivity(),
            humanityViewModelFactory
        ).get(BreakOnClockOutActivity::class.java.name, BreakOnClockOutViewModel::class.java)
        binding.leftButton.setOnClickListener(::onBreakClick)
        binding.rightButton.setOnClickListener(::onDismissClick)
        observeState()
        // Runs last, after the observer is attached, so the content it produces reaches the views.
        viewModel.showBreakAlert(requireContext())
    }
}
