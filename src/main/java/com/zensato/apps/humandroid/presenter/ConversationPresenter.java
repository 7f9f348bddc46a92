/*
 * Loads conversation data through the database and ConversationManager and turns it into results
 * for the screens, delivering every outcome through caller callbacks posted to the main looper.
 * Participant loading and box paging each start their own thread: participants resolve the sender
 * and individuals in one ConversationLoader call plus a position lookup, while paging runs a
 * blocking server fetch, reads the same page back from the database and builds ConversationItem
 * rows. Marking read and deleting both go through deleteConversations and refresh changeMediator's
 * target three before calling back. A static builder turns an already loaded list into
 * PagedConversationItem or PagedDividerItem rows for the adapter.
 */
package com.zensato.apps.humandroid.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.LongSparseArray;

import androidx.annotation.WorkerThread;
import androidx.core.content.ContextCompat;

import com.zensato.app.core.client.bus.BusProvider;
import com.zensato.app.core.database.DatabaseManager;
import com.zensato.app.core.extensions.EmployeeItemExtensionsKt;
import com.zensato.app.core.interfaces.VoidCallback;
import com.zensato.app.core.manager.ConversationManager;
import com.zensato.app.core.model.Conversation;
import com.zensato.app.core.model.Employee;
import com.zensato.app.core.model.EmployeeItem;
import com.zensato.app.core.model.Position;
import com.zensato.app.core.util.AppPrefs;
import com.zensato.app.core.util.StringHelper;
import com.zensato.apps.humandroid.ColorIds;
import com.zensato.apps.humandroid.IntegerIds;
import com.zensato.apps.humandroid.adapter.ComparableItem;
import com.zensato.apps.humandroid.adapter.PagedConversationItem;
import com.zensato.apps.humandroid.adapter.PagedDividerItem;
import com.zensato.apps.humandroid.adapter.items.ConversationItem;
import com.zensato.apps.humandroid.adapter.items.RecyclerItem;
import com.zensato.apps.humandroid.bbparser.BbCodeParser;
import com.zensato.apps.humandroid.change_mediator.ChangeMediator;
import com.zensato.apps.humandroid.testing.ConversationCell;
import com.zensato.apps.humandroid.ui.DateViewUtils;
import com.selvavik.apps.common.logging.Logger;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/**
 * Presenter for conversations.
 *
 * Handles background loading (participants, conversation list), mark-as-read,
 * and constructing ComparableItem rows for the list adapter. Callbacks are
 * always delivered on the main thread.
 */
public class ConversationPresenter {

    /**
     * Assigned only by the constructor; the background lambdas read these through the instance
     * when they run, so reassigning one while a thread is working changes what that thread uses.
     */
    public Context          context;
    public DatabaseManager  database;
    public ConversationManager conversationManager;
    public ChangeMediator   changeMediator;

    // -------------------------------------------------------------------------
    // Callback interfaces
    // -------------------------------------------------------------------------

    public interface ParticipantsCallback {
        /**
         * Receives the sender item and the comma-joined participant names; onParticipantsFailed is
         * posted instead only when the database work throws SQLException.
         */
        void onParticipantsLoaded(EmployeeItem sender, String participants);
        void onParticipantsFailed();
    }

    public interface ConversationsCallback {
        /**
         * Gets the map exactly as ConversationManager produced it, posted after the change
         * mediator refresh has already run.
         */
        void onConversationsLoaded(HashMap<Integer, Conversation> threeWayConversation);
        void onConversationsError(String error);
    }

    /**
     * Shared by createConversation and replyToConversation; each outcome arrives as one posted
     * call.
     */
    public interface ResultCallback {
        void onSuccess();
        void onFailure();
    }

    public interface ConversationInfoListener {
        /**
         * Filled by getConversationInfo, where the iconKey argument receives the joined
         * participants string rather than a separate key.
         */
        void sendConversationInfo(EmployeeItem item, String iconKey);
        void onError();
    }

    // -------------------------------------------------------------------------
    // Constructor
    // -------------------------------------------------------------------------

    public ConversationPresenter(Context context,
                                 DatabaseManager database,
                                 ConversationManager conversationManager,
                                 ChangeMediator changeMediator) {
        this.context             = context;
        this.database            = database;
        this.conversationManager = conversationManager;
        this.changeMediator      = changeMediator;
        // Registration happens during construction, so the presenter is on the bus as soon as it
        // exists.
        BusProvider.getBus().register(this);
    }

    // -------------------------------------------------------------------------
    // Participants loading
    // -------------------------------------------------------------------------

    /**
     * Loads sender + participant info on a background thread.
     * participants string and sender are delivered via callback on the main thread.
     */
    public void loadParticipants(final long senderId,
                                 final List<Long> positionIds,
                                 final List<Long> individualIds,
                                 final ParticipantsCallback callback) {
        // A new thread per call with nothing to cancel it, so the callback runs even when the
        // caller no longer needs it.
        new Thread(() -> {
            try {
                // Used only to leave the current employee's own name out of the participant list
                // below.
                Employee currentEmployee = AppPrefs.getCurrentEmployee();

                List<Long> employeeIds = new ArrayList<>();
                // The sender goes first and the individuals follow unchanged; if the sender is
                // also an individual the id appears twice in the lookup.
                employeeIds.add(senderId);
                employeeIds.addAll(individualIds);

                // One load for all ids returns both the employee items keyed by id and each
                // employee's positions, used for the sender's color below.
                ConversationLoader.LoadResult loadResult = ConversationLoader.load(database, employeeIds, true, false);
                final LongSparseArray<EmployeeItem> itemArray = loadResult.getEmployeeItems();
                HashMap<Long, List<Position>> employeePositions = loadResult.getEmployeePositions();

                List<Position> positions = database.getPositionRepository().findByIds(positionIds);

                ArrayList<String> names = new ArrayList<>();
                // A null position list is treated like an empty one, so only employee names
                // remain.
                if (positions != null) {
                    for (int i = 0; i < positions.size(); i++) {
                        names.add(positions.get(i).getName());
                    }
                }

                final EmployeeItem sender = EmployeeItemExtensionsKt.getItemOrNoInfo(itemArray, context, senderId);
                // The sender's color comes from its positions in the same load result, so the
                // sender must be in employeeIds, which it always is.
                EmployeeItemExtensionsKt.applyFirstPositionColor(sender, employeePositions.get(senderId));

                for (int i = 0; i < individualIds.size(); i++) {
                    long id = individualIds.get(i);
                    EmployeeItem item = EmployeeItemExtensionsKt.getItemOrNoInfo(itemArray, context, id);
                    // Each individual's name is added only when the id differs from the current
                    // employee's, so messages to yourself do not list you.
                    if (id != currentEmployee.getId()) {
                        names.add(item.getEmployee().getDisplayFirstLast());
                    }
                }
                // The sender's name is added last, after all individuals, and also skipped when
                // the sender is the current employee.
                if (senderId != currentEmployee.getId()) {
                    names.add(sender.getEmployee().getDisplayFirstLast());
                }

                // Position names come first, then the individuals' names in list order, then the
                // sender's, joined with ", ". For example, positions [Cook] and one other individual
                // sent by the current employee give "Cook, " followed by that individual's display
                // name. With no names at all, the result is an empty string.
                final String participants = TextUtils.join(", ", names.toArray());

                // Both values are final and captured, so the main thread gets exactly what this
                // worker computed.
                new Handler(Looper.getMainLooper()).post(() ->
                        callback.onParticipantsLoaded(sender, participants));

            } catch (SQLException e) {
                // Only SQLException is caught here; any other exception ends the thread without
                // calling either callback method.
                Logger.logException(e);
                new Handler(Looper.getMainLooper()).post(callback::onParticipantsFailed);
            }
        }).start();
    }

    /**
     * A conversation row's sender, with the joined participant names as its key.
     */
    public void getConversationInfo(long senderId, List<Long> positionIds, List<Long> individualIds,
                                    final ConversationInfoListener listener) {
        // Adapts the participant callback to the info listener one to one: success forwards sender
        // and names, failure forwards onError.
        loadParticipants(senderId, positionIds, individualIds, new ParticipantsCallback() {
            @Override
            public void onParticipantsLoaded(EmployeeItem sender, String participants) {
                listener.sendConversationInfo(sender, participants);
            }

            @Override
            public void onParticipantsFailed() {
                listener.onError();
            }
        });
    }

    // -------------------------------------------------------------------------
    // Conversations loading
    // -------------------------------------------------------------------------

    public void loadConversations(long conversationId, int boxId,
                                  final ConversationsCallback callback) {
        conversationManager.loadConversation(conversationId, boxId,
                new ConversationManager.ConversationsListener() {
                    @Override
                    public void onConversationsLoaded(HashMap<Integer, Conversation> threeWayConversation) {
                        // The refresh runs on whichever thread ConversationManager calls back on,
                        // before the result is posted; the error path skips the refresh.
                        changeMediator.getTargetThree().refresh();
                        new Handler(Looper.getMainLooper()).post(() ->
                                callback.onConversationsLoaded(threeWayConversation));
                    }

                    @Override
                    public void onError(String error) {
                        new Handler(Looper.getMainLooper()).post(() ->
                                callback.onConversationsError(error));
                    }
                });
    }

    // -------------------------------------------------------------------------
    // Reply / compose
    // -------------------------------------------------------------------------

    /**
     * Positions go out as the group receivers, employees as the individual receivers.
     */
    public void createConversation(String subject, String message,
                                   List<Long> positions, List<Long> individuals,
                                   final ResultCallback callback) {
        // Lists pass through unchanged; only the completion is moved to the main thread.
        conversationManager.sendNewConversation(subject, message, positions, individuals,
                new ConversationManager.ReplyListener() {
                    @Override
                    public void onSent() {
                        new Handler(Looper.getMainLooper()).post(callback::onSuccess);
                    }

                    @Override
                    public void onSendError() {
                        new Handler(Looper.getMainLooper()).post(callback::onFailure);
                    }
                });
    }

    public void replyToConversation(long conversationId, String subject, String message,
                                    List<Long> positions, List<Long> recipients,
                                    final ResultCallback callback) {
        // Same flow as createConversation, with conversationId and the recipient list passed
        // through.
        conversationManager.sendReply(conversationId, subject, message, positions, recipients,
                new ConversationManager.ReplyListener() {
                    @Override
                    public void onSent() {
                        new Handler(Looper.getMainLooper()).post(callback::onSuccess);
                    }

                    @Override
                    public void onSendError() {
                        new Handler(Looper.getMainLooper()).post(callback::onFailure);
                    }
                });
    }

    // -------------------------------------------------------------------------
    // Mark as read
    // -------------------------------------------------------------------------

    /**
     * Delegates to ConversationManager.deleteConversations. Posts back to the
     * main thread on completion or error.
     */
    public void markConversationRead(Conversation conversation, final VoidCallback callback) {
        List<Long> ids = new ArrayList<>();
        // Uses getConversation(), not getId(), as the id sent to deleteConversations, matching the
        // id that selection checks use below.
        ids.add(conversation.getConversation());
        markConversationsRead(ids, callback);
    }

    public void markConversationsRead(final List<Long> ids, final VoidCallback callback) {
        // Marking read and deleting share this server call; deleteItems reuses this method, so
        // both produce the same request.
        conversationManager.deleteConversations(ids, new ConversationManager.DeleteListener() {
            @Override
            public void onDeleted() {
                // On success the mediator is refreshed first, then the callback is posted, so
                // observers see the change before the caller is told.
                changeMediator.getTargetThree().refresh();
                new Handler(Looper.getMainLooper()).post(callback::onSuccess);
            }

            @Override
            public void onError(String error) {
                new Handler(Looper.getMainLooper()).post(() -> callback.onError(error));
            }
        });
    }

    // -------------------------------------------------------------------------
    // Inbox / sent box pages as conversation rows (InboxOutboxFragment)
    // -------------------------------------------------------------------------

    public interface ConversationPresenterListener {
        /**
         * onItemsLoaded gets a whole page at once; onLoadError gets the throwable's message, which
         * can be null.
         */
        void onItemsLoaded(RecyclerItem items);
        void onLoadError(String reason);
    }

    public interface ConversationDeleteListener {
        /**
         * Driven by deleteItems, which forwards the VoidCallback outcomes of
         * markConversationsRead.
         */
        void onItemsDeleted();
        void onError(String error);
    }

    /**
     * The same limit goes to both the server fetch and the database read so that the stored page
     * and the returned page cover the same range.
     */
    private static final int CONVERSATIONS_PER_PAGE = 50;

    /**
     * A box loaded afresh: its cached conversations are dropped, then the page at offset is
     * fetched. The rows arrive on the main thread.
     */
    public void getMessages(final int mode, final int offset, final ConversationPresenterListener listener) {
        new Thread(() -> {
            // Clearing happens on the worker before loadPage, so the read-back only sees rows from
            // this fetch; if the fetch then fails the cached box stays empty.
            database.getConversationHelper().deleteByFolder(mode);
            loadPage(mode, offset, listener);
        }).start();
    }

    /**
     * The next page of a box: fetched from the server, saved, and read back from the database.
     */
    public void fetchConversations(final ConversationPresenterListener listener, final int mode, final int offset) {
        // Unlike getMessages this keeps earlier pages cached, so the database read at offset finds
        // the rows just stored beside existing ones.
        new Thread(() -> loadPage(mode, offset, listener)).start();
    }

    @WorkerThread
    private void loadPage(int mode, int offset, ConversationPresenterListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        try {
            // runBlocking holds this worker thread until the suspending fetch finishes; any
            // exception it throws reaches the catch below.
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) ->
                    conversationManager.fetchConversations(scope, mode, offset, CONVERSATIONS_PER_PAGE, continuation));
            // Rows come from the database after the fetch, not from the fetch result itself.
            List<Conversation> conversations = database.getConversationHelper()
                    .findConversationsPage(mode, offset, CONVERSATIONS_PER_PAGE);
            RecyclerItem items = buildConversationRows(mode, conversations);
            main.post(() -> listener.onItemsLoaded(items));
        } catch (Throwable e) {
            // Catching Throwable means runtime errors and SQL errors alike end up as onLoadError,
            // never as a crashed thread.
            main.post(() -> listener.onLoadError(e.getMessage()));
        }
    }

    /**
     * One ConversationItem per conversation, with its sender, recipient positions and recipients.
     */
    @WorkerThread
    private RecyclerItem buildConversationRows(int mode, List<Conversation> conversations) throws SQLException {
        // Ids from every conversation on the page are gathered so one loader call serves all rows
        // instead of one per conversation.
        List<Long> employeeIds = new ArrayList<>();
        for (Conversation c : conversations) {
            employeeIds.add(c.getSenderId());
            employeeIds.addAll(c.getIndividuals());
        }
        ConversationLoader.LoadResult loaded = ConversationLoader.load(database, employeeIds, true, false);
        LongSparseArray<EmployeeItem> employees = loaded.getEmployeeItems();

        RecyclerItem items = new RecyclerItem();
        for (Conversation c : conversations) {
            ConversationItem item = new ConversationItem();
            item.setMode(mode);
            item.setConversation(c);
            EmployeeItem sender = EmployeeItemExtensionsKt.getItemOrNoInfo(employees, context, c.getSenderId());
            // The sender's color uses its first position from the shared load result, as in
            // loadParticipants.
            EmployeeItemExtensionsKt.applyFirstPositionColor(sender, loaded.getEmployeePositions().get(c.getSenderId()));
            item.setSender(sender);
            // Positions are queried per conversation, one repository call for each row on the
            // page.
            item.setPositions(database.getPositionRepository().findByIds(c.getPositions()));
            List<EmployeeItem> individuals = new ArrayList<>();
            for (Long id : c.getIndividuals()) {
                individuals.add(EmployeeItemExtensionsKt.getItemOrNoInfo(employees, context, id));
            }
            item.setIndividuals(individuals);
            items.addItem(item);
        }
        return items;
    }

    /**
     * Deletes the conversations with the given ids for the current employee.
     */
    public void deleteItems(List<Long> conversationIds, final ConversationDeleteListener listener) {
        // markConversationsRead already posts to the main thread, so the listener calls need no
        // further posting.
        markConversationsRead(conversationIds, new VoidCallback() {
            @Override
            public void onSuccess() {
                listener.onItemsDeleted();
            }

            @Override
            public void onError(String error) {
                listener.onError(error);
            }
        });
    }

    // -------------------------------------------------------------------------
    // List item building
    // -------------------------------------------------------------------------

    /**
     * Runs database queries; call from a worker thread.
     * Returns a list of ComparableItems ready for the adapter.
     */
    @WorkerThread
    public static List<ComparableItem> buildConversationItems(Context context,
                                                              DatabaseManager database,
                                                              List<Conversation> dataSource,
                                                              int boxType,
                                                              List<Long> selectedItems,
                                                              int readType) throws SQLException {
        final List<ComparableItem> items = new ArrayList<>();
        // Ids are collected first so that positions and employees are each fetched once for the
        // whole list.
        final List<Long> positionIds_    = new ArrayList<>();
        final List<Long> individualIds_  = new ArrayList<>();

        // Box type 2 resolves recipients, other box types resolve the sender
        for (Conversation c : dataSource) {
            if (boxType == 2) {
                positionIds_.addAll(c.getPositions());
                individualIds_.addAll(c.getIndividuals());
            } else {
                individualIds_.add(c.getSenderId());
            }
        }

        // Keyed by position id, so the per-row lookups below are map reads; ids not found return
        // null and are skipped.
        final LongSparseArray<Position> positionArray = database.getPositionRepository().mapByIds(positionIds_);

        // Box type 2 loads only recipients here and other types only senders, so each row later
        // looks up just the ids its box type collected.
        ConversationLoader.LoadResult loadResult = ConversationLoader.load(database, individualIds_, true, false);
        final LongSparseArray<EmployeeItem> itemArray = loadResult.getEmployeeItems();
        HashMap<Long, List<Position>> employeePositions = loadResult.getEmployeePositions();

        for (int i = 0; i < dataSource.size(); i++) {
            Conversation c = dataSource.get(i);

            // Read types 2 and 3 replace unread and read conversations with a divider
            if (readType == 2 && !c.isRead()) {
                // The divider keeps this conversation's slot, so items always has one entry per
                // input conversation; for example readType 2 with [unread, read] gives [divider,
                // conversation row].
                items.add(new PagedDividerItem());
                continue;
            } else if (readType == 3 && c.isRead()) {
                items.add(new PagedDividerItem());
                continue;
            }

            // Resolve sender / recipients display
            EmployeeItem  conversationItem;
            String        displayName;
            List<Long>    allIndividuals = c.getIndividuals();

            // Box type 1 shows the sender, named by display first-last.
            if (boxType == 1) {
                conversationItem = EmployeeItemExtensionsKt.getItemOrNoInfo(itemArray, context, c.getSenderId());
                displayName      = conversationItem.getEmployee().getDisplayFirstLast();
            } else {
                // Otherwise the first individual supplies the row's employee and color, or a
                // no-info item when there are no individuals.
                conversationItem = allIndividuals.size() > 0
                        ? EmployeeItemExtensionsKt.getItemOrNoInfo(itemArray, context, allIndividuals.get(0))
                        : EmployeeItem.getNoInfoItem(context);
                List<String> nameList = new ArrayList<>();
                for (int j = 0; j < c.getPositions().size(); j++) {
                    Position pos = positionArray.get(c.getPositions().get(j));
                    if (pos != null) nameList.add(pos.getName());
                }
                for (int k = 0; k < c.getIndividuals().size(); k++) {
                    EmployeeItem ei = EmployeeItemExtensionsKt.getItemOrNoInfo(itemArray, context, c.getIndividuals().get(k));
                    nameList.add(ei.getEmployee().getDisplayFirstLast());
                }
                // Position names precede individual names; positions [Cook] with individuals A and
                // B give "Cook, A, B", and the current employee is not left out here.
                displayName = TextUtils.join(", ", nameList);
            }

            // Color comes from the positions of whichever employee the row shows, looked up by
            // that employee's id.
            EmployeeItemExtensionsKt.applyFirstPositionColor(conversationItem, employeePositions.get(conversationItem.getEmployee().getId()));

            // Timestamp
            String dateString = DateViewUtils.formatDateTime(context, c.getSentTS());

            // Icon & colors
            int icon, iconBgColor, actionBtnColor;
            // Only box type 1 reflects read state; every other box type always shows the read icon
            // and read color.
            if (boxType == 1) {
                int readTextColor;
                if (c.isRead()) {
                    readTextColor = ContextCompat.getColor(context, ColorIds.messageRead);
                    icon          = IntegerIds.readIcon;
                } else {
                    readTextColor = ContextCompat.getColor(context, ColorIds.messageUnread);
                    icon          = IntegerIds.unreadIcon;
                }
                // Icon background and action button share the same read-state color.
                iconBgColor    = readTextColor;
                actionBtnColor = readTextColor;
            } else {
                icon           = IntegerIds.readIcon;
                iconBgColor    = ContextCompat.getColor(context, ColorIds.messageRead);
                actionBtnColor = ContextCompat.getColor(context, ColorIds.messageRead);
            }

            // BB code is parsed first and the result rendered as HTML into a Spanned for the row
            // text.
            Spanned textParsed  = StringHelper.toHtml(BbCodeParser.parse(c.getMessage(), true));
            // Selection is matched on getConversation(), the same id markConversationRead sends;
            // contains scans the list once per row.
            boolean selected    = selectedItems.contains(c.getConversation());

            // The cell is built from getId(), a different accessor from the one used for
            // selection.
            items.add(new PagedConversationItem(
                    c, conversationItem, displayName, dateString,
                    icon, iconBgColor, actionBtnColor, textParsed, selected,
                    new ConversationCell(c.getId())));
        }

        // The result has one item per input conversation, in input order, dividers included.
        return items;
    }
}
