/*
 * Bridges the repository's completion notice to PositionPermissionCallback.postCompletion. It
 * carries the changed flag and completion callback captured at construction, so the finish is
 * reposted onto the main looper.
 */
package com.zensato.app.core.manager;

import com.zensato.app.core.interfaces.CompletionListener;

public final class ClockCompleteListener implements CompletionListener {
    public final boolean changed;
    private final EmployeePermissionManager.CompletionCallback completionCallback;

    public ClockCompleteListener(boolean changed, EmployeePermissionManager.CompletionCallback completionCallback) {
        this.changed = changed;
        this.completionCallback = completionCallback;
    }

    @Override
    final public void onComplete() {
        PositionPermissionCallback.postCompletion(changed, completionCallback);
    }
}
