package com.zensato.apps.humandroid.use_cases.clair

/**
 * Whether an employee may see the pay partner, and as a first time or a returning user.
 */
enum class ClairAccessState {
    NOT_ALLOWED,
    FIRST_TIME_USER,
    RETURNING_USER
}
