/*
 * Hosts the time clock screen: a toolbar, a tab strip and a pager with a time clock page, a
 * timesheets page and, for employees with manager permission, a manage page. setupViewPager builds
 * the pages, links the tabs to the pager and picks the starting tab from the arguments set by
 * newInstance. While its view exists the fragment is registered on the event bus and forwards
 * TimeClockUpdatedEvent to the first two pages. The time clock page calls back through
 * UpdateTopLayoutListener to recolor the app bar and status bar and to make the timesheets page
 * recolor or reload.
 */
package com.zensato.apps.humandroid.fragment.timeclock;

import android.os.Build;
import android.os.Bundle;
import androidx.annotation.Nullable;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zensato.app.core.client.bus.BusProvider;
import com.zensato.app.core.manager.OpenMode;
import com.zensato.app.core.model.Employee;
import com.zensato.app.core.util.PrefHelper;
import com.zensato.apps.humandroid.HumanityApplication;
import com.zensato.apps.humandroid.R;
import com.zensato.apps.humandroid.activity.BottomNavigationMainActivity;
import com.zensato.apps.humandroid.fragment.BaseFragment;
import com.zensato.apps.humandroid.presenter.TimeClockPresenter2;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class TimeClockMainFragment
        extends BaseFragment
        implements TimeClockFragmentTheSecond.UpdateTopLayoutListener {

    public static final int EDIT_MODE = 2;
    public static final int DELETE_MODE = 1;

    public static final String KEY_OPEN_FROM_NOTIFICATION = "key_open_from_notification";
    public static final String KEY_OPEN_MODE = "key_open_mode";
    public static final int MODE_OPEN_MANAGE = 1;
    public static final int MODE_OPEN_EMPLOYEE = 2;

    public static final String TAG = TimeClockMainFragment.class.getName();

    /**
     * Bus event naming which time clock entry changed and how; pages receive it through
     * processEvent.
     */
    public static class TimeClockUpdatedEvent {
        private long mTimeClockId;
        private int mUpdateMode;

        public TimeClockUpdatedEvent(long timeClockId, int updateMode) {
            mTimeClockId = timeClockId;
            mUpdateMode = updateMode;
        }

        /**
         * mTimeClockId keeps its default, so getTimeClockId returns 0 for events built here.
         */
        public TimeClockUpdatedEvent(int updateMode) {
            mUpdateMode = updateMode;
        }

        public long getTimeClockId() {
            return mTimeClockId;
        }

        public int getUpdateMode() {
            return mUpdateMode;
        }
    }

    @BindView(R.id.app_bar)
    AppBarLayout mAppBarLayout;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.tab_time_clock_layout)
    TabLayout mTabLayout;

    @BindView(R.id.time_clock_viewpager)
    ViewPager mTimeClockViewPager;

    @Inject TimeClockPresenter2 mTimeClockPresenter;

    /**
     * Otto calls this for each posted TimeClockUpdatedEvent while registered. getItem returns the
     * instances stored in Adapter, so positions 0 and 1 reach those pages; the manage page at 2 is
     * not passed the event.
     */
    @Subscribe
    public void onTimeClockUpdated(TimeClockUpdatedEvent event) {

        // Get all the active fragments and re-process.
        Fragment f0 = ((Adapter)mTimeClockViewPager.getAdapter()).getItem(0);
        if (f0 instanceof TimeClockFragmentTheSecond) {
            ((TimeClockFragmentTheSecond)f0).processEvent(event);
        }

        Fragment f1 =  ((Adapter)mTimeClockViewPager.getAdapter()).getItem(1);
        if (f1 instanceof TimesheetsFragment) {
            ((TimesheetsFragment)f1).processEvent(event);
        }
    }

    /**
     * Creates instance of this fragment.
     * @return instance of this fragment.
     */
    public static TimeClockMainFragment newInstance() {
        // An empty Bundle still makes getArguments non-null, so setupViewPager takes its else
        // branch with openFromNotification false, which picks the same tab as the null case.
        Bundle args = new Bundle();
        TimeClockMainFragment fragment = new TimeClockMainFragment();
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Creates instance of this fragment.
     * @param openFromNotification  flag that shows if user pressed notification to open this fragment
     * @param openMode  which tab to open, {@link #MODE_OPEN_EMPLOYEE} or {@link #MODE_OPEN_MANAGE}
     * @return instance of this fragment.
     */
    public static TimeClockMainFragment newInstance(boolean openFromNotification, int openMode) {

        Bundle args = new Bundle();
        args.putBoolean(KEY_OPEN_FROM_NOTIFICATION, openFromNotification);
        // Any openMode other than MODE_OPEN_EMPLOYEE is handled as a request for the manage tab.
        args.putInt(KEY_OPEN_MODE, openMode);
        TimeClockMainFragment fragment = new TimeClockMainFragment();
        fragment.setArguments(args);

        return fragment;
    }


    @Override
    protected void injectFragment() {
        HumanityApplication.get(activity).getAppComponent().inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        // Window.setStatusBarColor exists only from API 21, so older devices keep their status bar
        // color.
        if (Build.VERSION.SDK_INT >= 21) {
            getActivity().getWindow().setStatusBarColor(ContextCompat.getColor(getActivity(), R.color.colorPrimary));
        }

        View v = inflater.inflate(R.layout.fragment_main_timeclock, container, false);
        ButterKnife.bind(this, v);

        // Paired with the unregister in onDestroyView, so events are delivered only while this
        // view and its pager exist.
        BusProvider.getEventBus().register(this);

        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        toolbar.setTitle("");
        ((BottomNavigationMainActivity) getActivity()).setSupportActionBar(toolbar);
        setupViewPager(mTimeClockViewPager);
        // Added after setupViewPager, so the starting tab selected there does not reach this
        // listener.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                int position = tab.getPosition();
                FragmentPagerAdapter adapter = (FragmentPagerAdapter) mTimeClockViewPager.getAdapter();
                // Only the selected page is told to show dialogs and every other page is told not
                // to; the manage page matches neither instanceof check and is left unchanged.
                for (int i = 0; i < adapter.getCount(); i++) {
                    if (position != i) {
                        Fragment item = adapter.getItem(i);
                        if(item instanceof TimeClockFragmentTheSecond) {
                            ((TimeClockFragmentTheSecond)item).shouldShowDialog(false);
                        } else if(item instanceof TimesheetsFragment) {
                            ((TimesheetsFragment)item).shouldShowDialog(false);
                        }

                    } else {
                        Fragment item = adapter.getItem(i);
                        if(item instanceof TimeClockFragmentTheSecond) {
                            ((TimeClockFragmentTheSecond)item).shouldShowDialog(true);
                        } else if(item instanceof TimesheetsFragment) {
                            ((TimesheetsFragment)item).shouldShowDialog(true);
                        }
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Runs after the pages exist and are attached to the pager.
        mTimeClockPresenter.initDefaultFilter();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        BusProvider.getEventBus().unregister(this);
    }

    /**
     * The parameter named adapter is the ViewPager itself; mAdapter is the page adapter. Page
     * order is fixed at 0 time clock, 1 timesheets, 2 manage when permitted, and the tab indexes
     * below and the callbacks rely on it. An offscreen limit of 2 keeps all three pages alive from
     * any selected tab.
     */
    private void setupViewPager(final ViewPager adapter) {
        Adapter mAdapter = new Adapter(getChildFragmentManager());
        // Set Offscreen Page Limit
        adapter.setOffscreenPageLimit(2);
        // Add fragments to adapter
        TimeClockFragmentTheSecond fragment1 = TimeClockFragmentTheSecond.newInstance();
        fragment1.setListener(this);
        mAdapter.addFragment(fragment1, getString(R.string.time_clock_label));

        mAdapter.addFragment(TimesheetsFragment.newInstance(),
                getString(R.string.timesheets_my_label));
        // Only if employee has manager permission
        Employee currentEmployee = PrefHelper.getCurrentEmployee();
        // Tab 2 exists only when this branch runs, which is why each selection of tab 2 below
        // repeats the permission check.
        if (Employee.checkForManagerPermission(currentEmployee)) {
            ManageTimeClockFragment manageFragment = ManageTimeClockFragment.newInstance();
            manageFragment.setListener(this);
            mAdapter.addFragment(manageFragment,
                    getString(R.string.manage_label));
        }

        // Hook the mAdapter to view pager
        adapter.setAdapter(mAdapter);

        // Setup tab layout to work with view pager mAdapter
        mTabLayout.setupWithViewPager(mTimeClockViewPager);

        Bundle args = getArguments();
        // Without the permission check there are only two tabs and getTabAt(2) would return null
        // before select is called.
        if(args == null) {
            if (Employee.checkForManagerPermission(currentEmployee)) {
                TabLayout.Tab t = mTabLayout.getTabAt(2);
                t.select();
            }
        } else {
            boolean openFromNotification = args.getBoolean(KEY_OPEN_FROM_NOTIFICATION, false);
            int openMode = args.getInt(KEY_OPEN_MODE, MODE_OPEN_EMPLOYEE);
            // Example: a manager opened from a notification with MODE_OPEN_MANAGE lands on tab 2,
            // and a non-manager with the same arguments lands on tab 0; without a notification,
            // managers start on tab 2 and others stay on the first tab.
            if (openFromNotification) {
                if(openMode == MODE_OPEN_EMPLOYEE) {
                    TabLayout.Tab t = mTabLayout.getTabAt(0);
                    t.select();
                } else {
                    if (Employee.checkForManagerPermission(currentEmployee)) {
                        TabLayout.Tab t = mTabLayout.getTabAt(2);
                        t.select();
                    } else {
                        TabLayout.Tab t = mTabLayout.getTabAt(0);
                        t.select();
                    }
                }
            } else {
                if (Employee.checkForManagerPermission(currentEmployee)) {
                    TabLayout.Tab t = mTabLayout.getTabAt(2);
                    t.select();
                }
            }
        }
    }

    @Override
    public void setOnABreakColors() {
        // Paints the app bar and, on API 21+, the status bar orange, then passes
        // OpenMode.TO_BREAK_OUT so the timesheets calendar follows.
        mAppBarLayout.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.button_orange));
        if (Build.VERSION.SDK_INT >= 21) {
            getActivity().getWindow().setStatusBarColor(ContextCompat.getColor(getActivity(), R.color.button_orange));
        }

        // If is my timesheets fragment, then notify for color change
        Fragment f1 =  ((Adapter)mTimeClockViewPager.getAdapter()).getItem(1);
        if (f1 instanceof TimesheetsFragment) {
            ((TimesheetsFragment)f1).changeCalendarColor(OpenMode.TO_BREAK_OUT);
        }
    }

    @Override
    public void setClockedInColors() {
        // Restores colorPrimary, the color onCreateView sets, and passes OpenMode.TO_CLOCK_IN to
        // the timesheets page.
        mAppBarLayout.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.colorPrimary));
        if (Build.VERSION.SDK_INT >= 21) {
            getActivity().getWindow().setStatusBarColor(ContextCompat.getColor(getActivity(), R.color.colorPrimary));
        }

        // If is my timesheets fragment, then notify for color change
        Fragment f1 =  ((Adapter)mTimeClockViewPager.getAdapter()).getItem(1);
        if (f1 instanceof TimesheetsFragment) {
            ((TimesheetsFragment)f1).changeCalendarColor(OpenMode.TO_CLOCK_IN);
        }
    }

    @Override
    public void reloadTimeSheets() {
        // If is my timesheets fragment, then notify for full reload
        Fragment f1 =  ((Adapter)mTimeClockViewPager.getAdapter()).getItem(1);
        // Index 1 always holds the timesheets page because it is added unconditionally; the
        // instanceof check only guards the cast.
        if (f1 instanceof TimesheetsFragment) {
            ((TimesheetsFragment)f1).reloadSheets();
        }
    }

    /**
     * Adapter for this fragment.
     */
    static class Adapter extends FragmentPagerAdapter {
        /**
         * Parallel lists: addFragment appends to both, so one index gives a page and its tab
         * title.
         */
        private final List<BaseFragment> mFragments = new ArrayList<>();
        private final List<String> mFragmentTitles = new ArrayList<>();

        public Adapter(FragmentManager fm) {
            super(fm);
        }

        public void addFragment(BaseFragment fragment, String title) {
            mFragments.add(fragment);
            mFragmentTitles.add(title);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the stored instance instead of creating one, which lets the parent reach a
            // page through getItem; an index past getCount throws IndexOutOfBoundsException.
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitles.get(position);
        }
    }
}
