package com.zensato.apps.humandroid.use_cases.availability

/**
 * Whether availability is allowed at all.
 */
fun AvailabilityState.isAllowed(): Boolean = value != 0

/**
 * Whether the user is a first time user of availability.
 */
fun AvailabilityState.isFirstTimeUser(): Boolean = value == 1

/**
 * Whether the user is a returning user of availability.
 */
fun AvailabilityState.isReturningUser(): Boolean = value == 2
