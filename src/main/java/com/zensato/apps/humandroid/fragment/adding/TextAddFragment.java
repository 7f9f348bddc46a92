/*
 * Lets the user edit a single text value and returns it to AddingActivity. newInstance stores the
 * initial text, a type code and a mandatory flag in the arguments. onViewCreated fills the edit
 * box, puts the cursor at the end and caches the type and flag. The add button trims the input,
 * rejects empty text only when mandatory, hides the keyboard and passes type and text to
 * finishWithText.
 */
package com.zensato.apps.humandroid.fragment.adding;

import android.os.Bundle;
import androidx.annotation.Nullable;
import com.google.android.material.snackbar.Snackbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zensato.apps.humandroid.ui.DateViewUtils;
import com.zensato.apps.humandroid.HumanityApplication;
import com.zensato.apps.humandroid.R;
import com.zensato.apps.humandroid.activity.AddingActivity;
import com.zensato.apps.humandroid.fragment.BaseFragment;

public class TextAddFragment extends BaseFragment {

    private static final String TEXT_MANDATORY = "mandatory_text";

    private static final String TEXT_TYPE = "text_type";

    @BindView(R.id.text_edit)
    EditText mTextEdit;

    /**
     * Type code read from the arguments and forwarded to finishWithText as is; this fragment never
     * interprets it.
     */
    private int mTextType;

    /**
     * When true, blank or whitespace-only input is refused with a snackbar instead of being
     * returned.
     */
    private boolean mMandatory;

    @Override
    protected void injectFragment() {
        HumanityApplication.get(activity).getAppComponent().inject(this);
    }

    private Unbinder mUnbinder;

    public static final String TEXT = "text";

    public static TextAddFragment newInstance(
            String text,
            int textType,
            boolean mandatory) {

        Bundle arguments = new Bundle();

        arguments.putString(TEXT, text);
        arguments.putInt(TEXT_TYPE, textType);
        arguments.putBoolean(TEXT_MANDATORY, mandatory);

        TextAddFragment fragment = new TextAddFragment();
        fragment.setArguments(arguments);

        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(
            LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {

        View v = inflater.inflate(
                R.layout.fragment_text_add,
                container,
                false
        );

        mUnbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle arguments = getArguments();
        // A null text, for instance when newInstance was given null, becomes empty so the edit box
        // and cursor placement work on "".
        String text = arguments.getString(TEXT, null);
        if (text == null) {
            text = "";
        }
        mTextEdit.setText(text);
        // Places the cursor after the last character, e.g. "abc" puts the selection at 3.
        mTextEdit.setSelection(mTextEdit.getText().length());

        // The type falls back to -1 when it is absent and is passed to finishWithText unchanged.
        mTextType = arguments.getInt(TEXT_TYPE, -1);
        mMandatory = arguments.getBoolean(TEXT_MANDATORY, false);
    }

    @OnClick(R.id.text_add_button)
    void onAddText() {
        String text = mTextEdit.getText().toString().trim();

        // Accepts when the text is optional or something remains after trimming: with mandatory
        // true, "  " trims to "" and shows the error; with mandatory false, "  " is sent as "".
        if (!mMandatory || !TextUtils.isEmpty(text)) {
            DateViewUtils.hideKeyboard(activity, mTextEdit);
            // The text is delivered only when hosted by AddingActivity; otherwise the keyboard is
            // hidden and nothing else happens.
            if (activity instanceof AddingActivity) {
                ((AddingActivity) activity).finishWithText(mTextType, text, -1);
            }

        } else {
            Snackbar.make(mTextEdit, R.string.text_missing_error, Snackbar.LENGTH_LONG).show();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mUnbinder.unbind();
    }
}
