/*
 * Lists the user's remote locations, filters them through a search action view, and passes the
 * picked one either to a clock-out request or back to the hosting activity. Arguments written by
 * newInstance are read in onViewCreated. The list is requested from LocationPresenter on each
 * resume, and onListLoaded builds the adapter that the search and pick paths then use. In slide
 * mode, a listener set from outside is told to move to the next step after a successful clock-out.
 */
package com.zensato.apps.humandroid.fragment.bottomsheet;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import androidx.annotation.Nullable;
import com.google.android.material.snackbar.Snackbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.SearchView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zensato.app.core.interfaces.BaseListLoadListener;
import com.zensato.app.core.manager.LocationManager;
import com.zensato.app.core.model.Employee;
import com.zensato.apps.humandroid.HumanityApplication;
import com.zensato.apps.humandroid.R;
import com.zensato.apps.humandroid.activity.AddingActivity;
import com.zensato.apps.humandroid.activity.timeclock.SlideOnNextInterface;
import com.zensato.apps.humandroid.activity.timeclock.TimeClockEventActivity;
import com.zensato.apps.humandroid.adapter.AdapterListener;
import com.zensato.apps.humandroid.adapter.RemoteLocationsAdapter;
import com.zensato.apps.humandroid.adapter.items.LocationItem;
import com.zensato.apps.humandroid.adapter.items.LocationWrapper;
import com.zensato.apps.humandroid.fragment.BaseFragment;
import com.zensato.apps.humandroid.presenter.LocationPresenter;
import com.zensato.apps.humandroid.presenter.TimeClockPresenter2;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Allows the user to search or choose one of their available remote locations
 */
public class AddLocationFragment extends BaseFragment implements AdapterListener<LocationItem>,
        BaseListLoadListener<LocationItem>,
        TimeClockPresenter2.MessageCallback {

    /**
     * Bundle keys written by newInstance and read back in onViewCreated. SHOW_NONE is private, so
     * only the four-argument newInstance can set it.
     */
    public static final String EMPLOYEE = "employee";
    public static final String SEND_EVENT = "send_event";
    public static final String SLIDE_MODE = "slide_mode";
    private static final String SHOW_NONE = "show_none";

    @Inject TimeClockPresenter2 mClockPresenter;
    @Inject LocationManager mLocationManager;
    @Inject LocationPresenter mLocationPresenter;

    @BindView(R.id.remote_location_recycler) RecyclerView mRecycler;
    @BindView(R.id.empty_locations) ViewGroup mEmptyLocations;
    @BindView(R.id.no_remotes_text) TextView mEmptyText;

    /**
     * Starts empty in onViewCreated and is replaced by the loaded list in onListLoaded before the
     * adapter is built.
     */
    private List<LocationItem> mItems;
    private Employee mEmployee;
    /**
     * Null until the first non-empty list arrives, which is why the search paths check it before
     * use.
     */
    private RemoteLocationsAdapter mLocationAdapter;
    private boolean mSendEvent;
    private boolean mIsInSlideMode;
    /**
     * Set only through setSlideListener; onSuccess slides forward only when this is non-null and
     * slide mode was requested.
     */
    private SlideOnNextInterface mSlideListener;
    private boolean mShowNone;

    Unbinder mUnbinder;

    /**
     * Keeping all four options in the arguments lets them survive fragment recreation, which plain
     * fields would not.
     */
    public static AddLocationFragment newInstance(Employee employee, boolean sendEvent, boolean slideMode, boolean showNone) {

        Bundle args = new Bundle();
        args.putParcelable(EMPLOYEE, employee);
        args.putBoolean(SEND_EVENT, sendEvent);
        args.putBoolean(SLIDE_MODE, slideMode);
        args.putBoolean(SHOW_NONE, showNone);

        AddLocationFragment fragment = new AddLocationFragment();
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Leaves SHOW_NONE out of the Bundle, so getBoolean returns false for it and mShowNone is
     * false.
     */
    public static AddLocationFragment newInstance(Employee employee, boolean sendEvent, boolean slideMode) {

        Bundle args = new Bundle();
        args.putParcelable(EMPLOYEE, employee);
        args.putBoolean(SEND_EVENT, sendEvent);
        args.putBoolean(SLIDE_MODE, slideMode);

        AddLocationFragment fragment = new AddLocationFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected void injectFragment() {
        HumanityApplication.get(activity).getAppComponent().inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View bView = inflater.inflate(R.layout.fragment_add_location, container, false);
        mUnbinder = ButterKnife.bind(this, bView);
        // Without this, onCreateOptionsMenu is not called and the search action is never
        // installed.
        setHasOptionsMenu(true);
        return bView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle args = getArguments();
        // Requires arguments set by one of the newInstance methods; with none, getArguments
        // returns null and this line throws.
        mEmployee = args.getParcelable(EMPLOYEE);
        mSendEvent = args.getBoolean(SEND_EVENT);
        mIsInSlideMode = args.getBoolean(SLIDE_MODE);
        mShowNone = args.getBoolean(SHOW_NONE);

        mItems = new ArrayList<>();
    }

    @Override
    public void onResume() {
        super.onResume();
        mLocationPresenter.loadRemoteItems(getActivity(), mShowNone, this);
    }

    /**
     * Builds a new adapter over mItems on each call, so it must run after mItems holds the loaded
     * list. It also re-enables the recycler.
     */
    private void initRecycler() {

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(),
                LinearLayoutManager.VERTICAL,
                false);

        mLocationAdapter = new RemoteLocationsAdapter(mLocationManager,
                mItems,
                this,
                false);

        mRecycler.setLayoutManager(layoutManager);
        mRecycler.setAdapter(mLocationAdapter);
        mRecycler.setEnabled(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mUnbinder.unbind();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // If failActivity reports true for the recycler, no search item is added to the menu.
        if (failActivity(mRecycler)) return;

        getActivity().getMenuInflater().inflate(R.menu.search_menu, menu);

        final MenuItem ourSearch = menu.findItem(R.id.search);
        final SearchView searchView = (SearchView) ourSearch.getActionView();

        // Both children are looked up by id, and the colors change only when both are found;
        // otherwise the SearchView keeps its default look.
        EditText editText = (EditText) searchView.findViewById(R.id.search_src_text);
        ImageView closeButton = (ImageView) searchView.findViewById(R.id.search_close_btn);

        if (editText != null && closeButton != null) {
            editText.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
            closeButton.setColorFilter(ContextCompat.getColor(getActivity(), R.color.white));
        }

        searchView.setQueryHint(getString(R.string.search_hint));

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false on submit leaves the SearchView's default handling in place,
                // because filtering has already run as the text changed.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String qText) {
                // Filters on every keystroke; for example, typing "ab" starts two filter passes
                // and two delayed empty checks.
                searchAdapter(qText);
                return false;
            }
        });

        MenuItemCompat.setOnActionExpandListener(menu.findItem(R.id.search), new MenuItemCompat.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                // Expand it
                if (mLocationAdapter == null) {
                    // The search field cannot open until a list has loaded and the adapter exists;
                    // returning false keeps it collapsed.
                    return false;
                }
                return true;
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                // Show all items once back from search
                searchAdapter("");
                return true; // Return true to collapse action view
            }
        });

        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Filter.filter runs in the background and returns at once, so the item count is checked 350
     * ms later on the main thread instead of right after the call.
     */
    private void searchAdapter(String query) {
        if (mLocationAdapter == null) return;

        mLocationAdapter.getFilter().filter(query);

        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The fragment's view may be gone by the time the delay ends, so the check is
                // repeated here.
                if (failActivity(mRecycler)) return;

                // With no matches the empty view is shown, carrying the search text that
                // onListLoaded set for it.
                if (mLocationAdapter.getItemCount() == 0) {
                    mRecycler.setVisibility(View.GONE);
                    mEmptyLocations.setVisibility(View.VISIBLE);
                } else {
                    mRecycler.setVisibility(View.VISIBLE);
                    mEmptyLocations.setVisibility(View.GONE);
                }
            }
        }, 350);
    }

    @Override
    public void onItem(LocationItem item) {
        if (failActivity(mRecycler)) return;

        // Disabled while the pick is being handled. When a clock request is sent, onSuccess,
        // onError or onFailure re-enables it. Otherwise it is re-enabled as soon as the pick
        // has been passed to the activity.
        mRecycler.setEnabled(false);
        // With mSendEvent set, the pick is sent as a clock-out for the employee from the
        // arguments, and the result arrives in one of the message callbacks below.
        if (mSendEvent) {
            mClockPresenter.clockOut(mEmployee, item.getLocation(), this);
        } else {
            // Otherwise the location goes, wrapped in a LocationWrapper, to whichever of these two
            // activity types hosts the fragment. Any other host receives nothing, but the recycler
            // is still enabled again.
            if (activity instanceof TimeClockEventActivity) {
                ((TimeClockEventActivity) activity)
                        .setResultWithRemoteSite(TimeClockEventActivity.OpenMode.ADD_LOCATION, new LocationWrapper(item.getLocation()), -1);
            } else if (activity instanceof AddingActivity) {
                ((AddingActivity) activity).finishWithRemote(new LocationWrapper(item.getLocation()), -1);
            }
            mRecycler.setEnabled(true);
        }
    }

    @Override
    public void onListLoaded(List<LocationItem> itemList) {
        if (failActivity(mRecycler)) return;

        // Null and empty results are treated alike. The empty view shows the no-sites-created
        // text, and no adapter is built, so the search action stays unable to expand.
        if (itemList == null || itemList.size() == 0) {
            mEmptyLocations.setVisibility(View.VISIBLE);
            mEmptyText.setText(getString(R.string.no_remote_sites_created));
            return;
        }

        mEmptyLocations.setVisibility(View.GONE);
        // The empty view's text switches to the search case, because from here on it only appears
        // when a filter finds no matches.
        mEmptyText.setText(getString(R.string.no_remote_sites_search));
        // The loaded list object itself is kept and handed to the adapter.
        mItems = itemList;
        initRecycler();
    }

    @Override
    public void onError(String errMsg) {
        if (failActivity(mRecycler)) return;

        mRecycler.setEnabled(true);
        // Shows the message for a few seconds as a Snackbar anchored to the list.
        Snackbar.make(mRecycler, errMsg, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void onSuccess(String message) {
        if (failActivity(mRecycler)) return;

        mRecycler.setEnabled(true);

        // Slide mode needs both the argument flag and a listener; if either is missing, the code
        // goes on to set the activity result.
        if (mSlideListener != null && mIsInSlideMode) {
            mSlideListener.slideToNext();
            return;
        }

        // Hosts other than TimeClockEventActivity get no signal of a successful clock-out from
        // this method.
        if (activity instanceof TimeClockEventActivity) {
            ((TimeClockEventActivity) activity)
                .setResultWithMode(TimeClockEventActivity.OpenMode.ADD_LOCATION, -1);
        }
    }

    @Override
    public void onFailure(String errMsg) {
        if (failActivity(mRecycler)) return;

        mRecycler.setEnabled(true);
        // Handled the same way as onError: the recycler is enabled again and the message appears
        // in a Snackbar.
        Snackbar.make(mRecycler, errMsg, Snackbar.LENGTH_LONG).show();
    }

    /**
     * Must be set before a clock-out succeeds for slide mode to take effect. It is not stored in
     * the arguments, so it is lost when the fragment is recreated.
     */
    public void setSlideListener(SlideOnNextInterface slideListener) {
        mSlideListener = slideListener;
    }
}
