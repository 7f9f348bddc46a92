/*
 * Collects a free-text note for a time clock event. onViewCreated fills the field from the
 * note_text argument and wires the submit button. submitNote either sends the trimmed note through
 * TimeClockPresenter2.addNotes, whose onSuccess or onFailure then routes the outcome, or returns
 * the text directly to a TimeClockEventActivity host. In slide mode with a listener set, outcomes
 * go to the TimeClockStepListener instead of the activity.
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
import com.zensato.apps.humandroid.activity.timeclock.TimeClockStepListener;
import com.zensato.apps.humandroid.databinding.NoteBinding;
import com.zensato.apps.humandroid.fragment.BaseFragment;
import com.zensato.apps.humandroid.presenter.TimeClockPresenter2;
import com.zensato.apps.humandroid.ui.DateViewUtils;

public class NoteFragment extends BaseFragment implements TimeClockPresenter2.MessageCallback {
    /**
     * When true, the note is sent through the presenter. When false, it is only handed back to the
     * host activity.
     */
    public boolean sendEvent;

    public NoteBinding binding;
    public Employee employee;
    public TimeClockPresenter2 presenter;
    public TimeClockStepListener listener;
    /**
     * Only newInstanceWithSlide can set this to true; newInstance always stores false.
     */
    public boolean slideMode;

    @Override
    public void injectDependencies() {
        HumanityApplication application = HumanityApplication.getInstance(requireActivity());
        application.getAppComponent().injectNote(this);
    }

    @Nullable
    @Override
    public ViewBinding getViewBinding() {
        return binding;
    }

    @Nullable
    @Override
    public View getContentRoot() {
        return binding.submitButton;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = NoteBinding.inflate(inflater, container, false);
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
        slideMode = args.getBoolean("slide_mode", false);
        // A missing or null note_text falls back to an empty field, because Bundle.getString with
        // a default returns that default in both cases.
        String noteText = args.getString("note_text", "");

        binding.inputField.setText(noteText);
        // Places the cursor after the prefilled text, so typing appends to it.
        binding.inputField.setSelection(binding.inputField.getText().length());
        binding.submitButton.setOnClickListener(this::onSubmitClick);
    }

    @Override
    public void onSuccess(String handledResponse) {
        if (isFragmentGone()) {
            return;
        }

        // Re-enables the button that submitNote disabled for the request.
        binding.submitButton.setEnabled(true);

        DateViewUtils.hideKeyboard(getActivity(), binding.inputField);
        if (listener != null && slideMode) {
            listener.onNextPressed();
        } else if (getActivity() instanceof TimeClockEventActivity) {
            ((TimeClockEventActivity) getActivity()).setResultWithMode(TimeClockEventActivity.OpenMode.ADD_NOTE, Activity.RESULT_OK);
        }
    }

    @Override
    public void onFailure(String failureMessage) {
        if (isFragmentGone()) {
            return;
        }

        binding.submitButton.setEnabled(true);
        // In slide mode the failure message goes to the step listener. Otherwise a
        // TimeClockEventActivity host gets ADD_NOTE with RESULT_CANCELED.
        if (listener != null && slideMode) {
            listener.onError(failureMessage);
        } else if (getActivity() instanceof TimeClockEventActivity) {
            ((TimeClockEventActivity) getActivity()).setResultWithMode(TimeClockEventActivity.OpenMode.ADD_NOTE, Activity.RESULT_CANCELED);
        }
    }

    public void setListener(TimeClockStepListener listener) {
        this.listener = listener;
    }

    private void onSubmitClick(View view) {
        submitNote();
    }

    private void submitNote() {
        // Disabled first so repeated taps cannot send the note twice. Each path re-enables it,
        // either right away or in a presenter callback.
        binding.submitButton.setEnabled(false);
        // Trimmed so a note of only spaces counts as empty. For example, "   " becomes "" and is
        // rejected with the snackbar.
        String note = binding.inputField.getText().toString().trim();

        if (TextUtils.isEmpty(note)) {
            binding.submitButton.setEnabled(true);
            Snackbar.make(binding.inputField, ResourceIds2.empty_note_error, Snackbar.LENGTH_LONG).show();
        } else {
            if (sendEvent) {
                // The result arrives in onSuccess or onFailure, and both re-enable the button.
                presenter.addNotes(employee, note, this);
            } else {
                DateViewUtils.hideKeyboard(getActivity(), binding.inputField);
                // Only a TimeClockEventActivity host receives the text. Any other host just gets
                // the button back.
                if (getActivity() instanceof TimeClockEventActivity) {
                    ((TimeClockEventActivity) getActivity()).setResultWithText(TimeClockEventActivity.OpenMode.ADD_NOTE, note, Activity.RESULT_OK);
                }
                binding.submitButton.setEnabled(true);
            }
        }
    }

    /**
     * Slide mode is fixed to false here. Use newInstanceWithSlide to enable it.
     */
    public static NoteFragment newInstance(Employee employee, boolean sendEvent, String noteText) {
        Bundle args = new Bundle();
        args.putParcelable("employee", employee);
        args.putBoolean("send_event", sendEvent);
        args.putString("note_text", noteText);
        args.putBoolean("slide_mode", false);

        NoteFragment fragment = new NoteFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static NoteFragment newInstanceWithSlide(Employee employee, boolean sendEvent, boolean slideMode, String noteText) {
        Bundle args = new Bundle();
        args.putParcelable("employee", employee);
        args.putBoolean("send_event", sendEvent);
        args.putString("note_text", noteText);
        args.putBoolean("slide_mode", slideMode);

        NoteFragment fragment = new NoteFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
