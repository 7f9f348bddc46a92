/*
 * Shows one employee's details inside a StaffDetailFragment and offers an edit button whose
 * visibility depends on access checks. onCreate reads the employee id and offline flag from the
 * intent, sets up the edit button through EmployeePermissionManager and installs the fragment
 * under its tag. onResume loads the EmployeeScheduleItem2 once and hands it to the fragment.
 * Editing opens EditEmployeeActivity for a result. A changed result reloads the item through
 * EmployeePresenter and KtStaffPresenter, updates the fragment and sets this activity's own result
 * to OK. showManageFields, set by the access check, tells the editor whether to show manage
 * fields.
 */
package com.zensato.apps.humandroid.activity.staff;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;

import com.zensato.app.core.content.response.AdminBusinessResponse;
import com.zensato.app.core.interfaces.ResultCallback;
import com.zensato.app.core.manager.EmployeePermissionManager;
import com.zensato.app.core.model.Employee;
import com.zensato.app.core.model.EmployeeItem;
import com.zensato.app.core.permissions.PermissionsManager;
import com.zensato.app.core.util.AppPrefs;
import com.zensato.app.core.util.UiHelper;
import com.zensato.apps.humandroid.HumanityApplication;
import com.zensato.apps.humandroid.ResourceIds;
import com.zensato.apps.humandroid.StyleIds;
import com.zensato.apps.humandroid.activity.BaseActivity;
import com.zensato.apps.humandroid.adapter.items.EmployeeScheduleItem2;
import com.zensato.apps.humandroid.databinding.StaffDetailsBinding;
import com.zensato.apps.humandroid.fragment.staff.StaffDetailFragment;
import com.zensato.apps.humandroid.presenter.EmployeePresenter;
import com.zensato.apps.humandroid.presenter.KtStaffPresenter;

public class StaffDetailsActivity extends BaseActivity {

    public PermissionsManager permissions;
    public EmployeePermissionManager employeeManager;

    public KtStaffPresenter employeePresenter;
    public EmployeePresenter employeeItemPresenter;

    public StaffDetailsBinding binding;

    /**
     * Null until the first load in onResume. openEditEmployee does nothing while it is null.
     */
    public EmployeeScheduleItem2 employeeItem;

    /**
     * Read from "key_employee_id" and 0 when the extra is absent.
     */
    public long employeeId;
    public Employee currentEmployee;
    public AdminBusinessResponse business;

    public boolean offlineMode = false;
    /**
     * True only after the access check allows management. It is passed to the editor as
     * "show_manage_fields".
     */
    public boolean showManageFields;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = StaffDetailsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.toolbar.setTitle("");
        setSupportActionBar(binding.toolbar);

        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(StyleIds.iconBarBack);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // The signed-in employee and the business settings come from prefs and feed the access
        // check below.
        currentEmployee = AppPrefs.getCurrentEmployee();
        business = AppPrefs.getBusinessPrefs();

        Intent intent = getIntent();
        employeeId = intent.getLongExtra("key_employee_id", 0L);
        offlineMode = intent.getBooleanExtra("key_offline_mode", false);

        // Called only after currentEmployee, employeeId and offlineMode are set, since it reads
        // all three.
        refreshEditButton();

        StaffDetailFragment staffDetailFragment = StaffDetailFragment.newInstance(offlineMode);
        // The fragment is registered under StaffDetailFragment.TAG, which onResume and
        // onActivityResult use to find it again.
        UiHelper.replaceFragment(getSupportFragmentManager(), staffDetailFragment, ResourceIds.container, StaffDetailFragment.TAG);

        binding.editButton.setOnClickListener(v -> onEditClick(v));
    }

    private void onEditClick(View v) {
        openEditEmployee();
    }

    public final void refreshEditButton() {
        // Offline mode never offers editing.
        if (offlineMode) {
            showManageFields = false;
            binding.editButton.setVisibility(View.GONE);
        } else {
            employeeManager.resolveEmployeeAccess(currentEmployee, employeeId, new EmployeePermissionManager.EmployeeCallback() {
                @Override
                public void onAllowed() {
                    if (isActivityFinishing()) {
                        return;
                    }

                    // With full access the button shows and the editor gets manage fields.
                    binding.editButton.setVisibility(View.VISIBLE);
                    showManageFields = true;
                }

                @Override
                public void onDenied(@Nullable Employee employee) {
                    // A null employee leaves the button and the flag as they were.
                    if (isActivityFinishing() || employee == null) {
                        return;
                    }

                    showManageFields = false;
                    // Without full access, the viewer may still edit their own profile if the
                    // business allows it and the account is not locked. Manage fields stay off in
                    // that case.
                    if (business.canEditProfie() &&
                        currentEmployee.equals(employee) &&
                        !employee.getLockedMode()) {

                        binding.editButton.setVisibility(View.VISIBLE);
                    } else {
                        binding.editButton.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    public final void openEditEmployee() {
        // Before the item has loaded there is nothing to hand to the editor.
        if (employeeItem == null) {
            return;
        }

        Intent intent = new Intent(this, EditEmployeeActivity.class);
        intent.putExtra("key_employee", employeeItem);
        intent.putExtra("show_manage_fields", showManageFields);
        // Request code 2017 is the one onActivityResult matches.
        this.startActivityForResult(intent, 2017);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The dirty extra defaults to true, so an OK result without it still counts as a change.
        // Only an explicit false skips the reload.
        if (requestCode == 2017 &&
            resultCode == RESULT_OK &&
            data != null &&
            data.getBooleanExtra("key_employee_dirty", true)) {

            // Passes the change on to whichever screen opened this one.
            setResult(RESULT_OK);

            final StaffDetailFragment detailFragment =
                (StaffDetailFragment) getSupportFragmentManager().findFragmentByTag(StaffDetailFragment.TAG);
            if (detailFragment == null) {
                return;
            }

            // The reload runs only when the current item carries an employee. The employee item is
            // fetched first, then the staff item, which is updated with it and the permissions
            // before it replaces employeeItem and the fragment's adapter data.
            if (employeeItem != null && employeeItem.getItem() != null && employeeItem.getItem().getEmployee() != null) {
                final long employeeItemId = employeeItem.getItem().getEmployee().getId();
                employeeItemPresenter.loadEmployeeItemById(employeeItemId, new EmployeePresenter.EmployeeItemCallback() {
                    @Override
                    public void onNoEmployee() {
                        //Do nothing
                    }

                    @Override
                    public void onItemLoaded(EmployeeItem item) {
                        if (isActivityFinishing()) {
                            return;
                        }

                        employeePresenter.loadStaffItem(employeeItem.getItem().getEmployee().getId(), new ResultCallback<EmployeeScheduleItem2>() {
                            @Override
                            public void onResult(EmployeeScheduleItem2 scheduleItem) {
                                if (isActivityFinishing()) {
                                    return;
                                }

                                scheduleItem.updateItem(item, permissions);
                                employeeItem = scheduleItem;
                                detailFragment.updateAdapter(scheduleItem);
                            }

                            @Override
                            public void onError(String error) {
                                Toast.makeText(StaffDetailsActivity.this, error, Toast.LENGTH_LONG).show();
                            }
                        });
                    }
                });
            }
        }

        // The super call runs for every request, whether or not it matched above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Runs any exit transition before finishing, whereas the toolbar home button calls finish
        // directly.
        finishAfterTransition();
    }

    @NonNull
    public static Intent newIntent(Context context, long employeeId) {
        // Opens the screen in online mode.
        return newIntentWithMode(context, employeeId, false);
    }

    @NonNull
    public static Intent newIntentWithMode(Context context, long employeeId, boolean isOffline) {
        Intent detailIntent = new Intent(context, StaffDetailsActivity.class);
        detailIntent.putExtra("key_employee_id", employeeId);
        detailIntent.putExtra("key_offline_mode", isOffline);
        return detailIntent;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();

        final StaffDetailFragment detailFragment =
            (StaffDetailFragment) getSupportFragmentManager().findFragmentByTag(StaffDetailFragment.TAG);
        // Without the fragment there is nothing to fill.
        if (detailFragment == null) {
            return;
        }

        // Later resumes reuse the loaded item and only ask the fragment to reload. The first
        // resume fetches the item, sets it as the fragment's adapter data and then loads.
        if (employeeItem != null) {
            detailFragment.loadEmployee();
        } else {
            employeePresenter.loadStaffItem(employeeId, new ResultCallback<EmployeeScheduleItem2>() {
                @Override
                public void onResult(EmployeeScheduleItem2 scheduleItem) {
                    if (isActivityFinishing()) {
                        return;
                    }

                    employeeItem = scheduleItem;
                    detailFragment.setAdapter(scheduleItem);
                    detailFragment.loadEmployee();
                }

                @Override
                public void onError(String error) {
                    Toast.makeText(StaffDetailsActivity.this, error, Toast.LENGTH_LONG).show();
                }
            });
        }
    }

    @Override
    public void injectDependencies() {
        HumanityApplication application = HumanityApplication.getInstance(this);
        // Hands this activity to the application's component for injection. No other code in the
        // class assigns the presenters or managers it calls.
        application.getAppComponent().inject(this);
    }
}
