/*
 * Request bodies that travel inside the ApiRequest envelope: each subclass adds the fields one
 * operation needs to the method and module that every RequestData carries, and Gson writes the
 * whole object as one JSON value. Some subclasses take method and module from the caller, while
 * the availability ones fix both in their constructors; for example, DeleteFutureAvailability is
 * always DELETE on availability.future. Constructors copy strings and numbers out of the lists and
 * model objects they are given, so changing those objects afterwards does not alter a request that
 * has already been built.
 */
package com.zensato.app.core.content.requests;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.zensato.app.core.content.controllers.VOneController;
import com.zensato.app.core.model.PushNotificationContact;
import com.zensato.app.core.model.WallPost;

import java.util.List;

/**
 * Neither method nor module is checked, so any string, null included, is passed through as given.
 */
public class RequestData {

    private String method;
    private String module;

    public RequestData(String method, String module) {
        this.method = method;
        this.module = module;
    }

    /**
     * Request types
     */
    public static class TerminalRequestData extends RequestData {

        @SerializedName(value = "terminal_key")
        private String terminalKey;

        long id;

        @SerializedName(value = "ip")
        String locationIP;

        @SerializedName(value = "computer_id")
        long computerId;

        /**
         * This overload fills computerId and leaves locationIP null, while the overload that takes
         * a String ip does the reverse and leaves computerId at 0.
         */
        public TerminalRequestData(String method, String module, String terminalKey, long id, long computerId) {
            super(method, module);
            this.terminalKey = terminalKey;
            this.id = id;
            this.computerId = computerId;
        }

        public TerminalRequestData(String method, String module, String terminalKey, long id, String ip) {
            super(method, module);
            this.terminalKey = terminalKey;
            this.id = id;
            this.locationIP = ip;
        }
    }

    /**
     * Adds a photo string to the terminal data; each constructor chooses between ip and computer
     * id the same way the parent's constructors do, and photo stays null in the one that has no
     * photo argument.
     */
    public static class ClockRequestData extends TerminalRequestData {

        @SerializedName(value = "photo")
        String photo;

        @SerializedName(value = "schedule")
        transient long positionId;

        public ClockRequestData(String method, String module, String terminalKey, long id, String ip) {
            super(method, module, terminalKey, id, ip);
            this.locationIP = ip;
        }

        public void setPositionId(long positionId) {
            this.positionId = positionId;
        }

        public ClockRequestData(String method, String module, String terminalKey, long id, long computerId, String photo) {
            super(method, module, terminalKey, id, computerId);
            this.id = id;
            this.computerId = computerId;
            this.photo = photo;
        }

        public ClockRequestData(String method, String module, String terminalKey, long id, String ip, String photo) {
            super(method, module, terminalKey, id, ip);
            this.id = id;
            this.locationIP = ip;
            this.photo = photo;
        }
    }

    /**
     * Adds username and password to the terminal fields; both are written into the request exactly
     * as given.
     */
    public static class TerminalLoginData extends TerminalRequestData {

        String username;
        String password;

        public TerminalLoginData(String method, String module, String terminalKey, long id, String ip, String username, String password) {
            super(method, module, terminalKey, id, ip);
            this.username = username;
            this.password = password;
        }
    }

    public static class PushNotificationUpdate extends RequestData {
        @SerializedName(value = "contact")
        private String contact;

        /**
         * The contact is converted while the request is being built, so a null contact throws
         * NullPointerException here and not when the request is sent.
         */
        public PushNotificationUpdate(String method, String module, PushNotificationContact contact) {
            super(method, module);
            // Sent as the JSON text that PushNotificationContact.toString builds.
            this.contact = contact.toString();
        }
    }

    /**
     * A new wall post: its title, text and sticky flag.
     */
    public static class NewMessage extends RequestData {
        @SerializedName(value = "title")
        private String title;

        @SerializedName(value = "post")
        private String post;

        @SerializedName(value = "sticky")
        private int sticky;

        public NewMessage(String method, String module, WallPost wallPost) {
            super(method, module);
            this.title = wallPost.getTitleFormatted();
            this.post = wallPost.getPostFormatted();
            // The server gets 1 or 0: 1 only when getSticky() equals Boolean.TRUE, so false gives
            // 0, and so does null if the getter returns a Boolean.
            this.sticky = Boolean.TRUE.equals(wallPost.getSticky()) ? 1 : 0;
        }
    }

    /**
     * A comment on the wall post with the given post's id; the comment text is the post's text.
     */
    public static class ReplyMessage extends RequestData {
        @SerializedName(value = "id")
        private long id;

        @SerializedName(value = "post")
        private String post;

        public ReplyMessage(String method, String module, WallPost wallPost) {
            super(method, module);
            this.id = wallPost.getId();
            this.post = wallPost.getPostFormatted();
        }
    }

    /**
     * Deletes the wall post or comment with this id; kind is "message" or "comment".
     */
    public static class DeleteMessage extends RequestData {
        @SerializedName(value = "id")
        private long id;

        @SerializedName(value = "delete")
        private String kind;

        public DeleteMessage(String method, String module, long id, String kind) {
            super(method, module);
            this.id = id;
            this.kind = kind;
        }
    }

    public static class SingleItemRequestData extends RequestData {
        long id;

        public SingleItemRequestData(String method, String module, long id) {
            super(method, module);
            this.id = id;
        }
    }

    public static class SendReplyOnConversation extends RequestData {

        @SerializedName(value = "conversation")
        private String conversation;

        @SerializedName(value = "subject")
        private String subject;

        @SerializedName(value = "message")
        private String message;

        @SerializedName(value = "group_receivers")
        private String group_receivers;

        @SerializedName(value = "individual_receivers")
        private String individual_receivers;

        public SendReplyOnConversation(String method, String module, long conversationID, String subject, String message, List<Long> group_receivers, List<Long> individual_receivers) {
            super(method, module);
            // The id is sent as its decimal string, so 42 becomes "42".
            this.conversation = "" + conversationID;
            this.subject = subject;
            this.message = message;

            // Receiver ids are joined with commas: [3, 7] gives "3,7" and an empty list gives an
            // empty string. A null list throws NullPointerException at toArray.
            Object[] group_receivers_objects = group_receivers.toArray();
            Object[] individual_receivers_objects = individual_receivers.toArray();

            this.group_receivers = TextUtils.join(",", group_receivers_objects);
            this.individual_receivers = TextUtils.join(",", individual_receivers_objects);
        }
    }

    /**
     * Like SendReplyOnConversation but with no conversation id; the receiver lists are joined into
     * comma strings the same way.
     */
    public static class SendNewConversation extends RequestData {

        @SerializedName(value = "subject")
        private String subject;

        @SerializedName(value = "message")
        private String message;

        @SerializedName(value = "group_receivers")
        private String group_receivers;

        @SerializedName(value = "individual_receivers")
        private String individual_receivers;

        public SendNewConversation(String method, String module, String subject, String message, List<Long> group_receivers, List<Long> individual_receivers) {
            super(method, module);
            this.subject = subject;
            this.message = message;

            Object[] group_receivers_objects = group_receivers.toArray();
            Object[] individual_receivers_objects = individual_receivers.toArray();

            this.group_receivers = TextUtils.join(",", group_receivers_objects);
            this.individual_receivers = TextUtils.join(",", individual_receivers_objects);
        }
    }

    public static class ConversationDeleteRequest extends RequestData {

        @SerializedName(value = "messages")
        String messages;

        /**
         * messages is stored unchanged, so the caller decides how several messages are written
         * into that one string.
         */
        public ConversationDeleteRequest(String method, String module, String messages) {
            super(method, module);
            this.messages = messages;
        }
    }

    public static class WeeklyAvailabilityRequest extends RequestData {
        private long user;

        /**
         * The method is fixed to "GET", while the module still comes from the caller.
         */
        public WeeklyAvailabilityRequest(String module, long userId) {
            super("GET", module);
            this.user = userId;
        }
    }

    /**
     * Sends the same user field as WeeklyAvailabilityRequest, plus approved, which is always 1.
     */
    public static class GetApprovedWeeklyAvailability extends RequestData {
        private int approved;
        private long user;

        public GetApprovedWeeklyAvailability(String module, long userId) {
            super("GET", module);
            this.user = userId;
            this.approved = 1;
        }
    }

    public static class FutureAvailabilityRequest extends RequestData {
        private long user;
        private String start_date;
        private String end_date;

        /**
         * Both dates are kept as strings without parsing or checking their order, so their format
         * is whatever the caller passes.
         */
        public FutureAvailabilityRequest(String module, long userId, String startDate, String endDate) {
            super("GET", module);
            this.user = userId;
            this.start_date = startDate;
            this.end_date = endDate;
        }
    }
    public static class CreateFutureAvailability extends RequestData {
        private long user;
        private String start_date;

        /**
         * CREATE on availability.future with only user and start_date; unlike
         * FutureAvailabilityRequest, it has no end date.
         */
        public CreateFutureAvailability(long userId, String startDate) {
            super("CREATE", VOneController.FUTURE_AVAILABILITY);
            this.user = userId;
            this.start_date = startDate;
        }
    }
    public static class UpdateFutureAvailability extends RequestData {
        private long id;
        private String times;
        private long flag;
        private long time_type;

        /**
         * The entry is addressed by id rather than by user; flag is widened from int to long, and
         * time_type is always 1.
         */
        public UpdateFutureAvailability(long id, String times, int flag) {
            super("UPDATE", VOneController.FUTURE_AVAILABILITY);
            this.id = id;
            this.times = times;
            this.flag = flag;
            this.time_type = 1;
        }
    }
    public static class DeleteFutureAvailability extends RequestData {
        private long id;

        public DeleteFutureAvailability(long id) {
            super("DELETE", VOneController.FUTURE_AVAILABILITY);
            this.id = id;
        }
    }
    public static class SendWeeklyAvailability extends RequestData {
        /**
         * AVAILABLE and UNAVAILABLE are the two flag values this class names, but the constructor
         * does not check flag, so any int is sent.
         */
        public static final int AVAILABLE = 2;
        public static final int UNAVAILABLE = 1;

        private long user;
        private String intervals;
        private long flag;
        private long day;

        public SendWeeklyAvailability(long userId, String intervals, int flag, long day) {
            super("UPDATE", VOneController.WEEKLY_AVAILABILITY);
            this.user = userId;
            this.intervals = intervals;
            this.flag = flag;
            this.day = day;
        }
    }
    public static class ApproveAvailability extends RequestData {
        private long user;

        public ApproveAvailability(long userId) {
            // Approval is sent as a CREATE on availability.approve with only the user id.
            super("CREATE", VOneController.APPROVE_AVAILABILITY);
            this.user = userId;
        }
    }
    /**
     * Shared base for the note requests: both subclasses carry content, NoteCreate adds
     * employee_id and NoteUpdate adds the note's id.
     */
    public static class NoteContentRequest extends RequestData {
        private String content;

        public NoteContentRequest(String method, String module, String content) {
            super(method, module);
            this.content = content;
        }
    }
    public static class NoteCreate extends NoteContentRequest {
        private long employee_id;

        public NoteCreate(String method, String module, String content, long employeeId) {
            super(method, module, content);
            this.employee_id = employeeId;
        }
    }
    public static class NoteUpdate extends NoteContentRequest {
        private long id;

        public NoteUpdate(String method, String module, String content, long id) {
            super(method, module, content);
            this.id = id;
        }
    }
    /**
     * ids is one preformatted string, not a list. Each subclass adds exactly one of add_position
     * or remove_position, so a serialized request holds only one of those two fields.
     */
    public static class PositionAssignRequest extends RequestData {
        private String ids;

        public PositionAssignRequest(String method, String module, String ids) {
            super(method, module);
            this.ids = ids;
        }
    }
    public static class PositionAssignEmployees extends PositionAssignRequest {
        private long add_position;

        public PositionAssignEmployees(String method, String module, String ids, long positionID) {
            super(method, module, ids);
            this.add_position = positionID;
        }
    }
    public static class PositionUnassignEmployees extends PositionAssignRequest {
        private long remove_position;

        public PositionUnassignEmployees(String method, String module, String ids, long positionID) {
            super(method, module, ids);
            this.remove_position = positionID;
        }
    }
    /**
     * Sends only activation_code alongside method and module.
     */
    public  static  class EmployeeInfoRequest extends RequestData {
        private  String activation_code;

        public EmployeeInfoRequest(String method, String module, String activationCode) {
            super(method,module);
            this.activation_code = activationCode;
        }
    }
}
