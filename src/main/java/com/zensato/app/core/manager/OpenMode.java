/*
 * Lists three clock actions: clocking in, clocking out and breaking out.
 */
package com.zensato.app.core.manager;

public enum OpenMode {
    TO_CLOCK_IN, TO_CLOCK_OUT, TO_BREAK_OUT
}
