/*
 * Shows time clocks awaiting a manager's review and lets the manager approve or unapprove them one
 * at a time or all together. Each load goes through the presenter, whose callback rebuilds a
 * horizontal filter row and the main list, and stores the active filter in mCustomFilter. Per-item
 * actions arrive through onManageAction, and reloads of a single entry arrive through
 * onReloadedItem, onRemoveItem and onError. Every scan or change of mAdapter's items runs inside
 * the static syncObject lock. The filter and details screens are opened for a result, and
 * onActivityResult either reloads the whole list or refreshes only the returned clock.
 */
package com.zensato.apps.humandroid.fragment.timeclock;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.google.android.material.snackbar.Snackbar;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zensato.app.core.model.Employee;
import com.zensato.app.core.model.TimeClock;
import com.zensato.app.core.util.CustomFilterTimeClock;
import com.zensato.app.core.util.NetworkUtils;
import com.zensato.app.core.util.PrefHelper;
import com.zensato.apps.humandroid.HumanityApplication;
import com.zensato.apps.humandroid.R;
import com.zensato.apps.humandroid.activity.timeclock.TimeClockDetailsActivity;
import com.zensato.apps.humandroid.activity.timeclock.manage.CustomFilterManageTimeClocksActivity;
import com.zensato.apps.humandroid.adapter.ItemReloadListener;
import com.zensato.apps.humandroid.adapter.items.ManageTimeClockItem;
import com.zensato.apps.humandroid.adapter.items.RecyclerItem;
import com.zensato.apps.humandroid.adapter.items.TimeClockItem;
import com.zensato.apps.humandroid.fragment.BaseFragment;
import com.zensato.apps.humandroid.presenter.TimeClockPresenter;
import com.zensato.apps.humandroid.ui.DateViewUtils;
import com.prolificinteractive.materialcalendarview.MaterialCalendarViewExtras;
import com.xwray.groupie.GroupAdapter;
import com.xwray.groupie.Item;
import com.xwray.groupie.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

/**
 * Implements both callback interfaces so that list items can ask for an approve action and the
 * presenter can report single-item reloads back to this fragment.
 */
public class ManageTimeClockFragment extends BaseFragment implements ManageTimeClockItem.ManageApproveTimeClock,
        ItemReloadListener<ManageTimeClockItem> {

    public final static String TAG = "com.zensato.apps.humandroid.fragment.timeclock.ManageTimeClockFragment";

    @Inject
    TimeClockPresenter mTimeClockPresenter;

    @BindView(R.id.time_clock_filter)
    RecyclerView mTimeClockFilter;
    @BindView(R.id.manage_time_clock_list)
    RecyclerView mTimeClockList;
    @BindView(R.id.manage_time_clock_root)
    ViewGroup mRoot;
    @BindView(R.id.manage_time_clock_swipe_refresh)
    SwipeRefreshLayout mManageTimeClocksSwipe;
    @BindView(R.id.empty_screen_manage_time_clock)
    ViewGroup mEmptyScreen;
    @BindView(R.id.button_panel)
    ViewGroup mButtonPanel;
    @BindView(R.id.approve_all_button_layout)
    ViewGroup mApproveAllLayout;
    @BindView(R.id.unapprove_all_button_layout)
    ViewGroup mUnapproveAllLayout;
    @BindView(R.id.approve_all_button)
    Button mApproveAllButton;
    @BindView(R.id.unapprove_all_button)
    Button mUnApproveAllButton;

    /**
     * Told to reload time sheets when an action touches the signed-in employee's own clocks; it
     * stays null until setListener is called, and each use checks for null first.
     */
    private TimeClockFragmentTheSecond.UpdateTopLayoutListener mListener;
    /**
     * Set by each successful load and read by onManageAction to choose between refetching an entry
     * and flagging it as deleted.
     */
    private CustomFilterTimeClock mCustomFilter;
    /**
     * Stays null until the first load that returns items, and an empty load leaves the previous
     * adapter in place; removeItem and approveUnapproveAll return early while it is null.
     */
    private GroupAdapter mAdapter;
    private GroupAdapter mFilterAdapter;
    /**
     * Request codes that onActivityResult uses to tell the filter screen's result from the details
     * screen's result.
     */
    private static final int FILTER_FOR_TIME_CLOCK = 1244;
    private static final int TIMECLOCK_DETAILS = 1001;

    /**
     * Static, so every instance of this fragment shares one lock around its adapter scans and
     * edits.
     */
    public static final Object syncObject = new Object();

    public static ManageTimeClockFragment newInstance() {
        return new ManageTimeClockFragment();
    }

    @Override
    protected void injectFragment() {
        HumanityApplication.get(activity).getAppComponent().inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // setStatusBarColor exists only from API 21, so older devices keep their default status
        // bar colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getActivity().getWindow();
            window.setStatusBarColor(ContextCompat.getColor(getActivity(), R.color.colorPrimary));
        }

        // Sets up the calendar with the stored start of week before the layout is inflated.
        MaterialCalendarViewExtras.setupCalendar(PrefHelper.getStartOfWeek());

        View view = inflater.inflate(R.layout.fragment_mange_time_clocks, container, false);
        // Binds the annotated views so they are ready by the time onViewCreated runs.
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Pull-to-refresh runs the same full load as the first display.
        mManageTimeClocksSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getTimeClocks();
            }
        });

        DateViewUtils.setRefreshColors(mManageTimeClocksSwipe);
        // Needed for onCreateOptionsMenu to be called, so that the filter action appears in the
        // toolbar.
        setHasOptionsMenu(true);
        getTimeClocks();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.filter_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_filter) {
            startFilterActivity();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Bound to two views, and also called by the toolbar action and by taps on the filter row, so
     * every entry point opens the same screen.
     */
    @OnClick({R.id.filter_button, R.id.custom_filter})
    void startFilterActivity() {
        Intent intent = new Intent(getActivity(), CustomFilterManageTimeClocksActivity.class);
        startActivityForResult(intent, FILTER_FOR_TIME_CLOCK);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results are ignored. A filter result triggers a full reload, while a details
        // result refreshes only the clock passed back under "extra:timeclock", and does so only
        // when that extra is present.
        if (resultCode == Activity.RESULT_OK){
            if (requestCode == FILTER_FOR_TIME_CLOCK){
                getTimeClocks();
            } else if (requestCode == TIMECLOCK_DETAILS){
                if (data != null){
                    TimeClock clock = data.getParcelableExtra("extra:timeclock");
                    if (clock != null){
                        // The fragment fills both listener parameters, so the presenter's outcome
                        // comes back through onReloadedItem, onRemoveItem or onError.
                        mTimeClockPresenter.reloadTimeClockItem(clock, this, this);
                    }
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Shows the refresh spinner, then asks the presenter for the list. Both callbacks stop the
     * spinner, but only after the failActivity check, so an early return leaves it spinning.
     */
    private void getTimeClocks() {
        mManageTimeClocksSwipe.setRefreshing(true);

        mTimeClockPresenter.getTimeClocksForApproval(this,
                new TimeClockPresenter.ManageSheetsListener() {
                    @Override
                    public void onItemsLoaded(RecyclerItem item, RecyclerItem filterItem, final @NonNull CustomFilterTimeClock customFilter) {
                        // Returns before touching any view when failActivity returns true for the
                        // swipe layout.
                        if (failActivity(mManageTimeClocksSwipe)) return;

                        mManageTimeClocksSwipe.setRefreshing(false);

                        mCustomFilter = customFilter;
                        // The filter adapter is recreated on every load, and a tap on any item in
                        // it opens the filter screen.
                        mFilterAdapter = new GroupAdapter();
                        mFilterAdapter.add(filterItem);
                        mTimeClockFilter.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
                        mTimeClockFilter.setAdapter(mFilterAdapter);

                        mFilterAdapter.setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(Item item, View view) {
                                startFilterActivity();
                            }
                        });

                        // An empty result hides the list and the approve buttons and shows the
                        // empty screen. It returns before mAdapter is rebuilt, so mAdapter keeps
                        // the previous load's adapter, or null.
                        if (item.getItemCount() == 0) {
                            mTimeClockList.setVisibility(View.GONE);
                            mEmptyScreen.setVisibility(View.VISIBLE);
                            mButtonPanel.setVisibility(View.GONE);
                            return;
                        } else {
                            mTimeClockList.setVisibility(View.VISIBLE);
                            mEmptyScreen.setVisibility(View.GONE);
                        }

                        mAdapter = new GroupAdapter();
                        mAdapter.add(item);
                        mTimeClockList.setHasFixedSize(true);
                        mTimeClockList.setLayoutManager(new LinearLayoutManager(getActivity()));
                        mTimeClockList.setAdapter(mAdapter);
                        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
                        // The same RecyclerView is reused on every reload, so the divider is added
                        // only once; otherwise each refresh would stack another divider.
                        if (mTimeClockList.getItemDecorationCount() == 0) {
                            mTimeClockList.addItemDecoration(dividerItemDecoration);
                        }

                        // Called only when there are items, because the empty branch above hides
                        // the button panel.
                        setupButtons();

                        mAdapter.setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(Item item, View view) {
                                // Offline taps show a snackbar and do not open the details screen.
                                if (!NetworkUtils.isNetworkConnected(getActivity())){
                                    Snackbar.make(mRoot, R.string.no_connection, Snackbar.LENGTH_LONG).show();
                                    return;
                                }

                                // Builds a TimeClockItem from the tapped entry, but the intent
                                // carries only its time clock's id plus the staff item under
                                // "extra:employee". The "extra:manage" flag opens the details in
                                // manager mode.
                                if (item instanceof ManageTimeClockItem) {
                                    TimeClockItem timeClockItem = new TimeClockItem();
                                    ManageTimeClockItem manageTimeClockItem = (ManageTimeClockItem) item;

                                    timeClockItem.setEmployeeItem(manageTimeClockItem.getStaffItem().getEmployeeItem());
                                    timeClockItem.setTimeClock(manageTimeClockItem.getTimeClock());
                                    timeClockItem.setPosition(manageTimeClockItem.getPosition());

                                    Intent intent = new Intent(getActivity(), TimeClockDetailsActivity.class);
                                    intent.putExtra("extra:time_clock", timeClockItem.getTimeClock().getId());
                                    intent.putExtra("extra:color", ContextCompat.getColor(getActivity(), R.color.colorPrimary));
                                    intent.putExtra("extra:manage", true);
                                    intent.putExtra("extra:employee", manageTimeClockItem.getStaffItem());

                                    startActivityForResult(intent, TIMECLOCK_DETAILS);
                                }
                            }
                        });
                    }

                    @Override
                    public void onError(String message) {
                        if (failActivity(mManageTimeClocksSwipe)) return;

                        mManageTimeClocksSwipe.setRefreshing(false);
                        // TextUtils.isEmpty is true for both null and "", and either one is
                        // replaced by the generic fetch error.
                        if (TextUtils.isEmpty(message)) {
                            message = getString(R.string.error_data_fetch);
                        }

                        Snackbar.make(mRoot, message, Snackbar.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * Sends one approve or unapprove request. On success it may reload the listener's time sheets,
     * then either refetches the clock and swaps it into its row, when the filter shows all clocks,
     * or flags the row as deleted and redraws it. Errors show a fixed message, and the text passed
     * in is not used.
     */
    @Override
    public void onManageAction(final long employeeId, final String timeClockId, final boolean approve, final int position) {
        mTimeClockPresenter.approveUnapproveTimeClock(timeClockId, approve, new TimeClockPresenter.ClockActionPresenterListener() {
            @Override
            public void onSuccess(String string) {
                if (failActivity(mManageTimeClocksSwipe)) return;

                // Only an action on the signed-in employee's own clock triggers the time sheet
                // reload in the listener.
                if (PrefHelper.getCurrentEmployee().getId() == employeeId && mListener != null){
                    mListener.reloadTimeSheets();
                }

                // The id arrives as a String but is compared with getId() as a long; a non-numeric
                // id would make Long.parseLong throw NumberFormatException.
                final long clockId = Long.parseLong(timeClockId);

                // mCustomFilter is set by the load that created the items, so it is present
                // whenever an item can trigger this action.
                if (mCustomFilter.isAll()) {
                    mTimeClockPresenter.fetchTimeClock(clockId, new TimeClockPresenter.TimeClockLoaderListener() {
                        @Override
                        public void onTimeClockLoaded(TimeClock timeClock) {
                            if (failActivity(mManageTimeClocksSwipe)) return;

                            // Update time clock in adapter
                            synchronized (syncObject) {
                                // Updates only the first row whose clock id matches, then stops
                                // scanning.
                                for (int i = 0; i < mAdapter.getItemCount(); i ++) {
                                    Item item = mAdapter.getItem(i);

                                    if (item instanceof ManageTimeClockItem && ((ManageTimeClockItem) item).getTimeClock().getId() == clockId) {
                                        ((ManageTimeClockItem) item).setTimeClock(getActivity(), timeClock);
                                        mAdapter.notifyItemChanged(i);
                                        break;
                                    }
                                }
                            }
                        }

                        @Override
                        public void onError(String message) {
                            if (failActivity(mManageTimeClocksSwipe)) return;

                            // Shows the generic loading error and ignores the text it receives.
                            Snackbar.make(mRoot, getString(R.string.loading_error), Snackbar.LENGTH_LONG).show();
                        }
                    });
                } else {
                    synchronized (syncObject) {
                        for (int i = 0; i < mAdapter.getItemCount(); i ++) {
                            Item item = mAdapter.getItem(i);

                            if (item instanceof ManageTimeClockItem && ((ManageTimeClockItem) item).getTimeClock().getId() == clockId) {
                                ((ManageTimeClockItem) item).setIsDeleted(true);
                                mAdapter.notifyItemChanged(i);
                                break;
                            }
                        }
                    }
                }
            }

            @Override
            public void onErrorOnClock(String message) {
                if (failActivity(mManageTimeClocksSwipe)) return;

                Snackbar.make(mRoot, getString(R.string.clock_error_message_at_the_time), Snackbar.LENGTH_LONG).show();
            }
        });
    }

    /**
     * After removal, an empty adapter switches the screen to the empty state, just as an empty
     * load does.
     */
    @Override
    public void removeItem(long id) {
        if (mAdapter == null) return;

        findAndRemoveItem(id);
        if (mAdapter.getItemCount() <= 0) {
            mTimeClockList.setVisibility(View.GONE);
            mEmptyScreen.setVisibility(View.VISIBLE);
            mButtonPanel.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the adapter index of the removed entry, or -1 when no entry matches; removeItem
     * ignores this value. The change is announced before parent.removeItem(j) runs, and the
     * adapter-wide index j is passed as the position within the parent group.
     */
    private long findAndRemoveItem(long id) {
        synchronized (syncObject) {
            for (int j = 0; j < mAdapter.getItemCount(); j++) {
                if (mAdapter.getItem(j) instanceof ManageTimeClockItem) {
                    ManageTimeClockItem mItem = (ManageTimeClockItem) mAdapter.getItem(j);
                    if (mItem.getTimeClock().getId() == id){
                        long position = j;
                        RecyclerItem parent = (RecyclerItem)mAdapter.getGroup(mItem);
                        mAdapter.notifyItemRemoved(j);
                        parent.removeItem(j);
                        return position;
                    }
                }
            }
        }

        return -1;
    }

    /**
     * Always shows both buttons, then chooses which ones are enabled from the stored status. For
     * example, a status of 1 keeps unapprove fully visible and enabled, and dims approve to 0.3
     * and disables it.
     */
    private void setupButtons() {
        mButtonPanel.setVisibility(View.VISIBLE);

        DateViewUtils.setBackgroundColor(mUnapproveAllLayout, ContextCompat.getColor(getActivity(), R.color.button_red));
        DateViewUtils.setBackgroundColor(mApproveAllLayout, ContextCompat.getColor(getActivity(), R.color.button_green));

        int status = PrefHelper.getInt("prefs:status_time_clock");

        mUnapproveAllLayout.setVisibility(View.VISIBLE);
        mApproveAllLayout.setVisibility(View.VISIBLE);

        // 1 - approved filter, 0 - unapproved filter, anything else - both
        if (status == 1){
            mUnapproveAllLayout.setAlpha(1);
            mUnApproveAllButton.setEnabled(true);
            mApproveAllLayout.setAlpha(0.3f);
            mApproveAllButton.setEnabled(false);
        } else if (status == 0){
            mUnapproveAllLayout.setAlpha(0.3f);
            mUnApproveAllButton.setEnabled(false);
            mApproveAllLayout.setAlpha(1);
            mApproveAllButton.setEnabled(true);
        } else {
            mUnapproveAllLayout.setAlpha(1);
            mUnApproveAllButton.setEnabled(true);
            mApproveAllLayout.setAlpha(1);
            mApproveAllButton.setEnabled(true);
        }
    }

    @OnClick(R.id.approve_all_button)
    void onApproveAllButtonClicked() {
        approveUnapproveAll(true);
    }

    @OnClick(R.id.unapprove_all_button)
    void onUnApproveAllButtonClicked() {
        approveUnapproveAll(false);
    }

    /**
     * Collects every entry with a non-zero out timestamp; entries whose out timestamp is 0 are
     * skipped. The collected ids include both approved and unapproved clocks, and the two counts
     * only choose the dialog. For example, three closed clocks with one approved give "approve 2"
     * when approving and "unapprove 1" when unapproving. No closed clocks means nothing happens,
     * and a count of 0 on the chosen side shows an information dialog instead of the confirmation.
     */
    void approveUnapproveAll(final boolean approve) {
        if (mAdapter == null) return;

        int approvedCount = 0;
        int unapprovedCount = 0;

        final Employee myEmployee = PrefHelper.getCurrentEmployee();

        List<String> ids = new ArrayList<>();

        boolean updateTimesheets = false;

        for (int i = 0; i < mAdapter.getItemCount(); i ++) {

            Item item = mAdapter.getItem(i);
            if (item instanceof ManageTimeClockItem){
                ManageTimeClockItem manageTimeClockItem = (ManageTimeClockItem) item;
                if (manageTimeClockItem.getTimeClock().getOutTStamp() != 0){

                    ids.add(manageTimeClockItem.getTimeClock().getId() + "");

                    // Only clocks belonging to the signed-in employee make a successful bulk
                    // action also reload the listener's time sheets.
                    if (myEmployee.getId() == manageTimeClockItem.getTimeClock().getEmployeeId()){
                        updateTimesheets = true;
                    }

                    if (manageTimeClockItem.getTimeClock().isTimeClockApproved()){
                        approvedCount++;
                    } else {
                        unapprovedCount++;
                    }

                }
            }
        }

        if (ids.size() == 0) return;

        // All ids go out as one string joined with ", ", for example "12, 15, 19", in a single
        // request.
        final String timeClockIds = TextUtils.join(", ", ids);

        String message;
        String buttonText = getString(R.string.yes);

        if (approve) {
            if (unapprovedCount == 0) {
                DateViewUtils.createMessageDialog(getActivity(), getString(R.string.ok), getString(R.string.all_are_approved)).show();
                return;
            }

            message = getResources().getQuantityString(R.plurals.approve_time_clocks, unapprovedCount, unapprovedCount);
        } else {
            if (approvedCount == 0) {
                DateViewUtils.createMessageDialog(getActivity(), getString(R.string.ok), getString(R.string.all_are_unapproved)).show();
                return;
            }

            message = getResources().getQuantityString(R.plurals.unapprove_time_clocks, approvedCount, approvedCount);
        }

        // Copied into a final local so the anonymous callback below can capture it.
        final boolean finalUpdateTimesheets = updateTimesheets;

        DateViewUtils.createConfirmDialog(getActivity(), buttonText, message, new DateViewUtils.ConfirmCallback() {
            @Override
            public void onConfirm() {

                // Send the request from the main looper after a short delay
                Handler h = new Handler(Looper.getMainLooper());
                // The request is posted to the main looper and sent 500 ms after the user
                // confirms.
                h.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mTimeClockPresenter.approveUnapproveTimeClock(timeClockIds, approve, new TimeClockPresenter.ClockActionPresenterListener() {
                            @Override
                            public void onSuccess(String string) {
                                if (failActivity(mManageTimeClocksSwipe)) return;

                                // A successful bulk action reloads the whole list instead of
                                // patching rows, so buttons and empty state are recomputed.
                                getTimeClocks();

                                if (mListener != null && finalUpdateTimesheets){
                                    mListener.reloadTimeSheets();
                                }
                            }

                            @Override
                            public void onErrorOnClock(String message) {
                                if (failActivity(mManageTimeClocksSwipe)) return;
                                Snackbar.make(mRoot, getString(R.string.clock_error_message_at_the_time), Snackbar.LENGTH_LONG).show();
                            }
                        });
                    }
                }, 500);
            }
        }).show();
    }

    /**
     * Passing null stops the time sheet reloads, because every use checks for null.
     */
    public void setListener(TimeClockFragmentTheSecond.UpdateTopLayoutListener listener) {
        mListener = listener;
    }

    /**
     * Replaces the entry that has the reloaded clock's id. When an open clock (out timestamp 0)
     * has just closed and the adapter holds more than one item, the entry is moved to the last
     * index at or after j whose in timestamp is earlier than the reloaded one. For example, with
     * j=1 and in timestamps 500, 400, 300 at indexes 1, 2 and 3, a reload with in timestamp 500
     * moves the entry to index 3; otherwise it stays at j.
     */
    @Override
    public void onReloadedItem(ManageTimeClockItem reloadItem) {
        if (failActivity(mTimeClockList)) return;

        synchronized (syncObject){
            for (int j = 0; j < mAdapter.getItemCount(); j++) {
                if (mAdapter.getItem(j) instanceof ManageTimeClockItem) {
                    ManageTimeClockItem mItem = (ManageTimeClockItem) mAdapter.getItem(j);
                    if (mItem.getTimeClock().getId() == reloadItem.getTimeClock().getId()) {
                        RecyclerItem parent = (RecyclerItem) mAdapter.getGroup(mItem);

                        int newPosition = -1;
                        if (mItem.getTimeClock().getOutTStamp() == 0 && reloadItem.getTimeClock().getOutTStamp() > 0 && mAdapter.getItemCount() > 1){
                            for (int k = j; k < mAdapter.getItemCount(); k++){
                                // The cast assumes every item from j onward is a
                                // ManageTimeClockItem; any other item type would throw
                                // ClassCastException.
                                ManageTimeClockItem newItem = (ManageTimeClockItem) mAdapter.getItem(k);
                                if (newItem.getTimeClock().getInTStamp() < reloadItem.getTimeClock().getInTStamp()){
                                    newPosition = k;
                                }
                            }
                        }

                        if (newPosition != -1 && newPosition != j){
                            mAdapter.notifyItemRemoved(j);
                            parent.removeItem(j);
                            parent.addItemAtPosition(newPosition, reloadItem);

                        } else {
                            // Keeps the same index: it announces a change, then swaps the old item
                            // for the reloaded one in the parent group.
                            mAdapter.notifyItemChanged(j);
                            parent.removeItem(j);
                            parent.addItemAtPosition(j, reloadItem);
                        }
                        break;
                    }
                }
            }
        }
    }

    /**
     * The message is ignored, and removal goes through removeItem, so an emptied list also shows
     * the empty screen.
     */
    @Override
    public void onRemoveItem(long clockId, String message) {
        if (failActivity(mTimeClockList)) return;

        removeItem(clockId);
    }

    /**
     * Errors are shown on the list view rather than on the root view used elsewhere.
     */
    @Override
    public void onError(@NotNull String errMsg) {
        if (failActivity(mTimeClockList)) return;

        Snackbar.make(mTimeClockList, errMsg, Snackbar.LENGTH_LONG).show();
    }
}
