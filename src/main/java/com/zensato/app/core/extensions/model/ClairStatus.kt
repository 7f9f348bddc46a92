package com.zensato.app.core.extensions.model

/**
 * The employee's Clair sign-up state, by the code the server sends as "clair_status".
 */
enum class ClairStatus(val code: Int) {
    NOT_REGISTERED(0),
    PENDING(1),
    REGISTERED(2);

    object lookup {
        fun findByCode(code: Int): ClairStatus? = values().firstOrNull { it.code == code }
    }
}
