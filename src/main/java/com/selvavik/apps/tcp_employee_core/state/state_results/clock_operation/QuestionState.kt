package com.selvavik.apps.tcp_employee_core.state.state_results.clock_operation

import com.selvavik.apps.tcp_employee_core.state.StateConfigurationOptions

/**
 * A yes/no question step other than the clock question: the meal-break and missed-break-entry
 * questions. It opens the same question screen as ClockQuestion.
 */
abstract class QuestionState(
    open val stateQuestion: String,
    open val stateConfiguration: StateConfigurationOptions
) : ClockQuestion(stateQuestion, stateConfiguration)
