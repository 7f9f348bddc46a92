/*
 * Open base with no members, extended by results such as ClockModuleTypeResult.
 */
package com.zensato.app.core.permissions

open class ModuleTypeResult
