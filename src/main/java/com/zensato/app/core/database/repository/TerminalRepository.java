/*
 * Mirrors a given list of terminals in local storage and reads them back. storeTerminals deletes
 * the stored terminals missing from the list and then saves each listed one; getStoredTerminals
 * returns all of them sorted by name.
 */
package com.zensato.app.core.database.repository;

import com.zensato.app.core.model.Terminal;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.List;
import java.util.concurrent.Callable;

public class TerminalRepository extends AbstractRepository<Terminal> {

    public TerminalRepository(Dao<Terminal, Long> terminalDao) {
        super(terminalDao);
    }

    public void storeTerminals(final List<Terminal> terminals) throws Exception {

        // Runs the delete and every save inside one ORMLite batch call instead of one call per
        // row.
        modelDao.callBatchTasks(new Callable<Void>() {
            @Override
            public Void call() throws Exception {

                List<Terminal> localItems = getAll();
                // removeAll matches entries through Terminal's equals, so what remains is the set
                // of stored terminals that the new list lacks.
                localItems.removeAll(terminals);

                deleteAll(localItems);

                for (int i = 0; i < terminals.size(); i++) {
                    save(terminals.get(i));
                }

                return null;
            }
        });
    }

    public List<Terminal> getStoredTerminals() throws SQLException {
        QueryBuilder<Terminal, Long> query = modelDao.queryBuilder();

        // Ascending order, so terminals are listed alphabetically by name.
        query.orderBy("name", true);

        return query.query();
    }

}
