package com.zensato.app.core.permissions

/**
 * Module type result that carries a LeaveModuleType.
 */
data class LeaveModuleTypeResult(val moduleType: LeaveModuleType) : ModuleTypeResult()
