/*
 * Lets the user mark employees as assigned to a shift (openMode 1) or as unassigned from it (any
 * other mode), then saves the changes and hands the resulting shift back to the caller. onCreate
 * reads the shift and mode from the intent and calls loadShifts, which resets the change lists and
 * asks ShiftPresenter for staff statuses. The presenter answers through onStatusesLoaded or
 * onLoadError. toggleEmployee and itemClicked flip a row's status and record the employee id in
 * the current mode's pair of lists. saveAssignments sends that pair to publishShift or
 * unpublishShift, and a warning from either call reloads the statuses for the returned shift.
 */
package com.zensato.apps.humandroid.activity.schedule;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.snackbar.Snackbar;
import com.zensato.app.core.model.Shift;
import com.zensato.apps.humandroid.HumanityApplication;
import com.zensato.apps.humandroid.R;
import com.zensato.apps.humandroid.activity.BaseActivity;
import com.zensato.apps.humandroid.adapter.SectionedGroupAdapter;
import com.zensato.apps.humandroid.adapter.items.AssignShiftItem;
import com.zensato.apps.humandroid.adapter.items.EmployeeRowItem;
import com.zensato.apps.humandroid.databinding.CoordinatorButtonRecyclerBinding;
import com.zensato.apps.humandroid.presenter.ShiftPresenter;
import com.zensato.apps.humandroid.ui.DateViewUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ShiftAssignActivity extends BaseActivity implements ShiftPresenter.StatusCallback {

    /**
     * Intent keys: EXTRA_SHIFT and EXTRA_OPEN_MODE are read in onCreate, and RESULT_SHIFT carries
     * the shift in the result intent built by returnShiftResult.
     */
    public static final String EXTRA_SHIFT = "extra:shift";
    public static final String EXTRA_OPEN_MODE = "extra:open_mode";
    public static final String RESULT_SHIFT = "result:shift";

    /**
     * Filled by ShiftAssignInjector.setShiftPresenter through injectDependencies. onCreate calls
     * loadShifts, which uses it, so it must be set by then.
     */
    @Inject public ShiftPresenter presenter;

    public CoordinatorButtonRecyclerBinding binding;
    /**
     * Set to null whenever a showing dialog is dismissed, so the next showLoading builds a fresh
     * dialog with its own message.
     */
    public ProgressDialog loadingDialog;

    /**
     * Stays null until onStatusesLoaded receives a non-empty adapter. The search expand listener
     * checks for null before it allows the search view to open.
     */
    public SectionedGroupAdapter adapter;

    /**
     * Starts as the shift from the intent. The presenter callbacks replace it with the shift they
     * return, and that shift is the one sent back as the result.
     */
    public Shift shift;

    /**
     * Only the value 1 takes the assign paths. Every other value, including -1 when the extra is
     * missing, takes the unassign paths.
     */
    public int openMode;

    // Employee ids changed in mode 1 (assign): newly assigned and no longer assigned.
    public List<Long> primaryIds;
    /**
     * All four lists are null until loadShifts runs. Each load, including the reload after a save
     * warning, replaces them with empty lists, so pending changes are dropped.
     */
    public List<Long> secondaryIds;
    // Employee ids changed in the other mode (unassign): newly unassigned and no longer unassigned.
    public List<Long> tertiaryIds;
    public List<Long> quaternaryIds;

    /**
     * Does nothing while the activity is closing. A dialog that exists but is not showing is
     * neither dismissed nor cleared.
     */
    private void dismissLoadingDialog(){
        if (isActivityClosing()) return;
        if ((loadingDialog != null) && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /**
     * Click handler for the action button, wired in onCreate as a method reference.
     */
    private void onSaveClicked(View v) {
        saveAssignments();
    }

    /**
     * Packs the shift and mode under the same keys that onCreate reads back.
     */
    public static Intent createIntent(Context context, Shift s, int openMode) {
        Intent intent = new Intent(context, ShiftAssignActivity.class);
        intent.putExtra(EXTRA_SHIFT, s);
        intent.putExtra(EXTRA_OPEN_MODE, openMode);
        return intent;
    }

    /**
     * An empty query restores the full list and shows the save button. A non-empty query hides the
     * save button while the filter is applied.
     */
    private void filterList(String query) {

        if (TextUtils.isEmpty(query)) {
            binding.actionButton.setVisibility(View.VISIBLE);
            adapter.showUnfiltered();
            binding.headerRow.setVisibility(View.VISIBLE);
            binding.contentLayout.setVisibility(View.GONE);
        } else {
            binding.actionButton.setVisibility(View.GONE);
            adapter.applyFilter(query);
            // Each non-empty query posts its own check 350 ms later on the main thread. Earlier
            // posts are not cancelled, so every check runs against the adapter state at the moment
            // it fires.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!adapter.hasFilteredItems()) {
                        binding.headerRow.setVisibility(View.GONE);
                        binding.contentLayout.setVisibility(View.VISIBLE);
                        binding.captionText.setText(R.string.no_search_results);
                    } else {
                        binding.headerRow.setVisibility(View.VISIBLE);
                        binding.contentLayout.setVisibility(View.GONE);
                    }
                }
            }, 350);
        }
    }

    /**
     * Returns early while closing. Otherwise any showing dialog is replaced by a new one carrying
     * msg.
     */
    private void showLoading(String msg) {
        if (isActivityClosing()) return;
        dismissLoadingDialog();
        if (loadingDialog == null) {
            loadingDialog = DateViewUtils.createProgressDialog(this, msg);
        }
        loadingDialog.show();
    }

    /**
     * With no items, the caption depends on the mode; for example, openMode 1 shows
     * no_available_employees. In that case this.adapter is left as it was, which may be null on
     * the first load. Otherwise the new adapter is installed in a vertical list.
     */
    @Override
    public void onStatusesLoaded(SectionedGroupAdapter adapter) {
        if (isActivityClosing()) return;

        dismissLoadingDialog();
        if (!adapter.hasItems()) {
            binding.headerRow.setVisibility(View.GONE);
            binding.contentLayout.setVisibility(View.VISIBLE);
            if (openMode == 1) {
                binding.captionText.setText(R.string.no_available_employees);
            } else {
                binding.captionText.setText(R.string.no_assigned_employees);
            }
        } else {
            binding.headerRow.setVisibility(View.VISIBLE);
            binding.contentLayout.setVisibility(View.GONE);

            this.adapter = adapter;
            binding.recyclerView.setHasFixedSize(true);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            binding.recyclerView.setLayoutManager(layoutManager);
            binding.recyclerView.setAdapter(adapter);
        }
    }

    /**
     * Clears every pending change before the request, so statuses and change lists always start
     * out in step. This activity is passed both as the context and as the StatusCallback.
     */
    public final void loadShifts(Shift shift) {
        primaryIds = new ArrayList<>();
        secondaryIds = new ArrayList<>();

        tertiaryIds = new ArrayList<>();
        quaternaryIds = new ArrayList<>();

        showLoading(getString(R.string.loading_statuses));
        presenter.loadStaffStatuses(this, shift, openMode, this);
    }

    /**
     * The target status is 1 in assign mode and 2 otherwise. A row that is not at the target is
     * set to it, and a row already at the target goes through resolveStatus. The id then goes into
     * the first list of the mode's pair if the new status differs from the original and equals the
     * target. It goes into the second list if it differs and is some other status. If the row is
     * back at its original status, the id is removed from both lists.
     */
    public void toggleEmployee(EmployeeRowItem employeeItem) {

        long employeeId = employeeItem.getEmployeeItem().getEmployee().getId();
        int oldStatus = employeeItem.getStatus();
        if (openMode == 1) {
            if (oldStatus != 1) {
                employeeItem.setStatus(1);
            } else {
                employeeItem.resolveStatus();
            }

            if (employeeItem.getOriginalStatus() != employeeItem.getStatus()) {
                if (employeeItem.getStatus() == 1) {
                    primaryIds.add(employeeId);
                } else {
                    secondaryIds.add(employeeId);
                }
            } else {
                // employeeId is a long, which cannot widen to int, so this is remove(Object) on a
                // boxed Long: it removes by value, not by index.
                primaryIds.remove(employeeId);
                secondaryIds.remove(employeeId);
            }
            // The adapter receives the status from before the toggle together with the updated
            // row.
            adapter.insertItem(this, oldStatus, employeeItem);
        } else {
            if (oldStatus != 2) {
                employeeItem.setStatus(2);
            } else {
                employeeItem.resolveStatus();
            }

            if (employeeItem.getOriginalStatus() != employeeItem.getStatus()) {
                if (employeeItem.getStatus() == 2) {
                    tertiaryIds.add(employeeId);

                } else {
                    quaternaryIds.add(employeeId);
                }
            } else {
                tertiaryIds.remove(employeeId);
                quaternaryIds.remove(employeeId);
            }
            adapter.insertItem(this, oldStatus, employeeItem);
        }
    }

    /**
     * The button stays disabled on success and on the no-change paths, because both finish the
     * activity. Only onPublishError and onWarning enable it again. With no changes in assign mode,
     * the unchanged shift is returned with RESULT_OK and no call is made.
     */
    public final void saveAssignments() {

        binding.actionButton.setEnabled(false);

        if (openMode == 1) {
            if (primaryIds.isEmpty() && secondaryIds.isEmpty()) {
                returnShiftResult(shift);
                return;
            }

            showLoading(getString(R.string.common_save));
            // Sends both assign-mode lists in the same order they were filled by toggleEmployee
            // and itemClicked.
            presenter.publishShift(shift, primaryIds, secondaryIds, new ShiftPresenter.ShiftPublishCallback() {
                @Override
                public void onSuccess(Shift shift) {
                    if (isActivityClosing()) return;
                    dismissLoadingDialog();

                    ShiftAssignActivity.this.shift = shift;
                    returnShiftResult(ShiftAssignActivity.this.shift);
                }

                @Override
                public void onPublishError(String msg) {
                    if (isActivityClosing()) return;
                    dismissLoadingDialog();
                    binding.actionButton.setEnabled(true);

                    Snackbar.make(binding.toolbar, msg, Snackbar.LENGTH_LONG).show();
                }

                @Override
                public void onWarning(final Shift shift, String msg) {
                    if (isActivityClosing()) return;
                    dismissLoadingDialog();
                    binding.actionButton.setEnabled(true);
                    Snackbar.make(binding.toolbar, msg, Snackbar.LENGTH_LONG).show();
                    ShiftAssignActivity.this.shift = shift;
                    loadShifts(shift);
                }
            });
        } else {
            if (tertiaryIds.isEmpty() && quaternaryIds.isEmpty()) {
                // No shift is returned here. The assign branch instead returns RESULT_OK with the
                // shift.
                setResult(RESULT_CANCELED);
                finish();
                return;
            }

            showLoading(getString(R.string.common_save));
            // Same flow as the assign branch, but it sends tertiaryIds and quaternaryIds to
            // unpublishShift.
            presenter.unpublishShift(shift, tertiaryIds, quaternaryIds, new ShiftPresenter.ShiftPublishCallback() {
                @Override
                public void onSuccess(Shift shift) {
                    if (isActivityClosing()) return;
                    dismissLoadingDialog();

                    ShiftAssignActivity.this.shift = shift;
                    returnShiftResult(ShiftAssignActivity.this.shift);
                }

                @Override
                public void onPublishError(String msg) {
                    if (isActivityClosing()) return;
                    dismissLoadingDialog();
                    binding.actionButton.setEnabled(true);

                    Snackbar.make(binding.toolbar, msg, Snackbar.LENGTH_LONG).show();
                }

                @Override
                public void onWarning(final Shift shift, String msg) {
                    if (isActivityClosing()) return;
                    dismissLoadingDialog();
                    binding.actionButton.setEnabled(true);
                    Snackbar.make(binding.toolbar, msg, Snackbar.LENGTH_LONG).show();
                    ShiftAssignActivity.this.shift = shift;
                    loadShifts(shift);
                }
            });
        }
    }

    /**
     * Always RESULT_OK. Used after a successful save, for an unchanged save in assign mode, and
     * for the toolbar up button, which returns the current shift without saving pending changes.
     */
    public final void returnShiftResult(Shift shift) {
        Intent returnIntent = new Intent();
        returnIntent.putExtra(RESULT_SHIFT, shift);
        setResult(Activity.RESULT_OK, returnIntent);
        finish();
    }

    /**
     * Dialog body is the row's warnings text, titled with the employee's first and last name.
     */
    public void showEmployeeInfo(EmployeeRowItem item) {
        AlertDialog messageDialog = DateViewUtils.createMessageDialog(
                this, getString(R.string.employee_balance_availability),
                item.getWarningsText());
        messageDialog.setTitle(item.getEmployeeItem().getEmployee().getDisplayFirstLast());
        messageDialog.show();
    }

    /**
     * toggleEmployee for a row built as AssignShiftItem: flips it between the mode's target status
     * and its reset status, and records the change in the mode's change lists the same way.
     */
    public void itemClicked(AssignShiftItem item) {
        long employeeId = item.getEmployeeItem().getEmployee().getId();
        int target = openMode == 1 ? 1 : 2;
        if (item.getItemStatus() != target) {
            item.setItemStatus(target);
        } else {
            item.resetItemStatus();
        }
        // Chooses the mode's pair of lists, so the same code updates primaryIds and secondaryIds
        // in mode 1 and tertiaryIds and quaternaryIds otherwise.
        List<Long> changedTo = openMode == 1 ? primaryIds : tertiaryIds;
        List<Long> changedBack = openMode == 1 ? secondaryIds : quaternaryIds;
        if (item.getPreviousStatus() != item.getItemStatus()) {
            (item.getItemStatus() == target ? changedTo : changedBack).add(employeeId);
        } else {
            changedTo.remove(employeeId);
            changedBack.remove(employeeId);
        }
        // Unlike toggleEmployee, the row is not passed to adapter.insertItem; only
        // item.notifyChanged is called.
        item.notifyChanged();
    }

    /**
     * showEmployeeInfo for a row built as AssignShiftItem: its conflicts under the employee's name.
     */
    public void showConflicts(AssignShiftItem item) {
        AlertDialog messageDialog = DateViewUtils.createMessageDialog(
                this, getString(R.string.employee_balance_availability),
                item.getConflictsMessage());
        messageDialog.setTitle(item.getEmployeeItem().getEmployee().getDisplayFirstLast());
        messageDialog.show();
    }

    /**
     * Leaves the current list and change lists as they are and only reports the message.
     */
    @Override
    public void onLoadError(String errorMessage) {
        if (isActivityClosing()) return;
        dismissLoadingDialog();
        Snackbar.make(binding.toolbar, errorMessage, Snackbar.LENGTH_LONG).show();
    }

    /**
     * The toolbar title is cleared. The footer text follows the mode, and the status load starts
     * before the save button gets its click listener.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = CoordinatorButtonRecyclerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.toolbar.setTitle("");
        setSupportActionBar(binding.toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        Intent intent = getIntent();
        shift = intent.getParcelableExtra(EXTRA_SHIFT);
        // -1 when the extra is absent, which falls into the unassign branches.
        openMode = intent.getIntExtra(EXTRA_OPEN_MODE, -1);

        binding.footerText.setText(openMode == 1 ?
                getString(R.string.click_to_assign) : getString(R.string.click_to_unassign));
        loadShifts(shift);

        binding.actionButton.setOnClickListener(this::onSaveClicked);
    }

    /**
     * Every change in the query text refilters the list. Returning false from both text callbacks
     * leaves the SearchView's own handling in place.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search, menu);

        MenuItem searchItem = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) searchItem.getActionView();
        searchView.setQueryHint(getString(R.string.search_employees));
        DateViewUtils.setTextColor(searchView, ContextCompat.getColor(this, R.color.forms_text_value));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(final String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(final String newText) {
                filterList(newText);
                return false;
            }
        });

        MenuItemCompat.setOnActionExpandListener(menu.findItem(R.id.action_search),
                new MenuItemCompat.OnActionExpandListener() {
                    @Override
                    public boolean onMenuItemActionCollapse(MenuItem item) {
                        // Collapsing clears the filter and shows the save button again.
                        filterList("");
                        return true;
                    }

                    @Override
                    public boolean onMenuItemActionExpand(MenuItem item) {
                        // Expansion is refused until statuses have loaded into a non-empty
                        // adapter, which keeps filterList from running without one.
                        return adapter != null && adapter.hasItems();
                    }
                });
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int id = menuItem.getItemId();
        // The up arrow returns the current shift as a result instead of using the default
        // navigation.
        if (id == android.R.id.home) {
            returnShiftResult(shift);
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void injectDependencies() {
        // Asks the application's component to fill the @Inject presenter field.
        HumanityApplication.getInstance(this).getAppComponent().injectShiftAssignActivity(this);
    }
}
