/*
 * Shows a searchable list of locations handed in by the caller and returns the one the user taps.
 * Two static intent builders pack a title, the location list, flags for adding "all" and "none"
 * entries, a preselected id and a single-select flag. onCreate unpacks these, puts the extra
 * entries in front of the list and builds a LocationAdapter whose click callback is
 * onLocationSelected. Text typed into the search view is passed to the adapter's filter, and
 * updateEmptyState runs shortly afterwards to switch between the list and the empty holder. A tap
 * returns RESULT_OK with the chosen wrapper, while back or up returns RESULT_CANCELED.
 */
package com.zensato.apps.humandroid.activity.leaves;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zensato.app.core.manager.LocationManager2;
import com.zensato.app.core.model.Location;
import com.zensato.apps.humandroid.ColorIds;
import com.zensato.apps.humandroid.HumanityApplication;
import com.zensato.apps.humandroid.ResourceIds;
import com.zensato.apps.humandroid.ResourceIds2;
import com.zensato.apps.humandroid.StyleIds;
import com.zensato.apps.humandroid.StyleableIds;
import com.zensato.apps.humandroid.activity.BaseActivity;
import com.zensato.apps.humandroid.adapter.LocationAdapter;
import com.zensato.apps.humandroid.adapter.items.LocationWrapper;
import com.zensato.apps.humandroid.databinding.LocationSelectBinding;
import com.zensato.apps.humandroid.ui.DateViewUtils;
import com.selvavik.apps.common.extensions.IntentKt;

import java.util.ArrayList;
import java.util.List;

public class LocationSelectActivity extends BaseActivity {
    /**
     * Stays null when the incoming list is empty, which is why filterLocations and the search
     * expand listener check it before use.
     */
    public LocationAdapter adapter;
    /**
     * Filled in by LocationSelectActivityInjector and only passed on to the adapter.
     */
    public LocationManager2 locationManager;
    public LocationSelectBinding binding;

    /**
     * Single-select launch: the "none" entry is always turned off, and currentLocationId becomes
     * the adapter's preselected id in onCreate.
     */
    public static Intent newSingleSelectIntent(@NonNull Context context, String title,
                                               @NonNull ArrayList<LocationWrapper> locations, boolean hasAllOption,
                                               long currentLocationId) {
        Intent i = new Intent(context, LocationSelectActivity.class);
        i.putExtra("title", title);
        i.putExtra("items", locations);
        i.putExtra("show_all", hasAllOption);
        i.putExtra("show_none", false);
        i.putExtra("selected_location", currentLocationId);
        i.putExtra("single_select", true);
        return i;
    }

    /**
     * Multi-select launch: "selected_location" is fixed at 0L and "single_select" is false, so
     * onCreate never switches the adapter to single-select mode or applies a preselected id.
     */
    public static Intent newMultiSelectIntent(@NonNull Context context, String title,
                                              @NonNull ArrayList<LocationWrapper> locations, boolean hasAllOption,
                                              boolean hasNoneOption) {
        Intent i = new Intent(context, LocationSelectActivity.class);
        i.putExtra("title", title);
        i.putExtra("items", locations);
        i.putExtra("show_all", hasAllOption);
        i.putExtra("show_none", hasNoneOption);
        i.putExtra("selected_location", 0L);
        i.putExtra("single_select", false);
        return i;
    }

    /**
     * The home/up button also ends here through onOptionsItemSelected, so both ways out without a
     * choice finish with RESULT_CANCELED and no data.
     */
    @Override
    public void onBackPressed() {
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = LocationSelectBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The toolbar's own title is blanked because the screen title is shown in binding.title
        // instead.
        binding.toolbar.setTitle("");
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(StyleIds.home_up_indicator);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        if (getIntent() != null) {
            Intent intent = getIntent();
            binding.title.setText(intent.getStringExtra("title"));
            List<LocationWrapper> items = IntentKt.getParcelableArrayListExtraCompat(intent, "items", LocationWrapper.class);
            // Both extra entries are inserted at index 0, "all" first and then "none". With both
            // flags set the list starts none (id -2), all (id 0), followed by the caller's items.
            if (intent.getBooleanExtra("show_all", false)) {
                items.add(0, new LocationWrapper(new Location(0, getString(ResourceIds2.all_locations))));
            }

            // -2 is the id of the "none" option
            if (intent.getBooleanExtra("show_none", false)) {
                items.add(0, new LocationWrapper(new Location(-2L, getString(ResourceIds2.no_location))));
            }

            // The empty check runs after the extra entries are added, so with show_all or
            // show_none set the empty holder never appears at start, even for an empty incoming
            // list.
            if (items.size() == 0) {
                binding.emptyHolder.setVisibility(View.VISIBLE);
                binding.emptyText.setText(getString(ResourceIds2.no_locations));
            } else {
                binding.emptyHolder.setVisibility(View.GONE);
                // The empty text is set ahead of time to the "no matching" message, because after
                // this point only a filter that matches nothing can make updateEmptyState show the
                // holder.
                binding.emptyText.setText(getString(ResourceIds2.no_matching_locations));
                adapter = new LocationAdapter(locationManager, items,
                        this::onLocationSelected, false);
                boolean singleSelect = intent.getBooleanExtra("single_select", false);
                long selectedLocation = intent.getLongExtra("selected_location",
                        0L);
                // The preselected id is applied only in single-select mode; in multi-select mode
                // the value read above goes unused.
                if (singleSelect) {
                    adapter.setSingleSelectMode(true);
                    adapter.setSelectedId(selectedLocation);
                }

                binding.locationList.setLayoutManager(new LinearLayoutManager(this,
                        LinearLayoutManager.VERTICAL, false));
                binding.locationList.setAdapter(adapter);
                binding.locationList.setEnabled(true);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // No menu is inflated while the activity is finishing or destroyed, which keeps the search
        // listeners from being wired to a dying screen.
        if (isFinishingOrDestroyed()) {
            return super.onCreateOptionsMenu(menu);
        }
        getMenuInflater().inflate(StyleableIds.menu_search, menu);

        final SearchView search = (SearchView) menu.findItem(ResourceIds.action_search).getActionView();
        search.setQueryHint(getString(ResourceIds2.search_hint));

        int textColor = ContextCompat.getColor(this, ColorIds.search_text);
        DateViewUtils.setTextColor(search, textColor);

        // Filtering happens on every text change rather than on submit; both callbacks return
        // false, so the SearchView keeps its default handling.
        search.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String s) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                filterLocations(s);
                return false;
            }
        });

        // Expanding is refused while the adapter is null (the list was empty), so the search field
        // cannot open. Collapsing clears the filter with "" so the full list returns.
        MenuItemCompat.setOnActionExpandListener(menu.findItem(ResourceIds.action_search),
                new MenuItemCompat.OnActionExpandListener() {
                    @Override
                    public boolean onMenuItemActionExpand(MenuItem item) {
                        return adapter != null;
                    }

                    @Override
                    public boolean onMenuItemActionCollapse(MenuItem item) {
                        filterLocations("");
                        return true;
                    }
                });

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void injectDependencies() {
        HumanityApplication.from(this).getAppComponent().inject(this);
    }

    /**
     * The result reuses the key "selected_location". On launch it held a long id, but here it
     * holds the whole LocationWrapper, so callers must read it as a parcelable.
     */
    public final void onLocationSelected(LocationWrapper locationWrapper) {
        Intent i = new Intent();
        i.putExtra("selected_location", locationWrapper);
        setResult(RESULT_OK, i);
        finish();
    }

    /**
     * Does nothing when no adapter was built.
     */
    private void filterLocations(String filter) {
        if (adapter == null) {
            return;
        }

        // Every call posts its own delayed updateEmptyState, so fast typing queues several checks,
        // each reading the adapter's item count at the moment it runs.
        adapter.getFilter().filter(filter);

        // Filtering runs asynchronously, so the empty state is refreshed after a short delay
        new Handler(Looper.getMainLooper()).postDelayed(this::updateEmptyState, 350);
    }

    /**
     * Only called from the delayed post in filterLocations, so the adapter is non-null whenever it
     * runs.
     */
    public final void updateEmptyState() {
        if (adapter.getItemCount() == 0) {
            binding.locationList.setVisibility(View.GONE);
            binding.emptyHolder.setVisibility(View.VISIBLE);
        } else {
            binding.locationList.setVisibility(View.VISIBLE);
            binding.emptyHolder.setVisibility(View.GONE);
        }
    }
}
