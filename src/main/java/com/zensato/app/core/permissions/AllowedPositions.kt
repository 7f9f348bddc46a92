package com.zensato.app.core.permissions

/**
 * The position ids the current employee may act on for one kind of access.
 */
data class AllowedPositions(val positionIds: HashSet<Long>)
