/*
 * Two static setters fill a ScheduleNoteDetailsActivity: the DatabaseManager goes into persistence
 * and the PermissionsManager into permissionHandler. Each one writes its field directly, with no
 * null check and no required order.
 */
package com.zensato.apps.humandroid.notifications;

import com.zensato.app.core.database.DatabaseManager;
import com.zensato.app.core.permissions.PermissionsManager;

public final class ScheduleNoteDetailsActivityInjector {
    public static void injectDatabase(ScheduleNoteDetailsActivity scheduleNoteDetailsActivity, DatabaseManager databaseManager) {
        scheduleNoteDetailsActivity.persistence = databaseManager;
    }

    public static void injectPermissions(ScheduleNoteDetailsActivity scheduleNoteDetailsActivity, PermissionsManager permissionsManager) {
        scheduleNoteDetailsActivity.permissionHandler = permissionsManager;
    }
}
