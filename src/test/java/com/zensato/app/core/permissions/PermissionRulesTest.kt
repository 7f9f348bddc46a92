/*
 * Checks how PermissionHandlerFactory maps an employee's group id, and any managed positions, to a
 * PermissionBase. It also checks how PermissionsManager combines that role with saved business
 * preferences into availability edit and approval levels. The first test builds employees in
 * memory only. The second saves preferences and the current employee through AppPrefs before each
 * PermissionsManager is created, so every levels call reads the employee saved just before it.
 */
package com.zensato.app.core.permissions

import android.app.Application
import com.google.gson.Gson
import com.zensato.app.core.content.response.AdminBusinessResponse
import com.zensato.app.core.database.DatabaseBootstrap
import com.zensato.app.core.model.Employee
import com.zensato.app.core.permissions.calculations.PermissionHandlerFactory
import com.zensato.app.core.util.AppPrefs
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The role rules every screen asks before it offers an action. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PermissionRulesTest {

    /**
     * The id 42 is fixed; only the group varies between cases.
     */
    private fun employee(group: Long) = Employee(42).apply { groupId = group }

    /**
     * Positions default to none, and a fresh HashSet is passed on each call, so no two cases share
     * a set.
     */
    private fun levelOf(group: Long, managedPositions: Set<Long> = emptySet()): PermissionBase =
        PermissionHandlerFactory.calculatePermission(employee(group), HashSet(managedPositions))

    @Test
    fun groupIdsMapToRoles() {
        // group: primary, limited, group, may swap shifts
        val expected = mapOf(
            1L to listOf(true, false, false, true),
            2L to listOf(true, false, false, true),
            3L to listOf(true, false, false, true),
            4L to listOf(false, true, false, true),
            5L to listOf(false, false, true, true),
            6L to listOf(false, false, false, false),
            7L to listOf(false, false, false, false),
            99L to listOf(false, false, true, true)
        )
        // Each group is checked as one list of four booleans, so a failure names the group and
        // shows every rule at once. Group 99, outside 1 to 7, expects the same results as group 5.
        expected.forEach { (group, rules) ->
            val level = levelOf(group)
            assertEquals("group $group", rules, listOf(level.isPrimaryPermission(), level.isLimitedPermission(),
                level.isGroupPermission(), level.isNotGroupRestricted()))
        }
        // Managed positions narrow the limited and group roles without changing their family.
        assertEquals(true, levelOf(4, setOf(3L)).isLimitedSubtype())
        // Group 5 becomes specific only when positions are given; the next line checks the
        // empty-set case.
        assertEquals(true, levelOf(5, setOf(3L)).isSpecificGroupPermission())
        assertEquals(false, levelOf(5).isSpecificGroupPermission())
    }

    @Test
    fun availabilityLevelsFollowTheRoleAndTheCompanySettings() {
        val app = RuntimeEnvironment.getApplication()
        // Prefs are initialized before any business preferences or employee are saved into them.
        AppPrefs.initPrefs(app)
        // Both preferences are switched on: availability needs approval, and employees are
        // restricted from changing it.
        AppPrefs.saveBusinessPrefs(Gson().fromJson(
            """{"pref_approve_availability":true,"restrict_employees_from_changing_availability":true}""",
            AdminBusinessResponse::class.java))
        val database = DatabaseBootstrap(app, "secret", "humanity.db", "humanity_enc.db", "http://127.0.0.1/").createPersistence()

        fun levels(group: Long): List<Int> {
            // The employee is saved before a new PermissionsManager is built and initialized, so
            // each call reads this group and not the previous one.
            AppPrefs.saveCurrentEmployee(employee(group))
            val manager = PermissionsManager(database)
            manager.initialize {}
            val info = manager.shiftResolver.getAvailabilityPermission()
            return listOf(info.editPermission, info.approvalPermission)
        }

        assertEquals(listOf(1, 1), levels(1))  // an administrator edits and approves
        assertEquals(listOf(2, 3), levels(6))  // a restricted employee is blocked and cannot approve
    }
}
