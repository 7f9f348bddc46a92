/*
 * Static setters that write a presenter, a permissions manager and a database manager into the
 * matching public fields of a ConversationListActivity, so code outside the activity can supply
 * each one.
 */
package com.zensato.apps.humandroid.activity.conversations;

import com.zensato.app.core.database.DatabaseManager;
import com.zensato.app.core.permissions.PermissionsManager;
import com.zensato.apps.humandroid.presenter.ConversationPresenter;

/**
 * Each setter overwrites its field with whatever it is given, null included.
 */
public final class ConversationListInjector {
    public static void setPresenter(
            ConversationListActivity activity, ConversationPresenter presenter) {
        activity.conversationPresenter = presenter;
    }

    public static void setPermissions(
            ConversationListActivity activity, PermissionsManager manager) {
        activity.permissionHandler = manager;
    }

    public static void setDatabase(ConversationListActivity activity, DatabaseManager manager) {
        activity.persistence = manager;
    }

}
