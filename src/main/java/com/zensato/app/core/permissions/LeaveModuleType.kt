package com.zensato.app.core.permissions

/**
 * Which leave module the company uses.
 */
enum class LeaveModuleType {
    HUMANITY_LEAVE,
    TCP_LEAVE,
    TIMECO_LEAVE,
    NONE
}
