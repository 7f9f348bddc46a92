/*
 * Lists future availability entries in a pull-to-refresh RecyclerView and opens
 * NewAvailabilityActivity from an add button. The presenter, set from outside, delivers the data
 * through a callback. loadAvailability runs on every resume and on each swipe refresh. Success
 * swaps in a fresh adapter or shows an empty view; failure stops the spinner and shows a fixed
 * message.
 */
package com.zensato.apps.humandroid.fragment.availability;

import android.content.Intent;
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
import com.zensato.apps.humandroid.ResourceIds2;
import com.zensato.apps.humandroid.activity.availability.NewAvailabilityActivity;
import com.zensato.apps.humandroid.adapter.items.ItemGroup;
import com.zensato.apps.humandroid.databinding.FutureAvailabilityBinding;
import com.zensato.apps.humandroid.fragment.BaseFragment;
import com.zensato.apps.humandroid.presenter.AvailabilityPresenter;
import com.zensato.apps.humandroid.ui.DateViewUtils;
import com.xwray.groupie.GroupAdapter;
import com.xwray.groupie.GroupieAdapter;
import com.xwray.groupie.GroupieViewHolder;

public class FutureAvailabilityFragment extends BaseFragment {
    public FutureAvailabilityBinding binding;
    /**
     * Must be set before the first onResume, which calls loadAvailability on it.
     */
    public AvailabilityPresenter presenter;

    public static FutureAvailabilityFragment newInstance() {
        return new FutureAvailabilityFragment();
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
        binding = FutureAvailabilityBinding.inflate(inflater, container, false);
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
        // Reloading here, rather than once in onViewCreated, refreshes the list whenever the
        // fragment returns to the foreground, such as after the add screen closes.
        loadAvailability();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        DateViewUtils.setRefreshColors(binding.swipeRefresh);
        binding.swipeRefresh.setOnRefreshListener(() -> loadAvailability());
        binding.addButton.setOnClickListener(v -> onAddClick(v));
    }

    /**
     * Will pull the future availability
     */
    public final void loadAvailability() {
        presenter.loadFutureAvailability(new AvailabilityPresenter.FutureAvailabilityCallback() {
            @Override
            public void onSuccess(final ItemGroup item) {
                // binding is nulled in onDestroyView, so view work is skipped whenever
                // isDetachedFromHost reports true.
                if (isDetachedFromHost())
                    return;

                // A null group and an empty group are handled alike: the spinner stops, the empty
                // view shows and the list is hidden.
                if (item == null || item.getItemCount() == 0) {
                    binding.swipeRefresh.setRefreshing(false);
                    binding.emptyView.setVisibility(View.VISIBLE);
                    binding.recyclerView.setVisibility(View.GONE);
                    return;
                }

                binding.emptyView.setVisibility(View.GONE);
                binding.recyclerView.setVisibility(View.VISIBLE);
                binding.swipeRefresh.setRefreshing(false);

                // Each successful load builds a new layout manager and a new GroupieAdapter
                // holding just this group, replacing whatever the list showed before.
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

                // The errorMessage from the presenter is not shown; the toast always uses the same
                // string resource.
                Toast.makeText(requireActivity(),
                        getString(ResourceIds2.C4),
                        Toast.LENGTH_LONG)
                        .show();
            }
        });
    }

    /**
     * The add button click listener
     */
    private void onAddClick(View v) {
        openNewAvailability();
    }

    /**
     * Opens the New Availability screen
     */
    public final void openNewAvailability() {
        // No result is awaited from the new screen; the next onResume triggers a fresh load.
        startActivity(new Intent(getActivity(), NewAvailabilityActivity.class));
    }
}
