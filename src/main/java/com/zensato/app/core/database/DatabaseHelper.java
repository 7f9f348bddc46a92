/*
 * Manages the app's local SQLite database through ORMLite: the constructor fixes the file and
 * schema version, and Android calls onCreate on a fresh file or onUpgrade when the stored version
 * is lower. Every create, drop and clear goes through TableUtils on the helper's connection
 * source, and any exception is logged through Dump and swallowed, so callers never see a failure.
 * onUpgrade wipes all tables and then reuses onCreate to rebuild them, so the two table lists must
 * be kept in step. The clear methods delete rows but keep the schema, either for the whole
 * database or for single groups of tables.
 */
package com.zensato.app.core.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.zensato.app.core.client.logging.Dump;
import com.zensato.app.core.model.DTRObject;
import com.zensato.app.core.model.Employee;
import com.zensato.app.core.model.EmployeeItem;
import com.zensato.app.core.model.EmployeePosition;
import com.zensato.app.core.model.IntegrationSettings;
import com.zensato.app.core.model.Leave;
import com.zensato.app.core.model.LeaveType;
import com.zensato.app.core.model.Location;
import com.zensato.app.core.model.Notification;
import com.zensato.app.core.model.Position;
import com.zensato.app.core.model.PositionPermission;
import com.zensato.app.core.model.PostReply;
import com.zensato.app.core.model.Shift;
import com.zensato.app.core.model.ShiftEmployee;
import com.zensato.app.core.model.ShiftRequest;
import com.zensato.app.core.model.Skills;
import com.zensato.app.core.model.Terminal;
import com.zensato.app.core.model.TimeClock;
import com.zensato.app.core.model.TimeClockLocation;
import com.zensato.app.core.model.TradeReceiver;
import com.zensato.app.core.model.WallPost;
import com.zensato.app.core.model.WallPostReply;
import com.zensato.app.core.util.PrefHelper;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

/**
 * This DatabaseHelper also provides methods for clearing individual tables.
 */
@SuppressWarnings("ConstantConditions")
public class DatabaseHelper extends OrmLiteSqliteOpenHelper
{
	/**
	 * Passed to the superclass as the schema version; raising it makes Android run onUpgrade on
	 * existing installs, which discards all stored rows.
	 */
	private static final int DATABASE_VERSION = 23;

	public DatabaseHelper(Context context, String databasePath)
	{
		// databasePath is handed over as the database name and the null factory selects SQLite's
		// default cursor factory.
		super(context, databasePath, null, DATABASE_VERSION);
	}

	/**
	 * Create fresh DB
	 * @param database DB to create tables in
	 * @param connectionSource Connection to DB
	 */
	@Override
	public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource)
	{
		// Tables are created in this order, and an exception stops the remaining calls in the
		// list.
		try {
			TableUtils.createTable(connectionSource, Employee.class);
			TableUtils.createTable(connectionSource, EmployeePosition.class);
			TableUtils.createTable(connectionSource, Terminal.class);
			TableUtils.createTable(connectionSource, TimeClock.class);
			TableUtils.createTable(connectionSource, EmployeeItem.class);
			TableUtils.createTable(connectionSource, TimeClockLocation.class);
			TableUtils.createTable(connectionSource, Position.class);
			TableUtils.createTable(connectionSource, Location.class);
			TableUtils.createTable(connectionSource, Shift.class);
			TableUtils.createTable(connectionSource, ShiftEmployee.class);
			TableUtils.createTable(connectionSource, LeaveType.class);
			TableUtils.createTable(connectionSource, Leave.class);
			TableUtils.createTable(connectionSource, ShiftRequest.class);
			TableUtils.createTable(connectionSource, Skills.class);
			TableUtils.createTable(connectionSource, PositionPermission.class);
			TableUtils.createTable(connectionSource, Notification.class);
			TableUtils.createTable(connectionSource, DTRObject.class);
			TableUtils.createTable(connectionSource, TradeReceiver.class);
			TableUtils.createTable(connectionSource, IntegrationSettings.class);
			// The wall tables come last: their models carry no table annotations, and the first
			// table that fails ends the creation.
			TableUtils.createTable(connectionSource, WallPost.class);
			TableUtils.createTable(connectionSource, PostReply.class);
			TableUtils.createTable(connectionSource, WallPostReply.class);
		} catch (SQLException | IllegalArgumentException e) {
            // Only logged, so the database still opens even when some tables were never created.
            Dump.error("Could not create new tables: " + e.getMessage());
        }
	}

	/**
	 * When upgrading, drop the old tables and create new ones
	 * @param database DB whose tables to delete
	 * @param connectionSource Connection to DB
	 */
	@Override
	public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVer, int newVer)
	{
		// The old and new versions are ignored: every upgrade drops all tables, whatever the
		// version gap.
		try {
			Dump.info("Upgrading.");
			// Written before any table is dropped, so the flag is set even if a drop later fails.
			PrefHelper.putBoolean("flag:update", true);
			// The true argument makes dropTable ignore errors such as a table that does not exist
			// yet.
			TableUtils.dropTable(connectionSource, Employee.class, true);
			TableUtils.dropTable(connectionSource, EmployeePosition.class, true);
			TableUtils.dropTable(connectionSource, Terminal.class, true);
			TableUtils.dropTable(connectionSource, TimeClock.class, true);
			TableUtils.dropTable(connectionSource, EmployeeItem.class, true);
			TableUtils.dropTable(connectionSource, TimeClockLocation.class, true);
			TableUtils.dropTable(connectionSource, Position.class, true);
			TableUtils.dropTable(connectionSource, Location.class, true);
			TableUtils.dropTable(connectionSource, Shift.class, true);
			TableUtils.dropTable(connectionSource, ShiftEmployee.class, true);
			TableUtils.dropTable(connectionSource, WallPost.class, true);
			TableUtils.dropTable(connectionSource, PostReply.class, true);
			TableUtils.dropTable(connectionSource, WallPostReply.class, true);
			TableUtils.dropTable(connectionSource, LeaveType.class, true);
			TableUtils.dropTable(connectionSource, Leave.class, true);
			TableUtils.dropTable(connectionSource, ShiftRequest.class, true);
			TableUtils.dropTable(connectionSource, Skills.class, true);
			TableUtils.dropTable(connectionSource, PositionPermission.class, true);
			TableUtils.dropTable(connectionSource, Notification.class, true);
			TableUtils.dropTable(connectionSource, DTRObject.class, true);
			TableUtils.dropTable(connectionSource, TradeReceiver.class, true);
			TableUtils.dropTable(connectionSource, IntegrationSettings.class, true);
			// Zero marks both refreshes as never having run, so the tables refill on the next
			// refresh.
			PrefHelper.saveLong("pref:last_employee_refresh", 0L);
			PrefHelper.saveLong("pref:last_bootstrap_refresh", 0L);
			// Rebuilds the schema from the same list onCreate uses; any errors there are logged by
			// onCreate itself.
			onCreate(database, connectionSource);
		} catch (SQLException e) {
            // A failing drop skips the remaining drops, the timestamp resets and onCreate, leaving
            // only this log entry.
            Dump.error("Cannot drop tables: " + e.getMessage());
        }
	}



	/**
	 * Deletes every row but keeps the tables, using the helper's own connection source rather than
	 * a caller's.
	 */
	public void clearAllTables()
	{
		ConnectionSource connectionSource = getConnectionSource();

		try {
			TableUtils.clearTable(connectionSource, Employee.class);
			TableUtils.clearTable(connectionSource, EmployeePosition.class);
			TableUtils.clearTable(connectionSource, Terminal.class);
			TableUtils.clearTable(connectionSource, TimeClock.class);
			TableUtils.clearTable(connectionSource, EmployeeItem.class);
			TableUtils.clearTable(connectionSource, TimeClockLocation.class);
			TableUtils.clearTable(connectionSource, Position.class);
			TableUtils.clearTable(connectionSource, Location.class);
			TableUtils.clearTable(connectionSource, Shift.class);
			TableUtils.clearTable(connectionSource, ShiftEmployee.class);
			TableUtils.clearTable(connectionSource, LeaveType.class);
			TableUtils.clearTable(connectionSource, Leave.class);
			TableUtils.clearTable(connectionSource, ShiftRequest.class);
			TableUtils.clearTable(connectionSource, Skills.class);
			TableUtils.clearTable(connectionSource, PositionPermission.class);
			TableUtils.clearTable(connectionSource, Notification.class);
			TableUtils.clearTable(connectionSource, DTRObject.class);
			TableUtils.clearTable(connectionSource, TradeReceiver.class);
			TableUtils.clearTable(connectionSource, IntegrationSettings.class);
			// These resets run before the wall tables are cleared, so they still happen if
			// clearing a wall table throws.
			PrefHelper.saveLong("pref:last_employee_refresh", 0L);
			PrefHelper.saveLong("pref:last_bootstrap_refresh", 0L);
			// The wall tables come last, as in onCreate: their models carry no table annotations.
			TableUtils.clearTable(connectionSource, WallPost.class);
			TableUtils.clearTable(connectionSource, PostReply.class);
			TableUtils.clearTable(connectionSource, WallPostReply.class);
		} catch (SQLException | IllegalArgumentException e) {
            Dump.error("Cannot clear tables: " + e.getMessage());
        }
	}

	/**
	 * Clears only EmployeePosition and EmployeeItem; Employee rows stay. If the first clear
	 * throws, the second is skipped.
	 */
	public void clearEmployeeRelations()
	{
		ConnectionSource connectionSource = getConnectionSource();

		try {
			TableUtils.clearTable(connectionSource, EmployeePosition.class);
			TableUtils.clearTable(connectionSource, EmployeeItem.class);
		} catch (SQLException e) {
            Dump.error("Cannot clear tables: " + e.getMessage());
        }
	}

	/**
	 * Shift and ShiftEmployee are cleared as a pair; an exception on Shift leaves ShiftEmployee
	 * untouched.
	 */
	public void clearShifts()
	{
		ConnectionSource connectionSource = getConnectionSource();

		try {
			TableUtils.clearTable(connectionSource, Shift.class);
			TableUtils.clearTable(connectionSource, ShiftEmployee.class);
		} catch (SQLException e) {
            Dump.error("Cannot clear tables: " + e.getMessage());
        }
	}

	/**
	 * Clears ShiftEmployee alone and keeps the Shift rows.
	 */
	public void clearShiftEmployeeRelations()
	{
		ConnectionSource connectionSource = getConnectionSource();

		try {
			TableUtils.clearTable(connectionSource, ShiftEmployee.class);
		} catch (SQLException e) {
            Dump.error("Cannot clear tables: " + e.getMessage());
        }
	}

	@SuppressWarnings("ConstantConditions")
	public void clearShiftRequests()
	{
		ConnectionSource connectionSource = getConnectionSource();

		try {
			TableUtils.clearTable(connectionSource, ShiftRequest.class);
		} catch (SQLException e) {
            Dump.error("Cannot clear tables: " + e.getMessage());
        }
	}

	/**
	 * Clears only the Location table; TimeClockLocation is left as it is.
	 */
	public void clearLocations()
	{
		ConnectionSource connectionSource = getConnectionSource();

		try {
			TableUtils.clearTable(connectionSource, Location.class);
		} catch (SQLException e) {
            Dump.error("Cannot clear tables: " + e.getMessage());
        }
	}
}
