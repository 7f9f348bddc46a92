/*
 * Top-level integer codes for input kinds, compiled into the JVM class GatherCustomFieldObjectKt
 * for Java callers.
 */
@file:JvmName("GatherCustomFieldObjectKt")
package com.selvavik.apps.tcp_employee_core.content.response.clock_operation

const val NONE = 0
const val EDIT = 1
const val LIST = 2
const val EDIT_LIST = 3
const val NUMBER = 3
const val DATE = 4
const val PART_DATE = 5
const val TIME = 6
const val CUSTOM = 7
const val TEXT = 9
