package com.zensato.app.core.client.bus;

/**
 * Posted when a data load has finished and its result is stored; subclasses name what was loaded.
 */
public class DataLoadedEvent {
    public DataLoadedEvent() {
        // empty event
    }
}
