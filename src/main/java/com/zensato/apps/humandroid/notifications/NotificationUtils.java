/*
 * Holds one static initialize method whose body is empty, so calling it has no effect.
 */
package com.zensato.apps.humandroid.notifications;

public final class NotificationUtils {

    public static void initialize() {
    }
}
