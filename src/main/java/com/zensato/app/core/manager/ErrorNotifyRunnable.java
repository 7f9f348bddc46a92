package com.zensato.app.core.manager;

public final class ErrorNotifyRunnable implements java.lang.Runnable {
    public final boolean changed;

    public ErrorNotifyRunnable(boolean changed, EmployeePermissionManager.CompletionCallback completionCallback) {
        this.changed = changed;
    }

    @Override
    final public void run() {
        PositionPermissionCallback.completeAfterSave(changed, null);
    }
}
