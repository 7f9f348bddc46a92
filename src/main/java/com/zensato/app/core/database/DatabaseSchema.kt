/*
 * Keeps the 27 ORMLite entity tables in step through three bulk operations on a given
 * ConnectionSource: create every table, empty every table, or drop every table. Each operation
 * walks the same fixed list in the same order, one statement per table with no transaction around
 * them, so a failure part way leaves earlier tables changed and later ones untouched. After
 * emptying or dropping, afterSchemaChange resets AppPrefs state tied to stored data, but creating
 * does not. All failures are logged and swallowed instead of being passed to the caller.
 */
package com.zensato.app.core.database

import com.zensato.app.core.interfaces.CompletionListener
import com.zensato.app.core.model.Availability
import com.zensato.app.core.model.Conversation
import com.zensato.app.core.model.DTRObject
import com.zensato.app.core.model.Employee
import com.zensato.app.core.model.EmployeeBreak
import com.zensato.app.core.model.EmployeeItem
import com.zensato.app.core.model.EmployeeNote
import com.zensato.app.core.model.EmployeePosition
import com.zensato.app.core.model.EmployeeSkill
import com.zensato.app.core.model.IntegrationEntity
import com.zensato.app.core.model.IntegrationSettings
import com.zensato.app.core.model.Leave
import com.zensato.app.core.model.LeaveType
import com.zensato.app.core.model.Location
import com.zensato.app.core.model.Notification
import com.zensato.app.core.model.PartialShiftMatch
import com.zensato.app.core.model.Position
import com.zensato.app.core.model.PositionPermission
import com.zensato.app.core.model.Shift
import com.zensato.app.core.model.ShiftEmployee
import com.zensato.app.core.model.ShiftRequest
import com.zensato.app.core.model.ShiftTag
import com.zensato.app.core.model.ShiftTask
import com.zensato.app.core.model.Skills
import com.zensato.app.core.model.TimeClock
import com.zensato.app.core.model.TimeClockLocation
import com.zensato.app.core.model.TradeReceiver
import com.zensato.app.core.util.AppPrefs
import com.selvavik.apps.common.logging.Logger
import com.j256.ormlite.support.ConnectionSource
import com.j256.ormlite.table.TableUtils

import java.sql.SQLException

class DatabaseSchema {

    /**
     * Every member lives here with no instance state. From Java, the JvmStatic ones are called as
     * DatabaseSchema.clearTables and so on, while afterSchemaChange needs
     * DatabaseSchema.Companion.
     */
    companion object {

        /**
         * Resets the refresh timestamps and turns off the push notification dot, touching no table
         * itself. It is called by DatabaseBootstrap after the unencrypted file is deleted, by
         * clearTables after a full clear, and by upgradeTables after dropping.
         */
        fun afterSchemaChange() {
            AppPrefs.resetRefreshTimestamps()
            AppPrefs.savePushNotificationDot(false)
        }

        /**
         * Deletes every row from each of the 27 tables while keeping the tables, using
         * TableUtils.clearTable. Each table must already exist, because clearing a missing one
         * throws and ends the run there.
         */
        @JvmStatic
        fun clearTables(connectionSource: ConnectionSource) {
            // Tables are cleared one at a time in list order. For example, if clearing Shift, the
            // ninth, throws, the first eight are already empty, the remaining 19 keep their rows,
            // and afterSchemaChange does not run.
            try {
                TableUtils.clearTable(connectionSource, Employee::class.java)
                TableUtils.clearTable(connectionSource, EmployeeBreak::class.java)
                TableUtils.clearTable(connectionSource, EmployeePosition::class.java)
                TableUtils.clearTable(connectionSource, TimeClock::class.java)
                TableUtils.clearTable(connectionSource, EmployeeItem::class.java)
                TableUtils.clearTable(connectionSource, TimeClockLocation::class.java)
                TableUtils.clearTable(connectionSource, Position::class.java)
                TableUtils.clearTable(connectionSource, Location::class.java)
                TableUtils.clearTable(connectionSource, Shift::class.java)
                TableUtils.clearTable(connectionSource, ShiftEmployee::class.java)
                TableUtils.clearTable(connectionSource, LeaveType::class.java)
                TableUtils.clearTable(connectionSource, Leave::class.java)
                TableUtils.clearTable(connectionSource, ShiftRequest::class.java)
                TableUtils.clearTable(connectionSource, Skills::class.java)
                TableUtils.clearTable(connectionSource, PositionPermission::class.java)
                TableUtils.clearTable(connectionSource, Notification::class.java)
                TableUtils.clearTable(connectionSource, DTRObject::class.java)
                TableUtils.clearTable(connectionSource, TradeReceiver::class.java)
                TableUtils.clearTable(connectionSource, EmployeeSkill::class.java)
                TableUtils.clearTable(connectionSource, IntegrationSettings::class.java)
                TableUtils.clearTable(connectionSource, ShiftTag::class.java)
                TableUtils.clearTable(connectionSource, Availability::class.java)
                TableUtils.clearTable(connectionSource, IntegrationEntity::class.java)
                TableUtils.clearTable(connectionSource, Conversation::class.java)
                TableUtils.clearTable(connectionSource, EmployeeNote::class.java)
                TableUtils.clearTable(connectionSource, PartialShiftMatch::class.java)
                TableUtils.clearTable(connectionSource, ShiftTask::class.java)
                // This line is reached only when all 27 clears succeeded, so the AppPrefs reset
                // happens only after a complete clear.
                afterSchemaChange()

            } catch (e: SQLException) {
                Logger.logError("Cannot clear tables: ${e.message}")
            }
        }

        /**
         * Creates each of the 27 tables with TableUtils.createTable, which issues a plain CREATE
         * TABLE. If a table already exists, that call throws and the run stops there. Unlike the
         * other two operations, this one never calls afterSchemaChange.
         */
        @JvmStatic
        fun createTables(connectionSource: ConnectionSource) {
            // The order matches clearTables and upgradeTables. A new entity has to be added to all
            // three lists, or it will be created but never cleared or dropped, or the reverse.
            try {
                TableUtils.createTable(connectionSource, Employee::class.java)
                TableUtils.createTable(connectionSource, EmployeeBreak::class.java)
                TableUtils.createTable(connectionSource, EmployeePosition::class.java)
                TableUtils.createTable(connectionSource, TimeClock::class.java)
                TableUtils.createTable(connectionSource, EmployeeItem::class.java)
                TableUtils.createTable(connectionSource, TimeClockLocation::class.java)
                TableUtils.createTable(connectionSource, Position::class.java)
                TableUtils.createTable(connectionSource, Location::class.java)
                TableUtils.createTable(connectionSource, Shift::class.java)
                TableUtils.createTable(connectionSource, ShiftEmployee::class.java)
                TableUtils.createTable(connectionSource, LeaveType::class.java)
                TableUtils.createTable(connectionSource, Leave::class.java)
                TableUtils.createTable(connectionSource, ShiftRequest::class.java)
                TableUtils.createTable(connectionSource, Skills::class.java)
                TableUtils.createTable(connectionSource, PositionPermission::class.java)
                TableUtils.createTable(connectionSource, Notification::class.java)
                TableUtils.createTable(connectionSource, DTRObject::class.java)
                TableUtils.createTable(connectionSource, TradeReceiver::class.java)
                TableUtils.createTable(connectionSource, EmployeeSkill::class.java)
                TableUtils.createTable(connectionSource, IntegrationSettings::class.java)
                TableUtils.createTable(connectionSource, ShiftTag::class.java)
                TableUtils.createTable(connectionSource, Availability::class.java)
                TableUtils.createTable(connectionSource, IntegrationEntity::class.java)
                TableUtils.createTable(connectionSource, Conversation::class.java)
                TableUtils.createTable(connectionSource, EmployeeNote::class.java)
                TableUtils.createTable(connectionSource, PartialShiftMatch::class.java)
                TableUtils.createTable(connectionSource, ShiftTask::class.java)

            } catch (e: SQLException) {
                Logger.logError("Could not create new tables: ${e.message}")
            }
        }

        /**
         * Drops each of the 27 tables and then notifies listener. It does not create them again,
         * so createTables has to run before the tables are used afterwards.
         */
        @JvmStatic
        fun upgradeTables(connectionSource: ConnectionSource, listener: CompletionListener) {
            // Unlike the other two operations, this catches any Exception, not only SQLException,
            // so a failure in listener.onComplete or in afterSchemaChange is also logged and
            // swallowed.
            try {
                Logger.logTrace("Upgrading.")
                // The final true is ORMLite's ignoreErrors flag. A failing DROP, such as for a
                // table that was never created, is skipped instead of thrown, so the remaining
                // tables are still dropped.
                TableUtils.dropTable<Employee, Any>(connectionSource, Employee::class.java, true)
                // Both type arguments are written out because the ID type parameter appears in
                // none of the arguments, so Kotlin cannot infer it; Any works because no ID type
                // matters for a drop.
                TableUtils
                    .dropTable<EmployeeBreak,
                        Any>(connectionSource, EmployeeBreak::class.java, true)
                TableUtils
                    .dropTable<EmployeePosition,
                        Any>(connectionSource, EmployeePosition::class.java, true)
                TableUtils
                    .dropTable<TimeClock,
                        Any>(connectionSource, TimeClock::class.java, true)
                TableUtils
                    .dropTable<EmployeeItem,
                        Any>(connectionSource, EmployeeItem::class.java, true)
                TableUtils
                    .dropTable<TimeClockLocation,
                        Any>(connectionSource, TimeClockLocation::class.java, true)
                TableUtils
                    .dropTable<Position,
                        Any>(connectionSource, Position::class.java, true)
                TableUtils
                    .dropTable<Location,
                        Any>(connectionSource, Location::class.java, true)
                TableUtils
                    .dropTable<Shift,
                        Any>(connectionSource, Shift::class.java, true)
                TableUtils
                    .dropTable<ShiftEmployee,
                        Any>(connectionSource, ShiftEmployee::class.java, true)
                TableUtils
                    .dropTable<LeaveType,
                        Any>(connectionSource, LeaveType::class.java, true)
                TableUtils
                    .dropTable<Leave,
                        Any>(connectionSource, Leave::class.java, true)
                TableUtils
                    .dropTable<ShiftRequest,
                        Any>(connectionSource, ShiftRequest::class.java, true)
                TableUtils
                    .dropTable<Skills,
                        Any>(connectionSource, Skills::class.java, true)
                TableUtils
                    .dropTable<PositionPermission,
                        Any>(connectionSource, PositionPermission::class.java, true)
                TableUtils
                    .dropTable<Notification,
                        Any>(connectionSource, Notification::class.java, true)
                TableUtils
                    .dropTable<DTRObject,
                        Any>(connectionSource, DTRObject::class.java, true)
                TableUtils
                    .dropTable<TradeReceiver,
                        Any>(connectionSource, TradeReceiver::class.java, true)
                TableUtils
                    .dropTable<EmployeeSkill,
                        Any>(connectionSource, EmployeeSkill::class.java, true)
                TableUtils
                    .dropTable<IntegrationSettings,
                        Any>(connectionSource, IntegrationSettings::class.java, true)
                TableUtils
                    .dropTable<ShiftTag,
                        Any>(connectionSource, ShiftTag::class.java, true)
                TableUtils
                    .dropTable<Availability,
                        Any>(connectionSource, Availability::class.java, true)
                TableUtils
                    .dropTable<IntegrationEntity,
                        Any>(connectionSource, IntegrationEntity::class.java, true)
                TableUtils
                    .dropTable<Conversation,
                        Any>(connectionSource, Conversation::class.java, true)
                TableUtils
                    .dropTable<EmployeeNote,
                        Any>(connectionSource, EmployeeNote::class.java, true)
                TableUtils
                    .dropTable<PartialShiftMatch,
                        Any>(connectionSource, PartialShiftMatch::class.java, true)
                TableUtils
                    .dropTable<ShiftTask,
                        Any>(connectionSource, ShiftTask::class.java, true)
                // The listener is called before afterSchemaChange. If onComplete throws, the
                // AppPrefs reset is skipped and the exception lands in the catch below.
                listener.onComplete()
                afterSchemaChange()
            } catch (e: Exception) {
                Logger.logError("Cannot drop tables: ${e.message}")
            }
        }
    }
}
