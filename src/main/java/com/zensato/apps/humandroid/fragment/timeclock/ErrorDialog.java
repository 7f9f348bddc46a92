/*
 * Pops up an alert with a caller-supplied message and one OK button. newInstance stores the
 * message in the arguments, and onCreateDialog reads it back from there, so the text survives when
 * the dialog is recreated.
 */
package com.zensato.apps.humandroid.fragment.timeclock;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.zensato.apps.humandroid.R;

/**
 * Shows why a clock action was refused (a location restriction or a failed check) with a button
 * that closes it.
 */
public class ErrorDialog extends DialogFragment {

    public static final String TAG = "ErrorDialog";

    private static final String KEY_MESSAGE = "key_message";

    public static ErrorDialog newInstance(String message) {
        ErrorDialog dialog = new ErrorDialog();
        Bundle args = new Bundle();
        args.putString(KEY_MESSAGE, message);
        dialog.setArguments(args);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // A null listener is enough for OK because an AlertDialog button closes the dialog after
        // its click. If the message key is missing, getString returns null and the dialog shows no
        // text.
        return new AlertDialog.Builder(requireContext())
                .setMessage(requireArguments().getString(KEY_MESSAGE))
                .setPositiveButton(R.string.btn_alert_ok, null)
                .create();
    }
}
