/*
 * Dashboard row that shows the on-now, late and on-leave cards side by side in a horizontal list.
 * Each setter stores its card and sets status to 1. bind passes status to
 * UiUtils.loadShimmerOrShake and stops early when that returns false. Otherwise bind builds a new
 * adapter from the non-null cards and, when there are two or more, sets each card to the same
 * share of the screen width.
 */
package com.zensato.apps.humandroid.adapter.items;

import android.content.Context;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zensato.apps.humandroid.R;
import com.zensato.apps.humandroid.databinding.DashboardTimeAttendanceBinding;
import com.zensato.apps.humandroid.ui.UiUtils;
import com.zensato.apps.humandroid.ui.DateViewUtils;
import com.xwray.groupie.GroupAdapter;
import com.xwray.groupie.Item;

public class DashboardTimeAttendanceItem extends Item<DashboardTimeAttendanceBinding> {

    /**
     * Starts at 0 and becomes 1 once any setter runs; no other value is assigned here.
     */
    private int status = 0;

    private DashboardWhoIsOnNowItem mWhoIsOnNow;
    private DashboardWhoIsOnNowItem mWhoIsLate;
    private DashboardWhoIsOnLeaveItem mOnLeave;

    public DashboardTimeAttendanceItem() {
    }

    public void setWhoIsOnNow(DashboardWhoIsOnNowItem whoIsOnNow) {
        this.status = 1;
        mWhoIsOnNow = whoIsOnNow;
    }

    public void setOnLeave(DashboardWhoIsOnLeaveItem onLeave) {
        this.status = 1;
        mOnLeave = onLeave;
    }

    public void setWhoIsLate(DashboardWhoIsOnNowItem whoIsLate) {
        this.status = 1;
        mWhoIsLate = whoIsLate;
    }

    @Override
    public void bind(DashboardTimeAttendanceBinding binding, int position) {
        // When the helper returns false, bind returns before the list is built, so the list keeps
        // whatever adapter it had before.
        if (!UiUtils.loadShimmerOrShake(binding.content, binding.emptyView, binding.shimmerViewContainer, status)) {
            return;
        }

        Context context = binding.getRoot().getContext();

        // A new adapter on every bind; cards are added in a fixed order: on-now, late, then
        // on-leave.
        GroupAdapter adapter = new GroupAdapter();

        if (mWhoIsOnNow != null) {
            adapter.add(mWhoIsOnNow);
        }

        if (mWhoIsLate != null) {
            adapter.add(mWhoIsLate);
        }

        if (mOnLeave != null) {
            adapter.add(mOnLeave);
        }

        //With more than one card, set an explicit width per card
        if (adapter.getItemCount() > 1) {
            int width = DateViewUtils.getScreenWidth(context);

            // A screen width of 0 skips the sizing, and the cards keep whatever width they had.
            if (width != 0) {
                int horizontalSpace = width < 480 ? 20 : 15;

                // Integer division comes first: 1080 gives 1080 / 100 = 10, times 15 is 150, so
                // each card is 930 wide; 400 gives 4 * 20 = 80, so 320.
                width = width - (width / 100 * horizontalSpace);

                if (mWhoIsOnNow != null) {
                    mWhoIsOnNow.setItemWidth(width);
                }

                if (mWhoIsLate != null) {
                    mWhoIsLate.setItemWidth(width);
                }

                if (mOnLeave != null) {
                    mOnLeave.setItemWidth(width);
                }
            }
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(binding.getRoot().getContext(), LinearLayoutManager.HORIZONTAL, false);
        binding.timeAttendanceList.setLayoutManager(layoutManager);
        binding.timeAttendanceList.setAdapter(adapter);
    }

    @Override
    public int getLayout() {
        return R.layout.dashboard_time_attendance;
    }
}
