package com.selvavik.apps.tcp_employee_core.session

/**
 * The screens whose data SessionTracker ties to the TCP session it was loaded in.
 */
enum class SessionKey {
    LEAVES
}
