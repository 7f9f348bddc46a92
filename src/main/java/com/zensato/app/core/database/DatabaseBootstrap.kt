/*
 * Derives the database key from a raw key, builds a DatabaseManager over the encrypted file, and
 * deletes the older unencrypted file if one is found. The constructor must run before
 * createPersistence, because it publishes the derived key on AppDatabaseHelper, and
 * createPersistence then constructs that helper.
 */
package com.zensato.app.core.database

import android.content.Context
import com.zensato.app.core.util.StringHelper
import com.selvavik.apps.common.logging.Logger
import net.sqlcipher.database.SQLiteDatabase
import java.io.IOException

/**
 * Prepares the encrypted persistence and removes the previous non-encrypted database.
 */
class DatabaseBootstrap(
    private val context: Context,
    key: String,
    private val nonEncryptedDbName: String,
    private val encryptedDbName: String,
    private val imageRootUrl: String
) {

    private var encryptionKey: String

    init {
        // The database is never opened with the raw key, only with the StringHelper.md5 result.
        encryptionKey = StringHelper.md5(key)
        System.setProperty("com.j256.ormlite.logger.level", "ERROR")
        // This is set before createPersistence builds an AppDatabaseHelper, so that helper opens
        // with the derived key.
        AppDatabaseHelper.key = encryptionKey
    }

    fun createPersistence(): DatabaseManager {
        Logger.logTrace("Creating persistence sequence started.")
        val appDatabaseHelper = AppDatabaseHelper(context, encryptedDbName)
        val databaseManager = DatabaseManager(appDatabaseHelper, imageRootUrl)

        // Cleanup runs while the new manager exists, because cleanup may initialize the encrypted
        // database through it.
        cleanPreviousDatabase(context, nonEncryptedDbName, databaseManager)

        // closeDatabase is called before the manager is handed back.
        databaseManager.closeDatabase()
        return databaseManager
    }

    @Throws(IOException::class)
    private fun cleanPreviousDatabase(context: Context, databaseName: String, databaseManager: DatabaseManager) {
        val databasePath = context.getDatabasePath(databaseName)
        if (databasePath.exists()) {
            Logger.logTrace("DB cleanup process.")
            // If the old file exists, it is removed, the encrypted database is initialized, and
            // the AppPrefs state is reset. If there is no old file, none of these steps happen.
            databasePath.delete()
            databaseManager.initializeDatabase()
            DatabaseSchema.afterSchemaChange()
        } else {
            Logger.logTrace("Previous DB does not exist.")
        }
    }

    companion object {
        @JvmStatic
        fun loadLibs(context: Context) {
            Logger.logTrace("Called loading libs.")
            // SQLCipher needs its native libraries loaded before any database is opened. Where they
            // cannot load (the JVM host), the open helper in stubs/ runs on the platform SQLite.
            try {
                SQLiteDatabase.loadLibs(context)
            } catch (e: UnsatisfiedLinkError) {
                Logger.logError("SQLCipher native libraries not loaded: ${e.message}")
            }
        }
    }
}
