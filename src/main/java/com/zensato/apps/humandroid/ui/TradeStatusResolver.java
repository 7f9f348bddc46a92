/*
 * Computes an int status code for a shift trade from the trade's own flags, a manager-confirmation
 * rule and the confirmed values of the trade's receivers, which are loaded from the database. All
 * four resolve methods share one shape. They check the expired and confirmed flags (the non-admin
 * ones also the rejected flag) before any read, then apply a "confirm before" gate, then scan the
 * receivers and keep the highest code. They differ in where the rules come from: the business
 * response or the permission manager's position resolver. They also differ in whether the
 * initiator's own receiver row gets special handling. canConfirm applies the same gate, and
 * getStatusLabel turns a code into display text.
 */
package com.zensato.apps.humandroid.ui;

import android.content.Context;

import androidx.annotation.NonNull;

import com.zensato.app.core.content.response.AdminBusinessResponse;
import com.zensato.app.core.database.DatabaseManager;
import com.zensato.app.core.model.DTRObject;
import com.zensato.app.core.model.Employee;
import com.zensato.app.core.model.TradeReceiver;
import com.zensato.app.core.permissions.PermissionsManager;
import com.zensato.app.core.permissions.resolvers.ShiftRestrictionPermissions;
import com.zensato.apps.humandroid.ResourceIds2;
import com.selvavik.apps.common.logging.Logger;

import java.sql.SQLException;
import java.util.List;

/**
 * Tool to help figure out a status of an shift trades (DTR object)
 *
 * 1. It's status depends on the business's rules related to trades.
 * 2. Restrictions of trades depend on receivers status
 */
public class TradeStatusResolver {

    /**
     * Returned when loading the receivers throws SQLException; the exception is logged first.
     */
    public static final int ERROR = -2;

    /**
     * The starting value of the receiver scan. It is kept when the list is empty or when every row
     * maps to NO_STATUS.
     */
    public static final int NO_STATUS = -1;

    /**
     * The scan ranks WAITING_APPROVAL (1), AVAILABLE (3), APPROVED (4) and PENDING (5) by number,
     * so a higher code beats a lower one. Renumbering these changes which status is shown.
     */
    public static final int WAITING_APPROVAL = 1;

    public static final int WAITING_ADMIN_CONFIRM = 2;

    public static final int AVAILABLE = 3;

    public static final int APPROVED = 4;

    /**
     * Set only for the initiator's own row with confirmed 0, and only by the two non-admin
     * methods.
     */
    public static final int PENDING = 5;

    public static final int EXPIRED = 6;

    /**
     * EXPIRED, CONFIRMED and REJECTED come only from the trade's own flags, which are checked
     * before the database is read.
     */
    public static final int CONFIRMED = 7;

    public static final int REJECTED = 8;


    /**
     * Checks expired, then confirmed, then rejected, so a trade that is both expired and confirmed
     * reports EXPIRED. If the business requires confirmation before and the trade lacks it, the
     * method returns WAITING_ADMIN_CONFIRM without reading the receivers.
     */
    public static int resolveStatus(DatabaseManager databaseManager, DTRObject trade, Employee initiator,
                                    AdminBusinessResponse businessResponse) {
        if (trade.isExpired()) return EXPIRED;
        if (trade.isConfirmed()) return CONFIRMED;
        if (trade.isRejected()) return REJECTED;
        if ((businessResponse.getManagerMustConfirmBefore() && !trade.isConfirmedBefore())) {
            return WAITING_ADMIN_CONFIRM;
        }

        int status = NO_STATUS;

        try {
            // Receivers are looked up by trade id. The order of this list can change the result
            // when the initiator has a row.
            List<TradeReceiver> receivers = databaseManager.getTradeReceiverRepository().findByObjectId(trade.getId());

            int receiverStatus;
            for (int ind = 0; ind < receivers.size(); ++ind) {
                TradeReceiver receiver = receivers.get(ind);
                // A confirmed value of -1 maps to WAITING_APPROVAL and 0 maps to AVAILABLE. A
                // value of 1 maps to APPROVED only under the confirm-after rule, and any other
                // value maps to NO_STATUS.
                switch (receiver.getConfirmed()) {
                    case -1:
                        receiverStatus = WAITING_APPROVAL;
                        break;
                    case 0:
                        // The initiator's row with 0 sets PENDING directly and skips the max step,
                        // unless APPROVED is already set. Trace: an initiator row 0 followed by
                        // another row 1 under confirm-after gives PENDING, because 4 is not above
                        // 5. The reverse order gives APPROVED.
                        if (receiver.getEmployee() == initiator.getId()) {
                            if (status != APPROVED) {
                                status = PENDING;
                            }
                            continue;
                        }
                        receiverStatus = AVAILABLE;
                        break;
                    case 1:
                        // Without the confirm-after rule, a row with 1 gives NO_STATUS (-1), which
                        // never raises the status.
                        if (businessResponse.getManagerMustConfirmAfter()) {
                            if (receiver.getEmployee() == initiator.getId()) {
                                // This is an assignment, not a max, so the initiator's confirmed
                                // row replaces whatever earlier rows produced, including PENDING.
                                status = APPROVED;
                                continue;
                            }
                            receiverStatus = APPROVED;
                        } else {
                            receiverStatus = NO_STATUS;
                        }
                        break;
                    default:
                        receiverStatus = NO_STATUS;
                        break;
                }

                // Example: non-initiator rows with -1 and 0 give max(1, 3), which is AVAILABLE.
                if (receiverStatus > status) {
                    status = receiverStatus;
                }
            }
        } catch (SQLException e) {
            Logger.logException(e);
            // Any status built before the exception is discarded.
            return ERROR;
        }

        return status;
    }

    /**
     * Follows the same steps and initiator handling as resolveStatus, but both confirm rules come
     * from the permission manager's position resolver.
     */
    public static int resolveStatusWithPermissions(DatabaseManager databaseManager, DTRObject trade, Employee initiator,
                                                   PermissionsManager manager) {
        if (trade.isExpired()) return EXPIRED;
        if (trade.isConfirmed()) return CONFIRMED;
        if (trade.isRejected()) return REJECTED;

        // Fetched only after the three flag checks, so a terminal trade returns without touching
        // the manager.
        ShiftRestrictionPermissions shiftRestrictions = manager.getPositionResolver();

        if ((shiftRestrictions.isManagerConfirmBefore() && !trade.isConfirmedBefore())) {
            return WAITING_ADMIN_CONFIRM;
        }

        int status = NO_STATUS;

        try {
            List<TradeReceiver> receivers = databaseManager.getTradeReceiverRepository().findByObjectId(trade.getId());

            int receiverStatus;
            for (int ind = 0; ind < receivers.size(); ++ind) {
                TradeReceiver receiver = receivers.get(ind);
                switch (receiver.getConfirmed()) {
                    case -1:
                        receiverStatus = WAITING_APPROVAL;
                        break;
                    case 0:
                        if (receiver.getEmployee() == initiator.getId()) {
                            if (status != APPROVED) {
                                status = PENDING;
                            }
                            continue;
                        }
                        receiverStatus = AVAILABLE;
                        break;
                    case 1:
                        if (shiftRestrictions.isManagerConfirmAfter()) {
                            if (receiver.getEmployee() == initiator.getId()) {
                                status = APPROVED;
                                continue;
                            }
                            receiverStatus = APPROVED;
                        } else {
                            receiverStatus = NO_STATUS;
                        }
                        break;
                    default:
                        receiverStatus = NO_STATUS;
                        break;
                }

                if (receiverStatus > status) {
                    status = receiverStatus;
                }
            }
        } catch (SQLException e) {
            Logger.logException(e);
            return ERROR;
        }

        return status;
    }

    /**
     * This admin variant has no rejected check and no initiator handling, so it never returns
     * PENDING and every row takes part in the max.
     */
    public static int resolveStatusForAdmin(DatabaseManager databaseManager,
                                             @NonNull DTRObject trade,
                                             AdminBusinessResponse businessResponse) {
        if (trade.isExpired()) return EXPIRED;
        if (trade.isConfirmed()) return CONFIRMED;
        if ((businessResponse.getManagerMustConfirmBefore() && !trade.isConfirmedBefore())) {
            return WAITING_ADMIN_CONFIRM;
        }

        int status = NO_STATUS;

        try {
            List<TradeReceiver> receivers = databaseManager.getTradeReceiverRepository().findByObjectId(trade.getId());

            for (int ind = 0; ind < receivers.size(); ++ind) {
                TradeReceiver receiver = receivers.get(ind);
                int receiverStatus;
                switch (receiver.getConfirmed()) {
                    case -1:
                        receiverStatus = WAITING_APPROVAL;
                        break;
                    case 0:
                        receiverStatus = AVAILABLE;
                        break;
                    case 1:
                        if (businessResponse.getManagerMustConfirmAfter()) {
                            receiverStatus = APPROVED;
                        } else {
                            receiverStatus = NO_STATUS;
                        }
                        break;
                    default:
                        receiverStatus = NO_STATUS;
                        break;
                }

                if (receiverStatus > status) {
                    status = receiverStatus;
                }
            }
        } catch (SQLException e) {
            Logger.logException(e);
            return ERROR;
        }

        return status;
    }

    /**
     * Works like resolveStatusForAdmin but reads both confirm rules from the permission manager's
     * position resolver. It also has no rejected check.
     */
    public static int resolveStatusForAdminWithPermissions(DatabaseManager databaseManager,
                                                           @NonNull DTRObject trade,
                                                           PermissionsManager manager) {
        if (trade.isExpired()) return EXPIRED;
        if (trade.isConfirmed()) return CONFIRMED;


        ShiftRestrictionPermissions permissionsResolver = manager.getPositionResolver();

        if ((permissionsResolver.isManagerConfirmBefore() && !trade.isConfirmedBefore())) {
            return WAITING_ADMIN_CONFIRM;
        }

        int status = NO_STATUS;

        try {
            List<TradeReceiver> receivers = databaseManager.getTradeReceiverRepository().findByObjectId(trade.getId());

            for (int ind = 0; ind < receivers.size(); ++ind) {
                TradeReceiver receiver = receivers.get(ind);
                int receiverStatus;
                switch (receiver.getConfirmed()) {
                    case -1:
                        receiverStatus = WAITING_APPROVAL;
                        break;
                    case 0:
                        receiverStatus = AVAILABLE;
                        break;
                    case 1:
                        if (permissionsResolver.isManagerConfirmAfter()) {
                            receiverStatus = APPROVED;
                        } else {
                            receiverStatus = NO_STATUS;
                        }
                        break;
                    default:
                        receiverStatus = NO_STATUS;
                        break;
                }

                if (receiverStatus > status) {
                    status = receiverStatus;
                }
            }
        } catch (SQLException e) {
            Logger.logException(e);
            return ERROR;
        }

        return status;
    }

    /**
     * Returns true when there is no confirm-before rule, when the trade is already confirmed
     * before, or when the employee is the trade's initiator. This is the inverse of the gate that
     * makes resolveStatus return WAITING_ADMIN_CONFIRM, plus the initiator exception.
     */
    public static boolean canConfirm(AdminBusinessResponse businessResponse, Employee employee, DTRObject trade) {
        return !businessResponse.getManagerMustConfirmBefore()
                || trade.isConfirmedBefore()
                || trade.getInitiator() == employee.getId();
    }

    /**
     * Returns an empty string for a null context and for codes that have no label here: ERROR,
     * NO_STATUS, WAITING_APPROVAL and CONFIRMED.
     */
    public static String getStatusLabel(Context context, int status) {
        if (context == null) return "";

        switch (status) {
            case REJECTED: {
                return context.getString(ResourceIds2.status_rejected);
            }
            case WAITING_ADMIN_CONFIRM: {
                return context.getString(ResourceIds2.status_waiting_admin_confirm);
            }
            case APPROVED: {
                return context.getString(ResourceIds2.status_approved);
            }
            case PENDING: {
                return context.getString(ResourceIds2.status_pending);
            }
            case EXPIRED: {
                return context.getString(ResourceIds2.status_expired);
            }
            case AVAILABLE: {
                return context.getString(ResourceIds2.status_available);
            }
        }

        return "";
    }
}
