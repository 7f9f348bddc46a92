package com.zensato.apps.humandroid;

/**
 * Resource ids, each set from the R entry it stands for.
 */
public final class PluralIds {
    public static int days = R.plurals.days;
    public static int employees_count = R.plurals.employees_count;
    public static int hours = R.plurals.hours;
    public static int removed_shifts = R.plurals.removed_shifts;
    public static int shifts_to_acknowledge = R.plurals.shifts_to_acknowledge;
}
