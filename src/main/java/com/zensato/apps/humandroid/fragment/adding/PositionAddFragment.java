/*
 * Shows a single-choice list of positions passed in through the fragment arguments and reports the
 * chosen one to AddingActivity. newInstance packs the list and an optional preselected position
 * into the arguments. onViewCreated reads them back, builds one label per position from its name,
 * checks the row whose position equals the preselected one, and records each tap in
 * mSelectedPosition. OK hands that field to handleAddPosition, or shows a snackbar while nothing
 * is chosen, and cancel calls handleResult on AddingActivity. Views are bound in onCreateView and
 * released in onDestroyView.
 */
package com.zensato.apps.humandroid.fragment.adding;

import android.os.Bundle;
import androidx.annotation.Nullable;
import com.google.android.material.snackbar.Snackbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zensato.app.core.model.Position;
import com.zensato.apps.humandroid.HumanityApplication;
import com.zensato.apps.humandroid.R;
import com.zensato.apps.humandroid.activity.AddingActivity;
import com.zensato.apps.humandroid.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class PositionAddFragment extends BaseFragment {

    /**
     * Argument key for the preselected position, written by newInstance and read back in
     * onViewCreated alongside POSITIONS.
     */
    private static final String SELECTED_POSITION = "selected_position";

    @BindView(R.id.position_list)
    ListView mPositionList;

    @BindView(R.id.empty_positions_linear)
    View mEmptyPositions;

    private static final String POSITIONS = "positions";

    private Unbinder mUnbinder;

    /**
     * Positions in list order; adapter row i maps to mPositions.get(i), which the click listener
     * relies on.
     */
    private List<Position> mPositions;

    /**
     * Current pick, null until a row is tapped or a preselection matches; the OK handler refuses
     * to proceed while it is null.
     */
    private Position mSelectedPosition;

    @Override
    protected void injectFragment() {
        HumanityApplication.get(activity)
                .getAppComponent()
                .inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(
            LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {

        View v = inflater.inflate(
                R.layout.fragment_add_position,
                container,
                false
        );

        // The Unbinder kept here is the one released in onDestroyView, which clears the bound view
        // fields.
        mUnbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mUnbinder.unbind();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mPositions = getArguments().getParcelableArrayList(PositionAddFragment.POSITIONS);
        Position selectedPosition = getArguments().getParcelable(SELECTED_POSITION);

        // A missing or empty list shows the empty-state view and installs no click listener, so
        // mSelectedPosition stays null and OK can only show the snackbar.
        if (mPositions == null || mPositions.size() <= 0) {
            mPositionList.setVisibility(View.GONE);
            mEmptyPositions.setVisibility(View.VISIBLE);
        } else {
            mPositionList.setVisibility(View.VISIBLE);
            mEmptyPositions.setVisibility(View.GONE);

            String[] labels = new String[mPositions.size()];

            // -1 marks no match. The loop keeps the last index whose position equals the
            // preselected one, e.g. a preselection equal to the third of four positions gives 2;
            // with no match no row is checked.
            int selectedIndexPosition = -1;
            for (int i = 0; i < mPositions.size(); i++) {
                if (mPositions.get(i).equals(selectedPosition)) {
                    selectedIndexPosition = i;
                }
                // Labels are filled in the same order as mPositions, so adapter row indexes line
                // up with list indexes.
                labels[i] = mPositions.get(i).getName();
            }
            ArrayAdapter<String> adapter = new ArrayAdapter<>(
                    activity,
                    R.layout.position_item_single_choice,
                    labels
            );

            mPositionList.setAdapter(adapter);
            mPositionList.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);

            if (selectedIndexPosition != -1) {
                // The preselected row is checked and also taken as the current pick, so OK
                // accepts it without a tap.
                mPositionList.setItemChecked(selectedIndexPosition, true);
                mSelectedPosition = mPositions.get(selectedIndexPosition);
            }
            mPositionList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(
                        AdapterView<?> parent, View view, int position, long id) {
                    // position is the adapter row index, which maps straight into mPositions
                    // because of the matching label order.
                    mSelectedPosition = mPositions.get(position);
                }
            });
        }
    }

    @OnClick(R.id.ok_action)
    void onOKClicked() {
        if (mSelectedPosition == null) {
            Snackbar.make(
                    getView(),
                    getString(R.string.select_position_first),
                    Snackbar.LENGTH_LONG).show();
        } else {
            ((AddingActivity) activity).handleAddPosition(mSelectedPosition, -1);
        }
    }

    /**
     * The list goes in as a parcelable array list so onViewCreated can read it with the matching
     * getter; selectedPosition may be null, meaning no row starts checked.
     */
    public static PositionAddFragment newInstance(
            ArrayList<Position> positions,
            Position selectedPosition) {

        Bundle arguments = new Bundle();
        PositionAddFragment addFragment = new PositionAddFragment();

        arguments.putParcelableArrayList(POSITIONS, positions);
        arguments.putParcelable(SELECTED_POSITION, selectedPosition);
        addFragment.setArguments(arguments);

        return addFragment;
    }

    @OnClick(R.id.cancel_action)
    void onCancelClick() {
        // The cancel result is sent only when the host is an AddingActivity; otherwise the click
        // does nothing.
        if (activity instanceof AddingActivity) {
            ((AddingActivity) activity).handleResult(3, 0);
        }
    }
}
