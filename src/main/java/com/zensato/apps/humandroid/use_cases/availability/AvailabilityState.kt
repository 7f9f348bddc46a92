package com.zensato.apps.humandroid.use_cases.availability

/**
 * The user's availability state: 0 not allowed, 1 first time user, 2 returning user.
 */
class AvailabilityState(val value: Int)
