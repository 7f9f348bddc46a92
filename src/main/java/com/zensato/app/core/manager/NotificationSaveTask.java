/*
 * Runnable that carries a manager, a notification and a listener to a new thread, and on run saves
 * through NotificationManager2.saveNotificationStatic, so onSaved is called on that thread.
 */
package com.zensato.app.core.manager;

import com.zensato.app.core.model.Notification;

public final class NotificationSaveTask implements Runnable {
    public final NotificationManager2 manager;
    public final Notification notification;
    public final NotificationManager2.OnSavedListener listener;

    public NotificationSaveTask(NotificationManager2 manager, Notification notification, NotificationManager2.OnSavedListener listener) {
        this.manager = manager;
        this.notification = notification;
        this.listener = listener;
    }

    @Override
    public final void run() {
        NotificationManager2.saveNotificationStatic(manager, notification, listener);
    }
}
