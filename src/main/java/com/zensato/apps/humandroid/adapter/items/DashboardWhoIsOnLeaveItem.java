/*
 * Shows a dashboard card listing employees on leave through a WhoIsOnLeaveAdapter, or an empty
 * message when the list is null or empty. Its see-more button opens a DashboardLeavesBottomSheet
 * through the given FragmentManager, and a width set with setItemWidth overrides the root layout
 * width. All collaborators come through setters and must be set before bind.
 */
package com.zensato.apps.humandroid.adapter.items;

import android.content.Context;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.view.View;

import com.zensato.app.core.manager.PermissionManager;
import com.zensato.apps.humandroid.R;
import com.zensato.apps.humandroid.adapter.WhoIsOnLeaveAdapter;
import com.zensato.apps.humandroid.databinding.DashboardWhoIsOnLeaveTheSecondBinding;
import com.zensato.apps.humandroid.fragment.dashboard.DashboardLeavesBottomSheet;
import com.xwray.groupie.Item;

import java.util.ArrayList;

public class DashboardWhoIsOnLeaveItem extends Item<DashboardWhoIsOnLeaveTheSecondBinding> {
  private ArrayList<WhoIsOnLeaveItemView> mWhoIsOnLeaveList;
  private WhoIsOnLeaveAdapter.LeaveDetailsOpener mLeaveDetailsOpener;
  private FragmentManager mFragmentManager;
  private int mWidth;
  private PermissionManager mPermissionManager;

  @Override
  public void bind(final DashboardWhoIsOnLeaveTheSecondBinding viewBinding, int position) {
    final Context context = viewBinding.getRoot().getContext();
    if (mWhoIsOnLeaveList != null && mWhoIsOnLeaveList.size() > 0) {
      viewBinding.employeeList.setVisibility(View.VISIBLE);
      viewBinding.emptyListMessage.setVisibility(View.GONE);

      // A new adapter is built on each bind, so it picks up the current list, opener and
      // permission manager.
      WhoIsOnLeaveAdapter adapter = new WhoIsOnLeaveAdapter(context, mWhoIsOnLeaveList);
      adapter.setLeaveDetailsOpener(mLeaveDetailsOpener);
      adapter.setPermissionManager(mPermissionManager);
      viewBinding.employeeList.setAdapter(adapter);
    } else {
      viewBinding.employeeList.setVisibility(View.GONE);
      viewBinding.emptyListMessage.setVisibility(View.VISIBLE);
    }

    viewBinding.seeMoreButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Without a FragmentManager the click does nothing.
        if (mFragmentManager == null) {
          return;
        }

        viewBinding.seeMoreButton.setEnabled(true);

        // The tag lookup keeps sheets from stacking: an existing sheet that is added or visible
        // ends the click, and one that is neither is added again as it is, keeping the list it was
        // created with.
        DashboardLeavesBottomSheet fragment = (DashboardLeavesBottomSheet) mFragmentManager.findFragmentByTag(DashboardLeavesBottomSheet.TAG);
        if (fragment == null) {
          fragment = DashboardLeavesBottomSheet.newInstance(mWhoIsOnLeaveList);
        } else {
          if (fragment.isAdded() || fragment.isVisible()) {
            return;
          }
        }

        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        transaction.add(fragment, DashboardLeavesBottomSheet.TAG);
        // commitAllowingStateLoss lets the click commit even after the host has saved its state,
        // at the cost that the sheet may be missing when that state is restored.
        transaction.commitAllowingStateLoss();
      }
    });

    // A width of 0 means none was set, so the layout keeps its own width.
    if (mWidth != 0) {
      viewBinding.getRoot().getLayoutParams().width = mWidth;
      viewBinding.getRoot().requestLayout();
    }
  }

  public void setItemWidth(int width) {
    this.mWidth = width;
  }

  public void setWhoIsOnLeaveList(ArrayList<WhoIsOnLeaveItemView> arrayList) {
    this.mWhoIsOnLeaveList = arrayList;
  }

  public void setFragmentManager(FragmentManager manager) {
    this.mFragmentManager = manager;
  }

  public void setLeaveDetailsOpener(WhoIsOnLeaveAdapter.LeaveDetailsOpener leaveDetailsOpener) {
    this.mLeaveDetailsOpener = leaveDetailsOpener;
  }

  public void setPermissionManager(PermissionManager mPermissionManager) {
    this.mPermissionManager = mPermissionManager;
  }

  @Override
  public int getLayout() {
    return R.layout.dashboard_who_is_on_leave_the_second;
  }
}
