/*
 * Collects a tip amount as text for an employee and either sends it through TimeClockPresenter2 or
 * returns it to the hosting TimeClockEventActivity. The arguments from newInstance are read in
 * onViewCreated, which also fills the currency suffix label. onAddTip trims the input and picks a
 * path by the send flag. When sending, the fragment is its own MessageCallback, and onSuccess and
 * onFailure re-enable the button and set RESULT_OK or RESULT_CANCELED on the activity.
 */
package com.zensato.apps.humandroid.fragment.bottomsheet;

import android.app.Activity;
import android.os.Bundle;
import androidx.annotation.Nullable;
import com.google.android.material.snackbar.Snackbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zensato.app.core.model.Employee;
import com.zensato.apps.humandroid.ui.DateViewUtils;
import com.zensato.apps.humandroid.HumanityApplication;
import com.zensato.apps.humandroid.R;
import com.zensato.apps.humandroid.activity.timeclock.TimeClockEventActivity;
import com.zensato.apps.humandroid.fragment.BaseFragment;
import com.zensato.apps.humandroid.presenter.TimeClockPresenter2;

import javax.inject.Inject;

public class AddTipsFragment extends BaseFragment implements TimeClockPresenter2.MessageCallback {
    public static final String EMPLOYEE = "employee";
    public static final String TIPS_TEXT = "tips_text";
    public static final String SEND_EVENT = "send_event";

    @Inject
    TimeClockPresenter2 mPresenter;

    @BindView(R.id.tips_edit)
    EditText mTipsEdit;
    @BindView(R.id.currency_text)
    TextView mCurrencyView;

    @BindView(R.id.add_tip_button)
    Button mAddTipButton;
    /**
     * Copied from the arguments in onViewCreated and read by onAddTip.
     */
    private Employee mEmployee;
    private boolean mSendEvent;
    private Unbinder mUnbinder;

    @Override
    protected void injectFragment() {
        HumanityApplication.get(activity).getAppComponent().inject(this);
    }

    /**
     * The tip string only prefills the edit box; it is stored as text and never parsed.
     */
    public static AddTipsFragment newInstance(Employee employee, boolean sendEvent, String tip) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(EMPLOYEE, employee);
        bundle.putBoolean(SEND_EVENT, sendEvent);
        bundle.putString(TIPS_TEXT, tip);
        AddTipsFragment fragment = new AddTipsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_add_tips, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        mEmployee = bundle.getParcelable(EMPLOYEE);
        mSendEvent = bundle.getBoolean(SEND_EVENT);
        // A missing or null tip argument leaves the box empty.
        String text = bundle.getString(TIPS_TEXT, "");
        mTipsEdit.setText(text);
        mCurrencyView.setText(DateViewUtils.getCurrencySuffix(getActivity()));
    }

    @OnClick(R.id.add_tip_button)
    void onAddTip() {
        // Disabled first so repeated taps cannot send twice; the empty path re-enables it here,
        // and the sending path waits for a callback.
        mAddTipButton.setEnabled(false);
        // Trimmed, so "   " counts as empty and shows the snackbar.
        String tip = mTipsEdit.getText().toString().trim();
        if (TextUtils.isEmpty(tip)) {
            Snackbar.make(mTipsEdit, R.string.tip_text_missing_error, Snackbar.LENGTH_LONG).show();
            mAddTipButton.setEnabled(true);
            return;
        }
        if (mSendEvent) {
            // The trimmed tip text goes to updateEmployeeNotes, with this as the callback.
            mPresenter.updateEmployeeNotes(mEmployee, tip, this);
        } else {
            // Local path: no request is made, and the tip goes back to the activity as an ADD_TIP
            // result.
            DateViewUtils.hideKeyboard(activity, mTipsEdit);
            if (activity instanceof TimeClockEventActivity) {
                ((TimeClockEventActivity) activity).setResultWithText(TimeClockEventActivity.OpenMode.ADD_TIP, tip,
                        Activity.RESULT_OK);
                mAddTipButton.setEnabled(true);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the three bound views and detaches the button's click listener.
        mUnbinder.unbind();
    }

    @Override
    public void onSuccess(String message) {
        // When failActivity reports true for the currency view, the reply is ignored and the
        // button stays disabled.
        if(failActivity(mCurrencyView)) {
            return;
        }

        mAddTipButton.setEnabled(true);

        // Only a TimeClockEventActivity host receives the result.
        if (activity instanceof TimeClockEventActivity) {
            ((TimeClockEventActivity) activity)
                    .setResultWithMode(TimeClockEventActivity.OpenMode.ADD_NOTE, Activity.RESULT_OK);
        }
    }

    @Override
    public void onFailure(String errorMessage) {
        if(failActivity(mCurrencyView)) {
            return;
        }

        mAddTipButton.setEnabled(true);

        // The failure reaches the activity only as RESULT_CANCELED, and errorMessage is not shown.
        if (activity instanceof TimeClockEventActivity) {
            ((TimeClockEventActivity) activity)
                    .setResultWithMode(TimeClockEventActivity.OpenMode.ADD_NOTE, Activity.RESULT_CANCELED);
        }
    }
}
