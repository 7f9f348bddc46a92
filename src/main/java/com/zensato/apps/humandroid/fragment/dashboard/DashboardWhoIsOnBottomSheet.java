/*
 * Shows a caller-supplied list of who-is-on items in a bottom sheet, under a caller-supplied
 * title. newInstance packs the items, the title and an int type into the fragment arguments.
 * onCreateView reads the items and the title back. If there are no items it shows the empty view;
 * otherwise it fills a Groupie adapter and puts it on a vertical list.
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
import com.zensato.app.core.manager.PermissionManager;
import com.zensato.apps.humandroid.R;
import com.zensato.apps.humandroid.adapter.items.WhoIsOnNowItemView;
import com.zensato.apps.humandroid.presenter.StaffPresenter;
import com.xwray.groupie.GroupAdapter;
import com.xwray.groupie.GroupieViewHolder;

import java.util.ArrayList;

import javax.inject.Inject;

import butterknife.ButterKnife;

/**
 * Sheet the dashboard "who is on now" / "who is late" card opens: everyone on that list, under the
 * card's title.
 */
public class DashboardWhoIsOnBottomSheet extends BottomSheetDialogFragment {

    public static final String TAG = "DashboardWhoIsOnBottomSheet";

    /**
     * newInstance writes and onCreateView reads under these same strings, so a key renamed on one
     * side only is no longer found.
     */
    private static final String KEY_ITEMS = "items";
    private static final String KEY_TITLE = "title";
    private static final String KEY_TYPE = "type";

    @Inject
    StaffPresenter mStaffPresenter;
    @Inject
    PermissionManager mPermissionManager;

    TextView mToolbarTitle;
    RecyclerView mItems;
    ViewGroup mEmpty;
    TextView mEmptyMessage;
    ImageView mEmptyImage;

    /**
     * The data goes into the arguments Bundle, not constructor parameters, because Android
     * restores a fragment's arguments when it recreates the fragment through its no-argument
     * constructor, for example after rotation.
     */
    public static DashboardWhoIsOnBottomSheet newInstance(ArrayList<WhoIsOnNowItemView> items, String title, int type) {
        Bundle args = new Bundle();
        args.putParcelableArrayList(KEY_ITEMS, items);
        args.putString(KEY_TITLE, title);
        args.putInt(KEY_TYPE, type);
        DashboardWhoIsOnBottomSheet sheet = new DashboardWhoIsOnBottomSheet();
        sheet.setArguments(args);
        return sheet;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dashboard_items_sheet, container, false);
        ButterKnife.bind(this, v);
        // requireArguments throws IllegalStateException for a sheet created without newInstance,
        // because such a sheet has no arguments.
        ArrayList<WhoIsOnNowItemView> items = requireArguments().getParcelableArrayList(KEY_ITEMS);
        mToolbarTitle.setText(requireArguments().getString(KEY_TITLE));
        // A missing list and a list with zero items both count as empty. For example, an empty
        // ArrayList makes mEmpty VISIBLE and leaves the adapter with nothing added, so the list
        // area shows no rows.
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
     * dismissAllowingStateLoss still closes the sheet after the host has saved its state; dismiss
     * would throw IllegalStateException at that point.
     */
    void onCloseClicked() {
        dismissAllowingStateLoss();
    }
}
