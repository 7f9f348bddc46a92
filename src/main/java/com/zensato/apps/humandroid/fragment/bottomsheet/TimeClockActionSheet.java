/*
 * Bottom sheet offering four time clock actions: add a note, add a position, add a tip, or close.
 * Each add button starts TimeClockEventActivity in its matching mode for the stored employee, then
 * dismisses the sheet. Only the close button calls the registered listener, passing 42, before
 * dismissing. The tip button is hidden when the business preferences have tips disabled.
 */
package com.zensato.apps.humandroid.fragment.bottomsheet;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.zensato.app.core.model.Employee;
import com.zensato.app.core.util.AppPrefs;
import com.zensato.apps.humandroid.activity.timeclock.TimeClockEventActivity;
import com.zensato.apps.humandroid.databinding.TimeClockActionSheetBinding;

public class TimeClockActionSheet extends BottomSheetDialogFragment {
    public static final String TAG = "com.zensato.apps.humandroid.fragment.bottomsheet.q";

    /**
     * Host callback; only notifyAndDismiss calls it, and only the close button triggers that.
     */
    public interface OnSheetActionListener {
        void onActionSelected(int requestCode);
    }

    public OnSheetActionListener listener;
    public TimeClockActionSheetBinding binding;
    /**
     * Read from AppPrefs once, when the sheet object is constructed, and passed unchanged to every
     * event screen the sheet opens.
     */
    public final Employee employee = AppPrefs.getCurrentEmployee();

    public void setListener(OnSheetActionListener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState
    ) {
        binding = TimeClockActionSheetBinding.inflate(getLayoutInflater(), null, false);
        if (!AppPrefs.getBusinessPrefs().getTipsEnabled()) {
            // A GONE button takes no clicks, so the tip path cannot be reached while tips are off,
            // even though onViewCreated still sets its listener.
            binding.addTipButton.setVisibility(View.GONE);
        }
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the view references once the view is destroyed; binding is only valid between
        // onCreateView and onDestroyView.
        binding = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.addNoteButton.setOnClickListener(this::onAddNoteClicked);
        binding.addPositionButton.setOnClickListener(this::onAddPositionClicked);
        binding.addTipButton.setOnClickListener(this::onAddTipClicked);
        binding.closeButton.setOnClickListener(this::onCloseClicked);
    }

    public final void onAddNoteClicked(View v) {
        openTimeClockEvent(TimeClockEventActivity.OpenMode.ADD_NOTE);
    }

    public final void onAddPositionClicked(View v) {
        openTimeClockEvent(TimeClockEventActivity.OpenMode.ADD_POSITION);
    }

    public final void onAddTipClicked(View v) {
        openTimeClockEvent(TimeClockEventActivity.OpenMode.ADD_TIP);
    }

    public final void onCloseClicked(View v) {
        notifyAndDismiss();
    }

    public final void notifyAndDismiss() {
        // Reads the field once, so the null check and the call use the same listener.
        OnSheetActionListener current = listener;

        if (current != null) {
            current.onActionSelected(42);
        }

        // Dismisses even after the host has saved its state, where a plain dismiss would throw.
        dismissAllowingStateLoss();
    }

    public final void openTimeClockEvent(final TimeClockEventActivity.OpenMode openMode) {
        Intent intent = TimeClockEventActivity.createIntent(getContext(),
                openMode, employee,
                true);
        startActivity(intent);
        // The listener is not told on this path; only the close button notifies it.
        dismissAllowingStateLoss();
    }
}
