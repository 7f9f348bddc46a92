/*
 * Shows the requests screen as one or two tabs: a requests tab for every employee and a manage tab
 * only for employees with manager permission. The pager is built only after the presenter reports
 * generated filters. Both tabs call back through ChangeRequestListener, and reloadData forwards a
 * changed request id to every page. A successful filter result sets a flag that onResume consumes
 * to reload the tab held in mListener.
 */
package com.zensato.apps.humandroid.fragment.droptraderelease;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zensato.app.core.model.Employee;
import com.zensato.app.core.util.PrefHelper;
import com.zensato.apps.humandroid.HumanityApplication;
import com.zensato.apps.humandroid.R;
import com.zensato.apps.humandroid.activity.BottomNavigationMainActivity;
import com.zensato.apps.humandroid.activity.droptraderelese.FilterIncomingRequestsActivity;
import com.zensato.apps.humandroid.activity.droptraderelese.FilterRequestsActivity;
import com.zensato.apps.humandroid.activity.droptraderelese.RequestsActivity;
import com.zensato.apps.humandroid.adapter.CustomPagerAdapter;
import com.zensato.apps.humandroid.fragment.BaseFragment;
import com.zensato.apps.humandroid.fragment.leaves.FABMoverListener;
import com.zensato.apps.humandroid.presenter.DTRPresenter;

import javax.inject.Inject;

public class RequestsMainFragment extends BaseFragment implements ChangeRequestListener, FABMoverListener {

    public static final String TAG = RequestsMainFragment.class.getCanonicalName();
    /**
     * Request code for the filter screen; onActivityResult reacts only to results carrying it.
     */
    public static final int START_FILTER = 1002;
    /**
     * Argument key under which newInstance stores whether the manage tab should open first.
     */
    private static final String forceManage = "force_manage";
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.requests_viewpager)
    ViewPager mRequestsViewPager;
    @BindView(R.id.tab_requests_layout)
    TabLayout mTabLayout;
    @Inject
    DTRPresenter mPresenter;
    @Inject
    DTRPresenter mDTRPresenter;
    /**
     * True when the current employee has manager permission; decides whether the manage tab is
     * added and the tab strip shown.
     */
    private boolean mCanManage;
    /**
     * Read from the arguments, but honoured only when mCanManage is also true.
     */
    private boolean mForceManage;
    private CustomPagerAdapter mAdapter;
    private Unbinder mUnbinder;
    /**
     * Tab that reloads after a filter change; follows the selected tab and is null when the
     * selected page does not implement the interface.
     */
    private RequestsLoadListener mListener;
    /**
     * Set by a successful filter result and cleared in onResume, so the reload runs once when the
     * fragment is visible again.
     */
    private boolean mReloadAfterFilter;

    public static RequestsMainFragment newInstance(boolean showManageTab) {
        Bundle args = new Bundle();
        args.putBoolean(forceManage, showManageTab);

        RequestsMainFragment fragment = new RequestsMainFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected void injectFragment() {
        HumanityApplication.get(activity).getAppComponent().inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // setStatusBarColor exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getActivity().getWindow().setStatusBarColor(ContextCompat.getColor(getActivity(), R.color.colorPrimary));
        }

        View view = inflater.inflate(R.layout.fragment_main_requests, container, false);
        mUnbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mToolbar.setTitle("");

        // Only the two known host activities get the toolbar as action bar; under any other host
        // actionBar stays null and no up arrow is set.
        ActionBar actionBar = null;
        if (getActivity() instanceof BottomNavigationMainActivity) {
            ((BottomNavigationMainActivity) getActivity()).setSupportActionBar(mToolbar);
            actionBar = ((BottomNavigationMainActivity) getActivity()).getSupportActionBar();
        } else if (getActivity() instanceof RequestsActivity) {
            ((RequestsActivity) getActivity()).setSupportActionBar(mToolbar);
            actionBar = ((RequestsActivity) getActivity()).getSupportActionBar();
        }

        if (getActivity() instanceof RequestsActivity && actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        if (getArguments() != null) {
            mForceManage = getArguments().getBoolean(forceManage, false);
        }

        mCanManage = Employee.checkForManagerPermission(PrefHelper.getCurrentEmployee());

        // The pager is built only inside the success callback; on error a snackbar shows the
        // message and no adapter is set.
        mDTRPresenter.generateFilters(mCanManage, new DTRPresenter.RequestsFilterSetup() {
            @Override
            public void onFilterGenerated() {
                // Returns early whenever failActivity(mToolbar) is true, before any view is
                // touched.
                if (failActivity(mToolbar))
                    return;

                setupViewPager();
            }

            @Override
            public void onError(String message) {
                if (failActivity(mToolbar))
                    return;

                Snackbar.make(mToolbar, message, Snackbar.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Page order is fixed, requests at index 0 and manage at index 1, which onOpenFilter and
     * setCurrentItem(1) rely on.
     */
    private void setupViewPager() {
        mAdapter = new CustomPagerAdapter(getChildFragmentManager());
        // Let's create fragments here.
        // Fragment 1
        RequestsFragment requestsFragment = RequestsFragment.newInstance();
        requestsFragment.setMoverListener(this);
        mAdapter.addFragment(requestsFragment, getString(R.string.requests_label));
        requestsFragment.setListener(this);

        if (mCanManage) {
            mTabLayout.setVisibility(View.VISIBLE);
            ManageRequestsFragment manageRequestsFragment = ManageRequestsFragment.newInstance();
            manageRequestsFragment.setMoverListener(this);
            mAdapter.addFragment(manageRequestsFragment, getString(R.string.manage_label));
            manageRequestsFragment.setListener(this);

            // Example: a manager opened with newInstance(true) starts on page 1 with the manage
            // tab as reload target; with newInstance(false) it starts on page 0 with the requests
            // tab.
            if (mForceManage)
                mListener = manageRequestsFragment;
            else
                mListener = requestsFragment;
        } else {
            mListener = requestsFragment;
            // Employee without manager permission: no manage tab.
            mTabLayout.setVisibility(View.GONE);
        }
        mRequestsViewPager.setAdapter(mAdapter);

        // Must follow setAdapter, since the pager has no pages before it.
        if (mCanManage && mForceManage)
            mRequestsViewPager.setCurrentItem(1);

        // A limit of 2 keeps both pages alive while switching tabs, so their state survives.
        mRequestsViewPager.setOffscreenPageLimit(2);
        // Creates the tabs from the adapter's pages; a non-manager still gets one tab, but the
        // strip stays hidden.
        mTabLayout.setupWithViewPager(mRequestsViewPager);

        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (failActivity(mToolbar))
                    return;

                if (tab != null) {
                    int pos = tab.getPosition();

                    // A page that does not implement RequestsLoadListener clears mListener, so
                    // onResume skips the reload.
                    if (mAdapter.getItem(pos) instanceof RequestsLoadListener) {
                        mListener = (RequestsLoadListener) mAdapter.getItem(pos);
                    } else
                        mListener = null;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @OnClick(R.id.requests_filter_holder)
    void onOpenFilter() {
        // Selected position 0 opens FilterIncomingRequestsActivity; any other value, including -1
        // when no tab is selected yet, opens FilterRequestsActivity.
        Intent i = new Intent(getActivity(), (mTabLayout.getSelectedTabPosition() == 0) ? FilterIncomingRequestsActivity.class : FilterRequestsActivity.class);
        startActivityForResult(i, START_FILTER);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result needs both this code and RESULT_OK, and a null data intent is ignored; the
        // reload itself waits for onResume.
        if (resultCode == Activity.RESULT_OK && requestCode == START_FILTER) {
            if (data != null)
                mReloadAfterFilter = true;
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Clears the bound view fields and the filter click listener once the view is torn down.
        mUnbinder.unbind();
    }

    @Override
    public void reloadData(long requestId) {
        if (mAdapter.getCount() == 0)
            return;

        // Every page implementing RequestsLoadListener gets loadContent with the same id, so a
        // change made in one tab refreshes the other too.
        for (int i = 0; i < mAdapter.getCount(); i++) {
            if (mAdapter.getItem(i) instanceof RequestsLoadListener) {
                ((RequestsLoadListener) mAdapter.getItem(i)).loadContent(requestId);
            }
        }
    }

    @Override
    public void showSnickers(String text) {
        Snackbar.make(mToolbar, text, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mReloadAfterFilter) {
            if (mListener != null)
                mListener.loadData();
            // Cleared even when mListener is null, so one filter result leads to at most one
            // reload attempt.
            mReloadAfterFilter = false;
        }
    }

    /**
     * loadContent receives a changed request's id from reloadData; loadData is called from
     * onResume after a filter result.
     */
    public interface RequestsLoadListener {
        void loadContent(long selectedId);

        void loadData();
    }
}
