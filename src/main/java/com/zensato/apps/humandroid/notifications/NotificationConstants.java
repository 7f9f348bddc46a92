/*
 * A final class with no members, so it declares no constants at all.
 */
package com.zensato.apps.humandroid.notifications;

public final class NotificationConstants {
}
