/*
 * Builds an alert dialog whose custom layout holds a text field and a confirm button, and hands
 * the field's text to a listener when confirm is tapped. onCreateDialog wires the pieces together.
 * The confirm button's click handler reads the same EditText that the show listener uses to
 * request the soft keyboard, and the window behind the dialog is dimmed heavily. The listener can
 * be set at any time before the tap, because onConfirm looks it up only when the tap happens. With
 * no listener set, a tap does nothing.
 */
package com.zensato.apps.humandroid.fragment.training;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.zensato.apps.humandroid.R;
import com.zensato.apps.humandroid.ui.DateViewUtils;
import com.newrelic.agent.android.api.v2.TraceFieldInterface;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.tracing.Trace;

/**
 * Generic dialog fragment with a textfield.
 */


@Instrumented
public class InputDialogFragment extends DialogFragment implements TraceFieldInterface {

    /**
     * The fully qualified class name.
     */
    public static final String TAG = InputDialogFragment.class.getName();

    /**
     * Kept only in this instance, not in arguments or saved state, so a fragment recreated through
     * the default constructor starts with no listener.
     */
    @Nullable
    private DateViewUtils.TextCallback listener;

    /**
     * Default constructor.
     */
    public InputDialogFragment() {
    }

    public static @NonNull InputDialogFragment newInstance() {
        return new InputDialogFragment();
    }

    // Trace hook required by the New Relic instrumentation interface.
    @Override
    public void _nr_setTrace(Trace trace) {
    }

    /**
     * Reads the field's text at the moment of the tap rather than caching it, so the listener gets
     * whatever is typed then; nothing is sent when no listener is set.
     */
    private void onConfirm(@NonNull EditText et, @NonNull View v) {
        if (listener != null) {
            listener.onText(et.getText().toString());
        }
    }

    /**
     * Runs from the show listener so the field already belongs to a visible window when the
     * keyboard is requested. SHOW_IMPLICIT makes this a non-forced request that the input method
     * may decline.
     */
    private void showKeyboard(@NonNull EditText et, @NonNull DialogInterface dialog) {
        InputMethodManager imm = (InputMethodManager)
                getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(et, InputMethodManager.SHOW_IMPLICIT);
    }

    public void setListener(@Nullable DateViewUtils.TextCallback listener) {
        this.listener = listener;
    }

    // region Lifecycle

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Wrapping the activity in the custom style makes the builder and its dialog take that
        // theme instead of the activity's own.
        AlertDialog.Builder builder = new AlertDialog.Builder(
                new ContextThemeWrapper(getActivity(), R.style.AlertDialogCustom));

        // Inflated with a null parent because the dialog supplies the container through setView;
        // any layout params on the XML root are therefore not applied.
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_input, null);
        EditText et = view.findViewById(R.id.input_text);

        builder.setView(view);

        Button confirm = view.findViewById(R.id.btn_confirm);
        // The lambda captures this same EditText, so confirm always reads the field shown in this
        // dialog.
        confirm.setOnClickListener(v -> onConfirm(et, v));

        builder.setView(view);

        Dialog dlg = builder.create();
        // The keyboard is requested on show rather than here, because before showing there is no
        // window for the field to take focus in.
        dlg.setOnShowListener(dialog -> showKeyboard(et, dialog));

        Window window = dlg.getWindow();

        // getWindow can return null, so the dim settings are applied only when a window exists.
        if (window != null) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            // Dim amount runs from 0 (no dimming) to 1 (fully dark); 0.9 leaves the content behind
            // barely visible.
            window.setDimAmount(0.9f);
        }
        return dlg;
    }

    @Override public void onStart() {
        super.onStart();
    }

    @Override public void onStop() {
        super.onStop();
    }

    // endregion
}
