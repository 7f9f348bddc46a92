/*
 * Calls ListenerSwitch.setListenerAttached with true when the observed lifecycle resumes and false
 * when it pauses.
 */
package com.zensato.apps.humandroid.ui;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

public final class HumanityTooltip$lifecycleObserver$1 implements LifecycleObserver {
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public final void connectListener() {
        ListenerSwitch.setListenerAttached(null, true);
    }

    /**
     * Pairs with the resume handler above, so each attach is undone on pause.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public final void disconnectListener() {
        ListenerSwitch.setListenerAttached(null, false);
    }
}
