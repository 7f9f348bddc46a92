/*
 * Shows a prepared block of shift rows in a bottom sheet, with the title chosen by the open-shifts
 * flag. newInstance stores the RecyclerItem and the flag in fields. onCreateView adds that item as
 * one group to a Groupie adapter, which then shows all of its rows. A null item, or one reporting
 * zero rows, shows the empty view instead.
 */
package com.zensato.apps.humandroid.fragment.dashboard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.zensato.apps.humandroid.R;
import com.zensato.apps.humandroid.adapter.items.RecyclerItem;
import com.zensato.apps.humandroid.presenter.DashboardPresenter;
import com.zensato.apps.humandroid.presenter.KtShiftsPresenter;
import com.xwray.groupie.GroupAdapter;
import com.xwray.groupie.GroupieViewHolder;

import javax.inject.Inject;

import butterknife.ButterKnife;

/**
 * Sheet the older dashboard shift cards open with "see more": the loaded shifts, titled open
 * shifts (TAG_OPEN) or my shifts (TAG).
 */
public class DashboardShiftsBottomSheet extends BottomSheetDialogFragment {

    public static final String TAG = "DashboardShiftsBottomSheet";
    public static final String TAG_OPEN = "DashboardShiftsBottomSheetOpen";

    @Inject
    DashboardPresenter mDashboardPresenter;
    @Inject
    KtShiftsPresenter mKtShiftsPresenter;

    RecyclerView mShifts;
    ViewGroup mEmpty;
    TextView mToolbar;

    private RecyclerItem mShiftItems;
    private boolean mOpenShifts;

    /**
     * Nothing is written to the arguments bundle; the sheet knows these values only through this
     * instance's fields.
     */
    public static DashboardShiftsBottomSheet newInstance(RecyclerItem shifts, boolean openShifts) {
        DashboardShiftsBottomSheet sheet = new DashboardShiftsBottomSheet();
        sheet.mShiftItems = shifts;
        sheet.mOpenShifts = openShifts;
        return sheet;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dashboard_items_sheet, container, false);
        ButterKnife.bind(this, v);
        mToolbar.setText(mOpenShifts ? R.string.open_shifts_label : R.string.my_shifts_label);
        // getItemCount counts the rows the group expands to, so a group with no rows is treated
        // like a null one.
        boolean empty = mShiftItems == null || mShiftItems.getItemCount() == 0;
        mEmpty.setVisibility(empty ? View.VISIBLE : View.GONE);
        GroupAdapter<GroupieViewHolder> adapter = new GroupAdapter<>();
        if (!empty) {
            adapter.add(mShiftItems);
        }
        mShifts.setLayoutManager(new LinearLayoutManager(getContext()));
        mShifts.setAdapter(adapter);
        return v;
    }

    /**
     * Uses dismissAllowingStateLoss so closing still works after the host's state was saved.
     */
    void onCloseClicked() {
        dismissAllowingStateLoss();
    }
}
