package com.selvavik.apps.tcp_employee.setup

/**
 * What the app hands the time-clock module when it starts: the analytics write key its Segment
 * tracker sends with.
 */
class SetupAction(private val writeKey: String) {
    fun writeKey(): String = writeKey
}
