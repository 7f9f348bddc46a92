/*
 * Loads the current employee's positions through PositionPresenter once the view exists and shows
 * their names as a single-choice list. The tapped Position is remembered, and OK sends its id for
 * the current employee through updateEmployeeTimeClock. A success advances the slider or returns
 * RESULT_OK, while a failure ends the same way as the cancel button. The position list and the
 * selection are shared between the loader callback, the item listener and onOKClicked, so OK can
 * submit only after the list has loaded and a row has been tapped.
 */
package com.zensato.apps.humandroid.fragment.bottomsheet;

import android.app.Activity;
import android.os.Bundle;
import androidx.annotation.Nullable;
import com.google.android.material.snackbar.Snackbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zensato.app.core.model.Employee;
import com.zensato.app.core.model.Position;
import com.zensato.app.core.util.PrefHelper;
import com.zensato.apps.humandroid.HumanityApplication;
import com.zensato.apps.humandroid.R;
import com.zensato.apps.humandroid.activity.timeclock.SlideOnNextInterface;
import com.zensato.apps.humandroid.activity.timeclock.TimeClockEventActivity;
import com.zensato.apps.humandroid.fragment.BaseFragment;
import com.zensato.apps.humandroid.presenter.PositionPresenter;
import com.zensato.apps.humandroid.presenter.TimeClockPresenter2;

import java.util.List;

import javax.inject.Inject;

/**
 * Lets the current employee pick one of their positions and submits it through TimeClockPresenter2.
 * In slide mode the cancel button is hidden, and success advances the slider.
 */
public class AddPositionFragment extends BaseFragment {
    public static final String SLIDE_MODE = "slide_mode";
    @BindView(R.id.position_list)
    ListView mPositionList;
    @BindView(R.id.ok_action)
    Button mOkAction;
    @BindView(R.id.cancel_action)
    Button mCancelAction;
    @BindView(R.id.empty_positions_linear)
    View mEmptyPositions;

    @Inject
    PositionPresenter mPositionPresenter;
    @Inject
    TimeClockPresenter2 mTimeClockPresenter;

    /**
     * Set by the loader callback; the item listener indexes into it, so its order must match the
     * order used to build the adapter.
     */
    private List<? extends Position> mEmployeePosition;
    private Unbinder mUnbinder;
    /**
     * Stays null until the user taps a row, and onOKClicked checks for that before sending.
     */
    private  Position mSelectedPosition;
    private SlideOnNextInterface mSlideListener;

    private boolean mIsInSlideMode;

    /**
     * Slide mode is false, so the cancel button stays visible and success sets a result on the
     * activity.
     */
    public static AddPositionFragment newInstance() {
        Bundle bundle = new Bundle();
        bundle.putBoolean(SLIDE_MODE, false);
        AddPositionFragment fragment = new AddPositionFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public static AddPositionFragment newInstance(boolean isInSlider) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(SLIDE_MODE, isInSlider);
        AddPositionFragment fragment = new AddPositionFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void injectFragment() {
        HumanityApplication.get(activity).getAppComponent().inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_add_position, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls all four bound views and detaches both button listeners.
        mUnbinder.unbind();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The employee comes from stored preferences, not from the arguments, and is read again
        // when OK is pressed.
        Employee employee = PrefHelper.getCurrentEmployee();
        mPositionPresenter.getPositionsForEmployee(employee, new PositionPresenter.OnPositionLoaded() {
            @Override
            public void positionLoaded(List<? extends Position> positions) {
                // When failActivity reports true for the list, the loaded positions are dropped
                // without touching the views.
                if(failActivity(mPositionList)) {
                    return;
                }

                mEmployeePosition = positions;
                // A null or empty result shows the empty-positions view instead of the list.
                if (mEmployeePosition != null && mEmployeePosition.size() > 0) {
                    mPositionList.setVisibility(View.VISIBLE);
                    mEmptyPositions.setVisibility(View.GONE);
                    // Names are copied in list order, so adapter row i matches positions index i:
                    // positions [Cook, Host] give rows Cook at 0 and Host at 1, and tapping row 1
                    // selects Host.
                    String[] roles = new String[mEmployeePosition.size()];
                    for (int i=0; i<mEmployeePosition.size(); i++) {
                        roles[i] = mEmployeePosition.get(i).getName();
                    }

                    ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(activity,
                            R.layout.position_item_single_choice, roles);
                    mPositionList.setAdapter(arrayAdapter);
                    // Single choice keeps one checked row on screen, but the selection itself is
                    // tracked only through the click listener.
                    mPositionList.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
                    mPositionList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                            mSelectedPosition = mEmployeePosition.get(i);
                        }
                    });
                } else {
                    mPositionList.setVisibility(View.GONE);
                    mEmptyPositions.setVisibility(View.VISIBLE);
                }
            }
        });
        // Slide mode is read after the load request is issued; the loader callback does not depend
        // on it.
        Bundle bundle = getArguments();
        mIsInSlideMode = bundle.getBoolean(SLIDE_MODE);
        if (mIsInSlideMode) {
            mCancelAction.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.ok_action)
    void onOKClicked() {
        // Disabled first so repeated taps cannot submit twice; each branch below re-enables it
        // unless failActivity reports true.
        mOkAction.setEnabled(false);
        if (mSelectedPosition == null) {
            mOkAction.setEnabled(true);
            Snackbar.make(getView(), getString(R.string.select_position_first), Snackbar.LENGTH_LONG).show();
            return;
        }

        Employee employee = PrefHelper.getCurrentEmployee();

        // Only the selected position's id is sent, together with the current employee.
        mTimeClockPresenter.updateEmployeeTimeClock(employee, mSelectedPosition.getId(), new TimeClockPresenter2.MessageCallback() {
            @Override
            public void onSuccess(String message) {
                if(failActivity(mPositionList)) {
                    return;
                }

                mOkAction.setEnabled(true);

                if (mSlideListener != null && mIsInSlideMode) {
                    mSlideListener.slideToNext();
                } else if (activity instanceof TimeClockEventActivity) {
                    ((TimeClockEventActivity) activity)
                            .setResultWithMode(TimeClockEventActivity.OpenMode.ADD_POSITION, Activity.RESULT_OK);
                }
            }

            @Override
            public void onFailure(String message) {
                if(failActivity(mPositionList)) {
                    return;
                }

                mOkAction.setEnabled(true);

                // A failure reports RESULT_CANCELED to the activity, just like pressing cancel;
                // the message is not shown, and in slide mode the slider is not told.
                onCancelClick();
            }
        });

    }

    @OnClick(R.id.cancel_action)
    void onCancelClick() {
        // Any other host receives nothing, so cancel has no effect outside TimeClockEventActivity.
        if (activity instanceof TimeClockEventActivity) {
            ((TimeClockEventActivity)activity)
                    .setResultWithMode(TimeClockEventActivity.OpenMode.ADD_POSITION, Activity.RESULT_CANCELED);
        }
    }

    public void setSlideListener(SlideOnNextInterface slideListener) {
        mSlideListener = slideListener;
    }

}
