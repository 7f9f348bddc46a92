/*
 * Shows one employee note in a single-item list and, when the session is online and the rule below
 * allows it, offers edit and delete actions. Edit opens the text editor with request code 1001,
 * and an OK result from it is sent to presenter.updateNote. The first note in the returned group
 * then replaces noteItem, and init redraws it. Delete asks for confirmation, calls
 * presenter.deleteNote, then sets RESULT_OK and finishes. Every async callback returns early once
 * the activity is finishing or destroyed, before touching views or the shared progressDialog
 * field.
 */
package com.zensato.apps.humandroid.activity.staff;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;

import com.zensato.app.core.interfaces.VoidCallback;
import com.zensato.app.core.interfaces.ResultCallback;
import com.zensato.app.core.model.Employee;
import com.zensato.app.core.model.EmployeeItem;
import com.zensato.app.core.util.AppPrefs;
import com.zensato.apps.humandroid.HumanityApplication;
import com.zensato.apps.humandroid.R;
import com.zensato.apps.humandroid.activity.AddingActivity;
import com.zensato.apps.humandroid.activity.BaseActivity;
import com.zensato.apps.humandroid.adapter.items.EmployeeNoteItem;
import com.zensato.apps.humandroid.adapter.items.ItemGroup;
import com.zensato.apps.humandroid.databinding.ActivityEmployeeNoteDetailsBinding;
import com.zensato.apps.humandroid.presenter.KtStaffPresenter;
import com.zensato.apps.humandroid.presenter.ViewListCallback;
import com.zensato.apps.humandroid.ui.DateViewUtils;
import com.xwray.groupie.GroupieAdapter;

import java.util.List;

public class EmployeeNoteDetailsActivity extends BaseActivity {
    /**
     * View binding inflated in onCreate; init and every callback read views through it, so none of
     * them may run before onCreate.
     */
    public ActivityEmployeeNoteDetailsBinding binding;
    public EmployeeItem employeeItem;
    /**
     * The note on screen. onCreate reads it from the intent, and it is replaced after a successful
     * update so that init redraws the saved version.
     */
    public EmployeeNoteItem noteItem;
    /**
     * Shared by showProgressDialog and dismissProgressDialog; it is null when no dialog has been
     * created or after one has been dismissed.
     */
    public ProgressDialog progressDialog;
    public boolean offlineMode = false;
    /**
     * Dereferenced by init and the action callbacks, so it must be set before onCreate reaches
     * init; injectDependencies asks the app component to fill this activity.
     */
    public KtStaffPresenter presenter;

    /**
     * The three extra keys written here must match the keys onCreate reads back.
     */
    public static Intent newIntent(Context context, EmployeeItem employeeItem, EmployeeNoteItem noteItem, boolean offlineMode) {
        Intent intent = new Intent(context, EmployeeNoteDetailsActivity.class);
        intent.putExtra("extra:employee_item", employeeItem);
        intent.putExtra("extra:note_item", noteItem);
        intent.putExtra("extra:offline_mode", offlineMode);
        return intent;
    }

    @Override
    public void injectDependencies() {
        HumanityApplication.get(this).getAppComponent().inject(this);
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        ActivityEmployeeNoteDetailsBinding viewBinding = ActivityEmployeeNoteDetailsBinding.inflate(getLayoutInflater());
        this.binding = viewBinding;
        setContentView(viewBinding.getRoot());
        this.binding.toolbar.setTitle("");
        setSupportActionBar(this.binding.toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setHomeAsUpIndicator(R.drawable.ic_back);
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
        this.employeeItem = (EmployeeItem) getIntent().getParcelableExtra("extra:employee_item");
        this.noteItem = (EmployeeNoteItem) getIntent().getParcelableExtra("extra:note_item");
        this.offlineMode = getIntent().getBooleanExtra("extra:offline_mode", false);
        Employee currentEmployee = AppPrefs.getCurrentEmployee();
        // noteItem, its employee and the stored current employee are all dereferenced without
        // checks, so the intent must carry a note and a current employee must be stored.
        Employee noteAuthor = this.noteItem.getEmployeeItem().getEmployee();
        // Actions are shown online only, for the author or when the author's group id is greater
        boolean canEdit = false;
        // Example: an author in group 3 viewed by an employee in group 2 shows the actions,
        // because 3 > 2. If the author equals the current employee, the group ids are not
        // compared.
        if (!this.offlineMode && (noteAuthor.equals(currentEmployee) || noteAuthor.getGroupId() > currentEmployee.getGroupId())) {
            canEdit = true;
        }
        // 0 is View.VISIBLE and 8 is View.GONE.
        this.binding.actionsLayout.setVisibility(canEdit ? 0 : 8);
        this.binding.editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                EmployeeNoteDetailsActivity.this.onEditClicked(view);
            }
        });
        this.binding.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                EmployeeNoteDetailsActivity.this.onDeleteClicked(view);
            }
        });
        init();
    }

    /**
     * Builds a new adapter on every call, so calling it again after an update replaces the old
     * item instead of adding to it.
     */
    private void init() {
        GroupieAdapter groupieAdapter = new GroupieAdapter();
        this.binding.noteRecycler.setAdapter(groupieAdapter);
        // A note that was never updated is shown as it is, and no extra views are loaded.
        if (!this.noteItem.getNote().isUpdated()) {
            groupieAdapter.add(this.noteItem);
            return;
        }
        String detailsText = this.noteItem.getTitle();
        EmployeeNoteItem currentItem = this.noteItem;
        // Appends the edited-suffix string to the item's own title, so the change stays on the
        // noteItem object itself.
        currentItem.setTitle(String.format("%s%s", detailsText, getString(R.string.note_edited_suffix)));
        groupieAdapter.add(this.noteItem);
        this.presenter.loadNoteViews(this, this.noteItem.getNote(), new ViewListCallback() {
            @Override
            public void onViewsLoaded(@Nullable List<? extends View> list) {
                if (EmployeeNoteDetailsActivity.this.isFinishingOrDestroyed()) {
                    return;
                }
                // Keep the first child and replace the rest with the loaded views
                int childCount = EmployeeNoteDetailsActivity.this.binding.contentContainer.getChildCount();
                EmployeeNoteDetailsActivity.this.binding.contentContainer.removeViews(1, childCount - 1);
                for (int i = 0; i < list.size(); i++) {
                    EmployeeNoteDetailsActivity.this.binding.contentContainer.addView(list.get(i));
                }
            }

            @Override
            public void onError(@Nullable String str) {
                if (EmployeeNoteDetailsActivity.this.isFinishingOrDestroyed()) {
                    return;
                }
                Toast.makeText(EmployeeNoteDetailsActivity.this, str, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Only a dialog that is still showing is dismissed and dropped; a created dialog that is not
     * showing stays in the field.
     */
    private void dismissProgressDialog() {
        if (isFinishingOrDestroyed()) {
            return;
        }
        ProgressDialog progressDialog = this.progressDialog;
        // Covers both cases: no dialog was ever created, or the dialog is already hidden.
        if (progressDialog == null || !progressDialog.isShowing()) {
            return;
        }
        this.progressDialog.dismiss();
        this.progressDialog = null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            // Up navigation goes through onBackPressed, so it behaves the same as the system back
            // button.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    private void onEditClicked(View view) {
        openEditor();
    }

    private void onDeleteClicked(View view) {
        confirmDelete();
    }

    public final void confirmDelete() {
        // Nothing is deleted unless the user confirms; cancelling the dialog leaves the note and
        // the result unchanged.
        DateViewUtils.createConfirmDialog(this, getString(R.string.delete_note), getString(R.string.delete_note_confirmation), new DateViewUtils.ConfirmCallback() {
            @Override
            public void onConfirm() {
                EmployeeNoteDetailsActivity.this.presenter.deleteNote(EmployeeNoteDetailsActivity.this.noteItem.getNote(), new VoidCallback() {
                    @Override
                    public void onSuccess() {
                        if (EmployeeNoteDetailsActivity.this.isFinishingOrDestroyed()) {
                            return;
                        }
                        // The list screen reloads its notes when it gets this result.
                        EmployeeNoteDetailsActivity.this.setResult(RESULT_OK);
                        EmployeeNoteDetailsActivity.this.finish();
                    }

                    @Override
                    public void onError(String str) {
                        if (EmployeeNoteDetailsActivity.this.isFinishingOrDestroyed()) {
                            return;
                        }
                        Toast.makeText(EmployeeNoteDetailsActivity.this, str, Toast.LENGTH_LONG).show();
                    }
                });
            }
        }).show();
    }

    public final void openEditor() {
        // The editor opens prefilled with the note's current content. Request code 1001 ties its
        // result to the check in onActivityResult.
        startActivityForResult(AddingActivity.createTextIntent(this, getString(R.string.note), 0, this.noteItem.getNote().getContent(), true), 1001);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only an OK result for the editor's request code starts a save.
        if (resultCode == RESULT_OK && requestCode == 1001) {
            showProgressDialog(getString(R.string.updating_note));
            String stringExtra = intent.getStringExtra("extra:text");
            // Passes the existing note along with the edited text. When the list screen adds a
            // note, it passes null in this position instead.
            this.presenter.updateNote(this, this.employeeItem, this.noteItem.getNote(), stringExtra, new ResultCallback<ItemGroup>() {
                @Override
                public void onResult(ItemGroup notesSection) {
                    if (EmployeeNoteDetailsActivity.this.isFinishingOrDestroyed()) {
                        return;
                    }
                    EmployeeNoteDetailsActivity.this.dismissProgressDialog();
                    // Only a group whose first item is a note counts as a successful save.
                    // RESULT_OK is set here so the list screen reloads when the user returns, even
                    // though this screen stays open.
                    if (notesSection.getItem(0) instanceof EmployeeNoteItem) {
                        EmployeeNoteDetailsActivity.this.setResult(RESULT_OK);
                        EmployeeNoteDetailsActivity.this.noteItem = (EmployeeNoteItem) notesSection.getItem(0);
                        EmployeeNoteDetailsActivity.this.init();
                    }
                }

                @Override
                public void onError(String str) {
                    if (EmployeeNoteDetailsActivity.this.isFinishingOrDestroyed()) {
                        return;
                    }
                    EmployeeNoteDetailsActivity.this.dismissProgressDialog();
                    Toast.makeText(EmployeeNoteDetailsActivity.this, str, Toast.LENGTH_LONG).show();
                }
            });
        }
        // Runs for every request code and result, including the ones handled above.
        super.onActivityResult(requestCode, resultCode, intent);
    }

    /**
     * Any showing dialog is dismissed first. If a created but hidden dialog is still held, it is
     * shown again with its earlier message, and str is not used.
     */
    private void showProgressDialog(String str) {
        dismissProgressDialog();
        if (this.progressDialog == null) {
            this.progressDialog = DateViewUtils.createProgressDialog(this, str);
        }
        this.progressDialog.show();
    }
}
