/*
 * Holds ids read from three kinds of R entries: most are plural resources, whose text is picked by
 * count through a quantity lookup, three are view ids and one is a layout.
 */
package com.zensato.apps.humandroid;

/**
 * Resource ids, each set from the R entry it stands for.
 */
public final class IdIds {
    public static int approve_time_clocks = R.plurals.approve_time_clocks;
    public static int deleted_leaves_count = R.plurals.deleted_leaves_count;
    public static int employeesCount = R.plurals.employeesCount;
    /**
     * These three are view ids, looked up in an inflated view rather than in the string tables.
     */
    public static int field_input = R.id.field_input;
    public static int field_switch = R.id.field_switch;
    public static int field_value = R.id.field_value;
    public static int item_count = R.plurals.item_count;
    public static int other_tasks_count = R.plurals.other_tasks_count;
    public static int positions_count = R.plurals.positions_count;
    public static int selected_contacts_count = R.plurals.selected_contacts_count;
    public static int shift_tasks = R.plurals.shift_tasks;
    public static int shiftsPlural = R.plurals.shiftsPlural;
    public static int tasks_count = R.plurals.tasks_count;
    public static int topics_count = R.plurals.topics_count;
    public static int unapprove_time_clocks = R.plurals.unapprove_time_clocks;
    /**
     * A layout id, passed where a screen or view is inflated.
     */
    public static int activity_position_details = R.layout.activity_position_details;
}
