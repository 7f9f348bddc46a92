/*
 * Decides, on a worker thread started by PositionCheckCallback, what a clock action must report
 * under the business position rules, and posts the result to the main thread. Every path ends in
 * the StringCallback's onFailure through one of four runnables. The reason is empty when no
 * business prefs exist. It is the presenter's remote-requirement message when positions are not
 * required, or when they are and the employee has at least one. Otherwise it is the no-positions
 * text.
 */
package com.zensato.apps.humandroid.presenter;

import android.os.Handler;
import android.os.Looper;

import com.zensato.app.core.content.response.AdminBusinessResponse;
import com.zensato.app.core.model.Position;
import com.zensato.app.core.util.AppPrefs;
import com.selvavik.apps.common.logging.Logger;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class PositionCheckTask implements Runnable {
    public final PositionCheckCallback check;

    public PositionCheckTask(PositionCheckCallback check) {
        this.check = check;
    }

    @Override
    public void run() {
        AdminBusinessResponse businessResponse = AppPrefs.getBusinessPrefs();

        if (businessResponse == null) {
            new Handler(Looper.getMainLooper()).post(new EmptyRemoteMessageRunnable(this));
            return;
        }

        if (!businessResponse.getRequirePosition()) {
            // getRemoteRequirementMessage can return null, so the callback may receive a null
            // reason.
            String remoteMessage = check.presenter.getRemoteRequirementMessage(businessResponse);
            new Handler(Looper.getMainLooper()).post(new RemoteMessageRunnable(this, remoteMessage));
            return;
        }

        // Starts as an empty list, so a SQLException below leaves it empty and the no-positions
        // path is taken.
        List<Position> positions = new ArrayList<>();

        try {
            positions = check
                    .presenter
                    .database
                    .getEmployeePositionRepository()
                    .getEmployeeAssignedPositions(
                            check.employee.getId(),
                            check.presenter.database.getPositionRepository()
                    );
        } catch (SQLException e) {
            Logger.logException(e);
        }

        if (positions != null && positions.size() > 0) {
            String remoteMessage = check.presenter.getRemoteRequirementMessage(businessResponse);
            new Handler(Looper.getMainLooper()).post(new PositionRequiredRunnable(this, remoteMessage));
        } else {
            new Handler(Looper.getMainLooper()).post(new NoPositionRunnable(this));
        }
    }


}
