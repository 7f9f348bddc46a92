/*
 * Works out a single display state for a DTRObject trade request and maps it to a label. Checks on
 * the object itself come first; otherwise every TradeReceiver row for the object is read. Each row
 * contributes a candidate state, and the numerically highest is kept, so the constant values
 * double as priorities. getObjectState also weighs whether a receiver is the current user,
 * getSimpleState does not, and getStateText turns a result into a string resource.
 */
package com.zensato.apps.humandroid.ui;

import android.content.Context;
import androidx.annotation.NonNull;

import com.zensato.app.core.content.response.AdminBusinessResponse;
import com.zensato.app.core.database.AppPersistence;
import com.zensato.app.core.database.DatabaseManager;
import com.zensato.app.core.database.repository.TradeReceiverRepository;
import com.zensato.app.core.model.DTRObject;
import com.zensato.app.core.model.Employee;
import com.zensato.app.core.model.TradeReceiver;
import com.zensato.apps.humandroid.R;

import java.sql.SQLException;
import java.util.List;

public class TradeStateUtil {

    /**
     * Values are ordered by priority: when several receivers apply, the larger number wins, so
     * renumbering these changes which state is shown.
     */
    public static final int USER_REJECTED = 1;
    public static final int WAITING_MANAGER_BEFORE = 2;
    public static final int PENDING_COLLEAGUE_RESPONSE = 3;
    public static final int WAITING_MANAGER_AFTER = 4;
    public static final int USER_ACTION_REQUIRED = 5;
    public static final int EXPIRED = 6;
    public static final int COMPLETED = 7;
    /**
     * Private, yet getObjectState can return it and getStateText maps it to a label.
     */
    private static final int REJECTED = 8;

    /**
     * Negative sentinels sit below every real state, so any receiver state replaces NO_STATE_FOUND
     * in the max step.
     */
    public static final int NO_STATE_FOUND = -1;
    public static final int ERROR_CALCULATING = -2;

    public static int getObjectState(DatabaseManager persistence, DTRObject dtr, Employee userEmployee, AdminBusinessResponse businessResponse) {
        return getObjectState(persistence.getTradeReceiverRepository(), dtr, userEmployee, businessResponse);
    }

    /** The same state for callers that hold the AppPersistence. */
    public static int getObjectState(AppPersistence persistence, DTRObject dtr, Employee userEmployee, AdminBusinessResponse businessResponse) {
        return getObjectState(persistence.getTradeReceiverRepository(), dtr, userEmployee, businessResponse);
    }

    private static int getObjectState(TradeReceiverRepository receiverRepository, DTRObject dtr, Employee userEmployee, AdminBusinessResponse businessResponse) {

        // Object-level flags are tested in this order, so an object that is both expired and
        // confirmed reports EXPIRED.
        if(dtr.isExpired()) {
            return EXPIRED;
        } else if(dtr.isConfirmed()) {
            return COMPLETED;
        } else if(dtr.isRejected()) {
            return REJECTED;
        }

        // Returned before any database read when the manager must confirm first and has not yet
        // done so.
        if(businessResponse.getManagerMustConfirmBefore() && !dtr.isConfirmedBefore()) {
            return WAITING_MANAGER_BEFORE;
        }

        int state = NO_STATE_FOUND;
        try {
            List<TradeReceiver> receivers = receiverRepository.findByObjectId(dtr.getId());
            for(int j = 0; j < receivers.size(); j++) {
                TradeReceiver receiver = receivers.get(j);
                int cState = NO_STATE_FOUND;

                // getConfirmed is read as -1, 0 or 1; any other value leaves cState at
                // NO_STATE_FOUND, and the receiver adds nothing.
                switch(receiver.getConfirmed()) {
                    case -1://Has rejected
                        cState = USER_REJECTED;
                        break;
                    case 0://Has not confirmed
                        //If the operator is the one engaged with the receiver it needs some immediate action by it.
                        if(receiver.getEmployee() == userEmployee.getId()) {
                            cState = USER_ACTION_REQUIRED;

                            //Overwrite any state with this but not waiting for manager after.
                            if(state == WAITING_MANAGER_AFTER) {
                                cState = NO_STATE_FOUND;
                            }
                        } else {
                            cState = PENDING_COLLEAGUE_RESPONSE;
                        }
                        break;
                    case 1://Has confirmed
                        if(businessResponse.getManagerMustConfirmAfter()) {
                            //Once this receiver has accepted the shift it will go for approval with the manager.
                            if(receiver.getEmployee() == userEmployee.getId()) {
                                //The operator's own confirmation replaces any state found so far.
                                state = WAITING_MANAGER_AFTER;
                                // continue skips the max step, so this can lower state, for
                                // example from USER_ACTION_REQUIRED (5) to WAITING_MANAGER_AFTER
                                // (4).
                                continue;
                            }
                            cState = WAITING_MANAGER_AFTER;
                        }
                        // A confirmation with no manager-after rule leaves cState at
                        // NO_STATE_FOUND.
                        break;
                }

                //Keep the highest state found among the receivers.
                if(cState > state) {
                    state = cState;
                }
            }

        } catch (SQLException e) {
            e.printStackTrace();
            // Any partial state from earlier receivers is discarded in favour of
            // ERROR_CALCULATING.
            state = ERROR_CALCULATING;
        }

        return state;
    }

    /**
     * Same flow as getObjectState but without a user: there is no isRejected check, and every
     * unconfirmed receiver counts as PENDING_COLLEAGUE_RESPONSE, so USER_ACTION_REQUIRED and
     * REJECTED never come back from here.
     */
    public static int getSimpleState(AppPersistence persistence, @NonNull DTRObject dtr, AdminBusinessResponse businessResponse) {

        if(dtr.isExpired()) {
            return EXPIRED;
        } else if(dtr.isConfirmed()) {
            return COMPLETED;
        }

        if(businessResponse.getManagerMustConfirmBefore() && !dtr.isConfirmedBefore()) {
            return WAITING_MANAGER_BEFORE;
        }

        int state = NO_STATE_FOUND;
        try {
            // Reads the receivers straight from the AppPersistence repository; a SQLException
            // yields ERROR_CALCULATING, as in getObjectState.
            List<TradeReceiver> receivers = persistence.getTradeReceiverRepository().findByObjectId(dtr.getId());
            for(int j = 0; j < receivers.size(); j++) {
                TradeReceiver receiver = receivers.get(j);
                int cState = NO_STATE_FOUND;

                switch(receiver.getConfirmed()) {
                    case -1://Has rejected
                        cState = USER_REJECTED;
                        break;
                    case 0://Has not confirmed
                        cState = PENDING_COLLEAGUE_RESPONSE;
                        break;
                    case 1://Has confirmed
                        if(businessResponse.getManagerMustConfirmAfter()) {
                            //Once this receiver has accepted the shift it will go for approval with the manager.
                            cState = WAITING_MANAGER_AFTER;
                        }
                        break;
                }

                //Keep the highest state found among the receivers.
                if(cState > state) {
                    state = cState;
                }
            }

        } catch (SQLException e) {
            e.printStackTrace();
            state = ERROR_CALCULATING;
        }

        return state;
    }

    /**
     * A null context gives an empty string, and so does any state without a case here: COMPLETED,
     * USER_REJECTED, NO_STATE_FOUND and ERROR_CALCULATING.
     */
    public static String getStateText(Context context, int state) {
        if(context == null) {
            return "";
        }
        switch(state) {
            case REJECTED:
                return context.getString(R.string.rejected_label);
            case WAITING_MANAGER_BEFORE:
                return context.getString(R.string.manager_response);
            case PENDING_COLLEAGUE_RESPONSE:
                return context.getString(R.string.colleague_response);
            case WAITING_MANAGER_AFTER:
                return context.getString(R.string.manager_response_after);
            case EXPIRED:
                return context.getString(R.string.request_expired);
            case USER_ACTION_REQUIRED:
                return context.getString(R.string.user_action_required);
        }
        return "";
    }

    /** Sanity check for manager before */
    public static boolean sanityCheckManagerBefore(AdminBusinessResponse businessResponse, Employee userEmployee, DTRObject dtr) {
        // True when no manager-before approval is required, when it has already been given, or
        // when the current user is the request's initiator.
        return !businessResponse.getManagerMustConfirmBefore() ||
                dtr.isConfirmedBefore() ||
                dtr.getInitiator() == userEmployee.getId();
    }

}
