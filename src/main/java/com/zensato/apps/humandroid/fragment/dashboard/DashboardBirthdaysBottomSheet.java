/*
 * Shows the birthdays handed to newInstance in a bottom sheet list. The list travels in the
 * arguments bundle, so onCreateView can read it back even after the fragment is recreated. An
 * absent or empty list shows the empty view and leaves the list without an adapter.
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
import com.zensato.app.core.model.EmployeeItem;
import com.zensato.apps.humandroid.R;
import com.zensato.apps.humandroid.adapter.BirthdayDashboardAdapter;

import java.util.ArrayList;

import butterknife.ButterKnife;

/**
 * Sheet the dashboard birthday card opens with "see more": every birthday in the large rows.
 */
public class DashboardBirthdaysBottomSheet extends BottomSheetDialogFragment {

    public static final String TAG = "DashboardBirthdaysBottomSheet";

    private static final String KEY_ITEMS = "items";

    TextView mToolbarTitle;
    RecyclerView mItems;
    ViewGroup mEmpty;
    TextView mEmptyMessage;
    ImageView mEmptyImage;

    public static DashboardBirthdaysBottomSheet newInstance(ArrayList<EmployeeItem> items) {
        Bundle args = new Bundle();
        // EmployeeItem must be Parcelable for this call to compile; the items are read back with
        // the same key.
        args.putParcelableArrayList(KEY_ITEMS, items);
        DashboardBirthdaysBottomSheet sheet = new DashboardBirthdaysBottomSheet();
        sheet.setArguments(args);
        return sheet;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dashboard_items_sheet, container, false);
        ButterKnife.bind(this, v);
        ArrayList<EmployeeItem> items = requireArguments().getParcelableArrayList(KEY_ITEMS);
        mToolbarTitle.setText(R.string.birthdays_title);
        mEmptyMessage.setText(R.string.no_birthdays);
        // A null list, which getParcelableArrayList returns when the key is absent, counts as
        // empty.
        boolean empty = items == null || items.isEmpty();
        mEmpty.setVisibility(empty ? View.VISIBLE : View.GONE);
        mItems.setLayoutManager(new LinearLayoutManager(getContext()));
        if (!empty) {
            mItems.setAdapter(new BirthdayDashboardAdapter(getContext(), items, BirthdayDashboardAdapter.LARGE));
        }
        return v;
    }

    /**
     * dismissAllowingStateLoss closes the sheet even after its state was saved, when dismiss would
     * throw. The dismissal may then be lost on restore.
     */
    void onCloseClicked() {
        dismissAllowingStateLoss();
    }
}
