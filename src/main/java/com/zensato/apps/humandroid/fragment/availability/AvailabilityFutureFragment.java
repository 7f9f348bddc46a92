/*
 * Shows future availability entries in a swipe-to-refresh list, loaded through the injected
 * AvailabilityPresenter. A load runs on each onResume and on every pull-to-refresh, and the
 * presenter answers through a callback with either an ItemGroup or an error message. A null or
 * empty group shows the empty screen, while a non-empty one is placed in a new GroupAdapter. The
 * action button opens NewAvailabilityActivity, and coming back resumes this fragment, which
 * reloads the list.
 */
package com.zensato.apps.humandroid.fragment.availability;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.Nullable;
import com.google.android.material.snackbar.Snackbar;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zensato.apps.humandroid.HumanityApplication;
import com.zensato.apps.humandroid.R;
import com.zensato.apps.humandroid.activity.availability.NewAvailabilityActivity;
import com.zensato.apps.humandroid.adapter.items.ItemGroup;
import com.zensato.apps.humandroid.fragment.BaseFragment;
import com.zensato.apps.humandroid.presenter.AvailabilityPresenter;
import com.zensato.apps.humandroid.ui.DateViewUtils;
import com.xwray.groupie.GroupAdapter;

import javax.inject.Inject;

public class AvailabilityFutureFragment extends BaseFragment {

    /**
     * Filled by injectFragment through the application component.
     */
    @Inject AvailabilityPresenter mAvailabilityPresenter;

    @BindView(R.id.availability_future_list) RecyclerView mFutureList;

    @BindView(R.id.availability_future_swipe_refresh) SwipeRefreshLayout mSwipeFuture;

    @BindView(R.id.empty_screen) ViewGroup mEmptyScreen;

    private Unbinder mUnbinder;

    @Override
    protected void injectFragment() {
        HumanityApplication.get(activity)
                .getAppComponent()
                .inject(this);
    }

    public static AvailabilityFutureFragment newInstance() {
        return new AvailabilityFutureFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Window.setStatusBarColor exists only from Lollipop on, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getActivity().getWindow().setStatusBarColor(ContextCompat.getColor(getActivity(), R.color.backgroundColor));
        }

        View v = inflater.inflate(
                R.layout.fragment_availability_future,
                container,
                false
        );

        mUnbinder = ButterKnife.bind(this, v);

        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Apply color scheme to refresh control.
        DateViewUtils.setRefreshColors(mSwipeFuture);

        // Set refresh listener
        mSwipeFuture.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getFutureAvailability();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mUnbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Loading on every resume refreshes the list after returning from NewAvailabilityActivity
        // or any other screen.
        getFutureAvailability();
    }

    /**
     * The callbacks can arrive after the view is gone; each checks failActivity and the bound
     * views before touching the UI, because unbind in onDestroyView sets those fields to null.
     */
    private void getFutureAvailability() {
        mAvailabilityPresenter.loadFutureAvailability(
                new AvailabilityPresenter.FutureAvailabilityCallback() {
            @Override
            public void onSuccess(ItemGroup item) {
                if (failActivity(mFutureList))
                    return;

                if (mSwipeFuture == null || mEmptyScreen == null || mFutureList == null)
                    return;

                // Both branches stop the refresh spinner; only the visible view differs.
                if (item == null || item.getItemCount() == 0) {
                    mSwipeFuture.setRefreshing(false);
                    mEmptyScreen.setVisibility(View.VISIBLE);
                    mFutureList.setVisibility(View.GONE);
                } else {
                    mEmptyScreen.setVisibility(View.GONE);
                    mFutureList.setVisibility(View.VISIBLE);
                    mSwipeFuture.setRefreshing(false);
                    // Layout manager and adapter are replaced on every successful load, so the
                    // list shows only the latest group rather than appending to the old one.
                    mFutureList.setHasFixedSize(true);
                    mFutureList.setLayoutManager(new LinearLayoutManager(getActivity()));

                    GroupAdapter adapter = new GroupAdapter();
                    adapter.add(item);
                    mFutureList.setAdapter(adapter);
                }
            }

            @Override
            public void onError(String message) {
                if (failActivity(mFutureList))
                    return;

                if (mSwipeFuture == null || mEmptyScreen == null || mFutureList == null)
                    return;

                // On error the list and empty screen are left as they were; the refresh spinner is
                // stopped and only the snackbar is shown.
                mSwipeFuture.setRefreshing(false);
                Snackbar.make(mSwipeFuture, getString(R.string.error_data_fetch), Snackbar.LENGTH_LONG).show();
            }
        });
    }

    @OnClick(R.id.new_future_availability)
    void onNewFutureAvailabilityClicked() {
        startActivity(new Intent(getActivity(), NewAvailabilityActivity.class));
    }
}
