/*
 * Maps Android layout resource ids to data binding classes and back, for the androidx data binding
 * runtime. For a layout id, getDataBinder first looks it up in INTERNAL_LAYOUT_ID_LOOKUP to get a
 * local number from 1 to 74. A switch on that number then checks the root view's tag against one
 * fixed string and constructs the matching binding class. getLayoutId runs the reverse path, from
 * a tag string to a layout id, through InnerLayoutIdLookup, and convertBrIdToString reads
 * InnerBrLookup. All tables are static: they are filled during class initialization and only read
 * afterwards, and collectDependencies names one further mapper to consult.
 */
package com.zensato.apps.humandroid;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.zensato.apps.humandroid.databinding.AcknowledgeItemBindingImpl;
import com.zensato.apps.humandroid.databinding.AnswerItemBindingImpl;
import com.zensato.apps.humandroid.databinding.AssignEmployeeViewBindingImpl;
import com.zensato.apps.humandroid.databinding.AvailabilityDayItemBindingImpl;
import com.zensato.apps.humandroid.databinding.BalanceItemViewBindingImpl;
import com.zensato.apps.humandroid.databinding.BirthdayItemViewBindingImpl;
import com.zensato.apps.humandroid.databinding.ContactItemBindingImpl;
import com.zensato.apps.humandroid.databinding.ConversationItemBindingImpl;
import com.zensato.apps.humandroid.databinding.CustomShiftItemBindingImpl;
import com.zensato.apps.humandroid.databinding.CustomStaffItemBindingImpl;
import com.zensato.apps.humandroid.databinding.DashboardAnnouncementBindingImpl;
import com.zensato.apps.humandroid.databinding.DashboardBirthdaysBindingImpl;
import com.zensato.apps.humandroid.databinding.DashboardContactUsItemBindingImpl;
import com.zensato.apps.humandroid.databinding.DashboardEmployeeBreakItemBindingImpl;
import com.zensato.apps.humandroid.databinding.DashboardMenageAvailabilityBindingImpl;
import com.zensato.apps.humandroid.databinding.DashboardMessageWallBindingImpl;
import com.zensato.apps.humandroid.databinding.DashboardNextShiftItemBindingImpl;
import com.zensato.apps.humandroid.databinding.DashboardOnLeaveBindingImpl;
import com.zensato.apps.humandroid.databinding.DashboardOnNowBindingImpl;
import com.zensato.apps.humandroid.databinding.DashboardOpenShiftItemBindingImpl;
import com.zensato.apps.humandroid.databinding.DashboardPendingRequestsItemBindingImpl;
import com.zensato.apps.humandroid.databinding.DashboardRateUsItemBindingImpl;
import com.zensato.apps.humandroid.databinding.DashboardShifclockItemBindingImpl;
import com.zensato.apps.humandroid.databinding.DashboardTimeAttendanceBindingImpl;
import com.zensato.apps.humandroid.databinding.DashboardTimeClockItemBindingImpl;
import com.zensato.apps.humandroid.databinding.DashboardTrainingBindingImpl;
import com.zensato.apps.humandroid.databinding.DashboardWhoIsOnLeaveTheSecondBindingImpl;
import com.zensato.apps.humandroid.databinding.DashboardWhoIsOnNowBindingImpl;
import com.zensato.apps.humandroid.databinding.DayItemViewBindingImpl;
import com.zensato.apps.humandroid.databinding.EmployeeBreaksDetailItemBindingImpl;
import com.zensato.apps.humandroid.databinding.EmployeeBreaksItemBindingImpl;
import com.zensato.apps.humandroid.databinding.EmployeeItemViewBindingImpl;
import com.zensato.apps.humandroid.databinding.EmployeeLeaveItemBindingImpl;
import com.zensato.apps.humandroid.databinding.EmployeeNoteItemBindingImpl;
import com.zensato.apps.humandroid.databinding.EmployeeScheduleBreakItemBindingImpl;
import com.zensato.apps.humandroid.databinding.ExpandableHeaderItemBindingImpl;
import com.zensato.apps.humandroid.databinding.FileItemViewBindingImpl;
import com.zensato.apps.humandroid.databinding.FilterItemViewBindingImpl;
import com.zensato.apps.humandroid.databinding.ItemHeaderBindingImpl;
import com.zensato.apps.humandroid.databinding.LeaveItemBindingImpl;
import com.zensato.apps.humandroid.databinding.LoadMoreItemBindingImpl;
import com.zensato.apps.humandroid.databinding.LocalFileItemViewBindingImpl;
import com.zensato.apps.humandroid.databinding.LocationHeaderItemViewBindingImpl;
import com.zensato.apps.humandroid.databinding.LocationOnMapItemBindingImpl;
import com.zensato.apps.humandroid.databinding.LocationStaffItemViewBindingImpl;
import com.zensato.apps.humandroid.databinding.ManageLeaveItemBindingImpl;
import com.zensato.apps.humandroid.databinding.NotificationCenterClearAllBindingImpl;
import com.zensato.apps.humandroid.databinding.NotificationCenterItemBindingImpl;
import com.zensato.apps.humandroid.databinding.NotificationDayItemBindingImpl;
import com.zensato.apps.humandroid.databinding.NotificationHeaderItemBindingImpl;
import com.zensato.apps.humandroid.databinding.NotificationSeeMoreShiftsItemBindingImpl;
import com.zensato.apps.humandroid.databinding.NotificationSettingsItemBindingImpl;
import com.zensato.apps.humandroid.databinding.NotificationSettingsMainItemBindingImpl;
import com.zensato.apps.humandroid.databinding.OnLeaveItemViewBindingImpl;
import com.zensato.apps.humandroid.databinding.OpenRequesterItemBindingImpl;
import com.zensato.apps.humandroid.databinding.OpenShiftViewBindingImpl;
import com.zensato.apps.humandroid.databinding.PositionItemViewBindingImpl;
import com.zensato.apps.humandroid.databinding.PostReplyItemViewBindingImpl;
import com.zensato.apps.humandroid.databinding.RequestCandidateItemBindingImpl;
import com.zensato.apps.humandroid.databinding.ScheduleBreakDetailsItemBindingImpl;
import com.zensato.apps.humandroid.databinding.ScheduleBreakItemBindingImpl;
import com.zensato.apps.humandroid.databinding.SectionHeaderItemBindingImpl;
import com.zensato.apps.humandroid.databinding.SectionItemBindingImpl;
import com.zensato.apps.humandroid.databinding.SelectableTextItemBindingImpl;
import com.zensato.apps.humandroid.databinding.ShiftItemListViewBindingImpl;
import com.zensato.apps.humandroid.databinding.ShiftItemViewBindingImpl;
import com.zensato.apps.humandroid.databinding.SkillItemViewBindingImpl;
import com.zensato.apps.humandroid.databinding.TimeclockItemViewBindingImpl;
import com.zensato.apps.humandroid.databinding.TimeclockManageItemViewBindingImpl;
import com.zensato.apps.humandroid.databinding.TopicItemBindingImpl;
import com.zensato.apps.humandroid.databinding.TradeReleaseItemBindingImpl;
import com.zensato.apps.humandroid.databinding.TrainingCommentItemViewBindingImpl;
import com.zensato.apps.humandroid.databinding.WallPostItemViewBindingImpl;
import com.zensato.apps.humandroid.databinding.WhoIsOnNowItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Subclass of DataBinderMapper that the runtime asks for bindings. It holds no instance state,
 * since every method reads only static tables, so separate instances behave identically. Adding a
 * layout means keeping four places in step: a new constant, a put into INTERNAL_LAYOUT_ID_LOOKUP,
 * a case in the single-view getDataBinder, and a key in InnerLayoutIdLookup.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local layout numbers start at 1, not 0, because SparseIntArray.get returns 0 for a key it does
   * not hold, and getDataBinder treats 0 as a layout this mapper does not know. Each number
   * appears in one put in the static block and one case label in getDataBinder, and the two must
   * agree. The numbers only need to be distinct and positive; their order carries no meaning.
   */
  private static final int LAYOUT_ACKNOWLEDGEITEM = 1;

  private static final int LAYOUT_ANSWERITEM = 2;

  private static final int LAYOUT_ASSIGNEMPLOYEEVIEW = 3;

  private static final int LAYOUT_AVAILABILITYDAYITEM = 4;

  private static final int LAYOUT_BALANCEITEMVIEW = 5;

  private static final int LAYOUT_BIRTHDAYITEMVIEW = 6;

  private static final int LAYOUT_CONTACTITEM = 7;

  private static final int LAYOUT_CONVERSATIONITEM = 8;

  private static final int LAYOUT_CUSTOMSHIFTITEM = 9;

  private static final int LAYOUT_CUSTOMSTAFFITEM = 10;

  private static final int LAYOUT_DASHBOARDANNOUNCEMENT = 11;

  private static final int LAYOUT_DASHBOARDBIRTHDAYS = 12;

  private static final int LAYOUT_DASHBOARDCONTACTUSITEM = 13;

  private static final int LAYOUT_DASHBOARDEMPLOYEEBREAKITEM = 14;

  private static final int LAYOUT_DASHBOARDMENAGEAVAILABILITY = 15;

  private static final int LAYOUT_DASHBOARDMESSAGEWALL = 16;

  private static final int LAYOUT_DASHBOARDNEXTSHIFTITEM = 17;

  private static final int LAYOUT_DASHBOARDONLEAVE = 18;

  private static final int LAYOUT_DASHBOARDONNOW = 19;

  private static final int LAYOUT_DASHBOARDOPENSHIFTITEM = 20;

  private static final int LAYOUT_DASHBOARDPENDINGREQUESTSITEM = 21;

  private static final int LAYOUT_DASHBOARDRATEUSITEM = 22;

  private static final int LAYOUT_DASHBOARDSHIFCLOCKITEM = 23;

  private static final int LAYOUT_DASHBOARDTIMEATTENDANCE = 24;

  private static final int LAYOUT_DASHBOARDTIMECLOCKITEM = 25;

  private static final int LAYOUT_DASHBOARDTRAINING = 26;

  private static final int LAYOUT_DASHBOARDWHOISONLEAVETHESECOND = 27;

  private static final int LAYOUT_DASHBOARDWHOISONNOW = 28;

  private static final int LAYOUT_DAYITEMVIEW = 29;

  private static final int LAYOUT_EMPLOYEEBREAKSDETAILITEM = 30;

  private static final int LAYOUT_EMPLOYEEBREAKSITEM = 31;

  private static final int LAYOUT_EMPLOYEEITEMVIEW = 32;

  private static final int LAYOUT_EMPLOYEELEAVEITEM = 33;

  private static final int LAYOUT_EMPLOYEENOTEITEM = 34;

  private static final int LAYOUT_EMPLOYEESCHEDULEBREAKITEM = 35;

  private static final int LAYOUT_EXPANDABLEHEADERITEM = 36;

  private static final int LAYOUT_FILEITEMVIEW = 37;

  private static final int LAYOUT_FILTERITEMVIEW = 38;

  private static final int LAYOUT_ITEMHEADER = 39;

  private static final int LAYOUT_LEAVEITEM = 40;

  private static final int LAYOUT_LOADMOREITEM = 41;

  private static final int LAYOUT_LOCALFILEITEMVIEW = 42;

  private static final int LAYOUT_LOCATIONHEADERITEMVIEW = 43;

  private static final int LAYOUT_LOCATIONONMAPITEM = 44;

  private static final int LAYOUT_LOCATIONSTAFFITEMVIEW = 45;

  private static final int LAYOUT_MANAGELEAVEITEM = 46;

  private static final int LAYOUT_NOTIFICATIONCENTERCLEARALL = 47;

  private static final int LAYOUT_NOTIFICATIONCENTERITEM = 48;

  private static final int LAYOUT_NOTIFICATIONDAYITEM = 49;

  private static final int LAYOUT_NOTIFICATIONHEADERITEM = 50;

  private static final int LAYOUT_NOTIFICATIONSEEMORESHIFTSITEM = 51;

  private static final int LAYOUT_NOTIFICATIONSETTINGSITEM = 52;

  private static final int LAYOUT_NOTIFICATIONSETTINGSMAINITEM = 53;

  private static final int LAYOUT_ONLEAVEITEMVIEW = 54;

  private static final int LAYOUT_OPENREQUESTERITEM = 55;

  private static final int LAYOUT_OPENSHIFTVIEW = 56;

  private static final int LAYOUT_POSITIONITEMVIEW = 57;

  private static final int LAYOUT_POSTREPLYITEMVIEW = 58;

  private static final int LAYOUT_REQUESTCANDIDATEITEM = 59;

  private static final int LAYOUT_SCHEDULEBREAKDETAILSITEM = 60;

  private static final int LAYOUT_SCHEDULEBREAKITEM = 61;

  private static final int LAYOUT_SECTIONHEADERITEM = 62;

  private static final int LAYOUT_SECTIONITEM = 63;

  private static final int LAYOUT_SELECTABLETEXTITEM = 64;

  private static final int LAYOUT_SHIFTITEMLISTVIEW = 65;

  private static final int LAYOUT_SHIFTITEMVIEW = 66;

  private static final int LAYOUT_SKILLITEMVIEW = 67;

  private static final int LAYOUT_TIMECLOCKITEMVIEW = 68;

  private static final int LAYOUT_TIMECLOCKMANAGEITEMVIEW = 69;

  private static final int LAYOUT_TOPICITEM = 70;

  private static final int LAYOUT_TRADERELEASEITEM = 71;

  private static final int LAYOUT_TRAININGCOMMENTITEMVIEW = 72;

  private static final int LAYOUT_WALLPOSTITEMVIEW = 73;

  /**
   * The highest local number, 74, equals the count of layouts, which is why 74 is passed as the
   * starting capacity below. That capacity is only an initial size: SparseIntArray grows on
   * demand, so adding a constant 75 would still work without changing it.
   */
  private static final int LAYOUT_WHOISONNOWITEM = 74;

  /**
   * Keyed by R.layout resource id, valued by the local numbers above. It must be declared above
   * the static block, because Java runs static initializers in textual order and the block needs
   * the array to exist before its puts.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(74);

  static {
    // Each put pairs one resource id with its local number. If two layouts ever shared a resource
    // id, the later put would replace the earlier one without complaint. Example:
    // R.layout.answer_item is stored with 2, so a getDataBinder call for that layout reaches case
    // LAYOUT_ANSWERITEM.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.acknowledge_item, LAYOUT_ACKNOWLEDGEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.answer_item, LAYOUT_ANSWERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.assign_employee_view, LAYOUT_ASSIGNEMPLOYEEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.availability_day_item, LAYOUT_AVAILABILITYDAYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.balance_item_view, LAYOUT_BALANCEITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.birthday_item_view, LAYOUT_BIRTHDAYITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.contact_item, LAYOUT_CONTACTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.conversation_item, LAYOUT_CONVERSATIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_shift_item, LAYOUT_CUSTOMSHIFTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_staff_item, LAYOUT_CUSTOMSTAFFITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dashboard_announcement, LAYOUT_DASHBOARDANNOUNCEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dashboard_birthdays, LAYOUT_DASHBOARDBIRTHDAYS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dashboard_contact_us_item, LAYOUT_DASHBOARDCONTACTUSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dashboard_employee_break_item, LAYOUT_DASHBOARDEMPLOYEEBREAKITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dashboard_menage_availability, LAYOUT_DASHBOARDMENAGEAVAILABILITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dashboard_message_wall, LAYOUT_DASHBOARDMESSAGEWALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dashboard_next_shift_item, LAYOUT_DASHBOARDNEXTSHIFTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dashboard_on_leave, LAYOUT_DASHBOARDONLEAVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dashboard_on_now, LAYOUT_DASHBOARDONNOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dashboard_open_shift_item, LAYOUT_DASHBOARDOPENSHIFTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dashboard_pending_requests_item, LAYOUT_DASHBOARDPENDINGREQUESTSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dashboard_rate_us_item, LAYOUT_DASHBOARDRATEUSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dashboard_shifclock_item, LAYOUT_DASHBOARDSHIFCLOCKITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dashboard_time_attendance, LAYOUT_DASHBOARDTIMEATTENDANCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dashboard_time_clock_item, LAYOUT_DASHBOARDTIMECLOCKITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dashboard_training, LAYOUT_DASHBOARDTRAINING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dashboard_who_is_on_leave_the_second, LAYOUT_DASHBOARDWHOISONLEAVETHESECOND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dashboard_who_is_on_now, LAYOUT_DASHBOARDWHOISONNOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.day_item_view, LAYOUT_DAYITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.employee_breaks_detail_item, LAYOUT_EMPLOYEEBREAKSDETAILITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.employee_breaks_item, LAYOUT_EMPLOYEEBREAKSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.employee_item_view, LAYOUT_EMPLOYEEITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.employee_leave_item, LAYOUT_EMPLOYEELEAVEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.employee_note_item, LAYOUT_EMPLOYEENOTEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.employee_schedule_break_item, LAYOUT_EMPLOYEESCHEDULEBREAKITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.expandable_header_item, LAYOUT_EXPANDABLEHEADERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.file_item_view, LAYOUT_FILEITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.filter_item_view, LAYOUT_FILTERITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_header, LAYOUT_ITEMHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.leave_item, LAYOUT_LEAVEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.load_more_item, LAYOUT_LOADMOREITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.local_file_item_view, LAYOUT_LOCALFILEITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.location_header_item_view, LAYOUT_LOCATIONHEADERITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.location_on_map_item, LAYOUT_LOCATIONONMAPITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.location_staff_item_view, LAYOUT_LOCATIONSTAFFITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.manage_leave_item, LAYOUT_MANAGELEAVEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.notification_center_clear_all, LAYOUT_NOTIFICATIONCENTERCLEARALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.notification_center_item, LAYOUT_NOTIFICATIONCENTERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.notification_day_item, LAYOUT_NOTIFICATIONDAYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.notification_header_item, LAYOUT_NOTIFICATIONHEADERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.notification_see_more_shifts_item, LAYOUT_NOTIFICATIONSEEMORESHIFTSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.notification_settings_item, LAYOUT_NOTIFICATIONSETTINGSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.notification_settings_main_item, LAYOUT_NOTIFICATIONSETTINGSMAINITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.on_leave_item_view, LAYOUT_ONLEAVEITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.open_requester_item, LAYOUT_OPENREQUESTERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.open_shift_view, LAYOUT_OPENSHIFTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.position_item_view, LAYOUT_POSITIONITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.post_reply_item_view, LAYOUT_POSTREPLYITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.request_candidate_item, LAYOUT_REQUESTCANDIDATEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.schedule_break_details_item, LAYOUT_SCHEDULEBREAKDETAILSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.schedule_break_item, LAYOUT_SCHEDULEBREAKITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_header_item, LAYOUT_SECTIONHEADERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_item, LAYOUT_SECTIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.selectable_text_item, LAYOUT_SELECTABLETEXTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shift_item_list_view, LAYOUT_SHIFTITEMLISTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shift_item_view, LAYOUT_SHIFTITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.skill_item_view, LAYOUT_SKILLITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.timeclock_item_view, LAYOUT_TIMECLOCKITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.timeclock_manage_item_view, LAYOUT_TIMECLOCKMANAGEITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.topic_item, LAYOUT_TOPICITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.trade_release_item, LAYOUT_TRADERELEASEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.training_comment_item_view, LAYOUT_TRAININGCOMMENTITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wall_post_item_view, LAYOUT_WALLPOSTITEMVIEW);
    // The table is complete once this block ends. SparseIntArray keeps its keys sorted, so each
    // later get is a binary search over these 74 resource ids rather than a hash lookup.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.who_is_on_now_item, LAYOUT_WHOISONNOWITEM);
  }

  /**
   * Builds the binding for a single root view already inflated from layoutId. It returns null when
   * layoutId is not in INTERNAL_LAYOUT_ID_LOOKUP, leaving the layout to another mapper. It throws
   * when the layout is known but the view's tag is missing or differs from the expected string.
   * Nothing is cached here: component and view go straight into the binding constructor, so every
   * successful call yields a new binding object.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view,
      int layoutId) {
    // A layoutId absent from the table reads back as 0, for example any layout that has no binding
    // class here. The test against 0 below then skips everything and the method returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for layouts this mapper knows, so views inflated from other layouts
      // need no tag at all to pass through.
      final Object tag = view.getTag();
      // A known layout whose root carries no tag cannot be matched to its binding. This fails fast
      // with a RuntimeException instead of returning null, so a caller cannot mistake a broken
      // view for a layout that belongs to another mapper.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case calls equals on the string literal with the tag as argument. A tag of another
      // type, such as an Integer, therefore simply fails to match and takes that case's throw path
      // rather than causing a cast error. Every literal has the form "layout/" plus the layout
      // name plus "_0", and the tag must equal it exactly.
      switch(localizedLayoutId) {
        case  LAYOUT_ACKNOWLEDGEITEM: {
          // Worked example: R.layout.acknowledge_item maps to 1 and lands here. A tag of exactly
          // "layout/acknowledge_item_0" returns a new AcknowledgeItemBindingImpl, while a tag such
          // as "layout/acknowledge_item_1" fails the equality and reaches the throw below.
          if ("layout/acknowledge_item_0".equals(tag)) {
            return new AcknowledgeItemBindingImpl(component, view);
          }
          // The message names the layout and includes the received tag, which shows which view was
          // paired with which layout. Each case ends in a return or a throw and never falls
          // through, so one layout can never produce another layout's binding.
          throw new IllegalArgumentException("The tag for acknowledge_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ANSWERITEM: {
          if ("layout/answer_item_0".equals(tag)) {
            return new AnswerItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for answer_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ASSIGNEMPLOYEEVIEW: {
          if ("layout/assign_employee_view_0".equals(tag)) {
            return new AssignEmployeeViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for assign_employee_view is invalid. Received: " + tag);
        }
        case  LAYOUT_AVAILABILITYDAYITEM: {
          if ("layout/availability_day_item_0".equals(tag)) {
            return new AvailabilityDayItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for availability_day_item is invalid. Received: " + tag);
        }
        case  LAYOUT_BALANCEITEMVIEW: {
          if ("layout/balance_item_view_0".equals(tag)) {
            return new BalanceItemViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for balance_item_view is invalid. Received: " + tag);
        }
        case  LAYOUT_BIRTHDAYITEMVIEW: {
          if ("layout/birthday_item_view_0".equals(tag)) {
            return new BirthdayItemViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for birthday_item_view is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTACTITEM: {
          if ("layout/contact_item_0".equals(tag)) {
            return new ContactItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for contact_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CONVERSATIONITEM: {
          if ("layout/conversation_item_0".equals(tag)) {
            return new ConversationItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for conversation_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CUSTOMSHIFTITEM: {
          if ("layout/custom_shift_item_0".equals(tag)) {
            return new CustomShiftItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for custom_shift_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CUSTOMSTAFFITEM: {
          if ("layout/custom_staff_item_0".equals(tag)) {
            return new CustomStaffItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for custom_staff_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DASHBOARDANNOUNCEMENT: {
          if ("layout/dashboard_announcement_0".equals(tag)) {
            return new DashboardAnnouncementBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dashboard_announcement is invalid. Received: " + tag);
        }
        case  LAYOUT_DASHBOARDBIRTHDAYS: {
          if ("layout/dashboard_birthdays_0".equals(tag)) {
            return new DashboardBirthdaysBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dashboard_birthdays is invalid. Received: " + tag);
        }
        case  LAYOUT_DASHBOARDCONTACTUSITEM: {
          if ("layout/dashboard_contact_us_item_0".equals(tag)) {
            return new DashboardContactUsItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dashboard_contact_us_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DASHBOARDEMPLOYEEBREAKITEM: {
          if ("layout/dashboard_employee_break_item_0".equals(tag)) {
            return new DashboardEmployeeBreakItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dashboard_employee_break_item is invalid. Received: " + tag);
        }
        // The layout name is spelled identically in the constant, the resource reference, the tag
        // literal, the class name and the InnerLayoutIdLookup key. Changing the spelling in one
        // place without the others makes this case throw for correctly inflated views, or makes
        // getLayoutId return 0.
        case  LAYOUT_DASHBOARDMENAGEAVAILABILITY: {
          if ("layout/dashboard_menage_availability_0".equals(tag)) {
            return new DashboardMenageAvailabilityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dashboard_menage_availability is invalid. Received: " + tag);
        }
        case  LAYOUT_DASHBOARDMESSAGEWALL: {
          if ("layout/dashboard_message_wall_0".equals(tag)) {
            return new DashboardMessageWallBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dashboard_message_wall is invalid. Received: " + tag);
        }
        case  LAYOUT_DASHBOARDNEXTSHIFTITEM: {
          if ("layout/dashboard_next_shift_item_0".equals(tag)) {
            return new DashboardNextShiftItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dashboard_next_shift_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DASHBOARDONLEAVE: {
          if ("layout/dashboard_on_leave_0".equals(tag)) {
            return new DashboardOnLeaveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dashboard_on_leave is invalid. Received: " + tag);
        }
        case  LAYOUT_DASHBOARDONNOW: {
          if ("layout/dashboard_on_now_0".equals(tag)) {
            return new DashboardOnNowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dashboard_on_now is invalid. Received: " + tag);
        }
        case  LAYOUT_DASHBOARDOPENSHIFTITEM: {
          if ("layout/dashboard_open_shift_item_0".equals(tag)) {
            return new DashboardOpenShiftItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dashboard_open_shift_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DASHBOARDPENDINGREQUESTSITEM: {
          if ("layout/dashboard_pending_requests_item_0".equals(tag)) {
            return new DashboardPendingRequestsItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dashboard_pending_requests_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DASHBOARDRATEUSITEM: {
          if ("layout/dashboard_rate_us_item_0".equals(tag)) {
            return new DashboardRateUsItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dashboard_rate_us_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DASHBOARDSHIFCLOCKITEM: {
          if ("layout/dashboard_shifclock_item_0".equals(tag)) {
            return new DashboardShifclockItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dashboard_shifclock_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DASHBOARDTIMEATTENDANCE: {
          if ("layout/dashboard_time_attendance_0".equals(tag)) {
            return new DashboardTimeAttendanceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dashboard_time_attendance is invalid. Received: " + tag);
        }
        case  LAYOUT_DASHBOARDTIMECLOCKITEM: {
          if ("layout/dashboard_time_clock_item_0".equals(tag)) {
            return new DashboardTimeClockItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dashboard_time_clock_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DASHBOARDTRAINING: {
          if ("layout/dashboard_training_0".equals(tag)) {
            return new DashboardTrainingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dashboard_training is invalid. Received: " + tag);
        }
        case  LAYOUT_DASHBOARDWHOISONLEAVETHESECOND: {
          if ("layout/dashboard_who_is_on_leave_the_second_0".equals(tag)) {
            return new DashboardWhoIsOnLeaveTheSecondBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dashboard_who_is_on_leave_the_second is invalid. Received: " + tag);
        }
        case  LAYOUT_DASHBOARDWHOISONNOW: {
          if ("layout/dashboard_who_is_on_now_0".equals(tag)) {
            return new DashboardWhoIsOnNowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dashboard_who_is_on_now is invalid. Received: " + tag);
        }
        case  LAYOUT_DAYITEMVIEW: {
          if ("layout/day_item_view_0".equals(tag)) {
            return new DayItemViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for day_item_view is invalid. Received: " + tag);
        }
        case  LAYOUT_EMPLOYEEBREAKSDETAILITEM: {
          if ("layout/employee_breaks_detail_item_0".equals(tag)) {
            return new EmployeeBreaksDetailItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for employee_breaks_detail_item is invalid. Received: " + tag);
        }
        case  LAYOUT_EMPLOYEEBREAKSITEM: {
          if ("layout/employee_breaks_item_0".equals(tag)) {
            return new EmployeeBreaksItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for employee_breaks_item is invalid. Received: " + tag);
        }
        case  LAYOUT_EMPLOYEEITEMVIEW: {
          if ("layout/employee_item_view_0".equals(tag)) {
            return new EmployeeItemViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for employee_item_view is invalid. Received: " + tag);
        }
        case  LAYOUT_EMPLOYEELEAVEITEM: {
          if ("layout/employee_leave_item_0".equals(tag)) {
            return new EmployeeLeaveItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for employee_leave_item is invalid. Received: " + tag);
        }
        case  LAYOUT_EMPLOYEENOTEITEM: {
          if ("layout/employee_note_item_0".equals(tag)) {
            return new EmployeeNoteItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for employee_note_item is invalid. Received: " + tag);
        }
        case  LAYOUT_EMPLOYEESCHEDULEBREAKITEM: {
          if ("layout/employee_schedule_break_item_0".equals(tag)) {
            return new EmployeeScheduleBreakItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for employee_schedule_break_item is invalid. Received: " + tag);
        }
        case  LAYOUT_EXPANDABLEHEADERITEM: {
          if ("layout/expandable_header_item_0".equals(tag)) {
            return new ExpandableHeaderItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for expandable_header_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FILEITEMVIEW: {
          if ("layout/file_item_view_0".equals(tag)) {
            return new FileItemViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for file_item_view is invalid. Received: " + tag);
        }
        case  LAYOUT_FILTERITEMVIEW: {
          if ("layout/filter_item_view_0".equals(tag)) {
            return new FilterItemViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for filter_item_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHEADER: {
          if ("layout/item_header_0".equals(tag)) {
            return new ItemHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_header is invalid. Received: " + tag);
        }
        case  LAYOUT_LEAVEITEM: {
          if ("layout/leave_item_0".equals(tag)) {
            return new LeaveItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for leave_item is invalid. Received: " + tag);
        }
        // Full path as an example: getDataBinder(component, view, R.layout.load_more_item) looks
        // up 41 and enters here. With tag "layout/load_more_item_0" it returns a new
        // LoadMoreItemBindingImpl. A view with a null tag never reaches this case, because the
        // check above the switch has already thrown.
        case  LAYOUT_LOADMOREITEM: {
          if ("layout/load_more_item_0".equals(tag)) {
            return new LoadMoreItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for load_more_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LOCALFILEITEMVIEW: {
          if ("layout/local_file_item_view_0".equals(tag)) {
            return new LocalFileItemViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for local_file_item_view is invalid. Received: " + tag);
        }
        case  LAYOUT_LOCATIONHEADERITEMVIEW: {
          if ("layout/location_header_item_view_0".equals(tag)) {
            return new LocationHeaderItemViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for location_header_item_view is invalid. Received: " + tag);
        }
        case  LAYOUT_LOCATIONONMAPITEM: {
          if ("layout/location_on_map_item_0".equals(tag)) {
            return new LocationOnMapItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for location_on_map_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LOCATIONSTAFFITEMVIEW: {
          if ("layout/location_staff_item_view_0".equals(tag)) {
            return new LocationStaffItemViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for location_staff_item_view is invalid. Received: " + tag);
        }
        case  LAYOUT_MANAGELEAVEITEM: {
          if ("layout/manage_leave_item_0".equals(tag)) {
            return new ManageLeaveItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for manage_leave_item is invalid. Received: " + tag);
        }
        case  LAYOUT_NOTIFICATIONCENTERCLEARALL: {
          if ("layout/notification_center_clear_all_0".equals(tag)) {
            return new NotificationCenterClearAllBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for notification_center_clear_all is invalid. Received: " + tag);
        }
        case  LAYOUT_NOTIFICATIONCENTERITEM: {
          if ("layout/notification_center_item_0".equals(tag)) {
            return new NotificationCenterItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for notification_center_item is invalid. Received: " + tag);
        }
        case  LAYOUT_NOTIFICATIONDAYITEM: {
          if ("layout/notification_day_item_0".equals(tag)) {
            return new NotificationDayItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for notification_day_item is invalid. Received: " + tag);
        }
        case  LAYOUT_NOTIFICATIONHEADERITEM: {
          if ("layout/notification_header_item_0".equals(tag)) {
            return new NotificationHeaderItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for notification_header_item is invalid. Received: " + tag);
        }
        case  LAYOUT_NOTIFICATIONSEEMORESHIFTSITEM: {
          if ("layout/notification_see_more_shifts_item_0".equals(tag)) {
            return new NotificationSeeMoreShiftsItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for notification_see_more_shifts_item is invalid. Received: " + tag);
        }
        case  LAYOUT_NOTIFICATIONSETTINGSITEM: {
          if ("layout/notification_settings_item_0".equals(tag)) {
            return new NotificationSettingsItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for notification_settings_item is invalid. Received: " + tag);
        }
        case  LAYOUT_NOTIFICATIONSETTINGSMAINITEM: {
          if ("layout/notification_settings_main_item_0".equals(tag)) {
            return new NotificationSettingsMainItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for notification_settings_main_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ONLEAVEITEMVIEW: {
          if ("layout/on_leave_item_view_0".equals(tag)) {
            return new OnLeaveItemViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for on_leave_item_view is invalid. Received: " + tag);
        }
        case  LAYOUT_OPENREQUESTERITEM: {
          if ("layout/open_requester_item_0".equals(tag)) {
            return new OpenRequesterItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for open_requester_item is invalid. Received: " + tag);
        }
        case  LAYOUT_OPENSHIFTVIEW: {
          if ("layout/open_shift_view_0".equals(tag)) {
            return new OpenShiftViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for open_shift_view is invalid. Received: " + tag);
        }
        case  LAYOUT_POSITIONITEMVIEW: {
          if ("layout/position_item_view_0".equals(tag)) {
            return new PositionItemViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for position_item_view is invalid. Received: " + tag);
        }
        case  LAYOUT_POSTREPLYITEMVIEW: {
          if ("layout/post_reply_item_view_0".equals(tag)) {
            return new PostReplyItemViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for post_reply_item_view is invalid. Received: " + tag);
        }
        case  LAYOUT_REQUESTCANDIDATEITEM: {
          if ("layout/request_candidate_item_0".equals(tag)) {
            return new RequestCandidateItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for request_candidate_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SCHEDULEBREAKDETAILSITEM: {
          if ("layout/schedule_break_details_item_0".equals(tag)) {
            return new ScheduleBreakDetailsItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for schedule_break_details_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SCHEDULEBREAKITEM: {
          if ("layout/schedule_break_item_0".equals(tag)) {
            return new ScheduleBreakItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for schedule_break_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SECTIONHEADERITEM: {
          if ("layout/section_header_item_0".equals(tag)) {
            return new SectionHeaderItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for section_header_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SECTIONITEM: {
          if ("layout/section_item_0".equals(tag)) {
            return new SectionItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for section_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SELECTABLETEXTITEM: {
          if ("layout/selectable_text_item_0".equals(tag)) {
            return new SelectableTextItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for selectable_text_item is invalid. Received: " + tag);
        }
        // The tag is checked against the layout the caller named, not used to choose the layout.
        // So a view tagged "layout/shift_item_view_0" but passed with
        // R.layout.shift_item_list_view lands in this case and throws, even though that tag is
        // valid for the next case.
        case  LAYOUT_SHIFTITEMLISTVIEW: {
          if ("layout/shift_item_list_view_0".equals(tag)) {
            return new ShiftItemListViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for shift_item_list_view is invalid. Received: " + tag);
        }
        case  LAYOUT_SHIFTITEMVIEW: {
          if ("layout/shift_item_view_0".equals(tag)) {
            return new ShiftItemViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for shift_item_view is invalid. Received: " + tag);
        }
        case  LAYOUT_SKILLITEMVIEW: {
          if ("layout/skill_item_view_0".equals(tag)) {
            return new SkillItemViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for skill_item_view is invalid. Received: " + tag);
        }
        case  LAYOUT_TIMECLOCKITEMVIEW: {
          if ("layout/timeclock_item_view_0".equals(tag)) {
            return new TimeclockItemViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for timeclock_item_view is invalid. Received: " + tag);
        }
        case  LAYOUT_TIMECLOCKMANAGEITEMVIEW: {
          if ("layout/timeclock_manage_item_view_0".equals(tag)) {
            return new TimeclockManageItemViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for timeclock_manage_item_view is invalid. Received: " + tag);
        }
        case  LAYOUT_TOPICITEM: {
          if ("layout/topic_item_0".equals(tag)) {
            return new TopicItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for topic_item is invalid. Received: " + tag);
        }
        case  LAYOUT_TRADERELEASEITEM: {
          if ("layout/trade_release_item_0".equals(tag)) {
            return new TradeReleaseItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for trade_release_item is invalid. Received: " + tag);
        }
        case  LAYOUT_TRAININGCOMMENTITEMVIEW: {
          if ("layout/training_comment_item_view_0".equals(tag)) {
            return new TrainingCommentItemViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for training_comment_item_view is invalid. Received: " + tag);
        }
        case  LAYOUT_WALLPOSTITEMVIEW: {
          if ("layout/wall_post_item_view_0".equals(tag)) {
            return new WallPostItemViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for wall_post_item_view is invalid. Received: " + tag);
        }
        // This is the last case. A local number with no case would leave the switch and fall to
        // the return null below, but every value the lookup table yields, 1 through 74, has a case
        // label here.
        case  LAYOUT_WHOISONNOWITEM: {
          if ("layout/who_is_on_now_item_0".equals(tag)) {
            return new WhoIsOnNowItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for who_is_on_now_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layouts absent from INTERNAL_LAYOUT_ID_LOOKUP. Null here means the layout
    // is not handled by this mapper, which is distinct from the exceptions above that report a
    // known layout with a wrong tag.
    return null;
  }

  /**
   * Variant for a layout whose root is split across several views, with views[0] as the view whose
   * tag is examined. None of the local numbers has a multi-view case here, so once the checks
   * pass, every path through this method returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is guaranteed to
    // exist when it is read.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup and the same rule that 0 means unknown as in the single-view method, so unknown
    // layouts skip the tag check entirely.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined. A null tag on a known layout throws just as in the
      // single-view method, while any non-null tag, whatever its value, passes on to the final
      // return.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse mapping from a root view's tag to the R.layout id it came from. A null tag and an
   * unrecognised tag both give 0, so callers test for 0 rather than catching anything. Example:
   * "layout/topic_item_0" returns R.layout.topic_item, while "layout/topic_item_1" returns 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returning early here means a null tag never touches InnerLayoutIdLookup, so it does not
    // trigger building that class's table. HashMap would accept a null key anyway and return null
    // for it.
    if (tag == null) {
      return 0;
    }
    // The first read of InnerLayoutIdLookup.sKeys runs that class's static block, so the 74-entry
    // map is built on the first non-null tag rather than when this class loads. Java synchronizes
    // class initialization, so concurrent first callers all see the fully filled map.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // get returns a null Integer for an unknown key. Checking for null before unboxing avoids a
    // NullPointerException and turns the miss into 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Translates a binding-variable id into its name using InnerBrLookup. Only id 0 is stored, as
   * "_all", so SparseArray.get yields null for every other id, and that null is returned
   * unchanged.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // As with getLayoutId, this first read is what runs InnerBrLookup's static block.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists further mappers the runtime should also consult. Here there is exactly one: the base
   * adapters mapper from the androidx data binding library, so lookups this mapper does not answer
   * can be tried there. A new list and a new mapper instance are created on every call, so a
   * caller may keep or alter the returned list without affecting later calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 1 matches the single element added next.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder for the id-to-name table. Because it is a separate nested class, its static block runs
   * only when convertBrIdToString first reads sKeys, not when DataBinderMapperImpl itself is
   * loaded.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 2 is only a starting size. One entry is put below, and SparseArray grows if more
     * ids are ever added.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      // Id 0 is the only binding-variable id this mapper can name. convertBrIdToString returns
      // null for any other id.
      sKeys.put(0, "_all");
    }
  }

  /**
   * Holder for the tag-to-layout map used by getLayoutId, initialized lazily on first use like
   * InnerBrLookup. Its keys must equal, character for character, the literals tested in
   * getDataBinder, and its values must be the keys of INTERNAL_LAYOUT_ID_LOOKUP. Otherwise
   * getLayoutId and getDataBinder would disagree about a layout.
   */
  private static class InnerLayoutIdLookup {
    /**
     * HashMap(74) rounds its table up to 128 slots with the default 0.75 load factor, giving a
     * resize threshold of 96. The 74 entries below therefore fit without the map ever resizing
     * while it is filled.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(74);

    static {
      // Example round trip: "layout/acknowledge_item_0" gives R.layout.acknowledge_item, which
      // INTERNAL_LAYOUT_ID_LOOKUP maps to 1. Passing that layout id to getDataBinder, with a view
      // bearing the same tag, returns an AcknowledgeItemBindingImpl.
      sKeys.put("layout/acknowledge_item_0", R.layout.acknowledge_item);
      sKeys.put("layout/answer_item_0", R.layout.answer_item);
      sKeys.put("layout/assign_employee_view_0", R.layout.assign_employee_view);
      sKeys.put("layout/availability_day_item_0", R.layout.availability_day_item);
      sKeys.put("layout/balance_item_view_0", R.layout.balance_item_view);
      sKeys.put("layout/birthday_item_view_0", R.layout.birthday_item_view);
      sKeys.put("layout/contact_item_0", R.layout.contact_item);
      sKeys.put("layout/conversation_item_0", R.layout.conversation_item);
      sKeys.put("layout/custom_shift_item_0", R.layout.custom_shift_item);
      sKeys.put("layout/custom_staff_item_0", R.layout.custom_staff_item);
      sKeys.put("layout/dashboard_announcement_0", R.layout.dashboard_announcement);
      sKeys.put("layout/dashboard_birthdays_0", R.layout.dashboard_birthdays);
      sKeys.put("layout/dashboard_contact_us_item_0", R.layout.dashboard_contact_us_item);
      sKeys.put("layout/dashboard_employee_break_item_0", R.layout.dashboard_employee_break_item);
      sKeys.put("layout/dashboard_menage_availability_0", R.layout.dashboard_menage_availability);
      sKeys.put("layout/dashboard_message_wall_0", R.layout.dashboard_message_wall);
      sKeys.put("layout/dashboard_next_shift_item_0", R.layout.dashboard_next_shift_item);
      sKeys.put("layout/dashboard_on_leave_0", R.layout.dashboard_on_leave);
      sKeys.put("layout/dashboard_on_now_0", R.layout.dashboard_on_now);
      sKeys.put("layout/dashboard_open_shift_item_0", R.layout.dashboard_open_shift_item);
      sKeys.put("layout/dashboard_pending_requests_item_0", R.layout.dashboard_pending_requests_item);
      sKeys.put("layout/dashboard_rate_us_item_0", R.layout.dashboard_rate_us_item);
      sKeys.put("layout/dashboard_shifclock_item_0", R.layout.dashboard_shifclock_item);
      sKeys.put("layout/dashboard_time_attendance_0", R.layout.dashboard_time_attendance);
      sKeys.put("layout/dashboard_time_clock_item_0", R.layout.dashboard_time_clock_item);
      sKeys.put("layout/dashboard_training_0", R.layout.dashboard_training);
      sKeys.put("layout/dashboard_who_is_on_leave_the_second_0", R.layout.dashboard_who_is_on_leave_the_second);
      sKeys.put("layout/dashboard_who_is_on_now_0", R.layout.dashboard_who_is_on_now);
      sKeys.put("layout/day_item_view_0", R.layout.day_item_view);
      sKeys.put("layout/employee_breaks_detail_item_0", R.layout.employee_breaks_detail_item);
      sKeys.put("layout/employee_breaks_item_0", R.layout.employee_breaks_item);
      sKeys.put("layout/employee_item_view_0", R.layout.employee_item_view);
      sKeys.put("layout/employee_leave_item_0", R.layout.employee_leave_item);
      sKeys.put("layout/employee_note_item_0", R.layout.employee_note_item);
      sKeys.put("layout/employee_schedule_break_item_0", R.layout.employee_schedule_break_item);
      sKeys.put("layout/expandable_header_item_0", R.layout.expandable_header_item);
      sKeys.put("layout/file_item_view_0", R.layout.file_item_view);
      sKeys.put("layout/filter_item_view_0", R.layout.filter_item_view);
      sKeys.put("layout/item_header_0", R.layout.item_header);
      sKeys.put("layout/leave_item_0", R.layout.leave_item);
      sKeys.put("layout/load_more_item_0", R.layout.load_more_item);
      sKeys.put("layout/local_file_item_view_0", R.layout.local_file_item_view);
      sKeys.put("layout/location_header_item_view_0", R.layout.location_header_item_view);
      sKeys.put("layout/location_on_map_item_0", R.layout.location_on_map_item);
      sKeys.put("layout/location_staff_item_view_0", R.layout.location_staff_item_view);
      sKeys.put("layout/manage_leave_item_0", R.layout.manage_leave_item);
      sKeys.put("layout/notification_center_clear_all_0", R.layout.notification_center_clear_all);
      sKeys.put("layout/notification_center_item_0", R.layout.notification_center_item);
      sKeys.put("layout/notification_day_item_0", R.layout.notification_day_item);
      sKeys.put("layout/notification_header_item_0", R.layout.notification_header_item);
      sKeys.put("layout/notification_see_more_shifts_item_0", R.layout.notification_see_more_shifts_item);
      sKeys.put("layout/notification_settings_item_0", R.layout.notification_settings_item);
      sKeys.put("layout/notification_settings_main_item_0", R.layout.notification_settings_main_item);
      sKeys.put("layout/on_leave_item_view_0", R.layout.on_leave_item_view);
      sKeys.put("layout/open_requester_item_0", R.layout.open_requester_item);
      sKeys.put("layout/open_shift_view_0", R.layout.open_shift_view);
      sKeys.put("layout/position_item_view_0", R.layout.position_item_view);
      sKeys.put("layout/post_reply_item_view_0", R.layout.post_reply_item_view);
      sKeys.put("layout/request_candidate_item_0", R.layout.request_candidate_item);
      sKeys.put("layout/schedule_break_details_item_0", R.layout.schedule_break_details_item);
      sKeys.put("layout/schedule_break_item_0", R.layout.schedule_break_item);
      sKeys.put("layout/section_header_item_0", R.layout.section_header_item);
      sKeys.put("layout/section_item_0", R.layout.section_item);
      sKeys.put("layout/selectable_text_item_0", R.layout.selectable_text_item);
      sKeys.put("layout/shift_item_list_view_0", R.layout.shift_item_list_view);
      sKeys.put("layout/shift_item_view_0", R.layout.shift_item_view);
      sKeys.put("layout/skill_item_view_0", R.layout.skill_item_view);
      sKeys.put("layout/timeclock_item_view_0", R.layout.timeclock_item_view);
      sKeys.put("layout/timeclock_manage_item_view_0", R.layout.timeclock_manage_item_view);
      sKeys.put("layout/topic_item_0", R.layout.topic_item);
      sKeys.put("layout/trade_release_item_0", R.layout.trade_release_item);
      sKeys.put("layout/training_comment_item_view_0", R.layout.training_comment_item_view);
      sKeys.put("layout/wall_post_item_view_0", R.layout.wall_post_item_view);
      // Last entry. A repeated key would overwrite the earlier value, so each tag string must be
      // unique, which holds here because each key embeds a distinct layout name.
      sKeys.put("layout/who_is_on_now_item_0", R.layout.who_is_on_now_item);
    }
  }
}
