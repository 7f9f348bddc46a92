/*
 * Shows one shift in detail and lets the current employee or a manager act on it: edit, delete,
 * publish, request or cancel an open shift, and start or cancel a DTR trade or release. onStart
 * first renders whatever CustomShiftItem came from the arguments or saved state through init(),
 * then calls reloadShift, whose listener stores fresh shift data in shared fields: the working and
 * on-call id sets, the pending ShiftRequest and the employee's DTRObject. That listener then runs
 * checkPermissions (which may build the staff lists), the break layouts, init() and setupButton,
 * so those methods read the newly stored state. Screens started for a result report back through
 * onActivityResult, which reloads the shift and sets the host activity's result.
 */
package com.zensato.apps.humandroid.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.google.android.material.snackbar.Snackbar;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zensato.app.core.content.response.AdminBusinessResponse;
import com.zensato.app.core.deserialization.shift.ShiftRepeat;
import com.zensato.app.core.interfaces.BaseListLoadListener;
import com.zensato.app.core.manager.PermissionManager;
import com.zensato.app.core.model.DTRObject;
import com.zensato.app.core.model.Employee;
import com.zensato.app.core.model.EmployeeItem;
import com.zensato.app.core.model.EmployeeScheduleBreak;
import com.zensato.app.core.model.ScheduleBreak;
import com.zensato.app.core.model.Shift;
import com.zensato.app.core.model.ShiftRequest;
import com.zensato.app.core.util.DateUtil;
import com.zensato.app.core.util.PrefHelper;
import com.zensato.app.core.util.SettingsUtil;
import com.zensato.apps.humandroid.HumanityApplication;
import com.zensato.apps.humandroid.R;
import com.zensato.apps.humandroid.activity.droptraderelese.DTRActivity;
import com.zensato.apps.humandroid.activity.schedule.PublishActivity;
import com.zensato.apps.humandroid.activity.schedule.ShiftDetailsActivity;
import com.zensato.apps.humandroid.activity.schedule.ShiftEditActivity;
import com.zensato.apps.humandroid.activity.staff.StaffDetailsActivity;
import com.zensato.apps.humandroid.adapter.AdapterListener;
import com.zensato.apps.humandroid.adapter.StaffGroupAdapter;
import com.zensato.apps.humandroid.adapter.items.CustomShiftItem;
import com.zensato.apps.humandroid.adapter.items.LocationItem;
import com.zensato.apps.humandroid.adapter.items.RecyclerItem;
import com.zensato.apps.humandroid.adapter.items.StaffItem;
import com.zensato.apps.humandroid.analytics.AnalyticsReporter;
import com.zensato.apps.humandroid.presenter.DTRPresenter;
import com.zensato.apps.humandroid.presenter.KtShiftsPresenter;
import com.zensato.apps.humandroid.presenter.ShiftsPresenter;
import com.zensato.apps.humandroid.ui.DateViewUtils;
import com.xwray.groupie.GroupAdapter;
import com.xwray.groupie.Item;
import com.xwray.groupie.OnItemClickListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

public class ShiftDetailsFragment extends BaseFragment implements AdapterListener<EmployeeItem>,
        ShiftsPresenter.ShiftLocationListener {

    public static final String FRAGMENT_TAG = "shift_details_fragment";

    /**
     * Argument keys for newInstance; SHIFT_ID and SHIFT_ITEM are also reused as keys in the saved
     * instance state, so one key serves both bundles.
     */
    private static final String SHIFT_ID = "shift_id";
    private static final String SHIFT_ITEM = "shift_item";
    private static final String OPENED_FROM = "opened_from";

    /**
     * Saved-state key for the loaded location; it is written only once onLocationDataLoaded has
     * stored a location.
     */
    private static final String GEO_LOCATION = "geolocation";

    /**
     * Extras exchanged with other screens: REQUEST_MODIFIED and SHIFT_MODIFIED go into this
     * activity's result, SHIFT_BREAKS carries breaks to the edit screen, and KEY_DROP is read from
     * the DTR screen's result to decide whether to finish.
     */
    public static final String REQUEST_MODIFIED = "request_modified";
    public static final String SHIFT_MODIFIED = "shift_modified";
    public static final String SHIFT_BREAKS = "shift_breaks";
    public static final String KEY_DROP = "key_drop";

    /**
     * Request codes given to startActivityForResult and matched in onActivityResult; each value
     * must stay distinct from the others, including START_TDR_ACTIVITY.
     */
    private static final int START_EDIT_SHIFT = 2018;
    private static final int START_PUBLISH = 2019;
    private static final int START_REQUESTS = 2020;

    /**
     * Request code for the DTR activity launched by the can't-work button; a RESULT_OK with it
     * reloads the shift or finishes the host.
     */
    public static final int START_TDR_ACTIVITY = 2017;

    /**
     * Handles notes permission, location lookup, open-shift requests, deletes, tasks and schedule
     * breaks; filled in by injectFragment.
     */
    @Inject
    ShiftsPresenter mShiftsPresenter;

    /**
     * Used only to cancel an existing trade or release after the user confirms.
     */
    @Inject
    DTRPresenter mDTRPresenter;

    /**
     * Loads the detailed shift, the staff lists and the current employee's break views.
     */
    @Inject
    KtShiftsPresenter mKtShiftsPresenter;

    /**
     * Decides through a callback whether the current employee may edit this shift.
     */
    @Inject
    PermissionManager mPermissionManager;

    /**
     * Bound by ButterKnife in onCreateView and released in onDestroyView; async callbacks that
     * touch these views check failActivity(toolbar) first and return when it is true.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.shift_working_text)
    TextView mShiftWorking;
    @BindView(R.id.shift_published_text)
    TextView mPublishedText;
    @BindView(R.id.item_recycler)
    RecyclerView mShiftRecycler;
    @BindView(R.id.shift_working_recycler)
    RecyclerView mWorkingRecycler;
    @BindView(R.id.shift_on_call_recycler)
    RecyclerView mShiftOnCallRecycler;
    @BindView(R.id.conflicts_text)
    TextView mConflictsText;
    @BindView(R.id.shift_on_call_text)
    TextView mShiftOnCall;
    @BindView(R.id.location_address)
    TextView mLocationAddress;
    @BindView(R.id.location_name)
    TextView mLocationName;
    @BindView(R.id.location_item_holder)
    ViewGroup mLocationLayout;
    @BindView(R.id.remote_notes_holder)
    ViewGroup mRemoteNotesHolder;
    @BindView(R.id.remote_notes_text)
    TextView mRemoteNotesText;
    @BindView(R.id.cant_work_button)
    Button mCantWork;
    @BindView(R.id.shift_dtr_action)
    ViewGroup mShiftActionButtonHolder;
    @BindView(R.id.conflicts_view)
    ViewGroup mConflictsView;
    @BindView(R.id.open_shift_button)
    Button mOpenShiftAction;
    @BindView(R.id.publish_layout)
    ViewGroup mPublishLayout;
    @BindView(R.id.shift_trade_release_recycler)
    RecyclerView mShiftTradeRelease;
    @BindView(R.id.shift_trade_reason)
    TextView mTradeReason;
    @BindView(R.id.shift_trade_release_text)
    TextView mShiftTradeReleaseText;
    @BindView(R.id.trade_release_header_text)
    TextView mTradeReleaseHeader;
    @BindView(R.id.refresh_shift_details)
    SwipeRefreshLayout mRefreshShift;
    @BindView(R.id.trade_with_colleagues)
    ViewGroup mTradeWithGroup;
    @BindView(R.id.shift_notes)
    TextView mShiftNotes;
    @BindView(R.id.needs_to_be_republished)
    ViewGroup mNeedsPublishing;
    @BindView(R.id.repeat_rule)
    ViewGroup mRepeatRule;
    @BindView(R.id.repeats)
    TextView mRepeats;
    @BindView(R.id.delete_shift)
    ImageView mDeleteShift;
    @BindView(R.id.edit_shift_details)
    ImageView mEditShift;
    @BindView(R.id.employee_schedule_breaks_holder)
    ViewGroup mEmployeeBreaksShiftHolder;
    @BindView(R.id.request_is_sent)
    ViewGroup mRequestIsSent;
    @BindView(R.id.request_sent_image)
    ImageView mRequestSentImage;
    @BindView(R.id.first_manager_approval)
    ViewGroup mFirstManagerApproval;
    @BindView(R.id.waiting_colleague)
    ViewGroup mWaitingColleague;
    @BindView(R.id.waiting_colleague_image)
    ImageView mWaitingColleagueImage;
    @BindView(R.id.first_manager_image)
    ImageView mFirstManagerImage;
    @BindView(R.id.second_manager_approval)
    ViewGroup mSecondManagerApproval;
    @BindView(R.id.you_trade_this_shift_status)
    ViewGroup mYouTradeThisShiftStatusHolder;

    /**
     * Staff-list adapters: the plain GroupAdapters serve the break-rules path of setupAdapter,
     * while the StaffGroupAdapters serve the other path and are revisited by
     * initShiftBreaksLayouts to attach each person's breaks.
     */
    private GroupAdapter mWorkingAdapter;
    private GroupAdapter mOnCallAdapter;
    private StaffGroupAdapter mEmployeesAdapter;
    private StaffGroupAdapter mOnCallEmployeesAdapter;
    /**
     * Business settings read once per view; they gate publishing, can't-work, open-shift auto
     * approval, break rules and whether coworkers may be seen.
     */
    private AdminBusinessResponse mAdminBusiness;

    /**
     * Last loaded location; kept so the map click and saved state can reuse it.
     */
    private LocationItem mLocationItem;
    /**
     * Shift id from the arguments or saved state, 0 when the bundle had none.
     */
    private long mShiftId;
    /**
     * Item shown in the shift card; replaced on every successful reload, and many methods
     * dereference it without a null check.
     */
    private CustomShiftItem mCustomShiftItem;
    /**
     * Ids of employees working and on call, replaced on each load; they start empty so membership
     * checks before the first load return false.
     */
    private HashSet<Long> mWorkingIds = new HashSet<>();
    private HashSet<Long> mOnCallIds = new HashSet<>();
    /**
     * Current employee's pending open-shift request, or null; null makes the open-shift button
     * request, non-null makes it cancel.
     */
    private  ShiftRequest mShiftRequest;
    private Employee mCurrent;
    /**
     * Current employee's DTR for this shift, or null; it switches the can't-work button between
     * starting and cancelling a trade or release.
     */
    private DTRObject mEmployeeDTR;
    private Unbinder mUnbinder;
    private String mOpenedFrom;
    /**
     * Tells init to rebuild the one-item shift recycler; set on view creation, on each reload and
     * on a DTR result, and cleared by init once it rebuilds.
     */
    private boolean mReloadShiftView;
    /**
     * Schedule breaks fetched only when break rules are off; null until that fetch succeeds, and
     * initShiftBreaksLayouts must not run while it is null.
     */
    private List<EmployeeScheduleBreak> mEmployeeScheduleBreaks;

    /**
     * Makes the shiftOpened analytics event fire at most once per fragment instance, on the first
     * successful load.
     */
    private boolean mLoggedEvent;

    @Inject
    AnalyticsReporter mAnalyticsReporter;

    public ShiftDetailsFragment() {
    }

    /**
     * Packs id, item and the source label into arguments, which onViewCreated reads back; the
     * source label is later passed to analytics.
     */
    public static ShiftDetailsFragment newInstance(long shiftId, CustomShiftItem item, String openedFrom) {
        Bundle args = new Bundle();
        ShiftDetailsFragment fragment = new ShiftDetailsFragment();
        args.putLong(SHIFT_ID, shiftId);
        args.putParcelable(SHIFT_ITEM, item);
        args.putString(OPENED_FROM, openedFrom);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void injectFragment() {
        // Must run before any injected presenter or manager is used.
        HumanityApplication.get(activity).getAppComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // setStatusBarColor exists from API 21 on, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getActivity().getWindow().setStatusBarColor(ContextCompat.getColor(getActivity(), R.color.schedule_color));
        }
        View v = inflater.inflate(R.layout.fragment_shift_details, container, false);
        mUnbinder = ButterKnife.bind(this, v);
        // The employee and business settings are read from preferences once per created view;
        // later reloads do not refresh them.
        mCurrent = PrefHelper.getCurrentEmployee();
        mAdminBusiness = PrefHelper.getBusinessPrefs();
        // Set so the first init call builds the shift card.
        mReloadShiftView = true;
        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Empty title, then the toolbar becomes the action bar with a back arrow.
        toolbar.setTitle("");
        activity.setSupportActionBar(toolbar);
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // Arguments are read here; onActivityCreated runs afterwards and overwrites these fields
        // from saved state when there is one.
        if (getArguments() != null) {
            mShiftId = getArguments().getLong(SHIFT_ID, 0);
            mCustomShiftItem = getArguments().getParcelable(SHIFT_ITEM);
            mOpenedFrom = getArguments().getString(OPENED_FROM);
        }
        DateViewUtils.setRefreshColors(mRefreshShift);
        // A pull-to-refresh reloads by id (doNotMakeRestCall is true) and asks for the user's
        // shift data to be updated too.
        mRefreshShift.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reloadShift(mShiftId, true, true);
            }
        });
    }

    @Override
    public void onStart() {
        // init renders the held item immediately, then reloadShift fetches fresh data; since this
        // is onStart, returning from any other screen also reloads.
        super.onStart();
        init();
        reloadShift(mShiftId, true, true);
    }

    /**
     * Asks the permission manager whether the current employee may edit; the allowed path shows
     * edit and delete (unless deleted) and always builds staff lists, while the forbidden path
     * hides them and may block the screen or skip the lists.
     */
    private void checkPermissions(CustomShiftItem customShiftItem) {
        mPermissionManager.canEditShift(mCurrent, customShiftItem.getShift(), new PermissionManager.PermissionListener() {
            @Override public void onAllowed() {
                if (failActivity(toolbar)) return;

                // A deleted shift shows no edit or delete icons even for editors;
                // setClickable(true) restores the edit icon that onEditShift disables.
                if (customShiftItem.getShift().isDeleted()) {
                    mEditShift.setVisibility(View.GONE);
                    mDeleteShift.setVisibility(View.GONE);
                } else {
                    mEditShift.setVisibility(View.VISIBLE);
                    mEditShift.setClickable(true);
                    mDeleteShift.setVisibility(View.VISIBLE);
                }
                setupAdapter();
            }

            @Override public void onForbidden() {
                if (failActivity(toolbar)) return;

                mEditShift.setVisibility(View.GONE);
                mDeleteShift.setVisibility(View.GONE);
                // Working status comes from mWorkingIds as it stands when this callback fires.
                boolean isWorking = mWorkingIds.contains(mCurrent.getId());
                // Someone who may not view others' shifts, is not working it and is not looking at
                // an open shift gets a dialog that cannot be cancelled and finishes the host
                // activity on OK.
                if (!mAdminBusiness.canViewOtherPeoplesShifts() && !isWorking
                        && !customShiftItem.isShowOpen()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(
                            new ContextThemeWrapper(getActivity(), R.style.AppCompatAlertDialogStyle));
                    builder.setMessage(getString(R.string.dont_have_permission))
                            .setCancelable(false)
                            .setPositiveButton(getString(R.string.ok),
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int id) {
                                            dialog.dismiss();
                                            getActivity().finish();
                                        }
                                    });

                    builder.create().show();
                    return;
                }
                // An open shift seen by someone who cannot view others' shifts shows no staff
                // lists.
                if (customShiftItem.isShowOpen() && !mAdminBusiness.canViewOtherPeoplesShifts()) {
                    return;
                }
                // Lists are built when coworkers may be seen, or when the employee is neither
                // working nor on call; for example, with coworker viewing off and the employee in
                // mWorkingIds, no list is built.
                if (mAdminBusiness.canSeeCoworkersOnShift()
                        || (!mWorkingIds.contains(mCurrent.getId()) && !mOnCallIds.contains(mCurrent.getId()))) {
                    setupAdapter();
                }
            }
        });

    }

    /**
     * Renders notes, the publish or deleted banner, the repeat rule and the location from
     * mCustomShiftItem; does nothing when no item is held yet, and is called from onStart and
     * after each load.
     */
    private void init() {
        if (mCustomShiftItem == null) return;
        Shift shift = mCustomShiftItem.getShift();
        // Notes are hidden when null or blank after trimming, and also when the notes permission
        // check fails.
        if (shift.getNotes() == null || TextUtils.isEmpty(shift.getNotes().trim())) {
            mShiftNotes.setVisibility(View.GONE);
        } else if (mShiftsPresenter.checkNotesPermission()) {
            mShiftNotes.setVisibility(View.VISIBLE);
            mShiftNotes.setText(shift.getNotes());
        } else {
            mShiftNotes.setVisibility(View.GONE);
        }

        // A non-zero published value means the shift was published before, so the banner asks to
        // republish instead of publish.
        if (mCustomShiftItem.getShift().needsPublish() && mAdminBusiness.getShiftPublishEnabled()) {
            mPublishedText.setText(mCustomShiftItem.getShift().getPublished() != 0
                    ? getString(R.string.shift_needs_to_be_republished)
                    : getString(R.string.shift_needs_to_be_published));
            mNeedsPublishing.setVisibility(View.VISIBLE);
            mPublishLayout.setVisibility(View.VISIBLE);
        }  else {
            mNeedsPublishing.setVisibility(View.GONE);
            mPublishLayout.setVisibility(View.GONE);
        }

        // The repeat count picks a plural form and is also its argument; for 3 repeats the
        // quantity string for 3 is formatted with 3, then combined with the rule's name.
        if (mCustomShiftItem.getShift().getShiftRepeat() != null) {
            mRepeatRule.setVisibility(View.VISIBLE);
            ShiftRepeat repeat = mCustomShiftItem.getShift().getShiftRepeat();
            int repeatCount = repeat.getRepeatTimes();
            String repeatTimes = getResources().getQuantityString(R.plurals.number_repeat_time,
                    repeatCount, repeatCount);
            mRepeats.setText(String.format(Locale.getDefault(),
                    getString(R.string.shift_repeats), repeatTimes, repeat.getRule().getName()));
        } else {
            mRepeatRule.setVisibility(View.GONE);
        }

        // Runs after the publish block so a deleted shift overrides that banner's text and always
        // hides the publish button.
        if (mCustomShiftItem.getShift().isDeleted()) {
            mPublishLayout.setVisibility(View.GONE);
            mPublishedText.setText(getString(R.string.shift_has_been_deleted));
            mNeedsPublishing.setVisibility(View.VISIBLE);
        }

        // Location loads asynchronously; the result arrives in onLocationDataLoaded or
        // onLocationError.
        mShiftsPresenter.loadGeoLocationForShift(mCustomShiftItem.getShift(), ShiftDetailsFragment.this);

        // Rebuilding only when flagged keeps repeated init calls from recreating the adapter; this
        // is also where the refresh spinner that reloadShift starts is stopped.
        if (mReloadShiftView) {
            mReloadShiftView = false;
            GroupAdapter groupAdapter = new GroupAdapter();
            mShiftRecycler.setLayoutManager(
                    new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
            mShiftRecycler.setAdapter(groupAdapter);
            groupAdapter.add(mCustomShiftItem);
            // Switches the shift card to its multi-line form after it is added.
            mCustomShiftItem.setSingleLine(false);
            mRefreshShift.setRefreshing(false);
        }
    }

    /**
     * Chooses the single action shown: nothing for a deleted shift or for a past or unqualified
     * open shift, the trade/release layout for someone working it, and a request or cancel button
     * for other open shifts.
     */
    private void setupButton() {
        // Millisecond clock compared with the shift start in milliseconds below.
        long currentTime = System.currentTimeMillis();

        if (mCustomShiftItem.getShift().isDeleted()) {
            mOpenShiftAction.setVisibility(View.GONE);
            mCantWork.setVisibility(View.GONE);
            mYouTradeThisShiftStatusHolder.setVisibility(View.GONE);
            return ;
        }

        // Copy of the employee's positions used to check whether they may take the open shift.
        ArrayList positions = new ArrayList<>(mCurrent.getEmployeePositions());

        // For example, an open shift that began an hour ago has a start below currentTime and
        // loses its buttons, as does one needing a position the employee lacks.
        if (mCustomShiftItem.isShowOpen()
                && ((mCustomShiftItem.getShift().getStartTStampMillis() < currentTime)
                        || !mCustomShiftItem.getShift().employeeHasPosition(positions))) {
            // Don't show Can't work button for Past/Disallowed open shifts
            mOpenShiftAction.setVisibility(View.GONE);
            mCantWork.setVisibility(View.GONE);
            mYouTradeThisShiftStatusHolder.setVisibility(View.GONE);
            return;
        }
        // Conflicts are checked only for open shifts; other shifts get null.
        String conflictText = mCustomShiftItem.isShowOpen()
                ? mShiftsPresenter.checkForOpenConflicts(mCustomShiftItem.getShift(), mCurrent)
                : null;

        // The holder's background is cast to GradientDrawable so its stroke can be recoloured to
        // match the button text.
        GradientDrawable dtrGradient = (GradientDrawable) mShiftActionButtonHolder.getBackground();
        // If the business does not let employees decline work and the shift is not open, no action
        // is shown; otherwise a working employee gets the trade/release layout, and everyone else
        // falls to the open-shift branch.
        if (!mAdminBusiness.getCanEmployeeNotWork() && !mCustomShiftItem.isShowOpen()) {
            mCantWork.setVisibility(View.GONE);
            mConflictsView.setVisibility(View.GONE);
        } else if (mWorkingIds.contains(mCurrent.getId())) {
            setTradeReleaseLayout();
        } else {
            mCantWork.setVisibility(View.GONE);
            mYouTradeThisShiftStatusHolder.setVisibility(View.GONE);
            if (mCustomShiftItem.isShowOpen()) {
                int textColorRef = 0;
                // A rejected request hides the button and returns; any other pending request shows
                // a red cancel label.
                if (mShiftRequest != null) {

                    if (mShiftRequest.isRejected()) {
                        mOpenShiftAction.setVisibility(View.GONE);
                        return;
                    }

                    textColorRef = R.color.button_red;
                    mOpenShiftAction.setText(R.string.cancel_open_shift_request);
                } else {
                    textColorRef = R.color.open_shift_color;
                    // Without a request, the button says request unless there is conflict text,
                    // which goes to the conflicts view instead.
                    if (TextUtils.isEmpty(conflictText)) {
                        mOpenShiftAction.setText(R.string.request_open_shift);
                    } else {
                        mConflictsText.setText(conflictText);
                    }
                }

                // Conflict text only blocks a new request: with conflict text and no request the
                // holder hides and conflicts show, while with a pending request the cancel button
                // still appears.
                if (!TextUtils.isEmpty(conflictText) && mShiftRequest == null) {
                    mOpenShiftAction.setVisibility(View.GONE);
                    mShiftActionButtonHolder.setVisibility(View.GONE);
                    mConflictsView.setVisibility(View.VISIBLE);
                } else {
                    mOpenShiftAction.setVisibility(View.VISIBLE);
                    mOpenShiftAction.setTextColor(ContextCompat.getColor(getActivity(), textColorRef));
                    // The stroke width comes from a dimension resource and its colour matches the
                    // text colour chosen above.
                    dtrGradient.setStroke((int) getResources().getDimension(R.dimen.button_stroke_size),
                            ContextCompat.getColor(activity, textColorRef));
                    mShiftActionButtonHolder.setVisibility(View.VISIBLE);
                    mConflictsView.setVisibility(View.GONE);
                }
            } else {
                mShiftActionButtonHolder.setVisibility(View.GONE);
                mConflictsView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Two paths depending on break rules: with them the presenter supplies ready RecyclerItems,
     * without them StaffGroupAdapters are built with click-through to staff details and breaks are
     * applied once loaded.
     */
    private void setupAdapter() {
        if (mAdminBusiness.isBreakRulesEnabled()) {
            mKtShiftsPresenter.loadEmployeeBreaksOnShift(getActivity(), mCustomShiftItem.getShift(),
                            mCustomShiftItem.getShift().getEmployeeBreaks(),
                            new KtShiftsPresenter.EmployeeBreaksLoaderListener() {
                                @Override public void onLoadedEmployees(
                                        @NotNull RecyclerItem workingItem,
                                        @NotNull RecyclerItem onCallItem) {
                                    if (failActivity(toolbar)) return;

                                    // In this path the working header text is left as it was; only
                                    // the recycler is shown or hidden.
                                    if (workingItem.getItemCount() > 0) {
                                        mWorkingRecycler.setVisibility(View.VISIBLE);
                                        mWorkingAdapter = new GroupAdapter();
                                        mWorkingAdapter.add(workingItem);

                                        mWorkingRecycler.setLayoutManager(
                                                new LinearLayoutManager(ShiftDetailsFragment.this.getActivity()));
                                        mWorkingRecycler.setAdapter(mWorkingAdapter);
                                    } else {
                                        mWorkingRecycler.setVisibility(View.GONE);
                                    }
                                    if (onCallItem.getItemCount() > 0) {
                                        mShiftOnCall.setVisibility(View.VISIBLE);
                                        mShiftOnCallRecycler.setVisibility(View.VISIBLE);

                                        // The on-call header is the plural "people" formatted with
                                        // the count, then the on-call text; two people gives the
                                        // plural form for 2 followed by that text.
                                        String onCall = ShiftDetailsFragment.this.activity.getResources()
                                                .getQuantityString(R.plurals.people,
                                                        onCallItem.getItemCount(),
                                                        onCallItem.getItemCount());
                                        mShiftOnCall.setText(String.format(
                                                "%s %s",
                                                onCall,
                                                ShiftDetailsFragment.this.getString(R.string.number_on_call_text)
                                        ));
                                        mOnCallAdapter = new GroupAdapter();
                                        mOnCallAdapter.add(onCallItem);
                                        mShiftOnCallRecycler.setLayoutManager(
                                                new LinearLayoutManager(ShiftDetailsFragment.this.getActivity()));
                                        mShiftOnCallRecycler.setAdapter(mOnCallAdapter);
                                    } else {
                                        mShiftOnCall.setVisibility(View.GONE);
                                        mShiftOnCallRecycler.setVisibility(View.GONE);
                                    }
                                }

                                @Override public void onError(@NotNull String errorText) {
                                    if (failActivity(toolbar)) return;

                                    mWorkingRecycler.setVisibility(View.GONE);
                                    mShiftOnCallRecycler.setVisibility(View.GONE);
                                }
                            });

        } else {
            mKtShiftsPresenter.loadEmployees(mCustomShiftItem.getShift(),
                    new KtShiftsPresenter.ShiftStaffLoaderListener() {
                        @Override public void onLoadedEmployees(
                                @NotNull ArrayList<StaffItem> workingList,
                                @NotNull ArrayList<StaffItem> onCallList) {
                            if (failActivity(toolbar)) return;

                            mEmployeesAdapter = new StaffGroupAdapter();

                            // The header is count, then "other" when the current employee is among
                            // the working ids, then the plural noun and the working text; with 3
                            // working including the employee it reads 3, other, plural for 3,
                            // working text.
                            if (workingList.size() != 0) {
                                mShiftWorking.setVisibility(View.VISIBLE);
                                String working = getString(R.string.number_working_shift_text);
                                String userOrPeople = (mWorkingIds.contains(mCurrent.getId()) ?
                                        getString(R.string.other) + " " : "") +
                                        getResources().getQuantityString(R.plurals.people_without_number,
                                                workingList.size());
                                // Locale.US keeps %d in Western digits whatever the device locale.
                                mShiftWorking.setText(String.format(Locale.US,
                                        "%d %s %s",
                                        workingList.size(),
                                        userOrPeople,
                                        working
                                ));
                                mWorkingRecycler.setVisibility(View.VISIBLE);
                                mEmployeesAdapter.addAll(workingList);
                                mEmployeesAdapter.setOnItemClickListener(new OnItemClickListener() {
                                    @Override public void onItemClick(Item item, View view) {
                                        if (item instanceof StaffItem) {
                                            openEmployeeDetails(((StaffItem) item).getEmployeeItem());
                                        }
                                    }
                                });
                                mWorkingRecycler.setLayoutManager(
                                        new LinearLayoutManager(ShiftDetailsFragment.this.getActivity()));
                                mWorkingRecycler.setAdapter(mEmployeesAdapter);
                            } else {
                                mShiftWorking.setVisibility(View.GONE);
                                mWorkingRecycler.setVisibility(View.GONE);
                            }

                            // A fresh on-call adapter is made each load, even when the list is
                            // empty, so initShiftBreaksLayouts never walks a stale one.
                            mOnCallEmployeesAdapter = new StaffGroupAdapter();

                            if (onCallList.size() > 0) {
                                mShiftOnCall.setVisibility(View.VISIBLE);
                                mShiftOnCallRecycler.setVisibility(View.VISIBLE);

                                String onCall = ShiftDetailsFragment.this.activity.getResources()
                                        .getQuantityString(R.plurals.people, onCallList.size(),
                                                onCallList.size());
                                mShiftOnCall.setText(String.format(
                                        "%s %s",
                                        onCall,
                                        ShiftDetailsFragment.this.getString(R.string.number_on_call_text)
                                ));
                                mOnCallEmployeesAdapter.addAll(onCallList);
                                mOnCallEmployeesAdapter.setOnItemClickListener(new OnItemClickListener() {
                                    @Override public void onItemClick(Item item, View view) {
                                        if (item instanceof StaffItem) {
                                            openEmployeeDetails(((StaffItem) item).getEmployeeItem());
                                        }
                                    }
                                });
                                mShiftOnCallRecycler.setLayoutManager(
                                        new LinearLayoutManager(ShiftDetailsFragment.this.getActivity()));
                                mShiftOnCallRecycler.setAdapter(mOnCallEmployeesAdapter);
                            } else {
                                mShiftOnCall.setVisibility(View.GONE);
                                mShiftOnCallRecycler.setVisibility(View.GONE);
                            }

                            // Breaks and staff lists load independently; whichever arrives second
                            // applies the breaks, because the getScheduleBreaks callback calls
                            // initShiftBreaksLayouts too.
                            if (mEmployeeScheduleBreaks != null)
                                initShiftBreaksLayouts();
                        }

                        @Override public void onError(@NonNull String error) {
                            if (failActivity(toolbar)) return;

                            mWorkingRecycler.setVisibility(View.GONE);
                            mShiftOnCallRecycler.setVisibility(View.GONE);
                        }
                    });
        }
    }

    /**
     * Empty items show a snackbar instead of opening; SettingsUtil can also refuse silently, in
     * which case nothing happens.
     */
    private void openEmployeeDetails(EmployeeItem item) {
        if (item.isEmptyItem()) {
            Snackbar.make(getView(), R.string.no_data_for_employee, Snackbar.LENGTH_LONG).show();
            return;
        }
        if (!SettingsUtil.canOpenEmployeeDetails(item.getEmployee())) {
            return;
        }
        startActivity(StaffDetailsActivity.newInstance(getActivity(),
                item.getEmployee().getId()));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Saved state replaces the values read from arguments, so after recreation the saved item
        // and id are used.
        if (savedInstanceState != null) {
            mShiftId = savedInstanceState.getLong(SHIFT_ID, 0);
            mCustomShiftItem = savedInstanceState.getParcelable(SHIFT_ITEM);
            mLocationItem = savedInstanceState.getParcelable(GEO_LOCATION);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The item is saved so the card can render before the reload finishes after recreation;
        // the location is saved only when one has loaded.
        outState.putLong(SHIFT_ID, mShiftId);
        outState.putParcelable(SHIFT_ITEM, mCustomShiftItem);
        if (mLocationItem != null) {
            outState.putParcelable(GEO_LOCATION, mLocationItem);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbinding, late callbacks depend on their failActivity guard.
        mUnbinder.unbind();
    }

    /**
     * Required by AdapterListener; nothing here reacts to it.
     */
    @Override
    public void onItem(EmployeeItem data) {

    }

    /**
     * Shows the location block; when there is no name, the address is set bold so it reads as the
     * title.
     */
    @Override
    public void onLocationDataLoaded(LocationItem locationItem) {
        if (failActivity(toolbar)) return;

        mLocationItem = locationItem;
        mLocationLayout.setVisibility(View.VISIBLE);
        String name = locationItem.getLocation().getName();
        if (!TextUtils.isEmpty(name)) {
            mLocationName.setVisibility(View.VISIBLE);
            mLocationName.setText(name);
        } else {
            mLocationName.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(mLocationItem.getLocation().getAddress())) {
            mLocationAddress.setTypeface(TextUtils.isEmpty(name) ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            mLocationAddress.setVisibility(View.VISIBLE);
            mLocationAddress.setText(mLocationItem.getLocation().getAddress());
        } else {
            mLocationAddress.setVisibility(View.GONE);
        }

        // The click listener is added only when coordinates exist; otherwise tapping the block
        // does nothing.
        if (mLocationItem.hasLongLat()) {
            mLocationLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    double lat = mLocationItem.getLocation().getLatitude();
                    double longLat = mLocationItem.getLocation().getLongitude();
                    // For example, lat 1.5, lng 2.25 and name "A" give
                    // "geo:1.5,2.25?z=15&q=1.5,2.25(A)".
                    Uri geoIntentUri = Uri.parse("geo:" + lat + "," + longLat + "?z=15&q=" + lat + "," + longLat +
                            "(" + Uri.encode(mLocationItem.getLocation().getName()) + ")");
                    Intent mapIntent = new Intent(Intent.ACTION_VIEW, geoIntentUri);
                    // The intent is limited to the Google Maps package, and the resolveActivity
                    // check means nothing starts when no activity can handle it.
                    mapIntent.setPackage("com.google.android.apps.maps");
                    if (mapIntent.resolveActivity(getActivity().getPackageManager()) != null) {
                        startActivity(mapIntent);
                    }
                }
            });
        }

        // Location notes get their own block, hidden when null or empty.
        String remoteNotes = mLocationItem.getLocation().getNotes();
        if (!TextUtils.isEmpty(remoteNotes)) {
            mRemoteNotesHolder.setVisibility(View.VISIBLE);
            mRemoteNotesText.setText(remoteNotes);
        } else {
            mRemoteNotesHolder.setVisibility(View.GONE);
        }
    }

    /**
     * A failed lookup hides both the location and its notes.
     */
    @Override
    public void onLocationError(String errorText) {
        if (failActivity(toolbar)) return;

        mRemoteNotesHolder.setVisibility(View.GONE);
        mLocationLayout.setVisibility(View.GONE);
    }

    /**
     * Without a DTR this launches the DTR activity for a result; with one it asks for confirmation
     * and cancels it through the presenter.
     */
    @OnClick(R.id.cant_work_button)
    void onStartDTRClicked() {
        if (mEmployeeDTR == null) {
            Intent intent = new Intent(getActivity(), DTRActivity.class);
            intent.putExtra("key_shift_item", mCustomShiftItem);
            startActivityForResult(intent, START_TDR_ACTIVITY);
        } else {
            DTRPresenter.TradeReleaseCancelListener listener = new DTRPresenter.TradeReleaseCancelListener() {
                @Override
                public void onTradeReleaseCanceled(DTRObject object) {
                    if (failActivity(toolbar)) return;

                    // mCustomShiftItem is set here, and doNotMakeRestCall is false, so this reload
                    // takes the item-based branch of reloadShift.
                    reloadShift(mCustomShiftItem.getShift().getId(), false, false);
                    PrefHelper.setShouldRefreshShifts(true);
                    // Same boolean preference set after a successful open-shift action.
                    PrefHelper.putBoolean("prefs:oh_dashboard_you_dirty_dirty_little", true);
                }

                @Override
                public void onError() {
                    if (failActivity(toolbar)) return;

                    Snackbar.make(toolbar, getString(R.string.could_not_create_drop),
                            Snackbar.LENGTH_LONG).show();
                }
            };
            AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(getActivity(),
                    R.style.AppCompatAlertDialogStyle));
            // The message depends on whether the DTR is a release or a trade.
            builder.setMessage(mEmployeeDTR.isRelease() ? getString(R.string.are_you_sure_release) : getString(R.string.are_you_sure_trade))
                    .setCancelable(false)
                    .setTitle(getString(R.string.are_you_sure))
                    .setPositiveButton(getString(R.string.yes),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int id) {
                                    mDTRPresenter.cancelTradeRelease(mEmployeeDTR, listener);
                                    dialog.dismiss();
                                }
                            })
                    .setNegativeButton(getString(R.string.no),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.dismiss();
                                }
                            });

            builder.create().show();
        }
    }

    @OnClick(R.id.open_shift_button)
    void onOpenShiftAction() {
        // Disabled at once against double taps; it is re-enabled when the confirm dialog is
        // dismissed or when the request callbacks finish.
        mOpenShiftAction.setEnabled(false);
        // Confirmation is asked only for a new request when open-shift auto approval is on;
        // cancels and other requests are sent immediately.
        if (mAdminBusiness.getOpenShiftAutoApproved() && mShiftRequest == null) {
            AlertDialog dialog = DateViewUtils.createConfirmDialog(getActivity(),
                    getString(R.string.proceed_label),
                    getString(R.string.open_shift_request_message),
                    new DateViewUtils.ConfirmCallback() {
                        @Override
                        public void onConfirm() {
                            sendOpenShiftAction();
                        }
                    });

            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override public void onDismiss(DialogInterface dialog) {
                    mOpenShiftAction.setEnabled(true);
                }
            });

            dialog.show();
        } else {
            sendOpenShiftAction();
        }
    }

    /**
     * The progress message mirrors the action: request when there is no pending request, cancel
     * otherwise.
     */
    private void sendOpenShiftAction() {
        String message = mShiftRequest == null ? getString(R.string.request_open_shift) :
                getString(R.string.cancel_open_shift_request);
        showProgressDialog(message);

        mShiftsPresenter.sendOpenShiftAction(mCustomShiftItem.getShift(), mShiftRequest, new ShiftsPresenter.OpenShiftRequestListener() {
            @Override
            public void onRequestSuccess() {
                // Both callbacks post to the main looper so the views are touched on the main
                // thread whichever thread the presenter calls from.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (failActivity(toolbar)) return;

                        mOpenShiftAction.setEnabled(true);
                        dismissDialog();

                        // mShiftRequest still holds its value from before the action, since no
                        // reload has replaced it yet, so null means the user just requested.
                        String message = mShiftRequest == null ?
                                getString(R.string.you_have_requested_open_shift) :
                                getString(R.string.you_have_canceled_open_shift);

                        DateViewUtils.createMessageDialog(getActivity(),
                                getString(R.string.ok), message).show();
                        // Refresh flags and a reload happen only when hosted by
                        // ShiftDetailsActivity.
                        if (getActivity() instanceof ShiftDetailsActivity) {
                            PrefHelper.setShouldRefreshShifts(true);
                            PrefHelper.putBoolean("prefs:oh_dashboard_you_dirty_dirty_little", true);
                            reloadShift(mShiftId, true, false);
                        }
                    }
                });

            }

            @Override
            public void onError(final String error) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (failActivity(toolbar)) return;

                        dismissDialog();
                        // An error equal to the localized "requested previously" text hides the
                        // button and reloads instead of showing the error; the button stays
                        // disabled in this case.
                        if (getString(R.string.requested_shift_previously).equals(error)) {
                            mOpenShiftAction.setVisibility(View.GONE);
                            reloadShift(mShiftId, true, false);
                            return;
                        }
                        mOpenShiftAction.setEnabled(true);
                        Snackbar.make(getView(), error, Snackbar.LENGTH_LONG).show();
                    }
                });

            }
        });
    }

    /**
     * doNotMakeRestCall true, or no held item, reloads by id with updateMyShift and a fixed 1;
     * otherwise the held shift object is reloaded. Either way the same listener stores the results
     * and redraws.
     */
    private void reloadShift(long shiftId, boolean doNotMakeRestCall, boolean updateMyShift) {
        // The refresh view may be null when this runs after the views are unbound.
        if (mRefreshShift != null) mRefreshShift.setRefreshing(true);
        // Makes the next init rebuild the card and stop the spinner.
        mReloadShiftView = true;
        KtShiftsPresenter.ShiftDataLoadListener listener = new KtShiftsPresenter.ShiftDataLoadListener() {
            @Override public void onLoaded(
                    @NotNull CustomShiftItem item,
                    @NotNull HashSet<Long> workingIds,
                    @NotNull HashSet<Long> onCallIds,
                    @Nullable ShiftRequest request,
                    @Nullable DTRObject dtr,
                    @NotNull RecyclerItem tradeItem) {
                if (failActivity(toolbar)) return;

                // Stored first so checkPermissions, the break layout and init work with the new
                // item.
                mCustomShiftItem = item;
                checkPermissions(mCustomShiftItem);
                initEmployeeBreaksLayout();
                if (!mLoggedEvent) {
                    // Analytics gets the freshly loaded working ids directly, not the field, which
                    // is replaced just after.
                    mAnalyticsReporter.shiftOpened(mOpenedFrom, mCustomShiftItem.getShift(), workingIds);
                    mLoggedEvent = true;
                }

                mWorkingIds = workingIds;
                mOnCallIds = onCallIds;
                mShiftRequest = request;
                // Tasks are loaded with no listener, so nothing here receives them.
                mShiftsPresenter.loadTasksForShift(mCustomShiftItem.getShift(), null);
                mEmployeeDTR = dtr;
                // init and setupButton run after the fields above are replaced, so they see the
                // new ids, request and DTR.
                init();
                setupButton();

                // The trade list shows only when it has items and the shift is not deleted.
                if (tradeItem.getItemCount() != 0 && !mCustomShiftItem.getShift().isDeleted()) {
                    mTradeWithGroup.setVisibility(View.VISIBLE);
                    GroupAdapter groupAdapter = new GroupAdapter();
                    groupAdapter.add(tradeItem);
                    groupAdapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(Item item, View view) {
                            // In a trade the tapped item id opens that shift; otherwise it is used
                            // as an employee id, with 0 giving a snackbar and SettingsUtil able to
                            // block the open.
                            if (item instanceof CustomShiftItem) {
                                if (mEmployeeDTR == null) return;

                                long itemId = ((CustomShiftItem) item).getItemId();

                                if (mEmployeeDTR.isTrade()) {
                                    startActivity(ShiftDetailsActivity.newInstance(getActivity(), itemId, "Shift Details"));
                                } else {
                                    if (itemId == 0) {
                                        Snackbar.make(getView(), R.string.no_data_for_employee, Snackbar.LENGTH_LONG).show();
                                        return;
                                    }
                                    if (!SettingsUtil.canOpenEmployeeDetails(itemId)) {
                                        return;
                                    }
                                    startActivity(StaffDetailsActivity.newInstance(getActivity(), itemId));
                                }
                            }
                        }
                    });
                    mShiftTradeRelease.setLayoutManager(
                            new LinearLayoutManager(ShiftDetailsFragment.this.getActivity()));
                    mShiftTradeRelease.setAdapter(groupAdapter);
                    mShiftTradeRelease.setHasFixedSize(true);
                    mShiftTradeRelease.setNestedScrollingEnabled(false);

                    // Header and reason texts are set only when a DTR exists; the wording follows
                    // trade versus release.
                    if (dtr != null) {
                        if (dtr.isTrade()) {
                            mShiftTradeReleaseText.setText(R.string.have_traded_this_shift);
                            mTradeReleaseHeader.setText(getString(R.string.you_want_to_trade));
                        } else {
                            mShiftTradeReleaseText.setText(R.string.have_released_this_shift);
                            mTradeReleaseHeader.setText(getString(R.string.you_want_to_release));
                        }
                        mTradeReason.setText(mEmployeeDTR.getReason());
                    }
                } else {
                    mTradeWithGroup.setVisibility(View.GONE);
                }

                // Schedule breaks are fetched only when break rules are off; errors are ignored,
                // so any earlier breaks stay in mEmployeeScheduleBreaks.
                if (!mAdminBusiness.isBreakRulesEnabled()) {
                    mShiftsPresenter.getScheduleBreaks(shiftId, new BaseListLoadListener<EmployeeScheduleBreak>() {
                        @Override
                        public void onListLoaded(List<EmployeeScheduleBreak> employeeSchedules) {
                            if (failActivity(toolbar)) return;

                            mEmployeeScheduleBreaks = employeeSchedules;
                            initShiftBreaksLayouts();
                        }

                        @Override
                        public void onError(String errorText) {

                        }
                    });
                }
            }

            @Override
            public void onError(@NotNull String error) {
                if (failActivity(toolbar)) return;

                Snackbar.make(getView(), error, Snackbar.LENGTH_LONG).show();
                mRefreshShift.setRefreshing(false);
            }
        };

        // An existing item with doNotMakeRestCall false reloads from the shift object; every other
        // case reloads by id.
        if (mCustomShiftItem != null && !doNotMakeRestCall) {
            mKtShiftsPresenter.reloadDetailedItem(
                    mCustomShiftItem.getShift(),
                    mCurrent,
                    listener
            );

        } else {
            mKtShiftsPresenter.reloadDetailedItem(
                    shiftId,
                    updateMyShift,
                    mCurrent,
                    1,
                    listener
            );
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only RESULT_OK triggers reloads; RESULT_CANCELED only re-enables the edit icon.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == START_TDR_ACTIVITY) {
                mReloadShiftView = true;
                // A true KEY_DROP finishes the host activity; otherwise the shift is reloaded if
                // an item is held.
                if (intent.getBooleanExtra(KEY_DROP, false)) {
                    getActivity().finish();
                } else {
                    if (mCustomShiftItem != null)
                        reloadShift(mCustomShiftItem.getShift().getId(), true, false);
                }
            } else if (requestCode == START_EDIT_SHIFT) {
                // The edit screen may return a shift, in which case its id is reloaded; with none,
                // the held shift's id is used.
                Shift updatedShift = intent.getParcelableExtra("shift_result");
                if (updatedShift == null) {
                    if (mCustomShiftItem != null)
                        reloadShift(mCustomShiftItem.getShift().getId(), true, false);
                } else {
                    reloadShift(updatedShift.getId(), true, false);
                }

                // Re-enables the icon that onEditShift disabled before launching the editor.
                if (mEditShift != null)
                    mEditShift.setClickable(true);
                Intent result = new Intent();
                result.putExtra(SHIFT_MODIFIED, true);
                // Tells whoever started the host activity that the shift changed.
                getActivity().setResult(Activity.RESULT_OK, result);
            } else if (requestCode == START_PUBLISH || requestCode == START_REQUESTS) {
                // Publish and requests results reload by the held shift's id, then report which
                // kind of change happened.
                reloadShift(mCustomShiftItem.getShift().getId(), true, false);
                Intent returnIntent = new Intent();
                if (requestCode == START_REQUESTS) {
                    returnIntent.putExtra(REQUEST_MODIFIED, true);
                } else {
                    returnIntent.putExtra(SHIFT_MODIFIED, true);
                }
                getActivity().setResult(Activity.RESULT_OK, returnIntent);
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            if (requestCode == START_EDIT_SHIFT) {
                if (mEditShift != null)
                    mEditShift.setClickable(true);
            }
        }
    }

    /**
     * Layout for an employee working the shift: hides the open-shift button and shows can't-work
     * or a cancel-trade/cancel-release button with a status header; -1 stands for having no DTR.
     */
    private void setTradeReleaseLayout() {
        mOpenShiftAction.setVisibility(View.GONE);
        int dtrState = -1;
        if (mEmployeeDTR != null) {
            dtrState = mEmployeeDTR.getCalculatedState();
        }

        // The start stamp is in seconds, so it is multiplied by 1000; a start of 1,000 s becomes
        // 1,000,000 ms. After the start every action hides, unless the DTR state is 6.
        if (System.currentTimeMillis() > mCustomShiftItem.getShift().getStartTStamp() * 1000L
                && dtrState != 6) {
            mYouTradeThisShiftStatusHolder.setVisibility(View.GONE);
            mCantWork.setVisibility(View.GONE);
            mShiftActionButtonHolder.setVisibility(View.GONE);
            return;
        }

        mShiftActionButtonHolder.setVisibility(View.VISIBLE);
        GradientDrawable dtrGradient = (GradientDrawable) mShiftActionButtonHolder.getBackground();

        int resColor;
        // An existing DTR gives a red cancel label and the status header; without one the button
        // reads can't work in the primary colour and the trade list and status are hidden.
        if (mEmployeeDTR != null) {
            resColor = ContextCompat.getColor(getActivity(), R.color.button_red);
            if (mEmployeeDTR.isTrade()) {
                mCantWork.setText(getString(R.string.cancel_trade));
            } else {
                mCantWork.setText(getString(R.string.cancel_release));
            }
            setHeaderProgress(dtrState);
        } else {
            resColor = ContextCompat.getColor(getActivity(), R.color.colorPrimary);
            mCantWork.setText(getString(R.string.cant_work));
            mTradeWithGroup.setVisibility(View.GONE);
            mYouTradeThisShiftStatusHolder.setVisibility(View.GONE);
        }

        mCantWork.setTextColor(resColor);
        mCantWork.setVisibility(View.VISIBLE);
        if (mCantWork.getVisibility() == View.VISIBLE) {
            dtrGradient.setStroke((int) getResources().getDimension(R.dimen.button_stroke_size), resColor);
        }
    }

    /**
     * State 6 hides the status holder; otherwise it fades in, manager steps show per business
     * settings, and the states 2, 3 and 4 each mark more steps with check icons.
     */
    public void setHeaderProgress(int dtrState) {
        if (dtrState == 6) {
            mYouTradeThisShiftStatusHolder.setVisibility(View.GONE);
            return;
        }

        // The fade starts 100 ms later and lasts 350 ms; the delayed run checks failActivity since
        // the view may be gone by then.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (failActivity(toolbar)) return;

                mYouTradeThisShiftStatusHolder.setAlpha(0f);
                mYouTradeThisShiftStatusHolder.setVisibility(View.VISIBLE);

                mYouTradeThisShiftStatusHolder.animate()
                        .alpha(1f)
                        .setDuration(350)
                        .setInterpolator(new AccelerateDecelerateInterpolator())
                        .setListener(null);
            }
        }, 100);

        // Manager steps appear only if the business requires approval before or after.
        mFirstManagerApproval.setVisibility(mAdminBusiness.getManagerMustConfirmBefore() ? View.VISIBLE : View.GONE);
        mSecondManagerApproval.setVisibility(mAdminBusiness.getManagerMustConfirmAfter() ? View.VISIBLE : View.GONE);

        if (dtrState == 2) {
            mRequestSentImage.setImageResource(R.drawable.ic_check_circle);
            return ;
        }

        if (dtrState == 3) {
            mRequestSentImage.setImageResource(R.drawable.ic_check_circle);
            // The first manager icon is marked only when that step is visible.
            if (mFirstManagerApproval.getVisibility() == View.VISIBLE) {
                mFirstManagerImage.setImageResource(R.drawable.ic_check_circle);
            }
            return;
        }

        if (dtrState == 4) {
            mRequestSentImage.setImageResource(R.drawable.ic_check_circle);
            if (mFirstManagerApproval.getVisibility() == View.VISIBLE) {
                mFirstManagerImage.setImageResource(R.drawable.ic_check_circle);
            }
            mWaitingColleagueImage.setImageResource(R.drawable.ic_check_circle);
        }

    }

    @OnClick(R.id.edit_shift_details)
    void onEditShift() {
        // Disabled until onActivityResult re-enables it; the held breaks go along as parcelables.
        mEditShift.setClickable(false);
        Intent editIntent = ShiftEditActivity.createIntent(getActivity(), mCustomShiftItem.getShift());
        ArrayList<Parcelable> parcelables = new ArrayList<>();
        if (mEmployeeScheduleBreaks != null && mEmployeeScheduleBreaks.size() > 0) {
            parcelables.addAll(mEmployeeScheduleBreaks);
        }
        // The extra is always present, holding an empty list when no breaks are loaded.
        editIntent.putParcelableArrayListExtra(SHIFT_BREAKS, parcelables);
        startActivityForResult(editIntent, START_EDIT_SHIFT);
    }

    @OnClick(R.id.delete_shift)
    void onDeleteShift() {
        // A repeating shift asks how much of the series to delete, with the first option
        // preselected; a single shift goes straight to confirmation.
        if (mCustomShiftItem.getShift().getShiftRepeat() != null) {
            final String[] options = new String[] {
                    getString(R.string.only_this_one),
                    getString(R.string.shift_and_following),
                    getString(R.string.all_shifts_in_series)
            };

            AlertDialog.Builder builder = new AlertDialog.Builder(
                    new ContextThemeWrapper(getActivity(), R.style.AppCompatAlertDialogStyle));
            builder.setTitle(R.string.part_of_series_delete)
                    .setSingleChoiceItems(options, 0, null)
                    .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // The option is matched by its localized text: "only this one" becomes
                            // null, any other choice passes its label text to the delete call.
                            int selectedIndex = ((AlertDialog) dialog).getListView().getCheckedItemPosition();
                            String selected = !options[selectedIndex].equals(getString(R.string.only_this_one)) ?
                                    options[selectedIndex] : null;
                            showDeleteConfirmation(selected);
                        }
                    });
            builder.create().show();
        } else {
            showDeleteConfirmation(null);
        }
    }

    /**
     * A non-null scope switches to the plural confirmation message.
     */
    private void showDeleteConfirmation(final String selected) {
        String message = selected == null ? getString(R.string.delete_shift_confirm)
                : getString(R.string.delete_shifts_confirm);
        AlertDialog dialog = DateViewUtils.createConfirmDialog(getActivity(), getString(R.string.yes),
                message, new DateViewUtils.ConfirmCallback() {
            @Override
            public void onConfirm() {
                mShiftsPresenter.deleteShift(mCustomShiftItem.getShift(), selected, new ShiftsPresenter.ShiftDeleteListener() {
                    @Override
                    public void onShiftDeleted() {
                        if (failActivity(toolbar)) return;

                        // RESULT_OK is set only for a non-repeating shift or a single delete;
                        // series deletes finish without it, and both flag the shift lists for
                        // refresh.
                        if (mCustomShiftItem.getShift().getShiftRepeat() == null || selected == null) {
                            getActivity().setResult(Activity.RESULT_OK);
                        }
                        PrefHelper.setShouldRefreshShifts(true);
                        getActivity().finish();
                    }

                    @Override
                    public void onError(String errorText) {
                        if (failActivity(toolbar)) return;

                        Snackbar.make(getView(), errorText, Snackbar.LENGTH_LONG).show();
                    }
                });
            }
        });
        dialog.show();
    }

    /**
     * Opens publishing for the week holding the shift start, measured from the configured start of
     * week.
     */
    @OnClick(R.id.publish_layout)
    void onPublishSelected() {
        if (mCustomShiftItem == null) return;

        int dow = PrefHelper.getStartOfWeek();
        int weekOffset = DateUtil.getWeekOffset(new Date(mCustomShiftItem.getShift().getStartTStampMillis()), dow);
        // Despite the name this holds the shift id.
        long businessId = mCustomShiftItem.getShift().getId();
        ArrayList<Long> unpublishedShiftList = new ArrayList<>();
        ArrayList<Long> republishedShiftList = new ArrayList<>();
        // A non-zero published value puts the id in the republish list, otherwise in the
        // unpublished list; only one list gets the id.
        if (mCustomShiftItem.getShift().getPublished() != 0) {
            republishedShiftList.add(businessId);
        } else {
            unpublishedShiftList.add(businessId);
        }

        startActivityForResult(
                PublishActivity.newInstance(getActivity(), weekOffset, unpublishedShiftList,
                        republishedShiftList, false), START_PUBLISH);
    }

    /**
     * Shows the current employee's breaks in the holder and attaches each other person's breaks to
     * their staff item; requires mEmployeeScheduleBreaks to be non-null.
     */
    public void initShiftBreaksLayouts() {
        List<ScheduleBreak> currentBreak = filterByEmployee(mEmployeeScheduleBreaks, mCurrent.getId());
        if (currentBreak.size() == 0) {
            mEmployeeBreaksShiftHolder.setVisibility(View.GONE);
        } else {
            mEmployeeBreaksShiftHolder.setVisibility(View.VISIBLE);
            // Clearing first keeps repeated calls from stacking duplicate break views.
            mEmployeeBreaksShiftHolder.removeAllViews();
            for (int i = 0; i < currentBreak.size(); i++) {
                mEmployeeBreaksShiftHolder.addView(DateViewUtils.createScheduleBreakView(getActivity(), currentBreak.get(i)));
            }
        }

        if (mEmployeesAdapter != null) {
            for (int i = 0; i < mEmployeesAdapter.getItemCount(); i++) {
                Item item = mEmployeesAdapter.getItem(i);
                if (item instanceof StaffItem) {
                    StaffItem staffItem = (StaffItem) item;
                    // The current employee is skipped in the lists since their breaks are in the
                    // holder above.
                    if (staffItem.getEmployeeItem().getEmployee().getId() != mCurrent.getId()) {
                        staffItem.setBreaks(filterByEmployee(mEmployeeScheduleBreaks, staffItem.getEmployeeItem()
                                .getEmployee().getId()));
                    }
                }
            }
            // Refreshes every row so the newly set breaks are drawn.
            mEmployeesAdapter.notifyDataSetChanged();
        }

        if (mOnCallEmployeesAdapter != null) {
            for (int i = 0; i < mOnCallEmployeesAdapter.getItemCount(); i++) {
                Item item = mOnCallEmployeesAdapter.getItem(i);
                if (item instanceof StaffItem) {
                    StaffItem staffItem = (StaffItem) item;
                    if (staffItem.getEmployeeItem().getEmployee().getId() != mCurrent.getId()) {
                        staffItem.setBreaks(filterByEmployee(mEmployeeScheduleBreaks, staffItem.getEmployeeItem()
                                .getEmployee().getId()));
                    }
                }
            }
            mOnCallEmployeesAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The presenter either supplies the views for the employee's breaks or asks to hide the
     * holder; this writes the same holder as initShiftBreaksLayouts, so whichever runs last
     * decides its content.
     */
    public void initEmployeeBreaksLayout() {
        mKtShiftsPresenter.loadMyBreaksInView(getActivity(), mCustomShiftItem, mCurrent,
                mAdminBusiness, new KtShiftsPresenter.AddViewListener() {
            @Override public void addAndShowViews(ArrayList<View> viewArrayList) {
                if (failActivity(toolbar)) return;

                mEmployeeBreaksShiftHolder.removeAllViews();
                mEmployeeBreaksShiftHolder.setVisibility(View.VISIBLE);
                for (int i = 0; i < viewArrayList.size(); i++) {
                    mEmployeeBreaksShiftHolder.addView(viewArrayList.get(i));
                }
                DateViewUtils.applyCardElevation(getActivity(), mEmployeeBreaksShiftHolder);
            }

            @Override public void hide() {
                if (failActivity(toolbar)) return;

                mEmployeeBreaksShiftHolder.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Flattens the break lists of every entry with a matching employee id, in list order; entries
     * (5,[a]), (7,[b]), (5,[c]) with id 5 give [a, c], and no match gives an empty list.
     */
    public List<ScheduleBreak> filterByEmployee(List<EmployeeScheduleBreak> allEmployeeScheduleBreaks, long employeeId) {
        List<ScheduleBreak> filteredList = new ArrayList<>();
        for (int i = 0; i < allEmployeeScheduleBreaks.size(); i++) {
            if (employeeId == allEmployeeScheduleBreaks.get(i).getEmployeeId())
                filteredList.addAll(allEmployeeScheduleBreaks.get(i).getBreaks());
        }
        return filteredList;
    }
}
