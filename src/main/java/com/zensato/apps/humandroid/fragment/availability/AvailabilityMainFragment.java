/*
 * Hosts the availability screen: a toolbar over a ViewPager holding up to two pages, weekly and
 * future, chosen from business settings read through PrefHelper. Each page is added only when its
 * flag is set, so the pager may hold zero, one or two pages. Tabs are shown only when both pages
 * exist, and then a true manage argument from newInstance selects the second tab, the future page.
 * Pages are served by a FragmentPagerAdapter over the child fragment manager.
 */
package com.zensato.apps.humandroid.fragment.availability;

import android.os.Build;
import android.os.Bundle;
import androidx.annotation.Nullable;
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
import butterknife.Unbinder;

import com.zensato.app.core.content.response.AdminBusinessResponse;
import com.zensato.app.core.util.PrefHelper;
import com.zensato.apps.humandroid.HumanityApplication;
import com.zensato.apps.humandroid.R;
import com.zensato.apps.humandroid.activity.BottomNavigationMainActivity;
import com.zensato.apps.humandroid.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class AvailabilityMainFragment extends BaseFragment {

    /**
     * Argument key read in setupViewPager; when true and both pages are present, the future tab
     * opens first.
     */
    public static final String KEY_MANAGE = "key_manage";

    @BindView(R.id.tab_layout) TabLayout mTabLayout;

    @BindView(R.id.toolbar) Toolbar toolbar;

    @BindView(R.id.availability_viewpager) ViewPager mAvailabilityViewPager;

    private Unbinder mUnbinder;

    private boolean mOpenManage;

    public static final String TAG = AvailabilityMainFragment.class.getName();

    @Override
    protected void injectFragment() {
        HumanityApplication.get(activity)
                .getAppComponent()
                .inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getActivity().getWindow().setStatusBarColor(ContextCompat.getColor(getActivity(), R.color.backgroundColor));
        }

        View v = inflater.inflate(
                R.layout.fragment_main_availability,
                container,
                false
        );

        mUnbinder = ButterKnife.bind(this, v);

        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The title is cleared before the toolbar becomes the host's action bar; the cast requires
        // the host to be a BottomNavigationMainActivity.
        toolbar.setTitle("");
        ((BottomNavigationMainActivity)getActivity()).setSupportActionBar(toolbar);

        setupViewPager(mAvailabilityViewPager);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mUnbinder.unbind();
    }

    private void setupViewPager(ViewPager viewPager) {
        // The child fragment manager makes the pages belong to this fragment rather than to the
        // activity.
        Adapter adapter = new Adapter(getChildFragmentManager());

        // With no stored settings neither page is added and the tab layout ends up hidden.
        AdminBusinessResponse businessResponse = PrefHelper.getBusinessPrefs();

        // Weekly is added before future, so when both exist index 0 is weekly and index 1 is
        // future.
        if (businessResponse != null && businessResponse.getWeeklyAvailability()) {
            adapter.addFragment(AvailabilityWeeklyFragment.newInstance(), getString(R.string.weekly_availability));
        }
        if (businessResponse != null && businessResponse.getFutureAvailability()) {
            adapter.addFragment(AvailabilityFutureFragment.newInstance(), getString(R.string.future_availability));
        }

        viewPager.setAdapter(adapter);
        mTabLayout.setVisibility(View.VISIBLE);
        mTabLayout.setupWithViewPager(viewPager);

        // E.g. weekly true and future false gives one page with tabs hidden; both true gives two
        // tabs, and KEY_MANAGE true selects index 1.
        if (businessResponse != null && businessResponse.getFutureAvailability() && businessResponse.getWeeklyAvailability()) {
            mTabLayout.setupWithViewPager(viewPager);
            Bundle args = getArguments();
            if (args != null && args.getBoolean(KEY_MANAGE)) {
                mTabLayout.getTabAt(1).select();
            }
        } else {
            mTabLayout.setVisibility(View.GONE);
        }
    }

    public static AvailabilityMainFragment newInstance(boolean manage) {
        Bundle args = new Bundle();
        args.putBoolean(KEY_MANAGE, manage);
        AvailabilityMainFragment fragment = new AvailabilityMainFragment();
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Pager adapter backed by two parallel lists; addFragment appends to both, so index i yields
     * the page and its title. Pages are added in setupViewPager before the adapter is attached.
     */
    static class Adapter extends FragmentPagerAdapter {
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
            // Returns the instance created in setupViewPager rather than building a new one.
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
