/*
 * Shows a list of hours items as a grid inside a bottom sheet dialog. newInstance stores the items
 * in arguments, and onCreateDialog inflates the layout, makes it the dialog content and keeps the
 * sheet behavior of its container. onStart reads the items back and builds a fresh adapter, while
 * onPause clears the current one, so the grid is rebuilt each time the dialog starts again.
 * populateSummary relies on behavior having been set in onCreateDialog.
 */
package com.selvavik.apps.tcp_employee.fragments.hours

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.annotation.VisibleForTesting
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.selvavik.apps.common.extensions.getParcelableArrayListOrEmpty
import com.selvavik.apps.tcp_employee.adapter.items.hours.HoursItem
import com.selvavik.apps.tcp_employee.databinding.CoordinatorListBinding
import com.xwray.groupie.GroupieAdapter

class SummaryBottomSheetFragment: BottomSheetDialogFragment() {

  companion object {
    fun newInstance(items: ArrayList<HoursItem>): SummaryBottomSheetFragment =
      SummaryBottomSheetFragment().also {
        it.arguments = Bundle().apply {
          putParcelableArrayList("key:summary_items", items)
        }
      }
  }

  private var _binding: CoordinatorListBinding? = null
  @VisibleForTesting internal val binding get() = _binding!!
  @VisibleForTesting internal lateinit var behavior: BottomSheetBehavior<*>
  @VisibleForTesting internal var adapter: GroupieAdapter? = null

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
    // The binding is made here, not in onCreateView, so it exists by the time onStart fills the
    // list; onDestroyView releases it.
    _binding = CoordinatorListBinding.inflate(layoutInflater, null, false)
    dialog.setContentView(binding.root)
    // The sheet behavior belongs to the container that setContentView places the root in, hence
    // the parent rather than the root itself.
    behavior = BottomSheetBehavior.from(binding.root.parent as View)
    return dialog
  }

  override fun onDestroyView() {
    super.onDestroyView()
    _binding = null
  }

  override fun onPause() {
    super.onPause()
    adapter?.clear()
  }

  override fun onStart() {
    super.onStart()
    // Without arguments the safe call skips population and the list gets no adapter.
    arguments?.getParcelableArrayListOrEmpty("key:summary_items", HoursItem::class.java)?.also(this::populateSummary)
  }

  private fun populateSummary(list: ArrayList<HoursItem>) {
    adapter = GroupieAdapter().apply { addAll(list) }

    binding.listView.apply {
      // Columns are capped at six: 4 items give 4 columns, and 10 items give 6 columns over two
      // rows.
      val spanCount = if (list.size <= 6) list.size else 6
      layoutManager = GridLayoutManager(requireActivity(), spanCount)
      setHasFixedSize(true)
      adapter = this@SummaryBottomSheetFragment.adapter
    }

    // Collapsing on every population returns the sheet to its collapsed height each time the
    // dialog restarts.
    behavior.state = BottomSheetBehavior.STATE_COLLAPSED
  }

}
