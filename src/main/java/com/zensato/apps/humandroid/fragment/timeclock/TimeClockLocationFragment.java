/*
 * Shows the employee's current street address and sends a clock-in or clock-out with its
 * coordinates to TimeClockPresenter. onViewCreated reads the launch arguments, styles the screen
 * for the chosen mode and builds a GoogleApiClient; once onStart connects it, its callbacks call
 * initMap to seed the address from a last-known fix. The update button starts fused-location
 * updates, and updateLocationManually takes the first fix, reverse-geocodes it and stops the
 * updates. Both paths write mEmployeeCurrentLocation, which checkAndSendAction reads later. A tap
 * on the clock button sets mSendAction and goes through checkPermission, so the action is sent
 * only after location permission is settled; on success the activity finishes with the new
 * TimeClock as its result.
 */
package com.zensato.apps.humandroid.fragment.timeclock;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.GradientDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.google.android.material.snackbar.Snackbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.zensato.app.core.client.logging.Dump;
import com.zensato.app.core.content.response.AdminBusinessResponse;
import com.zensato.app.core.manager.ClockAction;
import com.zensato.app.core.manager.OpenMode;
import com.zensato.app.core.model.Employee;
import com.zensato.app.core.model.TimeClock;
import com.zensato.app.core.util.PrefHelper;
import com.zensato.apps.humandroid.HumanityApplication;
import com.zensato.apps.humandroid.R;
import com.zensato.apps.humandroid.fragment.BaseFragment;
import com.zensato.apps.humandroid.presenter.TimeClockPresenter;
import com.zensato.apps.humandroid.ui.DateViewUtils;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

public class TimeClockLocationFragment extends BaseFragment {

    public static final String TAG = TimeClockLocationFragment.class.getName();
    /**
     * Request code passed to requestPermissions and matched again in onRequestPermissionsResult.
     */
    private static final int MY_PERMISSIONS_REQUEST_LOCATION = 101;
    private static final int ACTIVITY_SETTINGS_START = 1005;

    @Inject
    TimeClockPresenter mTimeClockPresenter;

    @BindView(R.id.clock_in_address)
    TextView mAddress;

    @BindView(R.id.locate_me_button_layout)
    ViewGroup mLocateMeHolder;

    @BindView(R.id.clock_in_button_layout)
    LinearLayout mClockInLayout;

    @BindView(R.id.clock_in_message)
    TextView mClockInMessage;

    @BindView(R.id.clock_in_action)
    Button mClockInOutButton;

    @BindView(R.id.update_location)
    Button mUpdateButton;

    @BindView(R.id.location_wait)
    ViewGroup mLocationWaiting;

    @BindView(R.id.clock_in_location_progress)
    ProgressBar mProgress;

    private Employee mCurrentEmployee;

    private Unbinder mUnbinder;

    private ProgressDialog mProgressDialog;
    /**
     * Argument keys read in onViewCreated; KEY_MODE and KEY_TIMECLOCK are also the extra names of
     * the result intent set in checkAndSendAction.
     */
    public static final String KEY_POSITION = "key_position";
    public static final String KEY_SHIFT = "key_shift";
    public static final String KEY_NOTE = "key_note";
    public static final String KEY_MODE = "key_mode";
    public static final String KEY_TIMECLOCK = "key_timeclock";

    /**
     * Milliseconds. The fused provider is asked for a fix about every second and never faster.
     */
    private static final long INTERVAL = 1000;
    private static final long FASTEST_INTERVAL = 1000;
    /**
     * Lets the provider batch fixes for up to 3000 ms before delivering them, so the first result
     * can arrive up to three seconds late.
     */
    private static final long MAX_WAITING_TIME = 3000;

    private int mCaller;
    private String mNote;
    private int mMode;
    private long mPositionId;
    private long mShiftId;
    private TimeClock mTimeClock;

    /**
     * True only between a clock-button tap and the presenter's reply; checkAndSendAction returns
     * at once while it is false, so paths that reach it after a permission grant send nothing
     * unless the user asked.
     */
    private boolean mSendAction = false;
    /**
     * Passed as the image argument of the next clock call; stays null unless setImageResponse is
     * called first.
     */
    private String mImageResponse = null;

    private GoogleApiClient mGoogleApiClient;

    /**
     * Last fix accepted for sending. It stays null when no fix was found or when the fix came from
     * a mock provider, and the action is then sent with null coordinates.
     */
    private Location mEmployeeCurrentLocation;

    private LocationRequest mLocationRequest;
    private LocationCallback mLocationCallback;

    private AdminBusinessResponse mAdminBussiness;

    private FusedLocationProviderClient mFusedLocationProviderClient;

    @Override
    protected void injectFragment() {
        // Fills mTimeClockPresenter through the app component; it must run before
        // checkAndSendAction uses the presenter.
        HumanityApplication.get(getActivity()).getAppComponent().inject(this);
    }

    public static TimeClockLocationFragment newInstance(Bundle args) {

        TimeClockLocationFragment fragment = new TimeClockLocationFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_time_clock_location, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        dismissDialog();
        // Stops updates before the views are unbound, because the location callback writes to
        // bound views such as mAddress.
        if (mFusedLocationProviderClient != null && mLocationCallback != null) {
            mFusedLocationProviderClient.removeLocationUpdates(mLocationCallback);
        }
        mUnbinder.unbind();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().setStatusBarColor(ContextCompat.getColor(getActivity(), R.color.colorPrimary));
        }

        mAdminBussiness = PrefHelper.getBusinessPrefs();

        // This runs before the arguments are read. Because mSendAction is still false, any path
        // into checkAndSendAction returns at once, so the only effect here is the permission
        // prompt.
        checkPermission();

        Bundle args = getArguments();

        mCurrentEmployee = PrefHelper.getCurrentEmployee();
        mPositionId = args.getLong(KEY_POSITION, 0);
        mShiftId = args.getLong(KEY_SHIFT, 0);
        mNote = args.getString(KEY_NOTE);
        // A missing mode defaults to clock-in; every other ordinal is treated as clock-out here
        // and in the rest of the class.
        mMode = args.getInt(KEY_MODE, OpenMode.TO_CLOCK_IN.ordinal());
        mTimeClock = args.getParcelable(KEY_TIMECLOCK);

        if (mMode == OpenMode.TO_CLOCK_IN.ordinal()) {
            mClockInOutButton.setText(getString(R.string.clock_in_and_send_location));
            mClockInMessage.setText(getString(R.string.your_manager_clock_in_message));

            DateViewUtils.setBackgroundColor(mClockInLayout, ContextCompat.getColor(activity, R.color.button_green));
        } else {
            mClockInOutButton.setText(getString(R.string.clock_out_and_send_location));
            mClockInMessage.setText(getString(R.string.your_manager_clock_out_message));

            DateViewUtils.setBackgroundColor(mClockInLayout, ContextCompat.getColor(activity, R.color.button_red));
        }

        // Built once per fragment instance; onStart and onStop connect and disconnect it to match
        // the visible lifetime.
        if (mGoogleApiClient == null) {
            mGoogleApiClient = new GoogleApiClient.Builder(activity)
                    .addConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {
                        @Override
                        public void onConnected(@Nullable Bundle bundle) {
                            // Connected, so the fused last location can be tried before falling
                            // back to LocationManager.
                            initMap(false);
                        }

                        @Override
                        public void onConnectionSuspended(int i) {
                            // On suspension or failure the fused API cannot be used, so only
                            // LocationManager's cached fixes are consulted.
                            initMap(true);
                        }
                    }).addOnConnectionFailedListener(new GoogleApiClient.OnConnectionFailedListener() {
                        @Override
                        public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
                            initMap(true);
                        }
                    }).addApi(LocationServices.API)
                    .build();
        }

        // Assumes the layout gives this holder a GradientDrawable background; the cast fails
        // otherwise.
        GradientDrawable gradientDrawable = (GradientDrawable) mLocateMeHolder.getBackground();
        gradientDrawable.setStroke((int) getResources().getDimension(R.dimen.button_stroke_size),
                ContextCompat.getColor(activity, R.color.backgroundColor));
    }

    @OnClick(R.id.update_location)
    @SuppressLint("MissingPermission")
    public void startLocationRequests() {
        // The buttons stay disabled until a fix arrives in updateLocationManually or the
        // availability callback reports that location is unavailable.
        disableButton();

        if (mFusedLocationProviderClient == null) {
            mFusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(getActivity());
        }

        if (mLocationCallback == null) {
            mLocationCallback = new LocationCallback() {
                @Override
                public void onLocationResult(LocationResult locationResult) {
                    // Results can arrive after the screen is gone, so the callback stops when
                    // failActivity reports the layout as no longer usable.
                    if (failActivity(mClockInLayout)) {
                        return;
                    }
                    if (locationResult == null) {
                        return;
                    }

                    // Use the first non-null location of the result
                    for (Location location : locationResult.getLocations()) {
                        if (location == null) continue;
                        updateLocationManually(location);
                        return;
                    }
                }

                @Override
                public void onLocationAvailability(LocationAvailability locationAvailability) {
                    if (failActivity(mClockInLayout)) {
                        return;
                    }
                    // Only the unavailable case is handled; updates are not removed here, so a
                    // later fix can still reach updateLocationManually.
                    if (!locationAvailability.isLocationAvailable()) {
                        enableButton();
                        hideLocationSearch();
                        mAddress.setVisibility(View.VISIBLE);
                        mAddress.setText(getString(R.string.location_is_not_available));
                    }
                }
            };
        }

        // The request and the callback are created lazily and reused, so repeated taps register
        // the same callback instead of a new one each time.
        if (mLocationRequest == null) {
            mLocationRequest = LocationRequest.create();
            mLocationRequest.setInterval(INTERVAL);
            mLocationRequest.setFastestInterval(FASTEST_INTERVAL);
            mLocationRequest.setMaxWaitTime(MAX_WAITING_TIME);
            mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        }

        // On Android 6.0 and later, updates start only when at least one location permission is
        // granted; otherwise checkPermission prompts instead, and no updates are requested on this
        // tap.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!checkLocationPermission()) {
                showLocationSearch();
                mFusedLocationProviderClient.requestLocationUpdates(mLocationRequest, mLocationCallback, null);
            } else {
                checkPermission();
            }
        } else {
            showLocationSearch();
            mFusedLocationProviderClient.requestLocationUpdates(mLocationRequest, mLocationCallback, null);
        }
    }

    private void disableButton() {
        mClockInLayout.setAlpha(0.3f);
        mClockInOutButton.setEnabled(false);
        mUpdateButton.setEnabled(false);
    }

    private void enableButton() {
        mClockInLayout.setAlpha(1f);
        mClockInOutButton.setEnabled(true);
        mUpdateButton.setEnabled(true);
    }

    @SuppressLint("MissingPermission")
    private synchronized void initMap(boolean onlyLastKnown) {
        if (onlyLastKnown) {
            mEmployeeCurrentLocation = getLastKnownLocation();
        } else { // onConnected
            // True means neither fine nor coarse permission is granted, so nothing is read and the
            // address text is left unchanged.
            if (checkLocationPermission()) {
                return;
            }
            mEmployeeCurrentLocation = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
            // A mock fix is discarded and warned about; the method returns without trying
            // LocationManager.
            if (mEmployeeCurrentLocation != null && mEmployeeCurrentLocation.isFromMockProvider()) {
                showFakeLocationMessage();
                mEmployeeCurrentLocation = null;
                return;
            }
            if (mEmployeeCurrentLocation == null) {
                mEmployeeCurrentLocation = getLastKnownLocation();
            }
        }

        // With no fix, the search indicator is hidden only when isGpsEnabledOrPrompt returns
        // false; if it returns true, the indicator stays visible.
        if (mEmployeeCurrentLocation == null) {
            if (!DateViewUtils.isGpsEnabledOrPrompt(getActivity())) {
                hideLocationSearch();
                mAddress.setText(getString(R.string.location_is_not_available));
            }
        } else {
            hideLocationSearch();
            // Reverse-geocodes with Locale.US and asks for at most one result, so the first
            // address line of that single result is shown.
            Geocoder geocoder = new Geocoder(activity, Locale.US);
            List<Address> addressList;
            try {
                addressList = geocoder.getFromLocation(mEmployeeCurrentLocation.getLatitude(),
                        mEmployeeCurrentLocation.getLongitude(), 1);
                if (addressList != null && addressList.size() > 0) {
                    mAddress.setText(addressList.get(0).getAddressLine(0));
                } else {
                    // An empty lookup clears the old address instead of leaving a stale one.
                    mAddress.setText("");
                }
            } catch (IOException e) {
                // On a geocoder I/O failure the address text is left as it was and the coordinates
                // are still kept for sending.
                e.printStackTrace();
                Dump.error(e.getMessage());
            }
        }
    }

    private void updateLocationManually(Location location) {
        // Re-enables the buttons before any checks, so they return even when the fix is then
        // rejected as mock.
        enableButton();
        mEmployeeCurrentLocation = location;

        if (mEmployeeCurrentLocation == null) {
            return;
        }

        hideLocationSearch();
        // A mock fix returns before removeLocationUpdates, so updates keep running and each later
        // fix comes through here again.
        if (mEmployeeCurrentLocation.isFromMockProvider()) {
            showFakeLocationMessage();
            mEmployeeCurrentLocation = null;
            return;
        }
        Geocoder geocoder = new Geocoder(activity, Locale.US);
        List<Address> addressList;
        try {
            addressList = geocoder.getFromLocation(mEmployeeCurrentLocation.getLatitude(),
                    mEmployeeCurrentLocation.getLongitude(), 1);
            if (addressList != null && addressList.size() > 0) {
                mAddress.setText(addressList.get(0).getAddressLine(0));
            } else {
                mAddress.setText("");
            }
        } catch (IOException e) {
            e.printStackTrace();
            Dump.error(e.getMessage());
        }

        // Removing updates after the first accepted fix makes each tap of the update button a
        // one-shot lookup.
        if (mFusedLocationProviderClient != null) {
            mFusedLocationProviderClient.removeLocationUpdates(mLocationCallback);
        }
    }

    /**
     * Returns true only when both fine and coarse permissions are missing; with either one granted
     * it returns false. Callers therefore read true as "cannot read location".
     */
    private boolean checkLocationPermission() {
        return ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED;
    }

    @SuppressWarnings({"MissingPermission"})
    private Location getLastKnownLocation() {
        LocationManager locationManager = (LocationManager) activity
                .getSystemService(Context.LOCATION_SERVICE);

        if (locationManager == null) {
            return null;
        }

        // Walks every provider, enabled or not, and keeps the cached fix with the smallest
        // accuracy radius; for example, a gps fix at 12 m beats a network fix at 40 m.
        List<String> providers = locationManager.getAllProviders();
        Location bestLocation = null;
        Location l;
        for (String provider : providers) {
            if (checkLocationPermission()) {
                return null;
            }
            l = locationManager.getLastKnownLocation(provider);
            if (l == null) {
                continue;
            }
            // The first non-null fix seeds bestLocation, and later fixes replace it only when
            // strictly more accurate, so on a tie the earlier provider's fix is kept.
            if (bestLocation == null || l.getAccuracy() < bestLocation.getAccuracy()) {
                bestLocation = l;
            }
        }

        // Only the chosen fix is checked for mock origin; when it is mock the method returns null
        // rather than a less accurate real fix.
        if (bestLocation != null && bestLocation.isFromMockProvider()) {
            showFakeLocationMessage();
            return null;
        }

        return bestLocation;
    }

    private void showFakeLocationMessage() {
        mAddress.setText(getText(R.string.fake_location_message));
        mAddress.setTextColor(ContextCompat.getColor(getActivity(), R.color.button_red_new));
    }

    private void checkPermission() {
        // Before Android 6.0, permissions are granted at install, so control goes straight to
        // checkAndSendAction.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            checkAndSendAction();
        } else {
            if (ContextCompat.checkSelfPermission(activity,
                    Manifest.permission.ACCESS_COARSE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(activity,
                            Manifest.permission.ACCESS_FINE_LOCATION)
                            == PackageManager.PERMISSION_GRANTED) {

                checkAndSendAction();

            } else {

                // Should we show an explanation?
                if (shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION) ||
                        ActivityCompat.shouldShowRequestPermissionRationale(activity,
                                Manifest.permission.ACCESS_FINE_LOCATION)) {

                    // When the system says a rationale should be shown, the request waits for the
                    // user to tap Allow on the snackbar.
                    showPermissionDialog();
                } else {
                    requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                                    Manifest.permission.ACCESS_COARSE_LOCATION},
                            MY_PERMISSIONS_REQUEST_LOCATION);
                }
            }
        }
    }

    private void showPermissionDialog() {
        Snackbar snackbar = Snackbar.make(getView(), R.string.permission_location_rationale, Snackbar.LENGTH_INDEFINITE)
                .setAction(R.string.allow, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                                        Manifest.permission.ACCESS_COARSE_LOCATION},
                                MY_PERMISSIONS_REQUEST_LOCATION);
                    }
                });
        snackbar.show();
    }

    /**
     * Used after a "don't ask again" denial, when requestPermissions would return at once; it
     * opens this app's details page in system settings so the user can grant location.
     */
    private void showSettingsSnackBar() {
        Snackbar snackbar = Snackbar.make(getView(), R.string.permission_location_rationale, Snackbar.LENGTH_INDEFINITE)
                .setAction(R.string.settings, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent myIntent = new Intent();
                        myIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);

                        Uri uri = Uri.fromParts("package",
                                activity.getPackageName(), null);
                        myIntent.setData(uri);
                        startActivity(myIntent);
                    }
                });
        snackbar.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
            @NonNull String[] permissions,
            @NonNull int[] grantResults) {

        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_LOCATION: {
                boolean permissionDenied = false;
                boolean permissionNeverAskAgain = false;
                // Stops at the first denied permission and checks only that one for "don't ask
                // again". An empty result, as when the request is interrupted, leaves
                // permissionDenied false and takes the grant branch.
                for (int i = 0; i < permissions.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                        // No rationale after a denial means the user chose not to be asked again;
                        // for example, fine denied with that box ticked gives true here and leads
                        // to the settings snackbar.
                        permissionNeverAskAgain = !ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i]);
                        permissionDenied = true;
                        break;
                    }
                }

                // Read fresh from preferences here, not from mAdminBussiness cached in
                // onViewCreated.
                boolean gpsAllowed = PrefHelper.getBusinessPrefs().getAllowUnavailableGPS();

                // When the business allows unavailable GPS, a denial still falls through to
                // initMap and sending; initMap then reads nothing, so coordinates go out as null.
                if (permissionDenied && !gpsAllowed) {
                    if (!permissionNeverAskAgain) {
                        showPermissionDialog();
                    } else {
                        showSettingsSnackBar();
                    }
                } else {
                    // Reads a fix before checkAndSendAction, so a clock tap that was waiting on
                    // permission sends whatever initMap found.
                    initMap(false);
                    checkAndSendAction();
                }
            }
        }
    }

    @Override
    public void onStart() {
        // Connecting here triggers onConnected, and with it initMap, each time the fragment
        // starts.
        mGoogleApiClient.connect();
        super.onStart();
    }

    @Override
    public void onStop() {
        // Disconnects to pair with onStart and closes any progress dialog before the fragment
        // stops.
        mGoogleApiClient.disconnect();
        dismissDialog();
        super.onStop();
    }

    @OnClick(R.id.clock_in_action)
    void onClockInClicked() {
        // When the business requires GPS, a tap does nothing unless isGpsEnabledOrPrompt returns
        // true.
        if (!mAdminBussiness.getAllowUnavailableGPS() && !DateViewUtils.isGpsEnabledOrPrompt(getActivity())) {
            return;
        }
        // The flag must be set before checkPermission, which may reach checkAndSendAction at once
        // or only later from onRequestPermissionsResult.
        mSendAction = true;
        checkPermission();
    }

    private void checkAndSendAction() {
        // Also guards against a second send while one is pending, since the presenter callbacks
        // clear the flag.
        if (!mSendAction) return;

        mClockInOutButton.setEnabled(false);

        String lat = null;
        String lon = null;

        // Doubles become strings by concatenation, for example 40.7128 becomes "40.7128"; without
        // a fix both stay null.
        if (mEmployeeCurrentLocation != null) {
            lat = mEmployeeCurrentLocation.getLatitude() + "";
            lon = mEmployeeCurrentLocation.getLongitude() + "";
        }

        if (mMode == OpenMode.TO_CLOCK_IN.ordinal()) {
            showDialogWithMessage(getString(R.string.sending_clock_in_action));
        } else {
            showDialogWithMessage(getString(R.string.sending_clock_out_action));
        }


        // The position, the photo's upload response and the coordinates go in the order the
        // time-clock presenters hand them to the clock call (as TimeClockPresenter2.clockIn does).
        mTimeClockPresenter.clock(mCurrentEmployee,
                mMode == OpenMode.TO_CLOCK_IN.ordinal() ? ClockAction.TO_CLOCK_IN : ClockAction.TO_CLOCK_OUT,
                mPositionId, mImageResponse, lat, lon, null,
                new TimeClockPresenter.ClockListener() {

                    @Override
                    public void onClocked(TimeClock timeClock) {
                        // Cleared before the failActivity check, so the flag is reset even when
                        // the screen is already gone.
                        mSendAction = false;

                        if (failActivity(mAddress)) {
                            return;
                        }

                        mClockInOutButton.setEnabled(true);
                        dismissDialog();

                        // The caller receives the mode ordinal and the returned TimeClock under
                        // the same keys used for the arguments.
                        Intent intent = new Intent();
                        intent.putExtra(KEY_MODE, mMode);
                        intent.putExtra(KEY_TIMECLOCK, timeClock);
                        activity.setResult(Activity.RESULT_OK, intent);
                        activity.finish();
                    }

                    @Override
                    public void onError(String errorMessage) {
                        mSendAction = false;

                        if (failActivity(mAddress)) {
                            return;
                        }

                        mClockInOutButton.setEnabled(true);
                        dismissDialog();
                        Snackbar.make(getView(), getString(R.string.clock_error_message) + errorMessage, Snackbar.LENGTH_LONG).show();
                    }
                });
    }

    private void showDialogWithMessage(String message) {
        // dismissDialog nulls the dialog only when it is showing, so a dialog that exists but is
        // hidden is reused with its first message.
        dismissDialog();

        if (mProgressDialog == null) {
            mProgressDialog = DateViewUtils.createProgressDialog(getActivity(), message);
        }
        mProgressDialog.show();
    }

    @Override
    public void dismissDialog() {
        if (failActivity(mAddress)) {
            return;
        }

        // Clearing the reference lets the next showDialogWithMessage build a dialog with its own
        // message.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    /**
     * Must be called before the clock tap for the value to go with that action.
     */
    public void setImageResponse(String imageResponse) {
        mImageResponse = imageResponse;
    }

    /**
     * Swaps the address for the waiting view and the mode message for a searching message;
     * hideLocationSearch restores them.
     */
    private void showLocationSearch() {
        mAddress.setVisibility(View.GONE);
        mLocationWaiting.setVisibility(View.VISIBLE);
        mClockInMessage.setText(getString(R.string.searching_your_location));
    }

    /**
     * Restores the mode-specific message set in onViewCreated, for use after a search ends.
     */
    private void hideLocationSearch() {
        mAddress.setVisibility(View.VISIBLE);
        mLocationWaiting.setVisibility(View.GONE);
        mClockInMessage.setText((mMode == OpenMode.TO_CLOCK_IN.ordinal() ?
                getString(R.string.your_manager_clock_in_message) :
                getString(R.string.your_manager_clock_out_message)));
    }
}
