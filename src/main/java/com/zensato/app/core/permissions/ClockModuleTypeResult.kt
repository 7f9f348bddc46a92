/*
 * ModuleTypeResult subtype; data class equality compares the carried ClockType.
 */
package com.zensato.app.core.permissions

data class ClockModuleTypeResult(val moduleType: ClockType) : ModuleTypeResult()
