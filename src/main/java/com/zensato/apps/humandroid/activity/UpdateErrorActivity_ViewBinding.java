/*
 * Connects an UpdateErrorActivity to its layout. It finds the button layout and a "go to Play"
 * view, and routes debounced clicks on that view to openGooglePlay. unbind clears the references
 * and may be called only once.
 */
package com.zensato.apps.humandroid.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zensato.apps.humandroid.R;

public class UpdateErrorActivity_ViewBinding implements Unbinder {
    private UpdateErrorActivity target;

    /**
     * Kept so unbind can remove the click listener it set.
     */
    private View goToPlayView;

    @UiThread
    public UpdateErrorActivity_ViewBinding(UpdateErrorActivity target) {
        // Uses the window's decor view as the root to search, so the layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UpdateErrorActivity_ViewBinding(final UpdateErrorActivity target, View source) {
        this.target = target;

        View view;
        target.mButtonLayout = Utils.findRequiredViewAsType(source, R.id.button_layout, "field 'mButtonLayout'", ViewGroup.class);
        view = Utils.findRequiredView(source, R.id.go_to_play, "method 'openGooglePlay'");
        goToPlayView = view;
        // DebouncingOnClickListener drops rapid repeat taps, so openGooglePlay runs once per burst
        // of taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.openGooglePlay();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UpdateErrorActivity target = this.target;
        // A second unbind call fails here because target was set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mButtonLayout = null;

        // Removing the listener drops the anonymous class's hold on the activity.
        goToPlayView.setOnClickListener(null);
        goToPlayView = null;
    }
}
