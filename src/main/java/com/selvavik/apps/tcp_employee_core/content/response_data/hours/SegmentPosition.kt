/*
 * Four position values, with ordinals from INDIVIDUAL at zero to LAST at three.
 */
package com.selvavik.apps.tcp_employee_core.content.response_data.hours

enum class SegmentPosition {
    INDIVIDUAL,

    FIRST,

    MIDDLE,

    LAST,
}
