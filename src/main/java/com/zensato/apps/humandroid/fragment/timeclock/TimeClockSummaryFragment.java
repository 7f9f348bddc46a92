/*
 * Shows the signed-in employee's current time clock state and lets them clock in, clock out, start
 * or end a break, and confirm being on the way. loadShifts fetches the employee's shift, then
 * refreshClockState asks the presenter for the next ClockAction and the current TimeClock, stores
 * both in fields, and switches the layout between the clock-in section and the clocked-in section.
 * Button handlers read those fields, then call the presenter or launch slider activities, and
 * reload state on success; slider results come back through onActivityResult under request codes
 * 1001 and 1002. A Handler ticks the elapsed-time footer, and clockInMillis lets a locally
 * recorded start replace the start passed in. An optional listener hears about clock and break
 * changes.
 */
package com.zensato.apps.humandroid.fragment.timeclock;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.snackbar.Snackbar;
import com.zensato.app.core.client.bus.BusProvider;
import com.zensato.app.core.content.response.AdminBusinessResponse;
import com.zensato.app.core.interfaces.ListCallback;
import com.zensato.app.core.manager.ClockAction;
import com.zensato.app.core.manager.LocationManager2;
import com.zensato.app.core.model.Employee;
import com.zensato.app.core.model.EmployeeItem;
import com.zensato.app.core.model.Event;
import com.zensato.app.core.model.Location;
import com.zensato.app.core.model.TimeClock;
import com.zensato.app.core.util.AppPrefs;
import com.zensato.app.core.util.DateTimeUtils;
import com.zensato.app.core.util.NetworkUtil;
import com.zensato.apps.humandroid.ColorIds;
import com.zensato.apps.humandroid.HumanityApplication;
import com.zensato.apps.humandroid.R;
import com.zensato.apps.humandroid.activity.clair.ClairActivity;
import com.zensato.apps.humandroid.activity.schedule.ShiftDetailsActivity;
import com.zensato.apps.humandroid.activity.timeclock.TimeClockEventActivity;
import com.zensato.apps.humandroid.activity.timeclock.TimeClockInSliderActivity;
import com.zensato.apps.humandroid.activity.timeclock.TimeClockSliderActivity;
import com.zensato.apps.humandroid.adapter.items.CustomShiftItem;
import com.zensato.apps.humandroid.databinding.ScrollContentBinding;
import com.zensato.apps.humandroid.fragment.BaseFragment;
import com.zensato.apps.humandroid.fragment.bottomsheet.TimeClockActionSheet;
import com.zensato.apps.humandroid.presenter.LocationPresenter;
import com.zensato.apps.humandroid.presenter.PositionLoader;
import com.zensato.apps.humandroid.presenter.ShiftPresenter2;
import com.zensato.apps.humandroid.presenter.TimeClockPresenter;
import com.zensato.apps.humandroid.presenter.TimeClockPresenter2;
import com.zensato.apps.humandroid.ui.DateViewUtils;
import com.zensato.apps.humandroid.viewmodels.HumanityViewModelFactory;
import com.zensato.apps.humandroid.viewmodels.timeclock.FirstTimeUserViewModel;
import com.selvavik.apps.common.extensions.ViewExtensionsKt;
import com.xwray.groupie.GroupAdapter;
import com.xwray.groupie.GroupieAdapter;
import com.xwray.groupie.GroupieViewHolder;
import com.xwray.groupie.Item;
import com.xwray.groupie.OnItemClickListener;

import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class TimeClockSummaryFragment extends BaseFragment implements TimeClockActionSheet.OnSheetActionListener {

    /**
     * 1000 ms and 60000 ms; startTimer uses these two values as its refresh intervals.
     */
    public static final long SECOND_MILLIS = TimeUnit.MILLISECONDS.convert(1, TimeUnit.SECONDS);
    public static final long MINUTE_MILLIS = TimeUnit.MILLISECONDS.convert(1, TimeUnit.MINUTES);
    /**
     * Optional host callback; every call site null-checks it, so leaving it unset only suppresses
     * the notifications.
     */
    public TimeClockListener timeClockListener;
    /**
     * Only one dialog is kept: showProgress dismisses the previous one first, and dismissProgress
     * nulls the field after dismissing.
     */
    public ProgressDialog progressDialog;
    public ShiftPresenter2 shiftPresenter;
    public TimeClockPresenter2 timeClockPresenter;
    public PositionLoader employeePresenter;
    public TimeClockPresenter analyticsPresenter;
    public AdminBusinessResponse businessResponse;
    /**
     * handler is created lazily by startTimer; refreshRunnable is the self-reposting tick it
     * schedules, replaced on each startTimer call and unscheduled by stopTimer.
     */
    public Handler handler;
    public Runnable refreshRunnable;
    public Employee employee;
    public ScrollContentBinding binding;
    /**
     * Set by refreshClockState from the last status load; onClockOut, populateEvents,
     * showClockedIn, updateShiftVisibility and launchClockInSlider read it, so its value is only
     * current once a status load has finished.
     */
    public TimeClock timeClock;
    /**
     * Local start in ms that the timer tick uses instead of the start it was given; 0 and -1 both
     * mean no local start. Set to now after clock in and break start, 0 after clock out, -1 after
     * a break ends.
     */
    public long clockInMillis = 0;
    public HumanityViewModelFactory viewModelFactory;
    public FirstTimeUserViewModel viewModel;
    /**
     * Shift from the last loadShifts, or null when the presenter reported none; updateTimerView
     * and updateShiftVisibility branch on it.
     */
    public CustomShiftItem shiftItem;
    /**
     * One-shot switch read by showProgress; see setProgressEnabled.
     */
    public boolean progressEnabled = true;
    /**
     * Next action allowed, from the same status load as timeClock; performClock branches on it to
     * start or end a break.
     */
    public ClockAction clockAction;
    public LocationManager2 locationManager;
    public LocationPresenter connectionChecker;

    public static TimeClockSummaryFragment newInstance() {
        TimeClockSummaryFragment fragment = new TimeClockSummaryFragment();
        return fragment;
    }

    @Override
    public void injectDependencies() {
        // The application component injects into this fragment; onCreate builds the view model
        // from viewModelFactory, which is not assigned anywhere in this class.
        HumanityApplication.getInstance(requireActivity()).getAppComponent().inject(this);
    }

    @Nullable
    @Override
    public ViewBinding getViewBinding() {
        // Null before onCreateView and after onDestroyView, hence the annotation.
        return binding;
    }

    @Nullable
    @Override
    public View getRootView() {
        return binding.bottomSection;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 1002 is the clock-out slider started by onClockOut; its reply carries the
        // finished TimeClock under key_timeclock.
        if (resultCode == Activity.RESULT_OK && requestCode == 1002) {
            // Clearing the local start and stopping the tick keeps the footer from counting on for
            // the session that just ended.
            clockInMillis = 0;
            stopTimer();

            TimeClock timeClock = data.getParcelableExtra("key_timeclock");
            if (timeClockListener != null) { timeClockListener.onClockChanged(); }

            loadShifts();

            // Update the latest timeclock details.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isInvalid()) return;

                    showTimeClockDetails(timeClock);
                }
            }, 350);
        }

        // Request 1001 is the clock-in slider started by launchClockInSlider; success means the
        // employee is now clocked in, so the timer will count from this moment.
        if (resultCode == Activity.RESULT_OK && requestCode == 1001) {
            clockInMillis = System.currentTimeMillis();
            if (timeClockListener != null) { timeClockListener.onClockChanged(); }

            loadShifts();
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keyed by the class name, so this fragment gets the same FirstTimeUserViewModel from its
        // store across recreations. setupHelpButton, called from onViewCreated, reads it; this
        // works because onCreate runs before onViewCreated.
        viewModel = new ViewModelProvider(this, viewModelFactory).get(FirstTimeUserViewModel.class.getName(), FirstTimeUserViewModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager attaches the returned view itself.
        binding = ScrollContentBinding.inflate(inflater, container, false);

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // From here on binding is null, so async callbacks that arrive later must not use it; most
        // of them return early through isInvalid.
        binding = null;

        // Undoes the registration made in onViewCreated and stops the tick runnable, which writes
        // to the footer text.
        BusProvider.getBus().unregister(TimeClockSummaryFragment.this);
        stopTimer();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Without network nothing is loaded and the screen keeps whatever it last showed.
        if (!NetworkUtil.isNetworkAvailable(getActivity())) {
            Snackbar.make(binding.bottomSection, R.string.res_no_network, Snackbar.LENGTH_LONG).show();
            return;
        }

        // Loading is posted 350 ms later rather than run inline; the isInvalid check drops it if
        // the view was destroyed in between.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isInvalid()) return;

                loadShifts();
            }
        }, 350);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Registered here and unregistered in onDestroyView, so the bus registration follows the
        // view lifecycle.
        BusProvider.getBus().register(this);

        // Read once per view and used by the presenter calls and business checks;
        // refreshClockState re-reads both from AppPrefs for its permission check.
        employee = AppPrefs.getCurrentEmployee();
        businessResponse = AppPrefs.getBusinessPrefs();

        // These sections start hidden; refreshClockState, showClockedIn, showOnBreak and
        // updateTimerView reveal them once the status is known.
        binding.clockedInSection.setVisibility(View.GONE);
        binding.bottomSection.setVisibility(View.GONE);

        binding.firstListSection.setVisibility(View.GONE);

        binding.onMyWayButton.setOnClickListener(this::onOnMyWayClick);
        binding.clockInButton.setOnClickListener(this::onClockInClick);
        binding.clockOutButton.setOnClickListener(this::onClockOutClick);
        binding.breakButton.setOnClickListener(this::onBreakClick);
        binding.menuButton.setOnClickListener(this::onMenuClick);

        setupHelpButton();
    }

    /**
     * Does nothing when no dialog is showing; a dialog that exists but is not showing stays in the
     * field.
     */
    public void dismissProgress() {
        if (isInvalid()) return;
        if (!isAdded()) return;

        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * Replaces any open dialog with a new one carrying the given message, unless suppression was
     * requested.
     */
    private void showProgress(String message) {
        if (isInvalid()) return;

        dismissProgress();

        // One-shot suppression: after setProgressEnabled(false), the next call shows nothing and
        // re-arms the flag. For example, two loadShifts calls in a row show no dialog for the
        // first call and a dialog for the second.
        if (!progressEnabled) {
            progressEnabled = true;
            return;
        }

        progressDialog = DateViewUtils.createProgressDialog(getActivity(), message);
        progressDialog.show();
    }

    /**
     * The break button is a toggle; performClock starts or ends a break depending on clockAction.
     */
    private void onBreakClick(View view) {
        performClock();
    }

    private void onMenuClick(View view) {
        openClockMenu();
    }

    private void onOnMyWayClick(View view) {
        enableOnMyWay();
    }

    private void onClockInClick(View view) {
        onClockIn();
    }

    private void onClockOutClick(View view) {
        onClockOut();
    }

    /**
     * Hides the shift list when a shift is loaded but the time clock belongs to a different shift
     * id, for example shift 42 while clocked in on shift 57. It dereferences timeClock, which
     * refreshClockState sets before calling it. The footer section is hidden in every case.
     */
    public final void updateShiftVisibility() {
        if (shiftItem != null && timeClock.getShiftId() != shiftItem.getShift().getId()) {
            binding.secondList.setVisibility(View.GONE);
        }

        binding.footerSection.setVisibility(View.GONE);
    }

    /**
     * Full refresh: shows the loading dialog, loads the shift, and in both outcomes ends in
     * refreshClockState, which dismisses the dialog.
     */
    public final void loadShifts() {
        showProgress(getString(R.string.res_0x7f1205f6_loading_title));

        shiftPresenter.loadShiftItem(employee, new ShiftPresenter2.ItemCallback() {
            @Override
            public void onLoaded(CustomShiftItem item) {
                if (isInvalid()) return;

                shiftItem = item;

                // The list is filled before the clock state, so updateTimerView and
                // updateShiftVisibility, run from refreshClockState, see the new shiftItem.
                populateShiftAdapter();
                refreshClockState();
            }

            @Override
            public void onEmpty() {
                if (isInvalid()) return;

                // Cleared so that updateTimerView takes its no-shift branch and shows the
                // open-date text.
                shiftItem = null;

                binding.secondList.setVisibility(View.GONE);

                refreshClockState();
            }
        });
    }

    /**
     * Handles a tap on the on-my-way button by passing false to updateOnMyWay, whereas
     * checkOnMyWay passes true. The button stays disabled while the request runs.
     */
    public final void enableOnMyWay() {
        binding.onMyWayButton.setEnabled(false);

        showProgress(getString(R.string.res_logging_out));

        timeClockPresenter.updateOnMyWay(employee.getId(), false, new TimeClockPresenter2.VoidCallback() {
            @Override
            public void onSuccess() {
                if (isInvalid()) return;

                dismissProgress();
                binding.onMyWayButton.setEnabled(true);
                binding.onMyWayButton.setVisibility(View.GONE);

                // Clock in becomes available once this step succeeds, undoing the disable that
                // checkOnMyWay applies when the step is mandatory.
                ViewExtensionsKt.enableButton(binding.clockInButton);
            }

            @Override
            public void onCancel() {
                if (isInvalid()) return;

                dismissProgress();
                binding.onMyWayButton.setEnabled(false);

                Snackbar.make(binding.bottomSection, R.string.res_0x7f120184_errors_unknown_error, Snackbar.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Called from refreshClockState when the business uses the on-my-way preference and the next
     * action is clock in. Without network it returns silently and the button keeps its previous
     * state.
     */
    public final void checkOnMyWay() {
        if (!NetworkUtil.isNetworkAvailable(getActivity())) { return; }

        timeClockPresenter.updateOnMyWay(employee.getId(), true, new TimeClockPresenter2.VoidCallback() {
            @Override
            public void onSuccess() {
                if (isInvalid()) return;

                binding.onMyWayButton.setVisibility(View.GONE);
                ViewExtensionsKt.enableButton(binding.clockInButton);
            }

            @Override
            public void onCancel() {
                // When the status check cancels, the button is shown; if the business makes the
                // step mandatory, clock in stays blocked until enableOnMyWay succeeds.
                if (isInvalid()) return;

                binding.onMyWayButton.setVisibility(View.VISIBLE);

                if (businessResponse.getOnMyWayMandatory()) {
                    ViewExtensionsKt.disableButton(binding.clockInButton);
                }
            }
        });
    }

    /**
     * Bus event from the tabs fragment; it only stops the ticking footer and reloads nothing.
     */
    public void onRefreshEvent(TimeClockTabsFragment.TimeClockUpdate event) {
        stopTimer();
    }

    /**
     * Removes the pending tick but keeps the runnable object; startTimer discards it before
     * scheduling a new one.
     */
    public final void stopTimer() {
        if (handler != null && refreshRunnable != null) {
            handler.removeCallbacks(refreshRunnable);
        }
    }

    /**
     * Break toggle, gated by the location restriction check. With clockAction TO_CLOCK_OUT the
     * employee is clocked in, so breakIn starts a break; with TO_BREAK_OUT, breakOut ends it.
     * Other actions reach neither call.
     */
    public final void performClock() {
        connectionChecker.checkLocationRestriction(new LocationPresenter.ClockRestrictionListener() {
            @Override
            public void onCanPerformAction() {
                if (isInvalid()) return;

                // Disabled for the length of the request so a second tap cannot send another one;
                // both presenter outcomes re-enable it.
                binding.breakButton.setEnabled(false);

                if (!NetworkUtil.isNetworkAvailable(getActivity())) {
                    Snackbar.make(binding.bottomSection, R.string.res_no_network, Snackbar.LENGTH_LONG).show();
                    binding.breakButton.setEnabled(true);
                    return;
                }

                if (clockAction == ClockAction.TO_CLOCK_OUT) {
                    showProgress(getString(R.string.res_0x7f1205f0_loading_clocking_out));

                    timeClockPresenter.breakIn(employee, new TimeClockPresenter2.TimeClockCallback() {
                        @Override
                        public void onLoaded(TimeClock timeClock) {
                            if (isInvalid()) return;

                            binding.breakButton.setEnabled(true);

                            // The break start is recorded locally, so the tick counts from this
                            // moment rather than from the break start that refreshClockState
                            // passes to showOnBreak.
                            clockInMillis = System.currentTimeMillis();
                            dismissProgress();

                            refreshClockState();
                        }

                        @Override
                        public void onError(String error) {
                            if (isInvalid()) return;

                            binding.breakButton.setEnabled(true);
                            dismissProgress();

                            Snackbar.make(binding.clockOutButton, getString(R.string.res_0x7f12059a_general_error) + error, Snackbar.LENGTH_LONG).show();
                        }
                    });
                } else if (clockAction == ClockAction.TO_BREAK_OUT) {
                    timeClockPresenter.breakOut(employee, new TimeClockPresenter2.TimeClockCallback() {
                        @Override
                        public void onLoaded(TimeClock timeClock) {
                            if (isInvalid()) return;

                            binding.breakButton.setEnabled(true);

                            // Like 0, -1 means there is no local start, so after the break
                            // showClockedIn times from the time clock's clock-in stamp.
                            clockInMillis = -1;
                            dismissProgress();

                            refreshClockState();
                        }

                        @Override
                        public void onError(String error) {
                            if (isInvalid()) return;

                            binding.breakButton.setEnabled(true);
                            dismissProgress();

                            Snackbar.make(binding.clockOutButton, getString(R.string.res_0x7f12059a_general_error) + error, Snackbar.LENGTH_LONG).show();
                        }
                    });
                }
            }

            @Override
            public void onNotAllowed(String error) {
                if (isInvalid()) return;

                // The location rule forbids the action; its message appears in a dialog rather
                // than a snackbar.
                showErrorDialog(error);
            }

            @Override
            public void onError(String error) {
                if (isInvalid()) return;

                Snackbar.make(binding.bottomSection, error, Snackbar.LENGTH_LONG).show();
            }
        });
    }

    /**
     * checkPositionRequirement decides first. onSuccess shows its message in an error dialog and
     * stops; onFailure with a message shows it as a snackbar and stops. Only onFailure with a null
     * message goes on to clock in.
     */
    public final void onClockIn() {
        timeClockPresenter.checkPositionRequirement(employee, new TimeClockPresenter2.StringCallback() {
            @Override
            public void onSuccess(String message) {
                if (isInvalid()) return;
                showErrorDialog(message);
            }

            @Override
            public void onFailure(String message) {
                if (isInvalid()) return;

                if (message != null) {
                    Snackbar.make(binding.bottomSection, message, Snackbar.LENGTH_LONG).show();
                    return;
                }

                binding.clockInButton.setEnabled(false);

                if (!NetworkUtil.isNetworkAvailable(getActivity())) {
                    Snackbar.make(binding.bottomSection, R.string.res_no_network, Snackbar.LENGTH_LONG).show();
                    binding.clockInButton.setEnabled(true);

                    return;
                }

                // Businesses with extra clock-in permissions collect input in
                // TimeClockInSliderActivity, whose result returns as request 1001. The button is
                // re-enabled at once because that activity takes over; otherwise the clock in is
                // sent straight away.
                if (businessResponse.isThereAdditionalTimeClockInPermissions()) {
                    launchClockInSlider();
                    binding.clockInButton.setEnabled(true);
                } else {
                    showProgress(getString(R.string.res_clocking_in));

                    timeClockPresenter.clockIn(employee, ClockAction.TO_CLOCK_IN, 0, "", null, null, null, new TimeClockPresenter2.TimeClockCallback() {
                        @Override
                        public void onLoaded(TimeClock timeClock) {
                            if (isInvalid()) return;

                            binding.clockInButton.setEnabled(true);
                            clockInMillis = System.currentTimeMillis();
                            dismissProgress();

                            if (timeClockListener != null) { timeClockListener.onClockChanged(); }

                            // refreshClockState runs here and again when loadShifts finishes its
                            // own load.
                            loadShifts();
                            refreshClockState();
                        }

                        @Override
                        public void onError(String error) {
                            if (isInvalid()) return;

                            binding.clockInButton.setEnabled(true);
                            dismissProgress();

                            Snackbar.make(binding.clockInButton, getString(R.string.res_0x7f12059a_general_error) + error, Snackbar.LENGTH_LONG).show();
                        }
                    });
                }
            }
        });
    }

    /**
     * Applies the same position-requirement gate as onClockIn, then needs a current timeClock from
     * the last status load before anything is sent.
     */
    public final void onClockOut() {
        timeClockPresenter.checkPositionRequirement(employee, new TimeClockPresenter2.StringCallback() {
            @Override
            public void onSuccess(String message) {
                if (isInvalid()) return;

                showErrorDialog(message);
            }

            @Override
            public void onFailure(String message) {
                if (isInvalid()) return;

                if (message != null) {
                    Snackbar.make(binding.bottomSection, message, Snackbar.LENGTH_LONG).show();
                    return;
                }

                if (timeClock == null) {
                    Snackbar.make(binding.clockOutButton, getString(R.string.res_0x7f12059b_general_no_clocked_in_shift), Snackbar.LENGTH_LONG).show();
                    return;
                }

                binding.clockOutButton.setEnabled(false);

                if (!NetworkUtil.isNetworkAvailable(getActivity())) {
                    binding.clockOutButton.setEnabled(true);
                    Snackbar.make(binding.bottomSection, R.string.res_no_network, Snackbar.LENGTH_LONG).show();
                    return;
                }

                // The slider is used only when the business has extra clock permissions and
                // DateViewUtils reports that this time clock still needs input; its result returns
                // as request 1002.
                if (businessResponse.isThereAdditionalTimeClockPermissions() && DateViewUtils.isClockInputRequired(timeClock)) {
                    Intent intent = new Intent(getActivity(), TimeClockSliderActivity.class);
                    intent.putExtra("key_timeclock", timeClock);
                    startActivityForResult(intent, 1002);

                    binding.clockOutButton.setEnabled(true);
                } else {
                    showProgress(getString(R.string.res_clocking_out));

                    timeClockPresenter.clockIn(employee, ClockAction.TO_CLOCK_OUT, 0, null, null, null, null, new TimeClockPresenter2.TimeClockCallback() {
                        @Override
                        public void onLoaded(TimeClock timeClock) {
                            if (isInvalid()) return;

                            binding.clockOutButton.setEnabled(true);

                            // Clearing the local start and stopping the tick end the finished
                            // session before the details screen opens.
                            clockInMillis = 0;
                            dismissProgress();

                            stopTimer();

                            // After 350 ms, the details of the closed time clock are shown and the
                            // host is told the clock changed; isInvalid drops this if the view is
                            // gone by then.
                            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (isInvalid()) return;

                                    showTimeClockDetails(timeClock);

                                    if (timeClockListener != null) { timeClockListener.onClockChanged(); }
                                }
                            }, 350);

                            loadShifts();
                        }

                        @Override
                        public void onError(String error) {
                            if (isInvalid()) return;

                            binding.clockOutButton.setEnabled(true);
                            dismissProgress();

                            Snackbar.make(binding.clockOutButton, getString(R.string.res_0x7f12059a_general_error) + error, Snackbar.LENGTH_LONG).show();
                        }
                    });
                }
            }
        });
    }

    /**
     * Central state switch. When the business restricts clock in and out and the current employee
     * lacks manager permission, the clock sections and buttons are hidden and no status is loaded.
     * Otherwise the presenter reports the next action and the current time clock, which are stored
     * before the layout is chosen.
     */
    public final void refreshClockState() {
        AdminBusinessResponse businessPrefs = AppPrefs.getBusinessPrefs();
        Employee currentEmployee = AppPrefs.getCurrentEmployee();

        if (businessPrefs.getRestrictEmployeeClockInOut() && !Employee.checkForManagerPermission(currentEmployee)) {
            binding.clockedInSection.setVisibility(View.GONE);
            binding.onMyWayButton.setVisibility(View.GONE);
            binding.clockInSection.setVisibility(View.GONE);
            binding.clockInButton.setVisibility(View.GONE);
            dismissProgress();

            return;
        }

        timeClockPresenter.loadClockStatus(requireActivity(), employee, new TimeClockPresenter2.ClockActionCallback() {
            @Override
            public void onClockAction(EmployeeItem employeeItem, TimeClock timeClock, ClockAction clockAction) {
                if (isInvalid()) return;

                // Stored before any view work so that the helpers called below, and later button
                // taps, read the fresh values.
                TimeClockSummaryFragment.this.timeClock = timeClock;
                TimeClockSummaryFragment.this.clockAction = clockAction;

                // TO_CLOCK_IN means not clocked in: show the clock-in section and the shift
                // countdown. TO_CLOCK_OUT means clocked in: show the events and the running timer.
                // TO_BREAK_OUT means on break: the timer counts from the break start.
                if (clockAction == ClockAction.TO_CLOCK_IN) {
                    if (timeClockListener != null) { timeClockListener.onClockInState(); }

                    binding.footerText.setTextColor(ContextCompat.getColor(getActivity(), ColorIds.timerText));

                    binding.headerSection.setVisibility(View.GONE);

                    if (businessResponse.getOnMyWayPreference()) {
                        checkOnMyWay();
                    } else {
                        binding.onMyWayButton.setVisibility(View.GONE);
                    }

                    binding.clockInSection.setVisibility(View.VISIBLE);

                    binding.clockedInSection.setVisibility(View.GONE);
                    binding.clockInButton.setVisibility(View.VISIBLE);

                    updateTimerView();
                } else if (clockAction == ClockAction.TO_CLOCK_OUT) {
                    binding.clockedInSection.setVisibility(View.VISIBLE);
                    binding.clockInSection.setVisibility(View.GONE);

                    populateEvents();
                    updateShiftVisibility();
                    showClockedIn();
                } else if (clockAction == ClockAction.TO_BREAK_OUT) {
                    binding.clockInSection.setVisibility(View.GONE);
                    binding.clockedInSection.setVisibility(View.VISIBLE);

                    showOnBreak(employeeItem.getBreakStartedTS());
                    populateEvents();
                    updateShiftVisibility();
                }

                // Runs whichever branch was taken, including none, and closes the dialog opened by
                // loadShifts.
                dismissProgress();
            }

            @Override
            public void onError(String error) {
                if (isInvalid()) return;

                dismissProgress();

                // On error, the clock controls are hidden rather than left in their previous
                // state.
                binding.clockedInSection.setVisibility(View.GONE);
                binding.onMyWayButton.setVisibility(View.GONE);
                binding.clockInSection.setVisibility(View.GONE);
                binding.clockInButton.setVisibility(View.GONE);

                Snackbar.make(binding.bottomSection, error, Snackbar.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Shows the clocked-in state with a ticking timer from the clock-in stamp; it needs timeClock
     * to be non-null.
     */
    public final void showClockedIn() {
        binding.bottomSection.setVisibility(View.VISIBLE);
        binding.footerText.setTextColor(ContextCompat.getColor(getActivity(), ColorIds.timerText));

        // Set break button text.
        binding.breakButton.setText(getString(R.string.take_a_break));

        ViewExtensionsKt.enableButton(binding.clockOutButton);
        ViewExtensionsKt.enableButton(binding.menuButton);

        // The break has ended, if there was one, and the clock-in state is reported, in that
        // order.
        if (timeClockListener != null) { timeClockListener.onBreakStopped(); }
        if (timeClockListener != null) { timeClockListener.onClockInState(); }

        binding.headerText.setText(getString(R.string.res_0x7f120144_dialog_status));

        // The stamp is multiplied by 1000, so it is taken as seconds: 1,700,000,000 becomes
        // 1,700,000,000,000 ms. A local clockInMillis still replaces it inside the tick.
        long timeInMillis = timeClock.getInTStamp() * 1000L;
        startTimer(timeInMillis);

        // The break button is hidden when the business disables breaks.
        binding.breakButton.setVisibility((businessResponse.getBreakButtonEnabled() == false) ? View.GONE : View.VISIBLE);
    }

    /**
     * Passes breakStart to startTimer unscaled, unlike the clock-in stamp in showClockedIn. Clock
     * out and the menu are disabled while on break.
     */
    public final void showOnBreak(long breakStart) {
        binding.bottomSection.setVisibility(View.VISIBLE);
        binding.breakButton.setText(getString(R.string.res_0x7f1205ad_hamburger_stop_break));
        binding.footerText.setTextColor(ContextCompat.getColor(getActivity(), ColorIds.timerText));

        ViewExtensionsKt.disableButton(binding.clockOutButton);
        ViewExtensionsKt.disableButton(binding.menuButton);

        if (timeClockListener != null) { timeClockListener.onBreakStarted(); }

        binding.headerText.setText(getString(R.string.res_0x7f120103_clock_out_on_break));

        startTimer(breakStart);
    }

    /**
     * Restarts the footer tick with the given start in ms. A runnable left from an earlier call is
     * unscheduled and nulled so that a new one captures the new start; reusing the old one would
     * keep counting from the old start.
     */
    public final void startTimer(long breakStart) {
        if (handler == null) {
            // Created on first use and then reused across sessions; only the runnable is replaced.
            handler = new Handler();
        } else if (refreshRunnable != null) {
            handler.removeCallbacks(refreshRunnable);
            refreshRunnable = null;
        }

        if (refreshRunnable == null) {
            refreshRunnable = new Runnable() {
                @Override
                public void run() {
                    if (isInvalid()) return;

                    long startMillis = breakStart;
                    long nowMillis = Calendar.getInstance().getTimeInMillis();

                    // A locally recorded clock-in or break start overrides the given start.
                    if (clockInMillis != 0 && clockInMillis != -1) { startMillis = clockInMillis; }

                    // Formats the span from the chosen start to now, both in ms.
                    String duration = DateTimeUtils.formatElapsedDuration(startMillis, nowMillis);

                    binding.footerText.setVisibility(View.VISIBLE);
                    binding.footerText.setText(duration);

                    // Tick every second during the first minute, then every minute.
                    if (nowMillis - startMillis - 1000 >= MINUTE_MILLIS) {
                        // Example: started 30,000 ms ago gives 30,000 - 1000 < 60,000, so the next
                        // tick comes in a second; once 61,000 ms or more have passed the
                        // difference reaches 60,000 and ticks come once a minute.
                        handler.postDelayed(refreshRunnable, MINUTE_MILLIS);
                    } else {
                        handler.postDelayed(refreshRunnable, SECOND_MILLIS);
                    }
                }
            };
        }

        // The first tick runs as soon as the queue reaches it; each tick then reposts itself until
        // stopTimer or the next startTimer.
        handler.post(refreshRunnable);
    }

    /**
     * Location-gated like performClock; when the action is allowed, it shows the action sheet with
     * this fragment as its listener, so the choice arrives in onActionSelected.
     */
    private void openClockMenu() {
        connectionChecker.checkLocationRestriction(new LocationPresenter.ClockRestrictionListener() {
            @Override
            public void onCanPerformAction() {
                if (isInvalid()) return;

                TimeClockActionSheet actionSheet = new TimeClockActionSheet();
                actionSheet.setListener(TimeClockSummaryFragment.this);

                FragmentTransaction ft = getFragmentManager().beginTransaction();
                ft.add(actionSheet, TimeClockActionSheet.TAG);
                // commitAllowingStateLoss lets the add go through even after state was saved, at
                // the cost of the sheet not being restored.
                ft.commitAllowingStateLoss();
            }

            @Override
            public void onNotAllowed(String error) {
                if (isInvalid()) return;

                showErrorDialog(error);
            }

            @Override
            public void onError(String error) {
                if (isInvalid()) return;

                Snackbar.make(binding.bottomSection, error, Snackbar.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Shows the banner only when the view model enables it; the banner's listener opens
     * ClairActivity through openClairTab.
     */
    public final void setupHelpButton() {
        if (!viewModel.isClairEnabled()) {
            binding.clairContainer.setVisibility(View.GONE);
            return;
        }

        binding.clairContainer.setVisibility(View.VISIBLE);

        binding.clairBanner.setListener(() -> openClairTab());
    }

    public final void openClairTab() {
        // Reports the tab label to analytics before starting ClairActivity.
        analyticsPresenter.reportTabSelection("My tab");
        startActivity(new Intent(getActivity(), ClairActivity.class));
    }

    public void setListener(TimeClockListener listener) {
        timeClockListener = listener;
    }

    /**
     * Builds a fresh single-item adapter on each call, so earlier shifts do not linger. Tapping
     * the shift opens its details with the source label Time Clock.
     */
    public final void populateShiftAdapter() {
        binding.secondList.setVisibility(View.VISIBLE);
        binding.footerSection.setVisibility(View.GONE);

        GroupAdapter<GroupieViewHolder> adapter = new GroupieAdapter();
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Item item, View view) {
                if (item instanceof CustomShiftItem) {
                    Intent intent = ShiftDetailsActivity.createIntent(getActivity(), (CustomShiftItem) item, "Time Clock");
                    startActivity(intent);
                }
            }
        });

        adapter.add(shiftItem);

        binding.secondList.setAdapter(adapter);
    }

    /**
     * Sets the text once without ticking. If the shift starts 900,000 ms from now, upcomingStart
     * is 900,000 > 0, so the footer shows the span from now to the start. If it started 300,000 ms
     * ago, upcomingStart is -300,000, so the footer turns the overdue colour and shows the time
     * since the start.
     */
    public final void updateTimerView() {
        long nowMillis = Calendar.getInstance().getTimeInMillis();

        if (shiftItem != null) {
            binding.footerSection.setVisibility(View.GONE);
            binding.bottomSection.setVisibility(View.VISIBLE);

            binding.headerText.setText(getString(R.string.res_0x7f1203b3_messaging_send_to_everyone_upcoming_shift));

            long upcomingStart = shiftItem.getShift().getStartTStampMillis() - nowMillis;

            binding.footerText.setVisibility(View.VISIBLE);

            if (upcomingStart > 0) {
                binding.headerText.setText(getString(R.string.res_0x7f1203b3_messaging_send_to_everyone_upcoming_shift));
                binding.footerText.setText(DateTimeUtils.formatElapsedDuration(nowMillis, shiftItem.getShift().getStartTStampMillis()));
            } else {
                binding.headerText.setText(getString(R.string.res_0x7f1205f7_loading_shift_currently_title));
                binding.footerText.setTextColor(ContextCompat.getColor(getActivity(), ColorIds.overdueTimerText));

                binding.footerText.setText(DateTimeUtils.formatElapsedDuration(shiftItem.getShift().getStartTStampMillis(), nowMillis));
            }
        } else {
            // With no shift, the footer section and open-date header are shown, and the countdown
            // text and shift list are hidden.
            binding.footerSection.setVisibility(View.VISIBLE);
            binding.bottomSection.setVisibility(View.VISIBLE);

            binding.headerText.setText(getString(R.string.res_0x7f1204c4_popup_opendate));

            binding.secondList.setVisibility(View.GONE);

            // If there's no shift, hide the upcoming text view.
            binding.footerText.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds the header from the current time clock: the clock-in view, then the events in list
     * order, then the clock-out view and the pictures. Without a time clock it leaves the header
     * untouched.
     */
    public final void populateEvents() {
        if (timeClock == null) { return; }

        binding.headerSection.setVisibility(View.VISIBLE);
        // Cleared first so that repeated calls rebuild the list instead of appending duplicates.
        binding.headerSection.removeAllViews();
        binding.headerSection.addView(DateViewUtils.createClockInView(getActivity(), timeClock));

        // Add all the events.
        List<Event> events = timeClock.getEvents();
        if (events != null && events.size() > 0) {
            for (int i=0; i<events.size(); i++) {
                Event event = events.get(i);

                if (event == null) { continue; }

                // Each handled type code gets its own view builder; null entries and codes not
                // listed here add nothing.
                if (event.getType() == 6) {
                    binding.headerSection.addView(DateViewUtils.createPositionEventView(getActivity(), employeePresenter, event));
                } else if (event.getType() == 3) {
                    binding.headerSection.addView(DateViewUtils.createNotesEventView(getActivity(), event));
                } else if (event.getType() == 4) {
                    binding.headerSection.addView(DateViewUtils.createLocationEventView(getActivity(), locationManager, event));
                } else if (event.getType() == 1) {
                    binding.headerSection.addView(DateViewUtils.createDateEventView(getActivity(), event.getDate(), 1));
                } else if (event.getType() == 2) {
                    binding.headerSection.addView(DateViewUtils.createDateEventView(getActivity(), event.getDate(), 2));
                } else if (event.getType() == 8) {
                    binding.headerSection.addView(DateViewUtils.createTipsEventView(getActivity(), event));
                }
            }
        }

        // Create clock out view.
        if (timeClock.getOutTStamp() != 0) {
            // Only a nonzero clock-out stamp adds the clock-out row, so an open time clock ends
            // with its events.
            binding.headerSection.addView(DateViewUtils.createClockOutView(getActivity(), timeClock));
        }

        // Add pictures, if any.
        View picturesView = DateViewUtils.createPicturesView(getActivity(), timeClock);

        // The builder may return null, and then no pictures row is added.
        if (picturesView != null) { binding.headerSection.addView(picturesView); }

        // Posted so that the scroll happens after the new views are laid out; scrolling to the
        // bottom brings the latest entries into view.
        binding.scrollView.post(new Runnable() { @Override public void run() { binding.scrollView.scrollTo(0, binding.scrollView.getBottom()); } });
    }

    public final void showErrorDialog(String message) {
        // Shown through the parent fragment manager under ErrorDialog.TAG.
        ErrorDialog.newInstance(message).show(getParentFragmentManager(), ErrorDialog.TAG);
    }

    /**
     * Loads the full record by id, then replaces fragment_container with the details fragment and
     * adds it to the back stack, so back returns here. Load errors are ignored. The header is
     * hidden and the dialog dismissed at once, without waiting for the load.
     */
    public void showTimeClockDetails(TimeClock timeClock) {
        if (timeClock == null) { return; }

        timeClockPresenter.loadTimeClock(timeClock.getId(), new TimeClockPresenter2.TimeClockCallback() {
            @Override
            public void onLoaded(TimeClock timeClock) {
                if (isInvalid()) return;

                FragmentTransaction transaction = getParentFragmentManager().beginTransaction();
                transaction.replace(R.id.fragment_container, TimeClockDetailsFragment.create(timeClock));
                transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                transaction.addToBackStack(null);
                transaction.commitAllowingStateLoss();
            }

            @Override
            public void onError(String error) { }
        });

        binding.headerSection.setVisibility(View.GONE);

        dismissProgress();
    }

    /**
     * Host callbacks. onClockChanged fires after clock in or out succeeds and after slider
     * results; onBreakStarted fires from showOnBreak; onBreakStopped and onClockInState fire from
     * showClockedIn, and onClockInState also fires when the next action is clock in.
     */
    public interface TimeClockListener {
        void onClockChanged();
        void onBreakStarted();
        void onBreakStopped();
        void onClockInState();
    }

    /**
     * Opens the clock-in slider in clock-in mode, passing the mode as the enum ordinal along with
     * the last loaded time clock; success returns as request 1001.
     */
    public final void launchClockInSlider() {
        Intent intent = new Intent(getActivity(), TimeClockInSliderActivity.class);
        intent.putExtra("key_mode", ClockAction.TO_CLOCK_IN.ordinal());
        intent.putExtra("key_timeclock", timeClock);

        startActivityForResult(intent, 1001);
    }

    /**
     * Called by TimeClockActionSheet with the request code for the chosen action. With no
     * locations it shows a snackbar and opens nothing; otherwise the code is passed to
     * TimeClockEventActivity so its result comes back through onActivityResult.
     */
    @Override public void onActionSelected(int requestCode) {
        locationManager.loadLocations(new ListCallback<Location>() {
            @Override public void onLoaded(List<Location> list) {
                if (isInvalid()) return;

                if (list == null || list.size() == 0) {
                    Snackbar.make(binding.contentLayout, getString(R.string.res_0x7f1204bb_no_locations_found_time), Snackbar.LENGTH_LONG).show();
                    return;
                }

                Intent i = TimeClockEventActivity.createIntent(getContext(), TimeClockEventActivity.OpenMode.ADD_LOCATION, employee, true);
                startActivityForResult(i, requestCode);
            }

            @Override public void onError(String error) { }
        });
    }

    /**
     * Pass false to skip only the next progress dialog; showProgress sets the flag back to true
     * when it skips.
     */
    public void setProgressEnabled(boolean progressEnabled) {
        this.progressEnabled = progressEnabled;
    }
}
