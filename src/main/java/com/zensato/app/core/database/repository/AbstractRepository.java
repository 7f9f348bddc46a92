/*
 * Generic base repository that wraps an ORMLite Dao keyed by Long and forwards the basic reads and
 * writes straight to it. It adds two batched deletes: chunkDelete deletes a model list in slices
 * of CHUNK_SIZE through deleteAll, while chunkDeleteByIDs uses chunkWhere to build one clause of
 * IN groups joined by OR and deletes with it once. Both run inside the Dao's callBatchTasks.
 * getOrderedQueryBuilder starts queries sorted without regard to case.
 */
package com.zensato.app.core.database.repository;

import androidx.annotation.Nullable;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.List;
import java.util.concurrent.Callable;

public abstract class AbstractRepository<T> implements ModelRepository<T>
{
	/**
	 * Upper size of each slice or IN group; package-private so repositories in this package can
	 * reuse it.
	 */
	static final int CHUNK_SIZE = 500;
	/**
	 * SQLite's NOCASE collation compares ASCII letters without regard to case.
	 */
	private static final String NO_CASE_ASCENDING = " COLLATE NOCASE ASC";
	private static final String NO_CASE_DESCENDING = " COLLATE NOCASE DESC";


	protected Dao<T, Long> modelDao;

	public AbstractRepository(Dao<T, Long> dao) {
		this.modelDao = dao;
	}

	@Override
	public boolean exists(long id) throws SQLException
	{
		return (modelDao.idExists(id));
	}

	@Override
	public T get(long id) throws SQLException
	{
		return modelDao.queryForId(id);
	}

	@Override
	public List<T> getAll() throws SQLException
	{
		return modelDao.queryForAll();

	}

	@Override
	public void saveNew(T model) throws SQLException
	{
		modelDao.create(model);
	}

	@Override
	public void save(T model) throws SQLException
	{
		// Inserts when the model's id is unset or not yet stored, otherwise updates the existing
		// row.
		modelDao.createOrUpdate(model);
	}

	@Override
	public long update(T model) throws SQLException
	{
		return modelDao.update(model);

	}

	@Override
	public long delete(T model) throws SQLException
	{
		return  modelDao.delete(model);

	}

	@Override
	public long deleteAll(final List<T> models) throws SQLException
	{
		return  modelDao.delete(models);
	}

	@Override
	public void chunkDelete(final List<T> models) throws Exception
	{
		// A null or empty list returns at once without opening a batch.
		if (models != null && models.size() != 0) {
			modelDao.callBatchTasks(new Callable<Void>()
			{
				@Override
				public Void call() throws Exception
				{
					// Counts the partial last slice too, e.g. 1,201 models give 2 + 1 = 3 slices:
					// [0,500), [500,1000), [1000,1201).
					int fullChunks = models.size() / CHUNK_SIZE;
					if (models.size() % CHUNK_SIZE != 0) {
						fullChunks++;
					}

					for (int i = 0; i < fullChunks; i++) {
						int start = (i * CHUNK_SIZE);
						int end = start + CHUNK_SIZE;

						if (end > models.size()) {
							end = models.size();
						}

						// subList is a view over models, so the list must not change size while
						// the batch runs.
						deleteAll(models.subList(start, end));
					}
					return null;
				}
			});
		}
	}

	@Override
	public void chunkDeleteByIDs(final String columnName, final List<Long> ids) throws Exception
	{
		if (ids == null || ids.size() == 0) return;

		modelDao.callBatchTasks(new Callable<Void>()
		{
			@Override
			public Void call() throws Exception
			{
				DeleteBuilder<T, Long> deleteBuilder = modelDao.deleteBuilder();

				Where<T, Long> where = chunkWhere(columnName, ids);

				// Null only for an empty id list, which the guard above already returns on.
				if (where != null) {
					deleteBuilder.setWhere(where);
					deleteBuilder.delete();
				}
				return null;
			}
		});
	}

	/**
	 * Builds a where clause matching the given IDs, split into IN clauses of CHUNK_SIZE joined with OR.
	 *
	 * @return the where clause, or null if there are no IDs
	 */
	@Nullable
	private Where<T, Long> chunkWhere(String columnName, List<Long> ids) throws SQLException
	{
		if (ids == null || ids.size() == 0) return null;

		Where<T, Long> where = modelDao.queryBuilder().where();
		int fullChunks = ids.size() / CHUNK_SIZE;
		if (ids.size() % CHUNK_SIZE != 0) {
			fullChunks++;
		}
		for (int i = 0; i < fullChunks; i++) {
			int start = (i * CHUNK_SIZE);
			int end = start + CHUNK_SIZE;

			if (end > ids.size()) {
				end = ids.size();
			}

			List<Long> chunk = ids.subList(start, end);

			// The first group opens the clause and each later one is joined by OR, e.g. 1,000 ids
			// give col IN (first 500) OR col IN (next 500).
			if (i == 0) {
				where.in(columnName, chunk);
			} else {
				where.or().in(columnName, chunk);
			}
		}

		return where;
	}

	public Dao<T, Long> getModelDao()
	{
		return modelDao;
	}

	@Override
	public QueryBuilder<T, Long> getOrderedQueryBuilder(String fieldName, boolean isASC)
	{
		String type = (isASC ? NO_CASE_ASCENDING : NO_CASE_DESCENDING);

		// For example ("name", true) yields ORDER BY name COLLATE NOCASE ASC; fieldName is
		// inserted as raw SQL text.
		return this.modelDao.queryBuilder().orderByRaw(fieldName + type);
	}
}
