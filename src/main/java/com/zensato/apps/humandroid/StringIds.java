package com.zensato.apps.humandroid;

/**
 * Resource ids, each set from the R entry it stands for.
 */
public final class StringIds {
    public static int Aa = R.string.Aa;
    public static int b6 = R.string.b6;
    public static int B9 = R.string.B9;
    public static int button_delete = R.string.button_delete;
    public static int c8 = R.string.c8;
    public static int cancel = R.string.cancel;
    public static int conflictsTitle = R.string.conflictsTitle;
    public static int datePicked = R.string.datePicked;
    public static int Db = R.string.Db;
    public static int delete_availability = R.string.delete_availability;
    public static int ds_d_selected = R.string.ds_d_selected;
    public static int endtimeError = R.string.endtimeError;
    public static int F1 = R.string.F1;
    public static int f_uploaded = R.string.f_uploaded;
    public static int Ja = R.string.Ja;
    public static int Jc = R.string.Jc;
    public static int K1 = R.string.K1;
    public static int L0 = R.string.L0;
    public static int lbl_available_offline = R.string.lbl_available_offline;
    public static int lbl_location_default_name = R.string.lbl_location_default_name;
    public static int lbl_location_no_details = R.string.lbl_location_no_details;
    public static int N1 = R.string.N1;
    public static int new_shift = R.string.new_shift;
    public static int noShiftRequests = R.string.noShiftRequests;
    public static int notification_load_error = R.string.notification_load_error;
    public static int onCallLabel = R.string.onCallLabel;
    public static int open_shift = R.string.open_shift;
    public static int r5 = R.string.r5;
    public static int rel_all_roles = R.string.rel_all_roles;
    public static int releaseLabel = R.string.releaseLabel;
    public static int set_default_week_availability_for = R.string.set_default_week_availability_for;
    public static int setting_availability = R.string.setting_availability;
    public static int sf = R.string.sf;
    public static int shiftRequestsCount = R.string.shiftRequestsCount;
    public static int submit = R.string.submit;
    public static int tradeLabel = R.string.tradeLabel;
    public static int update_future_availability = R.string.update_future_availability;
    public static int Y0 = R.string.Y0;
    public static int availabilityItem = R.layout.availabilityItem;
    public static int icon_label = R.layout.icon_label;
    public static int image_text_row = R.layout.image_text_row;
    public static int item_time_clock = R.layout.item_time_clock;
    public static int item_time_clock_row = R.layout.item_time_clock_row;
}
