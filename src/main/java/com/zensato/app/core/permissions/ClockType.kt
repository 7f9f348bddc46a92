package com.zensato.app.core.permissions

/**
 * Which time clock the company uses.
 */
enum class ClockType {
    HUMANITY_CLOCK,
    TCP_CLOCK,
    NONE
}
