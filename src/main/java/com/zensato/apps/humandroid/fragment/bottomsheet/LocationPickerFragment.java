/*
 * Shows a searchable list of locations for a time clock step and acts on the one the user taps.
 * onResume asks the injected LocationPresenter for locations, onLoaded either builds a
 * LocationAdapter or shows the empty message, and the search menu filters that adapter. A tap
 * either sends a clock-out carrying the location through TimeClockPresenter2, whose onSuccess,
 * onFailure or onError re-enables the list, or hands the location straight back to a
 * TimeClockEventActivity or AddingActivity host. Arguments must be set through newInstance or
 * newInstanceWithNone before the view is created, because onViewCreated reads them without a null
 * check.
 */
package com.zensato.apps.humandroid.fragment.bottomsheet;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.snackbar.Snackbar;
import com.zensato.app.core.interfaces.ListCallback;
import com.zensato.app.core.manager.LocationManager2;
import com.zensato.app.core.model.Employee;
import com.zensato.apps.humandroid.ColorIds;
import com.zensato.apps.humandroid.HumanityApplication;
import com.zensato.apps.humandroid.ResourceIds;
import com.zensato.apps.humandroid.ResourceIds2;
import com.zensato.apps.humandroid.StyleableIds;
import com.zensato.apps.humandroid.activity.AddingActivity;
import com.zensato.apps.humandroid.activity.timeclock.TimeClockEventActivity;
import com.zensato.apps.humandroid.activity.timeclock.TimeClockStepListener;
import com.zensato.apps.humandroid.adapter.LocationAdapter;
import com.zensato.apps.humandroid.adapter.ParcelableSelectListener;
import com.zensato.apps.humandroid.adapter.items.LocationWrapper;
import com.zensato.apps.humandroid.databinding.RecyclerListBinding;
import com.zensato.apps.humandroid.fragment.BaseFragment;
import com.zensato.apps.humandroid.presenter.LocationPresenter;
import com.zensato.apps.humandroid.presenter.TimeClockPresenter2;
import com.zensato.apps.humandroid.ui.DateViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Allow user to select a location for a time clock event
 */
public class LocationPickerFragment extends BaseFragment
        implements ParcelableSelectListener<LocationWrapper>, ListCallback<LocationWrapper>, TimeClockPresenter2.MessageCallback {

    /**
     * Locations currently shown. The list starts empty in onViewCreated and is replaced by each
     * non-empty load.
     */
    public List<LocationWrapper> items;
    /**
     * Null until a non-empty list loads, and reset to null when a load comes back empty.
     * filterAdapter and the search expand listener both check it before doing anything.
     */
    public LocationAdapter adapter;
    public Employee employee;
    /**
     * When true, a tap sends a clock-out event with the location. When false, the location is
     * returned to the host activity without calling the presenter.
     */
    public boolean sendEvent;
    /**
     * Only when this is true and a listener is set does success advance to the next step instead
     * of setting an activity result.
     */
    public boolean slideMode;
    /**
     * Passed to the loader on every load. It is false when the fragment was built with
     * newInstance, which does not store it.
     */
    public boolean showNone;
    /**
     * Set only through setListener and consulted only in slide mode.
     */
    public TimeClockStepListener listener;

    public RecyclerListBinding binding;

    /**
     * These three collaborators are filled in by injectDependencies through the application
     * component, and none of them is created in this class.
     */
    public TimeClockPresenter2 presenter;
    public LocationManager2 manager;
    public LocationPresenter loader;

    @Override
    public void injectDependencies() {
        HumanityApplication application = HumanityApplication.getInstance(requireActivity());
        application.getAppComponent().injectLocationPicker(this);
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
        binding = RecyclerListBinding.inflate(inflater, container, false);
        // Without this, onCreateOptionsMenu is not called and the search item never appears.
        setHasOptionsMenu(true);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared here, so every later callback checks isFragmentGone before it touches binding.
        binding = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle args = getArguments();
        // No null check on the arguments, so the fragment has to be created through one of the
        // factory methods.
        employee = args.getParcelable("employee");
        sendEvent = args.getBoolean("send_event");
        slideMode = args.getBoolean("slide_mode", false);
        showNone = args.getBoolean("show_none");

        items = new ArrayList<>();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning to the screen reloads the list and replaces the
        // adapter.
        loader.loadLocations(getActivity(), showNone, this);
    }
    @Override
    public void onLoaded(List<LocationWrapper> items) {
        if (isFragmentGone()) {
            return;
        }

        // A null or empty result drops the adapter, which also stops search from expanding, and
        // shows the list container with the no-locations message.
        if (items == null || items.size() == 0) {
            adapter = null;
            binding.recyclerView.setAdapter(null);
            binding.listContainer.setVisibility(View.VISIBLE);
            binding.emptyText.setText(getString(ResourceIds2.failed_no_locations_available));
        } else {
            // With data, the container is hidden and its text is reset to the loading message. A
            // later filter that matches nothing only toggles visibility, so that text is what it
            // then shows.
            binding.listContainer.setVisibility(View.GONE);
            binding.emptyText.setText(getString(ResourceIds2.empty_list_loading_locations));
            this.items = items;
            setupRecyclerView();
        }
    }

    @Override
    public void onSuccess(String successMessage) {
        if (isFragmentGone()) {
            return;
        }

        // Re-enables taps that onParcelableSelected disabled while the clock-out was pending.
        binding.recyclerView.setEnabled(true);

        // In slide mode the step listener moves on. Otherwise a TimeClockEventActivity host gets
        // ADD_LOCATION with RESULT_OK, and any other host sees nothing beyond the list being
        // enabled again.
        if (listener != null && this.slideMode) {
            listener.onNextPressed();
        } else if (getActivity() instanceof TimeClockEventActivity) {
            ((TimeClockEventActivity)getActivity()).setResultWithMode(TimeClockEventActivity.OpenMode.ADD_LOCATION, Activity.RESULT_OK);
        }
    }

    @Override
    public void onFailure(String failureMessage) {
        if (isFragmentGone()) {
            return;
        }

        // Failure and error both re-enable the list and show the message, so the user can pick
        // again.
        binding.recyclerView.setEnabled(true);

        Snackbar.make(binding.recyclerView, failureMessage, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void onError(String errorMessage) {
        if (isFragmentGone()) {
            return;
        }

        binding.recyclerView.setEnabled(true);

        Snackbar.make(binding.recyclerView, errorMessage, Snackbar.LENGTH_LONG).show();
    }

    public final void setupRecyclerView() {
        LinearLayoutManager llm = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);

        // A new adapter is created on each non-empty load and replaces the one the search filters.
        adapter = new LocationAdapter(manager, items, this, false);

        binding.recyclerView.setLayoutManager(llm);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setEnabled(true);
    }

    @Override
    public void onParcelableSelected(LocationWrapper location) {
        if (isFragmentGone()) {
            return;
        }

        // Disabled so a second tap cannot start another request. Each presenter callback, or the
        // non-sending path below, enables it again.
        binding.recyclerView.setEnabled(false);

        if (sendEvent) {
            // This fragment is passed as the MessageCallback, so the outcome comes back through
            // onSuccess, onFailure or onError.
            presenter.clockOut(employee, location.getLocation(), this);
        } else {
            if (getActivity() instanceof TimeClockEventActivity) {
                ((TimeClockEventActivity)getActivity()).setResultWithRemoteSite(TimeClockEventActivity.OpenMode.ADD_LOCATION, location, Activity.RESULT_OK);
            } else if (getActivity() instanceof AddingActivity) {
                ((AddingActivity) getActivity()).finishWithRemote(location, Activity.RESULT_OK);
            }
            // No request is pending on this path, so the list is enabled again right away.
            binding.recyclerView.setEnabled(true);
        }
    }

    public void setListener(TimeClockStepListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        if (isFragmentGone()) {
            return;
        }

        getActivity().getMenuInflater().inflate(StyleableIds.menu_searchable, menu);

        MenuItem searchItem = menu.findItem(ResourceIds.action_search);
        final SearchView searchView = (SearchView) searchItem.getActionView();
        searchView.setQueryHint(getString(ResourceIds2.search_location));
        DateViewUtils.setTextColor(searchView, ContextCompat.getColor(getActivity(), ColorIds.gray_v3));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Filters on every keystroke. Returning false leaves SearchView's default handling
                // in place.
                filterAdapter(newText);
                return false;
            }
        });

        MenuItemCompat.setOnActionExpandListener(menu.findItem(ResourceIds.action_search), new MenuItemCompat.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                // Returning false blocks expansion, so search opens only after a non-empty list
                // has loaded.
                return adapter != null;
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                // Clearing the query on collapse restores the full list.
                filterAdapter("");
                return true;
            }
        });

        super.onCreateOptionsMenu(menu, inflater);
    }

    private void filterAdapter(String query) {
        // There is nothing to filter before a non-empty load.
        if (adapter == null) {
            return;
        }

        adapter.getFilter().filter(query);

        // Update the empty state once the filter has been applied
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // The count is read 350 ms after filtering starts, so the result reflects the
                // filtered list when filtering finishes within that time. Because the check runs
                // later, the view may already be gone.
                if (isFragmentGone()) {
                    return;
                }

                // For example, a query that matches nothing gives a count of 0, which hides the
                // list and shows the container. Clearing the query brings the count back above 0
                // and reverses this.
                if (adapter.getItemCount() == 0) {
                    binding.recyclerView.setVisibility(View.GONE);
                    binding.listContainer.setVisibility(View.VISIBLE);
                } else {
                    binding.recyclerView.setVisibility(View.VISIBLE);
                    binding.listContainer.setVisibility(View.GONE);
                }
            }
        }, 350);
    }

    /**
     * Leaves show_none unset, so onViewCreated reads it as false.
     */
    public static LocationPickerFragment newInstance(Employee employee, boolean sendEvent, boolean slideMode) {
        Bundle args = new Bundle();
        args.putParcelable("employee", employee);
        args.putBoolean("send_event", sendEvent);
        args.putBoolean("slide_mode", slideMode);

        LocationPickerFragment fragment = new LocationPickerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Same as newInstance, but also stores show_none, which onResume passes to the loader.
     */
    public static LocationPickerFragment newInstanceWithNone(Employee employee, boolean sendEvent, boolean slideMode, boolean showNone) {
        Bundle args = new Bundle();
        args.putParcelable("employee", employee);
        args.putBoolean("send_event", sendEvent);
        args.putBoolean("slide_mode", slideMode);
        args.putBoolean("show_none", showNone);

        LocationPickerFragment fragment = new LocationPickerFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
