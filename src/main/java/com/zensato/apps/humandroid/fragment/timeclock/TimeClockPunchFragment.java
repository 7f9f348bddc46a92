/*
 * Shows one week of time clock punches in a list beneath a calendar picker. presenterHelper loads
 * the week numbered by dayIndex. Results reach onItemReady, which replaces the adapter contents,
 * shows either the list or the empty refresh layout, and copies the items for the summary sheet.
 * Picking a calendar day either scrolls inside the loaded week or loads a new week behind a
 * progress dialog, and scrolling the list moves the calendar selection back to the visible day.
 * The fragment is on the Otto bus from onViewCreated to onDestroyView, and update events handed to
 * postBusEvent either remove one row or reload the week.
 */
package com.zensato.apps.humandroid.fragment.timeclock;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.snackbar.Snackbar;
import com.zensato.app.core.client.bus.BusProvider;
import com.zensato.app.core.client.bus.MessageEvent;
import com.zensato.app.core.content.response.AdminBusinessResponse;
import com.zensato.app.core.manager.TimeClockManager2;
import com.zensato.app.core.model.Employee;
import com.zensato.app.core.util.AppPrefs;
import com.zensato.app.core.util.DateTimeUtils;
import com.zensato.app.core.util.NetworkUtil;
import com.zensato.apps.humandroid.ColorIds;
import com.zensato.apps.humandroid.HumanityApplication;
import com.zensato.apps.humandroid.R;
import com.zensato.apps.humandroid.activity.clair.ClairActivity;
import com.zensato.apps.humandroid.activity.timeclock.TimeClockDetailsActivity;
import com.zensato.apps.humandroid.activity.timeclock.TimeClockEditActivity;
import com.zensato.apps.humandroid.adapter.items.ItemGroup;
import com.zensato.apps.humandroid.adapter.items.TimeClockItem;
import com.zensato.apps.humandroid.adapter.ShiftDateAdapter;
import com.zensato.apps.humandroid.analytics.AnalyticsTracker;
import com.zensato.apps.humandroid.databinding.CalendarBinding;
import com.zensato.apps.humandroid.fragment.BaseFragment;
import com.zensato.apps.humandroid.presenter.TimeClockPresenter;
import com.zensato.apps.humandroid.presenter.TimeClockPresenter2;
import com.zensato.apps.humandroid.ui.CalendarPicker;
import com.zensato.apps.humandroid.ui.DateViewUtils;
import com.zensato.apps.humandroid.ui.Refreshable;
import com.zensato.apps.humandroid.viewmodels.HumanityViewModelFactory;
import com.zensato.apps.humandroid.viewmodels.timeclock.FirstTimeUserCheckViewModel;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.CalendarMode;
import com.squareup.otto.Subscribe;
import com.xwray.groupie.Item;
import com.xwray.groupie.OnItemClickListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class TimeClockPunchFragment extends BaseFragment implements TimeClockPresenter2.ItemCallback, CalendarPicker.SelectionListener {

    public HumanityViewModelFactory viewModelFactory;
    public AnalyticsTracker analytics;
    public TimeClockPresenter presenterHelper;
    public TimeClockManager2 accountManager;
    public TimeClockPresenter2 clockPresenter;

    public CalendarBinding binding;

    public LinearLayoutManager layoutManager;

    public ShiftDateAdapter adapter;

    public Refreshable parentListener;

    public CalendarPicker helper;

    /**
     * Week index passed to the loader and to the summary week bounds, computed by
     * DateTimeUtils.weeksBetween in onSelected; it stays 0 until another week is picked.
     */
    public int dayIndex = 0;
    /**
     * Copy of the last loaded rows, handed to the summary sheet; it is emptied whenever a load
     * yields no rows.
     */
    public ArrayList<TimeClockItem> items = new ArrayList<>();

    public FirstTimeUserCheckViewModel viewModel;

    public int accentColor;

    /**
     * One-shot flag: when false, the next showLoadingDialog shows nothing and sets it back to
     * true.
     */
    public boolean showLoading = true;
    
    /**
     * Built lazily and set to null on dismissal, so each show after a dismissal builds a new
     * dialog.
     */
    public ProgressDialog progressDialog;

    public static TimeClockPunchFragment newInstance() {
        return new TimeClockPunchFragment();
    }

    public void setParentListener(Refreshable listener) {
        parentListener = listener;
    }
    
    /**
     * true shows the list container swipeRefresh and hides refreshLayout; false does the reverse.
     */
    public final void showContent(boolean status) {
        if (status) {
            binding.swipeRefresh.setVisibility(View.VISIBLE);
            binding.refreshLayout.setVisibility(View.GONE);
        } else {
            binding.swipeRefresh.setVisibility(View.GONE);
            binding.refreshLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onItemReady(final ItemGroup itemGroup) {
        if (isViewDestroyed()) return;

        dismissLoadingDialog();

        boolean hasData = itemGroup != null && itemGroup.getItemCount() > 0;
        showContent(hasData);

        binding.swipeRefresh.setRefreshing(false);
        binding.refreshLayout.setRefreshing(false);

        if (!hasData) {
            items.clear();
            // The adapter can still be null here when the very first result is empty.
            if (adapter != null) adapter.clear();
            return;
        }

        // The adapter is created once and kept. Each result replaces its contents.
        if (adapter == null) {
            adapter = new ShiftDateAdapter();
            adapter.setSpanCount(1);
        }
        adapter.clear();
        adapter.add(itemGroup);
        // Setting the adapter on every result also attaches it the first time it is created.
        binding.recyclerView.setAdapter(adapter);

        // Checked after the add, because the group may still add no rows to the adapter.
        if (adapter.getItemCount() == 0) {
            items.clear();
            showContent(false);
            return;
        }

        // Jumps to the selected calendar day, or to today when nothing is selected.
        scrollToCurrentDate();

        // Set listener for adapter
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Item item, View view) {
                // Without a connection only a snackbar appears and the details screen is not
                // opened.
                if (!NetworkUtil.isConnected(getActivity())) {
                    Snackbar.make(getView(), R.string.pto_no_connect_msg, Snackbar.LENGTH_LONG).show();
                    return;
                }

                if (item instanceof TimeClockItem) {
                    // Open time clock view
                    TimeClockItem actionItem = (TimeClockItem)item;

                    Intent intent = new Intent(getActivity(), TimeClockDetailsActivity.class);
                    // Only the time clock id and the accent color are passed, so the details
                    // screen has to look up the record by that id.
                    intent.putExtra("extra:time_clock", actionItem.getTimeClock().getId());
                    intent.putExtra("extra:color", accentColor);
                    startActivity(intent);
                }
            }
        });

        // Once the user starts dragging the list,
        // switch the calendar from month mode back to week mode
        binding.recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 1 is RecyclerView's SCROLL_STATE_DRAGGING value.
                if (newState == 1 && helper.getCalendarMode() == CalendarMode.MONTHS) {
                    helper.setCalendarMode(CalendarMode.WEEKS);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Keep the calendar selection on the day of the first visible time clock
                int firstIndex = layoutManager.findFirstVisibleItemPosition();
                if (adapter != null && firstIndex >= 0 && firstIndex <= adapter.getItemCount()) {
                    Item item = adapter.getItem(firstIndex);
                    if (item instanceof TimeClockItem) {
                        TimeClockItem actionItem = (TimeClockItem)item;
                        // The time-in stamp is in seconds, so multiplying by 1000 gives
                        // milliseconds; for example, 3600 s becomes 3,600,000 ms. Clearing the
                        // fields below sets the time to local midnight, so the selection is a
                        // whole day.
                        long timestamp = actionItem.getTimeClock().getInTStamp() * 1000L;
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTimeInMillis(timestamp);
                        calendar.set(Calendar.HOUR_OF_DAY, 0);
                        calendar.set(Calendar.MINUTE, 0);
                        calendar.set(Calendar.SECOND, 0);
                        calendar.set(Calendar.MILLISECOND, 0);
                        helper.selectDay(
                                CalendarDay.from(calendar)
                        );
                    }
                }
            }
        });

        // Update local item list too,
        // for passing to other summary dialog
        items.clear();
        // Every entry in the group is cast to TimeClockItem, so the group must hold only that item
        // type.
        for (int i = 0; i < itemGroup.getItemCount(); i++) {
            items.add((TimeClockItem)itemGroup.getItem(i));
        }
    }

    public void setShowLoading(boolean status) {
        showLoading = status;
    }

    @Nullable
    @Override
    public ViewBinding getViewBinding() {
        return binding;
    }

    @Nullable
    @Override
    public View getContentRoot() {
        return binding.recyclerView;
    }

    @Override
    public void injectDependencies() {
        // Fills the public dependency fields through the app component; onCreate reads
        // viewModelFactory, so the field has to be set before then.
        HumanityApplication.from(requireActivity()).getAppComponent().inject(this);
    }

    @Override
    public void onSelected() {
        if (isViewDestroyed()) return;

        Date date = helper.getSelectedDate();
        int newDay = DateTimeUtils.weeksBetween(
                date, helper.getFirstDayOfWeek()
        );
        if (dayIndex == newDay) {
            scrollToDate(date);
            return;
        }

        dayIndex = newDay;
        showLoadingDialog();
        loadTimeClocks(dayIndex);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // 1410 is the request code used by openEditActivity. A successful edit is refreshed
        // through the parent rather than reloaded here.
        if (resultCode == Activity.RESULT_OK && requestCode == 1410) {
            if (parentListener != null) parentListener.refresh();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keyed by the class name, so the same view model is returned for this fragment while it
        // lives.
        viewModel = new ViewModelProvider(this, viewModelFactory).get(FirstTimeUserCheckViewModel.class.getName(), FirstTimeUserCheckViewModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = CalendarBinding.inflate(inflater, container, false);
        // Resolved once per view and forwarded to the details screen when a row is clicked.
        accentColor = ContextCompat.getColor(getActivity(), ColorIds.timeClockAccent);
        return binding.getRoot();
    }

    @Subscribe
    public void onDataError(MessageEvent event) {
        if (isViewDestroyed()) {
            return;
        }

        binding.swipeRefresh.setRefreshing(false);
        binding.refreshLayout.setRefreshing(false);
        dismissLoadingDialog();

        onItemReady(null);

        Snackbar.make(getView(), getString(R.string.error_message_loading_analytics), Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Dismiss any visible loading dialog
        dismissLoadingDialog();

        // Pairs with the register call in onViewCreated, so each view registers and unregisters
        // once.
        BusProvider.getBus().unregister(this);

        // Callbacks that arrive after this return early through isViewDestroyed before they touch
        // binding.
        binding = null;
    }

    @Override
    public void onError(String errorMsg) {
        if (isViewDestroyed()) return;
        dismissLoadingDialog();
        Snackbar.make(getView(), R.string.error_message_loading_analytics, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the current week on every resume, including returns from the details, edit and
        // chat screens.
        loadTimeClocks(dayIndex);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Employee employee = AppPrefs.getCurrentEmployee();
        AdminBusinessResponse businessPrefs = AppPrefs.getBusinessPrefs();

        BusProvider.getBus().register(this);

        // This fragment is passed as the SelectionListener, so day picks call onSelected; the
        // first weekday comes from the business preferences.
        helper = new CalendarPicker.CalendarPickerBuilder(
                getActivity(),
                binding.calendar,
                binding.calendarContainer,
                employee,
                this
        ).setStartDayFromBusiness(businessPrefs).build();

        layoutManager = new LinearLayoutManager(getActivity());
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setLayoutManager(layoutManager);

        binding.swipeRefresh.setColorSchemeColors(
                ContextCompat.getColor(getActivity(), ColorIds.refreshIndicator)
        );
        // Both refresh layouts reload the same week; refreshLayout is the one the user sees when
        // the list is empty.
        binding.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadTimeClocks(dayIndex);
            }
        });

        binding.refreshLayout.setColorSchemeColors(
                ContextCompat.getColor(getActivity(), ColorIds.refreshIndicator)
        );
        binding.refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadTimeClocks(dayIndex);
            }
        });

        // Hide the add button for group 5
        // when the business does not let employees add time clocks
        if (employee.getGroupId() == 5 && !businessPrefs.getEmployeeAddTimeClock()) {
            binding.addButton.setVisibility(View.GONE);
        }

        // Listen for click action on add button
        binding.addButton.setOnClickListener(this::onAddButtonClick);

        // Open the summary sheet
        binding.listContainer.setOnClickListener(this::onSummaryClick);

        // Needs the view model from onCreate and the binding, so it runs last.
        updateClairVisibility();
    }

    public void loadTimeClocks(int index) {
        // The wrapper drops results of a load that finishes after the view is gone, before it
        // forwards them to this fragment's own callbacks.
        presenterHelper.loadTimeClocks(requireActivity(), index, new TimeClockPresenter2.ItemCallback() {
            @Override
            public void onItemReady(ItemGroup itemGroup) {
                if (isViewDestroyed()) return;
                TimeClockPunchFragment.this.onItemReady(itemGroup);
            }

            @Override
            public void onError(String detail) {
                if (isViewDestroyed()) return;
                TimeClockPunchFragment.this.onError(detail);
            }
        });
    }

    /**
     * Mode 1 removes the row matching the event timestamp and shows the empty state once the last
     * row is gone. Mode 2 reloads the week. Other modes, and any event before the first result, do
     * nothing.
     */
    public final void handleBusEvent(TimeClockTabsFragment.TimeClockUpdate event) {
        if (adapter == null) return;
        if (event.getMode() == 1) {
            adapter.removeShiftById(event.getTimestamp());
            if (adapter.getItemCount() == 0) {
                // Show the empty state once the last item is removed
                onItemReady(null);
            }
        }
        else if (event.getMode() == 2) {
            loadTimeClocks(dayIndex);
        }
    }

    private void updateClairVisibility() {
        // First-time users see the empty-state panel, whose Clair view opens the chat through
        // openClair.
        if (viewModel.isFirstTimeUser()) {
            binding.emptyState.setVisibility(View.VISIBLE);
            binding.clairView.setListener(this::openClair);
        } else {
            binding.emptyState.setVisibility(View.GONE);
        }
    }

    private void onAddButtonClick(View view) {
        openEditActivity();
    }

    private void onSummaryClick(View view) {
        showSummaryDialog();
    }

    public final void openClair() {
        // Tracking clair open
        presenterHelper.reportTabSelection("Clock tab");

        // Open clair chat
        Intent intent = new Intent(getActivity(), ClairActivity.class);
        startActivity(intent);
    }

    public final void openEditActivity() {
        // Request code 1410 links the result to onActivityResult.
        startActivityForResult(TimeClockEditActivity.INTENT_FACTORY.createIntent(getActivity(), null, false), 1410);
    }

    public final void showSummaryDialog() {
        // An existing sheet is reused by its tag. If it is already added or visible, nothing
        // happens, so a second sheet is not stacked. Otherwise its totals are rebound to the
        // current items.
        TimeClockSummarySheet dialog = (TimeClockSummarySheet)getFragmentManager().findFragmentByTag(TimeClockSummarySheet.TAG);

        // The bounds come from the business start day and dayIndex, so the summary covers the same
        // week as the list.
        int startDay = AppPrefs.getBusinessStartDay();
        long startTimestamp = DateTimeUtils.startOfWeekForUser(startDay, dayIndex);
        long endTimestamp = DateTimeUtils.endOfWeekForUser(startDay, dayIndex);

        if (dialog == null) {
            dialog = TimeClockSummarySheet.newInstance(items, startTimestamp, endTimestamp);
        } else if (dialog.isAdded() || dialog.isVisible()) {
            return;
        } else {
            dialog.bindTotals(items, startTimestamp, endTimestamp);
        }

        // Tracking summary info
        analytics.trackSummaryInfoTapped();

        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.add(dialog, TimeClockSummarySheet.TAG);
        // Allows the commit after the state has been saved, at the cost of losing the sheet if the
        // state is later restored.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Handles a refresh event after a short delay.
     *
     * @param event A refresh event.
     */
    public void postBusEvent(final TimeClockTabsFragment.TimeClockUpdate event) {
        // The no-argument Handler posts to the calling thread's Looper, and handleBusEvent runs
        // 350 ms later.
        new Handler().postDelayed(() -> handleBusEvent(event), 350L);
    }

    public void reload() {
        loadTimeClocks(dayIndex);
    }

    private void scrollToCurrentDate() {
        scrollToDate(helper.getSelectedOrToday().getDate());
    }

    public final void scrollToDate(Date today) {
        if (adapter == null) return;
        // Milliseconds are divided by 1000 to match the adapter's second-based stamps. -1 means no
        // row matched and nothing scrolls; offset 0 puts the row at the top.
        int position = adapter.findTodayIndex(today.getTime() / 1000L);
        if (position != -1) {
            layoutManager.scrollToPositionWithOffset(position, 0);
        }
    }

    private void showLoadingDialog() {
        // Any open dialog is dismissed first, so at most one dialog is shown.
        dismissLoadingDialog();
        if (!showLoading) {
            showLoading = true;
            return;
        }
        if (progressDialog == null) {
            progressDialog = DateViewUtils.createProgressDialog(getActivity(), getString(R.string.loading_dialog_message_timeclock));
        }
        progressDialog.show();
    }

    private void dismissLoadingDialog() {
        if (isViewDestroyed()) {
            return;
        }

        if (!isAdded())
            return;

        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            // Cleared so that the next showLoadingDialog builds a new dialog.
            progressDialog = null;
        }
    }
}
