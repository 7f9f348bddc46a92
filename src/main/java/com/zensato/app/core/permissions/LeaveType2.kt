package com.zensato.app.core.permissions

/**
 * Which leave module the company uses.
 */
enum class LeaveType2 {
    HUMANITY_LEAVE,
    TCP_LEAVE,
    TIMECO_LEAVE,
    NONE
}
