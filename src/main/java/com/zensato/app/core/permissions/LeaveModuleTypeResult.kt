package com.zensato.app.core.permissions

/**
 * Module type result that carries a LeaveType2.
 */
data class LeaveModuleTypeResult(val moduleType: LeaveType2) : ModuleTypeResult()
