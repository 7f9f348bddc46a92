package com.zensato.app.core.client.bus;

/**
 * Posted when the notifications have been loaded and stored.
 */
public class NotificationLoadedEvent extends DataLoadedEvent {
}
