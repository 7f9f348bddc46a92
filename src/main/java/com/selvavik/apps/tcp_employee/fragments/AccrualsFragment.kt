/*
 * Shows the user's accrual items for a chosen date selection, with pull-to-refresh, a picker for
 * changing the selection, and a tap on an item opening its ledger. The fragment reads its
 * arguments, gets a view model shared with the host activity, wires listeners and LiveData
 * observers, and then asks the view model to fetch accruals. The view model does the loading and
 * emits items, labels, title, loading state and one-shot messages, which the observers push into
 * the views. The binding is usable only between onCreateView and onDestroyView.
 */
package com.selvavik.apps.tcp_employee.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.selvavik.apps.common.extensions.showToast
import com.selvavik.apps.tcp_employee.R
import com.selvavik.apps.tcp_employee.activities.BoundBaseActivity
import com.selvavik.apps.tcp_employee.activities.ledger.TcpLedgerActivity
import com.selvavik.apps.tcp_employee.databinding.ItemSelectionListBinding
import com.selvavik.apps.tcp_employee.di.AppComponentHolder
import com.selvavik.apps.tcp_employee.di.HumanityViewModelFactory
import com.selvavik.apps.tcp_employee.extensions.applyRefreshColors
import com.selvavik.apps.tcp_employee.ui.pickers.PickerTags
import com.selvavik.apps.tcp_employee.viewmodels.AccrualsViewModel
import com.xwray.groupie.GroupieAdapter
import javax.inject.Inject

class AccrualsFragment : BaseFragment(){

    /**
     * Set in onCreateView and cleared in onDestroyView; the binding getter throws if it is read
     * outside that window.
     */
    private var _binding: ItemSelectionListBinding? = null
    private val binding get() = _binding!!

    @Inject
    lateinit var humanityViewModelFactory: HumanityViewModelFactory
    private lateinit var viewModel: AccrualsViewModel


    companion object {
        val TAG: String = AccrualsFragment::class.java.name

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         */
        fun newInstance(
            startedFromActivity : Boolean = false,
            origin : String? = "menu_accruals") =
            AccrualsFragment().apply {
                // These keys must match the ones read in onViewCreated; origin defaults to
                // "menu_accruals", and an explicit null skips setOrigin.
                arguments = Bundle().apply {
                    putBoolean("key_started_from_activity", startedFromActivity)
                    putString("key_origin", origin)
                }
            }
    }


    override fun injectDependencies() {
        AppComponentHolder.getAppComponent(requireActivity()).inject(this)
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = ItemSelectionListBinding.inflate(inflater, container, false).run {
        _binding = this
        binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = requireActivity()
        // The view model is scoped to the activity under this class name as key, so it outlives
        // the fragment's view and is shared with anything else that asks with the same key and
        // factory.
        viewModel = ViewModelProvider(activity, humanityViewModelFactory)[AccrualsFragment::class.java.name, AccrualsViewModel::class.java]
        arguments?.getString("key_origin")?.let{viewModel.setOrigin(it)}

        // getBoolean yields false for a missing key, and comparing with true also covers null
        // arguments; the cast requires the host to be a BoundBaseActivity.
        if (arguments?.getBoolean("key_started_from_activity") == true){
            (getActivity() as BoundBaseActivity).setToolbar(binding.header.toolbar)
        }

        with(binding.swipeRefresh) { applyRefreshColors() }
        binding.swipeRefresh.setOnRefreshListener { onRefreshRequested() }
        // The listener receives an origin string, which openLedger passes to
        // TcpLedgerActivity.createIntent.
        viewModel.setAccrualItemListener { openLedger(it) }
        observeViewModel()
        viewModel.fetchAccruals(activity)
    }

    private fun observeViewModel() {
        viewModel.apply {
            // A toast appears only when consume() returns a message; a null result shows nothing.
            eventLiveData.observe(viewLifecycleOwner) {it.consume()?.let { message -> requireActivity().showToast(message) }}
            loadingLiveData.observe(viewLifecycleOwner) {
                binding.swipeRefresh.isRefreshing = it
            }
            itemsLiveData.observe(viewLifecycleOwner) {
                // Each emission builds a fresh adapter and swaps it in, so the whole list is
                // replaced rather than updated in place.
                val adapter = GroupieAdapter()
                adapter.add(it)
                binding.recyclerView.adapter = adapter
            }
            dateLabelLiveData.observe(viewLifecycleOwner) {
                // The list layout becomes visible only once a date label has been emitted.
                binding.listLayout.visibility = View.VISIBLE
                binding.selectionView.apply {
                    setTextDrawable(R.drawable.ic_selection)
                    setText(requireActivity().getString(R.string.selection_title))
                    setValueText(it)
                    setListener { openPicker() }
                }
            }
            titleLiveData.observe(viewLifecycleOwner) {
                binding.header.title.text = it
            }
        }
    }

    private fun openPicker() = viewModel.createDatePicker(requireActivity()).show(requireActivity().supportFragmentManager, PickerTags.TAG)

    /**
     * A swipe calls updateAccrual instead of fetchAccruals; the spinner stops only when
     * loadingLiveData emits false.
     */
    private fun onRefreshRequested() = viewModel.updateAccrual(requireActivity())

    private fun openLedger(origin:String) = startActivity(TcpLedgerActivity.createIntent(requireActivity(), origin))

}
