/*
 * Runnable that postCompletion puts on the main looper after permissions are saved. Running it
 * calls completeAfterSync, which posts a refresh when changed and then notifies any completion
 * callback.
 */
package com.zensato.app.core.manager;

public final class SuccessNotifyRunnable implements java.lang.Runnable {
    public final boolean changed;
    private final EmployeePermissionManager.CompletionCallback completionCallback;

    public SuccessNotifyRunnable(boolean changed, EmployeePermissionManager.CompletionCallback completionCallback) {
        this.changed = changed;
        this.completionCallback = completionCallback;
    }

    @Override
    final public void run() {
        PositionPermissionCallback.completeAfterSync(changed, completionCallback);
    }
}
