/*
 * Shows the business's locations in a swipe-to-refresh list with an empty-state panel, and filters
 * that list from a toolbar search box. Each resume, and each successful pull-to-refresh, runs
 * getLocations. That method asks LocationPresenter for one RecyclerItem group and wraps it in a
 * fresh GroupAdapter kept as mOriginalAdapter. Typing in the search view runs searchAdapter, which
 * builds a throwaway adapter from the matching LocationStaffItem rows of mOriginalAdapter,
 * re-inserts section headers and swaps it in; clearing the query puts mOriginalAdapter back. The
 * search view can only expand once a load has produced mOriginalAdapter.
 */
package com.zensato.apps.humandroid.fragment.staff;

import android.os.Build;
import android.os.Bundle;
import androidx.annotation.Nullable;
import com.google.android.material.snackbar.Snackbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.MenuItemCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.SearchView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zensato.app.core.interfaces.BaseListLoadListener;
import com.zensato.app.core.interfaces.BaseObjectLoadListener;
import com.zensato.app.core.model.Location;
import com.zensato.apps.humandroid.HumanityApplication;
import com.zensato.apps.humandroid.R;
import com.zensato.apps.humandroid.adapter.items.HeaderItem;
import com.zensato.apps.humandroid.adapter.items.LocationStaffItem;
import com.zensato.apps.humandroid.adapter.items.RecyclerItem;
import com.zensato.apps.humandroid.fragment.BaseFragment;
import com.zensato.apps.humandroid.presenter.LocationPresenter;
import com.zensato.apps.humandroid.ui.DateViewUtils;
import com.xwray.groupie.GroupAdapter;

import java.util.List;

import javax.inject.Inject;

public class StaffLocationsAndPositionsFragment extends BaseFragment {

	@BindView(R.id.locations_refresh)
	SwipeRefreshLayout mLocationRefresh;
	@BindView(R.id.locations_list)
	RecyclerView mLocationList;
	@BindView(R.id.empty_screen_locations)
	ViewGroup mEmptyLocations;
	@BindView(R.id.empty_location_text)
	TextView mEmptyText;

	@Inject
	LocationPresenter mLocationPresenter;

	private Unbinder mUnbinder;

	/**
	 * Adapter from the latest non-empty load; search reads from it and never changes it. It stays
	 * null until a load returns at least one item, and an empty load leaves the previous value in
	 * place.
	 */
	private GroupAdapter mOriginalAdapter;

	public StaffLocationsAndPositionsFragment() {
	}

	public static StaffLocationsAndPositionsFragment newInstance() {
		return new StaffLocationsAndPositionsFragment();
	}

	@Override
	protected void injectFragment() {
		HumanityApplication.get(getActivity()).getAppComponent().inject(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// setStatusBarColor exists only from API 21, so older devices keep their default status
		// bar colour.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			getActivity().getWindow().setStatusBarColor(ContextCompat.getColor(getActivity(), R.color.schedule_color));
		}
		View view = inflater.inflate(R.layout.fragment_staff_locations_and_positions, container, false);
		mUnbinder = ButterKnife.bind(this, view);

		// Without this call the fragment's onCreateOptionsMenu, and so the search box, is never
		// invoked.
		setHasOptionsMenu(true);

		return view;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		DateViewUtils.setRefreshColors(mLocationRefresh);
		mLocationRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// A pull first refreshes through the presenter and then reloads through
				// getLocations, whose callback is what clears the spinner; the list handed to
				// onListLoaded is not used directly.
				mLocationPresenter.refreshAllLocationsAndPositions(new BaseListLoadListener<Location>() {
					@Override
					public void onListLoaded(List<Location> data) {
						getLocations();
					}

					@Override
					public void onError(String message) {
						// Skips all view work whenever failActivity(mLocationList) returns true;
						// the same guard opens every callback below.
						if (failActivity(mLocationList)) return;

						mLocationRefresh.setRefreshing(false);
						Snackbar.make(getView(), message, Snackbar.LENGTH_LONG).show();
					}
				});
			}
		});

		// Tells RecyclerView that adapter changes do not alter the list's own size, so it can skip
		// relaying itself out.
		mLocationList.setHasFixedSize(true);
		mLocationList.setLayoutManager(new LinearLayoutManager(getActivity()));

		DividerItemDecoration itemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
		mLocationList.addItemDecoration(itemDecoration);
	}

	@Override
	public void onResume() {
		super.onResume();

		// Reloads on every resume, not just the first, so the list shows changes made while the
		// fragment was paused.
		getLocations();
	}

	private void getLocations() {
		mLocationPresenter.getLocations(new BaseObjectLoadListener<RecyclerItem>() {
			@Override
			public void onEntityLoaded(RecyclerItem item) {
				if (failActivity(mLocationList)) return;

				mLocationRefresh.setRefreshing(false);

				// A group with zero items shows the empty panel and hides the list, and in that
				// case mOriginalAdapter is not replaced.
				if (item.getItemCount() == 0) {
					mEmptyLocations.setVisibility(View.VISIBLE);
					mEmptyText.setText(getString(R.string.location_you_are_looking_for));
					mLocationList.setVisibility(View.GONE);
				} else {
					mEmptyLocations.setVisibility(View.GONE);
					mLocationList.setVisibility(View.VISIBLE);

					// A new adapter per load replaces the search baseline, so a search typed
					// afterwards filters the fresh data.
					mOriginalAdapter = new GroupAdapter();
					mOriginalAdapter.add(item);
					mLocationList.setAdapter(mOriginalAdapter);
				}
			}

			@Override
			public void onError(String message) {
				if (failActivity(mLocationList)) return;

				Snackbar.make(mLocationList, message, Snackbar.LENGTH_LONG).show();
			}
		});
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		if (failActivity(mLocationList)) return;

		// Setup the search menu
		getActivity().getMenuInflater().inflate(R.menu.search_menu, menu);
		SearchView searchView = (SearchView) menu.findItem(R.id.search).getActionView();
		searchView.setQueryHint(getString(R.string.search_hint));
		searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
			@Override
			public boolean onQueryTextSubmit(String query) { return false; }

			@Override
			public boolean onQueryTextChange(String newText) {
				searchAdapter(newText);
				return false;
			}
		});
		MenuItemCompat.setOnActionExpandListener(menu.findItem(R.id.search), new MenuItemCompat.OnActionExpandListener() {
			@Override
			public boolean onMenuItemActionExpand(MenuItem item) {
				// Returning false vetoes expansion, so the search box cannot open before the first
				// non-empty load; this is what keeps searchAdapter from reading a null
				// mOriginalAdapter.
				return mOriginalAdapter != null;
			}

			@Override
			public boolean onMenuItemActionCollapse(MenuItem item) {
				return true;
			}
		});

		super.onCreateOptionsMenu(menu, inflater);
	}

	private void searchAdapter(String query) {
		// An empty or null query restores the unfiltered adapter and the list, undoing any
		// empty-state panel a previous search showed.
		if (TextUtils.isEmpty(query)) {
			mLocationList.setAdapter(mOriginalAdapter);
			mLocationList.setVisibility(View.VISIBLE);
			mEmptyLocations.setVisibility(View.GONE);
			return;
		}

		// Lowercasing both sides makes the match case-insensitive: the query "MAIN" becomes "main"
		// and matches a display text of "Main Office", as does a match on the address.
		query = query.toLowerCase();

		GroupAdapter groupAdapter = new GroupAdapter();

		// Grab the original groupAdapter and never change it unless we add new data
		for (int i = 0; i < mOriginalAdapter.getItemCount(); i++) {
			// getItem walks the flattened rows of the loaded group; header rows and any other item
			// kind are skipped here, so headers are rebuilt below rather than copied.
			if (!(mOriginalAdapter.getItem(i) instanceof LocationStaffItem)) continue;

			LocationStaffItem item = (LocationStaffItem) mOriginalAdapter.getItem(i);
			if (item.getLocation().getDisplayText().toLowerCase().contains(query)
					|| item.getLocation().getAddress().toLowerCase().contains(query)) {

				// Insert a header whenever the location type changes
				int count = groupAdapter.getItemCount();
				if (count == 0) {
					addHeaderItem(0, groupAdapter, item);
				} else {
					if (groupAdapter.getItem(count - 1) instanceof LocationStaffItem) {
						LocationStaffItem beforeItem = (LocationStaffItem) groupAdapter.getItem(count - 1);
						if (beforeItem.getLocation().getType() != item.getLocation().getType()) {
							addHeaderItem(count, groupAdapter, item);
						}
					}
				}

				groupAdapter.add(item);
			}
		}

		// Passing true removes and recycles the current views instead of reusing them as they are
		// with the new adapter.
		mLocationList.swapAdapter(groupAdapter, true);

		// No matches switches to the same empty panel and text used for an empty load.
		if (groupAdapter.getItemCount() == 0) {
			mLocationList.setVisibility(View.GONE);
			mEmptyLocations.setVisibility(View.VISIBLE);
			mEmptyText.setText(getString(R.string.location_you_are_looking_for));
		} else {
			mLocationList.setVisibility(View.VISIBLE);
			mEmptyLocations.setVisibility(View.GONE);
		}
	}

	/**
	 * Picks the label from the location itself: the default location first, then regular, and
	 * anything else falls to the remote label.
	 */
	private void addHeaderItem(int index, GroupAdapter adapter, LocationStaffItem item) {
		Location location = item.getLocation();
		if (location.isDefaultLocation()) {
			adapter.add(index, new HeaderItem(R.string.primary_location));
		} else if (location.isRegular()) {
			adapter.add(index, new HeaderItem(R.string.additional_locations));
		} else { // Remote
			adapter.add(index, new HeaderItem(R.string.remote_site_label));
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Clears the bound views; mUnbinder is set in onCreateView, which must have run first.
		mUnbinder.unbind();
	}
}
