/*
 * Shows a bottom sheet of time-clock actions for the current employee: add note, add position, add
 * tip and add location. setupDialog inflates the layout, binds it with ButterKnife and hides the
 * tip row when business preferences turn tips off. The note, position and tip handlers open
 * TimeClockEventActivity in a matching mode and close the sheet. The location handler hands off to
 * a chooser callback set by the host. onDestroyView releases the bindings, and onStart and onStop
 * report to the tracing agent's ApplicationStateMonitor.
 */
package com.zensato.apps.humandroid.fragment.bottomsheet;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zensato.app.core.content.response.AdminBusinessResponse;
import com.zensato.app.core.model.Employee;
import com.zensato.app.core.util.PrefHelper;
import com.zensato.apps.humandroid.R;
import com.zensato.apps.humandroid.activity.timeclock.TimeClockEventActivity;
import com.newrelic.agent.android.api.v2.TraceFieldInterface;
import com.newrelic.agent.android.background.ApplicationStateMonitor;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.tracing.Trace;

@Instrumented
public class ClockBottomSheetFragment extends BottomSheetDialogFragment implements TraceFieldInterface {
    public static final String TAG = ClockBottomSheetFragment.class.getName();

    /**
     * One request code is shared by every action launched from the sheet. onActivityResult matches
     * on it, and the location callback receives it as well.
     */
    private static final int ADD_ACTIVITY_CODE = 42;

    public Trace _nr_trace;

    @Override
    public void _nr_setTrace(Trace trace) {
        _nr_trace = trace;
    }

    private Unbinder mUnbinder;

    public interface OnOpenRemoteLocationChooser {
        void openRemoteLocationChooser(int code);
    }

    /**
     * The host sets this through setRemoteLocationChooser. If it is never set it stays null, and
     * tapping the location row only dismisses the sheet.
     */
    public OnOpenRemoteLocationChooser onOpenRemoteLocationChooser;

    @BindView(R.id.add_tip_linear)
    LinearLayout mAddTip;

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);

        View contentView = View.inflate(getContext(), R.layout.fragment_bottom_sheet, null);

        dialog.setContentView(contentView);
        // Binding must come after setContentView and before the tips check, because mAddTip stays
        // null until ButterKnife fills it.
        mUnbinder = ButterKnife.bind(this, contentView);

        AdminBusinessResponse businessPrefs = PrefHelper.getBusinessPrefs();
        // If no business preferences are stored, the tip row stays visible. It is hidden only when
        // preferences exist and report tips as disabled.
        if (businessPrefs != null && !businessPrefs.getTipsEnabled()) {
            mAddTip.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.add_note_linear)
    void onAddNote() {
        Employee employee = PrefHelper.getCurrentEmployee();

        // Without a current employee the tap does nothing and the sheet stays open.
        if (employee == null) {
            return;
        }
        Intent intent = TimeClockEventActivity.createIntent(getContext(), TimeClockEventActivity.OpenMode.ADD_NOTE, employee, true);
        // The activity is launched before the sheet is dismissed. dismissAllowingStateLoss avoids
        // the IllegalStateException that a plain dismiss throws once state has been saved.
        startActivityForResult(intent, ADD_ACTIVITY_CODE);

        dismissAllowingStateLoss();
    }

    @OnClick(R.id.add_position_linear)
    void onAddPosition() {
        Employee employee = PrefHelper.getCurrentEmployee();

        if (employee == null) {
            return;
        }
        Intent intent = TimeClockEventActivity.createIntent(getContext(), TimeClockEventActivity.OpenMode.ADD_POSITION, employee, true);
        startActivityForResult(intent, ADD_ACTIVITY_CODE);

        dismissAllowingStateLoss();
    }

    @OnClick(R.id.add_tip_linear)
    void onAddTip() {
        Employee employee = PrefHelper.getCurrentEmployee();

        if (employee == null) {
            return;
        }
        Intent intent = TimeClockEventActivity.createIntent(getContext(), TimeClockEventActivity.OpenMode.ADD_TIP, employee, true);
        startActivityForResult(intent, ADD_ACTIVITY_CODE);

        dismissAllowingStateLoss();
    }

    @OnClick(R.id.add_location_linear)
    void onAddLocation() {
        if (onOpenRemoteLocationChooser != null) {
            onOpenRemoteLocationChooser.openRemoteLocationChooser(ADD_ACTIVITY_CODE);
        }
        dismissAllowingStateLoss();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            // Only an OK result for this code triggers a dismissal. Other codes and cancelled
            // results just go on to super.
            if (requestCode == ADD_ACTIVITY_CODE) {
                dismissAllowingStateLoss();
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // mUnbinder is assigned in setupDialog. Unbinding clears the bound field and the click
        // listeners so the destroyed view no longer reaches this fragment.
        mUnbinder.unbind();
    }

    public void setRemoteLocationChooser(OnOpenRemoteLocationChooser onOpenRemoteLocationChooser) {
        this.onOpenRemoteLocationChooser = onOpenRemoteLocationChooser;
    }

    @Override
    public void onStart() {
        super.onStart();
        ApplicationStateMonitor.getInstance().activityStarted();
    }

    @Override
    public void onStop() {
        super.onStop();
        ApplicationStateMonitor.getInstance().activityStopped();
    }
}
