/*
 * Shows ShiftEditorFragment to create a shift, when no shift is passed, or to edit the shift
 * passed in the intent. onCreate reads the shift, an optional breaks list, the origin and the fab
 * flag, resets the "pref:reload_schedule_break" preference to false, sets the title and installs
 * the fragment. Back and up both ask the fragment to track the edit and then return its draft
 * shift with RESULT_OK. onDestroy calls startTimer on the fragment after the activity is torn
 * down.
 */
package com.zensato.apps.humandroid.activity.schedule;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;

import com.zensato.app.core.model.EmployeeScheduleBreak;
import com.zensato.app.core.model.Shift;
import com.zensato.app.core.util.AppPrefs;
import com.zensato.app.core.util.UiHelper;
import com.zensato.apps.humandroid.HumanityApplication;
import com.zensato.apps.humandroid.R;
import com.zensato.apps.humandroid.activity.BaseActivity;
import com.zensato.apps.humandroid.databinding.ShiftEditBinding;
import com.zensato.apps.humandroid.fragment.shifts.ShiftEditorFragment;

import java.util.ArrayList;

public class ShiftEditActivity extends BaseActivity {

    /**
     * Despite the key's text, this extra holds the whole parcelled Shift, not an id.
     */
    public static final String SHIFT_ID_EXTRA = "extra:shift_id";
    public static final String ORIGIN = "origin";
    public static final String FAB_USED = "fab_used";

    public ShiftEditBinding binding;
    public ShiftEditorFragment fragment;
    /**
     * Read from the "shift_breaks" extra. It is null when no caller supplied it, and it is passed
     * to the fragment either way.
     */
    public ArrayList<EmployeeScheduleBreak> breaks;

    /**
     * Writes no origin or fab extras, so onCreate ends up with a null origin and fabUsed true. A
     * null shift leaves the extra out, which opens the editor in create mode.
     */
    public static Intent createIntent(Context context, Shift s) {
        Intent intent = new Intent(context, ShiftEditActivity.class);
        if (s != null) {
            intent.putExtra(SHIFT_ID_EXTRA, s);
        }
        return intent;
    }

    public static Intent createIntentWithOrigin(Context context, Shift shift, String origin, boolean fabUsed) {
        Intent intent = new Intent(context, ShiftEditActivity.class);
        if (shift != null) intent.putExtra(SHIFT_ID_EXTRA, shift);
        intent.putExtra(ORIGIN, origin);
        intent.putExtra(FAB_USED, fabUsed);
        return intent;
    }

    /**
     * Always reports RESULT_OK with the draft shift under "shift_result", even when nothing was
     * changed.
     */
    @Override
    public void onBackPressed() {
        fragment.trackShiftEdit();
        Intent result = new Intent();
        result.putExtra("shift_result", fragment.getShiftDraft().getShift());
        setResult(RESULT_OK, result);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ShiftEditBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.toolbar.setTitle("");
        setSupportActionBar(binding.toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        Intent intent = getIntent();
        Shift shift = null;
        // These defaults apply only when there is no intent. With an intent that lacks ORIGIN,
        // getStringExtra returns null and replaces "list".
        String origin = "list";
        boolean fabUsed = true;

        if (intent != null) {
            shift = intent.getParcelableExtra(SHIFT_ID_EXTRA);

            breaks = intent.getParcelableArrayListExtra("shift_breaks");
            // Cleared every time the editor opens with an intent, whether or not breaks were
            // passed.
            AppPrefs.saveBoolean("pref:reload_schedule_break", false);

            origin = intent.getStringExtra(ORIGIN);
            fabUsed = intent.getBooleanExtra(FAB_USED, true);
        }

        // The title depends only on whether a shift extra was present.
        binding.titleText.setText(shift != null ? getString(R.string.employee_editor) : getString(R.string.title_activity_employee_add));

        fragment = ShiftEditorFragment.newInstance(shift, breaks, origin, fabUsed);
        UiHelper.replaceFragment(getSupportFragmentManager(), fragment, R.id.shift_edit_layout, ShiftEditorFragment.TAG);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // fragment is always assigned in onCreate, so it is non-null here. The call comes after
        // super.onDestroy.
        fragment.startTimer();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int id = menuItem.getItemId();
        // The up arrow reuses onBackPressed, so it also returns the draft shift.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void injectDependencies() {
        // Asks the application's component to inject this activity.
        HumanityApplication.getInstance(this).getAppComponent().injectShiftEditActivity(this);
    }
}
