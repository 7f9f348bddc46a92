/*
 * Shows the weekly availability set as a single group in a pull-to-refresh RecyclerView.
 * loadAvailability asks the injected presenter for the data and is triggered on every resume and
 * on each swipe refresh. Success replaces the adapter, and failure shows the presenter's message
 * in a toast. Unlike the future list, this screen has no empty view and no add button.
 */
package com.zensato.apps.humandroid.fragment.availability;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewbinding.ViewBinding;

import com.zensato.apps.humandroid.HumanityApplication;
import com.zensato.apps.humandroid.adapter.items.ItemGroup;
import com.zensato.apps.humandroid.databinding.CoordinatorRefreshBinding;
import com.zensato.apps.humandroid.fragment.BaseFragment;
import com.zensato.apps.humandroid.presenter.AvailabilityPresenter;
import com.zensato.apps.humandroid.ui.DateViewUtils;
import com.xwray.groupie.GroupAdapter;
import com.xwray.groupie.GroupieAdapter;
import com.xwray.groupie.GroupieViewHolder;

public class WeeklyAvailabilityFragment extends BaseFragment {
    /**
     * Set from outside before the first onResume, which calls loadAvailability on it.
     */
    public AvailabilityPresenter presenter;
    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    public CoordinatorRefreshBinding binding;

    public static WeeklyAvailabilityFragment newInstance() {
        return new WeeklyAvailabilityFragment();
    }

    @Override
    @Nullable
    public ViewBinding getViewBinding() {
        return binding;
    }

    @Override
    @Nullable
    public View getContentRoot() {
        return binding.recyclerView;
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
        binding = CoordinatorRefreshBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading on each resume keeps the weekly set current whenever the fragment comes back to
        // the foreground.
        loadAvailability();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        DateViewUtils.setRefreshColors(binding.swipeRefresh);
        binding.swipeRefresh.setOnRefreshListener(() -> loadAvailability());
    }

    /**
     * Will pull the weekly availability set
     */
    private void loadAvailability() {
        presenter.loadWeeklyAvailability(new AvailabilityPresenter.WeeklyAvailabilityCallback() {
            @Override
            public void onSuccess(final ItemGroup item) {
                // binding is cleared in onDestroyView, so the callback leaves the views alone when
                // isDetachedFromHost is true.
                if (isDetachedFromHost())
                    return;

                // The spinner is stopped here on success, and in onError on failure.
                binding.swipeRefresh.setRefreshing(false);

                // Every success installs a new layout manager and a new GroupieAdapter with only
                // this group, so the previous contents are replaced rather than merged. The group
                // is added without an empty check.
                binding.recyclerView.setHasFixedSize(true);
                binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

                GroupAdapter<GroupieViewHolder> adapter = new GroupieAdapter();
                adapter.add(item);

                binding.recyclerView.setAdapter(adapter);
            }

            @Override
            public void onError(String errorMessage) {
                if (isDetachedFromHost())
                    return;

                binding.swipeRefresh.setRefreshing(false);
                // Here the presenter's own message is shown, briefly, whereas the future list
                // shows a fixed string.
                Toast.makeText(getActivity(), errorMessage, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
