/*
 * Hosts the availability screen as a ViewPager with up to two tabs, weekly and future, chosen from
 * the business preferences. onViewCreated calls setupTabs once the binding exists. setupTabs
 * builds an adapter of child fragments, attaches it to the pager, and either shows the tab strip
 * or hides it. The key_manage argument from newInstance only matters when both tabs exist; it then
 * preselects the future tab.
 */
package com.zensato.apps.humandroid.fragment.availability;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.zensato.app.core.content.response.AdminBusinessResponse;
import com.zensato.app.core.util.AppPrefs;
import com.zensato.apps.humandroid.HumanityApplication;
import com.zensato.apps.humandroid.ResourceIds2;
import com.zensato.apps.humandroid.adapter.custom_adapter.TabFragmentAdapter;
import com.zensato.apps.humandroid.databinding.AvailabilityManageBinding;
import com.zensato.apps.humandroid.fragment.BaseFragment;

public class AvailabilityManageFragment extends BaseFragment {
    public static final String CLASS_NAME;
    /**
     * Valid between onCreateView and onDestroyView and null outside that window, so getContentRoot
     * and setupTabs must run while the view exists.
     */
    public AvailabilityManageBinding binding;

    static {
        CLASS_NAME = "com.zensato.apps.humandroid.fragment.availability.c1";
    }

    @NonNull
    public static final String TAG = "AvailabilityManageFragment";

    public static AvailabilityManageFragment newInstance(boolean isManage) {
        Bundle args = new Bundle();
        args.putBoolean("key_manage", isManage);

        AvailabilityManageFragment fragment = new AvailabilityManageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    @Nullable
    public ViewBinding getViewBinding() {
        return binding;
    }

    @Override
    @Nullable
    public View getContentRoot() {
        return binding.content;
    }

    @Override
    public void injectDependencies() {
        HumanityApplication.getInstance(requireActivity())
                .getAppComponent()
                .inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = AvailabilityManageBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setupTabs(binding.viewPager);
    }

    public final void setupTabs(ViewPager viewPager) {
        // Uses the child fragment manager so the tab fragments belong to this fragment rather than
        // to the activity.
        TabFragmentAdapter mAdapter = new TabFragmentAdapter(getChildFragmentManager());

        AdminBusinessResponse bizPrefs = AppPrefs.getBusinessPrefs();

        // The order of adding fixes the tab positions: weekly, when enabled, is index 0, and
        // future follows it.
        if (bizPrefs.getWeeklyAvailability()) {
            mAdapter.addFragment(WeeklyAvailabilityFragment.newInstance(), getString(ResourceIds2.Cg));
        }

        if (bizPrefs.getFutureAvailability()) {
            mAdapter.addFragment(FutureAvailabilityFragment.newInstance(), getString(ResourceIds2.g5));
        }

        viewPager.setAdapter(mAdapter);

        binding.tabLayout.setVisibility(View.VISIBLE);

        // Give the TabLayout the ViewPager
        binding.tabLayout.setupWithViewPager(viewPager);
        // Tabs appear only when both kinds are enabled. With one kind the pager shows its single
        // page and the strip is hidden; with neither, the adapter is empty.
        if (bizPrefs.getFutureAvailability() && bizPrefs.getWeeklyAvailability()) {
            binding.tabLayout.setupWithViewPager(viewPager);
            Bundle args = getArguments();
            if (args != null) {
                boolean isManage = args.getBoolean("key_manage");

                if (isManage) {
                    // Index 1 is the future tab here, since both were added and weekly came first.
                    // For example, newInstance(true) opens on future, while newInstance(false)
                    // stays on weekly.
                    TabLayout.Tab tab = binding.tabLayout.getTabAt(1);
                    tab.select();
                }
            }
        } else {
            binding.tabLayout.setVisibility(View.GONE);
        }
    }
}
