/*
 * Shows a single text input with a submit button and hands the trimmed text back to a hosting
 * AddingActivity. newInstance packs the initial text, an input-type code and a mandatory flag into
 * the arguments. onViewCreated unpacks them, prefills the field and wires the button to
 * submitText. submitText blocks empty input when the text is mandatory; otherwise it hides the
 * keyboard and passes the input-type code and the text on.
 */
package com.zensato.apps.humandroid.fragment.adding;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.snackbar.Snackbar;
import com.zensato.apps.humandroid.HumanityApplication;
import com.zensato.apps.humandroid.ResourceIds2;
import com.zensato.apps.humandroid.activity.AddingActivity;
import com.zensato.apps.humandroid.databinding.EditTextButtonBinding;
import com.zensato.apps.humandroid.fragment.BaseFragment;
import com.zensato.apps.humandroid.ui.DateViewUtils;

public class AddingTextFragment extends BaseFragment {
    public EditTextButtonBinding binding;
    /**
     * Copied from the arguments in onViewCreated and passed back unchanged to finishWithText; it
     * is -1 when the argument is absent.
     */
    public int inputType;
    public boolean mandatory;

    public static AddingTextFragment newInstance(String text, int inputType, boolean mandatory) {
        Bundle args = new Bundle();
        args.putString("text", text);
        args.putInt("text_type", inputType);
        args.putBoolean("mandatory_text", mandatory);

        AddingTextFragment fragment = new AddingTextFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    @Nullable
    public ViewBinding getViewBinding() {
        return binding;
    }

    @Override
    @Nullable
    public View getContentRoot() {
        return binding.editText;
    }

    @Override
    public void injectDependencies() {
        HumanityApplication.getInstance(requireActivity())
                .getAppComponent()
                .inject(this);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = EditTextButtonBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the binding once the view is destroyed so the fragment keeps no reference to the
        // old views. getContentRoot and submitText therefore only work while the view exists.
        binding = null;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The arguments come from newInstance and are read without a null check.
        Bundle arguments = getArguments();
        String text = arguments.getString("text", null);
        binding.editText.setText(text == null ? "" : text);
        // Puts the cursor after the last character, for example at position 5 for a prefilled
        // "Hello".
        binding.editText.setSelection(binding.editText.getText().length());
        binding.editText.requestFocus();
        inputType = arguments.getInt("text_type", -1);
        mandatory = arguments.getBoolean("mandatory_text");
        binding.button.setOnClickListener(view1 -> onCancelClick(view1));
    }

    public final void submitText() {
        String text = binding.editText.getText().toString().trim();
        // Trimming first makes whitespace-only input count as empty. "   " becomes "" and is
        // rejected when mandatory, and the keyboard stays open.
        if (mandatory && TextUtils.isEmpty(text)) {
            Snackbar.make(binding.editText, ResourceIds2.af, Snackbar.LENGTH_LONG).show();
            return;
        }

        DateViewUtils.hideKeyboard(getActivity(), binding.editText);

        // When the host is not an AddingActivity, the keyboard is hidden but the text is passed
        // nowhere.
        if (getActivity() instanceof AddingActivity)
            ((AddingActivity) getActivity()).finishWithText(inputType, text, -1);
    }

    /**
     * The button click listener, submits the entered text
     */
    private void onCancelClick(View v) {
        submitText();
    }
}
