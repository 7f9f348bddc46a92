/*
 * Stores and queries Location rows. saveLocations applies an incoming list inside one DAO batch.
 * Entries flagged as deleted are gathered and removed through deleteInBatches, every other entry
 * is trimmed, deserialized and saved, and the listener fires last. The finders start from a
 * case-insensitive name ordering and add filters on id, the type column, or address and name.
 * mapByIds and getAllLocationArray key their results by id in a LongSparseArray.
 */
package com.zensato.app.core.database.repository;

import android.util.LongSparseArray;

import com.zensato.app.core.interfaces.CompletionListener;
import com.zensato.app.core.model.Location;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class LocationRepository extends BaseRepository<Location> {

    public LocationRepository(Dao<Location, Long> dao) {
        super(dao);
    }

    /**
     * listener must not be null, since onComplete is called without a check once all saves and
     * deletes are done.
     */
    public void saveLocations(final List<Location> locations, final CompletionListener listener) throws Exception {
        dao.callBatchTasks(() -> {
            List<Location> locationsToDelete = new ArrayList<>();
            for (int i = 0; i < locations.size(); ++i) {
                Location location = locations.get(i);

                // If the location is to be deleted, we don't just want to update it.
                if (location.isDeleted()) {
                    locationsToDelete.add(location);
                    continue;
                }

                location.trimData();
                location.setDeserializedValues();
                saveOrUpdate(location);
            }

            // Deletes run after every save, in slices of 500 inside the same outer batch; an empty
            // list does nothing.
            deleteInBatches(locationsToDelete);

            listener.onComplete();

            return null;
        });
    }

    public LongSparseArray<Location> mapByIds(List<Long> ids) throws SQLException {
        LongSparseArray<Location> map = new LongSparseArray<>();
        QueryBuilder<Location, Long> queryBuilder = queryOrderedNoCase("name", true);
        // buildInWhere splits the ids into OR-joined IN groups of at most 500 each.
        queryBuilder.setWhere(buildInWhere("id", ids));
        List<Location> results = queryBuilder.query();
        // Rows arrive sorted by name, but LongSparseArray keeps its entries ordered by id key, so
        // the name order is lost in the map.
        for (int i = 0; i < results.size(); ++i) {
            map.put(results.get(i).getId(), results.get(i));
        }
        return map;
    }

    public List<Location> findByIds(List<Long> ids) throws SQLException {
        QueryBuilder<Location, Long> queryBuilder = queryOrderedNoCase("name", true);
        queryBuilder.setWhere(buildInWhere("id", ids));
        return queryBuilder.query();
    }

    public List<Location> findByType1() throws SQLException {
        QueryBuilder<Location, Long> queryBuilder = queryOrderedNoCase("name", true);
        // Only rows whose type column equals 1; findByType2 is the same filter with 2.
        queryBuilder.where().eq("type", 1);
        return queryBuilder.query();
    }

    public List<Location> findByType2() throws SQLException {
        QueryBuilder<Location, Long> queryBuilder = queryOrderedNoCase("name", true);
        queryBuilder.where().eq("type", 2);
        return queryBuilder.query();
    }

    public List<Location> getRemoteLocations(List<Long> ids) throws SQLException{
        QueryBuilder<Location, Long> queryBuilder = queryOrderedNoCase("name", true);
        // Unlike findByIds, the ids go into one IN clause with no grouping, joined to the type 2
        // filter by and().
        Where<Location, Long> where = queryBuilder.where();
        where.eq("type", 2);
        where.and();
        where.in("id", ids);
        return queryBuilder.query();
    }

    public List<Location> findType2WithAddressOrName() throws SQLException {
        QueryBuilder<Location, Long> queryBuilder = queryOrderedNoCase("name", true);
        Where<Location, Long> where = queryBuilder.where();
        where.and(
                where.eq("type", 2),
                where.or(
                        where.ne("address", ""),
                        where.ne("name", "")
                )
        );
        return queryBuilder.query();
    }

    public List<Location> getLocationsByIds(List<Long> ids) throws SQLException {
        return findByIds(ids);
    }

    /**
     * Every stored location, keyed by id.
     */
    public LongSparseArray<Location> getAllLocationArray() throws SQLException {
        LongSparseArray<Location> locationsById = new LongSparseArray<>();
        for (Location location : getAll()) {
            locationsById.put(location.getId(), location);
        }
        return locationsById;
    }
}
