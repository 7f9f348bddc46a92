/*
 * Receives the server's position permissions for one employee, replaces that employee's stored
 * permissions, then finishes by posting a RefreshEvent when the changed flag is set and invoking
 * the completion callback when it is not null. On success the save goes to the repository with a
 * ClockCompleteListener, whose notice is reposted through SuccessNotifyRunnable. A thrown save
 * error posts ClockFailureRunnable, and a request error posts ErrorNotifyRunnable, both onto the
 * main looper. The three static completion helpers perform the same two steps, so each of these
 * paths ends the same way for the caller.
 */
package com.zensato.app.core.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.zensato.app.core.client.bus.BusProvider;
import com.zensato.app.core.client.bus.RefreshEvent;
import com.zensato.app.core.content.AppCallback;
import com.zensato.app.core.content.response.LegacyAPIResponse;
import com.zensato.app.core.database.repository.PositionPermissionRepository;
import com.zensato.app.core.model.Employee;
import com.zensato.app.core.model.PositionPermission;
import com.selvavik.apps.common.content.AppError;
import com.selvavik.apps.common.logging.Logger;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Callback that stores the loaded position permissions for the given employee
 */
public class PositionPermissionCallback extends AppCallback<LegacyAPIResponse<List<PositionPermission>>> {
    public final EmployeePermissionManager manager;
    public final Employee employee;
    /**
     * Copied from storePermittedChanged; it decides whether a RefreshEvent is posted once the work
     * ends, on every outcome.
     */
    public final boolean changed;
    /**
     * May be null; each completion helper checks it before calling onComplete.
     */
    private final EmployeePermissionManager.CompletionCallback completionCallback;

    public PositionPermissionCallback(EmployeePermissionManager manager, Context context, Employee employee, boolean storePermittedChanged, final EmployeePermissionManager.CompletionCallback completionCallback) {
        super(context);
        this.manager = manager;
        this.employee = employee;
        this.changed = storePermittedChanged;
        this.completionCallback = completionCallback;
    }

    @Override
    public void onSuccess(Call<LegacyAPIResponse<List<PositionPermission>>> call, Response<LegacyAPIResponse<List<PositionPermission>>> response) {
        // The repository comes from the database held by the manager that enqueued this request.
        PositionPermissionRepository positionPermissionRepository = EmployeePermissionManager.getDatabase(manager).getPositionPermissionRepository();
        List<PositionPermission> positionPermissions = response.body().getData();

        try {
            // The listener carries the flag and callback forward; when the repository calls its
            // onComplete, postCompletion moves the finish onto the main looper.
            positionPermissionRepository.replacePermissionsAsync(employee, positionPermissions, new ClockCompleteListener(changed, completionCallback));
        } catch (Exception e) {
            Logger.logException(e);
            // A save that throws still ends the caller's flow: the callback completes on the main
            // looper, and the refresh event is still posted when changed is true.
            new Handler(Looper.getMainLooper()).post(new ClockFailureRunnable(changed, completionCallback));
        }
    }

    @Override
    public void onError(AppError appError) {
        Logger.logError(appError.getJoinedMessage());
        // A failed request is logged and then ends exactly like a success, so CompletionCallback
        // alone does not tell the caller which outcome happened.
        new Handler(Looper.getMainLooper()).post(new ErrorNotifyRunnable(changed, completionCallback));
    }

    /**
     * Handles the completion of the store position operation for the store positions operation
     */
    public static void postCompletion(boolean changed, EmployeePermissionManager.CompletionCallback completionCallback) {
        // Posting rather than calling directly means the bus event and the callback run on the
        // main looper, whatever thread the listener was called from.
        new Handler(Looper.getMainLooper()).post(new SuccessNotifyRunnable(changed, completionCallback));
    }

    /**
     * Handles marking completion on the main thread
     */
    public static void completeOnMainThread(boolean changed, EmployeePermissionManager.CompletionCallback completionCallback) {
        // The refresh is posted before onComplete, so bus subscribers receive the event before the
        // caller's completion code runs.
        if (changed) {
            BusProvider.getBus().post(new RefreshEvent());
        }

        // A null callback is allowed; the refresh event above is still posted.
        if (completionCallback != null) {
            completionCallback.onComplete();
        }
    }

    /**
     * Posts a refresh event if needed and notifies the completion callback
     */
    public static void completeAfterSave(boolean changed, EmployeePermissionManager.CompletionCallback completionCallback) {
        if (changed) {
            BusProvider.getBus().post(new RefreshEvent());
        }

        if (completionCallback != null) {
            completionCallback.onComplete();
        }
    }

    /**
     * Posts a refresh event if needed and notifies the completion callback
     */
    public static void completeAfterSync(boolean changed, EmployeePermissionManager.CompletionCallback completionCallback) {
        if (changed) {
            BusProvider.getBus().post(new RefreshEvent());
        }

        if (completionCallback != null) {
            completionCallback.onComplete();
        }
    }
}
