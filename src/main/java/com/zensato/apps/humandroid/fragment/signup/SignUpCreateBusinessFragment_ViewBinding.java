/*
 * Binds a SignUpCreateBusinessFragment to its layout. The constructor looks up six required views
 * under the source root and stores them in the fragment's fields. It then attaches debounced
 * listeners, so the industry holder calls onIndustryClicked and the finish button calls
 * onContinueClicked. unbind is meant to run once after this: it nulls the six fields, detaches
 * both listeners and drops the fragment.
 */
package com.zensato.apps.humandroid.fragment.signup;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zensato.apps.humandroid.R;

public final class SignUpCreateBusinessFragment_ViewBinding implements Unbinder {
    private SignUpCreateBusinessFragment target;

    /**
     * Holds the industry holder so unbind can remove its listener. The next field does the same
     * for the finish button.
     */
    private View view2131296965;
    private View view2131296878;

    @UiThread
    public SignUpCreateBusinessFragment_ViewBinding(final SignUpCreateBusinessFragment target, View source) {
        this.target = target;

        View view;
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mButtonLayout = Utils.findRequiredViewAsType(source, R.id.button_layout, "field 'mButtonLayout'", ViewGroup.class);
        target.mIndustry = Utils.findRequiredViewAsType(source, R.id.industry, "field 'mIndustry'", TextView.class);
        // If the id is absent or the view has another type, the lookup throws, and the quoted text
        // names the field in the message.
        target.mNumber = Utils.findRequiredViewAsType(source, R.id.number, "field 'mNumber'", EditText.class);
        target.mPhone = Utils.findRequiredViewAsType(source, R.id.phone_number, "field 'mPhone'", EditText.class);
        target.mError = Utils.findRequiredViewAsType(source, R.id.error_holder, "field 'mError'", TextView.class);
        view = Utils.findRequiredView(source, R.id.industry_holder, "method 'onIndustryClicked'");
        view2131296965 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onIndustryClicked();
            }
        });
        // The local view is reused here. The industry holder is already saved in view2131296965,
        // so overwriting view loses nothing.
        view = Utils.findRequiredView(source, R.id.finish_button, "method 'onContinueClicked'");
        view2131296878 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onContinueClicked();
            }
        });
    }

    @Override
    public void unbind() {
        SignUpCreateBusinessFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the views are touched, so a repeated unbind throws above
        // instead of calling setOnClickListener on fields that are already null.
        this.target = null;

        target.mToolbar = null;
        target.mButtonLayout = null;
        target.mIndustry = null;
        target.mNumber = null;
        target.mPhone = null;
        target.mError = null;

        view2131296965.setOnClickListener(null);
        view2131296965 = null;
        view2131296878.setOnClickListener(null);
        view2131296878 = null;
    }
}
