/*
 * Hosts ShiftDetailsFragment for one shift, described by intent extras: a shift id, an optional
 * parcelled CustomShiftItem, the opened-from string and an offline flag. The factory methods write
 * these extras, onCreate reads them into fields, and loadFragment passes them to the fragment. The
 * enter transition is postponed while the fragment is swapped in and started 150 ms later. Back
 * either finishes with the transition or, when the intent asked for it, opens
 * BottomNavigationMainActivity and finishes.
 */
package com.zensato.apps.humandroid.activity.schedule;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MenuItem;

import androidx.annotation.NonNull;

import com.zensato.app.core.util.UiHelper;
import com.zensato.apps.humandroid.HumanityApplication;
import com.zensato.apps.humandroid.R;
import com.zensato.apps.humandroid.activity.BaseActivity;
import com.zensato.apps.humandroid.activity.BottomNavigationMainActivity;
import com.zensato.apps.humandroid.adapter.items.CustomShiftItem;
import com.zensato.apps.humandroid.databinding.ShiftDetailsBinding;
import com.zensato.apps.humandroid.fragment.ShiftDetailsFragment;
import com.zensato.apps.humandroid.presenter.ShiftPresenter2;

import javax.inject.Inject;

public class ShiftDetailsActivity extends BaseActivity {

    @Inject public ShiftPresenter2 presenter;

    public ShiftDetailsBinding binding;

    /**
     * 0 when the intent has no "shift_id" extra.
     */
    public long shiftId;
    /**
     * Null when the activity was opened through newInstance with a plain shift id.
     */
    public CustomShiftItem shiftItem;
    public String openedFrom;
    public boolean offlineMode;

    /**
     * Set in loadFragment from the "key_return_from_details_to_dashboard" extra, which none of the
     * factory methods here write, so it stays false unless a caller adds it.
     */
    public boolean returnToDashboardOnBack = false;

    @NonNull
    public static Intent newInstance(Context context, long shiftId, String openedFrom) {
        Intent i = new Intent(context, ShiftDetailsActivity.class);
        i.putExtra("shift_id", shiftId);
        i.putExtra("opened_from", openedFrom);
        return i;
    }

    @NonNull
    public static Intent createIntent(Context context, CustomShiftItem item, String openedFrom) {
        return createIntentWithItem(context,item,openedFrom,false);
    }

    @NonNull
    public static Intent newInstance(Context context, CustomShiftItem item, String openedFrom) {
        return createIntent(context, item, openedFrom);
    }

    /**
     * The id is read from the item's shift, so both the item and its shift must be non-null.
     */
    public static Intent createIntentWithItem(Context context, CustomShiftItem item, String openedFrom, boolean offlineMode) {
        Intent i = new Intent(context, ShiftDetailsActivity.class);
        i.putExtra("shift_id", item.getShift().getId());
        i.putExtra("shift_item", item);
        i.putExtra("opened_from", openedFrom);
        i.putExtra("offline_mode", offlineMode);
        return i;
    }

    @Override
    public void onBackPressed() {
        // Either replaces this screen with the main screen, or finishes and plays the reverse
        // shared-element transition.
        if (returnToDashboardOnBack) {
            returnToDashboard();
        } else {
            finishAfterTransition();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ShiftDetailsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        shiftId = getIntent().getLongExtra("shift_id", 0);
        shiftItem = getIntent().getParcelableExtra("shift_item");
        openedFrom = getIntent().getStringExtra("opened_from");
        offlineMode = getIntent().getBooleanExtra("offline_mode", false);

        loadFragment();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int id = menuItem.getItemId();
        // The up arrow takes the same path as the back button, including the dashboard redirect.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void injectDependencies() {
        HumanityApplication.getInstance(this).getAppComponent().injectShiftDetailsActivity(this);
    }

    /**
     * Must run after onCreate has filled the fields, since it passes them to the fragment.
     */
    public final void loadFragment() {
        Intent intent = getIntent();
        returnToDashboardOnBack = intent.getBooleanExtra("key_return_from_details_to_dashboard", false);

        postponeEnterTransition();

        ShiftDetailsFragment fragment = ShiftDetailsFragment.newInstance(shiftId, shiftItem, openedFrom, offlineMode);

        UiHelper.replaceFragment(getSupportFragmentManager(),fragment, R.id.fragment_container, "shift_details_fragment");

        Handler handler = new Handler(Looper.getMainLooper());
        // Starts the postponed transition after a fixed 150 ms, whether or not the fragment has
        // drawn yet.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startPostponedEnterTransition();
            }
        }, 150);
    }

    /**
     * Starts the main screen with a plain intent, then finishes this one.
     */
    public void returnToDashboard() {
        Intent i = new Intent(this, BottomNavigationMainActivity.class);
        startActivity(i);

        finish();
    }
}
