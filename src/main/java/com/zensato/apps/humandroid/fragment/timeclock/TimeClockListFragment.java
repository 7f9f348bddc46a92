/*
 * Shows a horizontal header list and a vertical list of time clock rows loaded through the
 * presenter, with pull-to-refresh, bulk approve and unapprove buttons, and a details screen for
 * each row. loadTimeClocks builds new adapters from each presenter result. Single-row updates then
 * arrive through accept, onRemoved and onApprovalChanged, which edit itemAdapter in place under
 * LOCK. Bulk actions run from showBulkConfirmDialog through BulkConfirmCallback,
 * DelayedBulkRefresh and BulkUpdateCallback, which ends in another loadTimeClocks. The stored
 * preference prefs:status_time_clock decides which buttons are enabled and whether an updated row
 * stays in the list.
 */
package com.zensato.apps.humandroid.fragment.timeclock;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.snackbar.Snackbar;
import com.zensato.app.core.client.preferences.filter.CustomFilterTimeClock;
import com.zensato.app.core.model.Employee;
import com.zensato.app.core.model.TimeClock;
import com.zensato.app.core.util.AppPrefs;
import com.zensato.app.core.util.NetworkUtil;
import com.zensato.apps.humandroid.ColorIds;
import com.zensato.apps.humandroid.HumanityApplication;
import com.zensato.apps.humandroid.IdIds;
import com.zensato.apps.humandroid.ResourceIds2;
import com.zensato.apps.humandroid.activity.timeclock.TimeClockDetailsActivity;
import com.zensato.apps.humandroid.activity.timeclock.manage.CustomFilterManageTimeClocksActivity;
import com.zensato.apps.humandroid.adapter.items.ItemGroup;
import com.zensato.apps.humandroid.adapter.items.TimeClockItem;
import com.zensato.apps.humandroid.adapter.items.TimeClockRowItem;
import com.zensato.apps.humandroid.adapter.ValueCallback;
import com.zensato.apps.humandroid.analytics.AnalyticsTracker;
import com.zensato.apps.humandroid.databinding.PageListBinding;
import com.zensato.apps.humandroid.fragment.BaseFragment;
import com.zensato.apps.humandroid.presenter.TimeClockPresenter2;
import com.zensato.apps.humandroid.ui.DateViewUtils;
import com.prolificinteractive.materialcalendarview.MaterialCalendarViewExtras;
import com.xwray.groupie.GroupieAdapter;
import com.xwray.groupie.Item;
import com.xwray.groupie.OnItemClickListener;

import java.util.ArrayList;

/**
 * This fragment class is responsible for the time clock list screen.
 */
public class TimeClockListFragment extends BaseFragment
        implements TimeClockRowItem.TimeClockListener, ValueCallback<TimeClockRowItem> {
    // Guards changes to the item adapter's groups.
    public static final Object LOCK = new Object();
    /**
     * Both fields are expected to be filled by the app component's inject call in
     * injectDependencies; nothing in this class assigns them otherwise.
     */
    public TimeClockPresenter2 presenter;
    public AnalyticsTracker analytics;

    /**
     * Set in onCreateView and cleared in onDestroyView; the asynchronous callbacks below check
     * isInvalid before they touch it.
     */
    public PageListBinding binding;
    /**
     * Stays null until a load returns at least one row, and is replaced by a new adapter on each
     * such load; onRemoved and showBulkConfirmDialog return at once while it is null.
     */
    public GroupieAdapter itemAdapter;
    public GroupieAdapter headerAdapter;
    /**
     * Null until the first successful load, then holds the filter from the latest onFiltered.
     */
    public CustomFilterTimeClock filter;
    /**
     * Set through setListener; called when an approval change affects the logged-in employee's own
     * clock.
     */
    public TimeClockSummaryFragment.TimeClockListener listener;

    /**
     * Both launchers are registered in field initializers, during construction, because
     * registerForActivityResult must be called before the fragment is created.
     */
    public ActivityResultLauncher<Intent> manageLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                    this::onManageResult);
    public ActivityResultLauncher<Intent> detailsLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                    this::onDetailsResult);

    @Override
    public void injectDependencies() {
        HumanityApplication.getInstance(requireActivity())
                .getAppComponent().inject(this);
    }

    public static TimeClockListFragment newInstance() {
        return new TimeClockListFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        int start = AppPrefs.getBusinessStartDay();
        MaterialCalendarViewExtras.setupCalendar(start);

        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = PageListBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public @Nullable
    ViewBinding getViewBinding() {
        return binding;
    }


    @Override
    public @Nullable
    View getContentRoot() {
        return binding.swipeRefresh;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the binding keeps the fragment from holding the destroyed view hierarchy until
        // a new onCreateView.
        binding = null;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A pull reruns the full load; loadTimeClocks turns the spinner on itself and the
        // presenter callbacks turn it off.
        binding.swipeRefresh.setOnRefreshListener(this::loadTimeClocks);

        DateViewUtils.setRefreshColors(binding.swipeRefresh);

        loadTimeClocks();

        // A tap on primaryList or on headerBar opens the manage screen, and a RESULT_OK from it
        // reloads through onManageResult.
        binding.primaryList.setOnClickListener(this::onFilterButtonClick);
        binding.headerBar.setOnClickListener(this::onManageButtonClick);
        // backButton sends a bulk approve and actionButton a bulk unapprove; updateActionButtons
        // decides which of them is enabled.
        binding.backButton.setOnClickListener(this::onApproveClick);
        binding.actionButton.setOnClickListener(this::onUnapproveClick);
    }

    private void onFilterButtonClick(View v) {
        openManageTimeClocks();
    }

    private void onManageButtonClick(View v) {
        openManageTimeClocks();
    }

    private void onApproveClick(View v) {
        showBulkConfirmDialog(true);
    }

    private void onUnapproveClick(View v) {
        showBulkConfirmDialog(false);
    }

    // Lets the confirm callbacks of this package check the fragment state.
    boolean isInvalidForApprove() {
        return isInvalid();
    }

    /**
     * Rebuilds both adapters from scratch on every load. Rows changed earlier through
     * accept or onApprovalChanged are replaced by whatever the presenter returns.
     */
    public void loadTimeClocks() {
        // The spinner is turned off only inside the presenter callbacks, and only while the
        // fragment is still valid.
        binding.swipeRefresh.setRefreshing(true);

        presenter.loadTimeClockList(getActivity(), this, new TimeClockPresenter2.FilterResultCallback() {
            @Override
            public void onFiltered(
                    ItemGroup itemGroup, ItemGroup headerGroup,
                    @NonNull CustomFilterTimeClock filter
            ) {
                if (isInvalid()) {
                    return;
                }

                binding.swipeRefresh.setRefreshing(false);

                // Kept so onApprovalChanged can decide between refreshing a row and only flagging
                // it.
                TimeClockListFragment.this.filter = filter;

                // A new header adapter and layout manager are installed on every load instead of
                // updating the old ones.
                headerAdapter = new GroupieAdapter();
                headerAdapter.add(headerGroup);
                binding.primaryList.setLayoutManager(
                        new LinearLayoutManager(TimeClockListFragment.this.getActivity(),
                                RecyclerView.HORIZONTAL, false));
                binding.primaryList.setAdapter(headerAdapter);
                headerAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(@NonNull Item item, @NonNull View view) {
                        openManageTimeClocks();
                    }
                });

                // An empty result hides the rows and filterBar and shows sortBar instead.
                if (itemGroup.getItemCount() == 0) {
                    binding.secondaryList.setVisibility(View.GONE);
                    binding.sortBar.setVisibility(View.VISIBLE);
                    binding.filterBar.setVisibility(View.GONE);
                } else {
                    binding.secondaryList.setVisibility(View.VISIBLE);
                    binding.sortBar.setVisibility(View.GONE);

                    itemAdapter = new GroupieAdapter();
                    itemAdapter.add(itemGroup);
                    binding.secondaryList.setHasFixedSize(true);
                    binding.secondaryList.setLayoutManager(
                            new LinearLayoutManager(TimeClockListFragment.this.getActivity()));
                    binding.secondaryList.setAdapter(itemAdapter);

                    // Runs only for a non-empty result, so the button state is refreshed only when
                    // rows exist.
                    updateActionButtons();

                    itemAdapter.setOnItemClickListener(
                            new OnItemClickListener() {
                                @Override
                                public void onItemClick(@NonNull Item item, @NonNull View view) {
                                    // Offline taps show a snackbar and open nothing.
                                    if (!NetworkUtil.isNetworkAvailable(TimeClockListFragment.this.getActivity())) {
                                        Snackbar.make(binding.container,
                                                ResourceIds2.no_network_connection,
                                                Snackbar.LENGTH_LONG).
                                                show();
                                        return;
                                    }

                                    if (item instanceof TimeClockRowItem) {
                                        // The row's data is copied into a TimeClockItem, but only
                                        // the clock id goes into the intent, together with the
                                        // color and the manage flag.
                                        TimeClockItem clock = new TimeClockItem();
                                        clock.setEmployeeItem(((TimeClockRowItem) item).getEmployeeItem());
                                        clock.setTimeClock(((TimeClockRowItem) item).getTimeClock());
                                        clock.setPosition(((TimeClockRowItem) item).getPosition());

                                        Intent intent = new Intent(
                                                TimeClockListFragment.this.getActivity(),
                                                TimeClockDetailsActivity.class
                                        );
                                        intent.putExtra("extra:time_clock", clock.getTimeClock().getId());
                                        intent.putExtra("extra:color",
                                                ContextCompat.getColor(
                                                        TimeClockListFragment.this.getActivity(),
                                                        ColorIds.manage_time_clocks));
                                        intent.putExtra("extra:manage", true);

                                        // The result comes back through onDetailsResult.
                                        detailsLauncher.launch(intent);
                                    }
                                }
                            });

                }
            }

            @Override
            public void onError(String error) {
                if (isInvalid()) {
                    return;
                }

                binding.swipeRefresh.setRefreshing(false);

                String message;
                // TextUtils.isEmpty covers both null and "", so either one falls back to the
                // generic loading error.
                if (!TextUtils.isEmpty(error)) {
                    message = error;
                } else {
                    message = getString(ResourceIds2.error_loading_time_clocks);
                }

                Snackbar.make(binding.container, message, Snackbar.LENGTH_LONG).show();
            }
        });
    }

    public final void onManageResult(ActivityResult result) {
        // Any other result code, such as a cancelled manage screen, leaves the list as it is.
        if (result.getResultCode() == Activity.RESULT_OK) {
            loadTimeClocks();
        }
    }

    public final void onDetailsResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
            // A deleted clock forces a full reload. Otherwise the returned clock is handed to the
            // presenter, with this fragment passed both as TimeClockListener and as
            // ValueCallback<TimeClockRowItem>.
            if (result.getData().getBooleanExtra("extra:timeclock_is_deleted", false)) {
                loadTimeClocks();

            } else {
                TimeClock clock =
                        result.getData().getParcelableExtra("extra:timeclock");
                // A result without a parcelable clock changes nothing.
                if (clock != null) {
                    presenter.loadClockItem(getActivity(), clock, this, this);
                }
            }
        }
    }

    @Override
    public void onRemoved(long timeClockId) {
        // Removes the row with this id and switches to the empty views if it was the last row. An
        // id that is not in the list only leads to the empty check.
        if (itemAdapter == null) return;
        if (isInvalid()) return;

        removeItem(timeClockId);
        if (itemAdapter.getItemCount() == 0) {
            binding.secondaryList.setVisibility(View.GONE);
            binding.sortBar.setVisibility(View.VISIBLE);
            binding.filterBar.setVisibility(View.GONE);
        }
    }

    /**
     * Replaces the row whose clock id matches tcRowItem. If the stored row had no clock-out (0),
     * the new one has one, and there are other rows, the row may be moved to a later position.
     * Otherwise it is reinserted at the same position only if it still fits the status preference;
     * if not, it stays removed.
     */
    @Override
    public void accept(final TimeClockRowItem tcRowItem) {
        if (isInvalid()) {
            return;
        }

        synchronized (LOCK) {
            ItemGroup group;
            for (int i = 0; i < itemAdapter.getItemCount(); i++) {
                Item adapterItem = itemAdapter.getItem(i);
                if (adapterItem instanceof TimeClockRowItem) {
                    TimeClockRowItem rowItem = (TimeClockRowItem) adapterItem;

                    if (rowItem.getTimeClock().getId() == tcRowItem.getTimeClock().getId()) {
                        // Adapter positions are used directly as indexes into this group, which
                        // holds for the single-group layout that loadTimeClocks builds.
                        group = (ItemGroup) itemAdapter.getGroup(rowItem);

                        // Stays -1 unless the search finds a row at or after i whose clock-in is
                        // earlier than the new one. Example: in-stamps 900 at i=0, then 800 and
                        // 700, with the updated row at 900. j=1 and j=2 both match, so the value
                        // ends at 2, and the row is removed from 0 and inserted at 2.
                        int doubleTimeClock = -1;
                        if ((rowItem.getTimeClock().getOutTStamp() == 0)
                                && tcRowItem.getTimeClock().getOutTStamp() > 0
                                && itemAdapter.getItemCount() > 1
                        ) {

                            // Clocked out: find the position that keeps the list
                            // ordered by clock-in time.
                            for (int j = i; j < itemAdapter.getItemCount(); j++) {
                                if (((TimeClockRowItem) (Item) itemAdapter.getItem(j)).getTimeClock().getInTStamp() <
                                        tcRowItem.getTimeClock().getInTStamp()
                                ) {
                                    doubleTimeClock = j;
                                }
                            }
                        }

                        // If there is no match, or the match is the row's own position, the row
                        // goes to the in-place status check below.
                        if (doubleTimeClock > -1 && doubleTimeClock != i) {
                            group.removeItem(i);
                            group.insertItem(doubleTimeClock, tcRowItem);

                        } else {
                            group.removeItem(i);
                            // Status 1 keeps approved clocks, 0 keeps unapproved ones and 2 keeps
                            // any clock. Example: with status 0, a clock that has just been
                            // approved matches none of the first three branches, so it stays
                            // removed and position i is reported as removed.
                            int status = AppPrefs.getInt("prefs:status_time_clock");

                            if (status == 1 && tcRowItem.getTimeClock().isTimeClockApproved()) {
                                group.insertItem(i, tcRowItem);
                                itemAdapter.notifyItemChanged(i);

                            } else if (status == 0 && !tcRowItem.getTimeClock().isTimeClockApproved()) {
                                group.insertItem(i, tcRowItem);
                                itemAdapter.notifyItemChanged(i);

                            } else if (status == 2) {
                                group.insertItem(i, tcRowItem);
                                itemAdapter.notifyItemChanged(i);

                            } else {
                                itemAdapter.notifyItemRemoved(i);
                            }

                            // Removing the last row switches to the same empty views as onRemoved.
                            if (itemAdapter.getItemCount() == 0) {
                                binding.secondaryList.setVisibility(View.GONE);
                                binding.sortBar.setVisibility(View.VISIBLE);
                                binding.filterBar.setVisibility(View.GONE);
                            }

                        }
                        // Ids are treated as unique: the scan stops after the first match.
                        break;
                    }
                }
            }
        }
    }

    /**
     * Sends one clock's approve or unapprove. On success it records analytics and notifies the
     * listener when the logged-in employee owns the clock. With the all filter it then puts the
     * returned clock into the matching row; with any other filter it only marks that row with
     * setStatusChanged(true).
     */
    @Override
    public void onApprovalChanged(
          final long employeeId, final String timeclockId, final boolean approve,
          final int position
    ) {
        presenter.loadTimeClockStatus(timeclockId, approve, new TimeClockPresenter2.TimeClockCallback() {
            @Override
            public void onLoaded(TimeClock clock) {
                if (isInvalid()) {
                    return;
                }

                analytics.trackRequestApproval("Time Clock", approve);

                if (AppPrefs.getCurrentEmployee().getId() == employeeId &&
                        listener != null
                ) {
                    listener.onClockChanged();

                }

                // timeclockId must parse as a long. A non-numeric string throws
                // NumberFormatException here, after the analytics call and the listener have
                // already run.
                final long timeClockId = Long.parseLong(timeclockId);
                // filter is read from the latest onFiltered; before any successful load it is
                // still null.
                if (filter.isAll()) {
                    synchronized (LOCK) {
                        for (int i = 0; i < itemAdapter.getItemCount(); i++) {
                            Item item = itemAdapter.getItem(i);
                            if ((item instanceof TimeClockRowItem) &&
                                    (((TimeClockRowItem) item).getTimeClock().getId() == timeClockId)) {
                                ((TimeClockRowItem) item).setTimeClock(getActivity(), clock);
                                itemAdapter.notifyItemChanged(i);
                                break;
                            }
                        }
                    }

                } else {
                    synchronized (LOCK) {
                        for (int i = 0; i < itemAdapter.getItemCount(); i++) {
                            Item item = itemAdapter.getItem(i);
                            if ((item instanceof TimeClockRowItem) &&
                                    (((TimeClockRowItem) item).getTimeClock().getId() == timeClockId)) {
                                ((TimeClockRowItem) item).setStatusChanged(true);
                                itemAdapter.notifyItemChanged(i);
                                break;
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(String error) {
                if (isInvalid()) {
                    return;
                }

                // A failure leaves every row unchanged and only shows the generic update error.
                Snackbar.make(binding.container,
                        getString(ResourceIds2.error_updating_time_clock), Snackbar.LENGTH_LONG).show();
            }
        });
    }

    public void setListener(TimeClockSummaryFragment.TimeClockListener listener) {
        this.listener = listener;
    }

    /**
     * Collects the closed clocks, counts how many are approved and unapproved, and asks for
     * confirmation for the count that the chosen action would change. Example: one open row, one
     * closed approved row and one closed unapproved row give two ids, approvedCount=1 and
     * unapprovedCount=1, so either action asks about 1 clock.
     */
    public final void showBulkConfirmDialog(final boolean approve) {
        if (itemAdapter == null) return;

        Employee loggedUser = AppPrefs.getCurrentEmployee();
        ArrayList<String> ids = new ArrayList<>();
        boolean ownClock = false;
        int approvedCount = 0;
        int unapprovedCount = 0;
        for (int i = 0; i < itemAdapter.getItemCount(); i++) {
            Item item = itemAdapter.getItem(i);
            if (item instanceof TimeClockRowItem) {
                TimeClockRowItem rowItem = (TimeClockRowItem) item;
                // Rows still clocked in (clock-out 0) are left out of both the batch and the
                // counts.
                if (rowItem.getTimeClock().getOutTStamp() != 0) {
                    // Ids are stored as strings because they are joined into one comma-and-space
                    // list for the presenter.
                    ids.add(rowItem.getTimeClock().getId() + "");
                    if (rowItem.getTimeClock().getEmployeeId() == loggedUser.getId()) {
                        ownClock = true;
                    }
                    if (rowItem.getTimeClock().isTimeClockApproved()) {
                        approvedCount++;
                    } else {
                        unapprovedCount++;
                    }
                }
            }
        }

        // With no closed clocks, nothing is shown at all.
        if (ids.size() == 0) {
            return;
        }
        String idsString = TextUtils.join(", ", ids);

        String msg;
        if (approve) {
            // The same count picks the plural form and fills in the number in the message.
            if (unapprovedCount == 0) {
                DateViewUtils.createMessageDialog(getActivity(),
                        getString(ResourceIds2.nothing_to_update),
                        getString(ResourceIds2.no_unapproved_time_clocks)).show();
                return;
            }
            msg = getResources().getQuantityString(IdIds.approve_time_clocks,
                    unapprovedCount, unapprovedCount);
        } else {
            if (approvedCount == 0) {
                DateViewUtils.createMessageDialog(getActivity(),
                        getString(ResourceIds2.nothing_to_update),
                        getString(ResourceIds2.no_approved_time_clocks)).show();
                return;
            }
            msg = getResources().getQuantityString(IdIds.unapprove_time_clocks,
                    approvedCount, approvedCount);
        }

        // Nothing is sent until the user confirms. idsString holds every closed clock, including
        // those already in the target state.
        DateViewUtils.createConfirmDialog(getActivity(),
                getString(ResourceIds2.confirm_title), msg,
                new BulkConfirmCallback(this, idsString, approve, ownClock)).show();
    }

    /**
     * Returns the adapter position that was removed, or -1 if no row has that id. It relies on the
     * same single-group layout as accept.
     */
    public final long removeItem(long timeClockId) {
        // Returns at the first row with a matching id; later rows are not checked.
        synchronized (LOCK) {
            for (int i = 0; i < itemAdapter.getItemCount(); i++) {
                Item item = itemAdapter.getItem(i);
                if ((item instanceof TimeClockRowItem) &&
                        (((TimeClockRowItem) item).getTimeClock().getId() == timeClockId)) {
                    ItemGroup group = (ItemGroup) itemAdapter.getGroup(item);
                    itemAdapter.notifyItemRemoved(i);
                    group.removeItem(i);
                    return i;
                }
            }
        }

        return -1;
    }

    /**
     * Example: status 1 dims and disables backButton (approve) and enables actionButton
     * (unapprove); status 0 does the reverse; any other value enables both.
     */
    public final void updateActionButtons() {
        // filterBar is shown here and hidden again by the empty-state paths.
        binding.filterBar.setVisibility(View.VISIBLE);
        int status = AppPrefs.getInt("prefs:status_time_clock");

        binding.actionButton.setVisibility(View.VISIBLE);
        binding.backButton.setVisibility(View.VISIBLE);

        if (status == 1) {
            binding.actionButton.setAlpha(1f);
            binding.actionButton.setEnabled(true);

            binding.backButton.setAlpha(0.3f);
            binding.backButton.setEnabled(false);

        } else if (status == 0) {

            binding.actionButton.setAlpha(0.3f);
            binding.actionButton.setEnabled(false);

            binding.backButton.setAlpha(1f);
            binding.backButton.setEnabled(true);

        } else {
            binding.actionButton.setAlpha(1f);
            binding.actionButton.setEnabled(true);

            binding.backButton.setAlpha(1f);
            binding.backButton.setEnabled(true);
        }
    }

    /**
     * The result is handled in onManageResult, which reloads only on RESULT_OK.
     */
    public void openManageTimeClocks() {
        Intent intent = new Intent(getActivity(), CustomFilterManageTimeClocksActivity.class);
        manageLauncher.launch(intent);
    }
}
