/*
 * Shows one week of the current user's time clocks as a list, with a calendar above it. The
 * current week is reloaded on resume and on pull-to-refresh. A calendar selection reaches
 * updateUI, which turns the selected date into a week offset and either scrolls the loaded list or
 * fetches another week. Presenter results go through onItemsLoaded, which fills the adapter and
 * switches between the list and the empty layout. It also scrolls to the selected day and keeps a
 * copy of the rows for the weekly summary sheet. Scrolling the list moves the calendar to the day
 * of the top row. Calendar colors follow an open mode, which is held back until the view exists if
 * it arrives early.
 */
package com.zensato.apps.humandroid.fragment.timeclock;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import androidx.annotation.Nullable;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import androidx.fragment.app.FragmentTransaction;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zensato.app.core.client.bus.BusProvider;
import com.zensato.app.core.client.bus.DataErrorEvent;
import com.zensato.app.core.content.response.AdminBusinessResponse;
import com.zensato.app.core.manager.OpenMode;
import com.zensato.app.core.manager.TimeClockManager;
import com.zensato.app.core.model.Employee;
import com.zensato.app.core.util.DateUtil;
import com.zensato.app.core.util.NetworkUtils;
import com.zensato.app.core.util.PrefHelper;
import com.zensato.apps.humandroid.HumanityApplication;
import com.zensato.apps.humandroid.R;
import com.zensato.apps.humandroid.activity.timeclock.TimeClockDetailsActivity;
import com.zensato.apps.humandroid.activity.timeclock.TimeClockEditActivity;
import com.zensato.apps.humandroid.adapter.TimeSheetsAdapter;
import com.zensato.apps.humandroid.adapter.items.ItemGroup;
import com.zensato.apps.humandroid.adapter.items.RecyclerItem;
import com.zensato.apps.humandroid.adapter.items.TimeClockItem;
import com.zensato.apps.humandroid.analytics.AnalyticsReporter;
import com.zensato.apps.humandroid.fragment.BaseFragment;
import com.zensato.apps.humandroid.presenter.TimeClockPresenter;
import com.zensato.apps.humandroid.presenter.TimeClockPresenter2;
import com.zensato.apps.humandroid.ui.HumanityCalendar;
import com.zensato.apps.humandroid.ui.DateViewUtils;
import com.zensato.apps.humandroid.ui.decorators.OtherMonthDecorator;
import com.zensato.apps.humandroid.ui.decorators.SelectionDecorator;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.CalendarMode;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.TodayDecorator;
import com.squareup.otto.Subscribe;
import com.xwray.groupie.Item;
import com.xwray.groupie.OnItemClickListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import javax.inject.Inject;

/**
 * SubFragment for TimeClockMainFragment to display a list of the current user time sheets
 */
public class TimesheetsFragment extends BaseFragment implements HumanityCalendar.CalendarActionCallback {

    public static final String TAG = TimesheetsFragment.class.getName();

    @BindView(R.id.timesheets_calendar_view)
    MaterialCalendarView mCalendarView;

    @BindView(R.id.my_calendar_wrapper)
    ViewGroup mCalendarWrapper;

    private LinearLayoutManager mLayoutManager;

    @BindView(R.id.timesheets_recycler)
    RecyclerView mTimesheetsRecycler;

    @BindView(R.id.timesheets_swipe_refresh)
    SwipeRefreshLayout mTimeSheetSwipe;

    @BindView(R.id.empty_swipe_refresh)
    SwipeRefreshLayout mSwipeRefreshEmpty;

    @BindView(R.id.add_new_time_clock)
    FloatingActionButton mAddNewTimeClock;

    @BindView(R.id.empty_timesheets_message)
    TextView mEmptyTimesheetsMessage;

    /**
     * Week offset used for every fetch and for the summary sheet's week bounds; only updateUI
     * changes it, from the calendar's selected date.
     */
    private int mOffset = 0;

    private TimeSheetsAdapter mAdapter;
    private ProgressDialog mProgressDialog;
    private HumanityCalendar humanityCalendar;

    private SelectionDecorator mSelectionDecorator;
    private OtherMonthDecorator mOtherMonthDecorator;

    private OpenMode mOpenMode;
    /**
     * Color sent to the details screen as "extra:color"; starts as colorPrimary and is replaced by
     * changeCalendarColor.
     */
    private int mColorOfTheWind;

    /**
     * One-shot switch: after shouldShowDialog(false), the next showProgressDialog call shows
     * nothing and sets this back to true.
     */
    private boolean mShouldShow = true;

    /**
     * Rows of the last successful load, handed to the summary sheet; emptied whenever a load has
     * no rows.
     */
    private ArrayList<TimeClockItem> mTimeClockItems = new ArrayList<>();

    @Inject
    TimeClockManager mTimeClockManager;

    @Inject
    TimeClockPresenter mTimeClockPresenter;

    @Inject
    AnalyticsReporter mAnalyticsReporter;

    @Override
    protected void injectFragment() {
        HumanityApplication.get(activity).getAppComponent().inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Read before the views are bound; a later changeCalendarColor call overrides it.
        mColorOfTheWind = ContextCompat.getColor(getActivity(), R.color.colorPrimary);
        View newView = inflater.inflate(R.layout.fragment_time_sheets, container, false);
        ButterKnife.bind(this, newView);

        return newView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registration lets onDataError receive bus events; onDestroyView unregisters, so the two
        // calls stay paired per view.
        BusProvider.getEventBus().register(this);

        // Setup the humanity calendar
        humanityCalendar = new HumanityCalendar.HumanityCalendarBuilder(
                getActivity(),
                mCalendarView,
                mCalendarWrapper,
                PrefHelper.getCurrentEmployee(),
                this)
                .weekStart(PrefHelper.getBusinessPrefs())
                .build();

        // Setup layout manager to use in the recycler
        mLayoutManager = new LinearLayoutManager(activity);

        mTimesheetsRecycler.setHasFixedSize(true);
        mTimesheetsRecycler.setLayoutManager(mLayoutManager);

        // Setup Swipe refresh
        mTimeSheetSwipe.setColorSchemeColors(ContextCompat.getColor(getActivity(), R.color.colorAccent));
        // Pull-to-refresh reloads the week at the current mOffset without changing it.
        mTimeSheetSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                fetchWeekTimeClocks(mOffset);
            }
        });

        // Setup Swipe refresh
        mSwipeRefreshEmpty.setColorSchemeColors(ContextCompat.getColor(getActivity(), R.color.colorAccent));
        // The empty-state layout gets the same reload, so the user can still refresh when no rows
        // are shown.
        mSwipeRefreshEmpty.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                fetchWeekTimeClocks(mOffset);
            }
        });

        final AdminBusinessResponse adminBusinessResponse = PrefHelper.getBusinessPrefs();
        Employee currentEmployee = PrefHelper.getCurrentEmployee();

        if(currentEmployee != null && adminBusinessResponse != null) {
            // The add button is hidden only when the current employee's group id is 5 and the
            // business setting getEmployeeAddTimeClock is false; if either preference is null, the
            // button stays.
            if(currentEmployee.getGroupId() == 5 && ! adminBusinessResponse.getEmployeeAddTimeClock()) {
                mAddNewTimeClock.setVisibility(View.GONE);
            }

            // Applies a color mode that changeCalendarColor stored because it ran before
            // mCalendarView was bound.
            if (mOpenMode != null) {
                changeCalendarColor(mOpenMode);
            }
        }
    }

    @OnClick(R.id.add_new_time_clock)
    void onAddNewTimeClock() {
        startActivity(TimeClockEditActivity.createIntent(getActivity(), null, false));
    }

    public static TimesheetsFragment newInstance() {
        return new TimesheetsFragment();
    }

    /**
     * Scroll to date
     * @param date Date
     */
    private boolean scrollTimeClocks(Date date) {
        // Before the first successful load there is no adapter, so nothing can be scrolled.
        if (mAdapter == null) {
            return false;
        }

        // The adapter is searched by seconds while Date holds milliseconds, e.g. 1,700,000,000,000
        // ms becomes 1,700,000,000.
        int position = mAdapter.positionOfElement(date.getTime() / 1000);

        // -1 means no row matches that date; the list stays where it is and false is returned.
        if (position != -1) {
            mLayoutManager.scrollToPositionWithOffset(position, 0);

            return true;
        }

        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the current week each time the fragment resumes, including on return from the
        // edit or details screens.
        fetchWeekTimeClocks(mOffset);
    }

    @Override
    public void updateUI() {
        // Calendar callback; it stops early when failActivity reports the view unusable.
        if(failActivity(mTimesheetsRecycler)) {
            return;
        }

        // Check if we to scroll to other date
        Date tempDate = humanityCalendar.getSelectedDate();
        // Offset of the selected date's week, counted with the calendar's own first day of week.
        int offset = DateUtil.getWeekOffset(tempDate, humanityCalendar.getFirstDayOfTheWeek());

        // Same week as the loaded list: only scroll to the date, with no fetch and no dialog.
        if (mOffset == offset) {
            scrollTimeClocks(tempDate);

            return;
        } else {
            // Another week: store the new offset and fetch it with the progress dialog.
            mOffset = offset;
        }

        showProgressDialog();
        fetchWeekTimeClocks(mOffset);
    }

    public void shouldShowDialog(boolean show) {
        mShouldShow = show;
    }

    public void fetchWeekTimeClocks(int offset) {
        // Results reach this fragment's handlers only when failActivity(mTimesheetsRecycler) is
        // false. The handlers repeat that check.
        // The presenter hands the week's rows as a group; the adapter here takes them as a
        // RecyclerItem.
        mTimeClockPresenter.loadTimeClocks(getActivity(), offset, new TimeClockPresenter2.ItemCallback() {
            @Override
            public void onItemReady(ItemGroup group) {
                if(failActivity(mTimesheetsRecycler)) {
                    return;
                }

                // The group's rows are wrapped in one RecyclerItem, the form onItemsLoaded
                // expects.
                TimesheetsFragment.this.onItemsLoaded(new RecyclerItem(group.getItems()));
            }

            @Override
            public void onError(String reason) {
                if(failActivity(mTimesheetsRecycler)) {
                    return;
                }

                TimesheetsFragment.this.onError(reason);
            }
        });
    }

    public void reloadSheets() {
        // Public entry for reloading the current week without changing the offset.
        fetchWeekTimeClocks(mOffset);
    }

    /**
     * Shows a progress dialog to let the user know that TimeclockManager is making a 
     * long operation like fetching time clocks
     */
    private void showProgressDialog() {
        // Any dialog already showing is dismissed and dropped first, so a dialog shown here is
        // always freshly created.
        closeDialog();

        // Suppressed once: the flag is reset so the next call shows the dialog again.
        if(! mShouldShow) {
            mShouldShow = true;

            return;
        }

        if (mProgressDialog == null) {
            mProgressDialog = DateViewUtils.createProgressDialog(
                    getActivity(),
                    getString(R.string.getting_timeclocks_message));
        }

        mProgressDialog.show();
    }

    public void onItemsLoaded(RecyclerItem items) {
        if(failActivity(mTimesheetsRecycler)) {
            return;
        }

        // Set main visibilities
        closeDialog();
        // A null argument counts as no data; onDataError and processEvent pass null to force the
        // empty state.
        boolean hasData = items != null && items.getItemCount() > 0;
        setVisibilities(hasData);
        mTimeSheetSwipe.setRefreshing(false);
        mSwipeRefreshEmpty.setRefreshing(false);

        if(! hasData) {
            // Emptied so the summary sheet never totals the previous week's rows.
            mTimeClockItems.clear();
            return;
        }

        // Create our adapter if needed
        if (mAdapter == null) {
            // Created once and reused; clearing it before adding replaces the previous week's rows
            // rather than appending to them.
            mAdapter = new TimeSheetsAdapter();
            mAdapter.setSpanCount(1);
        }

        // Update are data and look at the result

        mAdapter.clear();
        mAdapter.add(items);

        // Setup our adapter to update our on screen views
        mTimesheetsRecycler.setAdapter(mAdapter);

        // Even after adding the group the adapter may report no rows; the empty layout is then
        // shown instead.
        if (mAdapter.getItemCount() == 0) {
            mTimeClockItems.clear();
            setVisibilities(false);

            return;
        }

        // Runs after the adapter is attached, so the selected day's row can be found and scrolled
        // to.
        scrollToTodayOrSelectedDay();

        // Reattached on every load. Without a network connection, a tap only shows a snackbar;
        // otherwise a time clock row opens its details by id with the current color.
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Item item, View view) {
                // No Network no go
                if (!NetworkUtils.isNetworkConnected(getActivity())) {
                    Snackbar.make(getView(), R.string.no_connection, Snackbar.LENGTH_LONG).show();

                    return;
                }

                // Open if we have some valid item
                if (item instanceof TimeClockItem) {
                    TimeClockItem timeClockItem = (TimeClockItem) item;
                    Intent detailsIntent = new Intent(getActivity(), TimeClockDetailsActivity.class);
                    detailsIntent.putExtra("extra:time_clock", timeClockItem.getTimeClock().getId());
                    detailsIntent.putExtra("extra:color", mColorOfTheWind);
                    startActivity(detailsIntent);
                }
            }
        });

        // Set up scroll listener
        mTimesheetsRecycler.setOnScrollListener (new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Only a TimeClockItem at the top position moves the calendar; other rows are
                // ignored.
                int first = mLayoutManager.findFirstVisibleItemPosition();

                if (mAdapter != null && first >= 0 && first <= mAdapter.getItemCount()) {
                    Item item = mAdapter.getItem(first);

                    if (item instanceof TimeClockItem) {
                        // The in-stamp is in seconds, so it is multiplied by 1000 and truncated to
                        // local midnight. For example, 1,700,000,000 s becomes 1,700,000,000,000
                        // ms, then that day at 00:00.
                        long fromDateStamp = ((TimeClockItem) item).getTimeClock().getInTStamp() * 1000L;

                        Calendar cal = Calendar.getInstance();
                        cal.setTimeInMillis(fromDateStamp);
                        cal.set(Calendar.HOUR_OF_DAY, 0);
                        cal.set(Calendar.MINUTE, 0);
                        cal.set(Calendar.SECOND, 0);
                        cal.set(Calendar.MILLISECOND, 0);

                        humanityCalendar.scrollCalendarToNewDay(CalendarDay.from(cal));
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Starting to drag the list collapses a month-mode calendar to week mode; a
                // week-mode calendar is left as it is.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING
                        && humanityCalendar.getMode() == CalendarMode.MONTHS) {
                    humanityCalendar.setMode(CalendarMode.WEEKS);
                }
            }
        });

        // Rebuilt from the loaded group; the cast requires every row in it to be a TimeClockItem.
        mTimeClockItems.clear();

        for(int i = 0; i < items.getItemCount(); i++ ) {
            TimeClockItem currentItem = (TimeClockItem) items.getItem(i);
            mTimeClockItems.add(currentItem);
        }
    }

    private void setVisibilities(boolean hasData) {
        // Exactly one of the two refresh layouts is visible at a time.
        if (!hasData) {
            mTimeSheetSwipe.setVisibility(View.GONE);
            mSwipeRefreshEmpty.setVisibility(View.VISIBLE);
        } else {
            mTimeSheetSwipe.setVisibility(View.VISIBLE);
            mSwipeRefreshEmpty.setVisibility(View.GONE);
        }
    }

    private void scrollToTodayOrSelectedDay() {
        // Scrolls to the calendar's selected day; if that day has no row, the list does not move.
        scrollTimeClocks(humanityCalendar.getSelectedDay().getDate());
    }

    /**
     * Called by the presenter if some error occurs
     */
    public void onError(String reason) {

        // Stops both spinners and the dialog and shows a snackbar; the rows already shown are
        // kept.
        if(failActivity(mTimesheetsRecycler)) {
            return;
        }

        closeDialog();
        mTimeSheetSwipe.setRefreshing(false);
        mSwipeRefreshEmpty.setRefreshing(false);
        // If some error happens we want to let the user know about it
        Snackbar.make(getView(), R.string.loading_error, Snackbar.LENGTH_LONG).show();
    }

    @Subscribe
    public void onDataError(DataErrorEvent event) {

        if(failActivity(mTimesheetsRecycler)) {
            return;
        }

        mTimeSheetSwipe.setRefreshing(false);
        mSwipeRefreshEmpty.setRefreshing(false);
        closeDialog();
        // Unlike onError, a bus data error also clears the list to the empty state.
        onItemsLoaded(null);
        Snackbar.make(getView(), getString(R.string.loading_error), Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        closeDialog();
        // Matches the registration in onViewCreated.
        BusProvider.getEventBus().unregister(this);
    }

    /**
     * Closes the progress dialog
     */
    private void closeDialog() {

        // If the view is unusable or the fragment is detached, the dialog is left as it is.
        if(failActivity(mTimesheetsRecycler)) {
            return;
        }

        if(! isAdded()) {
            return;
        }

        if(mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
            // Dropped so the next showProgressDialog builds a new dialog.
            mProgressDialog = null;
        }
    }

    public void changeCalendarColor(OpenMode openMode) {
        // No bound calendar yet: keep the mode for onViewCreated to apply.
        if (mCalendarView == null) {
            mOpenMode = openMode;

            return;
        }

        // Clears any pending mode so onViewCreated does not apply it a second time.
        mOpenMode = null;

        // Existing decorators are removed first, so repeated calls do not stack them.
        humanityCalendar.removeAndInvalidate();

        int colorRes;

        // TO_CLOCK_IN uses the primary color, no selection decorator and the default other-month
        // decorator. Any other mode uses orange, a dark orange selection background and a dark
        // orange other-month decorator.
        if (openMode.equals(OpenMode.TO_CLOCK_IN)) {
            colorRes = R.color.colorPrimary;
            mSelectionDecorator = null;
            mOtherMonthDecorator = OtherMonthDecorator.getDefaultInstance(getContext(),humanityCalendar.getSelectedDay());
        } else {
            colorRes = R.color.button_orange;
            mSelectionDecorator = new SelectionDecorator(getActivity());
            mSelectionDecorator.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.background_dark_orange));
            mSelectionDecorator.setCalendarDay(humanityCalendar.getSelectedDay());
            mOtherMonthDecorator = new OtherMonthDecorator(getActivity(), R.color.calendar_dark_orange, humanityCalendar.getSelectedDay());
        }

        // Also becomes the color passed to the details screen.
        mColorOfTheWind = ContextCompat.getColor(getActivity(), colorRes);

        humanityCalendar.setCalendarColor(ContextCompat.getColor(getActivity(), colorRes));

        if (mOtherMonthDecorator != null) {
            humanityCalendar.addDecorator(mOtherMonthDecorator);
        }

        if (mSelectionDecorator != null) {
            humanityCalendar.addDecorator(mSelectionDecorator);
        }

        // The today decorator is added last on every call.
        humanityCalendar.addDecorator(new TodayDecorator(getActivity()));
    }

    void processEvent (final TimeClockMainFragment.TimeClockUpdatedEvent event) {
        // The Handler uses the calling thread's looper; the change is applied 350 ms later, and
        // only if an adapter exists by then.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                if (mAdapter == null) {
                    return;
                }

                // 1 removes the time clock, 2 reloads the week
                if (event.getUpdateMode() == 1) {
                    mAdapter.removeItemById(event.getTimeClockId());

                    // Removing the last row switches to the empty state; update modes other than 1
                    // and 2 do nothing.
                    if (mAdapter.getItemCount() == 0) {
                        onItemsLoaded(null);
                    }
                } else if (event.getUpdateMode() == 2) {
                    fetchWeekTimeClocks(mOffset);
                }

            }
        }, 350);
    }

    @OnClick(R.id.week_summary_view)
    void onTimeclockSumaryClicked() {
        // An existing summary sheet is found by its tag and reused.
        TimeClockSummarySheet timesheetSumaryBottomSheet = (TimeClockSummarySheet) getFragmentManager().findFragmentByTag(TimeClockSummarySheet.TAG);

        int startDayOfTheWeek = PrefHelper.getStartOfWeek();
        // The week bounds use the start-of-week preference with mOffset, while updateUI uses the
        // calendar's first day of week.
        long fromDate = DateUtil.getWeekStart(startDayOfTheWeek, mOffset);
        long endDate = DateUtil.getWeekEnd(startDayOfTheWeek, mOffset);

        if (timesheetSumaryBottomSheet == null) {
            // A new sheet is built from the last loaded rows and the week bounds.
            timesheetSumaryBottomSheet = TimeClockSummarySheet.newInstance(mTimeClockItems, fromDate, endDate);
        } else {
            // Don't do nothing if the sheet was added already or is visible
            if (timesheetSumaryBottomSheet.isAdded() || timesheetSumaryBottomSheet.isVisible()) {
                return;
            }

            // A sheet that exists but is not added gets the current rows and bounds before it is
            // added again.
            timesheetSumaryBottomSheet.bindTotals(mTimeClockItems, fromDate, endDate);
        }

        mAnalyticsReporter.weekTimeClocks();
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.add(timesheetSumaryBottomSheet, TimeClockSummarySheet.TAG);
        // Committing with state loss allowed lets this succeed after the state is saved; the added
        // sheet may then be absent after a restore.
        transaction.commitAllowingStateLoss();
    }
}
