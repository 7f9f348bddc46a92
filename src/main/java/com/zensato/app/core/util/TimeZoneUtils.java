package com.zensato.app.core.util;

/**
 * The company time zones under the name the older callers use; the table is {@link TimeZoneIds}.
 */
public final class TimeZoneUtils {

    public static final String[] timezones = TimeZoneIds.ZONE_IDS;

    private TimeZoneUtils() {
    }

    /**
     * The table id of a zone id such as "Europe/Berlin", or -1 when the table does not hold it.
     */
    public static long getTimeZoneId(String zoneId) {
        return TimeZoneIds.idOf(zoneId);
    }
}
