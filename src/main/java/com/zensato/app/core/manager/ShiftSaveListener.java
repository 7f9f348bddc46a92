/*
 * Finishes the on-call removal chain: it takes the shift from the position update, saves it to the
 * manager's database and hands it to the original listener, reaching both through the
 * RemoveOnCallCallback it holds.
 */
package com.zensato.app.core.manager;

import com.zensato.app.core.interfaces.ResultCallback;
import com.zensato.app.core.model.Shift;
import com.selvavik.apps.common.content.AppError;
import com.selvavik.apps.common.logging.Logger;

import java.sql.SQLException;

public class ShiftSaveListener implements ResultCallback<Shift> {
    public final RemoveOnCallCallback removeCallback;

    public ShiftSaveListener(RemoveOnCallCallback removeCallback) {
        this.removeCallback = removeCallback;
    }

    @Override
    public void onResult(Shift shift) {
        shift.setDeserializedValues();

        try {
            // A save failure is only logged; the listener still gets the shift.
            ShiftManager2.getDatabase(this.removeCallback.manager).getShiftRepository().saveShift(ShiftManager2.getDatabase(this.removeCallback.manager), shift);
        } catch (SQLException ex) {
            Logger.logException(ex);
        }

        this.removeCallback.callback.onValue(shift);
    }

    @Override
    public void onError( String message) {
        // The message is dropped; the listener gets an AppError built from the manager's context.
        this.removeCallback.callback.onError(AppError.fromResource(ShiftManager2.getContext(this.removeCallback.manager)));
    }
}
