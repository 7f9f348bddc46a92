/*
 * Receives the notification list from the notification manager and turns each Notification into an
 * item through NotificationPresenter.buildNotificationItem. It then puts a summary item with the
 * unseen count at the head of the group. Both the result and any error reach the ResultCallback on
 * the main thread via a main-looper Handler.
 */
package com.zensato.apps.humandroid.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.zensato.app.core.interfaces.ListCallback;
import com.zensato.app.core.interfaces.ResultCallback;
import com.zensato.app.core.model.Notification;
import com.zensato.apps.humandroid.adapter.items.ItemGroup;
import com.zensato.apps.humandroid.adapter.items.NotificationSummaryItem;
import com.selvavik.apps.common.content.GsonProvider;

import java.util.List;

public class NotificationListCallback implements ListCallback<Notification> {
    public final NotificationPresenter presenter;
    public final Context context;
    public final ResultCallback callback;

    public NotificationListCallback(NotificationPresenter notificationPresenter, Context context, ResultCallback resultCallback) {
        this.presenter = notificationPresenter;
        this.context = context;
        this.callback = resultCallback;
    }

    @Override
    public void onLoaded(List<Notification> notifications) {
        final ItemGroup items = new ItemGroup();
        int unseen = 0;
        Gson gson = GsonProvider.getInstance().getGson();
        for (int i= 0; i<notifications.size(); i++) {
            Notification notification = notifications.get(i);
            // buildNotificationItem returns the item's hidden flag, which it sets from isSeen, so
            // only notifications not yet seen are counted.
            if(!presenter.buildNotificationItem(context, gson, notification, items)) unseen++;
        }

        // An empty list gets no summary item, so the callback receives an empty group. For
        // example, 3 notifications with 1 seen give a summary count of 2 at index 0.
        if (notifications.size() > 0) {
            NotificationSummaryItem summary = new NotificationSummaryItem();
            summary.setCount(unseen);
            items.insertItem(0, summary);
        }

        new Handler(Looper.getMainLooper()).post(() -> deliverResult(callback, items));
    }

    @Override
    public void onError(String error) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onError(error));
    }

    public static void deliverResult(ResultCallback callback, ItemGroup items) {
        callback.onResult(items);
    }
}
