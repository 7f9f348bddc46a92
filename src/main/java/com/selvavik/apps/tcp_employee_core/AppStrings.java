/*
 * Exposes string resource ids from the humandroid R class as static int fields. Each field is
 * copied from the R.string entry of the same name when the class is initialized. The fields are
 * public and not final, so any code can reassign one, and every later reader then sees the new id.
 */
package com.selvavik.apps.tcp_employee_core;

import com.zensato.apps.humandroid.R;

/**
 * Resource ids, each set from the R entry it stands for.
 */
public final class AppStrings {
    /**
     * Each value is a resource id, not text, so it has to be resolved through a Context, for
     * example with getString, before it is shown.
     */
    public static int defaultErrorMessage = R.string.defaultErrorMessage;
    public static int fieldInvalidError = R.string.fieldInvalidError;
    public static int fieldTooLongError = R.string.fieldTooLongError;
    public static int format_legend_any_character = R.string.format_legend_any_character;
    public static int format_legend_backslash = R.string.format_legend_backslash;
    public static int format_legend_digit = R.string.format_legend_digit;
    public static int format_legend_letter = R.string.format_legend_letter;
    public static int format_legend_uppercase_letter = R.string.format_legend_uppercase_letter;
    public static int gathermissedbreakinfo_missedbreakoption_label = R.string.gathermissedbreakinfo_missedbreakoption_label;
    public static int gathermissedbreakinfo_missedpunchoption_label = R.string.gathermissedbreakinfo_missedpunchoption_label;
    public static int sessionExpired = R.string.sessionExpired;
    public static int shortenmissedpunch_date_in = R.string.shortenmissedpunch_date_in;
    public static int shortenmissedpunch_dateout_label = R.string.shortenmissedpunch_dateout_label;
    public static int shortenmissedpunch_job_code = R.string.shortenmissedpunch_job_code;
}
