// Stand-in for the sticky-layoutmanager library (com.jay.widget), which no registry serves:
// written from the project's callers. An adapter says which of its rows are headers.
package com.jay.widget;

public interface StickyHeaders {
    boolean isStickyHeader(int position);
}
