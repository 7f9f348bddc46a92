/*
 * Stand-in for OrmLite's SQLCipher open helper (package com.j256.ormlitecipher), which no registry
 * serves. It keeps the API the app calls: a constructor that takes SQLCipher's cursor factory,
 * onCreate/onUpgrade with SQLCipher's database type, and getWritableDatabase(key).
 *
 * SQLCipher's native library cannot load on the JVM (Robolectric), so the SQL is handed to
 * Android's own SQLite through the served ormlite-android helper, and the key is taken but
 * encrypts nothing. The SQLCipher handle passed to onCreate/onUpgrade and returned by
 * getWritableDatabase(key) is SQLCipher's own class built without a native connection: it reports
 * itself closed, so a SQLCipher-only statement sent through it throws IllegalStateException.
 */
package com.j256.ormlitecipher.android.apptools;

import android.content.Context;

import com.j256.ormlite.support.ConnectionSource;

import java.lang.reflect.Constructor;

import net.sqlcipher.DatabaseErrorHandler;
import net.sqlcipher.database.SQLiteDatabase;

public abstract class OrmLiteSqliteOpenHelper extends com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper {

    private final String databaseName;

    public OrmLiteSqliteOpenHelper(Context context, String databaseName,
                                   SQLiteDatabase.CursorFactory factory, int databaseVersion) {
        super(context, databaseName, null, databaseVersion);
        this.databaseName = databaseName;
    }

    public abstract void onCreate(SQLiteDatabase database, ConnectionSource connectionSource);

    public abstract void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource,
                                   int oldVersion, int newVersion);

    @Override
    public final void onCreate(android.database.sqlite.SQLiteDatabase database, ConnectionSource connectionSource) {
        onCreate(cipherHandle(), connectionSource);
    }

    @Override
    public final void onUpgrade(android.database.sqlite.SQLiteDatabase database, ConnectionSource connectionSource,
                                int oldVersion, int newVersion) {
        onUpgrade(cipherHandle(), connectionSource, oldVersion, newVersion);
    }

    /**
     * Opens (creating or upgrading the schema on first use) the platform database; the key is not
     * applied.
     */
    public SQLiteDatabase getWritableDatabase(String password) {
        getWritableDatabase();
        return cipherHandle();
    }

    private SQLiteDatabase cipherHandle() {
        try {
            Constructor<SQLiteDatabase> unopened = SQLiteDatabase.class.getDeclaredConstructor(
                    String.class, SQLiteDatabase.CursorFactory.class, int.class, DatabaseErrorHandler.class);
            unopened.setAccessible(true);
            return unopened.newInstance(databaseName, null, 0, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
