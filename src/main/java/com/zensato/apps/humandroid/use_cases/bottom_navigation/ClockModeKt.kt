package com.zensato.apps.humandroid.use_cases.bottom_navigation

/**
 * Whether the Humanity clock is in use.
 */
fun ClockMode.isHumanityMode() = value == 0

/**
 * Whether the TCP clock is in use.
 */
fun ClockMode.isTcpMode() = value == 1
