/*
 * Shows one time clock record: its approval status, worked duration, clock-in and clock-out times
 * and places, a timeline of events, an optional employee header, a linked shift card and one
 * action button. The arguments carry the record, a header color, a manage flag and an optional
 * staff item. onViewCreated reads them, decides whether note events may be shown (at once, or
 * after an asynchronous permission check) and then calls initLayout, which redraws every view from
 * a TimeClock. Swipe-to-refresh and a forced clock-out both replace mTimeClock and call initLayout
 * again. In manage mode the button forces a clock-out or toggles approval and reports the record
 * to the host activity as its result; otherwise it closes the screen.
 */
package com.zensato.apps.humandroid.fragment.timeclock;

import android.app.Activity;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.Nullable;
import com.google.android.material.snackbar.Snackbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zensato.app.core.client.logging.Dump;
import com.selvavik.apps.common.content.GsonProvider;
import com.zensato.app.core.content.response.AdminBusinessResponse;
import com.zensato.app.core.interfaces.BaseObjectLoadListener;
import com.zensato.app.core.manager.LocationManager;
import com.zensato.app.core.manager.OpenMode;
import com.zensato.app.core.manager.PermissionManager;
import com.zensato.app.core.model.Employee;
import com.zensato.app.core.model.Event;
import com.zensato.app.core.model.TimeClock;
import com.zensato.app.core.util.DateUtil;
import com.zensato.app.core.util.PrefHelper;
import com.zensato.app.core.util.UiHelper;
import com.zensato.apps.humandroid.HumanityApplication;
import com.zensato.apps.humandroid.R;
import com.zensato.apps.humandroid.activity.schedule.ShiftDetailsActivity;
import com.zensato.apps.humandroid.activity.staff.StaffDetailsActivity;
import com.zensato.apps.humandroid.activity.timeclock.TimeClockDetailsActivity;
import com.zensato.apps.humandroid.adapter.items.CustomShiftItem;
import com.zensato.apps.humandroid.adapter.items.StaffItem;
import com.zensato.apps.humandroid.fragment.BaseFragment;
import com.zensato.apps.humandroid.presenter.PositionPresenter;
import com.zensato.apps.humandroid.presenter.ShiftsPresenter;
import com.zensato.apps.humandroid.presenter.TimeClockPresenter;
import com.zensato.apps.humandroid.ui.ColorPalette;
import com.zensato.apps.humandroid.ui.DateViewUtils;
import com.xwray.groupie.OnItemClickListener;

import java.io.IOException;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

public class TimeClockDetailsFragment extends BaseFragment {

    public static final String TAG = TimeClockDetailsFragment.class.getCanonicalName();

    private static final String KEY_BACKGROUND_COLOR = "key_background_color";
    /**
     * Holds the whole parcelable TimeClock, not only its id.
     */
    private static final String KEY_TIME_CLOCK = "key_time_clock_id";
    private static final String KEY_MANAGE = "key_manage";
    private static final String KEY_EMPLOYEE = "key_employee";

    /**
     * All views below are bound by ButterKnife in onCreateView and are valid only after that call.
     */
    @BindView(R.id.time_clock_status)
    TextView mTimeClockStatus;
    @BindView(R.id.time_duration)
    TextView mTimeDuration;
    @BindView(R.id.time_clock_message)
    TextView mTimeClockMessage;
    @BindView(R.id.clock_in_time)
    TextView mClockInTime;
    @BindView(R.id.clock_in_date)
    TextView mClockInDate;
    @BindView(R.id.clock_out_time)
    TextView mClockOutTime;
    @BindView(R.id.clock_out_date)
    TextView mClockOutDate;
    @BindView(R.id.clock_in_location)
    TextView mClockInLocation;
    @BindView(R.id.clock_out_location)
    TextView mClockOutLocation;
    /**
     * Rebuilt on each initLayout call: it is cleared, then filled with the clock-in view, the
     * event views, the clock-out view and the pictures view, in that order.
     */
    @BindView(R.id.time_clock_timeline)
    ViewGroup mTimeLine;
    @BindView(R.id.time_clock_warning)
    TextView mTimeClockWarning;
    @BindView(R.id.manager_warning)
    ViewGroup mManagerWarningLayout;
    @BindView(R.id.employee_display_name)
    TextView mDisplayName;
    @BindView(R.id.employee_avatar)
    ImageView mEmployeeAvatar;
    @BindView(R.id.employee_position)
    TextView mEmployeePosition;
    @BindView(R.id.time_clock_details_swipe)
    SwipeRefreshLayout mSwipe;
    @BindView(R.id.employee_header_item)
    ViewGroup mEmployeeHeader;
    @BindView(R.id.done_button_layout)
    ViewGroup mDoneButtonLayout;
    @BindView(R.id.done_action)
    Button mDoneAction;
    @BindView(R.id.top_layout)
    ViewGroup mTopLayout;
    /**
     * Shows the linked shift card when the record has a shift id; it is hidden when there is none
     * or the shift fails to load.
     */
    @BindView(R.id.custom_item_recycler)
    RecyclerView mCustomRecycler;
    @BindView(R.id.warning_divider)
    View mWarningDivider;

    /**
     * The injected fields are filled through the application component in injectFragment.
     */
    @Inject
    TimeClockPresenter mTimeClockPresenter;
    @Inject
    PositionPresenter mPositionPresenter;
    @Inject
    LocationManager mLocationManager;
    @Inject
    PermissionManager mPermissionManager;
    @Inject
    ShiftsPresenter mShiftPresenter;

    /**
     * The record on screen. A refresh and a forced clock-out replace it. When it is null, the
     * screen keeps only its colors and no listeners are attached.
     */
    private TimeClock mTimeClock;
    private Employee mCurrentEmployee;
    /**
     * Read only when notes are not allowed for the current employee, to decide whether note events
     * still appear.
     */
    private AdminBusinessResponse mAdminBusinessResponse;
    /**
     * Optional employee the record belongs to. When it is null, the header is hidden and no
     * permission check runs.
     */
    private StaffItem mStaffItem;
    private CustomShiftItem mCustomShiftItem;

    // Flag to check if called when managing employees or not.
    private boolean mIsManage;
    /**
     * True when the current employee may modify or supervise, or holds any permission for the
     * shown employee. It decides whether note events always appear on the timeline.
     */
    private boolean mShouldShowNotes;

    // GeoLocation object values for clock in and out
    private TimeClock.TimeClockLocation mClockInLocationObject;
    private TimeClock.TimeClockLocation mClockOutLocationObject;

    @Override
    protected void injectFragment() {
        HumanityApplication.get(activity).getAppComponent().inject(this);
    }

    /**
     * Without the extra arguments, the header color falls back to colorPrimary, manage mode is off
     * and no employee header is shown.
     */
    public static TimeClockDetailsFragment newInstance(TimeClock timeClock) {
        Bundle args = new Bundle();
        args.putParcelable(KEY_TIME_CLOCK, timeClock);

        TimeClockDetailsFragment fragment = new TimeClockDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The color tints the top layout and the status bar. manage turns the button into clock-out or
     * approve/unapprove, and employee fills the header and drives the permission check.
     */
    public static TimeClockDetailsFragment newInstance(TimeClock timeClock, int color, boolean manage, StaffItem employee) {
        Bundle args = new Bundle();
        args.putParcelable(KEY_TIME_CLOCK, timeClock);
        args.putInt(KEY_BACKGROUND_COLOR, color);
        args.putBoolean(KEY_MANAGE, manage);
        args.putParcelable(KEY_EMPLOYEE, employee);

        TimeClockDetailsFragment fragment = new TimeClockDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {

        // Sets a default status bar color on API 21 and above; onViewCreated overwrites it with
        // the color passed in the arguments.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getActivity().getWindow().setStatusBarColor(ContextCompat.getColor(getActivity(), R.color.colorPrimary));
        }

        View view = inflater.inflate(R.layout.fragment_time_clock_details, container, false);

        // Binds the annotated views and the OnClick handlers of this fragment to the inflated
        // layout.
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Both factories set arguments, so the bundle is expected to be present here.
        Bundle bundle = getArguments();
        mTimeClock = bundle.getParcelable(KEY_TIME_CLOCK);
        // A missing color falls back to colorPrimary, the same value used in onCreateView.
        int color = bundle.getInt(KEY_BACKGROUND_COLOR, ContextCompat.getColor(getActivity(), R.color.colorPrimary));
        mIsManage = bundle.getBoolean(KEY_MANAGE, false);
        mStaffItem = bundle.getParcelable(KEY_EMPLOYEE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getActivity().getWindow().setStatusBarColor(color);
        }

        mTopLayout.setBackgroundColor(color);

        // The colors are applied before this check, so a null record still gets a tinted header
        // but no refresh listener or content.
        if (mTimeClock == null) {
            return;
        }

        mCurrentEmployee = PrefHelper.getCurrentEmployee();
        mAdminBusinessResponse = PrefHelper.getBusinessPrefs();
        // Employees who can modify or supervise skip the permission check below and always see
        // notes.
        mShouldShowNotes = Employee.checkModifyOrSupervise(mCurrentEmployee);

        DateViewUtils.setRefreshColors(mSwipe);
        mSwipe.setOnRefreshListener(this::refreshTimeClock);

        if (mShouldShowNotes) {
            initLayout(mTimeClock);
        } else {
            if (mStaffItem != null) {
                // The check runs asynchronously, and initLayout runs in both callbacks only after
                // mShouldShowNotes is set, so the note events are filtered with the final answer.
                mPermissionManager.checkHasAnyPermissionForEmployee(mCurrentEmployee, mStaffItem.getEmployeeItem().getEmployee().getId(), new PermissionManager.PermissionListener() {
                    @Override
                    public void onAllowed() {
                        mShouldShowNotes = true;
                        initLayout(mTimeClock);
                    }

                    @Override
                    public void onForbidden() {
                        mShouldShowNotes = false;
                        initLayout(mTimeClock);
                    }
                });
            } else {
                // With no staff item there is no employee to check, so the layout is drawn with
                // mShouldShowNotes still false.
                initLayout(mTimeClock);
            }
        }
    }

    /**
     * Reloads the time clock by id and redraws. On error the spinner is stopped and a snackbar is
     * shown.
     */
    private void refreshTimeClock() {
        if (mTimeClock == null) {
            return;
        }

        // Reloads by the id of the current record; the loaded object replaces mTimeClock
        // completely.
        mTimeClockPresenter.fetchTimeClock(mTimeClock.getId(), new TimeClockPresenter.TimeClockLoaderListener() {
            @Override
            public void onTimeClockLoaded(TimeClock timeClock) {
                // Each callback first runs the failActivity guard with a bound view, before any
                // view is touched.
                if (failActivity(mTopLayout)) return;
                // The spinner is stopped on both success and error, so a failed refresh does not
                // leave it spinning.
                mSwipe.setRefreshing(false);
                mTimeClock = timeClock;
                initLayout(mTimeClock);
            }

            @Override
            public void onError(String message) {
                if (failActivity(mTopLayout)) return;
                mSwipe.setRefreshing(false);
                Snackbar.make(mTimeLine, message, Snackbar.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Redraws all views from timeClock. It runs on first display, after a refresh and after a
     * forced clock-out, and every call overwrites texts and visibilities and clears the timeline,
     * so repeated calls do not stack views.
     */
    private void initLayout(TimeClock timeClock) {
        int color;
        // The status color (green when approved, orange when pending) is applied to the status
        // text further down.
        if (timeClock.isTimeClockApproved()) {
            color = ContextCompat.getColor(getActivity(), R.color.button_green);
            mTimeClockStatus.setText(getString(R.string.time_clock_details_approved));
        } else {
            color = ContextCompat.getColor(getActivity(), R.color.button_orange);
            mTimeClockStatus.setText(getString(R.string.time_clock_details_pending));
        }

        // The button follows the same cases as onDoneClicked. In manage mode a finished clock
        // shows red Unapprove or green Approve by its current state, and a running clock (out
        // stamp 0) shows red Clock Out. Outside manage mode it always shows green Close.
        if (mIsManage && timeClock.getOutTStamp() != 0) {
            if (timeClock.isTimeClockApproved()) { // Red
                mDoneButtonLayout.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.button_red));
                mDoneAction.setText(getString(R.string.unapprove_label));
            } else { // Green
                mDoneButtonLayout.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.button_green));
                mDoneAction.setText(getString(R.string.approve_label));
            }
        } else if (mIsManage && timeClock.getOutTStamp() == 0) { // Red
            mDoneButtonLayout.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.button_red));
            mDoneAction.setText(getString(R.string.clock_out));
        } else {
            mDoneButtonLayout.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.button_green));
            mDoneAction.setText(getString(R.string.close_label));
        }

        if (mIsManage) {
            mTimeClockMessage.setText(getString(R.string.time_clock_duration));
        } else {
            mTimeClockMessage.setText(getString(R.string.you_worked_for));
        }

        // Warnings appear only to employees with manager permission and only for records that
        // report one. Otherwise the layout, the text and the divider are all hidden.
        if (!Employee.checkForManagerPermission(mCurrentEmployee) || !timeClock.hasWarning()) {
            mManagerWarningLayout.setVisibility(View.GONE);
            mTimeClockWarning.setVisibility(View.GONE);
            mWarningDivider.setVisibility(View.GONE);
        } else {
            int warningId = timeClock.typeOfWarning();

            // A warning id of -1 leaves all three views as they were. Any other id indexes the
            // string array, so id 2 shows its third message.
            if (warningId != -1) {
                mManagerWarningLayout.setVisibility(View.VISIBLE);
                mTimeClockWarning.setVisibility(View.VISIBLE);

                String[] warningMessages = getResources().getStringArray(R.array.time_clock_warning_messages);
                mTimeClockWarning.setText(warningMessages[warningId]);
                mWarningDivider.setVisibility(View.VISIBLE);
            }
        }

        if (mStaffItem != null) {
            mEmployeeHeader.setVisibility(View.VISIBLE);
            UiHelper.loadImageWithPlaceholder(getActivity(), mStaffItem.getEmployeeItem().getImageUrl(),
                    mStaffItem.getEmployeeItem().getEmployee().getEmployeeFirstLastName(),
                    mEmployeeAvatar,
                    ColorPalette.getColorForId(getActivity(), mStaffItem.getEmployeeItem().getFirstPositionColor()));

            mDisplayName.setText(mStaffItem.getEmployeeItem().getEmployee().getDisplayFirstLast());
            mEmployeePosition.setText(mStaffItem.getPositions());
        } else {
            mEmployeeHeader.setVisibility(View.GONE);
        }

        // A shift id of 0 means there is no linked shift, so the card is hidden.
        if (timeClock.getShiftId() != 0) {
            mShiftPresenter.reloadShiftItem(2, timeClock.getShiftId(), new BaseObjectLoadListener<CustomShiftItem>() {
                @Override
                public void onEntityLoaded(CustomShiftItem result) {
                    if (failActivity(mTimeLine)) return;
                    mCustomShiftItem = result;

                    // A new adapter holding only the loaded shift item is created on each load.
                    // Tapping the item opens ShiftDetailsActivity with the label Time Clock.
                    com.xwray.groupie.GroupAdapter groupAdapter = new com.xwray.groupie.GroupAdapter();
                    groupAdapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(com.xwray.groupie.Item item, View view) {
                            if (item instanceof CustomShiftItem) {
                                Intent shiftDetailsIntent = ShiftDetailsActivity.newInstance(getActivity(), (CustomShiftItem) item, "Time Clock");
                                startActivity(shiftDetailsIntent);
                            }
                        }
                    });

                    groupAdapter.add(mCustomShiftItem);
                    mCustomRecycler.setAdapter(groupAdapter);
                }

                @Override
                public void onError(String message) {
                    if (failActivity(mTimeLine)) return;
                    mCustomRecycler.setVisibility(View.GONE);
                }
            });
        } else {
            mCustomRecycler.setVisibility(View.GONE);
        }

        mTimeClockStatus.setTextColor(color);

        // The GPS fields hold JSON strings that are parsed into TimeClockLocation objects.
        Gson gson = GsonProvider.getInstance().getNullNotSerialized();
        String clockInGps = timeClock.getInGps();
        if (!TextUtils.isEmpty(clockInGps)) {
            mClockInLocationObject = gson.fromJson(clockInGps, TimeClock.TimeClockLocation.class);
            // A location counts as missing when either coordinate is empty. The null value
            // then hides or dots the location labels below.
            if (TextUtils.isEmpty(mClockInLocationObject.getLongitude()) || TextUtils.isEmpty(mClockInLocationObject.getLatitude())) {
                mClockInLocationObject = null;
            }
        }
        String clockOutGps = timeClock.getOutGps();
        if (!TextUtils.isEmpty(clockOutGps)) {
            // Same rule as for clock-in: an empty latitude or longitude turns the clock-out
            // location into null.
            mClockOutLocationObject = gson.fromJson(clockOutGps, TimeClock.TimeClockLocation.class);
            if (TextUtils.isEmpty(mClockOutLocationObject.getLongitude()) || TextUtils.isEmpty(mClockOutLocationObject.getLatitude())) {
                mClockOutLocationObject = null;
            }
        }

        // Stamps are in seconds. A running clock (out stamp 0) is measured up to the current
        // second, and both ends are multiplied by 1000 for milliseconds. For example, in 1000 and
        // out 4600 give 3,600,000 ms, which is one hour.
        long inTime = timeClock.getInTStamp();
        long outTime = timeClock.getOutTStamp() == 0 ? System.currentTimeMillis() / 1000 : timeClock.getOutTStamp();
        mTimeDuration.setText(DateUtil.getReadableDurationString(inTime * 1000, outTime * 1000));

        // Resets outTime to the raw stamp, so that 0 still marks a running clock for the clock-out
        // labels and the note filtering below.
        outTime = timeClock.getOutTStamp();

        // One Calendar is reused: first for the clock-in date, then for the clock-out date.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(inTime * 1000);
        mClockInTime.setText(DateViewUtils.formatTimeInContext(getActivity(), inTime));
        mClockInDate.setText(DateUtil.DISPLAY_TIMECLOCK_DATE.format(calendar.getTime()));

        // Running clock
        if (outTime == 0) {
            mClockOutTime.setText(getString(R.string.dots_of_number_three));
            mClockOutDate.setText(getString(R.string.dots_of_number_three));
        } else {
            calendar.setTimeInMillis(outTime * 1000);
            mClockOutTime.setText(DateViewUtils.formatTimeInContext(getActivity(), outTime));
            mClockOutDate.setText(DateUtil.DISPLAY_TIMECLOCK_DATE.format(calendar.getTime()));
        }

        // Both location labels are hidden only when both locations are missing. When only one is
        // missing, it shows dots instead.
        if (mClockInLocationObject == null && mClockOutLocationObject == null) {
            mClockInLocation.setVisibility(View.GONE);
            mClockOutLocation.setVisibility(View.GONE);
        } else {
            mClockOutLocation.setVisibility(View.VISIBLE);
            mClockInLocation.setVisibility(View.VISIBLE);

            // Only the first geocoder match and its first address line are used. An IOException is
            // logged and leaves the label's earlier text unchanged.
            // Lookups run on background threads and results are applied on the UI thread.
            final Geocoder geocoder = new Geocoder(getActivity(), Locale.US);
            // The host activity is captured once, so each background thread posts its result to
            // the activity that started the lookup.
            final Activity host = getActivity();
            if (mClockInLocationObject == null) {
                mClockInLocation.setText(getString(R.string.dots_of_number_three));
            } else {
                // A final local copy fixes the location used by the thread, even if a later
                // initLayout replaces the field.
                final TimeClock.TimeClockLocation clockInLocation = mClockInLocationObject;
                new Thread(() -> {
                    try {
                        List<Address> addresses = geocoder.getFromLocation(Double.parseDouble(clockInLocation.getLatitude()),
                                Double.parseDouble(clockInLocation.getLongitude()), 1);
                        host.runOnUiThread(() -> {
                            // The guard runs again on the UI thread, because the lookup can finish
                            // after the view has gone.
                            if (failActivity(mTimeLine)) return;
                            if (addresses != null && addresses.size() > 0) {
                                mClockInLocation.setText(addresses.get(0).getAddressLine(0));
                            } else {
                                mClockInLocation.setText(getString(R.string.dots_of_number_three));
                            }
                        });
                    } catch (IOException e) {
                        e.printStackTrace();
                        Dump.error(e.getMessage());

                    }
                }).start();
            }

            if (mClockOutLocationObject == null) {
                mClockOutLocation.setText(getString(R.string.dots_of_number_three));
            } else {
                // Same lookup as for clock-in, written to the clock-out label.
                final TimeClock.TimeClockLocation clockOutLocation = mClockOutLocationObject;
                new Thread(() -> {
                    try {
                        List<Address> addresses = geocoder.getFromLocation(Double.parseDouble(clockOutLocation.getLatitude()),
                                Double.parseDouble(clockOutLocation.getLongitude()), 1);
                        host.runOnUiThread(() -> {
                            if (failActivity(mTimeLine)) return;
                            if (addresses != null && addresses.size() > 0) {
                                mClockOutLocation.setText(addresses.get(0).getAddressLine(0));
                            } else {
                                mClockOutLocation.setText(getString(R.string.dots_of_number_three));
                            }
                        });
                    } catch (IOException e) {
                        e.printStackTrace();
                        Dump.error(e.getMessage());

                    }
                }).start();
            }
        }

        mTimeLine.setVisibility(View.VISIBLE);
        // Clearing the timeline before adding views keeps repeated redraws from duplicating
        // entries.
        mTimeLine.removeAllViews();
        mTimeLine.addView(DateViewUtils.createClockInView(getActivity(), timeClock));

        // Events are added in list order. Types 6, 3, 4, 1, 2 and 8 map to the position, notes,
        // location, two date variants and tips views, and any other type adds nothing.
        List<Event> eventLists = timeClock.getEvents();
        if (eventLists != null && eventLists.size() > 0) {
            for (int index = 0; index < eventLists.size(); index++) {
                Event event = eventLists.get(index);

                if (event.getType() == 6L) {
                    mTimeLine.addView(DateViewUtils.createPositionEventView(getActivity(), mPositionPresenter, event));
                } else if (event.getType() == 3L) {
                    // A note event is shown if notes are allowed for this viewer, or if the
                    // business settings show timesheet notes. Failing both, it is shown only while
                    // the clock is still running.
                    if (mShouldShowNotes) {
                        mTimeLine.addView(DateViewUtils.createNotesEventView(getActivity(), event));
                    } else {
                        if (mAdminBusinessResponse.getShowTimesheetNotes()) {
                            mTimeLine.addView(DateViewUtils.createNotesEventView(getActivity(), event));
                        } else {
                            if (outTime == 0) { // If time clock is running only then view has to visible.
                                mTimeLine.addView(DateViewUtils.createNotesEventView(getActivity(), event));
                            }
                        }
                    }
                } else if (event.getType() == 4L) {
                    mTimeLine.addView(DateViewUtils.createLocationEventView(getActivity(), mLocationManager, event));
                } else if (event.getType() == 1L) {
                    mTimeLine.addView(DateViewUtils.createDateEventView(getActivity(), event.getDate(), 1));
                } else if (event.getType() == 2L) {
                    mTimeLine.addView(DateViewUtils.createDateEventView(getActivity(), event.getDate(), 2));
                } else if (event.getType() == 8L) {
                    mTimeLine.addView(DateViewUtils.createTipsEventView(getActivity(), event));
                }
            }
        }

        // The clock-out view is added only for a finished clock. The pictures view is appended
        // last, and only when one is built.
        if (timeClock.getOutTStamp() != 0) {
            mTimeLine.addView(DateViewUtils.createClockOutView(getActivity(), timeClock));
        }

        View timeClockPictureView = DateViewUtils.createPicturesView(getActivity(), timeClock);
        if (timeClockPictureView != null) {
            mTimeLine.addView(timeClockPictureView);
        }
    }

    @OnClick(R.id.employee_header_item)
    void onEmployeeHeaderClicked() {
        // The header is visible only when mStaffItem is set, so this click always has an employee
        // to open.
        startActivity(StaffDetailsActivity.newInstance(getActivity(), mStaffItem));
    }

    @OnClick(R.id.done_action)
    void onDoneClicked() {
        // Branches on the same cases that set the button text in initLayout.
        if (mIsManage) {
            if (mTimeClock.getOutTStamp() == 0) {
                // A forced clock-out returns the updated record. It replaces mTimeClock, becomes
                // the activity result and is redrawn, so the button switches to Approve.
                mTimeClockPresenter.forceClockout(mTimeClock, new BaseObjectLoadListener<TimeClock>() {
                    @Override
                    public void onEntityLoaded(TimeClock result) {
                        if (failActivity(mTimeLine)) return;
                        mTimeClock = result;

                        setTimeClockResultOK();

                        initLayout(mTimeClock);
                    }

                    @Override
                    public void onError(String message) {
                        if (failActivity(mTimeLine)) return;
                        Snackbar.make(mTimeLine, message, Snackbar.LENGTH_LONG).show();
                    }
                });

            } else {
                // The id is sent as a string, and the requested state is the opposite of the
                // current approval.
                mTimeClockPresenter.approveUnapproveTimeClock(mTimeClock.getId() + "", !(mTimeClock.isTimeClockApproved()), new TimeClockPresenter.ClockActionPresenterListener() {
                    @Override
                    public void onSuccess(final String success) {
                        if (failActivity(mTimeLine)) return;
                        // The result carries the current mTimeClock. The host is finished only
                        // when it is TimeClockDetailsActivity; otherwise this screen stays open.
                        setTimeClockResultOK();

                        if (activity instanceof TimeClockDetailsActivity) {
                            getActivity().finish();
                            return;
                        }
                    }

                    @Override
                    public void onErrorOnClock(final String message) {
                        if (failActivity(mTimeLine)) return;
                        // Shows a fixed error text rather than the message passed to the callback.
                        Snackbar.make(mTimeLine, getString(R.string.clock_error_message_at_the_time), Snackbar.LENGTH_LONG).show();
                    }
                });
            }

        } else {

            // Outside manage mode the button closes the screen: it finishes the dedicated
            // activity, or else removes this fragment from whatever activity hosts it.
            if (activity instanceof TimeClockDetailsActivity) {
                getActivity().finish();
                return;
            }

            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            final FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.remove(this);
            // commitAllowingStateLoss lets the removal go through even if the activity state was
            // already saved.
            fragmentTransaction.commitAllowingStateLoss();

            try {
                // An IllegalStateException from popping the back stack is logged instead of
                // crashing.
                fragmentManager.popBackStack();
            } catch (IllegalStateException e) {
                Dump.error(e.getLocalizedMessage());
            }
        }
    }

    /**
     * Marks the host activity RESULT_OK with the current record under "extra:timeclock", so the
     * caller can pick up the changed clock.
     */
    private void setTimeClockResultOK() {
        Intent intent = new Intent();
        intent.putExtra("extra:timeclock", mTimeClock);
        getActivity().setResult(Activity.RESULT_OK, intent);
    }

    public void changeTopLayoutColor(OpenMode openMode) {
        // TO_CLOCK_IN gives colorPrimary, and every other mode gives orange. The top layout must
        // already be bound when this is called.
        int colorPrimary = openMode.equals(OpenMode.TO_CLOCK_IN) ? R.color.colorPrimary : R.color.button_orange;

        mTopLayout.setBackgroundColor(ContextCompat.getColor(getActivity(), colorPrimary));
    }
}
