/*
 * Lets the current employee pick one of their positions and submits that choice to the time clock.
 * onViewCreated asks PositionLoader for the positions of the employee stored in AppPrefs and
 * builds a single-choice list of SelectableItem rows, whose shared callback records selectedId.
 * submitPosition sends that id through TimeClockPresenter2.updateEmployeeTimeClock. On success it
 * advances the slide step or returns ADD_POSITION with RESULT_OK; on failure, and when the add
 * button is pressed, it returns ADD_POSITION with RESULT_CANCELED to a TimeClockEventActivity
 * host.
 */
package com.zensato.apps.humandroid.fragment.bottomsheet;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.snackbar.Snackbar;
import com.zensato.app.core.model.Employee;
import com.zensato.app.core.model.Position;
import com.zensato.app.core.util.AppPrefs;
import com.zensato.apps.humandroid.HumanityApplication;
import com.zensato.apps.humandroid.ResourceIds2;
import com.zensato.apps.humandroid.activity.timeclock.TimeClockEventActivity;
import com.zensato.apps.humandroid.activity.timeclock.TimeClockStepListener;
import com.zensato.apps.humandroid.adapter.items.ItemGroup;
import com.zensato.apps.humandroid.adapter.items.SelectableItem;
import com.zensato.apps.humandroid.databinding.PositionPickerBinding;
import com.zensato.apps.humandroid.fragment.BaseFragment;
import com.zensato.apps.humandroid.presenter.PositionLoader;
import com.zensato.apps.humandroid.presenter.TimeClockPresenter2;
import com.zensato.apps.humandroid.ui.ValueCallback;
import com.xwray.groupie.GroupieAdapter;
import com.xwray.groupie.Item;

import java.util.List;

public class PositionPickerFragment extends BaseFragment {

    /**
     * Id of the tapped position, or null until the user picks one. submitPosition refuses to send
     * while it is null.
     */
    public Long selectedId;
    /**
     * Last list returned by the loader, which may be null.
     */
    public List<Position> positions;
    public boolean slideMode;
    /**
     * Consulted only when slideMode is true.
     */
    public TimeClockStepListener listener;
    public PositionPickerBinding binding;

    /**
     * Both presenters are filled in by injectDependencies through the application component.
     */
    public PositionLoader positionPresenter;
    public TimeClockPresenter2 eventPresenter;

    @Override
    public void injectDependencies() {
        HumanityApplication application = HumanityApplication.getInstance(getActivity());
        application.getAppComponent().injectPositionPicker(this);
    }

    @Nullable
    @Override
    public ViewBinding getViewBinding() {
        return binding;
    }

    @Nullable
    @Override
    public View getContentRoot() {
        return binding.recyclerView;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = PositionPickerBinding.inflate(inflater, container, false);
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

        Employee employee = AppPrefs.getCurrentEmployee();

        // Requested each time the view is created. The callback can arrive after the view is gone,
        // which is why it checks isFragmentGone first.
        positionPresenter.loadPositionsForEmployee(employee, new PositionLoader.PositionListCallback() {
            @Override
            public void onPositionsLoaded(List<Position> positions) {
                if (isFragmentGone()) {
                    return;
                }

                PositionPickerFragment.this.positions = positions;

                // Rows are built only for a non-null, non-empty list. Otherwise the empty text
                // replaces the list.
                if (PositionPickerFragment.this.positions != null && PositionPickerFragment.this.positions.size() > 0) {
                    binding.recyclerView.setVisibility(View.VISIBLE);
                    binding.emptyText.setVisibility(View.GONE);

                    final GroupieAdapter adapter = new GroupieAdapter();

                    // One callback is shared by every row. onAccepted has no body, and the
                    // selection handling is all in onRejected.
                    ValueCallback<Long> callback = new ValueCallback<Long>() {
                        @Override
                        public void onAccepted(Long item) {
                        }

                        @Override
                        public void onRejected(Long item) {
                            // Stores the tapped id for submitPosition before the loop updates each
                            // row's selected flag.
                            selectedId = item;

                            // Mark only the chosen position as selected
                            for (int idx = 0; idx < adapter.getItemCount(); idx++) {
                                Item item_ = adapter.getItem(idx);
                                if (item_ instanceof SelectableItem) {
                                    ((SelectableItem) item_).setSelected(((SelectableItem) item_).getItem() == item);
                                }
                            }
                            // A full refresh so that every row redraws with its new selected
                            // state.
                            adapter.notifyDataSetChanged();
                        }
                    };

                    ItemGroup items = new ItemGroup();

                    for (int idx = 0; idx < PositionPickerFragment.this.positions.size(); idx++) {
                        // Each row carries its position id boxed as a Long, uses the position name
                        // as its label, and shares the callback above.
                        SelectableItem item = new SelectableItem<>(Long.valueOf(PositionPickerFragment.this.positions.get(idx).getId()), PositionPickerFragment.this.positions.get(idx).getName(), callback);
                        item.setMode(0);
                        items.addItem(item);
                    }

                    adapter.add(items);

                    binding.recyclerView.setHasFixedSize(true);
                    binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                    binding.recyclerView.setAdapter(adapter);
                } else {
                    binding.recyclerView.setVisibility(View.GONE);
                    binding.emptyText.setVisibility(View.VISIBLE);
                }
            }
        });

        slideMode = getArguments().getBoolean("slide_mode", false);
        // In slide mode the add button is hidden, so the user can only submit a listed position.
        if (slideMode) binding.addButton.setVisibility(View.GONE);

        binding.submitButton.setOnClickListener(this::onSubmitClick);
        binding.addButton.setOnClickListener(this::onAddClick);
    }

    private void onSubmitClick(View view) {
        submitPosition();
    }

    private void onAddClick(View view) {
        openAddPosition();
    }

    /**
     * Always stores slide_mode as false.
     */
    public static PositionPickerFragment newInstance() {
        Bundle args = new Bundle();
        args.putBoolean("slide_mode", false);

        PositionPickerFragment fragment = new PositionPickerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static PositionPickerFragment newInstanceWithSlide(boolean slideMode) {
        Bundle args = new Bundle();
        args.putBoolean("slide_mode", slideMode);

        PositionPickerFragment fragment = new PositionPickerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public final void submitPosition() {
        // Disabled so a second submit cannot start while the update is pending. It is re-enabled
        // on the no-selection path and in both callbacks.
        binding.submitButton.setEnabled(false);

        if (selectedId == null) {
            binding.submitButton.setEnabled(true);
            // Nothing is sent until a row has been tapped.
            Snackbar.make(getView(), getString(ResourceIds2.select_position_error), Snackbar.LENGTH_LONG).show();
        } else {
            // The employee comes from AppPrefs, not from arguments, both here and in the load.
            Employee employee = AppPrefs.getCurrentEmployee();

            eventPresenter.updateEmployeeTimeClock(employee, selectedId, new TimeClockPresenter2.MessageCallback() {
                @Override
                public void onSuccess(String handledResponse) {
                    if (isFragmentGone()) {
                        return;
                    }

                    binding.submitButton.setEnabled(true);

                    // In slide mode with a listener, the flow advances to the next step. Otherwise
                    // a TimeClockEventActivity host gets ADD_POSITION with RESULT_OK.
                    if (listener != null && slideMode) {
                        listener.onNextPressed();
                    } else if (getActivity() instanceof TimeClockEventActivity) {
                        ((TimeClockEventActivity) getActivity()).setResultWithMode(TimeClockEventActivity.OpenMode.ADD_POSITION, Activity.RESULT_OK);
                    }
                }

                @Override
                public void onFailure(String failureMessage) {
                    if (isFragmentGone()) {
                        return;
                    }

                    binding.submitButton.setEnabled(true);
                    // A failed update takes the same path as the add button and returns
                    // RESULT_CANCELED under ADD_POSITION.
                    openAddPosition();
                }
            });

        }
    }

    public final void openAddPosition() {
        // Only a TimeClockEventActivity host is notified. For any other host this method has no
        // effect.
        if (getActivity() instanceof TimeClockEventActivity) {
            ((TimeClockEventActivity) getActivity()).setResultWithMode(TimeClockEventActivity.OpenMode.ADD_POSITION, Activity.RESULT_CANCELED);
        }
    }

    public void setListener(TimeClockStepListener listener) {
        this.listener = listener;
    }
}
