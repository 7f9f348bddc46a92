/*
 * Manages business locations for the staff screens: it reads them from the local database on
 * background threads, fetches, saves and deletes them through the location manager, geocodes typed
 * addresses, and checks whether clocking is allowed from this device's network address. Most
 * loaders start a new Thread, query repositories of the shared DatabaseManager, build adapter
 * items, and post the outcome to the main looper, so listeners run on the UI thread. The
 * business's own location is not read from the location repository here; it is built with id -1
 * from the stored or freshly fetched business settings, and its lock mode depends on whether any
 * integration settings are stored. Several public methods only adapt one callback type to another
 * (LocationItem to LocationWrapper, LocationStaffItem to LocationItem, restriction results to
 * LockCallback) and then hand off to the core loaders.
 */
package com.zensato.apps.humandroid.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.zensato.app.core.client.data.GeoLocation;
import com.zensato.app.core.client.logging.Dump;
import com.zensato.app.core.content.response.AdminBusinessResponse;
import com.zensato.app.core.content.response.GoogleMapsResponse;
import com.zensato.app.core.database.DatabaseManager;
import com.zensato.app.core.database.repository.PositionRepository;
import com.zensato.app.core.interfaces.BaseActionListener;
import com.zensato.app.core.interfaces.BaseListLoadListener;
import com.zensato.app.core.interfaces.BaseObjectLoadListener;
import com.zensato.app.core.interfaces.ListCallback;
import com.zensato.app.core.interfaces.ResultCallback;
import com.zensato.app.core.manager.LocationManager;
import com.zensato.app.core.manager.PositionManager;
import com.zensato.app.core.manager.PreferencesManager;
import com.zensato.app.core.model.Employee;
import com.zensato.app.core.model.IntegrationSettings;
import com.zensato.app.core.model.Location;
import com.zensato.app.core.model.Position;
import com.zensato.app.core.util.LocationUpdateData;
import com.zensato.app.core.util.PrefHelper;
import com.zensato.app.core.util.StringUtil;
import com.zensato.apps.humandroid.R;
import com.zensato.apps.humandroid.activity.staff.LocateAddressActivity;
import com.zensato.apps.humandroid.activity.staff.LocationDetailsActivity;
import com.zensato.apps.humandroid.adapter.items.HeaderItem;
import com.zensato.apps.humandroid.adapter.items.ItemGroup;
import com.zensato.apps.humandroid.adapter.items.LocationItem;
import com.zensato.apps.humandroid.adapter.items.LocationWrapper;
import com.zensato.apps.humandroid.adapter.items.LocationStaffItem;
import com.zensato.apps.humandroid.adapter.items.RecyclerItem;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Holds only the four collaborators passed to the constructor; per-call state, such as the refresh
 * counter and the shared result list, lives in local variables captured by the callbacks.
 */
public class LocationPresenter {

    /**
     * Database object to read and write objects to the application database
     */
    private DatabaseManager persistence;

    /**
     * Manager to handle all remote location interactions
     */
    private LocationManager mLocationManager;

    /**
     * Manager that handles preference gathering.
     */
    private PreferencesManager mPreferencesManager;

    /**
     * Manager that handles position fetching.
     */
    private PositionManager mPositionManager;

    /**
     * The listener for saving locations.
     */
    public interface SaveLocationListener {
        void onLocationSaved(Location location);

        void onError(String error);
    }

    /**
     * The listener for a location saved from the editor.
     */
    public interface LocationLoadCallback {
        void onLocationLoaded(Location location);

        void onError(String message);
    }

    /**
     * The listener for the clock-location lock: onLocked when clocking may go on from here,
     * onUnlocked with this device's address when the lock refuses it.
     */
    public interface LockCallback {
        void onLocked();

        /**
         * remoteValue is the address string from fetchIpAddress that checkIPLocation rejected,
         * passed through unchanged by checkLock.
         */
        void onUnlocked(String remoteValue);

        void onError(String error);
    }

    /**
     * The listener for deleting locations.
     */
    public interface DeleteLocationListener {
        void onLocationDeleted();

        void onError(String error);
    }

    /**
     * The listener for fetching address results from an entered address in the editor.
     */
    public interface AddressResultsListener {
        /**
         * Both the success and the error path of geocodeAddress end the group with an empty-state
         * row, so this never receives a group with no rows.
         */
        void addressResultsFetched(ItemGroup results);
    }

    /**
     * The listener for locating an entered address in the editor.
     */
    public interface AddressLocateListener {
        void addressLocated(GeoLocation geoLocation);

        void errorLocating();
    }

    /**
     * The listener for checking if the user can clock in or out from the current location.
     */
    public interface ClockRestrictionListener {
        /**
         * currentIp is the address fetched for this device; it is passed on so the screen can show
         * which address was refused.
         */
        void onNotAllowed(String currentIp);

        void onError(String error);

        /**
         * Called on the caller's thread when clocking is not locked to a location, and on the main
         * thread after an IP check that passes.
         */
        void onCanPerformAction();
    }

    /**
     * The constructor only keeps the references; every method later uses them from background
     * threads or manager callbacks.
     */
    public LocationPresenter(DatabaseManager persistence,
                             LocationManager locationManager,
                             PreferencesManager preferencesManager,
                             PositionManager positionManager) {
        this.persistence = persistence;
        this.mLocationManager = locationManager;
        this.mPreferencesManager = preferencesManager;
        this.mPositionManager = positionManager;
    }

    /**
     * The intent that opens a location's details: its id and its positions' ids, as the
     * location rows send them, and whether the staff screen is offline.
     */
    public Intent createLocationDetailsIntent(Context context, LocationItem item, boolean offlineMode) {
        // Only ids go into the extras, matching the parameters loadLocationDetails takes: a
        // location id and an ArrayList of position ids.
        Intent intent = new Intent(context, LocationDetailsActivity.class);
        ArrayList<Long> positionIds = new ArrayList<>();
        // A location with no positions list still sends an empty ArrayList, so the position-ids
        // extra is always present.
        if (item.getPositions() != null) {
            for (Position position : item.getPositions()) {
                positionIds.add(position.getId());
            }
        }
        intent.putExtra("key_location", item.getLocation().getId());
        // The ArrayList<Long> is stored as a Serializable extra.
        intent.putExtra("key_position_ids", positionIds);
        intent.putExtra("key_offline_mode", offlineMode);
        return intent;
    }

    /**
     * Loads list of remote locations, sorted by name and address.
     *
     * @param context  Context used to build the "none" location.
     * @param addNone  Whether a "none" location is added first.
     * @param listener The listener that will be called when the task is finished.
     */
    public void loadRemoteItems(final Context context, final boolean addNone, final BaseListLoadListener<LocationItem> listener) {
        // Runs the query off the calling thread; each way out posts to the main looper, so the
        // listener runs on the UI thread whether the read succeeds or fails.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<Location> locations;
                try {
                    locations = persistence.getLocationRepository().findType2WithAddressOrName();
                } catch (SQLException e) {
                    // A SQLException here typically means a dangerous database corruption.
                    Dump.error("Database corrupt. Cannot read values: " + e.getMessage());

                    new Handler(Looper.getMainLooper())
                            .post(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onError("Database corrupt. Cannot read values");
                                }
                            });
                    // Returning after posting the error keeps onListLoaded from also being called.
                    return;
                }

                // Sorts case-insensitively on the trimmed name followed directly by the trimmed
                // address. Example: ("Depot", "2 Elm") gives "depot2 elm" and ("depot", "1 Oak")
                // gives "depot1 oak"; '1' sorts before '2', so the second comes first. With no
                // separator, ("ab", "c") and ("a", "bc") compare as equal.
                Collections.sort(locations, new Comparator<Location>() {
                    public int compare(Location a, Location b) {
                        StringBuffer sb1 = new StringBuffer(StringUtil.safeTrim(a.getName())).append(StringUtil.safeTrim(a.getAddress()));
                        StringBuffer sb2 = new StringBuffer(StringUtil.safeTrim(b.getName())).append(StringUtil.safeTrim(b.getAddress()));
                        return sb1.toString().toLowerCase().compareTo(sb2.toString().toLowerCase());
                    }
                });

                final List<LocationItem> items = new ArrayList<>();

                // The none entry is added after sorting, so it stays first whatever its name.
                if (addNone) {
                    items.add(new LocationItem(Location.getNoneLocation(context)));
                }

                for (int i = 0; i < locations.size(); i++) {
                    items.add(new LocationItem(locations.get(i)));
                }

                new Handler(Looper.getMainLooper())
                        .post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onListLoaded(items);
                            }
                        });
            }
        }).start();
    }

    /**
     * Loads a location from current database based on the id.
     *
     * @param locationId The id of the location to find.
     * @param listener   The listener that will be called when the task is finished.
     */
    public void loadLocation(final long locationId, final BaseObjectLoadListener<Location> listener) {
        // The result of getById is handed to the listener as it is; no null check is made here for
        // an unknown id.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final Location location = persistence.getLocationRepository().getById(locationId);

                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onEntityLoaded(location);
                        }
                    });
                } catch (final SQLException e) {
                    // The stack trace is printed, but the listener gets only the fixed corruption
                    // message.
                    e.printStackTrace();
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onError("Database corrupt. Cannot read values");
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * The remote locations (with "none" first when asked), wrapped for the pickers.
     */
    public void loadLocationItems(Context context, boolean addNone, final ListCallback<LocationWrapper> listener) {
        // Goes through loadRemoteItems, so the none entry and the name-then-address order carry
        // over; each wrapper keeps only the item's Location.
        loadRemoteItems(context, addNone, toWrappers(listener));
    }

    /**
     * Adapts a wrapper callback to the item listener the loaders take. It runs on whatever thread
     * the loader calls back on, which is the main thread for the loaders in this class, and
     * forwards errors unchanged.
     */
    private static BaseListLoadListener<LocationItem> toWrappers(final ListCallback<LocationWrapper> listener) {
        return new BaseListLoadListener<LocationItem>() {
            @Override
            public void onListLoaded(List<LocationItem> items) {
                List<LocationWrapper> wrappers = new ArrayList<>();
                for (LocationItem item : items) {
                    wrappers.add(new LocationWrapper(item.getLocation()));
                }
                listener.onLoaded(wrappers);
            }

            @Override
            public void onError(String message) {
                listener.onError(message);
            }
        };
    }

    /**
     * Same as loadLocationItems; the overload with only a listener returns regular locations
     * instead of remote ones.
     */
    public void loadLocations(Context context, boolean addNone, ListCallback<LocationWrapper> listener) {
        loadLocationItems(context, addNone, listener);
    }

    /**
     * The regular locations as wrappers, for the pickers of a position's, a leave filter's, an
     * employee's location and of the location whose positions a new one copies.
     */
    public void loadLocations(ListCallback<LocationWrapper> listener) {
        // Uses findByType1 in repository order, with no none entry and no sorting.
        loadRegularLocations(toWrappers(listener));
    }

    /**
     * A location's details screen item: the location by id with the given positions.
     */
    public void loadLocationDetails(long locationId, ArrayList<Long> positionIds, ResultCallback<LocationItem> callback) {
        // The rows give the business's own location id 0; makeLocationStaffItem builds it for -1.
        makeLocationStaffItem(locationId == Location.DEFAULT_LOCATION ? -1L : locationId, positionIds, toLocationItem(callback));
    }

    /**
     * The same item, fetched again from the server, with the location's positions.
     */
    public void resolveLocationDetails(Location location, ResultCallback<LocationItem> callback) {
        // Goes through refreshLocationData, so a non-default location is fetched again by id,
        // while the default one is rebuilt from freshly fetched business settings.
        refreshLocationData(location, toLocationItem(callback));
    }

    /**
     * Flattens a LocationStaffItem into a LocationItem with the same location and positions;
     * errors pass through unchanged.
     */
    private static BaseObjectLoadListener<LocationStaffItem> toLocationItem(final ResultCallback<LocationItem> callback) {
        return new BaseObjectLoadListener<LocationStaffItem>() {
            @Override
            public void onEntityLoaded(LocationStaffItem entity) {
                callback.onResult(new LocationItem.Builder(entity.getLocation())
                        .withPositions(entity.getPositions()).build());
            }

            @Override
            public void onError(String errorMessage) {
                callback.onError(errorMessage);
            }
        };
    }

    /**
     * Unlike loadRemoteItems, this keeps the repository's order, adds no none entry and needs no
     * Context.
     */
    public void loadRegularLocations(final BaseListLoadListener<LocationItem> listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<Location> locations;
                try {
                    locations = persistence.getLocationRepository().findByType1();
                } catch (SQLException e) {
                    // A SQLException here typically means a dangerous database corruption.
                    Dump.error("Database corrupt. Cannot read values: " + e.getMessage());

                    new Handler(Looper.getMainLooper())
                            .post(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onError("Database corrupt. Cannot read values");
                                }
                            });
                    return;
                }

                // Each regular location becomes a plain item with no positions attached.
                final List<LocationItem> items = new ArrayList<>();

                for (int i = 0; i < locations.size(); i++) {
                    items.add(new LocationItem(locations.get(i)));
                }

                new Handler(Looper.getMainLooper())
                        .post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onListLoaded(items);
                            }
                        });
            }
        }).start();
    }

    /**
     * Loads the regular locations of the positions the employee can manage.
     *
     * @param current  The employee.
     * @param listener The listener that will handle success and failure.
     */
    private void loadAllowedLocations(final Employee current,
                                      final BaseListLoadListener<LocationItem> listener) {
        // Reads everything on a new thread and posts either the list or one error to the main
        // looper.
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<Location> locations = new ArrayList<>();
                final List<LocationItem> items = new ArrayList<>();

                try {
                    List<Location> regLocations = persistence.getLocationRepository().findByType1();

                    // Indexes the regular locations by id, so each position's location is found
                    // without scanning the list again.
                    HashMap<Long, Location> locationHash = new HashMap<>();
                    for (int i = 0; i < regLocations.size(); i++) {
                        locationHash.put(regLocations.get(i).getId(), regLocations.get(i));
                    }

                    // Positions come from the employee's position permissions, resolved through
                    // the position repository.
                    List<Position> positions = persistence.getPositionPermissionRepository().getPositionsForEmployee(current.getId(), persistence.getPositionRepository());
                    for (int i = 0; i < positions.size(); i++) {
                        // Keeps each regular location once, in order of first appearance. Example:
                        // positions at locations 5, 7, 5 and 9, where 9 is not a regular location,
                        // give [5, 7]. The contains check finds repeats because the same Location
                        // object comes back from the map each time.
                        Location loc = locationHash.get(positions.get(i).getLocationId());
                        if (loc != null && !locations.contains(loc)) {
                            locations.add(loc);
                        }
                    }
                } catch (SQLException e) {
                    // A SQLException here typically means a dangerous database corruption.
                    Dump.error("Database corrupt. Cannot read values: " + e.getMessage());
                    new Handler(Looper.getMainLooper())
                            .post(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onError("Database corrupt. Cannot read values");
                                }
                            });
                    return;
                }

                for (int i = 0; i < locations.size(); i++) {
                    items.add(new LocationItem(locations.get(i)));
                }

                new Handler(Looper.getMainLooper())
                        .post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onListLoaded(items);
                            }
                        });
            }
        }).start();
    }

    /**
     * Build the RecyclerItem for the locations available. The locations include
     * the default location (from business settings), regular locations
     * and remote locations.
     *
     * @param listener Callback with populated RecyclerItem.
     */
    public void getLocations(final BaseObjectLoadListener<RecyclerItem> listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The list is built in display order: header rows followed by the location rows
                // they introduce.
                final RecyclerItem list = new RecyclerItem();

                List<Location> enabledLocations = new ArrayList<>();
                List<Location> locations;

                final List<LocationStaffItem> locationItems = new ArrayList<>();
                try {
                    locations = persistence.getLocationRepository().findByType1();
                } catch (SQLException e) {
                    // A SQLException here typically means a dangerous database corruption.
                    Dump.error("Database corrupt. Cannot read values: " + e.getMessage());

                    new Handler(Looper.getMainLooper())
                            .post(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onError("Database corrupt. Cannot read values");
                                }
                            });
                    return;
                }
                // Uses the stored business preferences, not a fresh fetch, to build the business's
                // own entry with id -1, and puts it at index 0 ahead of the findByType1 rows.
                final AdminBusinessResponse businessSettings = PrefHelper.getBusinessPrefs();
                Location primaryLocation = new Location(-1L, businessSettings.getName(), businessSettings.getAddress());

                locations.add(0, primaryLocation);

                // Index 0 gets the primary header and index 1 the additional one, so with no
                // regular locations only the primary header appears. Example: the business plus
                // two regular rows gives primary header, business, additional header, row, row.
                for (int i = 0; i < locations.size(); i++) {
                    if (i == 0) {
                        list.addItem(new HeaderItem(R.string.primary_location));
                    } else if (i == 1) {
                        list.addItem(new HeaderItem(R.string.additional_locations));
                    }
                    LocationStaffItem locationStaffItem = new LocationStaffItem();

                    locationStaffItem.setLocation(locations.get(i));
                    List<Position> positions = new ArrayList<>();
                    try {
                        // A failed position query is only printed; the location still shows, with
                        // an empty position list.
                        positions = persistence.getPositionRepository().findVisibleByLocation(locations.get(i).getId());
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                    locationStaffItem.setPositions(positions);
                    list.addItem(locationStaffItem);
                }

                try {
                    // A failure here discards the regular section already built and reports only
                    // the error.
                    enabledLocations = persistence.getLocationRepository().findByType2();
                } catch (SQLException e) {
                    // A SQLException here typically means a dangerous database corruption.
                    Dump.error("Database corrupt. Cannot read values: " + e.getMessage());

                    new Handler(Looper.getMainLooper())
                            .post(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onError("Database corrupt. Cannot read values");
                                }
                            });
                    return;
                }
                // The remote-site header is added only when at least one remote location exists.
                if (enabledLocations.size() > 0) {
                    list.addItem(new HeaderItem(R.string.remote_site_label));
                }

                // Remote entries get no positions, unlike the regular ones above.
                for (int i = 0; i < enabledLocations.size(); i++) {
                    LocationStaffItem locationStaffItem = new LocationStaffItem();
                    locationStaffItem.setLocation(enabledLocations.get(i));
                    list.addItem(locationStaffItem);
                }

                new Handler(Looper.getMainLooper())
                        .post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onEntityLoaded(list);
                            }
                        });
            }
        }).start();
    }

    /**
     * Fetches the results associated with an entered address in the editor.
     *
     * @param locationInput Entered characters to search for location.
     * @param listener      Callback fired on success.
     */
    public void geocodeAddress(String locationInput, final AddressResultsListener listener) {
        // Each result becomes an address row built from its geometry's latitude and longitude, its
        // formatted address and its short country code; the empty-state row is appended after all
        // of them.
        mLocationManager.fetchLocationResults("YOUR_GOOGLE_MAPS_API_KEY", locationInput, new BaseListLoadListener<GoogleMapsResponse.Results>() {
            @Override
            public void onListLoaded(List<GoogleMapsResponse.Results> items) {
                ItemGroup results = new ItemGroup();
                for (int i = 0; i < items.size(); i++) {
                    GoogleMapsResponse.Results loc = items.get(i);
                    GoogleMapsResponse.Location location = loc.getGeometry().getLocation();
                    GeoLocation geoLocation = new GeoLocation(location.getLatitude(), location.getLongitude(), loc.getFormattedAddress(), loc.getCountryShort());
                    results.addItem(new LocateAddressActivity.AddressItem(geoLocation));
                }
                results.addItem(new LocateAddressActivity.EmptyStateItem());
                listener.addressResultsFetched(results);
            }

            @Override
            public void onError(String error) {
                // A lookup error is not passed on: the listener gets a group holding only the
                // empty-state row, the same as a search with no hits.
                ItemGroup results = new ItemGroup();
                results.addItem(new LocateAddressActivity.EmptyStateItem());
                listener.addressResultsFetched(results);
            }
        });
    }

    /**
     * Calls the maps api to locate a location and retrieve the latlng from the server.
     *
     * @param locationInput The address entered.
     * @param listener      A listener for any reporting between UI.
     */
    public void locateEnteredAddress(final String locationInput, final AddressLocateListener listener) {
        // Only maps the manager's two outcomes onto the editor's listener; no thread switch is
        // made here.
        mLocationManager.locateAddress("YOUR_GOOGLE_MAPS_API_KEY", locationInput, new LocationManager.AddressLocateListener() {
            @Override
            public void onLocated(GeoLocation location) {
                listener.addressLocated(location);
            }

            @Override
            public void onCouldNotLocate() {
                listener.errorLocating();
            }
        });
    }

    /**
     * Update location with data or create a new one.
     *
     * @param ld       Data object with the entered location data.
     * @param listener The listener for error or success.
     */
    public void saveLocation(final LocationUpdateData ld, final SaveLocationListener listener) {

        // Shared by create and update; the manager delivers the new or updated entity here.
        BaseObjectLoadListener<Location> locationInterface = new BaseObjectLoadListener<Location>() {
            @Override
            public void onEntityLoaded(final Location entity) {
                // Creates, which have no current location, and edits of non-default locations
                // finish at once with the saved entity.
                if (ld.getLocation() == null || !ld.getLocation().isDefaultLocation()) {
                    listener.onLocationSaved(entity);
                    return;
                }

                // Currently editing a default location. Refresh the business settings.
                entity.setDefaultLocation();
                // The saved entity, already marked as default, is reported only after a
                // business-settings fetch succeeds; the fetched response itself is not read. A
                // failed fetch reports onError even though the update already went through.
                mPreferencesManager.fetchBusinessSettings(new BaseObjectLoadListener<AdminBusinessResponse>() {
                    @Override
                    public void onEntityLoaded(AdminBusinessResponse entity1) {
                        new Handler(Looper.getMainLooper())
                                .post(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onLocationSaved(entity);
                                    }
                                });
                    }

                    @Override
                    public void onError(final String errorMessage) {
                        new Handler(Looper.getMainLooper())
                                .post(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onError(errorMessage);
                                    }
                                });
                    }
                });
            }

            @Override
            public void onError(String errorMessage) {
                listener.onError(errorMessage);
            }
        };

        // A null current location means a new one is created; otherwise the existing one is
        // updated.
        if (ld.getLocation() == null) {
            mLocationManager.createLocation(ld, locationInterface);
        } else {
            mLocationManager.updateLocation(ld, locationInterface);
        }
    }

    /**
     * Remove a location.
     *
     * @param ld       Data object holding the location to remove.
     * @param listener The listener for error or success.
     */
    public void removeLocation(LocationUpdateData ld, final DeleteLocationListener listener) {
        // The location to delete comes from the data object and goes to deleteLocation as it is;
        // both outcomes are forwarded unchanged.
        final Location loc = ld.getLocation();

        mLocationManager.deleteLocation(loc, new BaseActionListener() {
            @Override
            public void onActionSuccess() {
                listener.onLocationDeleted();
            }

            @Override
            public void onError(String errorMessage) {
                listener.onError(errorMessage);
            }
        });
    }

    /**
     * Gets the complete location data from remote call and returns a LocationStaffItem
     * with the location and its positions.
     *
     * @param location The location whos data to refresh.
     * @param listener Callback for the result or any errors.
     */
    public void refreshLocationData(final Location location,
                                    final BaseObjectLoadListener<LocationStaffItem> listener) {
        // Non-default locations are fetched by id from the server. The default one is rebuilt from
        // fetched business settings with id -1, the same id getLocations gives it.
        if (!location.isDefaultLocation()) {
            mLocationManager.fetchLocation(location.getId(),
                    new BaseObjectLoadListener<Location>() {

                        @Override
                        public void onEntityLoaded(final Location entity) {
                            sendLocationStaffItem(entity, listener);
                        }

                        @Override
                        public void onError(final String errorMessage) {
                            // Errors from either branch are posted to the main looper; successes
                            // reach it through sendLocationStaffItem.
                            new Handler(Looper.getMainLooper())
                                    .post(new Runnable() {
                                        @Override
                                        public void run() {
                                            listener.onError(errorMessage);
                                        }
                                    });
                        }
                    });
        } else {
            mPreferencesManager.fetchBusinessSettings(new BaseObjectLoadListener<AdminBusinessResponse>() {
                @Override
                public void onEntityLoaded(final AdminBusinessResponse entity) {
                    Location location = new Location(-1L, entity.getName(), entity.getAddress());
                    sendLocationStaffItem(location, listener);
                }

                @Override
                public void onError(final String errorMessage) {
                    new Handler(Looper.getMainLooper())
                            .post(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onError(errorMessage);
                                }
                            });
                }
            });
        }
    }

    /**
     * Runs on the thread that delivered the fetch callback: it sets the lock mode, reads the
     * location's positions in sorted order, and posts the finished item to the main thread. A
     * failed position query gives an empty list, not an error.
     */
    private void sendLocationStaffItem(Location location, final BaseObjectLoadListener<LocationStaffItem> listener) {
        final LocationStaffItem locationStaffItem = new LocationStaffItem();
        locationStaffItem.setLocation(location);
        List<Position> positions = new ArrayList<>();
        setLockModeForLocation(location);
        try {
            positions = persistence.getPositionRepository().findByLocationSorted(location.getId());
        } catch (SQLException e) {
            e.printStackTrace();
        }
        locationStaffItem.setPositions(positions);
        new Handler(Looper.getMainLooper())
                .post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onEntityLoaded(locationStaffItem);
                    }
                });
    }

    /**
     * Checks if we should allow this location to be edited based on integration settings.
     * Sets the attribute LockedMode = true if can't edit.
     *
     * @param location The location to check.
     */
    private void setLockModeForLocation(Location location) {
        // The default location is locked when any integration settings are stored at all. Any
        // other location is locked only when settings exist under its integration type and it came
        // from an integration. A failed query leaves locked mode unchanged.
        try {
            if (location.isDefaultLocation()) {
                List<IntegrationSettings> iList = persistence.getIntegrationSettingsRepository().getAll();
                location.setLockedMode(iList != null && !iList.isEmpty());
            } else {
                IntegrationSettings iSettings = persistence.getIntegrationSettingsRepository().getById(location.getIntegrationType());
                location.setLockedMode(iSettings != null && location.isFromIntegration());
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Joins the three parallel tasks of refreshAllLocationsAndPositions. Each success adds its
     * locations to the shared list (none for the positions task) and decrements the counter, and
     * the call that reaches zero posts the list. Synchronizing on the presenter keeps addAll and
     * the decrement together when callbacks arrive on different threads.
     */
    private void checkLocationTasks(final AtomicInteger counter, final List<Location> locations, List<Location> add, final BaseListLoadListener<Location> listener) {
        synchronized (LocationPresenter.this) {
            if (counter == null) {
                return;
            }

            if (add != null) {
                locations.addAll(add);
            }

            // Example: the counter starts at 3; once locations, settings and positions succeed, in
            // any order, it goes 2, 1, 0, and the third call delivers. A failing task reports
            // onError without decrementing, so that refresh never delivers the list.
            if (counter.decrementAndGet() == 0) {
                new Handler(Looper.getMainLooper())
                        .post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onListLoaded(locations);
                            }
                        });
            }
        }
    }

    /**
     * Get all the locations for the company including the default location (from business settings).
     * Positions are reloaded at the same time; the listener is called once all three tasks finish.
     *
     * @param listener Callback for results.
     */
    public void refreshAllLocationsAndPositions(final BaseListLoadListener<Location> listener) {
        final List<Location> locations = new ArrayList<>();

        // One count for each task below: all locations, business settings and positions.
        final AtomicInteger counter = new AtomicInteger(3);
        mLocationManager.getAllLocations(new BaseListLoadListener<Location>() {
            @Override
            public void onListLoaded(List<Location> items) {
                // Remote results are appended in whatever order they finish, so the final list
                // order depends on which callback runs first.
                checkLocationTasks(counter, locations, items, listener);
            }

            @Override
            public void onError(final String errorMessage) {
                new Handler(Looper.getMainLooper())
                        .post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onError(errorMessage);
                            }
                        });
            }
        });

        mPreferencesManager.fetchBusinessSettings(new BaseObjectLoadListener<AdminBusinessResponse>() {
            @Override
            public void onEntityLoaded(AdminBusinessResponse entity) {
                final List<Location> items = new ArrayList<>();
                // The business's own location is added as Location.getDefaultLocation with the
                // fetched name; it lands before or after the other locations depending on timing.
                items.add(Location.getDefaultLocation(entity.getName()));

                checkLocationTasks(counter, locations, items, listener);
            }

            @Override
            public void onError(final String errorMessage) {
                new Handler(Looper.getMainLooper())
                        .post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onError(errorMessage);
                            }
                        });
            }
        });

        mPositionManager.getPositionsAndCleanupInvisible(new ListCallback<Position>() {
            @Override
            public void onLoaded(List<Position> items) {
                // Positions add nothing to the list; their success only counts toward the three.
                checkLocationTasks(counter, locations, null, listener);
            }

            @Override
            public void onError(final String errorMessage) {
                new Handler(Looper.getMainLooper())
                        .post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onError(errorMessage);
                            }
                        });
            }
        });
    }

    /**
     * Load the available locations for filtering based on the key
     * finds based on employee settings.
     */
    public void loadFilterLocations(final String key, final BaseListLoadListener<LocationItem> listener) {
        // Employees who can neither modify nor supervise see only the locations of their permitted
        // positions. The all-leaves filter key always gets every regular location.
        Employee current = PrefHelper.getCurrentEmployee();
        //If employee is Employee type and this is not leave approval. unless employee is a supervisor
        if (!Employee.checkModifyOrSupervise(current) && !key.equals("prefs:all_leaves_filter")) {
            // Runs on its own thread and delivers on the main looper, like loadRegularLocations.
            loadAllowedLocations(current, listener);
        } else {
            loadRegularLocations(listener);
        }
    }

    /**
     * Make a staff location item based on id and a list of position ids.
     *
     * @param locationId the id to lookup.
     * @param rows       the list of position ids associated.
     * @param listener   the listener.
     */
    public void makeLocationStaffItem(final long locationId, final ArrayList<Long> rows, final BaseObjectLoadListener<LocationStaffItem> listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The manager is queried even for -1; that result is then replaced by the business
                // location built from stored preferences.
                Location loc = mLocationManager.getLocation(locationId);
                if (locationId == -1L) {
                    AdminBusinessResponse businessSettings = PrefHelper.getBusinessPrefs();
                    loc = Location.getDefaultLocation(businessSettings.getName());
                    loc.setAddress(businessSettings.getAddress());
                }
                // Must run after the -1 substitution, so the business location gets the
                // default-location lock rule.
                setLockModeForLocation(loc);
                final LocationStaffItem sItem = new LocationStaffItem();
                PositionRepository posRep = persistence.getPositionRepository();
                try {
                    // Positions are looked up by the ids given, not by the location; a failed
                    // query leaves the item's positions unset.
                    sItem.setPositions(posRep.findByIds(rows));
                } catch (SQLException e) {
                    e.printStackTrace();
                }
                sItem.setLocation(loc);
                new Handler(Looper.getMainLooper())
                        .post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onEntityLoaded(sItem);
                            }
                        });
            }
        }).start();
    }

    /**
     * The lock check of the clock screens, through checkLocationRestriction.
     */
    public void checkLock(final LockCallback callback) {
        // Maps the restriction outcomes onto the lock callback: allowed becomes onLocked and
        // refused becomes onUnlocked with the device's address.
        checkLocationRestriction(new ClockRestrictionListener() {
            @Override
            public void onNotAllowed(String currentIp) {
                callback.onUnlocked(currentIp);
            }

            @Override
            public void onError(String error) {
                callback.onError(error);
            }

            @Override
            public void onCanPerformAction() {
                callback.onLocked();
            }
        });
    }

    /**
     * Same check as checkLock.
     */
    public void checkLockClocking(LockCallback callback) {
        checkLock(callback);
    }

    /**
     * Without business preferences, or with the lock turned off, clocking is allowed at once, on
     * the caller's thread and before this method returns.
     */
    public void checkLocationRestriction(final ClockRestrictionListener listener) {
        final AdminBusinessResponse businessSettings = PrefHelper.getBusinessPrefs();
        if (businessSettings != null && businessSettings.getLockClockingToLocation()) {
            //If IP clocking fetch the IP address associated to the phone and retrieve and compare to
            // restricted addresses. If found in list continue with transaction else
            // give alert that transaction not processed.
            mLocationManager.fetchIpAddress(new BaseObjectLoadListener<String>() {
                @Override
                public void onEntityLoaded(final String entity) {
                    // The fetched address string is kept so that a refusal can pass it to
                    // onNotAllowed; both outcomes and any error are posted to the main thread.
                    mLocationManager.checkIPLocation(entity, new LocationManager.LocationCheckListener() {
                        @Override
                        public void onIPCheckResult(final boolean result) {
                            new Handler(Looper.getMainLooper())
                                    .post(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (result) {
                                                listener.onCanPerformAction();
                                            } else {
                                                listener.onNotAllowed(entity);
                                            }
                                        }
                                    });
                        }

                        @Override
                        public void onError(final String error) {
                            new Handler(Looper.getMainLooper())
                                    .post(new Runnable() {
                                        @Override
                                        public void run() {
                                            listener.onError(error);
                                        }
                                    });
                        }
                    });
                }

                @Override
                public void onError(final String errorMessage) {
                    // A failure to get the device's address is reported as an error, not as a
                    // refusal.
                    new Handler(Looper.getMainLooper())
                            .post(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onError(errorMessage);
                                }
                            });
                }
            });
        } else {
            listener.onCanPerformAction();
        }
    }
}
