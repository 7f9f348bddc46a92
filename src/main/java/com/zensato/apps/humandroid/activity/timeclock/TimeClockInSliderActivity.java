/*
 * Steps the user through a clock-in as a pager of up to two pages, each added only when the
 * business settings call for it: a photo capture page when the camera is enabled, then a location
 * page when GPS is required. Swipes and tab taps are blocked, so pages change only through the
 * step callbacks onNextPressed, onNoteSaved, onPictureReady and onSkipPicture. Each of these moves
 * one tab forward after a short delay when a later tab exists. Calling next on the last page runs
 * timeClockPresenter.clockIn under a progress dialog and, on success, finishes with RESULT_OK
 * carrying the clock mode and the returned TimeClock.
 */
package com.zensato.apps.humandroid.activity.timeclock;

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
import com.zensato.app.core.model.TimeClock;
import com.zensato.app.core.util.AppPrefs;
import com.zensato.apps.humandroid.HumanityApplication;
import com.zensato.apps.humandroid.ResourceIds2;
import com.zensato.apps.humandroid.StyleIds;
import com.zensato.apps.humandroid.activity.BaseActivity;
import com.zensato.apps.humandroid.adapter.custom_adapter.StateTabFragmentAdapter;
import com.zensato.apps.humandroid.databinding.TimeClockViewBinding;
import com.zensato.apps.humandroid.fragment.timeclock.TimeClockCaptureFragment;
import com.zensato.apps.humandroid.fragment.timeclock.TimeClockFragment;
import com.zensato.apps.humandroid.presenter.TimeClockPresenter2;
import com.zensato.apps.humandroid.ui.DateViewUtils;

public class TimeClockInSliderActivity extends BaseActivity implements TimeClockStepListener, TimeClockPictureHost {

    public TimeClockViewBinding binding;

    public TimeClockPresenter2 timeClockPresenter;

    public AdminBusinessResponse businessResponse;
    public StateTabFragmentAdapter pagerAdapter;

    public ProgressDialog progressDialog;


    public Employee employee;

    /**
     * Record passed in under key_timeclock and forwarded to the capture page. Inside onLoaded the
     * same name refers to the presenter's returned record, which is what goes back to the caller.
     */
    public TimeClock timeClock;

    /**
     * The employee and business settings are read before setupViewPager, because it reads the
     * camera and GPS flags. setupToolbar runs after it, because the title comes from the pager
     * adapter.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = TimeClockViewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Retrieve needed objects
        employee = AppPrefs.getCurrentEmployee();
        businessResponse =  AppPrefs.getBusinessPrefs();
        timeClock = getIntent().getParcelableExtra("key_timeclock");

        setupViewPager();

        setupToolbar();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismiss progress
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }

    /**
     * Home goes to onBackPressed, which finishes with RESULT_OK; the item is then still passed on
     * to super.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void injectDependencies() {
        HumanityApplication
                .getInstance(this)
                .getAppComponent()
                .injectTimeClockInSlider(this);
    }

    /**
     * The photo is uploaded: the location page, which does the clock-in, sends it with the punch.
     */
    @Override
    public void onPictureReady(String reason) {
        // The reason goes through onNoteSaved, so it becomes the location page's note and the
        // pager advances one tab.
        onNoteSaved(reason);
    }

    @Override
    public void onSkipPicture() {
        // Skipping advances like next but sets no note; when the capture page is the only page,
        // this call triggers the clock-in.
        onNextPressed();
    }

    /**
     * Worked example with camera and GPS both on: from tab 0, pos is 1, below the count of 2, so
     * tab 1 is selected 350 ms later while the title changes at once. From tab 1, pos is 2, equal
     * to the count, so the clock-in runs. With a single page the first call clocks in.
     */
    @Override
    public void onNextPressed() {
        int pos = binding.tabLayout.getSelectedTabPosition() + 1;
        if (pos < pagerAdapter.getCount()) {
            // Move to next tab
            final TabLayout.Tab selectedTab = binding.tabLayout.getTabAt(pos);
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (selectedTab != null) {
                        selectedTab.select();
                    }
                }
            }, 350);

            binding.titleText.setText(pagerAdapter.getTitleAt(pos));

        } else {

            // Clock in
            // Show progress
            businessResponse.canClockInWithoutPicture().booleanValue();
            showProgressDialog(getString(ResourceIds2.qd));

            // Sends the current employee with TO_CLOCK_IN and fixed 0 and null arguments. On
            // success the caller receives key_mode as the TO_CLOCK_IN ordinal and key_timeclock as
            // the returned record.
            timeClockPresenter.clockIn(employee, ClockAction.TO_CLOCK_IN, 0, null, null, null, null, new TimeClockPresenter2.TimeClockCallback() {
                @Override
                public void onLoaded(TimeClock timeClock) {
                    // If we are not added dont do any ui changes.
                    if (isFinishingOrDestroyed()) {
                        return;
                    }

                    // Dismiss progress
                    dismissProgressDialog();
                    // Go back and refresh
                    Intent intent = new Intent();
                    intent.putExtra("key_mode",ClockAction.TO_CLOCK_IN.ordinal());
                    intent.putExtra("key_timeclock",timeClock);
                    setResult(RESULT_OK,intent);
                    finish();
                }

                // Errors keep the user on this screen; the Snackbar text is the ResourceIds2.B1
                // string followed by the presenter's message.
                @Override
                public void onError(String error) {
                    // If we are not added dont do any ui changes.
                    if (isFinishingOrDestroyed()) {
                        return;
                    }

                    // Dismiss progress
                    dismissProgressDialog();
                    // Show error
                    Snackbar.make(binding.timeClockPager,getString(ResourceIds2.B1) + error, Snackbar.LENGTH_LONG).show();
                }
            });
        }
    }


    /**
     * Always returns RESULT_OK, but with an empty intent, so a caller can tell a back exit from a
     * clock-in by the missing key_mode and key_timeclock extras.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        setResult(RESULT_OK,intent);
        finish();
    }

    /**
     * Expects setupViewPager to have run first, since the title comes from the adapter at the
     * selected tab.
     */
    public final void setupToolbar() {

        int pos = binding.tabLayout.getSelectedTabPosition();

        binding.titleText.setText(pagerAdapter.getTitleAt(pos));

        binding.toolbar.setTitle("");
        setSupportActionBar(binding.toolbar);

        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(StyleIds.z);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * Page order matters: the capture page, when present, sits at index 0 and the location page
     * after it, which is why onNoteSaved looks for the location page at index 1.
     */
    public final void setupViewPager() {
        pagerAdapter = new StateTabFragmentAdapter(getSupportFragmentManager(),false);

        boolean requireGPS = businessResponse.getRequireTimeClockGPS();
        boolean enableCamera = businessResponse.getCameraEnabled();

        // Add time clock capture
        if(enableCamera) {
            // The third argument is one of two strings, chosen by whether GPS is required.
            TimeClockCaptureFragment timeClockFragment = TimeClockCaptureFragment.newInstance(ClockAction.TO_CLOCK_IN.ordinal(), timeClock, getString(requireGPS ? ResourceIds2.f2 : ResourceIds2.D1));
            // Gives the capture page this activity, which implements TimeClockPictureHost.
            timeClockFragment.setHostActivity(this);
            pagerAdapter.addFragment(timeClockFragment, getString(ResourceIds2.Re));
        }

        // Add time clock location
        if (requireGPS) {
            // The location page gets position 0, shift 0 and the clock-in mode ordinal.
            final Bundle timeClockInfo = new Bundle();
            timeClockInfo.putLong("key_position", 0);
            timeClockInfo.putLong("key_shift", 0);
            timeClockInfo.putInt("key_mode", ClockAction.TO_CLOCK_IN.ordinal());
            TimeClockFragment timeClockFragment = TimeClockFragment.newInstance(timeClockInfo);
            pagerAdapter.addFragment(timeClockFragment, getString(ResourceIds2.fh));
        }

        binding.timeClockPager.setAdapter(pagerAdapter);
        binding.tabLayout.setupWithViewPager(binding.timeClockPager, true);
        // Every touch is consumed and snaps the pager back to its current item, so swiping cannot
        // change pages.
        binding.timeClockPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (binding.timeClockPager == null)
                    return false;
                binding.timeClockPager.setCurrentItem(binding.timeClockPager.getCurrentItem());
                return true;
            }
        });

        // Make sure the tabs can't be clicked
        final LinearLayout tabStrip = (LinearLayout) binding.tabLayout.getChildAt(0);
        // Treats the TabLayout's first child as the LinearLayout holding the tab views; making
        // each one unclickable stops taps from jumping ahead.
        tabStrip.setEnabled(false);
        for (int i = 0 ; i < tabStrip.getChildCount(); i++){
            tabStrip.getChildAt(i).setClickable(false);
        }

        // With exactly one page the tab row is set visible; with any other count it keeps the
        // visibility from the layout.
        if (pagerAdapter.getCount() == 1){
            binding.tabLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Dismissing first clears the field, so a new dialog is built with this message. If the
     * activity is already finishing, the dismiss does nothing and any existing dialog is shown
     * again with its old message.
     */
    public final void showProgressDialog(String message) {
        dismissProgressDialog();

        if (progressDialog == null) {
            progressDialog = DateViewUtils.createProgressDialog(this, message);
        }

        progressDialog.show();
    }

    public void dismissProgressDialog() {
        // Skipped once finishing; onDestroy dismisses any showing dialog itself.
        if (isFinishing() || isDestroyed()) {
            return;
        }

        // The field is cleared only after a real dismiss, so the next show builds a new dialog.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * Error reported through the step listener; shown in a Snackbar anchored to the tab row,
     * unless the screen is closing.
     */
    @Override
    public void onError(String error) {
        if (isFinishingOrDestroyed()) {
            return;
        }
        Snackbar.make(binding.tabLayout, error, Snackbar.LENGTH_LONG).show();
    }

    /**
     * Unlike onNextPressed, this never clocks in: on the last page it only updates the note.
     */
    @Override
    public void onNoteSaved(String note) {
        // Need to update the note
        Fragment fragment = pagerAdapter.getItem(1);
        if (fragment instanceof TimeClockFragment) {
            TimeClockFragment clockFragment = (TimeClockFragment) fragment;
            clockFragment.setNote(note);

        }

        int pos = binding.tabLayout.getSelectedTabPosition() + 1;
        if (pos < pagerAdapter.getCount()) {
            // Move to next tab
            final TabLayout.Tab selectedTab = binding.tabLayout.getTabAt(pos);
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (selectedTab != null) {
                        selectedTab.select();
                    }
                }
            }, 350);

            binding.titleText.setText(pagerAdapter.getTitleAt(pos));

        }
    }

}
