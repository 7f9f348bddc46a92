package com.zensato.app.core.content.controllers

/**
 * Endpoint paths for leave requests, relative to the Retrofit base URL.
 */
private const val LEAVE_TYPES = "leave-types"
private const val LEAVES_GET = "fe/leaves/get"
private const val BLOCKED_LEAVES = "fe/blocked-leave-dates"
private const val LEAVES = "leaves"
