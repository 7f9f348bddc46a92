/*
 * Lists the people on leave passed to newInstance in a bottom sheet. The items go into the
 * arguments bundle and are read back in onCreateView. There they are added to a Groupie
 * GroupAdapter as rows in their given order. With no items the empty view shows and the adapter
 * stays empty.
 */
package com.zensato.apps.humandroid.fragment.dashboard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.zensato.apps.humandroid.R;
import com.zensato.apps.humandroid.adapter.items.WhoIsOnLeaveItemView;
import com.xwray.groupie.GroupAdapter;
import com.xwray.groupie.GroupieViewHolder;

import java.util.ArrayList;

import butterknife.ButterKnife;

/**
 * Sheet the dashboard "who is on leave" card opens: everyone on leave.
 */
public class DashboardLeavesBottomSheet extends BottomSheetDialogFragment {

    public static final String TAG = "DashboardLeavesBottomSheet";

    private static final String KEY_ITEMS = "items";

    TextView mToolbarTitle;
    RecyclerView mItems;
    ViewGroup mEmpty;
    TextView mEmptyMessage;
    ImageView mEmptyImage;

    public static DashboardLeavesBottomSheet newInstance(ArrayList<WhoIsOnLeaveItemView> items) {
        Bundle args = new Bundle();
        // Requires WhoIsOnLeaveItemView to be Parcelable; each item is written into the bundle and
        // rebuilt from it on read.
        args.putParcelableArrayList(KEY_ITEMS, items);
        DashboardLeavesBottomSheet sheet = new DashboardLeavesBottomSheet();
        sheet.setArguments(args);
        return sheet;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dashboard_items_sheet, container, false);
        ButterKnife.bind(this, v);
        ArrayList<WhoIsOnLeaveItemView> items = requireArguments().getParcelableArrayList(KEY_ITEMS);
        mToolbarTitle.setText(R.string.conflict_on_leave);
        // Null when the key is missing from the arguments; treated like an empty list.
        boolean empty = items == null || items.isEmpty();
        mEmpty.setVisibility(empty ? View.VISIBLE : View.GONE);
        GroupAdapter<GroupieViewHolder> adapter = new GroupAdapter<>();
        if (!empty) {
            adapter.addAll(items);
        }
        mItems.setLayoutManager(new LinearLayoutManager(getContext()));
        mItems.setAdapter(adapter);
        return v;
    }

    /**
     * Closes even if the host already saved its state, when a plain dismiss would throw.
     */
    void onCloseClicked() {
        dismissAllowingStateLoss();
    }
}
