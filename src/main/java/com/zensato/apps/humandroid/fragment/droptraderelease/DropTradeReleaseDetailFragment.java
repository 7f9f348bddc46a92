/*
 * Shows the trade list for one request id. It loads through RequestsPresenter when the view is
 * created and on each swipe-to-refresh, and onLoaded fills a header filter row and the request
 * list, or shows the empty view. Tapping a CustomShiftItem opens RequestDetailsActivity with
 * request code 1001. An OK result marks the host activity OK, then either hands the returned id to
 * the OnTradeReleasedListener or reloads pending requests. The binding exists only between
 * onCreateView and onDestroyView, so presenter callbacks return early once isFragmentGone is true.
 * Errors stop the spinner and forward the message to the OnTextEnteredListener.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.zensato.apps.humandroid.HumanityApplication;
import com.zensato.apps.humandroid.activity.droptraderelese.RequestDetailsActivity;
import com.zensato.apps.humandroid.adapter.items.CustomShiftItem;
import com.zensato.apps.humandroid.adapter.items.ItemGroup;
import com.zensato.apps.humandroid.databinding.FragmentDropTradeReleaseDetailBinding;
import com.zensato.apps.humandroid.fragment.BaseFragment;
import com.zensato.apps.humandroid.fragment.leaves.OnTextEnteredListener;
import com.zensato.apps.humandroid.presenter.RequestsPresenter;
import com.zensato.apps.humandroid.ui.DateViewUtils;
import com.xwray.groupie.GroupAdapter;
import com.xwray.groupie.GroupieAdapter;
import com.xwray.groupie.GroupieViewHolder;
import com.xwray.groupie.Item;
import com.xwray.groupie.OnItemClickListener;

public class DropTradeReleaseDetailFragment extends BaseFragment
        implements RequestsPresenter.PagedCallback, RequestsMainFragment.RequestsLoadListener {

    /**
     * Passed to RequestsMainFragment.updateFilterIfTagMatches together with whether the filter row
     * is shown.
     */
    public static final String TAG = "com.zensato.apps.humandroid.fragment.droptraderelease.e";

    public RequestsPresenter presenter;

    /**
     * Starts at -1. onViewCreated replaces it with the argument stored under key_shift_id, which
     * also falls back to -1.
     */
    public long requestId = -1;
    public FragmentDropTradeReleaseDetailBinding binding;
    public OnTradeReleasedListener listener;
    public OnTextEnteredListener callback;

    public static DropTradeReleaseDetailFragment newInstance() {
        return newInstance(-1);
    }

    /**
     * Creates a new instance of {@link DropTradeReleaseDetailFragment}
     *
     * @param requestId id stored under the shift id key and passed to the presenter when loading
     * @return instance of {@link DropTradeReleaseDetailFragment}
     */
    public static DropTradeReleaseDetailFragment newInstance(long requestId) {
        Bundle args = new Bundle();
        args.putLong("key_shift_id", requestId);

        DropTradeReleaseDetailFragment fragment = new DropTradeReleaseDetailFragment();

        fragment.setArguments(args);

        return fragment;
    }

    @Nullable
    @Override
    public View getContentRoot() {
        return binding.requestsList;
    }

    @Override
    public void injectDependencies() {
        // The presenter used by every load is expected from this injection;
        // DropTradeReleaseDetailFragmentInjector writes that field.
        HumanityApplication.getInstance(requireActivity())
                .getAppComponent()
                .inject(this);
    }

    @Nullable
    @Override
    public ViewBinding getViewBinding() {
        return binding;
    }

    /**
     * Held as a field so every new list adapter built in onLoaded gets the same handler.
     */
    public OnItemClickListener itemClickListener = this::onItemClicked;

    public final void onItemClicked(@NonNull Item item, @NonNull View view) {
        // Header rows and any other non-shift items are ignored; only CustomShiftItem rows open
        // details.
        if (!(item instanceof CustomShiftItem shiftItem)) {
            return;
        }

        Intent intent = RequestDetailsActivity.createIntent(getActivity(),
                ((CustomShiftItem) item).getItemId(),
                false);

        // 1001 is the only request code onActivityResult reacts to.
        startActivityForResult(intent, 1001);
    }

    public static void refreshFromSwipe(DropTradeReleaseDetailFragment target) {
        target.reloadRequest();
    }

    @Override
    public boolean isFilterActive() {
        // isFragmentGone is checked first, so a gone fragment reports false without touching the
        // filter list.
        return !isFragmentGone() && binding.filterList.getVisibility() == View.VISIBLE;
    }

    public final void reloadRequest() {
        if (!binding.swipeRefresh.isRefreshing()) {
            binding.swipeRefresh.setRefreshing(true);
        }
        // Loads the trade list for requestId with this fragment as callback, so results come back
        // through onLoaded or onError.
        presenter.loadTradeList(getActivity(), requestId, this);
    }

    public void setListener(final OnTradeReleasedListener listener) {
        this.listener = listener;
    }

    public void setCallback(final OnTextEnteredListener callback) {
        this.callback = callback;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = FragmentDropTradeReleaseDetailBinding.inflate(inflater, container, false);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Arguments are read before the first load so reloadRequest uses the stored id; with no
        // arguments requestId stays -1.
        Bundle args = getArguments();
        if (args != null) {
            requestId = args.getLong("key_shift_id", -1);
        }

        DateViewUtils.setRefreshColors(binding.swipeRefresh);
        binding.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reloadRequest();
            }
        });

        reloadRequest();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        // Any other request code or a non-OK result is only passed on to the superclass.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            // Sets the host activity's result to OK, so whatever started that activity sees the
            // change.
            getActivity().setResult(Activity.RESULT_OK);

            // This local shadows the field; it comes from the returned intent and is 0 when the
            // extra is missing.
            long requestId = data.getLongExtra("key:request_id", 0);

            // Without a listener the fragment refreshes itself instead of handing the id on.
            if (listener == null) {
                setRequestCount(requestId);
            } else {
                listener.onTradeReleased(requestId);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onError(String message) {
        // Skips all view work once the fragment is gone, since a late presenter callback may
        // arrive after the view is torn down.
        if (isFragmentGone()) {
            return;
        }
        binding.swipeRefresh.setRefreshing(false);
        if (callback != null) {
            callback.onTextEntered(message);
        }
    }

    @Override
    public void setRequestCount(long id) {
        // The id parameter is not read: the reload uses the requestId field, with this fragment as
        // callback.
        presenter.loadPendingRequests(getActivity(), requestId, this);
    }

    @Override
    public void reloadRequests() {
        // Unlike reloadRequest, this starts the spinner unconditionally and loads pending requests
        // rather than the trade list.
        binding.swipeRefresh.setRefreshing(true);
        presenter.loadPendingRequests(getActivity(), requestId, this);
    }

    @Override
    public void onLoaded(final ItemGroup items, final ItemGroup header) {
        if (isFragmentGone()) {
            return;
        }
        binding.swipeRefresh.setRefreshing(false);

        // Looked up by tag once per load; when no RequestsMainFragment is found, header taps and
        // the filter-state report are skipped.
        RequestsMainFragment mainFragment = (RequestsMainFragment) getActivity().getSupportFragmentManager().findFragmentByTag(RequestsMainFragment.TAG);
        boolean isFilterShown = false;

        // A non-empty header shows the filter row with a fresh adapter whose taps open the main
        // fragment's filter; an empty header hides the row.
        if (header.getItemCount() > 0) {
            binding.filterList.setVisibility(View.VISIBLE);
            binding.filterList.setHasFixedSize(true);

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

        // Null or empty items show the empty view in place of the list.
        if (items == null || items.getItemCount() == 0) {
            binding.emptyView.setVisibility(View.VISIBLE);
            binding.requestsList.setVisibility(View.GONE);
        } else {
            binding.emptyView.setVisibility(View.GONE);
            binding.requestsList.setVisibility(View.VISIBLE);

            binding.requestsList.setHasFixedSize(true);
            // Each load builds a new layout manager and adapter, so the list shows only the latest
            // items and does not merge them with earlier ones.
            binding.requestsList.setLayoutManager(new LinearLayoutManager(getActivity()));

            GroupAdapter<GroupieViewHolder> adapter = new GroupieAdapter();
            adapter.setOnItemClickListener(itemClickListener);
            binding.requestsList.setAdapter(adapter);

            adapter.add(items);
        }
    }
}
