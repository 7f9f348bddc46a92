/*
 * OrmLite helper over an SQLCipher database that implements DatabaseLifecycle. It opens the
 * database with a key held in a static field, hands out DAOs and empties selected tables. It
 * passes table creation and upgrade to DatabaseSchema. The static key must be set before open or
 * release, because both pass it to getWritableDatabase. The schema version comes from getVersion,
 * and raising it makes the base helper call onUpgrade on an existing database.
 */
package com.zensato.app.core.database;

import android.content.Context;

import androidx.annotation.NonNull;

import com.zensato.app.core.model.Notification;
import com.zensato.app.core.model.ShiftRequest;
import com.selvavik.apps.common.logging.Logger;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.j256.ormlitecipher.android.apptools.OrmLiteSqliteOpenHelper;

import java.sql.SQLException;

import net.sqlcipher.database.SQLiteDatabase;

public class AppDatabaseHelper extends OrmLiteSqliteOpenHelper
        implements DatabaseLifecycle {

    /**
     * Shared by every instance. getKey, open and release read it when unlocking the database.
     */
    public static String key = "";

    public AppDatabaseHelper(Context context, String databaseName) {
        super(context,
                databaseName,
                null,
                getVersion());
    }

    /**
     * Schema version handed to the base helper in the constructor. A stored database with a lower
     * version goes through onUpgrade on open.
     */
    public static int getVersion() {
        return 49;
    }

    @Override
    public void open() {
        getWritableDatabase(getKey());
    }

    @Override
    public void clearNotifications() {
        // An SQLException is logged, not thrown, so callers cannot tell whether the table was
        // emptied. clearData below works the same way for ShiftRequest.
        try {
            ConnectionSource connectionSource = getConnectionSource();
            TableUtils.clearTable(connectionSource, Notification.class);
        } catch (SQLException ex) {
            Logger.logError("Cannot clear table: " + ex.getMessage());
        }
    }

    @Override
    public void clearData() {
        try {
            ConnectionSource connectionSource = getConnectionSource();
            TableUtils.clearTable(connectionSource, ShiftRequest.class);
        } catch (SQLException ex) {
            Logger.logError("Cannot clear tables: " + ex.getMessage());
        }
    }

    @Override
    public void createTables() {
        ConnectionSource connectionSource = getConnectionSource();
        DatabaseSchema.clearTables(connectionSource);
    }

    @Override
    public <T, ID> Dao<T, ID> lookupDao(Class<T> clazz) throws SQLException {
        return getDao(clazz);
    }

    @Override
    public void release() {
        SQLiteDatabase db = getWritableDatabase(key);
        db.rawExecSQL("PRAGMA cipher_memory_security = OFF");
    }

    @NonNull
    @Override
    public String getKey() {
        return key;
    }

    @Override
    public void onCreate(SQLiteDatabase db,
                         ConnectionSource connectionSource) {
        // Uses the helper's own connection source rather than the one passed in.
        ConnectionSource cs = getConnectionSource();
        DatabaseSchema.createTables(cs);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db,
                          ConnectionSource connectionSource,
                          int oldVersion,
                          int newVersion) {
        // Hands DatabaseSchema a callback that reruns onCreate on this database. oldVersion and
        // newVersion are not passed on.
        DatabaseSchema.upgradeTables(
                getConnectionSource(),
                () -> AppDatabaseHelper.this.onCreate(db, connectionSource)
        );
    }

}
