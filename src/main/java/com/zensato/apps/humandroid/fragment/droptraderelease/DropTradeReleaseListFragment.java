/*
 * Shows requests and shifts for the week chosen in a CalendarPicker header. Every load goes
 * through RequestsPresenter with selectedDayOffset. onLoaded rebuilds the optional filter row and
 * a fresh RecyclerGroupAdapter, while onItemLoaded and onTradeChanged edit the current adapter one
 * row at a time. Tapping a CustomShiftItem lets ItemActionPresenter choose an outcome, and three
 * of the outcomes start activities with request codes 1001 to 1003; their OK results go to the
 * OnTradeReleasedListener or start a follow-up load. Picking a day in the loaded week only
 * scrolls, while a different week reloads. Presenter callbacks return early once isFragmentGone is
 * true.
 */
package com.zensato.apps.humandroid.fragment.droptraderelease;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.zensato.app.core.model.Employee;
import com.zensato.app.core.util.AppPrefs;
import com.zensato.app.core.util.DateTimeUtils;
import com.zensato.apps.humandroid.HumanityApplication;
import com.zensato.apps.humandroid.activity.droptraderelese.ManagerTradeApproveActivity;
import com.zensato.apps.humandroid.activity.droptraderelese.RequestDetailsActivity;
import com.zensato.apps.humandroid.activity.schedule.OpenRequestsActivity;
import com.zensato.apps.humandroid.adapter.RecyclerGroupAdapter;
import com.zensato.apps.humandroid.adapter.items.CustomShiftItem;
import com.zensato.apps.humandroid.adapter.items.ItemGroup;
import com.zensato.apps.humandroid.databinding.FragmentDropTradeReleaseListBinding;
import com.zensato.apps.humandroid.fragment.BaseFragment;
import com.zensato.apps.humandroid.fragment.leaves.OnTextEnteredListener;
import com.zensato.apps.humandroid.presenter.ItemActionPresenter;
import com.zensato.apps.humandroid.presenter.RequestsPresenter;
import com.zensato.apps.humandroid.ui.CalendarPicker;
import com.zensato.apps.humandroid.ui.DateViewUtils;
import com.xwray.groupie.GroupAdapter;
import com.xwray.groupie.GroupieAdapter;
import com.xwray.groupie.GroupieViewHolder;
import com.xwray.groupie.Item;
import com.xwray.groupie.OnItemClickListener;

import java.util.Calendar;
import java.util.Date;

public class DropTradeReleaseListFragment extends BaseFragment implements
        RequestsMainFragment.RequestsLoadListener,
        RequestsPresenter.PageCallback,
        RequestsPresenter.SwapCallback,
        CalendarPicker.SelectionListener {
    public static final String TAG = "com.zensato.apps.humandroid.fragment.droptraderelease.b";

    /**
     * Built in onViewCreated; supplies the selected date and first day of week that onSelected
     * compares.
     */
    public CalendarPicker headerHelper;
    /**
     * Null until the first non-empty load or single-row callback creates it, which is why
     * scrollToDate and the single-row callbacks check it.
     */
    public RecyclerGroupAdapter adapter;
    /**
     * Shared by every adapter setupAdapter builds, so scroll calls always act on the list
     * currently shown.
     */
    public LinearLayoutManager layoutManager;
    public OnTradeReleasedListener listener;
    public OnTextEnteredListener callback;
    public FragmentDropTradeReleaseListBinding binding;
    public RequestsPresenter presenter;
    public ItemActionPresenter shiftPresenter;
    /**
     * Week offset sent with every load. It starts at 0 and changes only in onSelected, when the
     * picked week differs.
     */
    public int selectedDayOffset = 0;

    public static void refreshFromSwipe(DropTradeReleaseListFragment target) {
        target.reloadShifts();
    }

    public static DropTradeReleaseListFragment newInstance() {
        DropTradeReleaseListFragment instance = new DropTradeReleaseListFragment();

        return instance;
    }

    /**
     * Builds a fresh adapter on the shared layoutManager and wires row taps. It runs on every
     * non-empty full load and on demand before single-row changes.
     */
    private void setupAdapter() {
        binding.requestsList.setHasFixedSize(true);
        binding.requestsList.setLayoutManager(layoutManager);

        adapter = new RecyclerGroupAdapter();

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull Item item, @NonNull View view) {
                if (!(item instanceof CustomShiftItem itemShift)) {
                    return;
                }

                // The presenter picks one listener outcome; each of the first three starts an
                // activity with its own request code, which onActivityResult maps back.
                shiftPresenter.performAction(itemShift,
                        new ItemActionPresenter.ActionListener() {
                            @Override
                            public void onAccept(long trade_id) {
                                // Trade approval screen: request code 1001, with the id under
                                // key:trade_id.
                                Intent intent = new Intent(getActivity(), ManagerTradeApproveActivity.class);
                                intent.putExtra("key:trade_id", trade_id);
                                startActivityForResult(intent, 1001);
                            }

                            @Override
                            public void onAlternate(long request_id) {
                                // Request details: request code 1002, passing true as the third
                                // argument.
                                Intent intent = RequestDetailsActivity.createIntent(getActivity(), request_id, true);
                                startActivityForResult(intent, 1002);
                            }

                            @Override
                            public void onOpen(long shiftId) {
                                // Open requests for a shift: request code 1003, with the id under
                                // key_shift_id.
                                Intent intent = new Intent(getActivity(), OpenRequestsActivity.class);
                                intent.putExtra("key_shift_id", shiftId);
                                startActivityForResult(intent, 1003);
                            }

                            @Override
                            public void onDismiss() {
                            }
                        });
            }
        });

        binding.requestsList.setAdapter(adapter);
    }

    @Override
    public void injectDependencies() {
        HumanityApplication.getInstance(requireActivity())
                .getAppComponent()
                .inject(this);
    }

    @Nullable
    @Override
    public ViewBinding getViewBinding() {
        return binding;
    }

    @Override
    public void onSelected() {
        if (isFragmentGone()) {
            return;
        }

        // DateTimeUtils.weeksBetween compares the picked date with the picker's first day of week,
        // and the result serves as the load offset.
        Date today = headerHelper.getSelectedDate();
        int weekDiff = DateTimeUtils.weeksBetween(today, headerHelper.getFirstDayOfWeek());

        // The week already on screen needs no reload; the list only scrolls to the picked day.
        if (selectedDayOffset == weekDiff) {
            scrollToDate(today);
            return;
        }

        // The new offset is stored before reloading because every load reads selectedDayOffset;
        // the reload path does not scroll afterwards.
        selectedDayOffset = weekDiff;
        reloadShifts();
    }

    /**
     * Shift start stamps are in seconds and are multiplied by 1000 for Calendar, then reduced to
     * their day start D; that day covers D up to D + 86400, exclusive. A target of D + 3600
     * matches the row, and D + 86400 falls into the next day. The first matching row in adapter
     * order wins.
     */
    private int findPositionForDay(long targetEpochSeconds) {
        final Calendar calendar = Calendar.getInstance();
        for (int position = 0; position < adapter.getItemCount(); position++) {
            final Item item = adapter.getItem(position);
            if (item instanceof CustomShiftItem shiftItem) {
                calendar.setTimeInMillis(shiftItem.getShift().getStartTStamp() * 1000L);
                long dayStartEpoch = DateTimeUtils.startOfDayEpochSeconds(calendar);
                if (dayStartEpoch <= targetEpochSeconds && targetEpochSeconds < (dayStartEpoch + 24 * 60 * 60)) {
                    return position;
                }
            }
        }
        // Not found
        return -1;
    }
    private void scrollToDate(Date date) {
        if (adapter == null) return;
        // Converts to epoch seconds to match the shift stamps; a -1 result from the search leaves
        // the scroll position unchanged.
        final long epochSeconds = date.getTime() / 1000;
        int position = findPositionForDay(epochSeconds);
        if (position != -1) {
            layoutManager.scrollToPositionWithOffset(position, 0);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        DateViewUtils.setRefreshColors(binding.swipeRefresh);
        binding.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reloadShifts();
            }
        });

        Employee employee = AppPrefs.getCurrentEmployee();
        // This fragment is passed as the picker's listener, so date picks arrive in onSelected.
        // The picker is built before the first load needs it.
        headerHelper = new CalendarPicker.CalendarPickerBuilder(getActivity(),
                binding.calendarView, binding.calendarHeader,
                employee,
                this)
                .setStartDayFromBusiness(AppPrefs.getBusinessPrefs())
                .withPreviousMonth()
                .build();

        // Must exist before setupAdapter attaches it to the list; the first load starts only after
        // this line.
        layoutManager = new LinearLayoutManager(getActivity());

        reloadShifts();
    }

    @Override
    public boolean isFilterActive() {
        // Reads binding without a gone check, so it is only valid while the view exists.
        return binding.filterList.getVisibility() == View.VISIBLE;
    }

    @Override
    public void onTradeChanged(long id, String status) {
        if (isFragmentGone()) {
            return;
        }
        // The adapter is created on demand if no full load has built one yet.
        if (adapter == null) {
            setupAdapter();
        }

        // status is not read; the row with this id is removed whatever its new status.
        adapter.removeItemById(id);

        // Removing the last row switches to the empty view.
        if (adapter.getItemCount() == 0) {
            showContent(false);
        }
    }

    @Override
    public void reloadRequests() {
        // The spinner starts only if it is not already spinning. onEmpty, onLoaded or onError
        // turns it off.
        if (!binding.swipeRefresh.isRefreshing()) {
            binding.swipeRefresh.setRefreshing(true);
        }
        // Loads requests for the period in selectedDayOffset, with this fragment as callback.
        presenter.loadRequestsForPeriod(getActivity(), selectedDayOffset, this);
    }

    @Nullable
    @Override
    public View getContentRoot() {
        return binding.requestsList;
    }

    @Override
    public void onEmpty() {
        if (isFragmentGone()) {
            return;
        }
        // Only the spinner stops; the list and the empty view keep their current visibility.
        binding.swipeRefresh.setRefreshing(false);
    }

    public final void reloadShifts() {
        if (!binding.swipeRefresh.isRefreshing()) {
            binding.swipeRefresh.setRefreshing(true);
        }
        // Loads requests together with shifts, whereas reloadRequests loads only requests for the
        // period; both pass selectedDayOffset.
        presenter.loadRequestsAndShifts(getActivity(), selectedDayOffset, this);
    }

    public final void requestShiftRelease(long tradeId) {
        // Loads the detail for tradeId, with true as the second argument and this fragment as
        // callback.
        presenter.loadRequestDetail(tradeId, true, this);
    }

    @Override
    public void onItemLoaded(final CustomShiftItem item) {
        if (isFragmentGone()) {
            return;
        }
        if (adapter == null) {
            setupAdapter();
        }

        // Hands the single item to upsertItem, then shows the list only if the adapter holds at
        // least one row.
        adapter.upsertItem(item);
        showContent(adapter.getItemCount() > 0);
    }

    @Override
    public void onLoaded(final ItemGroup items, final ItemGroup header) {
        if (isFragmentGone()) {
            return;
        }
        binding.swipeRefresh.setRefreshing(false);

        RequestsMainFragment mainFragment = (RequestsMainFragment) getActivity().getSupportFragmentManager()
                .findFragmentByTag(RequestsMainFragment.TAG);
        boolean isFilterShown = false;

        // The header is null-checked before its count is read; a null or empty header hides the
        // filter row.
        if (header != null && header.getItemCount() > 0) {
            binding.filterList.setVisibility(View.VISIBLE);
            binding.filterList.setHasFixedSize(true);
            // The filter row scrolls horizontally and gets a new adapter on each load.
            binding.filterList.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));

            GroupAdapter<GroupieViewHolder> headerAdapter = new GroupieAdapter();
            headerAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull Item item, @NonNull View view) {
                    if (mainFragment != null) {
                        mainFragment.onFilterButtonClicked();
                    }
                }
            });
            headerAdapter.add(header);
            binding.filterList.setAdapter(headerAdapter);

            isFilterShown = true;
        } else {
            binding.filterList.setVisibility(View.GONE);
        }

        if (mainFragment != null) {
            mainFragment.updateFilterIfTagMatches(TAG, isFilterShown);
        }

        // Null or empty items show the empty view; the previous adapter stays attached but hidden.
        if (items == null || items.getItemCount() == 0) {
            showContent(false);
        } else {
            showContent(true);
            // A full load replaces the adapter, which drops rows added by earlier upserts.
            setupAdapter();
            adapter.add(items);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1001 || requestCode == 1002) {
                // Code 1001 returns a trade id under key:trade_id and 1002 a request id under
                // key:request_id; either is 0 when the extra is missing.
                long requestId = data.getLongExtra(requestCode == 1001 ?
                        "key:trade_id" :
                        "key:request_id", 0);

                if (listener != null) {
                    listener.onTradeReleased(requestId);
                } else {
                    // Without a listener the id is loaded as a request detail through
                    // requestShiftRelease.
                    setRequestCount(requestId);
                }
            } else if (requestCode == 1003) {
                long shiftId = data.getLongExtra("key_shift_id", 0);
                // Loads the request for the returned shift; the shift id is 0 when the extra is
                // missing.
                presenter.loadShiftRequest(shiftId, this);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The list and the empty view are always opposite, so exactly one is visible.
     */
    public final void showContent(boolean isVisible) {
        if (isVisible) {
            binding.requestsList.setVisibility(View.VISIBLE);
            binding.emptyView.setVisibility(View.GONE);
        } else {
            binding.requestsList.setVisibility(View.GONE);
            binding.emptyView.setVisibility(View.VISIBLE);
        }
    }

    public void setListener(final OnTradeReleasedListener listener) {
        this.listener = listener;
    }

    public void setCallback(final OnTextEnteredListener callback) {
        this.callback = callback;
    }

    @Override
    public void setRequestCount(long tradeId) {
        requestShiftRelease(tradeId);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = FragmentDropTradeReleaseListBinding.inflate(inflater, container, false);

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onError(String message) {
        if (isFragmentGone()) {
            return;
        }
        // Stops the spinner, then forwards the message to the OnTextEnteredListener if one is set.
        binding.swipeRefresh.setRefreshing(false);
        if (callback != null) {
            callback.onTextEntered(message);
        }
    }
}
