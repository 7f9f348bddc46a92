package com.zensato.apps.humandroid.use_cases.bottom_navigation

/**
 * The clock in use: 0 the Humanity clock, 1 the TCP clock, 2 any other clock type.
 */
class ClockMode(val value: Int)
