/*
 * Lists training sections fetched by the presenter, with pull-to-refresh, and opens
 * SectionActivity for a tapped section. loadSections runs on every onResume and on every swipe.
 * Its success callback either shows the empty view, when the group is null or has no items, or
 * puts the group into a new GroupieAdapter; its failure callback stops the spinner and shows a
 * toast. Both callbacks return early when isNotActive reports the fragment is not active, before
 * they touch the binding. The presenter must be injected before onResume.
 */
package com.zensato.apps.humandroid.fragment.training;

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

import com.zensato.app.core.model.TrainingSection;
import com.zensato.apps.humandroid.HumanityApplication;
import com.zensato.apps.humandroid.R;
import com.zensato.apps.humandroid.activity.training.SectionActivity;
import com.zensato.apps.humandroid.adapter.items.ItemGroup;
import com.zensato.apps.humandroid.adapter.items.TrainingSectionItem;
import com.zensato.apps.humandroid.databinding.SectionListFragmentBinding;
import com.zensato.apps.humandroid.fragment.BaseFragment;
import com.zensato.apps.humandroid.presenter.TrainingPresenter;
import com.zensato.apps.humandroid.ui.DateViewUtils;
import com.xwray.groupie.GroupieAdapter;
import com.xwray.groupie.Item;

import javax.inject.Inject;

/**
 * Fragment listing training sections.
 */

public class SectionListFragment extends BaseFragment {

    /**
     * Package-private, so code in this package can assign it; it is filled through the app
     * component in inject().
     */
    @Inject
    @NonNull
    TrainingPresenter presenter;

    @Nullable
    private SectionListFragmentBinding binding;

    /**
     * Replaced by a new adapter on each non-empty load, never updated in place.
     */
    @Nullable
    private GroupieAdapter adapter;

    public static final String TAG = SectionListFragment.class.getName();

    public SectionListFragment() {

    }

    public static @NonNull SectionListFragment newInstance() {
        return new SectionListFragment();
    }

    @Override
    public @Nullable ViewBinding getViewBinding() {
        return binding;
    }

    @Nullable
    @Override
    public View getRootView() {
        // Returns the binding's root layout.
        return binding.rootLayout;
    }

    @Override
    public void inject() {
        HumanityApplication.getInstance(requireActivity()).getAppComponent().inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, @Nullable Bundle savedInstanceState) {
        binding = SectionListFragmentBinding.inflate(inflater, parent, false);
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


        DateViewUtils.setRefreshColors(binding.swipeRefresh);

        // A swipe runs the same load that onResume runs.
        binding.swipeRefresh.setOnRefreshListener(this::loadSections);
    }

    /**
     * Each call starts an independent fetch, and the callback that arrives applies its result to
     * the current view.
     */
    private void loadSections() {
        presenter.fetchSections(new TrainingPresenter.SectionsCallback() {
            @Override
            public void onFailure() {
                if (isNotActive()) return;

                // The spinner stops and the toast shows, but the list keeps whatever it last
                // displayed.
                binding.swipeRefresh.setRefreshing(false);
                Toast.makeText(requireActivity(), getString(R.string.error_not_load_training_module), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onSuccess(@Nullable ItemGroup group) {
                if (isNotActive()) return;

                binding.swipeRefresh.setRefreshing(false);

                // A null group and a group with zero items are treated alike and show only the
                // empty view.
                if (group == null || group.getItemCount() == 0) {
                    binding.recyclerView.setVisibility(View.GONE);
                    binding.emptyView.setVisibility(View.VISIBLE);
                } else {
                    binding.emptyView.setVisibility(View.GONE);
                    binding.recyclerView.setVisibility(View.VISIBLE);

                    // A new adapter on every successful load replaces all previous rows at once.
                    adapter = new GroupieAdapter();
                    adapter.add(group);

                    binding.recyclerView.setHasFixedSize(true);
                    binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

                    // The click handler is the callback's own onSectionClick method.
                    adapter.setOnItemClickListener(this::onSectionClick);
                    binding.recyclerView.setAdapter(adapter);
                }
            }

            private void onSectionClick(@Nullable Item item, @Nullable View view) {
                TrainingSection section;

                if (item instanceof TrainingSectionItem) {
                    TrainingSectionItem trainingSectionItem = (TrainingSectionItem) item;
                    section = trainingSectionItem.getSection();
                    // A TrainingSectionItem without a section opens nothing.
                    if (section == null) {
                        return;
                    }
                    Intent intent = new Intent(getActivity(), SectionActivity.class);
                    // The section is passed under the literal key "key_section"; whatever reads it
                    // must use the same string.
                    intent.putExtra("key_section", section);
                    requireActivity().startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the list when the user returns from a section.
        loadSections();
    }
}
