/*
 * Renders a dashboard card listing the employees handed in through setEmployeeItems, and opens a
 * bottom sheet with the same list from a see-more button. The status field starts at 0 and becomes
 * 1 once the list is set. bind passes it to UiUtils.loadShimmerOrShake and stops early when that
 * returns false, so nothing else is bound until that call allows it. The fragment manager must be
 * set before the button is tapped, because the click handler uses it to find or add the sheet.
 */
package com.zensato.apps.humandroid.adapter.items;

import android.content.Context;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.view.View;

import com.zensato.app.core.model.EmployeeItem;
import com.zensato.apps.humandroid.R;
import com.zensato.apps.humandroid.adapter.BirthdayDashboardAdapter;
import com.zensato.apps.humandroid.databinding.DashboardBirthdaysBinding;
import com.zensato.apps.humandroid.fragment.dashboard.DashboardBirthdaysBottomSheet;
import com.zensato.apps.humandroid.ui.UiUtils;
import com.xwray.groupie.Item;

import java.util.ArrayList;

/**
 * This item shows the birthdays of employees on the dashboard
 *
 */
public class DashboardBirthdayItem extends Item<DashboardBirthdaysBinding> {

    /**
     * Stays 0 until setEmployeeItems is called, then becomes 1; nothing resets it.
     */
    private int status = 0;
    private ArrayList<EmployeeItem> mEmployeeItems;
    private FragmentManager mFragmentManager;

    @Override
    public void bind(final DashboardBirthdaysBinding viewBinding, int position) {
        if (!UiUtils.loadShimmerOrShake(viewBinding.content, viewBinding.emptyView,
                viewBinding.shimmerViewContainer, status)) return;

        final Context ctx = viewBinding.getRoot().getContext();

        // A null list and an empty list are treated alike: the list is hidden and the empty-list
        // message is shown.
        if (mEmployeeItems != null && mEmployeeItems.size() > 0) {
            viewBinding.employeeList.setVisibility(View.VISIBLE);
            viewBinding.emptyListMessage.setVisibility(View.GONE);
            // A new adapter is built on every bind, so a rebind after setEmployeeItems shows
            // whatever list is current.
            BirthdayDashboardAdapter adapter = new BirthdayDashboardAdapter(ctx, mEmployeeItems, 1);
            viewBinding.employeeList.setAdapter(adapter);

        } else {
            viewBinding.employeeList.setVisibility(View.GONE);
            viewBinding.emptyListMessage.setVisibility(View.VISIBLE);
        }

        viewBinding.seeMoreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The existing sheet is looked up by its tag so repeated taps do not stack sheets.
                // If none exists, a new one is created from the current list. If one is already
                // added or visible, the tap does nothing.
                DashboardBirthdaysBottomSheet bottomSheet = (DashboardBirthdaysBottomSheet) mFragmentManager.
                        findFragmentByTag(DashboardBirthdaysBottomSheet.TAG);

                if (bottomSheet == null) {
                    bottomSheet = DashboardBirthdaysBottomSheet.newInstance(mEmployeeItems);
                } else if (bottomSheet.isAdded() || bottomSheet.isVisible()) {
                    return;
                }

                FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
                fragmentTransaction.add(bottomSheet, DashboardBirthdaysBottomSheet.TAG);
                // commitAllowingStateLoss lets the add go through even after the host's state has
                // been saved, at the cost that the add may be lost if that state is later
                // restored.
                fragmentTransaction.commitAllowingStateLoss();
            }
        });

    }

    /**
     * Marks the card as loaded and keeps the given list reference; the card reflects it on the
     * next bind.
     */
    public void setEmployeeItems(ArrayList<EmployeeItem> employeeItems) {
        status = 1;
        mEmployeeItems = employeeItems;
    }

    public void setFragmentManager(FragmentManager fragmentManager) {
        this.mFragmentManager = fragmentManager;
    }

    @Override
    public int getLayout() {
        return R.layout.dashboard_birthdays;
    }
}
