package com.zensato.app.core.manager

/**
 * Marks a manager that syncs server data into the local database.
 */
interface CommonSyncManager
