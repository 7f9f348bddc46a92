package com.zensato.app.core.client.bus;

/**
 * Posted when a data load has finished and its result is stored; subclasses name what was loaded.
 * A refresh like any other, so the bootstrap command processor counts it.
 */
public class DataLoadedEvent extends RefreshEvent {
    public DataLoadedEvent() {
        // empty event
    }
}
