package com.zensato.app.core.database

import com.j256.ormlite.dao.Dao

import java.sql.SQLException

/**
 * Database lifecycle of the model database.
 */
interface DatabaseLifecycle {

    /**
     * Just to make sure the database is open.
     */
    fun open()

    /**
     * Closing the database properly.
     */
    fun close()

    /**
     * Clearing the database.
     */
    fun clearData()

    /**
     * Creation of the tables of the database.
     */
    fun createTables()

    /**
     * Clearing the stored notifications.
     */
    fun clearNotifications()

    /**
     * Dao provision for each [clazz].
     */
    @Throws(SQLException::class)
    fun <T, ID> lookupDao(clazz: Class<T>): Dao<T, ID>

    /**
     * The key the database is opened with.
     */
    val key: String

    /**
     * Releasing the database.
     */
    fun release()
}
