/*
 * Connects TimeClockPhotoFragment to its inflated layout. The constructor looks up five views by
 * id, assigns them to the fragment's fields and installs click listeners that call
 * onTakePhotoClicked and onContinueButtonClicked. unbind reverses all of this. The fragment gets
 * its Unbinder from ButterKnife.bind in onCreateView and calls unbind from onDestroyView, so the
 * sequence is one bind followed by one unbind per view.
 */
package com.zensato.apps.humandroid.fragment.timeclock;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zensato.apps.humandroid.R;

public class TimeClockPhotoFragment_ViewBinding implements Unbinder {
    private TimeClockPhotoFragment target;

    /**
     * Keeps the take-photo button so that unbind can detach its listener.
     */
    private View view2131297628;

    /**
     * Keeps the continue button for the same reason.
     */
    private View view2131296601;

    @UiThread
    public TimeClockPhotoFragment_ViewBinding(final TimeClockPhotoFragment target, View source) {
        this.target = target;

        View view;
        // Required lookups. The quoted description names the field in the error raised when the
        // view is missing or has the wrong type.
        target.mCapturedPhoto =
                Utils.findRequiredViewAsType(source, R.id.captured_photo, "field 'mCapturedPhoto'",
                        ImageView.class);
        target.mContinueButtonLayout =
                Utils.findRequiredViewAsType(source, R.id.continue_layout, "field 'mContinueButtonLayout'",
                        ViewGroup.class);
        target.mTakeAndRetakePhotoLayout =
                Utils.findRequiredViewAsType(source, R.id.retake_button_layout,
                        "field 'mTakeAndRetakePhotoLayout'", ViewGroup.class);
        view = Utils.findRequiredView(source, R.id.retake_button,
                "field 'mTakePhotoButton' and method 'onTakePhotoClicked'");
        target.mTakePhotoButton = Utils.castView(view, R.id.retake_button, "field 'mTakePhotoButton'",
                Button.class);
        view2131297628 = view;
        // The debouncing listener ignores a second click that arrives right after the first, so
        // rapid taps do not start two captures or two uploads.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onTakePhotoClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.continue_button,
                "field 'mContinueButton' and method 'onContinueButtonClicked'");
        target.mContinueButton = Utils.castView(view, R.id.continue_button, "field 'mContinueButton'",
                Button.class);
        view2131296601 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onContinueButtonClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TimeClockPhotoFragment target = this.target;
        // A second unbind throws, which enforces the one bind, one unbind sequence.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCapturedPhoto = null;
        target.mContinueButtonLayout = null;
        target.mTakeAndRetakePhotoLayout = null;
        target.mTakePhotoButton = null;
        target.mContinueButton = null;

        // Listeners are removed so the button views no longer hold references back to the
        // fragment.
        view2131297628.setOnClickListener(null);
        view2131297628 = null;
        view2131296601.setOnClickListener(null);
        view2131296601 = null;
    }
}
