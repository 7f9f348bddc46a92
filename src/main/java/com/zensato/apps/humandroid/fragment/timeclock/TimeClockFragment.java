/*
 * Screen that finds the device location, shows its address, and sends a clock-in or clock-out with
 * those coordinates through the presenter. onViewCreated reads the mode, position and shift from
 * the arguments, styles the button, and builds a GoogleApiClient whose callbacks call
 * fetchLocation; onStart and onStop connect and disconnect it. Fixes arrive through fetchLocation
 * or the one-shot update callback in requestCurrentLocation, and both end in onLocationReceived,
 * which stores the fix unless it is null or mocked. The clock button sets waitingForLocation
 * before the permission check, and submitTimeClock does nothing unless that flag is set, so
 * permission grants at screen start never submit. On success the TimeClock goes back to the
 * activity as its result and the activity finishes.
 */
package com.zensato.apps.humandroid.fragment.timeclock;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.snackbar.Snackbar;
import com.zensato.app.core.content.response.AdminBusinessResponse;
import com.zensato.app.core.manager.ClockAction;
import com.zensato.app.core.model.Employee;
import com.zensato.app.core.model.TimeClock;
import com.zensato.app.core.util.AppPrefs;
import com.zensato.apps.humandroid.HumanityApplication;
import com.zensato.apps.humandroid.ResourceIds2;
import com.zensato.apps.humandroid.ColorIds;
import com.zensato.apps.humandroid.analytics.AnalyticsTracker;
import com.zensato.apps.humandroid.analytics.TimingDebugInfo;
import com.zensato.apps.humandroid.databinding.TimeClockFragmentBinding;
import com.zensato.apps.humandroid.fragment.BaseFragment;
import com.zensato.apps.humandroid.presenter.TimeClockPresenter;
import com.zensato.apps.humandroid.presenter.TimeClockPresenter2;
import com.zensato.apps.humandroid.ui.DateViewUtils;
import com.selvavik.apps.common.extensions.ViewExtensionsKt;
import com.selvavik.apps.common.logging.Logger;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class TimeClockFragment extends BaseFragment {

    /**
     * Set in onCreateView and nulled in onDestroyView; callbacks that can arrive later check
     * isFragmentInactive before they touch it.
     */
    public TimeClockFragmentBinding binding;

    public Employee employee;
    /**
     * Last accepted fix, written only by onLocationReceived for a non-null, non-mock location;
     * submitTimeClock sends null coordinates while it is still null.
     */
    public Location location;
    public AdminBusinessResponse businessResponse;
    /**
     * Built once in onViewCreated, so it already exists when onStart connects it; it survives view
     * recreation because it is a field of the fragment.
     */
    public GoogleApiClient apiClient;
    public ProgressDialog progressDialog;

    /**
     * Holds a ClockAction ordinal; only TO_CLOCK_IN's ordinal means clock-in, and any other value
     * is treated as clock-out.
     */
    public int mode;
    /**
     * Set only by requestClockWithLocation and cleared when the clock request answers; it is the
     * gate that keeps permission and fetch callbacks from submitting unasked.
     */
    public boolean waitingForLocation = false;
    public long positionId;
    public long shiftId;
    public String note = null;

    /**
     * Taken when the fragment is constructed and passed as the start time to every analytics call.
     */
    public long startTimeMillis = System.currentTimeMillis();

    public FusedLocationProviderClient fusedLocationClient;
    public LocationCallback locationCallback;
    public LocationRequest locationRequest;

    /**
     * Used for permission checks and last-known locations; presenter below sends the clock
     * request.
     */
    public TimeClockPresenter locationPresenter;
    public TimeClockPresenter2 presenter;
    public AnalyticsTracker analytics;

    /**
     * onViewCreated reads these arguments without a null check, so args must not be null; missing
     * keys default to position 0, shift 0 and clock-in.
     */
    public static TimeClockFragment newInstance(Bundle args) {
        TimeClockFragment fragment = new TimeClockFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    @Nullable
    public ViewBinding getViewBinding() {
        return binding;
    }

    @Override
    @Nullable
    public View getContentRoot() {
        return binding.clockButton;
    }

    @Override
    public void inject() {
        // checkLocationPermission uses locationPresenter from onViewCreated onward, so the
        // injected fields must be set before then.
        HumanityApplication.getInstance(getActivity()).getAppComponent().injectTimeClockFragment(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = TimeClockFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the update callback so it cannot fire after the binding below is nulled.
        if (fusedLocationClient != null && locationCallback != null) {
            fusedLocationClient.removeLocationUpdates(locationCallback);
        }
        dismissProgress();
        binding = null;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // 101 is the request code used by the rationale snackbar's action.
        if (requestCode == 101) {

            boolean granted = true;
            boolean permanentlyDenied = false;

            // Stop at the first denied permission
            for (int i = 0; i < permissions.length; i++) {

                String permission = permissions[i];

                // Example: fine granted, coarse denied with no rationale to show, so granted is
                // false and permanentlyDenied is true. If both arrays are empty, the loop never
                // runs and granted stays true.
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    granted = false;

                    if (!ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), permission)) {
                        permanentlyDenied = true;
                    }

                    break;
                }
            }

            // Read fresh from prefs here instead of from the businessResponse field. Branches are
            // tried in order: granted, allowed without location, permanently denied (settings),
            // then rationale again.
            boolean allowClockWithoutLocation = AppPrefs.getBusinessPrefs().getAllowUnavailableGPS();

            // The submission waits for the location fetch to answer, so it carries the location
            // just allowed.
            if (granted) {
                fetchLocation(false).addOnCompleteListener(task -> submitTimeClock());
                return;
            }

            // Clocking still proceeds without permission. fetchLocation answers at once when neither
            // location permission is held, so the submission goes out with whatever location is
            // already held, which may be null.
            if (allowClockWithoutLocation) {
                fetchLocation(false).addOnCompleteListener(task -> submitTimeClock());
                return;
            }

            if (permanentlyDenied) {
                showOpenSettingsSnackbar();
                return;
            }

            showPermissionRationale();
        }
    }

    @Override
    public void onStart() {
        // A successful connect calls onConnected, which fetches the last location.
        apiClient.connect();
        super.onStart();
    }

    @Override
    public void onStop() {
        apiClient.disconnect();
        dismissProgress();
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        businessResponse = AppPrefs.getBusinessPrefs();
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(getActivity());
        // Asks for permission as soon as the view exists; a grant here calls submitTimeClock,
        // which returns early because waitingForLocation is still false.
        checkLocationPermission();

        Bundle args = getArguments();

        employee = AppPrefs.getCurrentEmployee();
        positionId = args.getLong("key_position", 0);
        shiftId = args.getLong("key_shift", 0);
        mode = args.getInt("key_mode", ClockAction.TO_CLOCK_IN.ordinal());

        // The clock-in branch and every other mode each set their own button text, location label
        // and button tint.
        if (mode == ClockAction.TO_CLOCK_IN.ordinal()) {
            binding.clockButton.setText(getString(ResourceIds2.E1));
            binding.locationLabel.setText(getString(ResourceIds2.gh));
            binding.clockButton.setBackgroundTintList(DateViewUtils.createColorStateList(ContextCompat.getColor(requireActivity(), ColorIds.h)));
        } else {
            binding.clockButton.setText(getString(ResourceIds2.J1));
            binding.locationLabel.setText(getString(ResourceIds2.hh));
            binding.clockButton.setBackgroundTintList(DateViewUtils.createColorStateList(ContextCompat.getColor(requireActivity(), ColorIds.j)));
        }

        if (apiClient == null) {
            apiClient = new GoogleApiClient.Builder(requireActivity())
                    .addConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {
                        @Override
                        public void onConnected(@Nullable Bundle bundle) {
                            fetchLocation(false);
                        }

                        @Override
                        public void onConnectionSuspended(int i) {
                            // On suspension or failure, fetchLocation(true) falls back to the
                            // presenter's last known location with no permission check.
                            fetchLocation(true);
                        }
                    }).addOnConnectionFailedListener(new GoogleApiClient.OnConnectionFailedListener() {
                        @Override
                        public void onConnectionFailed(@NonNull ConnectionResult result) {
                            fetchLocation(true);
                        }
                    })
                    .addApi(LocationServices.API)
                    .build();
        }

        binding.refreshLocationButton.setOnClickListener((v) -> onRefreshLocationClick(v));
        binding.clockButton.setOnClickListener((v) -> onClockButtonClick(v));
    }

    private void onRefreshLocationClick(View view) {
        requestCurrentLocation();
    }

    private void onClockButtonClick(View view) {
        requestClockWithLocation();
    }

    /**
     * The refresh and clock buttons are disabled together while a fresh fix is being fetched.
     */
    private void disableButtons() {
        ViewExtensionsKt.disableButton(binding.clockButton);
        binding.refreshLocationButton.setEnabled(false);
    }

    private void enableButtons() {
        ViewExtensionsKt.enableButton(binding.clockButton);
        binding.refreshLocationButton.setEnabled(true);
    }

    /**
     * When isSuspend is true, the presenter's last known location is used with no permission
     * check. Otherwise it reads the fused provider's last location and falls back to the presenter
     * when that is null. Without permission it delivers nothing. Listeners added to the returned
     * task run after the location has been handed on (at once when nothing is fetched).
     */
    public final synchronized Task<Location> fetchLocation(boolean isSuspend) {

        if (isSuspend) {
            Location location = locationPresenter.findLastKnownLocation(getActivity());
            // The source tag is only sent to analytics, so it tells which path supplied the
            // location.
            onLocationReceived(location, "rl_manager");
            return Tasks.forResult(location);
        }

        if (!locationPresenter.hasLocationPermission(getActivity())) {
            // Completes at once with null and skips onLocationReceived, so the label and address
            // stay as they are.
            return Tasks.forResult(null);
        }

        return fusedLocationClient.getLastLocation().addOnSuccessListener(new OnSuccessListener<Location>() {
            @Override
            public void onSuccess(Location aLoc) {

                Location lastLocation = aLoc;

                // When the fused provider has no cached fix, the presenter's last known location
                // is used instead.
                if (lastLocation == null) {
                    lastLocation = locationPresenter.findLastKnownLocation(getActivity());
                }

                onLocationReceived(lastLocation, "rl_last_known_location");
            }
        });
    }

    public final void requestClockWithLocation() {

        boolean clockWithoutGps = businessResponse.getAllowUnavailableGPS();

        // When GPS-free clocking is not allowed and GPS is off, this returns before the flag is
        // set, so no submission is armed.
        if (!clockWithoutGps && !DateViewUtils.isGpsEnabledOrPrompt(getActivity())) {
            return;
        }

        // The flag must be set before the permission check, or a grant would reach submitTimeClock
        // and be ignored.
        waitingForLocation = true;
        checkLocationPermission();
    }

    private void checkLocationPermission() {
        // A grant goes straight to submitTimeClock with whatever location is already stored; a
        // denial shows the rationale snackbar.
        locationPresenter.requestLocationPermission(this, new TimeClockPresenter.PermissionListener() {
            @Override
            public void onPermissionGranted() {
                submitTimeClock();
            }

            @Override
            public void onPermissionDenied() {
                showPermissionRationale();
            }
        });
    }

    private void showPermissionRationale() {
        // The action asks again for fine and coarse location with code 101, and the answer comes
        // back through onRequestPermissionsResult.
        Snackbar.make(getView(), ResourceIds2.sb, Snackbar.LENGTH_INDEFINITE).setAction(ResourceIds2.P, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String[] permissions = {
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                };

                requestPermissions(permissions, 101);
            }
        }).show();
    }

    private void showOpenSettingsSnackbar() {
        // Used after a permanent denial: the action opens this app's details page in system
        // settings so the user can grant location there.
        Snackbar.make(getView(), ResourceIds2.sb, Snackbar.LENGTH_INDEFINITE).setAction(ResourceIds2.Dd, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", requireActivity().getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);
            }
        }).show();
    }

    /**
     * Analytics are sent before any filtering, so null and mock fixes are reported too.
     */
    public final void onLocationReceived(Location loc, String source) {

        // Report the location source along with the start time
        analytics.trackEngagementEvent(source, TimingDebugInfo.formatLocationTiming(loc), startTimeMillis);

        // Locations from mock providers are rejected
        if (loc != null && loc.isFromMockProvider()) {
            // The mock fix is not stored, so any earlier accepted fix stays in location and is
            // what a submission would send.
            showClockLabel();
            binding.locationAddress.setText(getText(ResourceIds2.R4));
            binding.locationAddress.setTextColor(ContextCompat.getColor(getActivity(), ColorIds.j));
            return;
        } else if (loc == null) {
            // A null fix changes the screen only when the GPS check fails; either way the stored
            // location is left unchanged.
            if (!DateViewUtils.isGpsEnabledOrPrompt(getActivity())) {
                showClockLabel();
                binding.locationAddress.setText(getString(ResourceIds2.c6));
            }
            return;
        }

        location = loc;

        showClockLabel();

        // getFromLocation is synchronous and asks for at most one result; its first address line
        // becomes the shown address.
        Geocoder geocoder = new Geocoder(requireActivity(), Locale.US);

        try {
            List<Address> listAddresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);

            if (null != listAddresses && listAddresses.size() > 0) {
                binding.locationAddress.setText(listAddresses.get(0).getAddressLine(0));
            } else {
                binding.locationAddress.setText("");
            }
        } catch (IOException e) {
            // On a geocoder IOException the fix is still stored and the label shown; only the
            // address text keeps its earlier value.
            Logger.logException(e);
            Logger.logError(e.getMessage());
        }
    }

    public void setNote(String note) {
        this.note = note;
    }

    public final void showProgress(String msg) {
        // A dialog that is showing is dismissed and nulled first, so a new one is built with the
        // new message.
        dismissProgress();
        if (progressDialog == null) {
            progressDialog = DateViewUtils.createProgressDialog(getActivity(), msg);
        }
        progressDialog.show();
    }

    /**
     * showLocatingState and showClockLabel swap between the spinner and the address text.
     */
    public final void showLocatingState() {
        binding.locationAddress.setVisibility(View.GONE);
        binding.locationProgress.setVisibility(View.VISIBLE);
        binding.locationLabel.setText(getString(ResourceIds2.Yc));
    }

    public final void showClockLabel() {
        binding.locationAddress.setVisibility(View.VISIBLE);
        binding.locationProgress.setVisibility(View.GONE);
        binding.locationLabel.setText(getString(mode == ClockAction.TO_CLOCK_IN.ordinal() ? ResourceIds2.gh : ResourceIds2.hh));
    }

    /**
     * With location permission, buttons stay disabled until a fix arrives or location is reported
     * unavailable.
     */
    public final void requestCurrentLocation() {
        disableButtons();

        // Built once and reused, so removeLocationUpdates here and in onDestroyView always gets
        // the same instance that was registered.
        if (locationCallback == null) {
            locationCallback = new LocationCallback() {
                @Override
                public void onLocationResult(LocationResult locationResult) {

                    if (isFragmentInactive()) {
                        return;
                    }

                    if (locationResult == null) {
                        return;
                    }

                    Location location = locationResult.getLastLocation();
                    // The first result re-enables the buttons, shows the fix, and removes the
                    // updates, so each refresh yields a single fix.
                    enableButtons();
                    onLocationReceived(location, "rl_request_updates");

                    if (fusedLocationClient != null) {
                        fusedLocationClient.removeLocationUpdates(locationCallback);
                    }
                }

                @Override
                public void onLocationAvailability(@NonNull LocationAvailability locationAvailability) {

                    if (isFragmentInactive()) {
                        return;
                    }

                    // Only an unavailable report is acted on: the buttons come back and a message
                    // replaces the spinner, while updates stay registered.
                    if (!locationAvailability.isLocationAvailable()) {
                        enableButtons();
                        showClockLabel();
                        binding.locationAddress.setVisibility(View.VISIBLE);
                        binding.locationAddress.setText(getString(ResourceIds2.c6));
                    }
                }
            };
        }

        if (locationRequest == null) {
            // Asks for a high-accuracy fix about every 1000 ms, with results delayed by at most
            // 3000 ms.
            locationRequest = LocationRequest.create();
            locationRequest.setInterval(1000);
            locationRequest.setFastestInterval(1000);
            locationRequest.setMaxWaitTime(3000);
            locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        }

        if (locationPresenter.hasLocationPermission(getActivity())) {
            showLocatingState();
            fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, null);
        } else {
            // Without permission, no location is requested here, so the buttons are re-enabled
            // before asking for it.
            enableButtons();
            checkLocationPermission();
        }
    }

    public final void submitTimeClock() {

        if (!waitingForLocation) {
            return;
        }

        // Disabled until the request answers so repeated taps cannot send duplicate clock actions.
        binding.clockButton.setEnabled(false);

        String lat = null;
        String lng = null;

        if (location != null) {
            // Coordinates become decimal strings by concatenation, e.g. 40.5 becomes "40.5"; with
            // no stored fix both stay null.
            lat = location.getLatitude() + "";
            lng = location.getLongitude() + "";
        }

        if (mode == ClockAction.TO_CLOCK_IN.ordinal()) {
            showProgress(getString(ResourceIds2.pd));
        } else {
            showProgress(getString(ResourceIds2.qd));
        }

        presenter.clockIn(
                employee,
                mode == ClockAction.TO_CLOCK_IN.ordinal() ? ClockAction.TO_CLOCK_IN : ClockAction.TO_CLOCK_OUT,
                positionId,
                null,
                lat,
                lng,
                note,
                new TimeClockPresenter2.TimeClockCallback() {
                    @Override
                    public void onLoaded(TimeClock timeClock) {

                        // The flag is cleared before the inactive check, so a torn-down view still
                        // leaves no armed submission behind.
                        analytics.trackLocationAccuracy(location, startTimeMillis);
                        waitingForLocation = false;

                        if (isFragmentInactive()) {
                            return;
                        }

                        binding.clockButton.setEnabled(true);
                        dismissProgress();

                        Intent data = new Intent();
                        data.putExtra("key_mode", mode);
                        data.putExtra("key_timeclock", timeClock);

                        // The caller receives the mode and the returned TimeClock under key_mode
                        // and key_timeclock.
                        requireActivity().setResult(Activity.RESULT_OK, data);
                        requireActivity().finish();
                    }

                    @Override
                    public void onError(String msg) {
                        waitingForLocation = false;

                        if (isFragmentInactive()) {
                            return;
                        }

                        binding.clockButton.setEnabled(true);
                        dismissProgress();

                        // The error text is the string resource followed directly by the
                        // presenter's message.
                        Snackbar.make(getView(), getString(ResourceIds2.B1) + msg, Snackbar.LENGTH_LONG).show();
                    }
                });
    }

    public void dismissProgress() {

        if (isFragmentInactive()) {
            return;
        }

        // Nulled after dismissing, so the next showProgress builds a new dialog.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }
}
