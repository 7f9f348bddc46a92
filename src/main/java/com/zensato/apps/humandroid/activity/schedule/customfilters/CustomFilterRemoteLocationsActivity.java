/*
 * Loads the remote locations through LocationPresenter, shows them with multi-select and search,
 * and hands the selection back to the caller. onCreate reads the incoming ids into
 * selectedLocationIds, and every onResume reloads the items and builds a new LocationAdapter,
 * carrying the selection over. Search text goes to the adapter's Filter, with the empty view
 * updated after a fixed delay. The select-all menu item toggles selection, and the done button
 * returns the result.
 */
package com.zensato.apps.humandroid.activity.schedule.customfilters;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zensato.app.core.interfaces.ListCallback;
import com.zensato.app.core.manager.LocationManager2;
import com.zensato.apps.humandroid.HumanityApplication;
import com.zensato.apps.humandroid.R;
import com.zensato.apps.humandroid.activity.BaseActivity;
import com.zensato.apps.humandroid.adapter.ParcelableSelectListener;
import com.zensato.apps.humandroid.adapter.items.LocationWrapper;
import com.zensato.apps.humandroid.adapter.LocationAdapter;
import com.zensato.apps.humandroid.databinding.RemoteLocationsBinding;
import com.zensato.apps.humandroid.presenter.LocationPresenter;
import com.zensato.apps.humandroid.ui.DateViewUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import javax.inject.Inject;

/**
 * Lets the user pick remote locations. It returns their ids under "key_remote_locations" together
 * with adapter.getSelectedLocationName() under "key_remote_location".
 */
public class CustomFilterRemoteLocationsActivity extends BaseActivity implements ParcelableSelectListener<LocationWrapper> {

    public RemoteLocationsBinding binding;
    /**
     * Replaced on every load; null until the first load finishes, which returnResult,
     * onApplyClicked and the search expand listener check.
     */
    public LocationAdapter adapter;
    /**
     * Ids to preselect on the next load; null when none were passed in.
     */
    public HashSet<Long> selectedLocationIds;

	@Inject public LocationPresenter presenter;
	@Inject public LocationManager2 locationManager;

    /* -------------------------------------------- */
    /* > Lifecycle */
    /* -------------------------------------------- */

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = RemoteLocationsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupToolbar(binding.toolbar);

        // Load the selected location Ids.
        ArrayList<Long> selectedIds = (ArrayList<Long>) getIntent().getSerializableExtra("key_remote_locations");
        // An empty or missing list leaves the field null, so no preselection is applied.
        if (selectedIds != null && selectedIds.size() > 0) {
            selectedLocationIds = new HashSet<>();
            selectedLocationIds.addAll(selectedIds);
        }

        binding.doneButton.setOnClickListener(view -> onDoneClicked(view));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search_only, menu);
        SearchView sv = (SearchView) menu.findItem(R.id.action_search).getActionView();
        sv.setQueryHint(getString(R.string.search));
        DateViewUtils.setTextColor(sv, ContextCompat.getColor(this, R.color.default_background));
        sv.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Search can only be open once adapter exists, since the expand listener below
                // refuses earlier.
                filterLocations(newText);
                return false;
            }
        });

        MenuItemCompat.setOnActionExpandListener(menu.findItem(R.id.action_search), new MenuItemCompat.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionCollapse(MenuItem menuItem) {
                // Collapsing clears the filter so the full list comes back.
                filterLocations("");
                return true;
            }

            @Override
            public boolean onMenuItemActionExpand(MenuItem menuItem) {
                // Blocks search until the first load has built the adapter, because
                // filterLocations dereferences it.
                return adapter != null;
            }
        });

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            setResult(RESULT_CANCELED);
            finish();
            return true;
        } else if (item.getItemId() == R.id.action_select_all) {
            // This item toggles selection rather than finishing the activity.
            onApplyClicked();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

	@Override
	public void injectDependencies() {
		HumanityApplication.getInstance(this).getAppComponent().inject(this);
	}

	@Override
	public void onResume() {
		super.onResume();

        // Reloading on every resume builds a new adapter. Preselection is then applied again from
        // the current selection of the previous adapter, or from the ids read in onCreate.
        presenter.loadLocationItems(this, false, new ListCallback<LocationWrapper>() {
            @Override
            public void onLoaded(List<LocationWrapper> locationItems) {
                // The load is asynchronous, so the activity may already be gone when it returns.
                if (isDestroyedOrFinishing()) return;
                if (locationItems == null || locationItems.isEmpty()) {
                    binding.contentLayout.setVisibility(View.GONE);
                    binding.emptyView.setVisibility(View.VISIBLE);
                    binding.infoText.setText(getString(R.string.no_remote_locations));
                } else {
                    binding.infoText.setText(getString(R.string.select_remote_locations));
                    binding.contentLayout.setVisibility(View.VISIBLE);
                    binding.emptyView.setVisibility(View.GONE);

                    // Load adapter and set the list
                    if (adapter != null) {
                        selectedLocationIds = new HashSet<>(adapter.getSelectedIds());
                    }
                    adapter = new LocationAdapter(locationManager, locationItems, CustomFilterRemoteLocationsActivity.this, false);
                    binding.recyclerView.setLayoutManager(new LinearLayoutManager(CustomFilterRemoteLocationsActivity.this));
                    binding.recyclerView.setAdapter(adapter);
                    binding.recyclerView.setEnabled(true);

                    // On a first load with no incoming ids nothing is preselected.
                    if (selectedLocationIds != null) {
                        adapter.addSelectedIds(selectedLocationIds);
                    }
                }
            }

            @Override
            public void onError(String message) {

            }
        });
	}

    /* -------------------------------------------- */
    /* > UI Methods */
    /* -------------------------------------------- */

    private void updateEmptyState() {
        // Runs from a delayed post, so the activity may have finished in the meantime.
        if (isDestroyedOrFinishing()) return;
        if (adapter.getItemCount() == 0) {
            binding.contentLayout.setVisibility(View.GONE);
            binding.emptyView.setVisibility(View.VISIBLE);
        } else {
            binding.contentLayout.setVisibility(View.VISIBLE);
            binding.emptyView.setVisibility(View.GONE);
        }
    }

    public final void returnResult() {
        if (adapter == null) return;
        Intent intent = new Intent();
        // Copied into an ArrayList, the type onCreate reads back from the same key.
        ArrayList<Long> locationIds = new ArrayList<>(adapter.getSelectedIds());
        intent.putExtra("key_remote_locations", locationIds);
        intent.putExtra("key_remote_location", adapter.getSelectedLocationName());
        setResult(RESULT_OK, intent);
        finish();
    }

    private void filterLocations(String filter) {
		// Filter.filter works asynchronously, so the item count is not known right after this
		// call; the empty state is checked 350 ms later instead.
		adapter.getFilter().filter(filter);
		// update the empty state once the filter has been applied
		new Handler(Looper.getMainLooper()).postDelayed(() -> updateEmptyState(), 350L);
    }

    /* -------------------------------------------- */
    /* > UI Event Handlers */
    /* -------------------------------------------- */

    public final void onApplyClicked() {
        if (adapter == null) return;
        // Does nothing before the first load.
        adapter.toggleSelectAll();
    }

    private void onDoneClicked(View view) {
        returnResult();
    }

    /* -------------------------------------------- */
    /* > Interface Callbacks */
    /* -------------------------------------------- */

	@Override
	public void onParcelableSelected(LocationWrapper item) { }
}
