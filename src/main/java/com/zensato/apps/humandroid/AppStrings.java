/*
 * Gives the app's string resources a second set of names: each field holds the id of one string
 * entry from R, which callers pass to resource lookups such as getString. The fields hold ids, not
 * text, so the text still comes from the resources for the current locale.
 */
package com.zensato.apps.humandroid;

/**
 * Resource ids, each set from the R entry it stands for.
 */
public final class AppStrings {
    /**
     * The fields are static but not final, so each is copied from R when the class is first
     * loaded, and anything that assigns one changes the id for every later reader.
     */
    public static int accrualCodeLabel = R.string.accrualCodeLabel;
    public static int accrualGroupLabel = R.string.accrualGroupLabel;
    public static int clair_onboarding_description = R.string.clair_onboarding_description;
    public static int clock_in_date = R.string.clock_in_date;
    public static int clock_in_time = R.string.clock_in_time;
    public static int clock_out_date = R.string.clock_out_date;
    public static int clock_out_time = R.string.clock_out_time;
    public static int costCodeLabel = R.string.costCodeLabel;
    public static int daysLabel = R.string.daysLabel;
    /**
     * DESCRIPTION and descriptionLabel, like START_DATE and startDateLabel, read different R
     * entries, so each may hold its own text.
     */
    public static int DESCRIPTION = R.string.DESCRIPTION;
    public static int descriptionLabel = R.string.descriptionLabel;
    public static int dialog_positive_button = R.string.dialog_positive_button;
    public static int durationLabel = R.string.durationLabel;
    public static int END_DATE = R.string.END_DATE;
    public static int filter_title = R.string.filter_title;
    public static int jobCodeLabel = R.string.jobCodeLabel;
    public static int locationLabel = R.string.locationLabel;
    public static int note_required = R.string.note_required;
    public static int OFFLINE_MESSAGE = R.string.OFFLINE_MESSAGE;
    public static int OK = R.string.OK;
    public static int qrScanError = R.string.qrScanError;
    public static int START_DATE = R.string.START_DATE;
    public static int startDateLabel = R.string.startDateLabel;
    public static int statusLabel = R.string.statusLabel;
    public static int templateLabel = R.string.templateLabel;
    public static int timeInLabel = R.string.timeInLabel;
    public static int timeOutLabel = R.string.timeOutLabel;
    public static int TITLE_FILTER = R.string.TITLE_FILTER;
    public static int track1Label = R.string.track1Label;
    public static int track2Label = R.string.track2Label;
    public static int track3Label = R.string.track3Label;
}
