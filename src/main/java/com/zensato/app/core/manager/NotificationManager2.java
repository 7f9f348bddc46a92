/*
 * Manages locally stored notifications through the notification repository of a DatabaseManager.
 * It loads them sorted by timestamp and saves them, raising the push-notification dot flag in
 * AppPrefs after a save. It then announces the change by posting a ReloadEvent on the bus from the
 * main thread. Saves can run inline or on a new thread through NotificationSaveTask, which calls
 * back into saveNotification by way of saveNotificationStatic.
 */
package com.zensato.app.core.manager;

import android.os.Handler;
import android.os.Looper;

import com.zensato.app.core.client.bus.BusProvider;
import com.zensato.app.core.client.bus.ReloadEvent;
import com.zensato.app.core.database.DatabaseManager;
import com.zensato.app.core.database.repository.BaseRepository;
import com.zensato.app.core.database.repository.NotificationRepository;
import com.zensato.app.core.interfaces.ListCallback;
import com.zensato.app.core.model.Notification;
import com.zensato.app.core.util.AppPrefs;
import com.selvavik.apps.common.logging.Logger;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class NotificationManager2 {

    public DatabaseManager database;

    public NotificationManager2(DatabaseManager database) {
        this.database = database;
    }

    public void releaseDatabase(){
        // This closes the helper returned by the static DatabaseManager.getHelper(), not anything
        // reached through the database field.
        DatabaseManager.getHelper().close();
    }

    public void loadNotifications(final ListCallback<Notification> listener) {
        NotificationRepository notificationRepo = database.getNotificationRepository();
        try {
            List<Notification> notifications = notificationRepo.getAllSortedByTimestamp();
            listener.onLoaded(notifications);
        } catch (SQLException e) {
            Logger.logException(e);
            listener.onLoaded(new ArrayList<>());
        }
    }

    /**
     * Saves a notification.
     * @param notification notification to be saved
     * @param listener Listener called after the notification is saved.
     */
    public final void saveNotification(Notification notification, OnSavedListener listener) {
        BaseRepository<Notification> notificationRepository = database.getNotificationRepository();

        try {
            // onSaved, the dot flag and the refresh event follow only a successful saveOrUpdate;
            // on a SQLException the exception is logged and none of them happen.
            notificationRepository.saveOrUpdate(notification);

            if (listener != null) {
                listener.onSaved();
            }

            AppPrefs.savePushNotificationDot(true);

            // The event is posted through a Handler on the main looper, so it reaches the bus on
            // the main thread even when saving runs on the background thread started by
            // saveNotificationAsync.
            Runnable callPostRefreshEvent = () -> postRefreshEvent();
            Handler mainHandler = new Handler(Looper.getMainLooper());
            mainHandler.post(callPostRefreshEvent);

        } catch (SQLException e) {
            Logger.logException(e);
        }

    }

    /**
     * Saves a notification asynchronously.
     * @param notification notification to be saved
     * @param listener Listener called after the notification is saved.
     */
    public void saveNotificationAsync(final Notification notification, final OnSavedListener listener) {
        new Thread(new NotificationSaveTask(this, notification, listener)).start();
    }

    public static void saveNotificationStatic(NotificationManager2 manager, final Notification notification, final OnSavedListener listener) {
        manager.saveNotification(notification, listener);
    }

    public void deleteNotifications(List<Long> ids) {
        NotificationRepository notificationRepository = database.getNotificationRepository();

        try {
            // The ids go to markSeen rather than to a delete call, and the dot flag is cleared
            // only when that succeeds.
            notificationRepository.markSeen(ids);
            AppPrefs.savePushNotificationDot(false);
        } catch (SQLException e) {
            Logger.logException(e);
        }
    }

    public static void postRefreshEvent() {
        BusProvider.getBus().post(new ReloadEvent());
    }

    public interface OnSavedListener {
        void onSaved();
    }


}
