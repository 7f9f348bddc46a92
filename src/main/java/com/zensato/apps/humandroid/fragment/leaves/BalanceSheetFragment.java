/*
 * Shows a list of leave balance items in a bottom sheet. newInstance puts the list in the fragment
 * arguments. onCreateDialog inflates the layout and captures the sheet behavior, then onStart
 * reads the list back and passes it to showBalanceItems. showBalanceItems needs both binding and
 * behavior to be set already, and the lifecycle order guarantees that.
 */
package com.zensato.apps.humandroid.fragment.leaves;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.zensato.apps.humandroid.HumanityApplication;
import com.zensato.apps.humandroid.adapter.items.ItemGroup;
import com.zensato.apps.humandroid.adapter.items.LeaveBalanceItem;
import com.zensato.apps.humandroid.databinding.RecyclerScreenBinding;
import com.zensato.apps.humandroid.presenter.DurationFormatter;
import com.xwray.groupie.GroupAdapter;
import com.xwray.groupie.GroupieAdapter;
import com.xwray.groupie.GroupieViewHolder;

import java.util.ArrayList;

public class BalanceSheetFragment extends BottomSheetDialogFragment {
  public static final String TAG = "com.zensato.apps.humandroid.fragment.leaves.i";

  public DurationFormatter presenter;

  /**
   * Taken from the sheet container in onCreateDialog; null until then.
   */
  public BottomSheetBehavior behavior;

  public RecyclerScreenBinding binding;

  /**
   * Copies every item into one ItemGroup and replaces the list's adapter and layout manager on
   * each call; a null list throws NullPointerException at items.size().
   */
  public void showBalanceItems(ArrayList<LeaveBalanceItem> items) {
    ItemGroup itemGroup = new ItemGroup();

    for (int i = 0; i < items.size(); i++) {
      itemGroup.addItem(items.get(i));
    }

    GroupAdapter<GroupieViewHolder> groupAdapter = new GroupieAdapter();
    groupAdapter.add(itemGroup);

    binding.recyclerList.setLayoutManager(new LinearLayoutManager(getActivity()));

    binding.recyclerList.setHasFixedSize(true);
    binding.recyclerList.setAdapter(groupAdapter);

    // A group with more than seven items opens the sheet fully: a group reporting 8 expands, one
    // reporting 7 stays collapsed.
    if (itemGroup.getItemCount() > 7) {
      behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    } else {
      behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }
  }

  public static BalanceSheetFragment newInstance(ArrayList<LeaveBalanceItem> hoursList) {
    Bundle args = new Bundle();
    // Same key that onStart reads; the arguments bundle outlives the fragment being recreated.
    args.putParcelableArrayList("extra:balance_item", hoursList);

    BalanceSheetFragment fragment = new BalanceSheetFragment();
    fragment.setArguments(args);

    return fragment;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Injection happens here because onCreate runs before onCreateDialog and onStart.
    HumanityApplication.getInstance(requireActivity()).getAppComponent().inject(this);
  }

  @NonNull
  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);

    binding = RecyclerScreenBinding.inflate(getLayoutInflater(), null, false);
    dialog.setContentView(binding.getRoot());

    // The root's parent is the sheet view that carries the behavior; BottomSheetBehavior.from
    // throws if given a view without one.
    behavior = BottomSheetBehavior.from((View) binding.getRoot().getParent());

    return dialog;
  }

  @Override
  public void onStart() {
    super.onStart();
    Bundle args = getArguments();

    if (args != null) {
      // Runs on every start, so the adapter is rebuilt each time the sheet becomes visible again.
      showBalanceItems(args.getParcelableArrayList("extra:balance_item"));
    }
  }
}
