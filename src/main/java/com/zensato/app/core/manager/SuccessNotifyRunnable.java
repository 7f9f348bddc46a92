package com.zensato.app.core.manager;

public final class SuccessNotifyRunnable implements java.lang.Runnable {
    public final boolean changed;

    public SuccessNotifyRunnable(boolean changed, EmployeePermissionManager.CompletionCallback completionCallback) {
        this.changed = changed;
    }

    @Override
    final public void run() {
        PositionPermissionCallback.completeAfterSync(changed, null);
    }
}
