/*
 * Classifies a PermissionBase by its runtime type with when/is checks. Because is also matches
 * subclasses, ExtraLimitedPermission counts as limited and SpecificGroupPermission counts as a
 * group permission. The combined checks at the end are built only from the single-type checks
 * above them.
 */
package com.zensato.app.core.permissions

fun PermissionBase.isPrimaryPermission(): Boolean = when(this) {
    is FullAccessPermission -> true
    is NoAccessPermission -> true
    is OwnerPermission -> true
    else -> false
}

fun PermissionBase.isRestrictedPermission(): Boolean = when(this) {
    is RestrictedPermission -> true
    else -> false
}

fun PermissionBase.isGroupPermission(): Boolean = when(this) {
    is GroupPermission -> true
    else -> false
}

fun PermissionBase.isSpecificGroupPermission(): Boolean = when(this) {
    is SpecificGroupPermission -> true
    else -> false
}

fun PermissionBase.isLimitedSubtype(): Boolean = when(this) {
    is ExtraLimitedPermission -> true
    else -> false
}

/**
 * True for everything except RestrictedPermission and ManagerPermission, including a bare
 * PermissionBase.
 */
fun PermissionBase.isNotGroupRestricted(): Boolean = !isGroupOrOwner()

fun PermissionBase.isGroupOrOwner(): Boolean = when(this) {
    is RestrictedPermission -> true
    is ManagerPermission -> true
    else -> false
}

fun PermissionBase.isOwnerPermission(): Boolean = when(this) {
    is ManagerPermission -> true
    else -> false
}

fun PermissionBase.isLimitedPermission(): Boolean = when(this) {
    is LimitedPermission -> true
    else -> false
}

fun PermissionBase.isLimitedOrGroup(): Boolean = (isLimitedPermission() || isGroupPermission())

fun PermissionBase.isPrimaryOrLimited(): Boolean = (isPrimaryPermission() || isLimitedPermission())
