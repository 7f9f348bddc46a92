/*
 * Collects a tip amount for a time clock event and shows it beside the currency suffix from
 * DateViewUtils. submitTip rejects an empty entry. Otherwise it either sends the trimmed text
 * through TimeClockPresenter2.updateEmployeeNotes, whose onSuccess or onFailure handles the reply,
 * or returns the text directly to a TimeClockEventActivity host under ADD_TIP. There is no slide
 * mode, so results go only to the host activity.
 */
package com.zensato.apps.humandroid.fragment.bottomsheet;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.snackbar.Snackbar;
import com.zensato.app.core.model.Employee;
import com.zensato.apps.humandroid.HumanityApplication;
import com.zensato.apps.humandroid.ResourceIds2;
import com.zensato.apps.humandroid.activity.timeclock.TimeClockEventActivity;
import com.zensato.apps.humandroid.databinding.TipBinding;
import com.zensato.apps.humandroid.fragment.BaseFragment;
import com.zensato.apps.humandroid.presenter.TimeClockPresenter2;
import com.zensato.apps.humandroid.ui.DateViewUtils;

public class TipFragment extends BaseFragment implements TimeClockPresenter2.MessageCallback {
    /**
     * When true, the tip is sent through the presenter. When false, it is only handed back to the
     * host activity.
     */
    public boolean sendEvent;

    public TipBinding binding;
    public Employee employee;

    public TimeClockPresenter2 presenter;

    @Override
    public void injectDependencies() {
        HumanityApplication application = HumanityApplication.getInstance(requireActivity());
        application.getAppComponent().injectTip(this);
    }

    @Nullable
    @Override
    public ViewBinding getViewBinding() {
        return binding;
    }

    @Nullable
    @Override
    public View getContentRoot() {
        return binding.inputField;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = TipBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle args = getArguments();
        employee = args.getParcelable("employee");
        sendEvent = args.getBoolean("send_event");
        // A missing or null tips_text falls back to an empty field.
        String tipsText = args.getString("tips_text", "");

        binding.inputField.setText(tipsText);
        // Places the cursor after the prefilled amount, so editing continues from the end.
        binding.inputField.setSelection(binding.inputField.getText().length());
        binding.currencyLabel.setText(DateViewUtils.getCurrencySuffix(getActivity()));
        binding.submitButton.setOnClickListener(this::onSubmitClick);
    }

    @Override
    public void onSuccess(String handledResponse) {
        if (isFragmentGone()) {
            return;
        }

        binding.submitButton.setEnabled(true);
        // Success reports ADD_TIP with RESULT_OK only to a TimeClockEventActivity host.
        if (getActivity() instanceof TimeClockEventActivity) {
            ((TimeClockEventActivity) getActivity()).setResultWithMode(TimeClockEventActivity.OpenMode.ADD_TIP, Activity.RESULT_OK);
        }
    }

    @Override
    public void onFailure(String failureMessage) {
        if (isFragmentGone()) {
            return;
        }

        // Failure shows a dialog titled with tip_error_title and containing the presenter's
        // message, then re-enables the button so the user can try again.
        DateViewUtils.createMessageDialog(getActivity(),
                getString(ResourceIds2.tip_error_title),
                failureMessage).show();
        binding.submitButton.setEnabled(true);
    }

    private void onSubmitClick(View view) {
        submitTip();
    }

    public final void submitTip() {
        // Disabled first so repeated taps cannot submit the tip twice.
        binding.submitButton.setEnabled(false);
        // The trimmed text is passed on as a string with no numeric parsing here, so for example "
        // 12.50 " is sent as "12.50".
        String tipValue = binding.inputField.getText().toString().trim();

        // Whitespace-only input trims to empty and is rejected.
        if (TextUtils.isEmpty(tipValue)) {
            Snackbar.make(binding.inputField, ResourceIds2.empty_tip_error, Snackbar.LENGTH_LONG).show();
            binding.submitButton.setEnabled(true);
        } else {
            if (sendEvent) {
                // This fragment receives the reply, and both callbacks re-enable the button.
                presenter.updateEmployeeNotes(employee, tipValue, this);
            } else {
                DateViewUtils.hideKeyboard(getActivity(), binding.inputField);
                if (getActivity() instanceof TimeClockEventActivity) {
                    ((TimeClockEventActivity) getActivity()).setResultWithText(TimeClockEventActivity.OpenMode.ADD_TIP, tipValue, Activity.RESULT_OK);
                    binding.submitButton.setEnabled(true);
                }
            }
        }
    }

    /**
     * Stores no slide_mode, because this fragment does not read one.
     */
    public static TipFragment newInstance(Employee employee, boolean sendEvent, String tipsText) {
        Bundle args = new Bundle();
        args.putParcelable("employee", employee);
        args.putBoolean("send_event", sendEvent);
        args.putString("tips_text", tipsText);

        TipFragment fragment = new TipFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
