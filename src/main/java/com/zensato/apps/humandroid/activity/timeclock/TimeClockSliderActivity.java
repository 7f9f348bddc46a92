/*
 * Runs clock-out as a paged flow. The business preferences and the events already on the time
 * clock decide which pages (position, notes, remote, picture, time clock) are added. Swiping and
 * tab taps are blocked, so the pager moves forward only when a page calls back through
 * TimeClockStepListener or TimeClockPictureHost. Pressing next on the last page calls the
 * presenter's clockIn with the clock-out action under a progress dialog. On success the resulting
 * TimeClock is returned to the caller in the activity result.
 */
package com.zensato.apps.humandroid.activity.timeclock;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import com.zensato.app.core.content.response.AdminBusinessResponse;
import com.zensato.app.core.manager.ClockAction;
import com.zensato.app.core.model.Employee;
import com.zensato.app.core.model.Event;
import com.zensato.app.core.model.TimeClock;
import com.zensato.app.core.util.AppPrefs;
import com.zensato.apps.humandroid.HumanityApplication;
import com.zensato.apps.humandroid.ResourceIds2;
import com.zensato.apps.humandroid.StyleIds;
import com.zensato.apps.humandroid.activity.BaseActivity;
import com.zensato.apps.humandroid.adapter.custom_adapter.StateTabFragmentAdapter;
import com.zensato.apps.humandroid.databinding.TimeClockViewBinding;
import com.zensato.apps.humandroid.fragment.bottomsheet.LocationPickerFragment;
import com.zensato.apps.humandroid.fragment.bottomsheet.NoteFragment;
import com.zensato.apps.humandroid.fragment.bottomsheet.PositionPickerFragment;
import com.zensato.apps.humandroid.fragment.timeclock.TimeClockCaptureFragment;
import com.zensato.apps.humandroid.fragment.timeclock.TimeClockFragment;
import com.zensato.apps.humandroid.presenter.TimeClockPresenter2;
import com.zensato.apps.humandroid.ui.DateViewUtils;

import javax.inject.Inject;

public class TimeClockSliderActivity extends BaseActivity implements TimeClockStepListener, TimeClockPictureHost {

    @Inject
    public TimeClockPresenter2 presenter;

    /**
     * Created lazily by showProgress and set back to null by dismissProgress once it has been
     * dismissed.
     */
    public ProgressDialog progressDialog;

    public TimeClockViewBinding binding;

    public Employee employee;
    /**
     * Read from the "key_timeclock" extra. Its events decide which pages are added, so it must be
     * non-null whenever the business requires position, notes or remote.
     */
    public TimeClock timeClock;

    /**
     * Holds the step pages in the order they were added. The last page is the one that receives
     * the note and the one that triggers clock-out.
     */
    public StateTabFragmentAdapter pagerAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = TimeClockViewBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);

        // We will default to the current user
        employee = AppPrefs.getCurrentEmployee();

        timeClock = getIntent().getParcelableExtra("key_timeclock");

        // Tabs are built first because setupToolbar reads the selected page's title from
        // pagerAdapter.
        setupTabs();
        setupToolbar();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // dismissProgress does nothing at this point, so the dialog is dismissed here.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    private void showProgress(String message) {
        // A dialog that exists but is not showing is not cleared here, so it is reused with its
        // original message; only a dismissed dialog is rebuilt with the new message.
        dismissProgress();

        if (progressDialog == null) {
            progressDialog = DateViewUtils.createProgressDialog(this, message);
        }
        progressDialog.show();
    }

    public void dismissProgress() {
        // Returns without touching the dialog while the activity is finishing, which is why
        // onDestroy dismisses it itself.
        if (isFinishingOrDestroyed()) return;

        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    public void injectDependencies() {
        HumanityApplication.get(this).getAppComponent().inject(this);
    }

    private void setupToolbar() {
        int position = binding.tabLayout.getSelectedTabPosition();
        binding.titleText.setText(pagerAdapter.getPageTitle(position));
        // The toolbar title is emptied so that only titleText shows the step name.
        binding.toolbar.setTitle("");
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(StyleIds.home_up_indicator);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    private void setupTabs() {
        //Get the business preferences
        AdminBusinessResponse business = AppPrefs.getBusinessPrefs();

        pagerAdapter = new StateTabFragmentAdapter(getSupportFragmentManager(), false);

        boolean requireGPS = business.getRequireTimeClockGPS();

        //Order: position -> notes -> remote -> picture -> time clock

        //Position
        if (business.getRequirePosition() && shouldShowPosition()) {
            PositionPickerFragment fragment = PositionPickerFragment.newInstanceWithSlide(true);
            fragment.setListener(this);
            pagerAdapter.addFragment(fragment, getString(ResourceIds2.tab_position));
        }

        //Notes
        if (business.getRequireNotes() && shouldShowNotes()) {
            NoteFragment fragment = NoteFragment.newInstanceWithSlide(employee, true, true, "");
            fragment.setListener(this);
            pagerAdapter.addFragment(fragment, getString(ResourceIds2.tab_notes));
        }

        //Remote
        if (business.getRequireRemote() && shouldShowRemote()) {
            LocationPickerFragment fragment = LocationPickerFragment.newInstance(employee, true, true);
            fragment.setListener(this);
            pagerAdapter.addFragment(fragment, getString(ResourceIds2.tab_remote));
        }

        // The picture page is added whenever the camera is enabled. Its hint text depends on
        // whether GPS is required.
        if (business.getCameraEnabled()) {
            TimeClockCaptureFragment fragment = TimeClockCaptureFragment.newInstance(ClockAction.TO_CLOCK_OUT.ordinal(), timeClock, getString(requireGPS ? ResourceIds2.capture_hint_with_gps : ResourceIds2.capture_hint_without_gps));
            fragment.setHostActivity(this);
            pagerAdapter.addFragment(fragment, getString(ResourceIds2.tab_picture));
        }

        //Add the time clock fragment
        if (requireGPS) {
            Bundle bundle = new Bundle();
            bundle.putLong("key_position", 0);
            bundle.putLong("key_shift", 0);
            bundle.putInt("key_mode", ClockAction.TO_CLOCK_OUT.ordinal());

            Fragment fragment = TimeClockFragment.newInstance(bundle);
            pagerAdapter.addFragment(fragment, getString(ResourceIds2.tab_time_clock));
        }

        //Set tab pager
        binding.timeClockPager.setAdapter(pagerAdapter);
        binding.timeClockPager.setOffscreenPageLimit(0);
        binding.tabLayout.setupWithViewPager(binding.timeClockPager, true);
        // Consumes every touch and re-selects the current page, so the user cannot swipe between
        // steps.
        binding.timeClockPager.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent motionEvent) {
                if (binding.timeClockPager == null) return false;

                binding.timeClockPager.setCurrentItem(binding.timeClockPager.getCurrentItem());
                return true;
            }
        });

        // The tab strip and each tab are made unclickable so that tab taps cannot skip steps
        // either; tabs change only through select() in the callbacks.
        LinearLayout tabStrip = ((LinearLayout) binding.tabLayout.getChildAt(0));
        tabStrip.setEnabled(false);
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            tabStrip.getChildAt(i).setClickable(false);
        }

        // Only this case sets the tab bar visible; with any other page count its visibility is
        // whatever the layout gives it.
        if (pagerAdapter.getCount() == 1) {
            binding.tabLayout.setVisibility(View.VISIBLE);
        }
    }

    public final boolean shouldShowNotes() {
        // Returns false as soon as any event has type 3, and true for an empty event list.
        for (int i = 0; i < timeClock.getEvents().size(); i++) {
            Event event = timeClock.getEvents().get(i);
            if (event.getType() == 3L) return false;
        }
        return true;
    }

    public final boolean shouldShowPosition() {
        for (int i = 0; i < timeClock.getEvents().size(); i++) {
            Event event = timeClock.getEvents().get(i);
            if (event.getType() == 6L) return false;
        }
        return true;
    }

    public final boolean shouldShowRemote() {
        for (int i = 0; i < timeClock.getEvents().size(); i++) {
            Event event = timeClock.getEvents().get(i);
            if (event.getType() == 4L) return false;
        }
        return true;
    }


    /**
     * Forwards the note to the last page when it is a TimeClockFragment, then advances. Unlike
     * onNextPressed, it does nothing further on the last page and does not start the clock-out.
     */
    @Override
    public void onNoteSaved(String note) {
        //Set the note on the time clock view
        Fragment fragment = pagerAdapter.getItem(pagerAdapter.getCount()-1);
        if (fragment instanceof TimeClockFragment) {
            ((TimeClockFragment)fragment).setNote(note);
        }

        //Set the next tab
        int current = binding.tabLayout.getSelectedTabPosition() + 1;
        if (current < pagerAdapter.getCount()) {
            TabLayout.Tab nextTab = binding.tabLayout.getTabAt(current);
            new Handler(Looper.getMainLooper())
                    .postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (nextTab != null) {
                                nextTab.select();
                            }
                        }
                    }, 350);

            binding.titleText.setText(pagerAdapter.getTitleAt(current));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        //Check for the action bar buttons to perform the appropriate navigation
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back always reports RESULT_OK, but with no "key_timeclock" extra, unlike the result of a
        // completed clock-out.
        Intent intent = new Intent();
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * The photo is uploaded: the location page, which does the clock-out, sends it with the punch.
     */
    @Override
    public void onPictureReady(String reason) {
        // The reason becomes the note given to the time clock page, and the flow advances the same
        // way a saved note does.
        onNoteSaved(reason);
    }

    @Override
    public void onSkipPicture() {
        // Skipping behaves like next, so skipping on the last page starts the clock-out.
        onNextPressed();
    }

    @Override
    public void onNextPressed() {
        int current = binding.tabLayout.getSelectedTabPosition() + 1;
        if (current < pagerAdapter.getCount()) {
            TabLayout.Tab nextTab = binding.tabLayout.getTabAt(current);
            new Handler(Looper.getMainLooper())
                    .postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (nextTab != null) {
                                nextTab.select();
                            }
                        }
                    }, 350);

            binding.titleText.setText(pagerAdapter.getTitleAt(current));
        } else {
            //Complete
            AdminBusinessResponse business = AppPrefs.getBusinessPrefs();
            // The note is an empty string when the business allows clocking without a picture, and
            // null otherwise, including when no business preferences are stored.
            String note = (business != null && business.canClockInWithoutPicture()) ? "" : null;
            showProgress(getString(ResourceIds2.progress_clock_out));
            presenter.clockIn(employee, ClockAction.TO_CLOCK_OUT, 0, null, null, null, note, new TimeClockPresenter2.TimeClockCallback() {
                @Override
                public void onLoaded(TimeClock timeClock) {
                    // The request may finish after the user has left the screen, so both callbacks
                    // check this before touching the dialog or the views.
                    if (isFinishingOrDestroyed()) return;

                    dismissProgress();

                    Intent intent = new Intent();
                    intent.putExtra("key_mode", ClockAction.TO_CLOCK_OUT.ordinal());
                    intent.putExtra("key_timeclock", timeClock);

                    setResult(RESULT_OK, intent);
                    finish();
                }

                @Override
                public void onError(String msg) {
                    if (isFinishingOrDestroyed()) return;

                    dismissProgress();

                    // On failure the user stays on the last page and can press next again to
                    // retry.
                    Snackbar.make(binding.timeClockPager, getString(ResourceIds2.clock_out_error_prefix) + msg, Snackbar.LENGTH_LONG).show();
                }
            });
        }
    }

    @Override
    public void onError(String msg) {
        // Errors that pages report are shown over the tab bar, unless the activity is already
        // finishing.
        if (isFinishingOrDestroyed()) return;

        Snackbar.make(binding.tabLayout, msg, Snackbar.LENGTH_LONG).show();
    }
}
