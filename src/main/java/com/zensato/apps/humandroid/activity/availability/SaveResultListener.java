/*
 * Reports a presenter result back to NewAvailabilityActivity: on success it dismisses the progress
 * dialog and finishes the activity, on error it dismisses the dialog and toasts the message, and
 * once the activity is destroyed it does nothing.
 */
package com.zensato.apps.humandroid.activity.availability;

import android.widget.Toast;

import com.zensato.apps.humandroid.presenter.AvailabilityPresenter;

public class SaveResultListener
    implements AvailabilityPresenter.SlotCallback {

    private final NewAvailabilityActivity activity;

    public SaveResultListener(NewAvailabilityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        if (activity.isActivityDestroyed()) {
            return;
        }

        activity.dismissProgressDialog();
        activity.finish();
    }

    @Override
    public void onError(String error) {
        if (activity.isActivityDestroyed()) {
            return;
        }

        activity.dismissProgressDialog();
        Toast.makeText(activity, error, Toast.LENGTH_LONG).show();
    }
}
