/*
 * Keeps locations in step between the server and the local database, and answers location
 * questions for the rest of the app. Server calls go out through the Retrofit controllers from
 * RetrofitService. Results are saved through DatabaseManager's repositories and then reported to a
 * listener or, for the no-argument getAllLocations, to the shared event bus. The stored preference
 * "pref:last_location_refresh" links the two getAllLocations variants: each success moves it
 * forward, and a null payload resets it to 0 so the next call does a full fetch. Some callbacks
 * are posted to the main looper, while others call the listener directly from the Retrofit
 * callback.
 */
package com.zensato.app.core.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.zensato.app.core.R;
import com.zensato.app.core.client.bus.BusProvider;
import com.zensato.app.core.client.bus.DataErrorEvent;
import com.zensato.app.core.client.bus.DataLoadedEvent;
import com.zensato.app.core.client.data.GeoLocation;
import com.zensato.app.core.client.logging.Dump;
import com.zensato.app.core.content.CustomCallback;
import com.zensato.app.core.content.RetrofitService;
import com.zensato.app.core.content.controllers.LocationController;
import com.zensato.app.core.content.requests.ApiRequest;
import com.zensato.app.core.content.requests.RequestData;
import com.zensato.app.core.content.response.ApiResponse;
import com.zensato.app.core.content.response.LegacyAPIResponse;
import com.zensato.app.core.content.response.GoogleMapsResponse;
import com.zensato.app.core.database.DatabaseManager;
import com.zensato.app.core.database.repository.LocationRepository;
import com.zensato.app.core.interfaces.BaseActionListener;
import com.zensato.app.core.interfaces.BaseListLoadListener;
import com.zensato.app.core.interfaces.BaseObjectLoadListener;
import com.zensato.app.core.model.Event;
import com.zensato.app.core.model.Location;
import com.zensato.app.core.model.Terminal;
import com.zensato.app.core.model.TimeClockLocation;
import com.zensato.app.core.util.DateUtil;
import com.zensato.app.core.util.LocationUpdateData;
import com.zensato.app.core.util.PrefHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.squareup.otto.Bus;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds no cached data itself; every read goes to the repositories or the server. The only state
 * shared across calls is the refresh timestamp kept in preferences.
 */
public class LocationManager {
    private Context mContext;
    private RetrofitService service;
    private DatabaseManager persistence;

    /**
     * Taken from BusProvider in the constructor and used only by the no-argument getAllLocations
     * to publish load and error events.
     */
    Bus bus;

    public LocationManager(Context context, RetrofitService service, DatabaseManager persistence) {
        mContext = context;
        this.service = service;
        this.persistence = persistence;
        bus = BusProvider.getEventBus();
    }

    /**
     * Fetches locations incrementally and reports the outcome as a DataLoadedEvent or a
     * DataErrorEvent on the bus, not to a caller-supplied listener.
     */
    public void getAllLocations() {
        LocationController controller = service.getLocationController();
        SharedPreferences prefs = PrefHelper.getPrefs();

        // A value of 0 means the app has never refreshed or that the last response carried no
        // data. Either way it forces the full, non-incremental request below.
        long lastUpdateTime = prefs.getLong("pref:last_location_refresh", 0);

        Call<LegacyAPIResponse<List<Location>>> call;

        // With no timestamp, every location is requested. Otherwise the stored millis are turned
        // into an ISO-8601 string by DateUtil and sent with the 1l argument, so the server is
        // asked only for changes since the previous successful refresh.
        if (lastUpdateTime == 0) {
            call = controller.getLocations(Location.LOCATION_FIELDS);
        }else{
            call = controller.getLocations(DateUtil.getIso8601String(lastUpdateTime), 1l, Location.LOCATION_FIELDS);
        }
        call.enqueue(new CustomCallback<LegacyAPIResponse<List<Location>>>() {

            @Override
            protected void onSuccess(Call<LegacyAPIResponse<List<Location>>> call1, Response<LegacyAPIResponse<List<Location>>> response) {

                LocationRepository repository = persistence.getLocationRepository();

                try{
                    // A null data list is taken as "nothing should be stored": the local table is
                    // wiped and the timestamp reset. Only a non-null list is merged in.
                    if( response.body().getData() != null) {
                        // The timestamp is written after saveLocations(), so it does not advance
                        // if storing throws.
                        repository.saveLocations(response.body().getData(), () -> { });

                        // The device clock at the time the response is handled becomes the next
                        // "since" value, not any time reported by the server.
                        PrefHelper.saveLong("pref:last_location_refresh", System.currentTimeMillis());
                    }else{
                        // Resetting to 0 before the delete means the next call does a full fetch,
                        // which rebuilds the table emptied on the next line.
                        PrefHelper.saveLong("pref:last_location_refresh", 0);

                        repository.deleteItems(repository.getAll());
                    }

                    // The success event is posted through the main looper so bus subscribers run
                    // on the main thread whatever thread this callback used.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {

                        public void run() {
                            bus.post(new DataLoadedEvent( ));
                        }
                    });

                }catch(Exception e){
                    // Any exception while saving, deleting or reading the body ends up here. Bus
                    // subscribers get a fixed message, while the log keeps the exception text.
                    Dump.error("Database corrupt. Cannot store values: " + e.getMessage());

                    new Handler(Looper.getMainLooper()).post(new Runnable() {

                        public void run() {
                            bus.post(new DataErrorEvent("Database corrupt. Cannot store values"));
                        }
                    });
                }

            }

            // Network or call failures pass the throwable's message straight into the
            // DataErrorEvent.
            @Override
            protected void onError(Call<LegacyAPIResponse<List<Location>>> call, final Throwable t) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {

                    public void run() {
                        bus.post(new DataErrorEvent(t.getMessage()));
                    }
                });
            }
        });
    }

    /**
     * Same incremental fetch as getAllLocations(), but reports to the listener instead of the bus.
     * When the data is null, stored locations are cleared and the listener gets an empty list.
     */
    public void getAllLocations(final BaseListLoadListener<Location> listener) {
        LocationController controller = service.getLocationController();
        SharedPreferences prefs = PrefHelper.getPrefs();

        long lastUpdateTime = prefs.getLong("pref:last_location_refresh", 0);

        Call<LegacyAPIResponse<List<Location>>> call;

        if (lastUpdateTime == 0) {
            call = controller.getLocations(Location.LOCATION_FIELDS);
        }else{
            call = controller.getLocations(DateUtil.getIso8601String(lastUpdateTime), 1l, Location.LOCATION_FIELDS);
        }
        call.enqueue(new CustomCallback<LegacyAPIResponse<List<Location>>>() {

            @Override
            protected void onSuccess(Call<LegacyAPIResponse<List<Location>>> call1, Response<LegacyAPIResponse<List<Location>>> response) {

                LocationRepository repository = persistence.getLocationRepository();

                try{
                    if( response.body().getData() != null) {
                        List<Location> locations = response.body().getData();

                        repository.saveLocations(locations, () -> { });

                        PrefHelper.saveLong("pref:last_location_refresh", System.currentTimeMillis());

                        // The listener gets the same list that was just saved. It is called
                        // directly from the callback, without posting to the main looper.
                        listener.onListLoaded(locations);
                    }else{
                        PrefHelper.saveLong("pref:last_location_refresh", 0);

                        repository.deleteItems(repository.getAll());

                        // A fresh empty list, not null, tells the listener that nothing is stored
                        // any more.
                        listener.onListLoaded(new ArrayList<Location>());
                    }

                }catch(Exception e){
                    Dump.error("Database corrupt. Cannot store values: " + e.getMessage());
                    // The listener sees only the fixed text; the exception message goes to the
                    // log.
                    listener.onError("Database corrupt. Cannot store values");
                }

            }

            @Override
            protected void onError(Call<LegacyAPIResponse<List<Location>>> call, final Throwable t) {
                listener.onError(t.getMessage());
            }
        });
    }

    /**
     * Decides whether a terminal may be used from here. It looks up the terminal's
     * TimeClockLocation on the calling thread. A type 1L location passes with no network call, and
     * any other type passes only when the device's current public IP, fetched from the server,
     * equals the IP stored for that location. Each path ends in exactly one listener callback.
     */
    public void checkThisTerminalLocation(final Terminal terminal, final LocationCheckListener listener) {
        Dao<TimeClockLocation, Long> timeClockLocationsDao = persistence.getTimeClockLocationRepository().getDao();

        final TimeClockLocation location;

        try {
            // queryForId returns null when no row matches, and that case is handled just below as
            // an invalid location.
            location = timeClockLocationsDao.queryForId(terminal.getLocationId());
        } catch (SQLException e) {
            e.printStackTrace();
            listener.onError("Could not check location");
            return;
        }

        if (location == null) {
            listener.onError("Invalid terminal location.");
        } else if (location.getType() == 1L) {
            // Just allowed.
            listener.onIPCheckResult(true);
        } else {
            // Fetch the current IP and compare it with the location's IP.
            RequestData requestData = new RequestData("GET", "utility.getIP");
            // This request string is built with RetrofitService.OLD_KEY, while fetchIpAddress
            // builds its request with generateRequest and no key argument.
            String data = ApiRequest.generateRequestDataString(RetrofitService.OLD_KEY, requestData);

            Call<LegacyAPIResponse<String>> call = service.getvOneController().getIP(data);
            call.enqueue(new CustomCallback<LegacyAPIResponse<String>>() {

                @Override
                protected void onSuccess(Call<LegacyAPIResponse<String>> call1, Response<LegacyAPIResponse<String>> response) {
                    String IPAddress = response.body().getData();
                    // Exact string equality against the stored IP, with no trimming; null data
                    // is reported as an error.
                    if (IPAddress == null) {
                        listener.onError(mContext.getString(R.string.data_load_error));
                    } else if (IPAddress.equals(location.getIp())) {
                        listener.onIPCheckResult(true);
                    } else {
                        listener.onIPCheckResult(false);
                    }
                }

                @Override
                protected void onError(Call<LegacyAPIResponse<String>> call, Throwable e) {
                    listener.onError(e.getMessage());
                }
            });
        }
    }

    /**
     * Synchronous lookup meant for background threads. It returns null both when the row does not
     * exist and when the query throws; the exception is only printed, so callers cannot tell the
     * two apart.
     */
    public Location getLocation(long locationId) {
        Location location = null;
        LocationRepository repository = persistence.getLocationRepository();
        try {
             location = repository.getById(locationId);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return location;
    }

    /**
     * Runs on a new thread and checks every event, keeping the location of the last one whose type
     * is 4L, because the loop never breaks. For example, with events of types [4 (location 7), 1,
     * 4 (location 9)], location 9 is returned. The listener gets null if no event has type 4L or
     * the last lookup fails, and it is called on the main looper.
     */
    public void getLocationForEvents(final List<Event> events, final BaseObjectLoadListener<Location> listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Location foundLoc = null;

                for (int i = 0; i < events.size(); i++) {
                    if (events.get(i).getType() == 4L) {
                        foundLoc = getLocation(events.get(i).getData().getLocation());
                    }
                }
                final Location location = foundLoc;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onEntityLoaded(location);
                    }
                });
            }
        }).start();
    }

    /**
     * Background-thread version of getLocation. A missing row and a query failure both reach the
     * listener as null, on the main looper.
     */
    public void getLocationAsync(final long locationId, final BaseObjectLoadListener<Location> listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                LocationRepository repository = persistence.getLocationRepository();
                Location foundLoc = null;
                try {
                    foundLoc = repository.getById(locationId);
                } catch (SQLException e) {
                    e.printStackTrace();
                }
                final Location loc = foundLoc;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onEntityLoaded(loc);
                    }
                });
            }
        }).start();
    }

    /**
     * Reads only local data, despite the method name, through the repository's
     * findType2WithAddressOrName query on a new thread. If the query throws, the listener receives
     * null rather than an empty list.
     */
    public void getRemoteLocationsAsync(final BaseListLoadListener<Location> listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                LocationRepository repository = persistence.getLocationRepository();
                List<Location> found = null;
                try {
                    found = repository.findType2WithAddressOrName();
                } catch (SQLException e) {
                    e.printStackTrace();
                }
                final List<Location> locations = found;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onListLoaded(locations);
                    }
                });
            }
        }).start();
    }

    /**
     * Geocodes an address through the maps controller selected by id and reports only the first
     * result. A plain Retrofit Callback is used, so onResponse also fires for non-2xx replies.
     * Those usually have a null body, which falls into onCouldNotLocate along with empty results
     * and network failures.
     */
    public void locateAddress(String id, String address, final AddressLocateListener listener) {
        service.getMapsController(id).getGeocodeLocation(address).enqueue(new Callback<GoogleMapsResponse>() {
            @Override
            public void onResponse(Call<GoogleMapsResponse> call, final Response<GoogleMapsResponse> response) {
                // All four checks are needed before get(0) below: a response with a body but a
                // null or empty results list has to take the not-located branch.
                if (
                        response != null && response.body() != null
                        && response.body().getResults() != null
                        && response.body().getResults().size() > 0
                        ) {

                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            // The first result is read inside the main-thread runnable. Its
                            // geometry and location are used without null checks.
                            GoogleMapsResponse.Results results = response.body().getResults().get(0);
                            GoogleMapsResponse.Location location = results.getGeometry().getLocation();

                            listener.onLocated(new GeoLocation(
                                    location.getLatitude(),
                                    location.getLongitude(),
                                    results.getFormattedAddress(),
                                    results.getCountryShort()
                            ));
                        }
                    });
                } else {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onCouldNotLocate();
                        }
                    });
                }
            }

            @Override
            public void onFailure(Call<GoogleMapsResponse> call, Throwable t) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onCouldNotLocate();
                    }
                });
            }
        });
    }

    /**
     * Same geocode request as locateAddress, but every result is handed to the listener so the
     * user can choose one. Missing or empty results become a data_load_error message, and call
     * failures pass on the throwable's message.
     */
    public void fetchLocationResults(String id, String address, final BaseListLoadListener<GoogleMapsResponse.Results> listener) {
        service.getMapsController(id).getGeocodeLocation(address).enqueue(new Callback<GoogleMapsResponse>() {
            @Override
            public void onResponse(Call<GoogleMapsResponse> call, final Response<GoogleMapsResponse> response) {
                if (
                        response != null && response.body() != null
                        && response.body().getResults() != null
                        && response.body().getResults().size() > 0
                        ) {

                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            List<GoogleMapsResponse.Results> results = response.body().getResults();
                            listener.onListLoaded(results);
                        }
                    });
                } else {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onError(mContext.getString(R.string.data_load_error));
                        }
                    });
                }
            }

            @Override
            public void onFailure(Call<GoogleMapsResponse> call, final Throwable t) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onError(t.getMessage());
                    }
                });
            }
        });
    }

    /**
     * Creates a location on the server from the data's original GeoLocation, whereas
     * updateLocation uses getLatestGeoLocation. The country code goes before latitude and
     * longitude here but after them in updateLocation, so each argument list must match its own
     * controller method.
     */
    public void createLocation(final LocationUpdateData locationData, final BaseObjectLoadListener<Location> listener) {
        GeoLocation geoLocation = locationData.getGeoLocation();

        Call<ApiResponse<Location>> locationResponseCall = service.getLocationController().createLocation(
                locationData.getName(),
                locationData.getType(),
                geoLocation.getFormattedAddress(),
                geoLocation.getCountryShort(),
                geoLocation.getLatitudeString(),
                geoLocation.getLongitudeString(),
                locationData.getTimezone(),
                locationData.getCopyFromLocation()
        );

        locationResponseCall.enqueue(new CustomCallback<ApiResponse<Location>>() {

            @Override
            protected void onSuccess(Call<ApiResponse<Location>> call, Response<ApiResponse<Location>> response) {
                Location location = response.body().getData();

                if (location != null) {
                    final String notes = locationData.getNotes();

                    // A type 2 location with notes takes two round trips. The created record is
                    // saved with no listener, so the caller is not told yet. Then updateLocation
                    // sends the notes using the server-assigned id, and the caller hears only the
                    // update's outcome.
                    if (locationData.getType() == 2 && !TextUtils.isEmpty(notes)) {
                        // Temporarily save new rec to get id then call again
                        // to update the location with new notes
                        deserializeAndSave(location, null);

                        // This gives updateLocation the newly created location, whose id becomes
                        // the id of the update request.
                        locationData.setLocation(location);
                        locationData.setNotes(notes);

                        updateLocation(locationData, listener);
                    } else {
                        deserializeAndSave(location, listener);
                    }
                } else {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {

                        public void run() {
                            listener.onError(mContext.getString(R.string.create_error));
                        }
                    });
                }
            }

            @Override
            protected void onError(Call<ApiResponse<Location>> call, final Throwable t) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {

                    public void run() {
                        listener.onError(t.getMessage());
                    }
                });
            }
        });
    }

    /**
     * Finishes every successful server result the same way: setDeserializedValues runs before
     * saving, and the default location is never written to the local table. A save failure is only
     * logged, so the listener still gets the entity. A null listener is allowed and only skips the
     * notification, which createLocation relies on.
     */
    private void deserializeAndSave(final Location location, final BaseObjectLoadListener<Location> listener) {
        location.setDeserializedValues();
        try {
            if (!location.isDefaultLocation()) {
                persistence.getLocationRepository().saveOrUpdate(location);
            }
        } catch (SQLException e) {
            Dump.error("Database corrupt. Cannot store values: " + e.getMessage());
        }

        new Handler(Looper.getMainLooper()).post(new Runnable() {

            public void run() {
                if (listener != null) {
                    listener.onEntityLoaded(location);
                }
            }
        });
    }

    /**
     * Sends the edited fields to the server and, on success, stores the returned record through
     * deserializeAndSave.
     */
    public void updateLocation(final LocationUpdateData locationData, final BaseObjectLoadListener<Location> listener) {
        GeoLocation geoLocation = locationData.getLatestGeoLocation();

        // The default location is addressed with id 0. Any other location uses its own id, so
        // editing one with id 42 sends 42.
        long locationId = locationData.getLocation().isDefaultLocation() ? 0 : locationData.getLocation().getId();

        Call<ApiResponse<Location>> locationResponseCall = service.getLocationController().updateLocation(
                locationId,
                locationData.getName(),
                locationData.getType(),
                geoLocation.getFormattedAddress(),
                geoLocation.getLatitudeString(),
                geoLocation.getLongitudeString(),
                geoLocation.getCountryShort(),
                locationData.getTimezone(),
                locationData.getNotes(),
                locationData.getPhoneNumber()
        );

        locationResponseCall.enqueue(new CustomCallback<ApiResponse<Location>>() {

            @Override
            protected void onSuccess(Call<ApiResponse<Location>> call, Response<ApiResponse<Location>> response) {
                Location location = response.body().getData();

                if (location != null) {
                    deserializeAndSave(location, listener);
                } else {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {

                        public void run() {
                            listener.onError(mContext.getString(R.string.update_error));
                        }
                    });
                }
            }

            @Override
            protected void onError(Call<ApiResponse<Location>> call, final Throwable t) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {

                    public void run() {
                        listener.onError(t.getMessage());
                    }
                });
            }
        });
    }

    /**
     * The server delete runs first and the local row is removed only after it succeeds. A local
     * delete failure is printed and the listener still receives onActionSuccess.
     */
    public void deleteLocation(final Location location, final BaseActionListener listener) {
        Call<ApiResponse<String>> locationResponseCall = service.getLocationController().deleteLocation(location.getId());
        locationResponseCall.enqueue(new CustomCallback<ApiResponse<String>>() {

            @Override
            protected void onSuccess(Call<ApiResponse<String>> call, Response<ApiResponse<String>> response) {
                try {
                    LocationRepository repo = persistence.getLocationRepository();
                    repo.deleteItem(location);
                } catch (SQLException e) {
                    e.printStackTrace();
                }

                new Handler(Looper.getMainLooper()).post(new Runnable() {

                    public void run() {
                        listener.onActionSuccess();
                    }
                });
            }

            @Override
            protected void onError(Call<ApiResponse<String>> call, final Throwable t) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {

                    public void run() {
                        listener.onError(t.getMessage());
                    }
                });
            }
        });
    }

    /**
     * Refreshes one location from the server and caches it through deserializeAndSave. Error paths
     * call the listener directly rather than posting to the main looper.
     */
    public void fetchLocation(long locationId, final BaseObjectLoadListener<Location> listener) {
        Call<ApiResponse<Location>> locationResponseCall = service.getLocationController().getLocation(locationId);
        locationResponseCall.enqueue(new CustomCallback<ApiResponse<Location>>() {
            @Override
            protected void onSuccess(Call<ApiResponse<Location>> call, Response<ApiResponse<Location>> response) {
                Location location = response.body().getData();
                if (location != null) {
                    deserializeAndSave(location, listener);
                }else{
                    listener.onError(mContext.getString(R.string.error_data_fetch));
                }
            }

            @Override
            protected void onError(Call<ApiResponse<Location>> call, Throwable t) {
                listener.onError(t.getMessage());
            }
        });
    }

    /**
     * Synchronous query on the calling thread. It reports true when at least one stored
     * TimeClockLocation has exactly this ip and type 2, and false for no match.
     */
    public void checkIPLocation(String ip, final LocationCheckListener listener) {
        Dao<TimeClockLocation, Long> locationDao = persistence.getTimeClockLocationRepository().getDao();

        QueryBuilder<TimeClockLocation, Long> builder = locationDao.queryBuilder();

        Where<TimeClockLocation, Long> where = builder.where();

        try {
            where.eq("ip", ip);
            where.and();
            where.eq("type", 2);

            List<TimeClockLocation> locations = builder.query();

            // An empty result is reported as false, not as an error; only an SQLException reaches
            // onError.
            listener.onIPCheckResult(locations.size() > 0);

        } catch (SQLException e) {
            e.printStackTrace();
            listener.onError("Database corrupt. Cannot read values");
        }
    }

    /**
     * Fetches the device's public IP from the server without comparing it to anything. A null
     * payload becomes a data_load_error message.
     */
    public void fetchIpAddress(final BaseObjectLoadListener<String> listener) {
        RequestData requestData = new RequestData("GET", "utility.getIP");

        Call<LegacyAPIResponse<String>> call = service.getvOneController().getIP(ApiRequest.generateRequest(requestData));

        call.enqueue(new CustomCallback<LegacyAPIResponse<String>>() {
            @Override
            protected void onSuccess(Call<LegacyAPIResponse<String>> call, Response<LegacyAPIResponse<String>> response) {
                if (response.body().getData() != null) {
                    listener.onEntityLoaded(response.body().getData());
                } else {
                    listener.onError(mContext.getString(R.string.data_load_error));
                }
            }

            @Override
            protected void onError(Call<LegacyAPIResponse<String>> call, Throwable t) {
                listener.onError(t.getMessage());
            }
        });
    }

    /**
     * Implemented by callers of checkThisTerminalLocation and checkIPLocation. In the shown code
     * each check ends in either a boolean result or an error message, never both.
     */
    public interface LocationCheckListener {
        void onIPCheckResult(boolean valid);
        void onError(String message);
    }

    /**
     * onCouldNotLocate carries no detail, so empty results, unreadable responses and network
     * failures all look the same to the caller.
     */
    public interface AddressLocateListener {
        void onLocated(GeoLocation location);
        void onCouldNotLocate();
    }

}
