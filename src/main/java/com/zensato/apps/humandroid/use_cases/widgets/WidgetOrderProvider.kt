/*
 * Builds the ordered list of widgets the current user may see. getWidgetOrders reads the
 * permission flags once. With no saved layout, it fills the list from defaultWidgetTypes in list
 * order. Otherwise it loads the saved layout from the JSON preference, appends any permitted types
 * from savedWidgetTypes that are missing, and sorts by index. addWidgetsForTypes maps each type
 * number to its permission check and factory method; each factory pairs a localized title with two
 * numbers.
 */
package com.zensato.apps.humandroid.use_cases.widgets

import android.content.Context
import android.text.TextUtils
import com.google.gson.reflect.TypeToken
import com.zensato.app.core.client.preferences.WidgetOrder
import com.zensato.app.core.permissions.PermissionsManager
import com.zensato.app.core.permissions.resolvers.ShiftPermissionResolver
import com.zensato.app.core.util.AppPrefs
import com.zensato.apps.humandroid.ResourceIds
import com.zensato.apps.humandroid.use_cases.clair.ClairAccessState
import com.zensato.apps.humandroid.use_cases.clair.ClairEligibility
import com.selvavik.apps.common.content.GsonProvider

class WidgetOrderProvider(permissionHandler: PermissionsManager) {

    val permissions = permissionHandler

    val allowanceChecker = ClairEligibility(permissionHandler)

    // Widget types in their default display order
    val defaultWidgetTypes = listOf(
        0,
        10,
        7,
        1,
        2,
        3,
        4,
        5,
        6
    )
    /**
     * These are the types checked against a saved layout. Type 0 is absent, so a saved layout
     * without it never gains it here.
     */
    val savedWidgetTypes = listOf(
        10,
        7,
        1,
        2,
        3,
        4,
        5,
        6
    )

    /**
     * Each factory's last argument equals the type label it is added under in addWidgetsForTypes.
     */
    fun createTypeZeroOrder(context: Context) = WidgetOrder(
        context.getString(ResourceIds.widget_title_type_0),
        0,
        0
    )

    fun createTypeOneScheduleOrder(context: Context) = WidgetOrder(
        context.getString(ResourceIds.widget_title_type_7),
        1,
        7
    )

    fun createTypeTwoOrder(context: Context) = WidgetOrder(
        context.getString(ResourceIds.widget_title_type_1),
        2,
        1
    )

    fun createTypeThreeOrder(context: Context) = WidgetOrder(
        context.getString(ResourceIds.widget_title_type_2),
        3,
        2
    )

    fun createTypeFourOrder(context: Context) = WidgetOrder(
        context.getString(ResourceIds.widget_title_type_3),
        4,
        3
    )

    fun createTypeFiveOrder(context: Context) = WidgetOrder(
        context.getString(ResourceIds.widget_title_type_4),
        5,
        4
    )

    fun createTypeSixOrder(context: Context) = WidgetOrder(
        context.getString(ResourceIds.widget_title_type_6),
        7,
        6
    )

    fun createTypeSixFiveOrder(context: Context) = WidgetOrder(
        context.getString(ResourceIds.widget_title_type_5),
        6,
        5
    )

    /**
     * This shares the middle value 1 with createTypeOneScheduleOrder; because sortBy in
     * getWidgetOrders is stable, tied entries keep their insertion order.
     */
    fun createShiftTasksOrder(context: Context) = WidgetOrder(
        context.getString(ResourceIds.widget_title_type_10),
        1,
        10
    )

    fun getWidgetOrders(context: Context): ArrayList<WidgetOrder> {

        //Permissions
        val shiftResolver = permissions.availabilityResolver
        val employeeResolver = permissions.employeeResolver
        val businessResolver = permissions.businessResolver
        val roleResolver = permissions.roleResolver
        val widgetPermissions = WidgetPermissions(permissions)

        // The flags are read once per call and passed on by position. canAdjustShifts gates type
        // 3, canViewMessageWall gates type 4, canAccessTraining gates type 5 and canShowBirthdays
        // gates type 6.
        val isTypeZeroEnabled = shiftResolver.canAdjustShifts()
        val isTypeSixFiveEnabled = employeeResolver.canViewMessageWall()
        val isTypeFiveEnabled = businessResolver.canAccessTraining()
        val isTypeSixEnabled = roleResolver.canShowBirthdays()

        val widgetOrders: ArrayList<WidgetOrder> = ArrayList()
        val widgetSettings = AppPrefs.getString("prefs:widget_settings")

        // TextUtils.isEmpty treats a missing or an empty preference alike; either way the default
        // layout is built without duplicate checks and left unsorted.
        if (TextUtils.isEmpty(widgetSettings)) {
            addWidgetsForTypes(widgetOrders, shiftResolver, context, widgetPermissions, isTypeZeroEnabled, isTypeSixFiveEnabled, isTypeFiveEnabled, isTypeSixEnabled, defaultWidgetTypes, false)
        } else {
            val gson = GsonProvider.instance.gson
            val type = object : TypeToken<List<WidgetOrder>>() {}.type
            // Saved entries are kept without rechecking permissions; only the missing types pass
            // through the gates in addWidgetsForTypes.
            widgetOrders.addAll(gson.fromJson(widgetSettings, type))

            // Add new widget types in default order if they haven't been added yet
            addWidgetsForTypes(widgetOrders, shiftResolver, context, widgetPermissions, isTypeZeroEnabled, isTypeSixFiveEnabled, isTypeFiveEnabled, isTypeSixEnabled, savedWidgetTypes, true)
            // Example: saved types 1 and 2 sit at indexes 2 and 3; if type 10 is enabled it is
            // appended with index 1, and sorting moves it ahead of both.
            widgetOrders.sortBy { it.index }
        }
        return widgetOrders
    }

    /**
     * Appends one order for each type whose permission check passes, following the order of types.
     * With checkDuplicates, types already present in widgetOrders are skipped. A type number that
     * matches no branch adds nothing.
     */
    fun addWidgetsForTypes(
        widgetOrders: ArrayList<WidgetOrder>,
        shiftResolver: ShiftPermissionResolver,
        context: Context,
        widgetPermissions: WidgetPermissions,
        isTypeZeroEnabled: Boolean,
        isTypeSixFiveEnabled: Boolean,
        is5Enabled: Boolean,
        is6Enabled: Boolean,
        types: List<Int>,
        checkDuplicates: Boolean
    ) {
        types.forEach { type ->
            if (!checkDuplicates || widgetOrders.none { it.type == type }) {
                when (type) {
                    0 ->
                        if (shiftResolver.canTakeOpenShifts()) {
                            widgetOrders.add(createTypeZeroOrder(context))
                        }
                    // The current employee is read from preferences at call time; any access state
                    // other than NOT_ALLOWED adds the widget.
                    7 -> {
                        val employee = AppPrefs.getCurrentEmployee()
                        if (allowanceChecker.resolveAccessState(employee) != ClairAccessState.NOT_ALLOWED) {
                            widgetOrders.add(createTypeOneScheduleOrder(context))
                        }
                    }
                    // Type 1 has no permission check and is added whenever it is reached.
                    1 -> widgetOrders.add(createTypeTwoOrder(context))
                    2 -> if (widgetPermissions.hasWidgetAccess()) widgetOrders.add(createTypeThreeOrder(context))
                    3 -> if (isTypeZeroEnabled) widgetOrders.add(createTypeFourOrder(context))
                    4 -> if (isTypeSixFiveEnabled) widgetOrders.add(createTypeFiveOrder(context))
                    5 -> if (is5Enabled) widgetOrders.add(createTypeSixFiveOrder(context))
                    6 -> if (is6Enabled) widgetOrders.add(createTypeSixOrder(context))
                    10 ->
                        if (shiftResolver.isShiftTasksEnabled()) {
                            widgetOrders.add(createShiftTasksOrder(context))
                        }
                }
            }
        }
    }
}
