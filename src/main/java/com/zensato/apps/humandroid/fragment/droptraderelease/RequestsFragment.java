/*
 * Lists trade and release requests from DTRPresenter, tied to an optional shift id, with a filter
 * row, pull-to-refresh and an empty view. The shift id comes from the fragment arguments and is
 * passed with every presenter call; results arrive in sendTradesAndReleases, which rebuilds the
 * list adapter, or in onError. Tapping a shift item opens its request details, and an OK result
 * marks the host activity's result OK and triggers a reload, here or through a
 * ChangeRequestListener.
 */
package com.zensato.apps.humandroid.fragment.droptraderelease;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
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

import com.zensato.apps.humandroid.HumanityApplication;
import com.zensato.apps.humandroid.R;
import com.zensato.apps.humandroid.activity.droptraderelese.RequestDetailsActivity;
import com.zensato.apps.humandroid.adapter.items.CustomShiftItem;
import com.zensato.apps.humandroid.adapter.items.RecyclerItem;
import com.zensato.apps.humandroid.fragment.BaseFragment;
import com.zensato.apps.humandroid.fragment.leaves.FABMoverListener;
import com.zensato.apps.humandroid.presenter.DTRPresenter;
import com.zensato.apps.humandroid.ui.DateViewUtils;
import com.xwray.groupie.GroupAdapter;
import com.xwray.groupie.Item;
import com.xwray.groupie.OnItemClickListener;

import javax.inject.Inject;

public class RequestsFragment extends BaseFragment implements DTRPresenter.TradeReleasesListListener,
        RequestsMainFragment.RequestsLoadListener {

    public static final String TAG = RequestsFragment.class.getName();
    public static final String KEY_SHIFT_ID = "key_shift_id";
    /**
     * Value for no shift; newInstance() passes it and onViewCreated uses the same -1 as its
     * fallback.
     */
    public static final long NO_SHIFT_ID = -1;
    @BindView(R.id.requests_list)
    RecyclerView mRequestsList;
    @BindView(R.id.empty_requests_linear)
    ViewGroup mEmptyRequests;
    @BindView(R.id.swipe_to_refresh)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.requests_filter)
    RecyclerView mRequestsFilter;
    private Unbinder mUnbinder;
    private ChangeRequestListener mListener;
    private FABMoverListener mMoverListener;
    /**
     * Holds NO_SHIFT_ID until onViewCreated reads the arguments.
     */
    private long mShiftId = NO_SHIFT_ID;

    private static final int START_REQUEST = 1001;

    /**
     * Shared by every adapter built in sendTradesAndReleases; opens details for the tapped shift's
     * item id, with false where ManageRequestsFragment passes true.
     */
    private OnItemClickListener mClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(Item itemObject, View view) {
            if (itemObject instanceof CustomShiftItem) {
                Intent intent = RequestDetailsActivity.createIntent(getActivity(), ((CustomShiftItem) itemObject).getItemId(), false);
                startActivityForResult(intent, START_REQUEST);
            }
        }
    };

    @Inject
    DTRPresenter mPresenter;

    public static RequestsFragment newInstance() {
        return newInstance(NO_SHIFT_ID);
    }

    public static RequestsFragment newInstance(long shiftId) {
        Bundle args = new Bundle();
        args.putLong(KEY_SHIFT_ID, shiftId);
        RequestsFragment fragment = new RequestsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void injectFragment() {
        HumanityApplication.get(activity).getAppComponent().inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_requests, container, false);
        mUnbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mUnbinder.unbind();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // setStatusBarColor exists only from API 21, hence the version check.
        if ( Build.VERSION.SDK_INT >= 21)
            getActivity().getWindow().setStatusBarColor(ContextCompat.getColor(getActivity(),R.color.colorPrimary));
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        // Read before the first load below, so that load already uses the right shift id.
        if (args != null) mShiftId = args.getLong(KEY_SHIFT_ID, -1);
        DateViewUtils.setRefreshColors(mSwipeRefreshLayout);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadTradeAndReleases();
            }
        });
        loadTradeAndReleases();
    }

    private void loadTradeAndReleases() {
        // Shows the spinner unless a pull-to-refresh already started it.
        if (!mSwipeRefreshLayout.isRefreshing()) mSwipeRefreshLayout.setRefreshing(true);
        mPresenter.getAvailableTradeRelease(mShiftId, this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only details results with RESULT_OK count; the host activity's own result is then set to
        // OK as well.
        if (requestCode == START_REQUEST
                && resultCode == Activity.RESULT_OK) {
            getActivity().setResult(Activity.RESULT_OK);

            // A missing id extra reads as 0.
            long id = data.getLongExtra("key:request_id", 0);
            // Without a listener the whole list reloads, since setRequestCount ignores the id.
            if (mListener == null) setRequestCount(id);
            else mListener.reloadData(id);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void sendTradesAndReleases(RecyclerItem items, RecyclerItem filterItems) {
        if (failActivity(mRequestsList)) return;
        mSwipeRefreshLayout.setRefreshing(false);

        // The filter row is shown only when the filter group has items, and that visibility is
        // what isFilterActive reports.
        if (filterItems.getItemCount() > 0) {
            mRequestsFilter.setVisibility(View.VISIBLE);
            mRequestsFilter.setHasFixedSize(true);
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
            filterAdapter.add(filterItems);
            mRequestsFilter.setAdapter(filterAdapter);
        } else {
            mRequestsFilter.setVisibility(View.GONE);
        }

        // Null or empty results show the empty view and return before any adapter is built.
        if (items == null || items.getItemCount() == 0) {
            mEmptyRequests.setVisibility(View.VISIBLE);
            mRequestsList.setVisibility(View.GONE);
            return;
        }

        mEmptyRequests.setVisibility(View.GONE);
        mRequestsList.setVisibility(View.VISIBLE);

        mRequestsList.setHasFixedSize(true);
        mRequestsList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // A new adapter per load replaces the shown items instead of appending to them.
        GroupAdapter adapter = new GroupAdapter();
        adapter.setOnItemClickListener(mClickListener);
        mRequestsList.setAdapter(adapter);
        adapter.add(items);
    }

    @Override
    public void onError(String message) {
        if (failActivity(mRequestsList)) return;
        mSwipeRefreshLayout.setRefreshing(false);
        // Unlike ManageRequestsFragment.onError(String), this also stops the spinner.
        if (mMoverListener != null) mMoverListener.showSnickers(message);
    }

    public void setListener(ChangeRequestListener listener) {
        mListener = listener;
    }

    @Override
    public boolean isFilterActive() {
        return !failActivity(mRequestsFilter) && mRequestsFilter.getVisibility() == View.VISIBLE;
    }

    @Override
    public void reloadRequests() {
        // Forces the spinner on and uses loadAvailableTradeRelease, not the
        // getAvailableTradeRelease call of a pull-to-refresh.
        mSwipeRefreshLayout.setRefreshing(true);
        mPresenter.loadAvailableTradeRelease(mShiftId, this);
    }

    @Override
    public void setRequestCount(long id) {
        // Ignores the id and reloads the full list for the current shift id, without showing the
        // spinner.
        mPresenter.loadAvailableTradeRelease(mShiftId, this);
    }

    public void setMoverListener(FABMoverListener listener) {
        mMoverListener = listener;
    }
}
