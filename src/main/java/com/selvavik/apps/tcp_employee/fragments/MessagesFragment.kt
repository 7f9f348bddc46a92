/*
 * Lists messages with two buttons: the primary one toggles marking for all items, and the
 * secondary one submits read messages through the host activity. The view model is shared with the
 * host TcpEmployeeMessagesActivity under that activity's class name, and the fragment installs a
 * navigation listener on the host. The swipe gesture is disabled, and the refresh spinner serves
 * only as a loading indicator, driven by the view model or by the listener. stateLiveData tells
 * the adapter whether to redraw one row or all of them.
 */
package com.selvavik.apps.tcp_employee.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.selvavik.apps.common.extensions.setButtonEnabled
import com.selvavik.apps.tcp_employee.activities.TcpEmployeeMessagesActivity
import com.selvavik.apps.tcp_employee.activities.TcpErrorActivity
import com.selvavik.apps.tcp_employee.databinding.ButtonRecyclerBinding
import com.selvavik.apps.tcp_employee.di.AppComponentHolder
import com.selvavik.apps.tcp_employee.di.HumanityViewModelFactory
import com.selvavik.apps.tcp_employee.extensions.disableRefresh
import com.selvavik.apps.tcp_employee.viewmodels.TcpEmployeeMessagesViewModel
import com.xwray.groupie.GroupieAdapter
import javax.inject.Inject

class MessagesFragment : BaseFragment() {

    /**
     * Held by the fragment rather than the view, so the same adapter is cleared, refilled and
     * reattached after a view is recreated.
     */
    private val adapter = GroupieAdapter()
    private var _binding: ButtonRecyclerBinding? = null
    private val binding get() = _binding!!

    @Inject
    lateinit var humanityViewModelFactory: HumanityViewModelFactory
    private lateinit var viewModel: TcpEmployeeMessagesViewModel


    companion object {}

    override fun injectDependencies() {
        AppComponentHolder.getAppComponent(requireActivity()).inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = ButtonRecyclerBinding.inflate(inflater, container, false).run {
        _binding = this
        binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel = ViewModelProvider(requireActivity(), humanityViewModelFactory)[TcpEmployeeMessagesActivity::class.java.name, TcpEmployeeMessagesViewModel::class.java]
        // The pull gesture is turned off, but applyLoading still toggles the spinner.
        with(binding.swipeRefresh) { disableRefresh() }
        (activity as TcpEmployeeMessagesActivity).listener = object : TcpErrorActivity.NavigationListener{
            override fun onBack() {
                applyLoading(true)
            }

            override fun onDismiss() {
                applyLoading(false)
            }
        }
        observeViewModel()
        with(binding) {
            primaryButton.setOnClickListener { onMarkClicked(it) }
            secondaryButton.setOnClickListener { onContinueClicked(it) }
        }
        viewModel.refresh(requireContext())
    }


    private fun observeViewModel() {
        viewModel.apply {
            adapterLiveData.observe(viewLifecycleOwner) {
                adapter.clear()
                adapter.add(it)
                binding.recyclerView.adapter = adapter
            }
            textLiveData.observe(viewLifecycleOwner) {
                with(binding.primaryButton) {
                    text = it
                    visibility = View.VISIBLE
                }
            }
            stateLiveData.observe(viewLifecycleOwner) {

                // 0: a single item changed, 1: the whole list changed
                when(it.mode){
                    // resId is used as an adapter position, and a null resId redraws nothing;
                    // modes other than 0 and 1 are ignored.
                    0 -> it.resId?.let { pos -> adapter.notifyItemChanged(pos) }
                    // Redraws every row without a structural change; with 12 items, positions 0
                    // through 11 are rebound.
                    1 -> adapter.notifyItemRangeChanged(0, adapter.itemCount)
                }

            }
            boolLiveData.observe(viewLifecycleOwner) {applyLoading(it)}
        }
    }

    /**
     * While loading, both buttons are disabled, so a second toggle or submit cannot start until
     * loading turns false.
     */
    private fun applyLoading(isLoading:Boolean) = binding.run {
        swipeRefresh.isRefreshing = isLoading
        primaryButton.setButtonEnabled(!isLoading)
        secondaryButton.setButtonEnabled(!isLoading)
    }

    private fun onMarkClicked(view: View) = viewModel.toggleAll(requireContext())

    /**
     * The activity is passed twice, once as a plain activity and once cast to
     * TcpEmployeeMessagesActivity, so hosting elsewhere fails here.
     */
    private fun onContinueClicked(view: View) =
        viewModel.doSubmitReadMessages(requireActivity(), activity as TcpEmployeeMessagesActivity)

}
