/*
 * Three task states, each carrying the integer code 0, 1 or 2 in value.
 */
package com.zensato.app.core.model

enum class TaskStatus(val value: Int) {
    TO_DO(0), IN_PROGRESS(1), FINISHED(2)
}
