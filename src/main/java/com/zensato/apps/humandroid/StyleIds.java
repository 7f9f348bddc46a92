/*
 * Despite its name, holds mostly drawable ids: seven fixed style literals, two fields read from
 * R.style, and the rest read from R.drawable when the class loads. Many fields turn a camelCase
 * name into its snake_case R entry, as addCommentIcon reads R.drawable.add_comment_icon, while
 * others keep the R name as it is. Each field is public, static and not final, so code reads the
 * current value at run time and could reassign it.
 */
package com.zensato.apps.humandroid;

/**
 * Style resource ids.
 */
public final class StyleIds {
    /**
     * The literal style ids are fixed in source, so unlike the R-based fields below they do not
     * change when R is regenerated.
     */
    public static int style_000c = 2131951628;
    public static int style_000d = 2131951629;
    public static int style_0013 = 2131951635;
    public static int style_01b2 = 2131952050;
    public static int style_01b3 = 2131952051;
    public static int style_028e = 2131952270;
    public static int style_03f3 = 2131952627;
    /**
     * From here the fields are sorted roughly by name, ignoring case, and each copies its R entry
     * once when the class is initialised.
     */
    public static int a = R.drawable.a;
    public static int ab_back_purple = R.drawable.ab_back_purple;
    public static int addCommentIcon = R.drawable.add_comment_icon;
    public static int addEmployeeIcon = R.drawable.add_employee_icon;
    public static int addIcon = R.drawable.add_icon;
    public static int addItemBackground = R.drawable.add_item_background;
    public static int addLocationIcon = R.drawable.add_location_icon;
    public static int addPositionIcon = R.drawable.add_position_icon;
    public static int alternateSecondaryIcon = R.drawable.alternate_secondary_icon;
    public static int arrow_collapsed = R.drawable.arrow_collapsed;
    public static int arrow_expanded = R.drawable.arrow_expanded;
    public static int availability_icon = R.drawable.availability_icon;
    public static int b = R.drawable.b;
    public static int createShiftIcon = R.drawable.create_shift_icon;
    public static int d0 = R.drawable.d0;
    /**
     * datePickerDialogTheme and dialog_theme read R.style rather than R.drawable, making them the
     * only R-based fields here that name styles.
     */
    public static int datePickerDialogTheme = R.style.datePickerDialogTheme;
    public static int defaultAvatar = R.drawable.default_avatar;
    public static int descriptionIcon = R.drawable.description_icon;
    public static int dialog_theme = R.style.dialog_theme;
    public static int dueTimeIcon = R.drawable.due_time_icon;
    public static int editableBreaksIcon = R.drawable.editable_breaks_icon;
    public static int fabOptionPrimaryIcon = R.drawable.fab_option_primary_icon;
    public static int fabOptionSecondaryIcon = R.drawable.fab_option_secondary_icon;
    public static int filterActiveIcon = R.drawable.filter_active_icon;
    public static int filterInactiveIcon = R.drawable.filter_inactive_icon;
    /**
     * Java names are case-sensitive, so H and h, I0 and i0, and J and j are distinct fields, each
     * read from its own R.drawable entry with the same spelling.
     */
    public static int H = R.drawable.H;
    public static int h = R.drawable.h;
    public static int home_as_up_icon = R.drawable.home_as_up_icon;
    public static int home_as_up_indicator = R.drawable.home_as_up_indicator;
    public static int home_up_indicator = R.drawable.home_up_indicator;
    /**
     * homeAsUpIcon, homeAsUpIndicator and homeUpIndicator read the same R.drawable entries as
     * home_as_up_icon, home_as_up_indicator and home_up_indicator just above, so each pair holds
     * one id; as separate fields, reassigning one name leaves its twin unchanged.
     */
    public static int homeAsUpIcon = R.drawable.home_as_up_icon;
    public static int homeAsUpIndicator = R.drawable.home_as_up_indicator;
    public static int homeUpIndicator = R.drawable.home_up_indicator;
    public static int homeworkStatusIcon = R.drawable.homework_status_icon;
    public static int i = R.drawable.i;
    public static int I0 = R.drawable.I0;
    public static int i0 = R.drawable.i0;
    public static int ic_add_employee = R.drawable.ic_add_employee;
    public static int ic_assign_employees = R.drawable.ic_assign_employees;
    public static int ic_back = R.drawable.ic_back;
    public static int ic_break_paid = R.drawable.ic_break_paid;
    public static int ic_break_unpaid = R.drawable.ic_break_unpaid;
    public static int ic_collapse = R.drawable.ic_collapse;
    public static int ic_collapsed = R.drawable.ic_collapsed;
    public static int ic_employees = R.drawable.ic_employees;
    public static int ic_expand = R.drawable.ic_expand;
    public static int ic_expanded = R.drawable.ic_expanded;
    public static int ic_home_up = R.drawable.ic_home_up;
    public static int ic_notification = R.drawable.ic_notification;
    public static int iconBarBack = R.drawable.icon_bar_back;
    public static int J = R.drawable.J;
    public static int j = R.drawable.j;
    public static int j0 = R.drawable.j0;
    public static int k = R.drawable.k;
    public static int k0 = R.drawable.k0;
    public static int l0 = R.drawable.l0;
    public static int leave_icon = R.drawable.leave_icon;
    public static int listDivider = R.drawable.list_divider;
    /**
     * Reads the same R.drawable entry as DrawableIds.loading_animation, yet the two fields are
     * independent copies of the id.
     */
    public static int loading_animation = R.drawable.loading_animation;
    public static int n0 = R.drawable.n0;
    public static int newConversationIcon = R.drawable.new_conversation_icon;
    public static int newWallPostIcon = R.drawable.new_wall_post_icon;
    public static int O = R.drawable.O;
    public static int o0 = R.drawable.o0;
    public static int password_policy_default_icon = R.drawable.password_policy_default_icon;
    public static int password_policy_positive_icon = R.drawable.password_policy_positive_icon;
    public static int position_icon = R.drawable.position_icon;
    public static int positionEventIcon = R.drawable.position_event_icon;
    public static int preferredIcon = R.drawable.preferred_icon;
    public static int publishIcon = R.drawable.publish_icon;
    public static int quiz_progress = R.drawable.quiz_progress;
    public static int requestPending = R.drawable.request_pending;
    public static int requestRejected = R.drawable.request_rejected;
    public static int secondaryIcon = R.drawable.secondary_icon;
    public static int section_progress = R.drawable.section_progress;
    public static int section_progress_complete = R.drawable.section_progress_complete;
    public static int shift_background = R.drawable.shift_background;
    public static int shift_background_outlined = R.drawable.shift_background_outlined;
    public static int startTimeIcon = R.drawable.start_time_icon;
    public static int stepCompletedIcon = R.drawable.step_completed_icon;
    public static int toggleIcon = R.drawable.toggle_icon;
    public static int unavailable = R.drawable.unavailable;
    public static int unavailableIcon = R.drawable.unavailable_icon;
    /**
     * upIndicator and upIndicatorIcon read different entries, up_indicator and up_indicator_icon,
     * unlike the alias pairs above.
     */
    public static int upIndicator = R.drawable.up_indicator;
    public static int upIndicatorIcon = R.drawable.up_indicator_icon;
    public static int V = R.drawable.V;
    public static int w0 = R.drawable.w0;
    public static int z = R.drawable.z;
    public static int z0 = R.drawable.z0;
}
