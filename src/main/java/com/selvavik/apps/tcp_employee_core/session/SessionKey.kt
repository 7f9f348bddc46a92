package com.selvavik.apps.tcp_employee_core.session

/**
 * The screens whose session SessionTracker records.
 */
enum class SessionKey {
    LEAVES
}
