/*
 * Edits the extra settings of a shift draft (repeat, on-call staff, tasks, external id) and gives
 * the draft back to the caller. The draft arrives under "extra:update_data" and goes back under
 * "extra:update_result" with RESULT_OK from Done, back and up alike. Done calls commitChanges
 * first, and back or up calls discardChanges first. The tasks and on-call rows are shown only when
 * the business prefs enable them. The repeat and on-call rows start child screens with request
 * codes 1002 and 1001. Their results come back through onActivityResult into loadUpdateData, which
 * either swaps in a returned draft or applies a returned shift, and then refreshView redraws the
 * labels. Every asynchronous presenter callback checks isFinishingOrDestroyed before it touches
 * views.
 */
package com.zensato.apps.humandroid.activity.schedule;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;

import com.google.android.material.snackbar.Snackbar;
import com.zensato.app.core.content.response.AdminBusinessResponse;
import com.zensato.app.core.deserialization.shift.ShiftRepeat;
import com.zensato.app.core.interfaces.ListCallback;
import com.zensato.app.core.model.Shift;
import com.zensato.app.core.model.Task;
import com.zensato.app.core.util.AppPrefs;
import com.zensato.app.core.util.ShiftDraft;
import com.zensato.app.core.util.ShiftUpdateData;
import com.zensato.apps.humandroid.HumanityApplication;
import com.zensato.apps.humandroid.IdIds;
import com.zensato.apps.humandroid.IntegerIds;
import com.zensato.apps.humandroid.ResourceIds2;
import com.zensato.apps.humandroid.StyleIds;
import com.zensato.apps.humandroid.activity.BaseActivity;
import com.zensato.apps.humandroid.databinding.AdvancedCreateBinding;
import com.zensato.apps.humandroid.presenter.ShiftPresenter;
import com.zensato.apps.humandroid.presenter.ShiftPresenter2;
import com.zensato.apps.humandroid.presenter.ShiftsPresenter;

import java.util.List;

import javax.inject.Inject;

public class AdvancedCreateActivity extends BaseActivity {
    /**
     * Used only in refreshView, to describe a repeat that already exists on the draft's shift.
     */
    @Inject
    public ShiftsPresenter repeatPresenter;
    /**
     * Fetches the shift, loads the task list and reloads the shift in the background for this
     * screen.
     */
    @Inject
    public ShiftPresenter shiftPresenter;

    /**
     * The one draft that every handler reads and changes and that returnResult sends back. It is
     * replaced outright when RepeatActivity returns a new draft.
     */
    public ShiftDraft updateData;
    public AdvancedCreateBinding binding;

    public static Intent createIntent(Context context, ShiftDraft data) {
        Intent i = new Intent(context, AdvancedCreateActivity.class);
        i.putExtra("extra:update_data", data);
        return i;
    }

    /**
     * The older shift editor's form: its ShiftUpdateData is carried into a draft of this screen.
     */
    public static Intent newInstance(Context context, ShiftUpdateData data) {
        // Copies title, notes, position, location, open slots and dates from the old form into a
        // new draft one by one, applies the form's shift last, then wraps the draft with
        // createIntent.
        ShiftDraft draft = new ShiftDraft(context);
        draft.setTitle(data.getTitle());
        draft.setNotes(data.getNote());
        draft.setPosition(context, data.getPosition(context));
        draft.setLocation(context, data.getLocation());
        draft.setOpenSlots(data.getOpenSlots());
        draft.setDates(data.getStartDate(), data.getEndDate());
        draft.applyShift(data.getShift());
        return createIntent(context, draft);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = AdvancedCreateBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.toolbar.setTitle("");
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(StyleIds.home_up_indicator);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // Everything below dereferences updateData without a null check, so callers must launch
        // through createIntent or newInstance with a non-null draft.
        updateData = getIntent().getParcelableExtra("extra:update_data");

        // With no business prefs stored, both the tasks row and the on-call row are hidden.
        AdminBusinessResponse businessPrefs = AppPrefs.getBusinessPrefs();
        if (businessPrefs != null && businessPrefs.getShiftTasksEnabled()) {
            int numOfTasks = updateData.getSelectedTaskIds().size();
            // The plural string is built even for zero, but it is shown only for a nonzero count;
            // for example, 3 selected ids give the quantity form for 3, while 0 shows the separate
            // no_tasks text.
            String tasksText = getResources().getQuantityString(IdIds.tasks_count, numOfTasks, numOfTasks);
            if (numOfTasks == 0) {
                binding.tasksValue.setText(getResources().getText(ResourceIds2.no_tasks));
            } else {
                binding.tasksValue.setText(tasksText);
            }
            binding.tasksRow.setVisibility(View.VISIBLE);
        } else {
            binding.tasksRow.setVisibility(View.GONE);
        }

        if (businessPrefs != null && businessPrefs.getOnCallEnabled()) {
            binding.onCallRow.setVisibility(View.VISIBLE);
        } else {
            binding.onCallRow.setVisibility(View.GONE);
        }

        // Passing no loaded shift makes this a plain refreshView of the incoming draft.
        loadUpdateData(updateData, null);

        binding.repeatRow.setOnClickListener(this::onRepeatClicked);
        binding.onCallRow.setOnClickListener(this::onOnCallClicked);
        binding.tasksRow.setOnClickListener(this::onTasksClicked);
        binding.doneButton.setOnClickListener(this::onDoneClicked);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The caller still receives RESULT_OK together with the draft after discardChanges, so
            // it must rely on the draft's own state to tell a discard from a commit.
            updateData.discardChanges();
            returnResult();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        updateData.discardChanges();
        returnResult();
    }

    private void onRepeatClicked(View view) {
        openRepeat();
    }

    private void onOnCallClicked(View view) {
        assignOnCall();
    }

    private void onTasksClicked(View view) {
        showTaskPicker();
    }

    private void onDoneClicked(View view) {
        updateData.commitChanges();
        returnResult();
    }


    /**
     * If the draft does not match its shift, the shift is fetched and applied to the draft first.
     * Both paths then make the same permission check before starting ShiftAssignActivity with
     * request code 1001.
     */
    public final void assignOnCall() {
        if (!updateData.matchesShift()) {
            shiftPresenter.fetchShift(updateData, new ShiftPresenter2.ShiftCallback() {
                @Override
                public void onShiftLoaded(Shift shift) {
                    if (isFinishingOrDestroyed()) {
                        return;
                    }

                    updateData.applyShift(shift);
                    // A missing staff status counts the same as one that forbids adding on-call
                    // staff.
                    if (shift.getStaffStatus() == null || !shift.getStaffStatus().isCanAddOnCall()) {
                        Snackbar.make(binding.toolbar, ResourceIds2.on_call_not_allowed, Snackbar.LENGTH_LONG).show();
                    } else {
                        Intent intent = ShiftAssignActivity.createIntent(AdvancedCreateActivity.this, shift,
                                2);
                        startActivityForResult(intent, 1001);
                    }
                }

                @Override
                public void onError(String error) {
                    if (isFinishingOrDestroyed()) {
                        return;
                    }
                    Snackbar.make(binding.toolbar, error, Snackbar.LENGTH_LONG).show();
                }
            });
        } else {
            Shift shift = updateData.getShift();

            if (shift.getStaffStatus() == null || !shift.getStaffStatus().isCanAddOnCall()) {
                Snackbar.make(binding.toolbar, ResourceIds2.on_call_not_allowed, Snackbar.LENGTH_LONG).show();
            } else {
                Intent intent = ShiftAssignActivity.createIntent(this, shift,
                        2);
                startActivityForResult(intent, 1001);
            }
        }
    }

    /**
     * Loads the available tasks and shows them in a multi-choice dialog. A null or empty list only
     * shows a snackbar.
     */
    public final void showTaskPicker() {
        shiftPresenter.loadTasks(new ListCallback<Task>() {
            @Override
            public void onLoaded(List<Task> tasks) {
                if (isFinishingOrDestroyed()) {
                    return;
                }

                if (tasks == null || tasks.size() == 0) {
                    Snackbar.make(binding.toolbar, ResourceIds2.no_tasks_available, Snackbar.LENGTH_LONG).show();
                    return;
                }

                AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(AdvancedCreateActivity.this,
                        IntegerIds.dialog_theme));
                // labels and checkedItems are index-aligned with tasks. For example, tasks with
                // ids 5 and 7 and a selected list holding only 7 give checkedItems = [false,
                // true].
                String[] labels = new String[tasks.size()];
                List<Long> selectedIds = updateData.getSelectedTaskIds();
                boolean[] checkedItems = new boolean[tasks.size()];

                for (int i = 0; i < tasks.size(); i++) {
                    labels[i] = tasks.get(i).getTaskName();
                    checkedItems[i] = selectedIds.contains(tasks.get(i).getId());
                }

                builder.setTitle(ResourceIds2.tasks_dialog_title)
                        .setMultiChoiceItems(labels, checkedItems, new DialogInterface.OnMultiChoiceClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                                // Each tick writes into the draft at once. Closing the dialog any
                                // way other than OK still keeps the changes, and only the label is
                                // left stale.
                                updateData.setTaskSelected(tasks.get(which), isChecked);
                            }
                        })
                        .setPositiveButton(ResourceIds2.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The OK button only redraws the tasks label from the draft, using
                                // the same zero/plural rule as onCreate.
                                int numOfTasks = updateData.getSelectedTaskIds().size();
                                String tasksText = getResources().getQuantityString(IdIds.tasks_count, numOfTasks,
                                        numOfTasks);
                                if (numOfTasks == 0) {
                                    binding.tasksValue.setText(getResources().getText(ResourceIds2.no_tasks));
                                } else {
                                    binding.tasksValue.setText(tasksText);
                                }

                                dialog.dismiss();
                            }
                        }).create().show();
            }

            @Override
            public void onError(String error) {
                if (isFinishingOrDestroyed()) {
                    return;
                }

                Snackbar.make(binding.toolbar, error, Snackbar.LENGTH_LONG).show();
            }
        });
    }

    /**
     * With a loaded shift, it is applied to the draft and then reloaded in the background, and the
     * view refreshes only after that succeeds. On error the screen keeps its old labels and shows
     * a snackbar.
     */
    public final void loadUpdateData(ShiftDraft update, Shift loadedShift) {
        updateData = update;

        if (loadedShift != null) {
            updateData.applyShift(loadedShift);

            shiftPresenter.loadShiftInBackground(updateData, new ShiftPresenter.VoidCallback() {
                @Override
                public void onSuccess() {
                    if (isFinishingOrDestroyed()) {
                        return;
                    }
                    refreshView();
                }

                @Override
                public void onError(String error) {
                    if (isFinishingOrDestroyed()) {
                        return;
                    }

                    Snackbar.make(binding.toolbar, error, Snackbar.LENGTH_LONG).show();
                }
            });
        } else {
            refreshView();
        }
    }

    /**
     * The only way this screen finishes. It always reports RESULT_OK with the current draft.
     */
    public final void returnResult() {
        Intent intent = new Intent();
        intent.putExtra("extra:update_result", updateData);

        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * An existing repeat on the shift is described by repeatPresenter. Otherwise the label shows
     * the pending repeat settings' name, falling back to the default settings' name when nothing
     * is pending.
     */
    public final void refreshView() {
        binding.externalIdText.setText(updateData.getExternalId());

        if (updateData.getShift().getShiftRepeat() != null) {
            ShiftRepeat existingRepeat = updateData.getShift().getShiftRepeat();
            binding.repeatValue.setText(repeatPresenter.describeRepeat(this, existingRepeat));
        } else {
            binding.repeatValue.setText((updateData.getPendingSettings() != null ?
                    updateData.getPendingSettings() : updateData.getDefaultSettings()).getName());
        }
    }

    /**
     * A shift that already has a repeat cannot get another one here, so the repeat screen is not
     * opened.
     */
    public final void openRepeat() {
        if (updateData.getShift().getShiftRepeat() != null) {
            Snackbar.make(binding.toolbar, ResourceIds2.repeat_already_set, Snackbar.LENGTH_LONG).show();
        } else {
            Intent intent = RepeatActivity.createIntent(this, updateData);
            startActivityForResult(intent, 1002);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results other than RESULT_OK are ignored. For OK results, data is read without a null
        // check.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1001) {
                // The assign screen returns a shift under "result:shift", which is applied to the
                // current draft.
                Shift updated = data.getParcelableExtra("result:shift");
                loadUpdateData(updateData, updated);
            } else if (requestCode == 1002) {
                // The repeat screen returns a whole new draft under "shift:update_data", which
                // replaces updateData.
                ShiftDraft updated = data.getParcelableExtra("shift:update_data");
                loadUpdateData(updated, null);
            }
        }
    }

    @Override
    public void injectDependencies() {
        HumanityApplication.from(this).getAppComponent().inject(this);
    }
}
