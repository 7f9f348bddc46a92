/*
 * Shows a list of shift requests for one calendar week, with an optional filter row,
 * pull-to-refresh and an empty-state view. Loads go through DTRPresenter with this fragment as the
 * listener, and every non-empty result in onManageLoaded rebuilds the RequestsAdapter. Picking a
 * date in HumanityCalendar calls updateUI, which either scrolls to that day or, when the week
 * offset changes, stores the new offset and reloads. Tapping a shift lets RequestsPresenter choose
 * which screen to open, and the result comes back through onActivityResult to refresh only the
 * affected item, here or through a ChangeRequestListener.
 */
package com.zensato.apps.humandroid.fragment.droptraderelease;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zensato.app.core.util.DateUtil;
import com.zensato.app.core.util.PrefHelper;
import com.zensato.apps.humandroid.HumanityApplication;
import com.zensato.apps.humandroid.R;
import com.zensato.apps.humandroid.activity.droptraderelese.ManagerTradeApproveActivity;
import com.zensato.apps.humandroid.activity.droptraderelese.RequestDetailsActivity;
import com.zensato.apps.humandroid.activity.schedule.OpenRequestsActivity;
import com.zensato.apps.humandroid.adapter.RequestsAdapter;
import com.zensato.apps.humandroid.adapter.items.CustomShiftItem;
import com.zensato.apps.humandroid.adapter.items.RecyclerItem;
import com.zensato.apps.humandroid.fragment.BaseFragment;
import com.zensato.apps.humandroid.fragment.leaves.FABMoverListener;
import com.zensato.apps.humandroid.presenter.DTRPresenter;
import com.zensato.apps.humandroid.presenter.RequestsPresenter;
import com.zensato.apps.humandroid.ui.HumanityCalendar;
import com.zensato.apps.humandroid.ui.DateViewUtils;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.xwray.groupie.GroupAdapter;
import com.xwray.groupie.Item;
import com.xwray.groupie.OnItemClickListener;

import java.util.Calendar;
import java.util.Date;

import javax.inject.Inject;

public class ManageRequestsFragment extends BaseFragment implements RequestsMainFragment.RequestsLoadListener,
        DTRPresenter.ManageTradeReleaseListener, DTRPresenter.RequestReloadListener, HumanityCalendar.CalendarActionCallback {

    /**
     * Request codes tell onActivityResult which screen returned: approve and confirm results carry
     * a trade or request id, the open-shift result carries a shift id.
     */
    private static final  int START_MANAGE_APPROVE = 1001;
    private static final  int START_MANAGE_CONFIRM = 1002;
    private static final  int START_OPEN_MANAGE = 1003;

    @BindView(R.id.requests_filter)
    RecyclerView mFilterList;

    @BindView(R.id.requests_list)
    RecyclerView mRequestsList;

    @BindView(R.id.manage_swipe)
    SwipeRefreshLayout mSwipeRefresh;

    @BindView(R.id.empty_requests_linear)
    ViewGroup mEmptyRequests;

    @BindView(R.id.requests_calendar_view)
    MaterialCalendarView mCalendarView;

    @BindView(R.id.my_calendar_wrapper)
    ViewGroup mCalendarWrapper;

    private Unbinder mUnbinder;

    @Inject
    DTRPresenter mDTRPresenter;

    @Inject
    RequestsPresenter mRequestsPresenter;

    private RequestsAdapter mRequestsAdapter;

    private LinearLayoutManager mLayoutManager;

    /**
     * Week offset of the loaded range, 0 at start; only updateUI changes it, and both loadRequests
     * and reloadRequests send it to the presenter.
     */
    private int mOffset = 0;


    /**
     * When set, ids from returning screens go to this listener instead of being reloaded in this
     * fragment.
     */
    private ChangeRequestListener mListener;

    private FABMoverListener mMoverListener;

    /**
     * Built in onViewCreated with this fragment as its callback, so date picks arrive in updateUI.
     */
    private HumanityCalendar humanityCalendar;

    public static ManageRequestsFragment newInstance() {
        return new ManageRequestsFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // setStatusBarColor exists only from API 21, hence the version check.
        if ( Build.VERSION.SDK_INT >= 21)
            getActivity().getWindow().setStatusBarColor(ContextCompat.getColor(getActivity(),R.color.colorPrimary));
        View rootView = inflater.inflate(R.layout.fragment_manage_requests, container, false);
        // Binds the @BindView fields to rootView; the returned Unbinder is released in
        // onDestroyView.
        mUnbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        DateViewUtils.setRefreshColors(mSwipeRefresh);

        mSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadRequests();
            }
        });

        // The calendar's first weekday, read back in updateUI to compute the week offset, is set
        // here from the business prefs.
        humanityCalendar = new HumanityCalendar.HumanityCalendarBuilder(getActivity(), mCalendarView, mCalendarWrapper, PrefHelper.getCurrentEmployee(), this)
                .weekStart(PrefHelper.getBusinessPrefs())
                .startFromToday().build();

        // Created once here and reused by every initAdapter call and by scrollTradeList, so it
        // must exist before the first load callback.
        mLayoutManager = new LinearLayoutManager(getActivity());
        loadRequests();
    }

    /**
     * Replaces the list's adapter with a new empty RequestsAdapter, discarding earlier items;
     * callers add items afterwards.
     */
    private void initAdapter() {
        mRequestsList.setHasFixedSize(true);
        mRequestsList.setLayoutManager(mLayoutManager);
        mRequestsAdapter = new RequestsAdapter();
        mRequestsAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Item item, View view) {
                // Only shift items react to taps; RequestsPresenter.calculateState decides which
                // of the callbacks below fires for the tapped item.
                if (item instanceof CustomShiftItem) {
                    CustomShiftItem shiftItem = (CustomShiftItem)  item;
                    mRequestsPresenter.calculateState(shiftItem, new RequestsPresenter.RequestOpenCalculateListener() {
                        @Override
                        public void onShiftDetails(long shiftId) {
                            Intent intent = new Intent(getActivity(), OpenRequestsActivity.class);
                            // Each launch uses its own request code so onActivityResult knows
                            // which extra key to read back.
                            intent.putExtra("key_shift_id", shiftId);
                            startActivityForResult(intent,START_OPEN_MANAGE);
                        }

                        @Override
                        public void onRequestApprove(long tradeId) {
                            Intent intent = new Intent(getActivity(), ManagerTradeApproveActivity.class);
                            intent.putExtra("key:trade_id", tradeId);
                            startActivityForResult(intent, START_MANAGE_APPROVE);
                        }

                        @Override
                        public void onRequestDetails(long requestId) {
                            Intent intent = RequestDetailsActivity.createIntent(getActivity(), requestId, true);
                            startActivityForResult(intent, START_MANAGE_CONFIRM);
                        }

                        // A failed state calculation is ignored, so the tap simply does nothing.
                        @Override
                        public void onError() {

                        }
                    });
                }
            }
        });

        mRequestsList.setAdapter(mRequestsAdapter);
    }

    private void loadRequests() {
        // Shows the spinner unless a pull-to-refresh already started it.
        if (!mSwipeRefresh.isRefreshing()) mSwipeRefresh.setRefreshing(true);
        // Loads for the current week offset; reloadRequests reads the same offset through the
        // presenter's DB path instead.
        mDTRPresenter.getManageRequests(mOffset, this);
    }

    @Override
    public boolean isFilterActive() {
        // True only while the filter row is visible, which onManageLoaded sets when the filter
        // group has items.
        return !failActivity(mFilterList) && mFilterList.getVisibility() == View.VISIBLE;
    }

    @Override
    public void reloadRequests() {
        if (!mSwipeRefresh.isRefreshing()) mSwipeRefresh.setRefreshing(true);
        // Passes this fragment as the listener, like loadRequests, so both paths report through
        // the same callbacks.
        mDTRPresenter.loadRequestsFromDB(mOffset, this);
    }

    @Override
    public void onManageLoaded(RecyclerItem requests, RecyclerItem filterItem) {
        // Stops before touching any view when failActivity reports true for the list.
        if (failActivity(mRequestsList)) return;
        mSwipeRefresh.setRefreshing(false);

        // The filter row is built only for a non-null group with at least one item; otherwise it
        // is hidden, which also makes isFilterActive return false.
        if (filterItem != null && filterItem.getItemCount() > 0) {
            mFilterList.setVisibility(View.VISIBLE);
            mFilterList.setHasFixedSize(true);
            mFilterList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
            GroupAdapter filterAdapter = new GroupAdapter();
            filterAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(Item item, View view) {
                    // Filter taps are forwarded to the parent RequestsMainFragment found by its
                    // tag; if none is attached, the tap is dropped.
                    RequestsMainFragment parent = (RequestsMainFragment) getActivity().getSupportFragmentManager().findFragmentByTag(RequestsMainFragment.TAG);
                    if (parent != null) parent.onFilterButtonClicked();
                }
            });
            filterAdapter.add(filterItem);
            mFilterList.setAdapter(filterAdapter);
        } else {
            mFilterList.setVisibility(View.GONE);
        }

        // Null or empty results show the empty view and return before initAdapter, leaving the
        // previous adapter on the hidden list.
        if (requests == null || requests.getItemCount() == 0) {
            mEmptyRequests.setVisibility(View.VISIBLE);
            mRequestsList.setVisibility(View.GONE);
            return;
        }

        mEmptyRequests.setVisibility(View.GONE);
        mRequestsList.setVisibility(View.VISIBLE);

        // A new adapter per load keeps items from a previous week from mixing with the new ones.
        initAdapter();
        mRequestsAdapter.add(requests);

    }

    @Override
    public void onError() {
        if (failActivity(mRequestsList)) return;
        mSwipeRefresh.setRefreshing(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            // Approve results return the id under key:trade_id, confirm results under
            // key:request_id; a missing extra yields 0.
            if (requestCode == START_MANAGE_APPROVE || requestCode == START_MANAGE_CONFIRM) {
                String key = requestCode == START_MANAGE_APPROVE ? "key:trade_id" : "key:request_id";
                long id = data.getLongExtra(key, 0);

                // With no listener the fragment refreshes the single item itself through
                // setRequestCount and reloadRequest.
                if (mListener != null) mListener.reloadData(id);
                else setRequestCount(id);

            } else if (requestCode == START_OPEN_MANAGE) {
                long shiftId = data.getLongExtra("key_shift_id", 0);
                // Refreshes only the returned shift, with this fragment receiving the presenter's
                // answer.
                mDTRPresenter.reloadOpenItem(shiftId, this);
            }
        }
        // super runs for every result, handled or not.
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void reloadRequest(long requestId) {
        // Asks the presenter for one trade or release item by id, with this fragment as the
        // receiver of the outcome.
        mDTRPresenter.reloadTradeReleaseItem(requestId, true, this);
    }


    @Override
    protected void injectFragment() {
        HumanityApplication.get(activity).getAppComponent().inject(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views; callbacks arriving later rely on the failActivity checks before
        // touching them.
        mUnbinder.unbind();
    }

    public void setListener(ChangeRequestListener listener) {
        mListener = listener;
    }

    @Override
    public void setRequestCount(long requestId) {
        reloadRequest(requestId);
    }

    @Override
    public void onReloadedRequest(CustomShiftItem item) {
        if (failActivity(getView())) return;
        // A reload can arrive before any full load built the adapter, so one is created on demand.
        if (mRequestsAdapter == null) {
            initAdapter();
        }
        mRequestsAdapter.reloadItem(item);
    }

    @Override
    public void onRemoveItem(long id, String dateString) {
        if (failActivity(getView())) return;
        if (mRequestsAdapter == null) {
            initAdapter();
        }
        mRequestsAdapter.removeItem(id);
        // Removing the last item switches to the empty view.
        if (mRequestsAdapter.getItemCount() == 0) {
            mEmptyRequests.setVisibility(View.VISIBLE);
            mRequestsList.setVisibility(View.GONE);
        }
    }

    @Override
    public void onError(String message) {
        if (failActivity(getView())) return;
        // The message is shown only when a mover listener was set; the spinner is left as it is
        // here.
        if (mMoverListener != null) mMoverListener.showSnickers(message);
    }

    @Override
    public void updateUI() {
        if (failActivity(mRequestsList)) return;
        // The selected date's week offset is compared with the loaded one: same week means the
        // list already holds that day, so it only scrolls; otherwise the new offset is stored and
        // a fresh load starts.
        Date date = humanityCalendar.getSelectedDate();
        int newOffset = DateUtil.getWeekOffset(date, humanityCalendar.getFirstDayOfTheWeek());
        if (mOffset == newOffset) scrollTradeList(date);
        else {
            mOffset = newOffset;
            loadRequests();
        }
    }

    private void scrollTradeList(Date date) {
        if (mRequestsAdapter == null) return;
        // getTime is in milliseconds while positions compare seconds, so 1,700,000,000,123 ms
        // becomes 1,700,000,000 s.
        int pos = positionOfElement(date.getTime() / 1000);
        // No matching day leaves the scroll position as it is.
        if (pos != -1) mLayoutManager.scrollToPositionWithOffset(pos, 0);
    }

    // Index of the first shift whose start day contains the given timestamp (in seconds), or -1.
    private int positionOfElement(long timeStamp) {
        int position = -1;
        Calendar calendar = Calendar.getInstance();
        for (int i = 0; i < mRequestsAdapter.getItemCount(); i++) {
            Item it = mRequestsAdapter.getItem(i);
            if (it instanceof  CustomShiftItem) {
                // The shift start is in seconds; multiplying by 1000L gives milliseconds in long
                // arithmetic for the Calendar.
                calendar.setTimeInMillis(((CustomShiftItem) it).getShift().getStartTStamp() * 1000L);
                long fromTimeStamp = (DateUtil.getStartOfDay(calendar));
                // The window spans 86,400 seconds from the start of day, so a shift whose day
                // starts at S matches any timeStamp t with S <= t < S + 86,400.
                long toTimeStamp = fromTimeStamp + 3600 * 24;
                if (fromTimeStamp <= timeStamp && timeStamp < toTimeStamp)
                    return i;
            }
        }
        // Reached only when no shift item matched, so the result is -1.
        return position;
    }

    public void setMoverListener(FABMoverListener listener) {
        mMoverListener = listener;
    }
}
