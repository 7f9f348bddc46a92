/*
 * Defines three clock actions; getAll returns a new array of them in declaration order.
 */
package com.zensato.app.core.manager;

public enum ClockAction {

    TO_CLOCK_IN,
    TO_CLOCK_OUT,
    TO_BREAK_OUT;

    public static ClockAction[] getAll() {
        return new ClockAction[]{TO_CLOCK_IN, TO_CLOCK_OUT, TO_BREAK_OUT};
    }
}
