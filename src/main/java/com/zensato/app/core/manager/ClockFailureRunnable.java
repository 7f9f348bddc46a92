package com.zensato.app.core.manager;

public final class ClockFailureRunnable implements java.lang.Runnable {
    public final boolean changed;

    public ClockFailureRunnable(boolean changed, EmployeePermissionManager.CompletionCallback completionCallback) {
        this.changed = changed;
    }

    @Override
    final public void run() {
        PositionPermissionCallback.completeOnMainThread(changed, null);
    }
}
