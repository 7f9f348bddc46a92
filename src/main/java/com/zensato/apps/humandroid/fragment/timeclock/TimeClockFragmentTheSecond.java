/*
 * Drives a time-clock screen that shows the employee's next or current shift, their clock status,
 * a live duration counter and a timeline of clock events, and it sends clock-in, clock-out, break
 * and on-my-way actions. Each load starts in onResume and runs getShiftItem, then
 * populateTimeLayoutDetails, then getTimeClockData, whose status callback picks the layout for the
 * next possible action and dismisses the progress dialog opened at the start. Action buttons first
 * pass a position or location check, then either call the presenter directly or open a slider
 * activity whose result arrives in onActivityResult. The fields mCurrentTimeClock, mCurrentMode
 * and mClockActionTime are shared between these paths, and one Handler-driven runnable keeps the
 * duration text ticking until it is removed.
 */
package com.zensato.apps.humandroid.fragment.timeclock;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import androidx.annotation.Nullable;
import com.google.android.material.snackbar.Snackbar;
import androidx.fragment.app.FragmentTransaction;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zensato.app.core.client.bus.BusProvider;
import com.zensato.app.core.content.response.AdminBusinessResponse;
import com.zensato.app.core.interfaces.ListCallback;
import com.zensato.app.core.manager.LocationManager2;
import com.zensato.app.core.manager.ClockAction;
import com.zensato.app.core.manager.OpenMode;
import com.zensato.app.core.model.Employee;
import com.zensato.app.core.model.EmployeeItem;
import com.zensato.app.core.model.Event;
import com.zensato.app.core.model.Location;
import com.zensato.app.core.model.TimeClock;
import com.zensato.app.core.util.DateUtil;
import com.zensato.app.core.util.NetworkUtils;
import com.zensato.app.core.util.PrefHelper;
import com.zensato.apps.humandroid.HumanityApplication;
import com.zensato.apps.humandroid.R;
import com.zensato.apps.humandroid.activity.schedule.ShiftDetailsActivity;
import com.zensato.apps.humandroid.activity.timeclock.TimeClockEventActivity;
import com.zensato.apps.humandroid.activity.timeclock.TimeClockInSliderActivity;
import com.zensato.apps.humandroid.activity.timeclock.TimeClockSliderActivity;
import com.zensato.apps.humandroid.adapter.items.CustomShiftItem;
import com.zensato.apps.humandroid.fragment.BaseFragment;
import com.zensato.apps.humandroid.fragment.bottomsheet.ClockBottomSheetFragment;
import com.zensato.apps.humandroid.presenter.LocationPresenter;
import com.zensato.apps.humandroid.presenter.PositionLoader;
import com.zensato.apps.humandroid.presenter.PreferencesPresenter;
import com.zensato.apps.humandroid.presenter.ShiftPresenter2;
import com.zensato.apps.humandroid.presenter.TimeClockPresenter2;
import com.zensato.apps.humandroid.ui.UiUtils;
import com.zensato.apps.humandroid.ui.DateViewUtils;
import com.xwray.groupie.GroupAdapter;
import com.xwray.groupie.Item;
import com.xwray.groupie.OnItemClickListener;

import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * Also acts as the remote-location chooser for the bottom sheet opened by the add button, through
 * openRemoteLocationChooser.
 */
public class TimeClockFragmentTheSecond extends BaseFragment
        implements ClockBottomSheetFragment.OnOpenRemoteLocationChooser {
    public static final String TAG = "com.zensato.apps.humandroid.fragment.timeclock.TimeClockFragmentTheSecond";

    /**
     * Request code for the clock-out slider started from sendClockOut; a RESULT_OK with this code
     * shows the clock-out details.
     */
    private static final int START_SLIDE_ACTIVITY = 1002;
    /**
     * Request code for the clock-in slider started by startSlideActivity; a RESULT_OK with this
     * code stamps mClockActionTime and reloads time sheets.
     */
    private static final int START_LOCATION_ACTIVITY = 1001;
    /**
     * Marker stored in mClockActionTime after a break ends; the timer treats it like 0 and falls
     * back to the start time it was given.
     */
    private static final long SKIP_TIME_FIX = -1;
    private static final long NO_POSITION_NO_SHIFT = 0;

    /**
     * Injected by injectFragment through the application component; these presenters and managers
     * must be in place before any load or click handler runs.
     */
    @Inject LocationManager2 mLocationManager;
    @Inject TimeClockPresenter2 mTimeClockPresenter;
    @Inject PositionLoader mPositionPresenter;
    @Inject PreferencesPresenter mPreferencesPresenter;
    @Inject ShiftPresenter2 mShiftsPresenter;
    @Inject LocationPresenter mLocationPresenter;

    /**
     * Bound by ButterKnife in onCreateView; they can only be used after that call.
     */
    @BindView(R.id.buttons_layout) ViewGroup mButtonsLayout;
    @BindView(R.id.clocked_in_button_layout) ViewGroup mClockedInButtonLayout;
    @BindView(R.id.currently_clockedin_layout) ViewGroup mCurrentlyClockedinLayout;
    @BindView(R.id.clock_in_on_my_way) ViewGroup mClockInOnMyWayLayout;
    @BindView(R.id.currently_clockedin_message) TextView mCurrentlyClockedIn;
    @BindView(R.id.top_layout) ViewGroup mTopLayout;
    @BindView(R.id.clock_out_button) Button mClockOutButton;
    @BindView(R.id.break_out_button) Button mBreakButton;
    @BindView(R.id.clock_out_layout) ViewGroup mClockOutLayout;
    @BindView(R.id.add_button) Button mAddButton;
    @BindView(R.id.add_layout) ViewGroup mAddLayout;
    @BindView(R.id.break_out_layout) ViewGroup mBreakOutLayout;
    @BindView(R.id.custom_item_recycler) RecyclerView mCustomRecycler;
    @BindView(R.id.clocked_in_employees_list) RecyclerView mClockedInEmployees;
    @BindView(R.id.scroll_view) NestedScrollView mScrollView;
    @BindView(R.id.time_clock_timeline) ViewGroup mTimeLine;
    @BindView(R.id.clock_in_button) Button mClockInButton;
    @BindView(R.id.clock_in_layout) ViewGroup mClockInLayout;
    @BindView(R.id.time_clock_message) TextView mTimeClockMessage;
    @BindView(R.id.time_duration) TextView mTimeDuration;
    @BindView(R.id.no_time_clock) LinearLayout mNoUpcomingShift;
    @BindView(R.id.on_my_way_layout) ViewGroup mOnMyWayLayout;
    @BindView(R.id.on_my_way_button) Button mOnMyWayButton;

    private AdminBusinessResponse mAdminBusinessResponse;
    /**
     * Time clock from the last status load, null until the first load returns; clock-out, timeline
     * and slider paths read it.
     */
    private TimeClock mCurrentTimeClock;
    /**
     * Shift shown in the recycler, or null when loadShiftItem reported no shift; hideShiftItem and
     * populateTimeLayoutDetails branch on it.
     */
    private CustomShiftItem mCustomShiftItem;
    ProgressDialog mProgressDialog;
    private Employee mCurrentEmployee;
    /**
     * Host callback set through setListener; every use checks it for null, so the fragment works
     * without one.
     */
    private UpdateTopLayoutListener mListener;
    /**
     * Next action reported by the last status load; sendBreakOrContinueShift uses it to choose
     * between starting and ending a break.
     */
    private OpenMode mCurrentMode;
    /**
     * One shared Handler and one runnable make up the duration timer; setTimeDuration replaces the
     * runnable and removeHandlerCallback stops it.
     */
    private Handler timeHandler;
    private Runnable timeRunnable;

    /**
     * Whether the next call of showCustomProgressDialog() shows the dialog;
     * a skipped call sets it back to true.
     */
    private boolean mShouldShow = true;
    /**
     * Local time in milliseconds of the last clock-in, break start or clock-in slider result.
     * While it is neither 0 nor SKIP_TIME_FIX, the timer counts from it instead of the start time
     * it was given.
     */
    private long mClockActionTime = 0;

    private static final String NO_NOTE = "";
    private static final int FRAGMENT_REQUEST_CODE = 1003;

    /**
     * One second and one minute in milliseconds (1000 and 60000), used as the two timer intervals.
     */
    private static final long REFRESH_TIME_SECONDS = TimeUnit.MILLISECONDS.convert(1, TimeUnit.SECONDS);
    private static final long REFRESH_TIME_MINUTES = TimeUnit.MILLISECONDS.convert(1, TimeUnit.MINUTES);

    @Override
    protected void injectFragment() {
        // Fills the @Inject fields through the application's component.
        HumanityApplication.get(activity).getAppComponent().inject(this);
    }

    public static TimeClockFragmentTheSecond newInstance() {
        return new TimeClockFragmentTheSecond();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Window.setStatusBarColor exists only from Lollipop on, so older devices skip the colour
        // change.
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            getActivity().getWindow().setStatusBarColor(ContextCompat.getColor(getActivity(), R.color.backgroundColor));
        }
        View view = inflater.inflate(R.layout.fragment_time_clock, container, false);
        // Binds the @BindView fields and @OnClick handlers to the inflated view; the fields stay
        // null before this.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered here and unregistered in onDestroyView, so the registration lasts exactly as
        // long as the view.
        BusProvider.getEventBus().register(this);
        // Cached employee used by every presenter call in this fragment; it is read again only
        // when the view is recreated.
        mCurrentEmployee = PrefHelper.getCurrentEmployee();
        DateViewUtils.setBackgroundColor(mClockInLayout, ContextCompat.getColor(getActivity(), R.color.button_green));
        DateViewUtils.setBackgroundColor(mAddLayout, ContextCompat.getColor(getActivity(), R.color.colorPrimary));
        DateViewUtils.setBackgroundColor(mClockOutLayout, ContextCompat.getColor(getActivity(), R.color.button_red));
        DateViewUtils.setBackgroundColor(mBreakOutLayout, ContextCompat.getColor(getActivity(), R.color.button_orange));
        DateViewUtils.setBackgroundColor(mOnMyWayLayout, ContextCompat.getColor(getActivity(), R.color.colorPrimary));
        // The clocked-in controls stay hidden until a status load shows which action comes next.
        mClockedInButtonLayout.setVisibility(View.GONE);
        mTopLayout.setVisibility(View.GONE);
        mCurrentlyClockedinLayout.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Offline, the screen is not reloaded at all and keeps whatever it showed before.
        if (!NetworkUtils.isNetworkConnected(getActivity())) {
            // If we don't have a connection
            Snackbar.make(mTopLayout, R.string.no_connection, Snackbar.LENGTH_LONG).show();
            return;
        }

        // Refreshed on every resume so that the on-my-way, break and extra-permission settings
        // read later match the stored business settings.
        mAdminBusinessResponse = PrefHelper.getBusinessPrefs();
        // Load the shift after a short delay
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {

                // The delayed runnable can fire after the fragment has left its activity, so it
                // stops when failActivity reports true.
                if (failActivity(mTopLayout)) {
                    return;
                }

                getShiftItem();
            }
        }, 350);
    }

    /**
     * Loads the clock status and sets the layout for the next action; it also ends the progress
     * dialog that getShiftItem or an action handler opened, on every path.
     */
    private void getTimeClockData() {
        AdminBusinessResponse businessResponse = PrefHelper.getBusinessPrefs();
        Employee currentEmployee = PrefHelper.getCurrentEmployee();

        // Restricted businesses block clock actions for non-managers: all action layouts are
        // hidden and no status is loaded. A null business response skips this check and loads as
        // usual.
        if (businessResponse != null
                && businessResponse.getRestrictEmployeeClockInOut()
                && !Employee.checkForManagerPermission(currentEmployee)) {
            mClockedInButtonLayout.setVisibility(View.GONE);
            mOnMyWayLayout.setVisibility(View.GONE);
            mClockInOnMyWayLayout.setVisibility(View.GONE);
            mClockInLayout.setVisibility(View.GONE);
            dismissDialog();
            return;
        }

        // Fetches the employee's current status; the callback gets the employee item, the open
        // time clock and the next allowed action.
        mTimeClockPresenter.loadClockStatus(getActivity(), mCurrentEmployee, new TimeClockPresenter2.ClockActionCallback() {
            @Override
            public void onClockAction(EmployeeItem item, TimeClock timeClock, ClockAction clockAction) {
                if (failActivity(mTopLayout)) {
                    return;
                }
                // The status names the next action with the same constants as OpenMode.
                OpenMode mode = OpenMode.valueOf(clockAction.name());
                // Stored before any branch so that the click handlers and populateTimeLine see the
                // latest status.
                mCurrentTimeClock = timeClock;
                mCurrentMode = mode;

                // Clock-in state: the timeline is hidden and the clock-in button is shown,
                // optionally with the on-my-way controls.
                if (mode == OpenMode.TO_CLOCK_IN) {
                    if (mListener != null) {
                        mListener.setClockedInColors();
                    }
                    mTopLayout.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.colorPrimary));
                    mTimeLine.setVisibility(View.GONE);

                    // Reads the field loaded in onResume, so onResume must have run with a
                    // connection before this point.
                    if (mAdminBusinessResponse.getOnMyWayPreference()) {
                        getPreClockInStatus();
                        // Shown right away; the result of getPreClockInStatus may hide it again
                        // and enable clock-in.
                        mOnMyWayLayout.setVisibility(View.VISIBLE);

                    } else {
                        mOnMyWayLayout.setVisibility(View.GONE);
                    }

                    mClockInOnMyWayLayout.setVisibility(View.VISIBLE);
                    mClockedInButtonLayout.setVisibility(View.GONE);
                    mClockInLayout.setVisibility(View.VISIBLE);
                } else if (mode == OpenMode.TO_CLOCK_OUT) {
                    // Clocked-in state: builds the timeline first, then hides the shift card when
                    // it belongs to another shift, then applies the clocked-in colours and starts
                    // the timer.
                    mClockedInButtonLayout.setVisibility(View.VISIBLE);
                    mClockInOnMyWayLayout.setVisibility(View.GONE);
                    populateTimeLine();
                    hideShiftItem();
                    setClockedInLayout();
                } else if (mode == OpenMode.TO_BREAK_OUT) {
                    // On-break state: the break layout is applied before the timeline, and the
                    // timer counts from the break start time exactly as the item returns it.
                    mClockInOnMyWayLayout.setVisibility(View.GONE);
                    mClockedInButtonLayout.setVisibility(View.VISIBLE);
                    setOnTheBreakLayout(item.getBreakStartedTS());
                    populateTimeLine();
                    hideShiftItem();
                }
                // Dismisses the loading dialog for every mode, including any mode with no branch
                // above.
                dismissDialog();
            }

            // On failure all action layouts are hidden, so the user sees only the error message
            // and cannot act on a stale state.
            @Override
            public void onError(String errorMessage) {
                if (failActivity(mTopLayout)) {
                    return;
                }

                dismissDialog();
                mClockedInButtonLayout.setVisibility(View.GONE);
                mOnMyWayLayout.setVisibility(View.GONE);
                mClockInOnMyWayLayout.setVisibility(View.GONE);
                mClockInLayout.setVisibility(View.GONE);
                Snackbar.make(mTopLayout, errorMessage, Snackbar.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Keeps the shift card only when it is the shift the open time clock belongs to.
     * mCurrentTimeClock must be non-null whenever a shift item is loaded, since its shift id is
     * read here.
     */
    private void hideShiftItem() {
        if (mCustomShiftItem != null
                && mCurrentTimeClock.getShiftId() != mCustomShiftItem.getShift().getId()) {
            mCustomRecycler.setVisibility(View.GONE);
        }
        // The "no upcoming shift" view is hidden in every case while clocked in or on a break.
        mNoUpcomingShift.setVisibility(View.GONE);
    }

    /**
     * First step of each reload: shows the loading dialog, loads the shift card, then fills the
     * top text and continues to getTimeClockData from either callback.
     */
    private void getShiftItem() {
        showCustomProgressDialog(getString(R.string.loading_time_clock));
        // Both callbacks go on to getTimeClockData, so the dialog shown above is dismissed whether
        // or not a shift exists.
        mShiftsPresenter.loadShiftItem(mCurrentEmployee, new ShiftPresenter2.ItemCallback() {
            @Override
            public void onLoaded(CustomShiftItem customShiftItem) {
                if (failActivity(mTopLayout)) {
                    return;
                }

                // Must be stored before populateShiftItemDetails, which adds this item to the
                // adapter.
                mCustomShiftItem = customShiftItem;
                populateShiftItemDetails();
                populateTimeLayoutDetails();
                getTimeClockData();
            }

            @Override
            public void onEmpty() {
                if (failActivity(mTopLayout)) {
                    return;
                }

                // Cleared so that hideShiftItem and populateTimeLayoutDetails treat the screen as
                // having no shift.
                mCustomShiftItem = null;
                mCustomRecycler.setVisibility(View.GONE);
                populateTimeLayoutDetails();
                getTimeClockData();
            }
        });
    }

    /**
     * Shows the single loaded shift in the recycler with a new adapter each time, so repeated
     * loads never add duplicates.
     */
    private void populateShiftItemDetails() {
        mCustomRecycler.setVisibility(View.VISIBLE);
        mNoUpcomingShift.setVisibility(View.GONE);
        final GroupAdapter groupAdapter = new GroupAdapter();

        // Taps open the shift details screen for that shift; other item types are ignored.
        groupAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Item item, View view) {
                if (item instanceof CustomShiftItem) {
                    Intent shiftDetails = ShiftDetailsActivity.newInstance(getActivity(),
                            (CustomShiftItem) item, "Time Clock");
                    startActivity(shiftDetails);
                }
            }
        });
        groupAdapter.add(mCustomShiftItem);
        mCustomRecycler.setAdapter(groupAdapter);
    }

    /**
     * Fills the message and duration above the buttons from mCustomShiftItem and the current time;
     * later status callbacks may overwrite this text.
     */
    private void populateTimeLayoutDetails() {
        // Logic for upcoming or current shift showing above the buttons
        long currentTime = Calendar.getInstance().getTimeInMillis();
        // Check if upcoming or current shift
        if (mCustomShiftItem != null) {
            // With a shift, the duration shows either a countdown to its start or the time since
            // it started.
            mNoUpcomingShift.setVisibility(View.GONE);
            mTopLayout.setVisibility(View.VISIBLE);
            mTimeClockMessage.setText(getString(R.string.upcoming_shift_starts));
            // Positive means the shift is still ahead. For example, a start at 09:00 seen at 08:45
            // gives 15 minutes and the countdown; at 09:10 the value is negative and the late
            // message shows 10 minutes.
            long durationToShiftStart = mCustomShiftItem.getShift().getStartTStampMillis() - currentTime;
            mTimeDuration.setVisibility(View.VISIBLE);
            // If before the shift start time
            if (durationToShiftStart > 0) {
                // A duration of exactly zero falls to the late branch.
                mTimeClockMessage.setText(getString(R.string.upcoming_shift_starts));
                mTimeDuration.setTextSize(TypedValue.COMPLEX_UNIT_SP, 48);
                mTimeDuration.setText(DateUtil.getReadableDurationString(currentTime, mCustomShiftItem.getShift().getStartTStampMillis()));
            } else {
                // Late: the span is measured from the shift start to now, so the larger 72sp text
                // matches the running timers.
                mTimeClockMessage.setText(getString(R.string.you_are_late));
                mTimeDuration.setTextSize(TypedValue.COMPLEX_UNIT_SP, 72);
                mTimeDuration.setText(DateUtil.getReadableDurationString(mCustomShiftItem.getShift().getStartTStampMillis(), currentTime));
            }
        } else {
            // No shift: the "not clocked in" message shows and the duration text and shift card
            // are hidden.
            mNoUpcomingShift.setVisibility(View.VISIBLE);
            mTopLayout.setVisibility(View.VISIBLE);
            mTimeClockMessage.setText(getString(R.string.you_are_not_clocked_in));
            mCustomRecycler.setVisibility(View.GONE);
            mTimeDuration.setVisibility(View.GONE);
        }
    }

    /**
     * Applies the clocked-in look and starts the timer from the clock-in time. It resets the
     * colours, text, alpha and enabled state that setOnTheBreakLayout changes, so either layout
     * can follow the other.
     */
    private void setClockedInLayout() {
        mTopLayout.setVisibility(View.VISIBLE);
        mTimeDuration.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
        DateViewUtils.setBackgroundColor(mBreakOutLayout, ContextCompat.getColor(getActivity(), R.color.button_orange));
        mBreakButton.setText(getString(R.string.take_a_break));
        mTopLayout.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.colorPrimary));
        // Full alpha and enabled buttons undo the dimmed, disabled state set while on a break.
        mClockOutLayout.setAlpha(1f);
        mAddLayout.setAlpha(1f);

        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            getActivity().getWindow().setStatusBarColor(ContextCompat.getColor(getActivity(), R.color.colorPrimary));
        }

        mClockOutButton.setEnabled(true);
        mClockOutButton.setClickable(true);
        mAddButton.setEnabled(true);
        mAddButton.setClickable(true);

        // Both listener callbacks are called, with clocked-in colours last.
        if (mListener != null) {
            mListener.setOnABreakColors();
        }

        if (mListener != null) {
            mListener.setClockedInColors();
        }
        mTimeClockMessage.setText(getString(R.string.clocked_in_for));
        // The clock-in stamp is multiplied by 1000 before the timer uses it in milliseconds; a
        // stamp of 1000 becomes 1,000,000.
        setTimeDuration(mCurrentTimeClock.getInTStamp() * 1000L);
        // Shows the break button only when it is enabled
        mBreakOutLayout.setVisibility(mAdminBusinessResponse.getBreakButtonEnabled() ? View.VISIBLE : View.GONE);
    }

    /**
     * Applies the on-break look: the break button becomes "continue shift", clock-out and add are
     * disabled and dimmed to 0.3, and the timer counts from breakStartTime.
     */
    private void setOnTheBreakLayout(final long breakStartTime) {
        mTopLayout.setVisibility(View.VISIBLE);
        DateViewUtils.setBackgroundColor(mBreakOutLayout, ContextCompat.getColor(getActivity(), R.color.button_green));
        mBreakButton.setText(getString(R.string.continue_shift));
        mTopLayout.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.button_orange));
        mTimeDuration.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
        // Dimming and disabling both buttons keeps clock-out and add unavailable until the break
        // ends.
        mClockOutLayout.setAlpha(0.3f);
        mAddLayout.setAlpha(0.3f);
        mClockOutButton.setEnabled(false);
        mClockOutButton.setClickable(false);
        mAddButton.setEnabled(false);
        mAddButton.setClickable(false);

        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            getActivity().getWindow().setStatusBarColor(ContextCompat.getColor(getActivity(), R.color.button_orange));
        }

        if (mListener != null) {
            mListener.setOnABreakColors();
        }
        mTimeClockMessage.setText(getString(R.string.break_for));
        // breakStartTime is used as the timer start without scaling.
        setTimeDuration(breakStartTime);
    }

    /**
     * Calls updateOnMyWay with the flag set to true and adjusts the clock-in controls from the
     * answer; offline it does nothing and leaves the layouts as getTimeClockData set them.
     */
    private void getPreClockInStatus() {
        if (!NetworkUtils.isNetworkConnected(getActivity())) {
            return;
        }

        mTimeClockPresenter.updateOnMyWay(mCurrentEmployee.getId(), true, new TimeClockPresenter2.VoidCallback() {
            @Override
            public void onSuccess() {
                if (failActivity(mTopLayout)) {
                    return;
                }

                // Success hides the on-my-way button and makes clock-in usable.
                mOnMyWayLayout.setVisibility(View.GONE);
                mClockInButton.setEnabled(true);
                mClockInButton.setClickable(true);
                mClockInLayout.setAlpha(1f);
            }

            @Override
            public void onCancel() {
                if (failActivity(mTopLayout)) {
                    return;
                }

                // On cancel the on-my-way button stays visible, and clock-in is disabled and
                // dimmed only when the business makes on-my-way mandatory.
                mOnMyWayLayout.setVisibility(View.VISIBLE);

                if (mAdminBusinessResponse.getOnMyWayMandatory()) {
                    mClockInButton.setEnabled(false);
                    mClockInButton.setClickable(false);
                    mClockInLayout.setAlpha(0.3f);
                }
            }
        });
    }

    /**
     * Starts or restarts the one duration timer. Any pending tick is removed first, so two
     * runnables never update the same text.
     */
    private void setTimeDuration(final long startTime) {
        // The handler is created once on the calling thread's looper and reused by later calls.
        if (timeHandler == null) {
            timeHandler = new Handler();
        } else {
            if (timeRunnable != null) {
                timeHandler.removeCallbacks(timeRunnable);
                timeRunnable = null;
            }
        }
        // This is always true after the block above, so a new runnable capturing the new startTime
        // is built on every call.
        if (timeRunnable == null) {
            timeRunnable = new Runnable() {
                @Override
                public void run() {
                    // Each tick stops when failActivity reports true, which ends the
                    // self-reposting loop.
                    if (failActivity(mTimeDuration)) {
                        return;
                    }
                    long sTime = startTime;
                    long currentTime = Calendar.getInstance().getTimeInMillis();
                    // A recorded local action time wins over the given start, so the counter
                    // starts from the moment of the tap rather than from the returned stamp.
                    if (mClockActionTime != 0 && mClockActionTime != SKIP_TIME_FIX) {
                        sTime = mClockActionTime;
                    }
                    String timeStr = DateUtil.getReadableDurationString(sTime, currentTime);
                    mTimeDuration.setVisibility(View.VISIBLE);
                    mTimeDuration.setTextSize(TypedValue.COMPLEX_UNIT_SP, 72);
                    mTimeDuration.setText(timeStr);
                    // Ticks every second for roughly the first minute, then every minute. For
                    // example, 30 s elapsed gives 30000 - 1000 = 29000 < 60000, so the next tick
                    // is in one second; at 62 s, 61000 >= 60000, so it is in one minute.
                    if (currentTime - sTime - 1 * 1000 >= REFRESH_TIME_MINUTES) {
                        timeHandler.postDelayed(timeRunnable, REFRESH_TIME_MINUTES);
                    } else {
                        timeHandler.postDelayed(timeRunnable, REFRESH_TIME_SECONDS);
                    }
                }
            };
        }
        // The first tick runs as soon as the handler gets to it, and each tick then reschedules
        // itself.
        timeHandler.post(timeRunnable);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onViewCreated, and stops the timer so it does not touch
        // views that are gone.
        BusProvider.getEventBus().unregister(this);
        removeHandlerCallback();
    }

    /**
     * Removes pending ticks but keeps timeRunnable set; setTimeDuration replaces it on the next
     * start.
     */
    private void removeHandlerCallback() {
        if (timeHandler != null && timeRunnable != null) {
            timeHandler.removeCallbacks(timeRunnable);
        }
    }

    /**
     * Sends the on-my-way action; the button is disabled during the request so a second tap cannot
     * send it twice.
     */
    @OnClick(R.id.on_my_way_button) void sendOnMyWay() {
        mOnMyWayButton.setEnabled(false);

        showCustomProgressDialog(getString(R.string.sending_on_my_way_action));
        // The false flag here differs from the true used by getPreClockInStatus.
        mTimeClockPresenter.updateOnMyWay(mCurrentEmployee.getId(), false, new TimeClockPresenter2.VoidCallback() {
            @Override
            public void onSuccess() {
                // Hide on my way and show clock in
                // update UI
                if (failActivity(mTopLayout)) {
                    return;
                }

                // On success the dialog closes, the button is usable again, and the clock-in
                // button is made active while the on-my-way layout is hidden.
                dismissDialog();
                mOnMyWayButton.setEnabled(true);

                mOnMyWayLayout.setVisibility(View.GONE);
                mClockInButton.setEnabled(true);
                mClockInButton.setClickable(true);
                mClockInLayout.setAlpha(1f);
            }

            @Override
            public void onCancel() {
                if (failActivity(mTopLayout)) {
                    return;
                }

                dismissDialog();
                mOnMyWayButton.setEnabled(false);
                Snackbar.make(mTopLayout, R.string.there_was_an_error_while_on_my_way, Snackbar.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Checks the position requirement first; clock-in goes ahead only on the onFailure path with a
     * null message.
     */
    @OnClick(R.id.clock_in_button) void sendClockInAction() {
        mTimeClockPresenter.checkPositionRequirement(mCurrentEmployee, new TimeClockPresenter2.StringCallback() {
            @Override
            public void onFailure(String errorMessage) {
                if (failActivity(mTopLayout)) {
                    return;
                }

                // A non-null message means the check blocked the action, and it is shown as is.
                if (errorMessage != null) {
                    Snackbar.make(mTopLayout, errorMessage, Snackbar.LENGTH_LONG).show();
                } else {
                    // Disabled while the request runs to prevent double submission; every branch
                    // below enables it again.
                    mClockInButton.setEnabled(false);

                    if (!NetworkUtils.isNetworkConnected(getActivity())) {
                        // If we don't have a connection
                        Snackbar.make(mTopLayout, R.string.no_connection, Snackbar.LENGTH_LONG).show();
                        mClockInButton.setEnabled(true);
                        return;
                    }

                    // If the permissions sent from the server state we require additional info upon clock in
                    if (mAdminBusinessResponse.isThereAdditionalTimeClockInPermissions()) {
                        // When the business asks for extra data on clock-in, the slider activity
                        // collects it and its result comes back under START_LOCATION_ACTIVITY.
                        startSlideActivity();
                        mClockInButton.setEnabled(true);
                    } else {
                        showCustomProgressDialog(getString(R.string.sending_clock_in_action));
                        // Direct clock-in with no extra data: an empty note, 0 for the numeric
                        // argument and null for the rest.
                        mTimeClockPresenter.clockIn(mCurrentEmployee, ClockAction.TO_CLOCK_IN, 0, NO_NOTE, null, null, null, new TimeClockPresenter2.TimeClockCallback() {
                            @Override
                            public void onLoaded(TimeClock timeClock) {
                                if (failActivity(mTopLayout)) {
                                    return;
                                }

                                mClockInButton.setEnabled(true);
                                // Records the local clock-in moment so the timer started by the
                                // status reload counts from the tap.
                                mClockActionTime = System.currentTimeMillis();
                                dismissDialog();
                                if (mListener != null) {
                                    mListener.reloadTimeSheets();
                                }
                                // Reloads the status, which switches the layout to the clocked-in
                                // state and dismisses the dialog.
                                getTimeClockData();
                            }

                            @Override
                            public void onError(String errorMessage) {
                                if (failActivity(mTopLayout)) {
                                    return;
                                }

                                mClockInButton.setEnabled(true);
                                dismissDialog();
                                Snackbar.make(mClockInLayout, getString(R.string.clock_error_message) + errorMessage, Snackbar.LENGTH_LONG).show();
                            }
                        });
                    }
                }
            }

            @SuppressWarnings("deprecation")
            @Override
            public void onSuccess(String errorMessage) {
                if (failActivity(mTopLayout)) {
                    return;
                }

                // Despite the callback name, this path gets a message and shows it in the error
                // dialog without clocking in.
                showLocationError(errorMessage);
            }
        });
    }

    /**
     * Clock-out follows the same position check as clock-in, and goes ahead only on onFailure with
     * a null message.
     */
    @OnClick(R.id.clock_out_button) void sendClockOut() {
        mTimeClockPresenter.checkPositionRequirement(mCurrentEmployee, new TimeClockPresenter2.StringCallback() {
            @Override
            public void onFailure(String errorMessage) {
                if (failActivity(mTopLayout)) {
                    return;
                }

                if (errorMessage != null) {
                    Snackbar.make(mTopLayout, errorMessage, Snackbar.LENGTH_LONG).show();
                } else {

                    // Prevent users from accidentally sending two requests by turning
                    // the send button off
                    if (mCurrentTimeClock == null) {
                        // With no loaded time clock there is nothing to clock out, so only a
                        // message shows.
                        Snackbar.make(mClockOutLayout, getString(R.string.clock_error_message_at_the_time), Snackbar.LENGTH_LONG).show();
                    } else {
                        // Disabled to block a second request; every exit below enables it again.
                        mClockOutButton.setEnabled(false);

                        if (!NetworkUtils.isNetworkConnected(getActivity())) {
                            // If we don't have a connection
                            mClockOutButton.setEnabled(true);
                            Snackbar.make(mTopLayout, R.string.no_connection, Snackbar.LENGTH_LONG).show();
                            return;
                        }

                        // The slider is used only when the business asks for extra clock-out data
                        // and this time clock needs input; its result returns under
                        // START_SLIDE_ACTIVITY.
                        if (mAdminBusinessResponse.isThereAdditionalTimeClockPermissions()
                                && DateViewUtils.isClockInputRequired(mCurrentTimeClock)) {
                            Intent intent = new Intent(getActivity(), TimeClockSliderActivity.class);
                            intent.putExtra("key_timeclock", mCurrentTimeClock);
                            startActivityForResult(intent, START_SLIDE_ACTIVITY);
                            mClockOutButton.setEnabled(true);
                        } else {
                            showCustomProgressDialog(getString(R.string.sending_clock_out_action));
                            // Direct clock-out with no extra data.
                            mTimeClockPresenter.clockIn(mCurrentEmployee, ClockAction.TO_CLOCK_OUT, 0, null, null, null, null, new TimeClockPresenter2.TimeClockCallback() {
                                @Override
                                public void onLoaded(final TimeClock timeClock) {
                                    if (failActivity(mTopLayout)) {
                                        return;
                                    }

                                    mClockOutButton.setEnabled(true);
                                    // Reset so that the next timer, after a later clock-in, counts
                                    // from its own start time.
                                    mClockActionTime = 0;
                                    dismissDialog();

                                    // Stops the clocked-in counter before the screen changes.
                                    removeHandlerCallback();

                                    // Show the clock-out details after a short delay
                                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                        // Runs 350 ms later to show the details screen for the
                                        // returned time clock and reload the host's time sheets.
                                        @Override
                                        public void run() {
                                            showTimeClockDetailsFragment(timeClock);
                                            if (mListener != null) {
                                                mListener.reloadTimeSheets();
                                            }
                                        }
                                    }, 350);
                                    // Reloads the whole screen right away, while the delayed
                                    // details screen is still pending.
                                    getShiftItem();
                                }

                                @Override
                                public void onError(String errorMessage) {
                                    if (failActivity(mTopLayout)) {
                                        return;
                                    }

                                    mClockOutButton.setEnabled(true);
                                    dismissDialog();
                                    Snackbar.make(mClockOutLayout, getString(R.string.clock_error_message) + errorMessage, Snackbar.LENGTH_LONG).show();
                                }
                            });
                        }
                    }
                }
            }

            @SuppressWarnings("deprecation")
            @Override
            public void onSuccess(String errorMessage) {
                if (failActivity(mTopLayout)) {
                    return;
                }

                showLocationError(errorMessage);
            }
        });
    }

    /**
     * Starts or ends a break after a location check, depending on the mode stored by the last
     * status load.
     */
    @OnClick(R.id.break_out_button) void sendBreakOrContinueShift() {
        mLocationPresenter.checkLocationRestriction(new LocationPresenter.ClockRestrictionListener() {
            @Override
            public void onCanPerformAction() {
                if (failActivity(mTopLayout)) {
                    return;
                }

                // Disabled during the request; the callbacks below enable it again.
                mBreakButton.setEnabled(false);

                if (!NetworkUtils.isNetworkConnected(getActivity())) {
                    // If we don't have a connection
                    Snackbar.make(mTopLayout, R.string.no_connection, Snackbar.LENGTH_LONG).show();
                    mBreakButton.setEnabled(true);
                    return;
                }


                // While clocked in, the button starts a break.
                if (mCurrentMode == OpenMode.TO_CLOCK_OUT) {
                    showCustomProgressDialog(getString(R.string.sending_break_in_action));
                    mTimeClockPresenter.breakIn(mCurrentEmployee, new TimeClockPresenter2.TimeClockCallback() {
                        @Override
                        public void onLoaded(TimeClock timeClock) {
                            if (failActivity(mTopLayout)) {
                                return;
                            }

                            mBreakButton.setEnabled(true);
                            // Records the local break-start moment so the break timer counts from
                            // the tap.
                            mClockActionTime = System.currentTimeMillis();
                            dismissDialog();
                            getTimeClockData();
                        }

                        @Override
                        public void onError(String errorMessage) {
                            if (failActivity(mTopLayout)) {
                                return;
                            }

                            mBreakButton.setEnabled(true);
                            dismissDialog();
                            Snackbar.make(mClockOutLayout, getString(R.string.clock_error_message) + errorMessage, Snackbar.LENGTH_LONG).show();
                        }
                    });
                } else if (mCurrentMode == OpenMode.TO_BREAK_OUT) {
                    // While on a break, the button ends it. No progress dialog is opened here, but
                    // dismissDialog is still called on the result.
                    mTimeClockPresenter.breakOut(mCurrentEmployee, new TimeClockPresenter2.TimeClockCallback() {
                        @Override
                        public void onLoaded(TimeClock timeClock) {
                            if (failActivity(mTopLayout)) {
                                return;
                            }

                            mBreakButton.setEnabled(true);
                            // SKIP_TIME_FIX makes the next timer use the clock-in time from the
                            // reloaded status instead of a local moment.
                            mClockActionTime = SKIP_TIME_FIX;
                            dismissDialog();
                            getTimeClockData();
                        }

                        @Override
                        public void onError(String errorMessage) {
                            if (failActivity(mTopLayout)) {
                                return;
                            }

                            mBreakButton.setEnabled(true);
                            dismissDialog();
                            Snackbar.make(mClockOutLayout, getString(R.string.clock_error_message) + errorMessage, Snackbar.LENGTH_LONG).show();
                        }
                    });
                }

            }

            // A blocked location shows its message in the error dialog, while a failed check shows
            // a snackbar.
            @Override
            public void onNotAllowed(String errorMessage) {
                if (failActivity(mTopLayout)) {
                    return;
                }

                showLocationError(errorMessage);
            }

            @Override
            public void onError(String errorMessage) {
                if (failActivity(mTopLayout)) {
                    return;
                }

                Snackbar.make(mTopLayout, errorMessage, Snackbar.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Opens the clock bottom sheet only after the location check allows it.
     */
    @OnClick(R.id.add_button) void onAddButtonClicked() {
        mLocationPresenter.checkLocationRestriction(new LocationPresenter.ClockRestrictionListener() {
            @Override
            public void onCanPerformAction() {
                if (failActivity(mTopLayout)) {
                    return;
                }

                ClockBottomSheetFragment sheetFragment = new ClockBottomSheetFragment();
                // Lets the sheet call back into openRemoteLocationChooser on this fragment.
                sheetFragment.setRemoteLocationChooser(TimeClockFragmentTheSecond.this);
                FragmentTransaction ft = getFragmentManager().beginTransaction();
                ft.add(sheetFragment, ClockBottomSheetFragment.TAG);
                // commitAllowingStateLoss lets the sheet open even after the activity has saved
                // its state, rather than throwing.
                ft.commitAllowingStateLoss();
            }

            @Override
            public void onNotAllowed(String errorMessage) {
                if (failActivity(mTopLayout)) {
                    return;
                }

                showLocationError(errorMessage);
            }

            @Override
            public void onError(String errorMessage) {
                if (failActivity(mTopLayout)) {
                    return;
                }

                Snackbar.make(mTopLayout, errorMessage, Snackbar.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Handles the two slider results; any other request code or result is only passed to super.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK
                && requestCode == START_SLIDE_ACTIVITY) {

            // The clock-out slider finished: the local action time is cleared and the timer stops,
            // as after a direct clock-out.
            mClockActionTime = 0;
            removeHandlerCallback();

            // RESULT_OK from this request needs data holding the time clock under the same key the
            // slider was given.
            final TimeClock timeClock = data.getParcelableExtra("key_timeclock");

            if (mListener != null) {
                mListener.reloadTimeSheets();
            }

            // Shown after 350 ms, like the direct clock-out path.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    showTimeClockDetailsFragment(timeClock);
                }
            }, 350);
        }

        if (resultCode == Activity.RESULT_OK
                && requestCode == START_LOCATION_ACTIVITY) {
            // The clock-in slider finished: the local moment is stored so the timer counts from
            // now once the status is reloaded, which onResume does after this runs.
            mClockActionTime = System.currentTimeMillis();
            if (mListener != null) {
                mListener.reloadTimeSheets();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Closes and drops the progress dialog; it does nothing when the activity check fails or the
     * fragment is detached.
     */
    @Override
    public void dismissDialog() {
        if (failActivity(mTopLayout)) {
            return;
        }

        if (!isAdded()) {
            return;
        }

        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
            // Cleared so that a later dismissDialog call finds no dialog.
            mProgressDialog = null;
        }
    }

    /**
     * Shows one progress dialog with the message, replacing any open one, unless a
     * shouldShowDialog(false) call asked to skip this one.
     */
    private void showCustomProgressDialog(String message) {
        if (failActivity(mTopLayout)) {
            return;
        }

        // Dismissed before the skip check, so a skipped call still closes the old dialog.
        dismissDialog();
        if (!mShouldShow) {
            mShouldShow = true;
            return;
        }

        mProgressDialog = DateViewUtils.createProgressDialog(getActivity(), message);
        mProgressDialog.show();
    }

    /**
     * Sets the host listener; it may be null, and all uses check for that.
     */
    public void setListener(UpdateTopLayoutListener listener) {
        mListener = listener;
    }

    /**
     * Opens the clock-in slider with the mode and the current time clock; the result comes back
     * under START_LOCATION_ACTIVITY.
     */
    private void startSlideActivity() {
        Intent intent = new Intent(getActivity(), TimeClockInSliderActivity.class);

        // The mode is passed as its ordinal, so reordering the OpenMode constants changes what the
        // receiver reads.
        intent.putExtra("key_mode", OpenMode.TO_CLOCK_IN.ordinal());
        intent.putExtra("key_timeclock", mCurrentTimeClock);

        startActivityForResult(intent, START_LOCATION_ACTIVITY);
    }

    /**
     * Loads the full time clock by id and replaces the root container with its details screen,
     * which Back returns from.
     */
    void showTimeClockDetailsFragment(final TimeClock theTimeClock) {
        // A missing time clock, for example from a slider result without one, shows nothing.
        if (theTimeClock == null) {
            return;
        }

        // Load errors are ignored, so the screen stays where it is.
        mTimeClockPresenter.loadTimeClock(theTimeClock.getId(), new TimeClockPresenter2.TimeClockCallback() {
            @Override
            public void onLoaded(TimeClock timeClock) {

                if (failActivity(mTopLayout)) {
                    return;
                }

                FragmentTransaction ft = getFragmentManager().beginTransaction();
                ft.replace(R.id.root_fragment, TimeClockDetailsFragment.create(timeClock));
                ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                // Added to the back stack so Back returns to this screen.
                ft.addToBackStack(null);
                ft.commitAllowingStateLoss();
            }

            @Override
            public void onError(String errorMessage) {
            }
        });
        // Runs right after the load is started, without waiting for its result.
        mTimeLine.setVisibility(View.GONE);
        dismissDialog();
    }

    /**
     * Rebuilds the timeline from mCurrentTimeClock in a fixed order: the clock-in entry, events in
     * list order, the clock-out entry if any, then pictures. It does nothing when no time clock is
     * loaded.
     */
    private void populateTimeLine() {
        if (mCurrentTimeClock == null) {
            return;
        }

        // Clear the timeline so it repopulates with updated data
        mTimeLine.setVisibility(View.VISIBLE);
        // Old rows are removed so that repeated status loads do not stack copies.
        mTimeLine.removeAllViews();

        // Adds clock in
        mTimeLine.addView(DateViewUtils.createClockInView(getActivity(), mCurrentTimeClock));

        // Puts the events on the timeline
        List<Event> events = mCurrentTimeClock.getEvents();

        // Null events are skipped. Each type code maps to one view builder, and codes with no
        // branch add nothing.
        if (events != null && events.size() > 0) {
            for (int i = 0; i < events.size(); i++) {
                Event event = events.get(i);
                if (event == null) {
                    continue;
                }

                if (event.getType() == 6L) {
                    mTimeLine.addView(DateViewUtils.createPositionEventView(getActivity(), mPositionPresenter, event));
                } else if (event.getType() == 3L) {
                    mTimeLine.addView(DateViewUtils.createNotesEventView(getActivity(), event));
                } else if (event.getType() == 4L) {
                    mTimeLine.addView(DateViewUtils.createLocationEventView(getActivity(), mLocationManager, event));
                } else if (event.getType() == 1L) {
                    // Codes 1 and 2 share the date view and pass their code on to it.
                    mTimeLine.addView(DateViewUtils.createDateEventView(getActivity(), event.getDate(), 1));
                } else if (event.getType() == 2L) {
                    mTimeLine.addView(DateViewUtils.createDateEventView(getActivity(), event.getDate(), 2));
                } else if (event.getType() == 8L) {
                    mTimeLine.addView(DateViewUtils.createTipsEventView(getActivity(), event));
                }
            }
        }

        // If clocked out, puts clock out at the end of the timeline
        if (mCurrentTimeClock.getOutTStamp() != 0) {
            // A non-zero out-stamp means the time clock is closed, so the clock-out row is added
            // last among the entries.
            mTimeLine.addView(DateViewUtils.createClockOutView(getActivity(), mCurrentTimeClock));
        }

        // Puts the time clock pictures view at the end, if there is one
        View timeClockInView = DateViewUtils.createPicturesView(getActivity(), mCurrentTimeClock);
        // The pictures builder may return null when there is nothing to show.
        if (timeClockInView != null) {
            mTimeLine.addView(timeClockInView);
        }

        // Scrolls the scrollview to the bottom
        mScrollView.post(new Runnable() {
            // Queued rather than called directly, so the scroll happens after the new children are
            // laid out and the bottom is known.
            @Override
            public void run() {
                mScrollView.scrollTo(0, mScrollView.getBottom());
            }
        });
    }

    /**
     * Callbacks to the host: two colour changes for the clocked-in and on-break states, and a
     * request to reload time sheets after a clock action.
     */
    public interface UpdateTopLayoutListener {
        void setOnABreakColors();
        void setClockedInColors();
        void reloadTimeSheets();
    }

    /**
     * false makes the next showCustomProgressDialog call skip its dialog once.
     */
    public void shouldShowDialog(boolean shouldShow) {
        mShouldShow = shouldShow;
    }

    /**
     * Loads the remote locations and, if there are any, opens the add-location screen.
     * @param requestCode request code used to start the activity
     */
    @Override
    public void openRemoteLocationChooser(final int requestCode) {
        // requestCode is passed to startActivityForResult unchanged, and onActivityResult only
        // acts on the two slider codes.
        mLocationManager.loadLocations(new ListCallback<Location>() {
            @Override
            public void onLoaded(List<Location> items) {
                if (failActivity(mTopLayout)) {
                    return;
                }

                // A null or empty list shows a message instead of opening the add-location screen.
                // Load errors show their message.
                if (items == null || items.size() == 0) {

                    Snackbar.make(mButtonsLayout, getString(R.string.no_remote_sites_created), Snackbar.LENGTH_LONG).show();

                } else {
                    // The add-location screen is opened for the cached employee.
                    Intent intent = TimeClockEventActivity.createIntent(getContext(), TimeClockEventActivity.OpenMode.ADD_LOCATION, mCurrentEmployee, true);
                    startActivityForResult(intent, requestCode);
                }
            }

            @Override
            public void onError(String message) {
                if (failActivity(mTopLayout)) {
                    return;
                }

                // The load error text is shown as is on the buttons layout.
                Snackbar.make(mButtonsLayout, message, Snackbar.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Handling this event only stops the duration timer; nothing is reloaded.
     */
    public void processEvent(TimeClockMainFragment.TimeClockUpdatedEvent event) {
        removeHandlerCallback();
    }

    @SuppressWarnings("deprecation")
    private void showLocationError(String errorMessage) {
        // Shows the message in an ErrorDialog through this fragment's manager, tagged with the
        // dialog's TAG.
        ErrorDialog.newInstance(errorMessage).show(getFragmentManager(), ErrorDialog.TAG);
    }

}
