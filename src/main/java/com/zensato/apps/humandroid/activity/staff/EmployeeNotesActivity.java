/*
 * Lists one employee's notes and acts as its own ResultCallback, so both the initial load and a
 * newly added note end in onResult or onError. The add button is hidden in offline mode. It opens
 * the text editor through addNoteLauncher, and an OK result carrying data is saved through
 * presenter.updateNote with no existing note. Tapping a note opens the details screen through
 * noteDetailsLauncher with a shared-element transition. An OK result from that screen reloads the
 * whole list. Progress dialog handling matches the details screen.
 */
package com.zensato.apps.humandroid.activity.staff;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.core.app.ActivityOptionsCompat;

import com.google.android.material.snackbar.Snackbar;
import com.zensato.app.core.interfaces.ResultCallback;
import com.zensato.app.core.model.EmployeeItem;
import com.zensato.apps.humandroid.HumanityApplication;
import com.zensato.apps.humandroid.R;
import com.zensato.apps.humandroid.activity.AddingActivity;
import com.zensato.apps.humandroid.activity.BaseActivity;
import com.zensato.apps.humandroid.adapter.items.EmployeeNoteItem;
import com.zensato.apps.humandroid.adapter.items.ItemGroup;
import com.zensato.apps.humandroid.databinding.ActivityEmployeeNotesBinding;
import com.zensato.apps.humandroid.presenter.KtStaffPresenter;
import com.zensato.apps.humandroid.ui.DateViewUtils;
import com.xwray.groupie.GroupieAdapter;

/**
 * Implements ResultCallback itself so that loadNoteItems and updateNote can both pass this as the
 * callback.
 */
public class EmployeeNotesActivity extends BaseActivity implements ResultCallback<ItemGroup> {
    public ActivityEmployeeNotesBinding binding;
    public KtStaffPresenter presenter;
    public EmployeeItem employeeItem;
    public ProgressDialog progressDialog;
    /**
     * Read from the intent and passed on to the details screen, which also hides its actions when
     * it is true.
     */
    public boolean offlineMode = false;
    public ActivityResultLauncher<Intent> addNoteLauncher;
    public ActivityResultLauncher<Intent> noteDetailsLauncher;

    public static Intent newIntent(Context context, EmployeeItem employeeItem, boolean offlineMode) {
        Intent intent = new Intent(context, EmployeeNotesActivity.class);
        intent.putExtra("extra:employee", employeeItem);
        intent.putExtra("extra:offline_mode", offlineMode);
        return intent;
    }

    /**
     * Registers both launchers during construction, which meets the AndroidX rule that result
     * launchers be registered before the activity is started.
     */
    public EmployeeNotesActivity() {
        this.addNoteLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                this::onAddNoteResult);

        this.noteDetailsLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                this::onNoteDetailsResult);
    }

    /**
     * Acts only on RESULT_OK with a non-null data intent; a cancelled editor or missing data
     * changes nothing.
     */
    public final void onAddNoteResult(ActivityResult result) {
        if (result.getResultCode() == RESULT_OK) {
            Intent data = result.getData();
            if (data == null) return;

            showProgressDialog(getString(R.string.adding_note));

            String text = data.getStringExtra("extra:text");
            // null in the note position, unlike the edit path in the details screen. The returned
            // group goes to this activity's onResult, which redraws the list and dismisses the
            // dialog.
            presenter.updateNote(this, employeeItem, null, text, this);
        }
    }

    /**
     * The details screen sets RESULT_OK after an update or a delete, and either one leads to a
     * full reload here. No progress dialog is shown for the reload.
     */
    public final void onNoteDetailsResult(ActivityResult result) {
        if (result.getResultCode() == RESULT_OK) {
            presenter.loadNoteItems(this, employeeItem, this);
        }
    }

    @Override
    public void injectDependencies() {
        HumanityApplication.get(this).getAppComponent().inject(this);
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        ActivityEmployeeNotesBinding viewBinding = ActivityEmployeeNotesBinding.inflate(getLayoutInflater());
        this.binding = viewBinding;
        setContentView(viewBinding.getRoot());
        this.binding.toolbar.setTitle("");
        setSupportActionBar(this.binding.toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setHomeAsUpIndicator(R.drawable.ic_back);
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
        this.employeeItem = (EmployeeItem) getIntent().getParcelableExtra("extra:employee");
        this.offlineMode = getIntent().getBooleanExtra("extra:offline_mode", false);
        // Needs presenter to be injected already, because the first load starts here.
        this.presenter.loadNoteItems(this, this.employeeItem, this);
        // 8 is View.GONE and 0 is View.VISIBLE, so notes cannot be added offline.
        this.binding.addNoteButton.setVisibility(this.offlineMode ? 8 : 0);
        this.binding.addNoteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                EmployeeNotesActivity.this.onAddClicked(view);
            }
        });
    }

    void onAddClicked(View view) {
        openAddNote();
    }

    private void openAddNote() {
        // Opens the same editor the details screen uses, but starting from an empty text.
        Intent intent = AddingActivity.createTextIntent(this, getString(R.string.note), 0, "", true);
        addNoteLauncher.launch(intent);
    }

    @Override
    public void onResult(ItemGroup notesSection) {
        if (isFinishingOrDestroyed()) {
            return;
        }
        dismissProgressDialog();
        // An empty group shows the empty state instead of the list.
        if (notesSection.getItemCount() == 0) {
            this.binding.emptyState.setVisibility(View.VISIBLE);
            this.binding.notesRecycler.setVisibility(View.GONE);
            return;
        }
        this.binding.emptyState.setVisibility(View.GONE);
        this.binding.notesRecycler.setVisibility(View.VISIBLE);
        // A new adapter is built for each result, so the displayed list always matches the most
        // recent group.
        GroupieAdapter groupieAdapter = new GroupieAdapter();
        groupieAdapter.add(notesSection);
        groupieAdapter.setOnItemClickListener((item, view) -> {
            // Clicks on items that are not notes are ignored.
            if (item instanceof EmployeeNoteItem) {
                Intent intent = EmployeeNoteDetailsActivity.newIntent(this, this.employeeItem, (EmployeeNoteItem) item, this.offlineMode);
                // The tapped view and the transition name string are used for a shared-element
                // transition into the details screen.
                ActivityOptionsCompat makeSceneTransitionAnimation = ActivityOptionsCompat.makeSceneTransitionAnimation(this, view, getString(R.string.note_transition));
                noteDetailsLauncher.launch(intent, makeSceneTransitionAnimation);
            }
        });
        this.binding.notesRecycler.setAdapter(groupieAdapter);
    }

    @Override
    public void onError(String str) {
        if (isFinishingOrDestroyed()) {
            return;
        }
        dismissProgressDialog();
        // 0 is Snackbar.LENGTH_LONG.
        Snackbar.make(this.binding.toolbar, str, 0).show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            // Up finishes directly, without returning a result.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Shares the dismiss-then-reuse behaviour of the details screen: a hidden dialog that is still
     * held is shown again with its earlier message.
     */
    private void showProgressDialog(String str) {
        dismissProgressDialog();
        if (this.progressDialog == null) {
            this.progressDialog = DateViewUtils.createProgressDialog(this, str);
        }
        this.progressDialog.show();
    }

    /**
     * Leaves the field set when the dialog exists but is not showing, and does nothing at all once
     * the activity is finishing.
     */
    private void dismissProgressDialog() {
        if (isFinishingOrDestroyed()) {
            return;
        }
        ProgressDialog progressDialog = this.progressDialog;
        if (progressDialog == null || !progressDialog.isShowing()) {
            return;
        }
        this.progressDialog.dismiss();
        this.progressDialog = null;
    }
}
