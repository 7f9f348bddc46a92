package com.zensato.app.core.permissions

/**
 * An access level worked out by a resolver: 1 manage, 2 view only, 3 no access.
 */
data class PermissionResult(val accessLevel: Int)
