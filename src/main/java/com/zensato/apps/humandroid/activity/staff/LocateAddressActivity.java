/*
 * Lets the user pick a geographic location and returns it to the caller as a GeoLocation extra
 * under KEY_RESULT. The starting selection comes from the launching Intent or, when that is empty,
 * from the device's last known location once the permission and location-settings checks pass. An
 * address search through the injected presenter, or a tap on the confirm button after moving the
 * map, can replace it. Paths that change the selection end in refreshLocationDisplay, which
 * updates the address text and confirm button and re-centres the map. The isGeocoding flag and the
 * confirm button's label together keep camera moves and address lookups from overwriting each
 * other, and each lifecycle callback is forwarded to the embedded MapView.
 */
package com.zensato.apps.humandroid.activity.staff;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SearchView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.Task;
import com.google.android.material.snackbar.Snackbar;
import com.zensato.app.core.client.data.GeoLocation;
import com.zensato.apps.humandroid.HumanityApplication;
import com.zensato.apps.humandroid.ResourceIds;
import com.zensato.apps.humandroid.ResourceIds2;
import com.zensato.apps.humandroid.StringIds;
import com.zensato.apps.humandroid.StyleIds;
import com.zensato.apps.humandroid.StyleableIds;
import com.zensato.apps.humandroid.ColorIds;
import com.zensato.apps.humandroid.activity.BaseActivity;
import com.zensato.apps.humandroid.adapter.items.ItemGroup;
import com.zensato.apps.humandroid.databinding.ActivityLocateAddressBinding;
import com.zensato.apps.humandroid.databinding.EmptyStateBinding;
import com.zensato.apps.humandroid.databinding.ImageTextBinding;
import com.zensato.apps.humandroid.presenter.LocationPresenter;
import com.zensato.apps.humandroid.ui.DateViewUtils;
import com.selvavik.apps.common.logging.Logger;
import com.xwray.groupie.GroupAdapter;
import com.xwray.groupie.GroupieAdapter;
import com.xwray.groupie.Item;
import com.xwray.groupie.viewbinding.BindableItem;

import java.io.IOException;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;

public class LocateAddressActivity extends BaseActivity {

    /**
     * The same key carries the starting location in the launch Intent and the chosen location in
     * the result Intent.
     */
    public static final String KEY_RESULT = "geo_location_result";

    public ActivityLocateAddressBinding binding;
    public GoogleMap map;
    /**
     * Current selection; null means nothing is selected, which greys out and disables the confirm
     * button in refreshLocationDisplay.
     */
    public GeoLocation geoLocation;

    /**
     * Kept so expandSearchView can open the search action from the separate search button; it
     * stays null until onCreateOptionsMenu has run.
     */
    public MenuItem searchMenuItem;

    // Set while the camera is moved programmatically or an address is looked up,
    // so that camera moves do not reset the shown address
    public AtomicBoolean isGeocoding;

    @Inject
    public LocationPresenter presenter;

    /**
     * Builds the launch Intent; a null or empty selectedLocation makes initMap fall back to the
     * device location.
     */
    public static Intent createIntent(Context context, GeoLocation selectedLocation) {
        Intent intent = new Intent(context, LocateAddressActivity.class);
        intent.putExtra(KEY_RESULT, selectedLocation);
        return intent;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityLocateAddressBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.toolbar.setTitle("");
        setSupportActionBar(binding.toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(StyleIds.upIndicator);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // MapView needs the saved state before initMap calls getMapAsync on it.
        binding.mapView.onCreate(savedInstanceState);
        binding.locateButton.setOnClickListener(this::onLocateButtonClick);
        binding.confirmButton.setOnClickListener(this::onConfirmButtonClick);
        binding.searchButton.setOnClickListener(this::onSearchButtonClick);

        // Reads back the extra written by createIntent; with no extra this is null and the map
        // callback goes to the device-location path.
        geoLocation = (GeoLocation) getIntent().getParcelableExtra(KEY_RESULT);
        initMap();

        isGeocoding = new AtomicBoolean();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Search flow: a submitted query goes to presenter.geocodeAddress, its ItemGroup is shown
        // by showSuggestions, and a tap on a row goes to handleSuggestionClick.
        getMenuInflater().inflate(StyleableIds.searchMenu, menu);

        MenuItem searchItem = menu.findItem(ResourceIds.searchAction);
        SearchView searchView = (SearchView) searchItem.getActionView();
        searchView.setQueryHint(getString(ResourceIds2.searchAddressHint));
        int contentColor = ContextCompat.getColor(this, ColorIds.searchTextColor);
        DateViewUtils.setTextColor(searchView, contentColor);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // An empty submit only hides the list; returning false leaves SearchView's own
                // submit handling in place.
                if (TextUtils.isEmpty(query)) {
                    binding.searchResults.setVisibility(View.GONE);
                    return false;
                }

                presenter.geocodeAddress(query, group -> {
                    showSuggestions(searchView, menu, group);
                });

                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                // Clearing the text swaps the result list back for the map without touching the
                // selection.
                if (TextUtils.isEmpty(query)) {
                    binding.searchResults.setVisibility(View.GONE);
                    binding.mapContainer.setVisibility(View.VISIBLE);
                }
                return false;
            }

            public final void showSuggestions(SearchView searchView, Menu menu, ItemGroup group) {
                // The presenter answers through a callback, so the views are skipped when
                // isActivityGone() reports true.
                if (isActivityGone()) {
                    return;
                }

                binding.searchResults.setVisibility(View.VISIBLE);
                binding.mapContainer.setVisibility(View.GONE);

                // A fresh adapter is built per answer, so older suggestions are dropped rather
                // than merged.
                GroupAdapter adapter = new GroupieAdapter();
                adapter.add(group);

                binding.searchResults.setLayoutManager(new LinearLayoutManager(LocateAddressActivity.this));
                binding.searchResults.setAdapter(adapter);
                binding.searchResults.setVisibility(View.VISIBLE);

                adapter.setOnItemClickListener((item, view) -> {
                    handleSuggestionClick(searchView, menu, item, view);
                });
            }

            public final void handleSuggestionClick(SearchView searchView, Menu menu, Item selectedSuggestion, View view) {
                // Clearing the query and collapsing the action item runs onMenuItemActionCollapse,
                // which hides the list and shows the map again.
                searchView.setQuery("", true);
                MenuItem item = menu.findItem(ResourceIds.searchAction);
                item.collapseActionView();

                if (selectedSuggestion instanceof AddressItem) {
                    AddressItem addressItem = (AddressItem) selectedSuggestion;

                    // A chosen address becomes the selection directly, with no extra geocoding,
                    // and the map jumps to it.
                    geoLocation = addressItem.getAddress();
                    refreshLocationDisplay();
                } else if (selectedSuggestion instanceof EmptyStateItem) {
                    // The empty-state row falls back to the device's last location when a location
                    // permission is held; without one it only redraws the current selection.
                    if (isMissingLocationPermission()) {
                        refreshLocationDisplay();
                    } else {
                        fetchLastLocation();
                    }
                }
            }
        });

        searchMenuItem = menu.findItem(ResourceIds.searchAction);
        searchMenuItem.setOnActionExpandListener(new MenuItem.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionExpand(@NonNull MenuItem item) {
                // Returning true lets the action view expand.
                return true;
            }

            @Override
            public boolean onMenuItemActionCollapse(@NonNull MenuItem item) {
                // Collapsing in any way, by back or by handleSuggestionClick, restores the map
                // view.
                binding.searchResults.setVisibility(View.GONE);
                binding.mapContainer.setVisibility(View.VISIBLE);
                return true;
            }
        });

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Leaving by the up arrow finishes without setResult, so the caller receives
        // RESULT_CANCELED and no location.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The MapView has no lifecycle of its own; each activity callback below is passed on to
        // it.
        binding.mapView.onResume();
    }

    @Override
    public void onPause() {
        // Paused before the activity itself, mirroring onResume, which resumes the map after
        // super.
        binding.mapView.onPause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        binding.mapView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        binding.mapView.onLowMemory();
    }

    @Override
    public void injectDependencies() {
        HumanityApplication.getInstance(this).getAppComponent().inject(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 101 is the request code passed by every requestPermissions call in this class.
        if (requestCode == 101) {
            // A denied permission stops the flow only while neither location permission is held, as
            // either one is enough here. If the arrays come back empty, the loop does nothing and
            // the settings check still runs.
            for (int i = 0; i < permissions.length; i++) {
                int result = grantResults[i];

                if (result == PackageManager.PERMISSION_DENIED && isMissingLocationPermission()) {
                    return;
                }
            }

            // Once a permission is held, continues the same way startLocating does: settings check
            // first, then the last location.
            checkLocationSettings2();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 102 is the code given to startResolutionForResult; RESULT_OK means the settings dialog
        // was accepted, so the location fetch can go ahead, while any other result stops the flow
        // here.
        if (requestCode == 102) {
            if (resultCode == RESULT_OK) {
                fetchLastLocation();
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    public final void initMap() {
        binding.searchResults.setVisibility(View.GONE);
        binding.mapContainer.setVisibility(View.VISIBLE);

        binding.mapView.getMapAsync(googleMap -> {
            this.map = googleMap;
            // Gestures stay on because the user picks a spot by dragging; the toolbar and compass
            // are turned off.
            map.getUiSettings().setAllGesturesEnabled(true);
            map.getUiSettings().setMapToolbarEnabled(false);
            map.getUiSettings().setCompassEnabled(false);

            // An empty GeoLocation is handled like no location at all, so it too triggers the
            // device-location lookup.
            if (geoLocation == null || geoLocation.isEmpty()) {
                // Without a set location, try the device's last location
                if (!isMissingLocationPermission()) {
                    fetchLastLocation();
                } else {
                    // Request permissions or show why it's required
                    boolean shouldRequest = shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION)
                            || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION);
                    if (shouldRequest) {
                        showPermissionSnackbar();
                    } else {
                        requestPermissions(
                                new String[] {
                                        Manifest.permission.ACCESS_FINE_LOCATION,
                                        Manifest.permission.ACCESS_COARSE_LOCATION
                                },
                                101
                        );
                    }

                    // While the permission answer is pending, the display shows whatever
                    // geoLocation already holds; with null, the confirm button is disabled.
                    refreshLocationDisplay();
                }
            } else {
                refreshLocationDisplay();
            }

            // The listener is added after the initial positioning, so the first camera move made
            // by this callback cannot clear the address.
            googleMap.setOnCameraMoveStartedListener(i -> onCameraMoveStarted(i));
        });
    }

    public final void onCameraMoveStarted(int reason) {
        // Moves made by refreshLocationDisplay or during a lookup are ignored here; only other
        // moves reset the display.
        if (isGeocoding.get()) {
            return;
        }

        // The selection in geoLocation is kept, but the pick label makes the next confirm tap
        // geocode the new map centre instead of returning the old selection.
        binding.addressText.setText("");
        binding.confirmButton.setText(getText(ResourceIds2.pickLocationLabel));
    }

    private void onLocateButtonClick(View view) {
        startLocating();
    }

    /**
     * Same permission branching as initMap, except that with a permission already held it checks
     * the device location settings before fetching.
     */
    public final void startLocating() {
        if (isMissingLocationPermission()) {
            if (shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION)
                    || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                showPermissionSnackbar();
            } else {
                requestPermissions(
                        new String[] {
                                Manifest.permission.ACCESS_FINE_LOCATION,
                                Manifest.permission.ACCESS_COARSE_LOCATION
                        },
                        101
                );
            }
        } else {
            checkLocationSettings2();
        }
    }

    private void onConfirmButtonClick(View view) {
        // The button label doubles as a two-step state. While it reads the pick label, a tap
        // reverse-geocodes the map centre, and the lookup relabels the button once it sets a new
        // selection. Any other label makes the tap return the current selection.
        if (binding.confirmButton.getText().equals(getString(ResourceIds2.pickLocationLabel))) {
            // The camera target is the centre of the visible map, so the user picks a location by
            // dragging it under the centre.
            geocodeCameraPosition(map.getCameraPosition().target);
            return;
        }

        confirmLocation();
    }

    /**
     * Hands the current selection back under KEY_RESULT with RESULT_OK and closes the screen.
     */
    public final void confirmLocation() {
        Intent intent = new Intent();
        intent.putExtra(KEY_RESULT, geoLocation);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void onSearchButtonClick(View view) {
        expandSearchView();
    }

    public final void expandSearchView() {
        // Does nothing if the options menu has not been created yet.
        if (searchMenuItem != null) {
            searchMenuItem.expandActionView();
        }
    }

    /**
     * Action of the rationale snackbar; the answer arrives in onRequestPermissionsResult under
     * code 101.
     */
    public final void onPermissionRequestClick(View view) {
        requestPermissions(
                new String[] {
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                },
                101
        );
    }

    public final void fetchLastLocation() {
        if (isMissingLocationPermission()) {
            return;
        }

        // This is set before the asynchronous lookup so that camera moves in between do not clear
        // the address. A failed lookup clears it again.
        isGeocoding.set(true);
        FusedLocationProviderClient locationClient = LocationServices.getFusedLocationProviderClient(this);
        // The listeners are tied to this activity, so they are dropped when it stops and cannot
        // touch its views afterwards.
        locationClient.getLastLocation()
                .addOnSuccessListener(this, this::onLocationReceived)
                .addOnFailureListener(this, e -> isGeocoding.set(false));
    }

    /**
     * getLastLocation can succeed with null when no fix is cached; that case is retried against
     * each LocationManager provider.
     */
    public final void onLocationReceived(Location location) {
        if (location != null) {
            reverseGeocode(location);
        } else {
            // Loop through all location providers and use the most accurate last location
            // that they have.
            LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            Location best = null;
            // Each provider that beats the best accuracy so far is reverse-geocoded at once, so
            // the last improvement wins. With accuracies 50 m then 20 m, both are geocoded and the
            // 20 m address is the one left shown. A provider with no fix clears geoLocation only
            // while no earlier provider has had one.
            for (String provider : manager.getAllProviders()) {
                Location lastLocation = manager.getLastKnownLocation(provider);
                if (lastLocation == null && best == null) {
                    // A provider without a last location clears the selection while none has had one
                    geoLocation = null;
                    refreshLocationDisplay();
                } else if (lastLocation != null && (best == null || lastLocation.getAccuracy() < best.getAccuracy())) {
                    // If this is the first, or best location
                    best = lastLocation;
                    reverseGeocode(lastLocation);
                }
            }
        }
    }

    public final void reverseGeocode(Location location) {
        // Addresses found through this path are formatted with Locale.US, whereas
        // geocodeCameraPosition uses the device's default locale.
        Geocoder geocoder = new Geocoder(this, Locale.US);
        try {
            // This asks for at most one result. An empty list or an IOException leaves geoLocation
            // at its previous value and clears the flag that fetchLastLocation set.
            List<Address> addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (addresses != null && addresses.size() > 0) {
                Address address = addresses.get(0);
                // The coordinates come from the device Location rather than from the Address, so
                // the selection sits exactly where the fix was; only the first address line and
                // the country code are taken from the result.
                geoLocation = new GeoLocation(location.getLatitude(), location.getLongitude(), address.getAddressLine(0), address.getCountryCode());

                refreshLocationDisplay();
            } else {
                Snackbar.make(binding.toolbar, getString(ResourceIds2.addressNotFound), Snackbar.LENGTH_LONG).show();
                isGeocoding.set(false);
            }
        } catch (IOException e) {
            Logger.logException(e);
            Logger.logError(e.getMessage());
            isGeocoding.set(false);
        }
    }

    public final void geocodeCameraPosition(LatLng latLng) {
        // A lookup already in progress, or a camera move under way, makes further confirm taps do
        // nothing until the flag clears.
        if (isGeocoding.get()) {
            return;
        }

        isGeocoding.set(true);

        // The geocoder is built on the UI thread and captured by the worker thread, which only
        // calls getFromLocation on it.
        Geocoder geocoder = new Geocoder(this, Locale.getDefault());
        // getFromLocation blocks until the lookup returns, so it runs on a thread of its own and
        // its answer is shown on the UI thread.
        new Thread(() -> {
            try {
                List<Address> addresses = geocoder.getFromLocation(latLng.latitude, latLng.longitude, 1);
                runOnUiThread(() -> {
                    if (addresses == null || addresses.size() == 0) {
                        Snackbar.make(binding.toolbar, ResourceIds2.addressNotFound, Snackbar.LENGTH_LONG).show();
                        isGeocoding.set(false);
                    } else {
                        // Both the first address line and the country code come from the single
                        // requested result.
                        geoLocation = new GeoLocation(latLng.latitude, latLng.longitude, addresses.get(0).getAddressLine(0), addresses.get(0).getCountryCode());
                        refreshLocationDisplay();
                        // Set after refreshLocationDisplay has re-centred the camera, so the next
                        // tap on the button returns this selection through confirmLocation.
                        binding.confirmButton.setText(getText(ResourceIds2.confirmLocationLabel));
                    }
                });
            } catch (IOException e) {
                Logger.logException(e);
                runOnUiThread(() -> {
                    Snackbar.make(binding.toolbar, ResourceIds2.addressNotFound, Snackbar.LENGTH_LONG).show();
                    isGeocoding.set(false);
                });
            }
        }).start();
    }

    /**
     * Shared end point of every selection change: shows the map, updates address text and button,
     * then centres the camera.
     */
    public final void refreshLocationDisplay() {
        binding.searchResults.setVisibility(View.GONE);
        binding.mapContainer.setVisibility(View.VISIBLE);

        if (geoLocation != null) {
            // With a selection the button is fully opaque and enabled; without one it drops to 0.3
            // alpha and is disabled, so it can't return a null location.
            binding.confirmButton.setAlpha(1f);
            binding.addressText.setVisibility(View.VISIBLE);
            binding.addressText.setText(geoLocation.getFormattedAddress());
            binding.confirmButton.setEnabled(true);
        } else {
            binding.addressText.setVisibility(View.GONE);
            binding.confirmButton.setAlpha(0.3f);
            binding.confirmButton.setEnabled(false);
        }

        // If the map has not yet been initialized then stop now
        if (map == null) {
            Snackbar.make(binding.toolbar, ResourceIds2.mapUnavailable, Snackbar.LENGTH_LONG).show();
            return;
        }

        // Update the camera position on the map to reflect the location
        if (geoLocation != null) {
            // The flag is raised around moveCamera so onCameraMoveStarted does not treat this
            // programmatic move as a user drag; zoom 15 frames the chosen point at street level.
            isGeocoding.set(true);
            LatLng latLng = new LatLng(geoLocation.getLatitude(), geoLocation.getLongitude());
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15.0f));
        }

        // Cleared on every path that reaches this line, which also ends the flag set earlier by
        // fetchLastLocation or geocodeCameraPosition.
        isGeocoding.set(false);
    }

    public final void checkLocationSettings2() {
        // Describes a high-accuracy request with a 10000 ms interval; it is only used to ask
        // whether the device settings allow such updates, not to start any.
        LocationRequest.Builder builder = new LocationRequest.Builder(10000);
        builder.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        LocationSettingsRequest.Builder settings = new LocationSettingsRequest.Builder().addLocationRequest(builder.build());
        settings.setAlwaysShow(true);

        // The answer comes back on this activity through onLocationSettingsResult.
        LocationServices.getSettingsClient(this).checkLocationSettings(settings.build()).addOnCompleteListener(this::onLocationSettingsResult);
    }

    public final void onLocationSettingsResult(Task<LocationSettingsResponse> task) {
        try {
            // getResult rethrows a failed check as ApiException; the response itself is not
            // needed, only the fact that it succeeded.
            LocationSettingsResponse response = task.getResult(ApiException.class);
            // All location settings are satisfied.
            fetchLastLocation();
        } catch (ApiException exception) {
            // Any other status code ends the flow with no message and no location fetch.
            if (exception.getStatusCode() == LocationSettingsStatusCodes.RESOLUTION_REQUIRED) {
                // Location settings are not satisfied. But could be fixed by showing the user
                // a dialog.
                try {
                    // Cast to a resolvable exception.
                    ResolvableApiException resolvable = (ResolvableApiException) exception;
                    // Show the dialog by calling startResolutionForResult(),
                    // and check the result in onActivityResult().
                    resolvable.startResolutionForResult(this, 102);
                } catch (IntentSender.SendIntentException e) {
                    Logger.logException(e);
                    Logger.logError(e.getMessage());
                }
            }
        }
    }

    private void showPermissionSnackbar() {
        // Stays on screen until the user taps the action or dismisses it.
        Snackbar.make(binding.toolbar, ResourceIds2.locationPermissionRationale, Snackbar.LENGTH_INDEFINITE)
                .setAction(ResourceIds2.permissionAction, this::onPermissionRequestClick)
                .show();
    }

    /**
     * True only when both permissions are missing: fine granted with coarse denied gives false,
     * and both denied gives true.
     */
    public final boolean isMissingLocationPermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED;
    }

    /**
     * A suggestion row with no data to bind; handleSuggestionClick treats a tap on it as a request
     * for the device location.
     */
    public static class EmptyStateItem extends BindableItem<EmptyStateBinding> {
        @Override
        public int getLayout() {
            return StringIds.emptyStateLayout;
        }

        @Override
        public void bind(EmptyStateBinding binding, int position) {

        }

        @NonNull
        @Override
        public EmptyStateBinding initializeViewBinding(@NonNull View view) {
            return EmptyStateBinding.bind(view);
        }
    }

    /**
     * A suggestion row for one search result; tapping it makes the wrapped GeoLocation the new
     * selection.
     */
    public static class AddressItem extends BindableItem<ImageTextBinding> {

        public final GeoLocation address;

        public AddressItem(GeoLocation address) {
            this.address = address;
        }

        @Override
        public int getLayout() {
            return StringIds.addressItemLayout;
        }

        @Override
        public void bind(ImageTextBinding binding, int position) {
            // Shows only the formatted address; the layout's image is hidden for address rows.
            binding.textView.setText(address.getFormattedAddress());
            binding.imageView.setVisibility(View.GONE);
        }

        public GeoLocation getAddress() {
            return address;
        }

        @NonNull
        @Override
        public ImageTextBinding initializeViewBinding(@NonNull View view) {
            return ImageTextBinding.bind(view);
        }
    }

}
