package com.zensato.apps.humandroid.use_cases.shifts.shift_tasks

/**
 * What a task row offers the current employee, as TaskActionResolver works it out.
 */
enum class ShiftTaskState {
    NONE, CAN_START, IN_PROGRESS, TO_DO, INCOMPLETE, DONE
}
