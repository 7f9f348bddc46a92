/*
 * Shows one time clock record. It loads the record by the id from the intent, then loads the staff
 * entry of the record's employee, and only after both arrive does it place a details fragment and
 * decide whether the edit and delete buttons appear. A progress dialog covers the screen from
 * onCreate until the first load succeeds or fails. Edit opens TimeClockEditActivity through an
 * activity-result launcher and reloads on RESULT_OK, so the edited record is passed back to the
 * caller. Delete asks for confirmation and sends the record through timeClockPresenter.save; on
 * success it posts a bus event, sets a deleted flag in the result and closes.
 */
package com.zensato.apps.humandroid.activity.timeclock;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;
import com.zensato.app.core.client.bus.BusProvider;
import com.zensato.app.core.content.response.AdminBusinessResponse;
import com.zensato.app.core.interfaces.ResultCallback;
import com.zensato.app.core.interfaces.ValueCallback;
import com.zensato.app.core.manager.EmployeePermissionManager;
import com.zensato.app.core.model.Employee;
import com.zensato.app.core.util.AppPrefs;
import com.zensato.app.core.util.UiHelper;
import com.zensato.apps.humandroid.HumanityApplication;
import com.zensato.apps.humandroid.ColorIds;
import com.zensato.apps.humandroid.ResourceIds;
import com.zensato.apps.humandroid.ResourceIds2;
import com.zensato.apps.humandroid.StyleIds;
import com.zensato.apps.humandroid.activity.BaseActivity;
import com.zensato.apps.humandroid.adapter.items.EmployeeScheduleItem2;
import com.zensato.apps.humandroid.adapter.items.TimeClockItem;
import com.zensato.apps.humandroid.databinding.TimeClockDetailsBinding;
import com.zensato.apps.humandroid.fragment.timeclock.TimeClockDetailsFragment;
import com.zensato.apps.humandroid.fragment.timeclock.TimeClockTabsFragment;
import com.zensato.apps.humandroid.presenter.EmployeePresenter;
import com.zensato.apps.humandroid.presenter.KtStaffPresenter;
import com.zensato.apps.humandroid.presenter.TimeClockPresenter2;
import com.zensato.apps.humandroid.ui.DateViewUtils;

public class TimeClockDetailsActivity extends BaseActivity {

    public TimeClockPresenter2 timeClockPresenter;
    public EmployeePresenter presenter;

    public TimeClockDetailsBinding binding;

    /**
     * Null until the first load succeeds; loadData, openDeleteDialog and openEditor all return
     * early while it is null, so taps on the buttons do nothing before data arrives.
     */
    public TimeClockItem timeClockDetails;

    /**
     * Staff entry for the record's employee; it is fetched after the record itself and handed to
     * the details fragment.
     */
    public EmployeeScheduleItem2 employeeSummary;

    public ProgressDialog progressDialog;

    /**
     * Read from the intent in onCreate and 0 when the extra is absent; each reload uses the same
     * id.
     */
    public long timeClockId;
    public int color;
    public boolean canManage;
    /**
     * Decides edit and delete button visibility from the current employee, the stored business
     * settings and the record.
     */
    public EmployeePermissionManager timeClockManager;

    public KtStaffPresenter dataPresenter;

    /**
     * Reads three extras with fallbacks: a missing id becomes 0, a missing color falls back to the
     * ColorIds.m resource color, and canManage defaults to false. It then shows the progress
     * dialog and starts the first load without sending a result.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = TimeClockDetailsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Get the timeClock id
        timeClockId = getIntent().getLongExtra(
                "extra:time_clock",
                0L
        );

        // Get the color of the timeClock item
        color = getIntent().getIntExtra("extra:color", ContextCompat.getColor(this, ColorIds.m));
        // Get the user permissions
        canManage =
                getIntent().getBooleanExtra(
                        "extra:manage",
                        false
                );

        // Set Toolbar
        binding.toolbar.setTitle("");
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(StyleIds.z);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // On a fresh create progressDialog is still null, so this does nothing and a new loading
        // dialog is always built; it stays up until loadData or a load error dismisses it.
        dismissProgress();
        // Create progress and show it
        if (progressDialog == null) {
            progressDialog = DateViewUtils.createProgressDialog(this, getString(ResourceIds2.p5));
        }
        progressDialog.show();

        binding.deleteButton.setOnClickListener(this::onDeleteClicked);
        binding.editButton.setOnClickListener(this::onEditClicked);

        // Load data
        loadTimeClock(false);
    }

    /**
     * Hands this activity to the app component's injectTimeClockDetails; the presenter and manager
     * fields are not assigned anywhere else in this class.
     */
    @Override
    public void injectDependencies() {
        HumanityApplication
                .getInstance(this)
                .getAppComponent()
                .injectTimeClockDetails(this);
    }

    /**
     * The dialog is dismissed here directly because dismissProgress skips all work once the
     * activity is finishing or destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismiss progress
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow takes the same path as the back key, so both end in closeScreen.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        closeScreen();
    }

    /**
     * finishAfterTransition runs any shared-element return transition before finishing; back, up
     * and a successful delete all leave through here.
     */
    public final void closeScreen() {
        finishAfterTransition();
    }

    /**
     * Last step of each load, reached only after the staff entry arrives. It removes the progress
     * dialog and replaces whatever sits in the ResourceIds.mr container with a new details
     * fragment, so a reload after editing swaps out the old fragment. It then runs two permission
     * checks whose callbacks guard against a closed screen before touching views.
     */
    public final void loadData() {
        if (isFinishingOrDestroyed()) {
            return;
        }
        // Check details
        if (timeClockDetails == null) {
            return;
        }
        dismissProgress();
        // Add fragment
        TimeClockDetailsFragment fragment = TimeClockDetailsFragment.createWithItem(
                timeClockDetails.getTimeClock(),
                color,
                canManage,
                employeeSummary
        );
        UiHelper.replaceFragment(getSupportFragmentManager(), fragment, ResourceIds.mr, "TimeClockDetailsFragment");

        AdminBusinessResponse adminBusinessResponse = AppPrefs.getBusinessPrefs();
        Employee employee = AppPrefs.getCurrentEmployee();

        // Edit button: shown and made clickable when allowed, set to GONE when denied.
        timeClockManager.checkTimeClockEdit(employee, adminBusinessResponse, timeClockDetails.getTimeClock(), new EmployeePermissionManager.PermissionCallback() {
            @Override
            public void onAllowed() {
                if (isFinishingOrDestroyed()) {
                    return;
                }
                binding.editButton.setVisibility(View.VISIBLE);
                binding.editButton.setClickable(true);
            }

            @Override
            public void onDenied() {
                if (isFinishingOrDestroyed()) {
                    return;
                }
                binding.editButton.setVisibility(View.GONE);

            }
        });

        // The delete button follows checkClockEditPermission, using the same show-or-hide pattern.
        timeClockManager.checkClockEditPermission(employee, adminBusinessResponse,  timeClockDetails.getTimeClock(), new EmployeePermissionManager.PermissionCallback() {
            @Override
            public void onAllowed() {
                if (isFinishingOrDestroyed()) {
                    return;
                }
                binding.deleteButton.setVisibility(View.VISIBLE);
                binding.deleteButton.setClickable(true);

            }

            @Override
            public void onDenied() {
                if (isFinishingOrDestroyed()) {
                    return;
                }
                binding.deleteButton.setVisibility(View.GONE);
            }
        });
    }

    private void onEditClicked(View v) {
        // Open TimeClock editor
        openEditor();
    }

    private void onDeleteClicked(View v) {
        openDeleteDialog();
    }

    /**
     * Delete is made unclickable while the dialog is up, so a double tap cannot open a second
     * dialog. onDeleteDismissed turns it back on whenever the dialog closes, whether the user
     * confirmed or cancelled.
     */
    public final void openDeleteDialog() {
        if (timeClockDetails == null) {
            return;
        }
        binding.deleteButton.setClickable(false);
        Dialog deleteDialog = DateViewUtils.createConfirmDialog(
                this,
                getString(ResourceIds2.Lg),
                getString(ResourceIds2.hf),
                new DateViewUtils.ConfirmCallback() {
                    @Override
                    public void onConfirm() {
                        // Create callback
                        ValueCallback<String> callback = new ValueCallback<String>() {
                            @Override
                            public void onSuccess(String result) {
                                // Both outcomes are posted to the main looper, so the view
                                // changes, bus post and setResult run on the UI thread whatever
                                // thread the presenter answers on.
                                new Handler(Looper.getMainLooper()).post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (isFinishingOrDestroyed()) {
                                            return;
                                        }
                                        binding.deleteButton.setClickable(true);

                                        // Update UI
                                        BusProvider
                                                .getBus()
                                                .post(
                                                        new TimeClockTabsFragment.TimeClockUpdate(
                                                                timeClockDetails.getTimeClock().getId(),
                                                                1
                                                        )
                                                );
                                        // Report the deletion
                                        Intent intent = new Intent();
                                        // The caller sees RESULT_OK with this flag set to true;
                                        // the bus event posted just before carries the record id
                                        // and 1 to any subscriber.
                                        intent.putExtra("extra:timeclock_is_deleted", true);
                                        // Set Result
                                        setResult(RESULT_OK, intent);
                                        // Close screen
                                        closeScreen();
                                    }
                                });
                            }

                            @Override
                            public void onError(String error) {
                                new Handler(Looper.getMainLooper()).post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (isFinishingOrDestroyed()) {
                                            return;
                                        }
                                        binding.deleteButton.setClickable(true);
                                        // On failure the screen stays open and the presenter's
                                        // error text is shown unchanged.
                                        Snackbar.make(binding.toolbar, error, Snackbar.LENGTH_LONG)
                                                .show();
                                    }
                                });
                            }
                        };
                        // Send
                        timeClockPresenter.save(timeClockDetails.getTimeClock(), callback);
                    }
                }
        );
        // Set dismiss listener
        deleteDialog.setOnDismissListener(this::onDeleteDismissed);
        // Show Dialog
        deleteDialog.show();
    }

    /**
     * Registered in a field initializer, so registration happens during construction, before the
     * activity starts, which registerForActivityResult requires.
     */
    public ActivityResultLauncher<Intent> editLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), this::onEditResult
    );

    /**
     * Edit stays unclickable until onEditResult runs, so repeated taps cannot launch the editor
     * twice.
     */
    public final void openEditor() {
        if (timeClockDetails == null) {
            return;
        }
        binding.editButton.setClickable(false);
        Intent intent = TimeClockEditActivity.createIntent(
                this,
                timeClockDetails,
                canManage);
        editLauncher.launch(intent);
    }

    /**
     * Any result re-enables edit, but only RESULT_OK reloads. It reloads with shouldSendResult
     * true, so this screen's own result then carries the edited record under extra:timeclock.
     */
    public final void onEditResult(ActivityResult result) {

        // Reload the timeClock when it was edited
        if (result.getResultCode() == RESULT_OK) {
            loadTimeClock(true);
        }
        binding.editButton.setClickable(true);
    }

    public final void onDeleteDismissed(DialogInterface dialogInterface) {
        binding.deleteButton.setClickable(true);
    }

    /**
     * The field is cleared only after an actual dismiss; once the activity is finishing this does
     * nothing and onDestroy takes over.
     */
    private void dismissProgress() {
        if (isFinishingOrDestroyed()) {
            return;
        }

        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * Runs two chained requests: the record by timeClockId, then the staff entry for the record's
     * employee id; loadData runs only when both succeed. For example, after an edit,
     * loadTimeClock(true) first sets RESULT_OK with the new record, then rebuilds the fragment and
     * buttons. A failure at either step dismisses the progress dialog and shows the error in a
     * Snackbar, and no fragment is placed.
     */
    public final void loadTimeClock(final boolean shouldSendResult) {
        timeClockPresenter.loadTimeClockItem(this, timeClockId, new ResultCallback<TimeClockItem>() {
            @Override
            public void onResult(TimeClockItem item) {
                timeClockDetails = item;
                if (shouldSendResult) {
                    Intent intent = new Intent();
                    intent.putExtra("extra:timeclock", timeClockDetails.getTimeClock());
                    setResult(RESULT_OK, intent);
                }
                dataPresenter.loadStaffItem(timeClockDetails.getEmployeeItem().getEmployee().getId(), new ResultCallback<EmployeeScheduleItem2>() {
                    @Override
                    public void onResult(EmployeeScheduleItem2 employeeSchedule) {
                        employeeSummary = employeeSchedule;
                        loadData();
                    }

                    @Override
                    public void onError(String error) {
                        if (isFinishingOrDestroyed()) {
                            return;
                        }
                        dismissProgress();
                        Snackbar.make(binding.toolbar, error, Snackbar.LENGTH_LONG).show();
                    }
                });
            }

            @Override
            public void onError(String error) {
                // If we are not added dont do any ui changes.
                if (isFinishingOrDestroyed()) {
                    return;
                }

                // Dismiss progress
                dismissProgress();
                // Show error
                Snackbar.make(binding.toolbar, error, Snackbar.LENGTH_LONG)
                        .show();
            }
        });
    }
}
