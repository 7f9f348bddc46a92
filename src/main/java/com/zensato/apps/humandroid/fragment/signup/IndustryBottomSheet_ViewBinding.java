/*
 * Wires an IndustryBottomSheet to its layout. The constructor finds the industry RecyclerView and
 * the close button under the given root view, stores the list in the sheet and sends debounced
 * close clicks to onCloseClicked. unbind undoes this once, clearing the field and the listener.
 */
package com.zensato.apps.humandroid.fragment.signup;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zensato.apps.humandroid.R;

public final class IndustryBottomSheet_ViewBinding implements Unbinder {
    private IndustryBottomSheet target;

    /**
     * Kept only so unbind can detach the listener from the close button.
     */
    private View view2131296523;

    @UiThread
    public IndustryBottomSheet_ViewBinding(final IndustryBottomSheet target, View source) {
        this.target = target;

        View view;
        target.mIndustries = Utils.findRequiredViewAsType(source, R.id.industry_list, "field 'mIndustries'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.close_button, "method 'onCloseClicked'");
        view2131296523 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCloseClicked();
            }
        });
    }

    @Override
    public void unbind() {
        IndustryBottomSheet target = this.target;
        // A second unbind fails here because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIndustries = null;

        view2131296523.setOnClickListener(null);
        view2131296523 = null;
    }
}
