/*
 * Keeps app notifications in the local notification repository and keeps the PrefHelper unread
 * flag in step with it. saveNotification writes on a new background thread. After a successful
 * write it sets the flag and posts a NotificationLoadedEvent on the event bus from the main
 * thread. Marking notifications seen clears the flag. Reading, marking and deleting run on the
 * caller's thread, and each prints and swallows SQLException.
 */
package com.zensato.app.core.manager;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.zensato.app.core.client.bus.BusProvider;
import com.zensato.app.core.client.bus.NotificationLoadedEvent;
import com.selvavik.apps.common.content.GsonProvider;
import com.zensato.app.core.content.RetrofitService;
import com.zensato.app.core.database.DatabaseManager;
import com.zensato.app.core.database.repository.NotificationRepository;
import com.zensato.app.core.interfaces.BaseListLoadListener;
import com.zensato.app.core.model.Notification;
import com.zensato.app.core.util.PrefHelper;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class HumanityNotificationManager {

    private RetrofitService retrofitService;
    private DatabaseManager persistence;
    private Gson gson;

    public HumanityNotificationManager(RetrofitService service, DatabaseManager persistence) {
        this.retrofitService = service;
        this.persistence = persistence;
        gson = GsonProvider.getInstance().getNullSerialized();
    }

    /**
     * The later steps run only after saveOrUpdate succeeds, in this order: the listener is called
     * on the worker thread, then the unread flag is set, then the event is posted. An SQLException
     * skips all three.
     */
    public void saveNotification(final Notification notification, final NotificationSavedListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                NotificationRepository repository = persistence.getNotificationRepository();
                try {
                    repository.saveOrUpdate(notification);
                    if(listener != null) {
                        listener.wakeMeUpBeforeYouGoGo();
                    }
                    PrefHelper.saveUnreadNotification(true);

                    // The bus event is posted through a main-looper Handler, so subscribers
                    // receive it on the main thread rather than on the worker thread.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            BusProvider.getEventBus().post(new NotificationLoadedEvent());
                        }
                    });

                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
        }).start();

    }

    /**
     * Runs synchronously on the caller's thread. An SQLException yields an empty list instead, so
     * on both paths the listener receives onListLoaded and never an error callback.
     */
    public void getNotificationsFromDatabase(final int limit, BaseListLoadListener<Notification> listener) {
        NotificationRepository repository = persistence.getNotificationRepository();
        try {
            listener.onListLoaded(repository.getNotifications(limit));
        } catch (SQLException e) {
            e.printStackTrace();
            listener.onListLoaded(new ArrayList<Notification>());
        }
    }

    public void updateNotifications(List<Long> notificationIds) {
        NotificationRepository repository = persistence.getNotificationRepository();
        try {
            repository.markSeen(notificationIds);
            // Clears the single unread flag whatever ids were passed, and only once markSeen has
            // succeeded.
            PrefHelper.saveUnreadNotification(false);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads every stored row and then deletes that same list. An SQLException from either step is
     * only printed.
     */
    public void deleteAll(){
        NotificationRepository repository = persistence.getNotificationRepository();
        try {
            List<Notification> notifications = repository.getAll();
            repository.deleteItems(notifications);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * wakeMeUpBeforeYouGoGo is invoked on saveNotification's worker thread, not on the main
     * thread, and only after the notification was saved.
     */
    public interface NotificationSavedListener {
        void wakeMeUpBeforeYouGoGo();
    }
}
