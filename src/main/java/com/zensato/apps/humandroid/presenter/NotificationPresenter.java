/*
 * Loads notifications as list items and forwards refresh and delete requests to
 * NotificationManager2, starting its work on plain new Threads. loadNotifications hands a
 * NotificationListCallback to the manager, which calls buildNotificationItem for each notification
 * and returns results on the main thread. buildNotificationItem parses a notification's JSON data
 * with Gson into a Notification2 subtype and copies the database fields over it.
 */
package com.zensato.apps.humandroid.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zensato.app.core.database.DatabaseManager;
import com.zensato.app.core.interfaces.ResultCallback;
import com.zensato.app.core.manager.NotificationManager2;
import com.zensato.app.core.model.Notification;
import com.zensato.apps.humandroid.adapter.items.ItemGroup;
import com.zensato.apps.humandroid.adapter.items.NotificationItem;
import com.zensato.apps.humandroid.notifications.types.Notification2;
import com.zensato.apps.humandroid.notifications.types.ScheduleSummaryNotification;
import com.zensato.apps.humandroid.notifications.types.TempNotification;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

import java.lang.reflect.Type;
import java.util.List;

@Instrumented
public class NotificationPresenter {
    public Context context;
    public DatabaseManager database;
    public NotificationManager2 manager;

    public NotificationPresenter(Context context, DatabaseManager database,  NotificationManager2 manager) {
        this.context = context;
        this.database = database;
        this.manager = manager;
    }

    /**
     * The worker thread only posts back to the main looper, so the refresh event itself is raised
     * on the main thread.
     */
    public void refreshNotifications() {
        Thread thread = new Thread(new Runnable() {
            public void run() {
                refreshManager();
            }
        });
        thread.start();
    }

    /**
     * The items are built with this context argument, not the context field.
     */
    public void loadNotifications(final Context context, final ResultCallback<ItemGroup> callback) {
        Thread thread = new Thread(new Runnable() {
            public void run() {
                fetchNotifications(context, callback);
            }
        });
        thread.start();

    }

    /**
     * Posts the reload event on the main thread, where the bus delivers it to the notification
     * centre, which then loads the notifications again.
     */
    public final void refreshManager() {
        new Handler(Looper.getMainLooper()).post(() -> NotificationManager2.postRefreshEvent());
    }

    public final void fetchNotifications(final Context context, final ResultCallback<ItemGroup> callback) {
        manager.loadNotifications(new NotificationListCallback(this, context, callback));
    }

    /**
     * Builds one NotificationItem, appends it to items, and returns the item's hidden flag, which
     * was set from notification.isSeen().
     */
    public final boolean buildNotificationItem(final Context context, Gson gson, Notification notification, final ItemGroup items) {
        NotificationItem item = new NotificationItem();
        item.setHidden(notification.isSeen());
        Notification2 auxiliar;
        // Type 3 is parsed as ScheduleSummaryNotification and every other type as
        // TempNotification. Both results are cast to Notification2.
        if(notification.getType() == 3) {
            Type type = new TypeToken<ScheduleSummaryNotification>() {}.getType();
            String json = notification.getData();
            auxiliar = (Notification2) ((gson == null) ? gson.fromJson(json, type) : GsonInstrumentation.fromJson(gson, json, type));
        } else {
            Type type = new TypeToken<TempNotification>() {}.getType();
            String json = notification.getData();
            auxiliar = (Notification2) ((gson == null) ? gson.fromJson(json, type) : GsonInstrumentation.fromJson(gson, json, type));
            item.setHidden(notification.isSeen());
        }

        // Types 32 and 33 get unlimited maxLines, so their text is not cut to a line count.
        if(notification.getType() == 32
                || notification.getType() == 33) {
            item.setMaxLines(Integer.MAX_VALUE);
        }
        // Body, title and type from the database row overwrite whatever the JSON data held for
        // them.
        auxiliar.setBody(notification.getBody());
        auxiliar.setTitle(notification.getTitle());
        auxiliar.setType(notification.getType());
        item.setTimestamp(notification.getTime());
        item.setNotification(auxiliar);
        item.assignDbNotification(notification);
        item.refreshTime(context);
        items.addItem(item);
        return item.getHidden();
    }

    /**
     * Passes the ids to manager.deleteNotifications on a new thread. No callback reports
     * completion or failure.
     */
    public void markNotificationsSeen(final List<Long> ids) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                manager.deleteNotifications(ids);
            }
        });

        thread.start();
    }
}
