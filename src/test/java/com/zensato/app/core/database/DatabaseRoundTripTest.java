/*
 * Round-trip tests of the app's database as DatabaseBootstrap builds it. Each test opens a fresh
 * database through openDatabase, writes through one repository and reads back through the same
 * repository. Locations arrive through the app's Gson, so the "deleted" flag decides whether a
 * saved row stays. Skills are replaced as a whole list. A later openDatabase call clears stored
 * shift requests. A stored trade receiver survives a Parcel round trip.
 */
package com.zensato.app.core.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.os.Parcel;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.zensato.app.core.content.RetrofitService;
import com.zensato.app.core.model.DTRObject;
import com.zensato.app.core.model.Location;
import com.zensato.app.core.model.Shift;
import com.zensato.app.core.model.ShiftRequest;
import com.zensato.app.core.model.Skills;
import com.zensato.app.core.model.TradeReceiver;
import com.zensato.app.core.util.AppPrefs;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The app's keyed database, built the way the app builds it, stores and reads back what it is given. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DatabaseRoundTripTest {

    private DatabaseManager openDatabase() {
        Application app = RuntimeEnvironment.getApplication();
        // Prefs are initialised before the bootstrap, ahead of building and initialising the
        // database.
        AppPrefs.initPrefs(app);
        DatabaseManager database = new DatabaseBootstrap(app, "secret", "humanity.db", "humanity_enc.db", "http://127.0.0.1/")
                .createPersistence();
        database.initializeDatabase();
        return database;
    }

    /** The Gson the app's Retrofit client reads responses with. */
    private static Gson appGson() {
        GsonBuilder builder = new GsonBuilder();
        RetrofitService.registerTypeAdapters(builder);
        RetrofitService.registerTypeAdapterFactories(builder);
        return builder.create();
    }

    @Test
    public void savedLocationsComeBackAndDeletedOnesAreRemoved() throws Exception {
        DatabaseManager database = openDatabase();
        List<Location> first = appGson().fromJson(
                "[{\"id\":7,\"name\":\"Main Street\",\"deleted\":0},{\"id\":8,\"name\":\"Harbour\",\"deleted\":0}]",
                new TypeToken<List<Location>>() {}.getType());
        // The empty callback is passed because the test checks the repository directly afterwards
        // rather than waiting on the callback.
        database.getLocationRepository().saveLocations(first, () -> { });

        List<Location> update = appGson().fromJson("[{\"id\":8,\"name\":\"Harbour\",\"deleted\":1}]",
                new TypeToken<List<Location>>() {}.getType());
        // The update carries only location 8, now with "deleted":1. The test expects 8 to be
        // removed while 7, absent from the update, stays stored.
        database.getLocationRepository().saveLocations(update, () -> { });

        assertEquals("Main Street", database.getLocationRepository().getById(7).getName());
        assertNull(database.getLocationRepository().getById(8));
    }

    @Test
    public void replacingSkillsKeepsOnlyTheNewList() throws Exception {
        DatabaseManager database = openDatabase();
        Gson gson = new Gson();
        Skills cook = gson.fromJson("{\"id\":1,\"name\":\"Cook\"}", Skills.class);
        Skills cashier = gson.fromJson("{\"id\":2,\"name\":\"Cashier\"}", Skills.class);
        Skills driver = gson.fromJson("{\"id\":3,\"name\":\"Driver\"}", Skills.class);

        // The second replace drops cook (1) and adds driver (3), so getAll returns ids 2 and 3 in
        // that order and no longer has id 1.
        database.getSkillsRepository().batchReplaceSkills(Arrays.asList(cook, cashier));
        database.getSkillsRepository().batchReplaceSkills(Arrays.asList(cashier, driver));

        List<Skills> stored = database.getSkillsRepository().getAll();
        assertEquals(Arrays.asList(2L, 3L), Arrays.asList(stored.get(0).getId(), stored.get(1).getId()));
        assertEquals("Driver", database.getSkillsRepository().getById(3).getName());
    }

    @Test
    public void theWeeklyRequestsCleanupEmptiesTheStoredShiftRequests() throws Exception {
        DatabaseManager database = openDatabase();
        // A shift with id 11, an empty list and zero or empty values for its other arguments. It
        // is the shift that getPendingRequestsForShift(11) looks up.
        Shift shift = new Shift(11, 0, 0, Collections.emptyList(), 0, "");
        database.getShiftRequestRepository().saveOrUpdate(new ShiftRequest(5, 2, shift, 0, ShiftRequest.TYPE_FULL, 0, 0, 0, "", 0, true));
        assertEquals(1, database.getShiftRequestRepository().getPendingRequestsForShift(11).size());

        // Reopening an already initialised database is expected to empty the shift requests. The
        // count falls from 1 to 0.
        database.openDatabase();

        assertEquals(0, database.getShiftRequestRepository().getPendingRequestsForShift(11).size());
    }

    @Test
    public void aStoredTradeReceiverKeepsItsEmployeeAndShiftThroughAParcel() throws Exception {
        DatabaseManager database = openDatabase();
        // trade_users holds one receiver: employee 2, with shift 11, schedule 3 and location 5.
        // These values should come back out of the parcel.
        DTRObject trade = appGson().fromJson("{\"id\":9,\"trade_users\":[{\"id\":4,\"employee\":{\"id\":2},\"confirmed\":0,"
                + "\"shift\":{\"id\":11,\"start_timestamp\":\"2024-05-06 09:00:00\",\"end_timestamp\":\"2024-05-06 17:00:00\","
                + "\"schedule\":3,\"location\":5}}]}", DTRObject.class);
        database.getTradeReceiverRepository().saveReceiversInTransaction(trade);
        TradeReceiver stored = database.getTradeReceiverRepository().findByObjectId(9).get(0);

        Parcel parcel = Parcel.obtain();
        stored.writeToParcel(parcel, 0);
        // The read position is reset to the start, otherwise createFromParcel would read past the
        // written data.
        parcel.setDataPosition(0);
        TradeReceiver copy = TradeReceiver.CREATOR.createFromParcel(parcel);

        // Start and end are compared with the stored receiver's own values, so the test checks the
        // parcel round trip, not the timestamp parsing.
        assertEquals(Arrays.asList(2L, 11L, stored.getShiftStart(), stored.getShiftEnd(), 3L, 5L),
                Arrays.asList(copy.getEmployee(), copy.getShiftId(), copy.getShiftStart(), copy.getShiftEnd(),
                        copy.getShiftPositionId(), copy.getShiftLocationId()));
    }
}
