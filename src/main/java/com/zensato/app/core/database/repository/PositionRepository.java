/*
 * Stores and queries Position rows, returning lists, id lists, id sets or LongSparseArray maps
 * keyed by id. Lookups filter on id, locationId and the visibility flag, and many start from a
 * case-insensitive name ordering; several public methods just forward to another finder under a
 * second name. savePositions applies a sync list inside one DAO batch, deleting positions flagged
 * as deleted and saving the rest. getIdsInSameLocations and getPositionsBasedOnLocations widen a
 * set of positions to every position that shares their locations. findByIdWithLockMode sets a
 * locked flag from an IntegrationSettingsRepository lookup.
 */
package com.zensato.app.core.database.repository;

import android.util.LongSparseArray;

import com.zensato.app.core.interfaces.CompletionListener;
import com.zensato.app.core.model.Position;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.Callable;

public class PositionRepository extends BaseRepository<Position> {

    public PositionRepository(Dao<Position, Long> dao) {
        super(dao);
    }

    /**
     * A null or empty id list returns an empty map, because findByIds returns an empty list for
     * it.
     */
    public LongSparseArray<Position> mapByIds(List<Long> positionIds) throws SQLException {
        List<Position> positions = findByIds(positionIds);
        LongSparseArray<Position> map = new LongSparseArray<>();
        for (int i = 0; i < positions.size(); ++i) {
            map.put(positions.get(i).getId(), positions.get(i));
        }
        return map;
    }

    public List<Long> getIdsInSameLocations(List<Long> positionIds) throws SQLException {
        QueryBuilder<Position, Long> builder = dao.queryBuilder();
        // First query: loads the given positions only to read their location ids; duplicate
        // location ids are harmless because they only feed an IN clause.
        builder.where().in("id", positionIds);
        List<Position> positions = builder.query();

        List<Long> locationIds = new ArrayList<>();
        for (int i = 0; i < positions.size(); ++i) {
            if (positions.get(i) != null) {
                locationIds.add(positions.get(i).getLocationId());
            }
        }

        // Second query reads only the id column, so each returned Position carries just its id. If
        // positions 5, 6 and 7 are all at location 10, the input [5] gives 5, 6 and 7.
        QueryBuilder<Position, Long> builder2 = dao.queryBuilder().selectColumns("id");
        builder2.where().in("locationId", locationIds);
        positions = builder2.query();

        List<Long> ids = new ArrayList<>();
        for (int i = 0; i < positions.size(); ++i) {
            ids.add(positions.get(i).getId());
        }
        return ids;
    }

    public List<Position> findByIds(List<Long> positionIds) throws SQLException {
        // We return blank list on null or empty set
        if (positionIds == null || positionIds.size() == 0) {
            return new ArrayList<>();
        }

        QueryBuilder<Position, Long> builder = dao.queryBuilder();
        // A single IN clause, without the 500-per-group split that buildInWhere uses.
        builder.where().in("id", positionIds);
        return builder.query();
    }

    public List<Position> findByIdSet(HashSet<Long> positionIds) throws SQLException {
        // We return blank list on null or empty set
        if (positionIds == null || positionIds.size() == 0) {
            return new ArrayList<>();
        }

        QueryBuilder<Position, Long> builder = dao.queryBuilder();
        builder.where().in("id", positionIds);
        return builder.query();
    }

    public List<Position> findByIdsSortedByName(List<Long> positionIds) throws SQLException {
        // We return blank list on null or empty set
        if (positionIds == null || positionIds.size() == 0) {
            return new ArrayList<>();
        }

        // Same id filter as findByIds, but rows come back ordered by name regardless of case.
        QueryBuilder<Position, Long> builder = queryOrderedNoCase("name", true);
        builder.where().in("id", positionIds);
        return builder.query();
    }

    public List<Position> findByLocationSorted(long locationId) throws SQLException {
        QueryBuilder<Position, Long> builder = queryOrderedNoCase("name", true);
        builder.where().eq("locationId", locationId);
        return builder.query();
    }

    public long countByLocation(long locationId) throws SQLException {
        QueryBuilder<Position, Long> builder = dao.queryBuilder();
        builder.where().eq("locationId", locationId);
        // countOf runs a COUNT query, so no rows are loaded.
        return builder.countOf();
    }

    public List<Position> getPositionsOnLocations(long locationId) throws SQLException {
        return findByLocationSorted(locationId);
    }

    public long getPositionsOnLocationCount(long locationId) throws SQLException {
        return countByLocation(locationId);
    }

    /**
     * The positions at the locations of the given positions.
     */
    public List<Position> getPositionsBasedOnLocations(List<Long> positionIds) throws SQLException {
        // Two steps: getIdsInSameLocations widens the ids to every position at the same locations,
        // and findByIds loads them. An empty widened list gives an empty result.
        return findByIds(getIdsInSameLocations(positionIds));
    }

    /**
     * Every stored position, keyed by id.
     */
    public LongSparseArray<Position> getAllPositionArray() throws SQLException {
        List<Position> results = getAll();
        LongSparseArray<Position> map = new LongSparseArray<>();
        for (int i = 0; i < results.size(); ++i) {
            map.put(results.get(i).getId(), results.get(i));
        }
        return map;
    }

    public LongSparseArray<Position> mapVisible() throws SQLException {
        QueryBuilder<Position, Long> builder = dao.queryBuilder();
        // Only visible positions enter the map, so get returns null for hidden ones.
        builder.where().eq("visibility", true);
        List<Position> results = builder.query();

        LongSparseArray<Position> map = new LongSparseArray<>();
        for (int i = 0; i < results.size(); ++i) {
            map.put(results.get(i).getId(), results.get(i));
        }

        return map;
    }

    public List<Position> findVisibleByIds(HashSet<Long> positionIds) throws SQLException {
        QueryBuilder<Position, Long> builder = queryOrderedNoCase("name", true);
        Where<Position, Long> where = builder.where();
        where.in("id", positionIds);
        where.and();
        where.eq("visibility", true);
        return builder.query();
    }

    public List<Position> findVisibleByLocation(long locationId) throws SQLException {
        QueryBuilder<Position, Long> builder = queryOrderedNoCase("name", true);
        Where<Position, Long> where = builder.where();
        where.eq("locationId", locationId);
        where.and();
        where.eq("visibility", true);
        return builder.query();
    }

    public void savePosition(final Position position) throws Exception {
        // A single save still goes through the DAO's batch mode, like the multi-row saves.
        dao.callBatchTasks(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                saveOrUpdate(position);
                return null;
            }
        });
    }

    /**
     * listener may be null here; when it is set, it fires inside the batch after all saves and
     * deletes.
     */
    public void savePositions(final List<Position> positions, final CompletionListener listener) throws Exception {
        dao.callBatchTasks(() -> {
            List<Position> positionsToDelete = new ArrayList<>();
            for (int i = 0; i < positions.size(); ++i) {
                Position position = positions.get(i);

                // If the position is to be deleted, we don't just want to update it.
                if (position.isDeleted()) {
                    positionsToDelete.add(position);
                    continue;
                }

                // Entries flagged as deleted skip setDeserializedValues and go straight to the
                // delete list; the rest are deserialized and then saved.
                position.setDeserializedValues();
                saveOrUpdate(position);
            }

            // Deletion follows all saves, in slices of 500.
            deleteInBatches(positionsToDelete);

            if (listener != null) {
                listener.onComplete();
            }

            return null;
        });
    }

    public void deleteByIds(List<Long> ids) throws SQLException {
        DeleteBuilder<Position, Long> builder = dao.deleteBuilder();
        // One DELETE with every id in a single IN clause.
        builder.where().in("id", ids);
        builder.delete();
    }

    public List<Long> getAllIds() throws SQLException {
        // Only the id column is selected, so each returned Position carries just its id.
        QueryBuilder<Position, Long> builder = dao.queryBuilder().selectColumns("id");
        List<Position> positions = builder.query();
        List<Long> ids = new ArrayList<>();
        for (int i = 0; i < positions.size(); ++i) {
            ids.add(positions.get(i).getId());
        }
        return ids;
    }

    public HashSet<Long> getAllIdSet() throws SQLException {
        QueryBuilder<Position, Long> builder = dao.queryBuilder().selectColumns("id");
        List<Position> positions = builder.query();
        HashSet<Long> ids = new HashSet<>();
        for (int i = 0; i < positions.size(); ++i) {
            ids.add(positions.get(i).getId());
        }
        return ids;
    }

    public HashSet<Long> getSortedIdSet() throws SQLException {
        QueryBuilder<Position, Long> builder = queryOrderedNoCase("name", true).selectColumns("id");
        List<Position> positions = builder.query();
        HashSet<Long> ids = new HashSet<>();
        for (int i = 0; i < positions.size(); ++i) {
            ids.add(positions.get(i).getId());
        }
        return ids;
    }

    public List<Long> getIdsByLocation(long locationId) throws SQLException {
        // Ids of the positions at this location in case-insensitive name order, which the List
        // keeps.
        QueryBuilder<Position, Long> builder = queryOrderedNoCase("name", true).selectColumns("id");
        builder.where().eq("locationId", locationId);
        List<Position> positions = builder.query();
        List<Long> ids = new ArrayList<>();
        for (int i = 0; i < positions.size(); ++i) {
            ids.add(positions.get(i).getId());
        }
        return ids;
    }

    public Position findByIdWithLockMode(IntegrationSettingsRepository integrationRepository, long positionId) throws SQLException {
        Position position = getById(positionId);
        // An unknown id returns null without consulting the integration settings.
        if (position == null) {
            return null;
        }
        // Lock mode is set only when a settings row exists for the position's integration type and
        // the position is marked as coming from an integration. For example, integration type 3
        // with no settings row 3 leaves the position unlocked.
        boolean found = integrationRepository.getById(position.getIntegrationType()) != null;
        position.setLockedMode(found && position.isFromIntegration());
        return position;
    }

    public List<Position> getPositionsByIds(List<Long> positionIds) throws SQLException {
        return findByIds(positionIds);
    }

    /**
     * Same as getById; returns null when no row has this id.
     */
    public Position get(long positionId) throws SQLException {
        return getById(positionId);
    }


    /**
     * The ids of every stored position.
     */
    public HashSet<Long> getAllPositionsHash() throws SQLException {
        return getAllIdSet();
    }
}
