package com.zensato.apps.humandroid.use_cases.availability

/**
 * Which availability the user gets: 0 none, 1 the new availability, 2 the weekly and future
 * availability of the first version.
 */
data class AvailabilityState(val value: Int)
