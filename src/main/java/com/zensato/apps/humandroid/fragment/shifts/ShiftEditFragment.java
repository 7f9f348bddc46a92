/*
 * A form for creating or editing one shift. Every edit lands in a single ShiftUpdateData held in
 * mUpdateData, and the bound views echo its values. initUI chooses the mode from the fragment
 * arguments: a passed Shift opens edit mode and is filled from the presenter, while no Shift seeds
 * an eight-hour slot in the employee time zone. Date and time pickers feed setTimeValues, which
 * keeps start and end in order and, when times are linked, keeps the old duration. Sub-screens
 * started for results are folded back into mUpdateData by onActivityResult. saveShift validates,
 * then creates or updates through the presenter; a first create switches the form into edit mode
 * instead of closing it.
 */
package com.zensato.apps.humandroid.fragment.shifts;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.google.android.material.snackbar.Snackbar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.text.style.StyleSpan;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zensato.app.core.content.response.AdminBusinessResponse;
import com.zensato.app.core.deserialization.shift.ShiftStaffStatus;
import com.zensato.app.core.interfaces.BaseListLoadListener;
import com.zensato.app.core.manager.LocationManager;
import com.zensato.app.core.model.Employee;
import com.zensato.app.core.model.EmployeeScheduleBreak;
import com.zensato.app.core.model.EmployeeSettings;
import com.zensato.app.core.model.Location;
import com.zensato.app.core.model.Position;
import com.zensato.app.core.model.Shift;
import com.zensato.app.core.util.DateUtil;
import com.zensato.app.core.util.PrefHelper;
import com.zensato.app.core.util.ShiftDraft;
import com.zensato.app.core.util.ShiftUpdateData;
import com.zensato.apps.humandroid.HumanityApplication;
import com.zensato.apps.humandroid.R;
import com.zensato.apps.humandroid.activity.AddingActivity;
import com.zensato.apps.humandroid.activity.schedule.AdvancedCreateActivity;
import com.zensato.apps.humandroid.activity.schedule.EmployeeBreaksActivity;
import com.zensato.apps.humandroid.activity.schedule.ScheduleBreaksActivity;
import com.zensato.apps.humandroid.activity.schedule.ShiftAssignActivity;
import com.zensato.apps.humandroid.activity.schedule.customfilters.CustomFilterLocationPositionsActivity;
import com.zensato.apps.humandroid.adapter.items.LocationItem;
import com.zensato.apps.humandroid.analytics.AnalyticsListener;
import com.zensato.apps.humandroid.analytics.AnalyticsReporter;
import com.zensato.apps.humandroid.fragment.BaseFragment;
import com.zensato.apps.humandroid.fragment.signup.OnBoardingListener;
import com.zensato.apps.humandroid.presenter.PositionEmployeePresenter;
import com.zensato.apps.humandroid.presenter.PositionPresenter;
import com.zensato.apps.humandroid.presenter.ShiftEditPresenter;
import com.zensato.apps.humandroid.presenter.ShiftsPresenter;
import com.zensato.apps.humandroid.ui.DateViewUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class ShiftEditFragment extends BaseFragment implements AnalyticsListener {
    public static final String TAG = ShiftEditFragment.class.getCanonicalName();

    /**
     * Argument key for the Parcelable Shift; its presence is what puts initUI into edit mode.
     */
    private static final String EXTRA_SHIFT = "extra:shift_id";

    /**
     * Sentinel for mShiftId while the form has no saved shift; getShiftBreaks does nothing while
     * it holds.
     */
    private static final long NO_SHIFT = -1;
    /**
     * ADD_ACTIVITY is shared by the title editor, the note editor and the remote location picker;
     * the result's "extra:open_mode" tells onActivityResult which of them answered.
     */
    private static final int ADD_ACTIVITY = 1001;
    private static final int ADD_STAFF = 1002;
    private static final int ADD_POSITION = 1003;
    static final int ADVANCED_OPTIONS = 1004;
    /**
     * Results for both START_EMPLOYEE_BREAKS and ADD_STAFF carry the updated shift under
     * "result:shift" and are handled by the same branch.
     */
    public static final int START_EMPLOYEE_BREAKS = 1005;
    /**
     * Key under which the saved or current shift is handed back to the hosting activity on finish.
     */
    public static final String SHIFT_RESULT = "shift_result";

    /**
     * Mode values passed from the click handlers through both picker dialogs into setTimeValues,
     * to tell which end of the shift was picked.
     */
    private static final int SET_START = 1;
    private static final int SET_END = 2;

    /**
     * Sent to the text editor and returned as "extra:text_type", so the result is routed to the
     * title or the note.
     */
    private static final int TITLE_ADD = 1;
    private static final int NOTE_ADD = 2;

    private Unbinder mUnbinder;

    @BindView(R.id.shift_title) TextView mTitleView;
    @BindView(R.id.shift_note) TextView mNoteView;
    @BindView(R.id.position_name) TextView mPositionName;
    @BindView(R.id.shift_duration_text) TextView mShiftDuration;
    @BindView(R.id.publish_option) TextView mPublishOption;
    @BindView(R.id.end_time) TextView mShiftEndText;
    @BindView(R.id.start_time) TextView mShiftStartText;
    @BindView(R.id.remote_location_text) TextView mRemoteName;
    @BindView(R.id.number_of_employee_breaks) TextView mNumberEmployeeBreaks;
    @BindView(R.id.link_switch) SwitchCompat mLinkShiftTimes;
    @BindView(R.id.resend_acknowledge_switch) SwitchCompat mResendAcknowledge;
    @BindView(R.id.reset_acknowledge_requests) ViewGroup mAcknowledgeHolder;
    @BindView(R.id.add_note) ViewGroup mAddNoteViewHolder;
    @BindView(R.id.save_shift) Button mSave;
    @BindView(R.id.shift_employees) TextView mShiftEmployees;
    @BindView(R.id.shift_slots) TextView mOpenSlotsNumber;
    @BindView(R.id.fragment_shift_edit_content) ViewGroup mContent;
    @BindView(R.id.shift_additional_edit) ViewGroup mEditFields;
    @BindView(R.id.publish_holder) ViewGroup mPublishHolder;
    @BindView(R.id.schedule_break) ViewGroup mScheduleBreakHolder;
    @BindView(R.id.main_fields) ViewGroup mMainFields;
    @BindView(R.id.middle_fields) ViewGroup mMiddleFields;

    @Inject
    LocationManager mLocationManager;
    @Inject
    ShiftEditPresenter mEditPresenter;
    @Inject
    ShiftsPresenter mShiftsPresenter;
    @Inject
    PositionPresenter mPositionPresenter;
    @Inject
    PositionEmployeePresenter mPositionEmployeePresenter;
    @Inject
    ShiftEditPresenter mShiftEditPresenter;

    @Inject
    AnalyticsReporter mAnalyticsReporter;

    /**
     * Guard for changeEmployeeSetting; it stays true from the request until the presenter answers,
     * so only one link-setting request runs at a time.
     */
    private boolean mActionStarted;

    /**
     * Stays null until loadAllPositions succeeds; on error it stays null and onAddPosition refuses
     * to open the picker.
     */
    private List<Position> mAllPositions;
    /**
     * Moment the view was created; both analytics reports send the time elapsed since then.
     */
    private long mStartTS = 0;
    /**
     * When set, a successful save calls onShiftCreated instead of finishing the activity, and
     * saveShift also reports a "Save" event.
     */
    private OnBoardingListener mOnBoardingListener;
    private ProgressDialog mProgressDialog;
    /**
     * True once setEditUI has run, either for a passed shift or after the first successful create;
     * it decides the save path, the acknowledge row and the position-change path.
     */
    private boolean mEditMode;

    /**
     * Id of the saved shift whose breaks getShiftBreaks fetches; set from the passed shift or from
     * the shift a create returns.
     */
    private long mShiftId = NO_SHIFT;
    /**
     * Last link setting confirmed by the server. When true, moving one end of the shift moves the
     * other by the same amount. The switch is reset to it after a failed update.
     */
    private boolean mLinked;
    /**
     * Read from PrefHelper in initUI and written back after each confirmed link-setting change.
     */
    private Employee mCurrentEmployee;
    private int mEmployeeBreaksSize;
    /**
     * Read in onViewCreated after initUI has run, and used only to choose which breaks screen to
     * open.
     */
    private AdminBusinessResponse mAdminBusinessResponse;
    /**
     * True only in edit mode with shift acknowledgement turned on in the business settings; it
     * controls whether the acknowledge row may be shown.
     */
    private boolean mShowAcknowledge;
    private ShiftUpdateData mUpdateData;
    /**
     * Schedule breaks passed to ScheduleBreaksActivity; they come from the arguments first and are
     * replaced by each successful getShiftBreaks.
     */
    private ArrayList<EmployeeScheduleBreak> mBreaks;
    /**
     * The open date dialog; cleared after its first date selection so later callbacks from the
     * same dialog are ignored.
     */
    private DatePickerDialog mDatePickerDialog;

    /**
     * Kept as a single instance so it can be detached and reattached around programmatic
     * setChecked calls, which would otherwise fire another server request.
     */
    private CompoundButton.OnCheckedChangeListener mLinkListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            changeEmployeeSetting(isChecked);
        }
    };

    @Override
    protected void injectFragment() {
        HumanityApplication.get(getActivity()).getAppComponent().inject(this);
    }

    /**
     * A null shift leaves the arguments empty, which initUI treats as create mode.
     */
    public static ShiftEditFragment newInstance(Shift shift) {
        Bundle args = new Bundle();

        if (shift != null) {
            args.putParcelable(EXTRA_SHIFT, shift);
        }

        ShiftEditFragment fragment = new ShiftEditFragment();
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Breaks are stored only together with a non-null shift, under the same "shift_breaks" key
     * initUI reads back.
     */
    public static ShiftEditFragment newInstance(Shift shift, ArrayList<EmployeeScheduleBreak> breaks) {
        Bundle args = new Bundle();

        if (shift != null) {
            args.putParcelable(EXTRA_SHIFT, shift);
            args.putParcelableArrayList("shift_breaks", breaks);
        }

        ShiftEditFragment fragment = new ShiftEditFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_shift_edit, container, false);
        // The unbinder is kept so onDestroyView can release the bound views.
        mUnbinder = ButterKnife.bind(this, v);

        return v;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // initUI runs first; the analytics start time and the business settings field are set only
        // after it returns.
        initUI();

        mStartTS = System.currentTimeMillis();

        DateViewUtils.applyCardElevation(getActivity(), mEditFields);
        DateViewUtils.applyCardElevation(getActivity(), mMiddleFields);
        DateViewUtils.applyCardElevation(getActivity(), mMainFields);

        mAdminBusinessResponse = PrefHelper.getBusinessPrefs();
    }

    /**
     * Reads the arguments, builds mUpdateData, chooses create or edit layout, starts the position
     * load, and then sets up the acknowledge and link switches. The order matters: setEditUI must
     * run before the acknowledge check, because that check reads mEditMode.
     */
    protected void initUI() {
        Bundle args = getArguments();

        Shift shift = null;

        if (args != null) {
            shift = args.getParcelable(EXTRA_SHIFT);
            mBreaks = args.getParcelableArrayList("shift_breaks");
            // Resets the reload flag that onResume checks, so the breaks just passed in are used
            // until the flag is set again.
            PrefHelper.putBoolean("pref:reload_schedule_break", false);
        }

        // Created before either branch below, since both the edit fill and the create defaults
        // write into it.
        mUpdateData = new ShiftUpdateData(getActivity());

        if (shift != null) {
            // Switches the layout to edit mode and sets mEditMode before the rest of initUI reads
            // it.
            setEditUI();
            fillEmployeeBreaksData(shift);
            mShiftId = shift.getId();
        } else {
            mEditFields.setVisibility(View.GONE);
        }

        if (mShiftsPresenter.checkNotesPermission()) {
            mAddNoteViewHolder.setVisibility(View.VISIBLE);
        } else {
            mAddNoteViewHolder.setVisibility(View.GONE);
        }

        // Positions load asynchronously; the result is kept only while the host is still alive,
        // and errors are ignored.
        mPositionPresenter.loadAllPositions(new BaseListLoadListener<Position>() {
            @Override
            public void onListLoaded(List<Position> positionList) {
                if (failActivity(mContent)) {
                    return;
                }
                mAllPositions = positionList;
            }

            @Override
            public void onError(String errorMessage) {

            }
        });

        if (shift != null) {
            fillShiftData(shift);
        } else {
            // Create-mode defaults: the start is 08:00:00.000 on the calendar's day and the end is
            // eight hours later, so the slot shows 08:00 to 16:00.
            Calendar cal = DateUtil.getCalendarInEmployeeTimeZone();
            cal.set(Calendar.HOUR_OF_DAY, 8);
            cal.set(Calendar.MINUTE, 0);
            cal.set(Calendar.SECOND, 0);
            cal.set(Calendar.MILLISECOND, 0);
            Date startDate = cal.getTime();

            // formatMonthDayTime takes seconds, hence the division of epoch milliseconds by 1000.
            mShiftStartText.setText(DateViewUtils.formatMonthDayTime(getActivity(), startDate.getTime() / 1000));

            cal.add(Calendar.HOUR_OF_DAY, 8);
            Date endDate = cal.getTime();

            mShiftEndText.setText(DateViewUtils.formatMonthDayTime(getActivity(), endDate.getTime() / 1000));

            // Dates must be stored before setShiftDuration, which returns early when no times are
            // set.
            mUpdateData.setDates(startDate, endDate);

            mPublishOption.setText(mEditPresenter.generatePublishOptionText(mUpdateData.getPublishOption()));
            mPositionName.setText(mUpdateData.getPosition(getActivity()).getName());

            mRemoteName.setText(getString(R.string.none_label_label));

            setShiftDuration();
        }

        AdminBusinessResponse settings = PrefHelper.getBusinessPrefs();

        // The acknowledge row appears only when editing an existing shift and the business setting
        // allows acknowledgement.
        mShowAcknowledge = (settings != null && settings.getShiftAcknowledgeEnabled()) && mEditMode;

        if (!mShowAcknowledge) {
            // When the row is hidden, the resend flag is forced off so it cannot be sent with the
            // shift.
            mUpdateData.setResendAcknowledge(false);
        } else {
            mResendAcknowledge.setChecked(mUpdateData.getResendAcknowledge());
        }

        mAcknowledgeHolder.setVisibility(mShowAcknowledge ? View.VISIBLE : View.GONE);

        // Attached after the initial setChecked, so restoring the state does not write back into
        // mUpdateData.
        mResendAcknowledge.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mUpdateData.setResendAcknowledge(isChecked);
            }
        });

        mCurrentEmployee = PrefHelper.getCurrentEmployee();

        // Without an employee or employee settings, the switch keeps its layout default and
        // mLinked stays false.
        if (mCurrentEmployee != null && mCurrentEmployee.getEmployeeSettings() != null) {
            mLinked = mCurrentEmployee.getEmployeeSettings().isLinkedShiftTime();
            mLinkShiftTimes.setChecked(mLinked);
        }

        // The listener is attached only after the initial setChecked, so restoring the saved state
        // does not send a server request.
        mLinkShiftTimes.setOnCheckedChangeListener(mLinkListener);
    }

    /**
     * Refreshes the form from a shift. Fields available locally (times, duration, title, note,
     * acknowledge) are set at once. Slots, position, location and staff arrive later through
     * loadShiftUpdateData, which fills mUpdateData before calling back. Used for the first fill
     * and again after staff, breaks, position or a create return a newer shift.
     */
    private void fillShiftData(Shift shift) {
        // The publish text is generated from the option already in mUpdateData, before setShift
        // replaces the shift.
        mPublishOption.setText(mEditPresenter.generatePublishOptionText(mUpdateData.getPublishOption()));
        mUpdateData.setShift(shift);

        // The displayed text uses the second-based stamp, while the stored Date uses the
        // millisecond accessor.
        String startDateFormatted = DateViewUtils.formatMonthDayTime(getActivity(), shift.getStartTStamp());
        mShiftStartText.setText(startDateFormatted);
        Date startDate = new Date(shift.getStartTStampMillis());

        String endDateFormatted = DateViewUtils.formatMonthDayTime(getActivity(), shift.getEndTStamp());
        mShiftEndText.setText(endDateFormatted);
        Date endDate = new Date(shift.getEndTSTampMilis());

        mUpdateData.setDates(startDate, endDate);

        setShiftDuration();

        // An empty title or note is shown as the none label, not as blank text.
        mTitleView.setText(TextUtils.isEmpty(mUpdateData.getTitle()) ? getString(R.string.none_label) :
                mUpdateData.getTitle());

        mNoteView.setText(TextUtils.isEmpty(mUpdateData.getNote()) ? getString(R.string.none_label) :
                mUpdateData.getNote());

        mResendAcknowledge.setChecked(mUpdateData.getResendAcknowledge());

        mShiftEditPresenter.loadShiftUpdateData(mUpdateData, new ShiftEditPresenter.ShiftDataLoad() {
            @Override
            public void onLoaded() {
                if (failActivity(mContent)) {
                    return;
                }

                // With open slots, the label shows working staff and open slots; for example 2
                // working and 3 open fill the format with 2 and 3. Zero slots clears the label.
                if (mUpdateData.getOpenSlots() > 0) {
                    mOpenSlotsNumber.setText(String.format(
                            Locale.getDefault(),
                            getString(R.string.open_slots_format),
                            mUpdateData.getWorking().size(),
                            mUpdateData.getOpenSlots()));
                } else {
                    mOpenSlotsNumber.setText("");
                }

                mPositionName.setText(mUpdateData.getPosition(getActivity()).getName());
                mRemoteName.setText(mUpdateData.getLocation() != null ?
                        mUpdateData.getLocation().getDisplayText() :
                        getString(R.string.none_label_label));

                mShiftEmployees.setText(mUpdateData.getWorkingText());
            }

            @Override
            public void onError(String error) {
                if (failActivity(mContent)) {
                    return;
                }

                Snackbar.make(mContent, error, Snackbar.LENGTH_LONG).show();
            }
        });
    }

    /**
     * When the shared reload flag is set, the breaks for the saved shift are refetched once and
     * the flag is cleared.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (PrefHelper.getBoolean("pref:reload_schedule_break")) {
            getShiftBreaks();
            PrefHelper.putBoolean("pref:reload_schedule_break", false);
        }
    }

    /**
     * Shows the break count as a plural string, for example 3 breaks gives the plural form filled
     * with 3. A shift without employee breaks counts as 0 and clears the text.
     */
    private void fillEmployeeBreaksData(Shift shift) {
        mEmployeeBreaksSize = shift.hasEmployeeBreaks() ? shift.getEmployeeBreaks().size() : 0;

        if (mEmployeeBreaksSize == 0) {
            mNumberEmployeeBreaks.setText("");
        } else {
            mNumberEmployeeBreaks.setText(getResources().getQuantityString(R.plurals.breaks_label,
                    mEmployeeBreaksSize, mEmployeeBreaksSize));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The progress dialog is closed before unbinding, while the bound views are still set.
        closeDialog();
        mUnbinder.unbind();
    }

    /**
     * Builds "prefix + duration" and bolds only the duration part. For example, with a
     * 10-character prefix and a 16-character result, the span covers characters 10 to 16. It
     * returns without change until both times exist.
     */
    private void setShiftDuration() {
        if (!mUpdateData.hasTimesSet()) {
            return;
        }

        String shiftPrefix = getString(R.string.shift_create_duration);
        // DateUtil computes the hours-and-minutes text from the two millisecond times in
        // mUpdateData.
        String shiftTextFull = shiftPrefix + DateUtil
                .getHoursMinutesDuration(mUpdateData.getStartDate().getTime(),
                        mUpdateData.getEndDate().getTime());
        SpannableStringBuilder builder = new SpannableStringBuilder(shiftTextFull);
        StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);

        builder.setSpan(boldSpan, shiftPrefix.length(), shiftTextFull.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        mShiftDuration.setText(builder);
    }

    @OnClick(R.id.shift_clock_in_time)
    void addClockInTime() {
        showDateDialog(SET_START);
    }

    @OnClick(R.id.shift_clock_out_time)
    void addClockOutTime() {
        showDateDialog(SET_END);
    }

    @OnClick(R.id.shift_edit_link_employee)
    void linkShiftTimes() {
        // A tap on the row asks for the opposite of the switch's current state, the same request a
        // direct switch toggle makes.
        changeEmployeeSetting(!mLinkShiftTimes.isChecked());
    }

    /**
     * Sends the linked-times setting to the server. The switch is detached and made unclickable
     * until the answer, and mActionStarted drops any call made meanwhile. On success, the server's
     * value becomes mLinked and is saved with the employee. On error, the switch goes back to
     * mLinked. Both paths restore the listener, clickability and the guard.
     */
    private synchronized void changeEmployeeSetting(boolean isChecked) {
        if (mActionStarted) {
            return;
        }

        mActionStarted = true;

        // Disconnect the listener to prevent from double changes.
        mLinkShiftTimes.setOnCheckedChangeListener(null);
        mLinkShiftTimes.setClickable(false);

        // With the listener detached, this brings the switch in line with a row tap without firing
        // another request.
        if (mLinkShiftTimes.isChecked() != isChecked) {
            mLinkShiftTimes.setChecked(isChecked);
        }

        mEditPresenter.changeLinkTimesSetting(mCurrentEmployee, isChecked, new ShiftEditPresenter.StaffSettingsListener() {
            @Override
            public void onSettingsUpdated(Employee employee) {
                if (failActivity(mContent)) {
                    return;
                }

                // Detached again so that setting the server's value below does not start a new
                // request.
                mLinkShiftTimes.setOnCheckedChangeListener(null);

                // The confirmed value comes from the server response, not from the value that was
                // requested.
                mLinked = employee.getEmployeeSettings().isLinkedShiftTime();

                EmployeeSettings settings = employee.getEmployeeSettings();

                mCurrentEmployee.setEmployeeSettings(settings);
                // Saving the employee to PrefHelper is what makes the next initUI start from the
                // confirmed setting.
                PrefHelper.putEmployee(mCurrentEmployee);

                mLinkShiftTimes.setChecked(mLinked);

                mLinkShiftTimes.setOnCheckedChangeListener(mLinkListener);
                mLinkShiftTimes.setClickable(true);

                mActionStarted = false;
            }

            @Override
            public void onError(String error) {
                if (failActivity(mContent)) {
                    return;
                }

                Snackbar.make(mContent, error, Snackbar.LENGTH_LONG).show();

                // The switch returns to the last confirmed state before the listener and
                // clickability are restored.
                mLinkShiftTimes.setChecked(mLinked);
                mLinkShiftTimes.setOnCheckedChangeListener(mLinkListener);
                mLinkShiftTimes.setClickable(true);

                mActionStarted = false;
            }
        });
    }

    /**
     * Opens the date picker on the current start or end, or on the current time in the employee
     * time zone if that end is unset. The chosen date is passed to showTimeDialog, whose result
     * goes to setTimeValues with the same mode.
     */
    private void showDateDialog(final int mode) {

        final Calendar calendar = DateUtil.getCalendarInEmployeeTimeZone();

        if (mode == SET_START && mUpdateData.getStartDate() != null) {
            calendar.setTime(mUpdateData.getStartDate());
        } else if (mode == SET_END && mUpdateData.getEndDate() != null) {
            calendar.setTime(mUpdateData.getEndDate());
        }

        DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker dPicker, int year, int month, int dayOfMonth) {
                // onDateSet is acted on only while the dialog reference is set; it is cleared
                // right after, so a repeated callback from the same dialog opens no second time
                // picker.
                if (mDatePickerDialog == null) {
                    return;
                }

                showTimeDialog(mode, calendar, year, month, dayOfMonth);
                mDatePickerDialog = null;
            }
        };

        // From Lollipop on, the dialog is built with the app's picker theme; older versions use
        // the default constructor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mDatePickerDialog = new DatePickerDialog(getActivity(), R.style.TimePickerTheme,
                    datePickerListener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH));
        } else {
            mDatePickerDialog = new DatePickerDialog(getActivity(), datePickerListener, calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        }

        mDatePickerDialog.show();
    }

    /**
     * The time picker starts at the hour and minute of the calendar built by showDateDialog and
     * follows the system 12/24-hour setting. The picked date values are captured and passed to
     * setTimeValues with the chosen time.
     */
    private void showTimeDialog(final int mode, final Calendar calendar, final int year,
            final int month, final int dayOfMonth) {
        boolean format24Hours = DateFormat.is24HourFormat(getActivity());

        TimePickerDialog.OnTimeSetListener listener = new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                setTimeValues(mode, year, month, dayOfMonth, hourOfDay, minute);
            }
        };

        TimePickerDialog dialog;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            dialog = new TimePickerDialog(getActivity(), R.style.TimePickerTheme, listener,
                    calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE),
                    format24Hours);
        } else {
            dialog = new TimePickerDialog(getActivity(), listener, calendar.get(Calendar.HOUR_OF_DAY),
                    calendar.get(Calendar.MINUTE), format24Hours);
        }

        dialog.show();
    }

    /**
     * Applies a picked date and time to the start or the end. Both dates must already be set,
     * because the old duration is computed from them first. An end before the start is rejected.
     * If linked, the other end moves to keep that old duration. If not linked, checkDates may move
     * the other end onto the picked day. The duration label is refreshed at the end.
     */
    private void setTimeValues(int mode, int year, int month, int dayOfMonth, int hourOfDay,
            int minute) {
        // The old duration is taken before anything changes; the linked branch reuses it.
        long diff = mUpdateData.getEndDate().getTime() - mUpdateData.getStartDate().getTime();

        // Despite its name, startDate below holds the picked moment for either mode, in the
        // employee time zone with seconds and milliseconds cleared.
        Calendar calendar = DateUtil.getCalendarInEmployeeTimeZone();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        Date startDate = calendar.getTime();

        String timeText;

        if (mode == SET_START) {
            mUpdateData.setStartDate(startDate);

            timeText = DateViewUtils.formatMonthDayTime(getActivity(), startDate.getTime() / 1000);
            mShiftStartText.setText(timeText);
        } else {
            // An end earlier than the current start shows an error and changes nothing; an end
            // equal to the start is accepted. For example, start 09:00 with a picked end of 08:30
            // is rejected.
            if (mUpdateData.getStartDate().getTime() > startDate.getTime()) {

                Snackbar.make(mContent, R.string.shift_start_time_before, Snackbar.LENGTH_LONG).show();
                return;
            }

            mUpdateData.setEndDate(startDate);
            timeText = DateViewUtils.formatMonthDayTime(getActivity(), startDate.getTime() / 1000);
            mShiftEndText.setText(timeText);
        }

        if (mode == SET_START && mUpdateData.getEndDate() == null) {
            calendar.add(Calendar.HOUR_OF_DAY, 8);

            Date endDate = calendar.getTime();

            mUpdateData.setEndDate(endDate);

            timeText = DateViewUtils.formatMonthDayTime(getActivity(), calendar.getTimeInMillis() / 1000);
            mShiftEndText.setText(timeText);

        } else if (mLinked) {

            if (mode == SET_START) {
                startDate = new Date(startDate.getTime() + diff);

                mUpdateData.setEndDate(startDate);
                timeText = DateViewUtils.formatMonthDayTime(getActivity(), startDate.getTime() / 1000);
                mShiftEndText.setText(timeText);
            } else {
                startDate = new Date(startDate.getTime() - diff);

                mUpdateData.setStartDate(startDate);
                timeText = DateViewUtils.formatMonthDayTime(getActivity(), startDate.getTime() / 1000);
                mShiftStartText.setText(timeText);
            }

        } else {
            // Unlinked: the other end is loaded into updateCalendar, and checkDates moves it onto
            // the picked day only when the order across days is broken.
            final Calendar updateCalendar = DateUtil.getCalendarInEmployeeTimeZone();

            if (mode == SET_START) {
                updateCalendar.setTime(mUpdateData.getEndDate());

                // For example, with day 1 09:00–17:00, picking a start of day 2 10:00 puts it
                // after the end, so the end is moved to day 2 17:00 and then the new start is
                // stored.
                if (!checkDates(calendar, updateCalendar, true)) {
                    mUpdateData.setEndDate(updateCalendar.getTime());
                    timeText = DateViewUtils.formatMonthDayTime(getActivity(),
                            updateCalendar.getTimeInMillis() / 1000);

                    mShiftEndText.setText(timeText);
                }

                mUpdateData.setStartDate(startDate);
                timeText = DateViewUtils.formatMonthDayTime(getActivity(), startDate.getTime() / 1000);
                mShiftStartText.setText(timeText);
            } else {
                updateCalendar.setTime(mUpdateData.getStartDate());

                // For example, with day 2 09:00–17:00, picking an end of day 1 16:00 puts it
                // before the start, so the start is moved to day 1 09:00 and then the new end is
                // stored.
                if (!checkDates(calendar, updateCalendar, false)) {
                    mUpdateData.setStartDate(updateCalendar.getTime());
                    timeText = DateViewUtils.formatMonthDayTime(getActivity(),
                            updateCalendar.getTimeInMillis() / 1000);

                    mShiftStartText.setText(timeText);
                }

                mUpdateData.setEndDate(startDate);
                timeText = DateViewUtils.formatMonthDayTime(getActivity(), startDate.getTime() / 1000);
                mShiftEndText.setText(timeText);
            }
        }

        setShiftDuration();
    }

    /**
     * Returns true when the two calendars share a calendar day or are already in the right order:
     * changed at or before toCheck for a start, strictly after for an end. Otherwise it copies the
     * changed calendar's year, month and day of year into toCheck, keeping toCheck's time of day,
     * and returns false so the caller stores the moved value.
     */
    private boolean checkDates(Calendar changed, Calendar toCheck, boolean isStart) {
        boolean equals = changed.get(Calendar.YEAR) == toCheck.get(Calendar.YEAR) &&
                changed.get(Calendar.MONTH) == toCheck.get(Calendar.MONTH) &&
                changed.get(Calendar.DAY_OF_YEAR) == toCheck.get(Calendar.DAY_OF_YEAR);

        boolean isAfter = true;

        if (!equals) {
            // Different day, check if datetime is correct.
            isAfter = isStart ?
                    changed.getTimeInMillis() <= toCheck.getTimeInMillis() :
                    changed.getTimeInMillis() > toCheck.getTimeInMillis();

            if (!isAfter) {
                // Easy way to copy day properties.
                toCheck.set(Calendar.YEAR, changed.get(Calendar.YEAR));
                toCheck.set(Calendar.MONTH, changed.get(Calendar.MONTH));
                toCheck.set(Calendar.DAY_OF_YEAR, changed.get(Calendar.DAY_OF_YEAR));
            }
        }

        return isAfter;
    }

    @OnClick(R.id.shift_edit_position)
    void onAddPosition() {
        // The picker needs the position list from initUI; until it has loaded, only a message is
        // shown.
        if (mAllPositions == null) {
            Snackbar.make(mContent, R.string.no_positions_available, Snackbar.LENGTH_LONG).show();
            return;
        }

        mPositionEmployeePresenter.loadAllowedPositions(
                5,
                null,
                new PositionEmployeePresenter.AllowedPositionsListener() {
            @Override
            public void onLoaded(HashSet<Long> allowedIds) {

                if (failActivity(mContent)) {
                    return;
                }

                // The current position is preselected; the filter activity returns its choice
                // under "key_selected_position".
                HashSet<Long> selected = new HashSet<>();
                selected.add(mUpdateData.getPosition(getActivity()).getId());

                Intent intent = CustomFilterLocationPositionsActivity.createIntent(getActivity(),
                        true, false, true, allowedIds, selected, true);

                startActivityForResult(intent, ADD_POSITION);

            }

            @Override
            public void onError(String error) {

                if (failActivity(mContent)) {
                    return;
                }

                Snackbar.make(mContent, error, Snackbar.LENGTH_LONG).show();
            }
        });
    }

    @OnClick(R.id.shift_edit_remote)
    void onAddRemote() {
        // The picker opens only when at least one remote location exists; its choice comes back on
        // ADD_ACTIVITY with open mode 2.
        mLocationManager.getRemoteLocationsAsync(new BaseListLoadListener<Location>() {
            @Override
            public void onListLoaded(List<Location> list) {
                if (list == null || list.size() == 0) {
                    Snackbar.make(mContent, getString(R.string.no_remote_sites_created), Snackbar
                            .LENGTH_LONG).show();
                } else {

                    Intent intent = AddingActivity.createBottomSheetIntent(getActivity(),
                            getString(R.string.add_location_option), true);
                    startActivityForResult(intent, ADD_ACTIVITY);
                }

            }

            @Override
            public void onError(String errorMessage) {
                Snackbar.make(mContent, errorMessage, Snackbar.LENGTH_LONG).show();
            }
        });
    }

    @OnClick(R.id.shift_edit_title)
    void onAddTitle() {
        // The editor is prefilled with the current title, and TITLE_ADD comes back as the text
        // type, which routes the result.
        startActivityForResult(AddingActivity.createTextIntent(getActivity(),
                getString(R.string.add_title), TITLE_ADD, mUpdateData.getTitle(), false), ADD_ACTIVITY);
    }

    @OnClick(R.id.shift_edit_note)
    void onAddNote() {
        // Same text editor as for the title; NOTE_ADD routes the returned text to the note.
        startActivityForResult(AddingActivity.createTextIntent(getActivity(),
                getString(R.string.add_note_option), NOTE_ADD, mUpdateData.getNote(), false),
                ADD_ACTIVITY);
    }

    /**
     * Only RESULT_OK results change the form, each branch keyed on its request code. super is
     * reached on every path except the unchanged-location return and the early return for a
     * position with id 0.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == ADD_ACTIVITY) {
                int mode = data.getIntExtra("extra:open_mode", -1);

                // 2 is the remote location picker, 1 the text editor.
                switch (mode) {
                    case 2:
                        LocationItem location = data.getParcelableExtra("extra:remote");
                        // Picking the location already set returns without touching mUpdateData or
                        // the label.
                        if (location.getLocation().equals(mUpdateData.getLocation())) {
                            return;
                        }

                        mUpdateData.setLocation(getActivity(), location.getLocation());
                        mRemoteName.setText(location.getLocation().getDisplayText());
                        break;
                    case 1:
                        String text = data.getStringExtra("extra:text");
                        int type = data.getIntExtra("extra:text_type", -1);
                        if (type == TITLE_ADD) {
                            mUpdateData.setTitle(text);
                            mTitleView.setText(text);
                        } else if (type == NOTE_ADD) {
                            mUpdateData.setNote(text);
                            mNoteView.setText(text);
                        }

                        break;
                }

            } else if (requestCode == ADD_STAFF || requestCode == START_EMPLOYEE_BREAKS) {
                // Staff assignment and employee breaks both return the updated shift; it refills
                // the whole form and the break count.
                Shift shift = data.getParcelableExtra("result:shift");

                fillShiftData(shift);
                fillEmployeeBreaksData(shift);

            } else if (requestCode == ADD_POSITION) {
                ArrayList<Parcelable> selected =
                        data.getParcelableArrayListExtra("key_selected_position");

                Position position;

                // An empty or missing selection is treated as Position.getNonePosition.
                if (selected == null || selected.size() <= 0) {
                    position = Position.getNonePosition(getActivity());
                } else {
                    position = (Position) selected.get(0);
                }

                // In edit mode, a position with a non-zero id is changed on the server and the
                // form is refilled from the returned shift, behind a progress dialog. A zero id is
                // stored locally only. In create mode the position is always stored locally.
                if (mEditMode) {
                    if (position.getId() == 0) {
                        mUpdateData.setPosition(getActivity(), position);
                        mPositionName.setText(position.getName());
                        super.onActivityResult(requestCode, resultCode, data);
                        return;
                    }

                    showDialog(getString(R.string.updating_position));

                    mShiftEditPresenter.changePosition(mUpdateData.getShift(), position, new ShiftEditPresenter.PositionChangeListener() {
                        @Override
                        public void onPositionChanged(Shift shift) {
                            if (failActivity(mContent)) {
                                return;
                            }

                            closeDialog();

                            fillShiftData(shift);
                        }

                        @Override
                        public void onError(String error) {
                            if (failActivity(mContent)) {
                                return;
                            }

                            closeDialog();

                            Snackbar.make(mContent, error, Snackbar.LENGTH_LONG).show();
                        }
                    });

                } else {
                    mUpdateData.setPosition(getActivity(), position);
                    mPositionName.setText(position.getName());
                }
            } else if (requestCode == ADVANCED_OPTIONS) {
                // Advanced options hand back their draft; the form takes its shift (with any
                // on-call staff) and keeps its own fields. The views are not redrawn here.
                mUpdateData.setShift(((ShiftDraft) data.getParcelableExtra("extra:update_result")).getShift());
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick(R.id.shift_set_open_slots)
    void onSetOpenSlots() {
        // Slots can be set only when the shift's staff status reports eligible employees.
        // Otherwise the message depends on whether a position is set.
        ShiftStaffStatus status = mUpdateData.getShift().getStaffStatus();

        if (status == null || status.getEligibleCount() == 0) {
            if (mUpdateData.getPosition(getActivity()).getId() == 0) {
                Snackbar.make(mContent, getString(R.string.set_position_first), Snackbar.LENGTH_LONG)
                        .show();
            } else {
                Snackbar.make(mContent, R.string.open_slots_error, Snackbar.LENGTH_LONG).show();
            }

            return;
        }

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(new ContextThemeWrapper(getActivity(),
                R.style.AppCompatAlertDialogStyle));

        // One choice per count from 0 to the eligible count; for example, 4 eligible gives items
        // "0" to "4", and a current value of 2 checks item 2. No item is checked if the current
        // value is outside that range.
        int maxSlots = status.getEligibleCount();

        int checkedItem = -1;

        long currentSlots = mUpdateData.getOpenSlots();
        String[] slotItems = new String[maxSlots + 1];

        int i = 0;

        while (i <= maxSlots) {
            if (i == currentSlots) {
                checkedItem = i;
            }

            slotItems[i] = String.valueOf(i);

            i++;
        }

        alertDialog.setTitle(R.string.set_open_slots)
                .setSingleChoiceItems(slotItems, checkedItem, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The checked position doubles as the slot count, since item i is labelled
                        // i.
                        int choice = ((AlertDialog) dialog).getListView().getCheckedItemPosition();

                        if (choice != -1) {
                            mUpdateData.setOpenSlots(choice);

                            if (choice > 0) {
                                mOpenSlotsNumber.setText(String.format(
                                        Locale.getDefault(),
                                        getString(R.string.open_slots_format),
                                        mUpdateData.getWorking().size(),
                                        mUpdateData.getOpenSlots()));
                            } else {
                                mOpenSlotsNumber.setText("");
                            }
                        }

                        dialog.dismiss();
                    }
                });

        AlertDialog dialog = alertDialog.create();
        dialog.show();
    }

    @OnClick(R.id.shift_assign_people)
    void onAssignPeople() {
        // A position is required unless someone is already working the shift.
        if (mUpdateData.getPosition(getActivity()).getId() == 0 && mUpdateData.getWorking().size
                () == 0) {
            Snackbar.make(mContent, R.string.set_position_first, Snackbar.LENGTH_LONG).show();
            return;
        }

        // When isTimeSame is false, the edited times are validated and sent through
        // modifyShiftTime first, and assignment opens on the shift the server returns. Otherwise
        // the stored shift is used directly.
        if (!mUpdateData.isTimeSame()) {
            final String error = checkForTimeError();

            if (error != null) {
                Snackbar.make(mContent, error, Snackbar.LENGTH_LONG).show();

                mSave.setEnabled(true);

                return;
            }

            mEditPresenter.modifyShiftTime(mUpdateData, new ShiftsPresenter.ShiftCreateUpdateListener() {
                @Override
                public void onShiftSuccess(Shift shift) {

                    if (failActivity(mContent)) {
                        return;
                    }

                    // The returned shift replaces the stored one, so the staff status checked
                    // below reflects the new times.
                    mUpdateData.setShift(shift);

                    final ShiftStaffStatus staffStatus = shift.getStaffStatus();

                    if (staffStatus == null || staffStatus.getEligibleCount() == 0) {
                        Snackbar.make(mContent, R.string.no_employees_for_assign, Snackbar
                                .LENGTH_LONG).show();
                    } else {
                        Intent intent = ShiftAssignActivity.createIntent(getActivity(), shift, 1);
                        startActivityForResult(intent, ADD_STAFF);
                    }
                }

                @Override
                public void onError(String error) {

                    if (failActivity(mContent)) {
                        return;
                    }

                    Snackbar.make(mContent, error, Snackbar.LENGTH_LONG).show();
                }
            });
        } else {
            Shift shift = mUpdateData.getShift();

            final ShiftStaffStatus staffStatus = shift.getStaffStatus();

            if (staffStatus == null || staffStatus.getEligibleCount() == 0) {
                Snackbar.make(mContent, R.string.no_employees_for_assign, Snackbar.LENGTH_LONG)
                        .show();
            } else {
                Intent intent =
                        ShiftAssignActivity.createIntent(getActivity(), mUpdateData.getShift(), 1);
                startActivityForResult(intent, ADD_STAFF);
            }
        }
    }

    @OnClick(R.id.shift_show_more_options)
    void showAdvancedOptions() {
        // Advanced options open only with valid times; they receive mUpdateData, and their draft
        // comes back on ADVANCED_OPTIONS.
        final String error = checkForTimeError();

        if (error != null) {
            Snackbar.make(mContent, error, Snackbar.LENGTH_LONG).show();
            return;
        }

        Intent intent = AdvancedCreateActivity.newInstance(getActivity(), mUpdateData);
        startActivityForResult(intent, ADVANCED_OPTIONS);
    }

    /**
     * Shows the presenter's publish options with the current one checked. A choice updates the
     * Save label, the acknowledge row and mUpdateData. The row is shown again only when
     * mShowAcknowledge allows it.
     */
    @OnClick(R.id.publish_options)
    void onPublishOptions() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(new ContextThemeWrapper(getActivity(),
                R.style.AppCompatAlertDialogStyle));

        final long currentAssigned = mUpdateData.getPublishOption();

        int checkedItem = -1;

        final List<Integer> options = mShiftEditPresenter.getOptionList();

        String[] optionText = new String[options.size()];

        for (int i = 0; i < options.size(); i++) {
            optionText[i] = mEditPresenter.generatePublishOptionText(options.get(i));

            // The Integer option is unboxed and compared with the long publish value, so matching
            // works by numeric value.
            if (options.get(i) == currentAssigned) {
                checkedItem = i;
            }
        }

        alertDialog.setTitle(R.string.publish_title)
                .setSingleChoiceItems(optionText, checkedItem, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        int choice = ((AlertDialog) dialog).getListView().getCheckedItemPosition();

                        if (choice != -1) {
                            int publishId = options.get(choice);

                            // -1 saves without publishing, 0 publishes without notifying.
                            if (publishId != -1) {
                                if (mShowAcknowledge) {
                                    mAcknowledgeHolder.setVisibility(View.VISIBLE);
                                }

                                if (publishId == 0) {
                                    mSave.setText(R.string.publish);
                                } else {
                                    // Any option other than -1 and 0 labels the button "publish
                                    // and notify".
                                    mSave.setText(R.string.publish_and_notify);
                                }
                            } else {
                                mAcknowledgeHolder.setVisibility(View.GONE);
                                mSave.setText(R.string.save);
                            }

                            mUpdateData.setPublishOption(options.get(choice));
                            mPublishOption.setText(mEditPresenter.generatePublishOptionText(mUpdateData
                                    .getPublishOption()));
                        }

                        dialog.dismiss();
                    }
                });

        AlertDialog dialog = alertDialog.create();
        dialog.show();
    }

    @OnClick(R.id.resend_acknowledgement_holder)
    void onAcknowledgeChange() {
        // Tapping the row toggles the switch, whose listener then writes the new value into
        // mUpdateData.
        boolean checked = mResendAcknowledge.isChecked();

        mResendAcknowledge.setChecked(!checked);
    }

    /**
     * Any visible dialog is closed first. Because closeDialog also nulls it, a new dialog carrying
     * the current message is then created and shown.
     */
    private void showDialog(String message) {
        if (failActivity(mContent)) {
            return;
        }

        closeDialog();

        if (mProgressDialog == null) {
            mProgressDialog = DateViewUtils.createProgressDialog(getActivity(), message);
        }

        mProgressDialog.show();
    }

    private void closeDialog() {
        if (failActivity(mContent)) {
            return;
        }

        // The reference is dropped only when the dialog was showing and has been dismissed.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();

            mProgressDialog = null;
        }
    }

    /**
     * Validates and saves the form. Save is disabled first so repeated taps cannot send twice, and
     * each early exit and error re-enables it. Checks run in order: times via checkForTimeError,
     * then a position with a non-zero id. Editing a repeating shift first asks which shifts to
     * update; everything else saves at once.
     */
    @OnClick(R.id.save_shift)
    void saveShift() {
        mSave.setEnabled(false);

        final String error = checkForTimeError();

        if (error != null) {
            Snackbar.make(mContent, error, Snackbar.LENGTH_LONG).show();
            mSave.setEnabled(true);
            return;
        }

        if (mUpdateData.getPosition(getActivity()).getId() == 0) {
            Snackbar.make(mContent, getString(R.string.set_position_first), Snackbar.LENGTH_LONG)
                    .show();
            mSave.setEnabled(true);
            return;
        }

        if (mOnBoardingListener != null) {
            mAnalyticsReporter.addNewShift(System.currentTimeMillis() - mStartTS, "Save");
        }

        // Only an edited shift that has repeat settings asks about scope; "only this one" is
        // checked by default.
        if (mEditMode && mUpdateData.getShift().getShiftRepeat() != null) {

            final String[] CHOICES = new String[]{
                    getString(R.string.only_this_one),
                    getString(R.string.all_future_shifts),
                    getString(R.string.all_shifts_in_series)
            };

            AlertDialog.Builder dialog = new AlertDialog.Builder(new ContextThemeWrapper(getActivity(),
                    R.style.AppCompatAlertDialogStyle));

            dialog.setTitle(R.string.which_shift_to_update)
                    .setSingleChoiceItems(CHOICES, 0, null)
                    .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            int choice = ((AlertDialog) dialog).getListView().getCheckedItemPosition();

                            // With nothing checked, the OK press does nothing further.
                            if (choice == -1) {
                                return;
                            }

                            // This branch runs only in edit mode, so the updating message is the
                            // one shown.
                            showDialog(mEditMode ? getString(R.string.updating_message) :
                                    getString(R.string.creating_message));

                            // The chosen label is turned into the update scope by the presenter
                            // before the shift is sent.
                            mUpdateData.setUpdateWhich(mShiftEditPresenter.getUpdateValue(CHOICES[choice]));

                            mEditPresenter.modifyShift(mUpdateData, mEditMode,
                                    new ShiftsPresenter.ShiftCreateUpdateListener() {
                                        @Override
                                        public void onShiftSuccess(Shift shift) {
                                            if (failActivity(mContent)) {
                                                return;
                                            }

                                            closeDialog();

                                            if (mOnBoardingListener != null) {
                                                mOnBoardingListener.onShiftCreated();
                                            } else {
                                                // Deserialized values are set on the shift before it
                                                // is put into the result intent.
                                                shift.setDeserializedValues();

                                                Intent intent = new Intent();
                                                intent.putExtra(SHIFT_RESULT, shift);

                                                getActivity().setResult(Activity.RESULT_OK, intent);
                                                getActivity().finish();
                                            }
                                        }

                                        @Override
                                        public void onError(String error) {
                                            if (failActivity(mContent)) {
                                                return;
                                            }

                                            closeDialog();
                                            mSave.setEnabled(true);

                                            Snackbar.make(mContent, error, Snackbar.LENGTH_LONG).show();
                                        }
                                    });
                        }
                    })
                    .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            mSave.setEnabled(true);
                            dialog.dismiss();
                        }
                    })
                    .setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            mSave.setEnabled(true);
                        }
                    });

            AlertDialog alertDialog = dialog.create();
            alertDialog.show();
        } else {
            showDialog(mEditMode ? getString(R.string.updating_message) :
                    getString(R.string.creating_message));

            mEditPresenter.modifyShift(mUpdateData, mEditMode,
                    new ShiftsPresenter.ShiftCreateUpdateListener() {
                @Override
                public void onShiftSuccess(Shift shift) {
                    if (failActivity(mContent)) {
                        return;
                    }

                    closeDialog();

                    // After a first create, the form stays open. It takes the new id, switches to
                    // edit mode and refills from the returned shift, so the next save updates that
                    // shift.
                    if (!mEditMode) {
                        mSave.setEnabled(true);
                        mShiftId = shift.getId();
                        setEditUI();
                        fillShiftData(shift);
                    } else {
                        if (mOnBoardingListener != null) {
                            mOnBoardingListener.onShiftCreated();
                        } else {
                            Intent intent = new Intent();
                            shift.setDeserializedValues();
                            intent.putExtra(SHIFT_RESULT, shift);

                            getActivity().setResult(Activity.RESULT_OK, intent);
                            getActivity().finish();
                        }
                    }
                }

                @Override
                public void onError(String error) {
                    if (failActivity(mContent)) {
                        return;
                    }

                    closeDialog();
                    mSave.setEnabled(true);

                    Snackbar.make(mContent, error, Snackbar.LENGTH_LONG).show();
                }
            });
        }
    }

    /**
     * Returns an error message, or null when the times may be saved. Checks run in order: both
     * times must be set; unchanged times (isTimeSame) pass without further checks; a start after
     * the end fails. When the business enables the 24-hour rule, a length over 24 h fails. For
     * example, 20:00 to 21:00 the next day is 25 h and fails, while exactly 24 h passes because
     * only a larger gap is rejected.
     */
    private String checkForTimeError() {
        if (!mUpdateData.hasTimesSet()) {
            return getString(R.string.shift_start_end_missing);
        }

        if (mUpdateData.isTimeSame()) {
            return null;
        }

        if (mUpdateData.getStartDate().after(mUpdateData.getEndDate())) {
            return getString(R.string.shift_start_time_before);
        }

        AdminBusinessResponse settings = PrefHelper.getBusinessPrefs();

        if (settings != null && settings.getShift24hRestriction()) {
            long diff = mUpdateData.getEndDate().getTime() -
                    mUpdateData.getStartDate().getTime();

            long longDiff = TimeUnit.HOURS.toMillis(24);

            if (diff > longDiff) {
                return getString(R.string.shift_24h_error);
            }
        }

        return null;
    }

    /**
     * Returns the shift currently held in mUpdateData with RESULT_OK and finishes the activity,
     * whether or not it was saved.
     */
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra(SHIFT_RESULT, mUpdateData.getShift());

        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    /**
     * Shows the edit-only fields and sets mEditMode. The Save label and publish row depend on
     * whether the business enables shift publishing.
     */
    private void setEditUI() {
        mEditFields.setVisibility(View.VISIBLE);

        AdminBusinessResponse settings = PrefHelper.getBusinessPrefs();

        if (settings != null && settings.getShiftPublishEnabled()) {
            mPublishHolder.setVisibility(View.VISIBLE);
            mSave.setText(R.string.publish_and_notify);
        } else {
            mPublishHolder.setVisibility(View.GONE);
            mSave.setText(R.string.save);
        }

        mEditMode = true;
    }

    @OnClick(R.id.schedule_break)
    void onScheduleBreakClicked() {
        // Breaks need at least one working employee; a null or empty list shows a message instead.
        if (mUpdateData.getWorking() == null || mUpdateData.getWorking().isEmpty()) {
            Snackbar.make(mContent,
                    getString(R.string.assign_employee_first),
                    Snackbar.LENGTH_LONG).show();
            return;
        }

        // With break rules on, EmployeeBreaksActivity gets the shift's employee breaks and returns
        // an updated shift on START_EMPLOYEE_BREAKS. Otherwise ScheduleBreaksActivity gets mBreaks
        // and is started without a result.
        if (mAdminBusinessResponse.isBreakRulesEnabled()) {
            Intent intent = new Intent(getActivity(), EmployeeBreaksActivity.class);
            intent.putExtra("key_employees", new ArrayList<>(mUpdateData.getWorking()));
            intent.putExtra("key_shift_start", mUpdateData.getShift().getStartTStamp());
            intent.putExtra("key_shift_end", mUpdateData.getShift().getEndTStamp());
            intent.putExtra("key_shift_id", mUpdateData.getShift().getId());
            intent.putParcelableArrayListExtra("key_employee_breaks", new ArrayList<>(mUpdateData.getShift()
                    .getEmployeeBreaks()));
            intent.putExtra("key_shift_position", mUpdateData.getPosition(getActivity()));
            startActivityForResult(intent, START_EMPLOYEE_BREAKS);
        } else {
            Intent intent = new Intent(getActivity(), ScheduleBreaksActivity.class);
            intent.putExtra("key_employees", new ArrayList<>(mUpdateData.getWorking()));
            intent.putExtra("key_shift_start", mUpdateData.getShift().getStartTStamp());
            intent.putExtra("key_shift_end", mUpdateData.getShift().getEndTStamp());
            intent.putExtra("key_shift_id", mUpdateData.getShift().getId());
            intent.putParcelableArrayListExtra("key_shift_breaks", mBreaks);
            intent.putExtra("key_shift_position", mUpdateData.getPosition(getActivity()));
            startActivity(intent);
        }
    }

    /**
     * Fetches the schedule breaks for the saved shift. The break row is unclickable during the
     * load, so a stale mBreaks is not passed on. Both outcomes make it clickable again.
     */
    private void getShiftBreaks() {
        if (mShiftId == NO_SHIFT) {
            return;
        }

        mScheduleBreakHolder.setClickable(false);

        mShiftsPresenter.getScheduleBreaks(mShiftId, new BaseListLoadListener<EmployeeScheduleBreak>() {
            @Override
            public void onListLoaded(List<EmployeeScheduleBreak> list) {
                if (failActivity(mContent)) {
                    return;
                }

                // A fresh list replaces the old one instead of being merged into it.
                mBreaks = new ArrayList<>();
                mBreaks.addAll(list);
                mScheduleBreakHolder.setClickable(true);
            }

            @Override
            public void onError(String errorMessage) {
                if (failActivity(mContent)) {
                    return;
                }

                mScheduleBreakHolder.setClickable(true);
                Snackbar.make(mContent, errorMessage, Snackbar.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Set by the onboarding flow to receive onShiftCreated in place of the activity result.
     */
    public void setOnBoardingListener(OnBoardingListener listener) {
        mOnBoardingListener = listener;
    }

    /**
     * Returns the live object the form edits, not a copy.
     */
    public ShiftUpdateData getUpdateData() {
        return mUpdateData;
    }

    @Override
    public void logToAnalytics() {
        // Reports a "Skip" with the time elapsed since the view was created.
        mAnalyticsReporter.addNewShift(System.currentTimeMillis() - mStartTS, "Skip");
    }
}
