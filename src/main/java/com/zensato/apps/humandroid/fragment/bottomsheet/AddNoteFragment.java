/*
 * Collects a free-text note for an employee in a time-clock flow and either sends it through
 * TimeClockPresenter2 or hands it back to the hosting TimeClockEventActivity. The arguments chosen
 * in newInstance are read in onViewCreated, and onAddNote then trims the text and picks a path by
 * the send flag. When sending, the fragment passes itself as the MessageCallback, so onSuccess and
 * onFailure finish the flow. In slide mode with a listener set they advance the slider or report
 * the error to it; otherwise they set a result on the activity. The slide listener must be
 * supplied through setSlideListener, since no argument carries it.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zensato.app.core.model.Employee;
import com.zensato.apps.humandroid.ui.DateViewUtils;
import com.zensato.apps.humandroid.HumanityApplication;
import com.zensato.apps.humandroid.R;
import com.zensato.apps.humandroid.activity.timeclock.SlideOnNextInterface;
import com.zensato.apps.humandroid.activity.timeclock.TimeClockEventActivity;
import com.zensato.apps.humandroid.fragment.BaseFragment;
import com.zensato.apps.humandroid.presenter.TimeClockPresenter2;

import javax.inject.Inject;

public class AddNoteFragment extends BaseFragment implements TimeClockPresenter2.MessageCallback {
    /**
     * Bundle keys shared by both factories and onViewCreated; renaming one on only one side breaks
     * reading the arguments back.
     */
    public static final String EMPLOYEE = "employee";
    public static final String SLIDE_MODE = "slide_mode";
    public static final String NOTE_TEXT = "note_text";
    public static final String SEND_EVENT = "send_event";

    @Inject
    TimeClockPresenter2 mPresenter;

    @BindView(R.id.note_edit)
    EditText mNoteEdit;
    @BindView(R.id.add_note_button)
    Button mAddNoteButton;

    /**
     * Copied from the arguments in onViewCreated and read by onAddNote, so they hold null or false
     * until the view has been created.
     */
    private Employee mEmployee;
    private boolean mSendEvent;
    private boolean mIsInSlideMode;
    private Unbinder mUnbinder;
    /**
     * Consulted only together with mIsInSlideMode; if either is missing, results go to the
     * activity instead.
     */
    private SlideOnNextInterface mSlideListener;
    @Override
    protected void injectFragment() {
        HumanityApplication.get(activity).getAppComponent().inject(this);
    }

    /**
     * Stores slide mode as false, so callbacks from an instance built here never reach the slide
     * listener. The note argument prefills the edit box.
     */
    public static AddNoteFragment newInstance(Employee employee, boolean sendEvent, String note) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(EMPLOYEE, employee);
        bundle.putBoolean(SEND_EVENT, sendEvent);
        bundle.putString(NOTE_TEXT, note);
        bundle.putBoolean(SLIDE_MODE, false);
        AddNoteFragment fragment = new AddNoteFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Same as the other factory, but the caller chooses slide mode.
     */
    public static AddNoteFragment newInstance(Employee employee, boolean sendEvent, boolean isInSlider, String note) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(EMPLOYEE, employee);
        bundle.putBoolean(SEND_EVENT, sendEvent);
        bundle.putString(NOTE_TEXT, note);
        bundle.putBoolean(SLIDE_MODE, isInSlider);
        AddNoteFragment fragment = new AddNoteFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragmet_add_note, container, false);
        // The unbinder is kept so onDestroyView can clear the bound views and the click listener.
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        mEmployee = bundle.getParcelable(EMPLOYEE);
        mSendEvent = bundle.getBoolean(SEND_EVENT);
        mIsInSlideMode = bundle.getBoolean(SLIDE_MODE);
        // A missing or null note argument yields an empty box.
        String text = bundle.getString(NOTE_TEXT, "");
        mNoteEdit.setText(text);
    }

    @OnClick(R.id.add_note_button)
    void onAddNote() {
        // The button is disabled first so repeated taps cannot send the note twice. Every path
        // re-enables it: the empty and local paths do it here, and the sending path waits for
        // onSuccess or onFailure.
        mAddNoteButton.setEnabled(false);
        // Trimmed, so whitespace-only input counts as empty: "   " becomes "" and takes the
        // snackbar branch.
        String note = mNoteEdit.getText().toString().trim();
        if (TextUtils.isEmpty(note)) {
            mAddNoteButton.setEnabled(true);
            Snackbar.make(mNoteEdit, R.string.note_text_missing_error, Snackbar.LENGTH_LONG).show();
            return;
        }
        if (mSendEvent) {
            // Passing this routes the presenter's reply to onSuccess or onFailure below, which
            // re-enable the button.
            mPresenter.addNotes(mEmployee, note, this);
        } else {
            // Local path: no request is made, and the trimmed note goes back to the activity as an
            // ADD_NOTE result; under any other host activity the note goes nowhere.
            DateViewUtils.hideKeyboard(activity, mNoteEdit);
            if (activity instanceof TimeClockEventActivity) {
                ((TimeClockEventActivity) activity).setResultWithText(TimeClockEventActivity.OpenMode.ADD_NOTE, note,
                    Activity.RESULT_OK);
            }
            mAddNoteButton.setEnabled(true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls mNoteEdit and mAddNoteButton and detaches the click listener; the
        // binding class throws if unbind runs a second time.
        mUnbinder.unbind();
    }

    @Override
    public void onSuccess(String message) {
        // When failActivity reports true for the button, the reply is ignored and the button keeps
        // its disabled state.
        if(failActivity(mAddNoteButton)) {
            return;
        }

        mAddNoteButton.setEnabled(true);

        DateViewUtils.hideKeyboard(activity, mNoteEdit);

        // Slide mode needs both the flag from the arguments and a listener set by the host;
        // otherwise a TimeClockEventActivity host receives RESULT_OK.
        if (mSlideListener != null && mIsInSlideMode) {
            mSlideListener.slideToNext();
        } else if (activity instanceof TimeClockEventActivity) {
            ((TimeClockEventActivity) activity)
                    .setResultWithMode(TimeClockEventActivity.OpenMode.ADD_NOTE, Activity.RESULT_OK);
        }
    }

    @Override
    public void onFailure(String errorMessage) {
        if(failActivity(mAddNoteButton)) {
            return;
        }

        mAddNoteButton.setEnabled(true);

        // Mirrors onSuccess: the slider gets the error message, while the activity path learns of
        // the failure only through RESULT_CANCELED.
        if (mSlideListener != null && mIsInSlideMode) {
            mSlideListener.onError(errorMessage);
        } else if (activity instanceof TimeClockEventActivity) {
            ((TimeClockEventActivity) activity)
                    .setResultWithMode(TimeClockEventActivity.OpenMode.ADD_NOTE, Activity.RESULT_CANCELED);
        }
    }

    public void setSlideListener(SlideOnNextInterface slideListener) {
        mSlideListener = slideListener;
    }
}
