/*
 * Builds one repository per model type from DAOs supplied by a DatabaseLifecycle and exposes them.
 * It also passes open, release and reset calls through to that helper. The constructor stores the
 * helper and key in static fields first, and every DAO lookup then goes through that static
 * helper. As a result, the most recently built DatabaseManager decides which helper all instances
 * and static callers use. A DAO that cannot be looked up is logged and handed to its repository as
 * null rather than failing construction. An IllegalStateException from open or release is logged
 * and swallowed.
 */
package com.zensato.app.core.database;

import androidx.annotation.NonNull;

import com.zensato.app.core.database.repository.AvailabilityRepository;
import com.zensato.app.core.database.repository.ConversationRepository;
import com.zensato.app.core.database.repository.DtrObjectRepository;
import com.zensato.app.core.database.repository.EmployeeBreakRepository;
import com.zensato.app.core.database.repository.EmployeeItemRepository;
import com.zensato.app.core.database.repository.EmployeeNoteRepository;
import com.zensato.app.core.database.repository.EmployeePositionRepository;
import com.zensato.app.core.database.repository.EmployeeRepository;
import com.zensato.app.core.database.repository.EmployeeSkillRepository;
import com.zensato.app.core.database.repository.IntegrationEntityRepository;
import com.zensato.app.core.database.repository.IntegrationSettingsRepository;
import com.zensato.app.core.database.repository.LeaveRepository;
import com.zensato.app.core.database.repository.LeaveTypeRepository;
import com.zensato.app.core.database.repository.LocationRepository;
import com.zensato.app.core.database.repository.NotificationRepository;
import com.zensato.app.core.database.repository.PartialShiftMatchRepository;
import com.zensato.app.core.database.repository.PositionPermissionRepository;
import com.zensato.app.core.database.repository.PositionRepository;
import com.zensato.app.core.database.repository.ShiftEmployeeRepository;
import com.zensato.app.core.database.repository.ShiftRepository;
import com.zensato.app.core.database.repository.ShiftRequestRepository;
import com.zensato.app.core.database.repository.ShiftTagRepository;
import com.zensato.app.core.database.repository.ShiftTaskRepository;
import com.zensato.app.core.database.repository.SkillsRepository;
import com.zensato.app.core.database.repository.TimeClockLocationRepository;
import com.zensato.app.core.database.repository.TimeClockRepository;
import com.zensato.app.core.database.repository.TradeReceiverRepository;
import com.zensato.app.core.model.Availability;
import com.zensato.app.core.model.Conversation;
import com.zensato.app.core.model.DTRObject;
import com.zensato.app.core.model.Employee;
import com.zensato.app.core.model.EmployeeBreak;
import com.zensato.app.core.model.EmployeeItem;
import com.zensato.app.core.model.EmployeeNote;
import com.zensato.app.core.model.EmployeePosition;
import com.zensato.app.core.model.EmployeeSkill;
import com.zensato.app.core.model.IntegrationEntity;
import com.zensato.app.core.model.IntegrationSettings;
import com.zensato.app.core.model.Leave;
import com.zensato.app.core.model.LeaveType;
import com.zensato.app.core.model.Location;
import com.zensato.app.core.model.Notification;
import com.zensato.app.core.model.PartialShiftMatch;
import com.zensato.app.core.model.Position;
import com.zensato.app.core.model.PositionPermission;
import com.zensato.app.core.model.Shift;
import com.zensato.app.core.model.ShiftEmployee;
import com.zensato.app.core.model.ShiftRequest;
import com.zensato.app.core.model.ShiftTag;
import com.zensato.app.core.model.ShiftTask;
import com.zensato.app.core.model.Skills;
import com.zensato.app.core.model.TimeClock;
import com.zensato.app.core.model.TimeClockLocation;
import com.zensato.app.core.model.TradeReceiver;
import com.selvavik.apps.common.logging.Logger;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

public class DatabaseManager {
    /**
     * Static and overwritten by each constructor call. createDao, createDaoForId and the lifecycle
     * methods all read it, so it must be non-null before any of them run.
     */
    public static DatabaseLifecycle helper;

    /**
     * Static copy of the key passed to the most recent constructor; callers read it through
     * getDatabaseKey.
     */
    public static String databaseKey = "";

    /**
     * Public and assigned once in the constructor. Each repository wraps the DAO for one model
     * class and may hold a null DAO if its lookup failed.
     */
    public EmployeeRepository employeeRepository;
    public EmployeePositionRepository employeePositionRepository;
    public TimeClockRepository timeClockRepository;
    public EmployeeItemRepository employeeItemRepository;
    public PositionRepository positionRepository;
    public LocationRepository locationRepository;
    public ShiftRepository shiftRepository;
    public ShiftEmployeeRepository shiftEmployeeRepository;
    public EmployeeBreakRepository employeeBreakRepository;
    public LeaveTypeRepository leaveTypeRepository;
    public LeaveRepository leaveRepository;
    public ShiftRequestRepository shiftRequestRepository;
    public SkillsRepository skillsRepository;
    public PositionPermissionRepository positionPermissionRepository;
    public NotificationRepository notificationRepository;
    public DtrObjectRepository dtrObjectRepository;
    public TradeReceiverRepository tradeReceiverRepository;
    public EmployeeSkillRepository employeeSkillRepository;
    public IntegrationSettingsRepository integrationSettingsRepository;
    public AvailabilityRepository availabilityRepository;
    public ShiftTagRepository shiftTagRepository;
    public IntegrationEntityRepository integrationEntityRepository;
    public ConversationRepository conversationRepository;
    public EmployeeNoteRepository employeeNoteRepository;
    public PartialShiftMatchRepository partialShiftMatchRepository;
    public TimeClockLocationRepository timeClockLocationRepository;
    public ShiftTaskRepository shiftTaskRepository;

    /**
     * The static helper must be set before the first createDaoForId call, since the lookups read
     * the field and not this parameter. A null helper makes the first lookup throw a
     * NullPointerException, which is not caught because only SQLException is handled.
     */
    public DatabaseManager(DatabaseLifecycle helper, String databaseKey) {
        DatabaseManager.helper = helper;
        DatabaseManager.databaseKey = databaseKey;
        Logger.logTrace("Setting up persistence");

        //noinspection unchecked
        employeeRepository = new EmployeeRepository(createDaoForId(Employee.class));

        //noinspection unchecked
        employeePositionRepository = new EmployeePositionRepository(createDaoForId(EmployeePosition.class));

        //noinspection unchecked
        timeClockRepository = new TimeClockRepository(createDaoForId(TimeClock.class));

        //noinspection unchecked
        employeeItemRepository = new EmployeeItemRepository(createDaoForId(EmployeeItem.class));

        //noinspection unchecked
        positionRepository = new PositionRepository(createDaoForId(Position.class));

        //noinspection unchecked
        locationRepository = new LocationRepository(createDaoForId(Location.class));

        //noinspection unchecked
        shiftRepository = new ShiftRepository(createDaoForId(Shift.class));

        //noinspection unchecked
        shiftEmployeeRepository = new ShiftEmployeeRepository(createDaoForId(ShiftEmployee.class));

        //noinspection unchecked
        employeeBreakRepository = new EmployeeBreakRepository(createDaoForId(EmployeeBreak.class));

        // From here on the same Long-keyed createDaoForId lookup is used without the
        // unchecked-warning suppression. Each model created this way is treated as having Long
        // ids.
        leaveTypeRepository = new LeaveTypeRepository(createDaoForId(LeaveType.class));

        leaveRepository = new LeaveRepository(createDaoForId(Leave.class));

        shiftRequestRepository = new ShiftRequestRepository(createDaoForId(ShiftRequest.class));

        skillsRepository = new SkillsRepository(createDaoForId(Skills.class));

        //noinspection unchecked
        positionPermissionRepository = new PositionPermissionRepository(createDaoForId(PositionPermission.class));

        //noinspection unchecked
        notificationRepository = new NotificationRepository(createDaoForId(Notification.class));

        //noinspection unchecked
        dtrObjectRepository = new DtrObjectRepository(createDaoForId(DTRObject.class));

        //noinspection unchecked
        tradeReceiverRepository = new TradeReceiverRepository(createDaoForId(TradeReceiver.class));

        employeeSkillRepository = new EmployeeSkillRepository(createDaoForId(EmployeeSkill.class));

        integrationSettingsRepository = new IntegrationSettingsRepository(createDaoForId(IntegrationSettings.class));

        // Availability is the only model looked up with String ids, so it goes through createDao
        // instead of createDaoForId. Both do the same lookup and differ only in the declared id
        // type.
        availabilityRepository = new AvailabilityRepository(createDao(Availability.class, String.class));

        shiftTagRepository = new ShiftTagRepository(createDaoForId(ShiftTag.class));

        integrationEntityRepository = new IntegrationEntityRepository(createDaoForId(IntegrationEntity.class));

        conversationRepository = new ConversationRepository(createDaoForId(Conversation.class));

        employeeNoteRepository = new EmployeeNoteRepository(createDaoForId(EmployeeNote.class));

        partialShiftMatchRepository = new PartialShiftMatchRepository(createDaoForId(PartialShiftMatch.class));

        timeClockLocationRepository = new TimeClockLocationRepository(createDaoForId(TimeClockLocation.class));

        shiftTaskRepository = new ShiftTaskRepository(createDaoForId(ShiftTask.class));
    }

    /**
     * Static, so code without a DatabaseManager instance can reach the helper set by the most
     * recent constructor. It returns null before any construction.
     */
    public static DatabaseLifecycle getHelper() {
        return helper;
    }

    /**
     * Returns the key from the most recent constructor, or the field's declared initial value
     * before any constructor has run.
     */
    public static String getDatabaseKey() {
        return databaseKey;
    }

    /**
     * Plain getter that returns what the constructor stored. The repository may be built on a null
     * DAO if its lookup failed.
     */
    public ShiftRequestRepository getShiftRequestRepository() {
        return shiftRequestRepository;
    }

    public ShiftTagRepository getShiftTagRepository() {
        return shiftTagRepository;
    }

    public ShiftTaskRepository getShiftTaskRepository() {
        return shiftTaskRepository;
    }

    public SkillsRepository getSkillsRepository() {
        return skillsRepository;
    }

    public TimeClockLocationRepository getTimeClockLocationRepository() {
        return timeClockLocationRepository;
    }

    public TimeClockRepository getTimeClockRepository() {
        return timeClockRepository;
    }

    public TradeReceiverRepository getTradeReceiverRepository() {
        return tradeReceiverRepository;
    }

    /**
     * Delegates to helper.createTables, which in AppDatabaseHelper runs DatabaseSchema.clearTables
     * over the connection source. Nothing thrown from it is caught here.
     */
    public void clearDatabase() {
        Logger.logTrace("Clearing the database");
        helper.createTables();
    }

    /**
     * An IllegalStateException from helper.release is logged as a database that is not open and
     * then swallowed. Any other exception reaches the caller.
     */
    public void closeDatabase() {
        try {
            helper.release();
        } catch (IllegalStateException e) {
            Logger.logException(e);
            Logger.logError("Database not open.");
        }
    }

    public void openDatabase() {
        getHelper().clearData();
    }

    /**
     * With AppDatabaseHelper, open calls getWritableDatabase with its static key. An
     * IllegalStateException is logged and swallowed, so the caller gets no signal that opening
     * failed.
     */
    public void initializeDatabase() {
        try {
            helper.open();
        } catch (IllegalStateException e) {
            Logger.logException(e);
            Logger.logError("Database initialization already in progress.");
        }
    }

    public AvailabilityRepository getAvailabilityRepository() {
        return availabilityRepository;
    }

    public ConversationRepository getConversationHelper() {
        return conversationRepository;
    }

    /**
     * Looks up the DAO for clazz through the static helper. className fixes the ID type argument,
     * for example String.class for Availability, and the lookup result is returned under that type
     * without a runtime check.
     */
    public final <T, ID> Dao<T, ID> createDao(@NonNull Class<T> clazz, Class<ID> className) {
        Dao<T, ID> dao = null;
        try {
            dao = helper.lookupDao(clazz);
        } catch (SQLException ex) {
            Logger.logError("Cannot get Dao: " + ex.getMessage());
        }

        // Reached both when lookupDao threw and when it returned null. In either case the null DAO
        // is still returned, so callers must cope with it.
        if (null == dao) {
            Logger.logTrace("Dao is null");
        }

        return dao;
    }

    public DtrObjectRepository getDtrObjectHelper() {
        return dtrObjectRepository;
    }

    /**
     * Same lookup as createDao with the ID type fixed to Long. An SQLException is logged and the
     * method returns null instead of throwing, so construction goes on with the remaining
     * repositories.
     */
    public final <T> Dao<T, Long> createDaoForId(@NonNull Class<T> clazz) {
        Dao<T, Long> dao = null;
        try {
            dao = helper.lookupDao(clazz);
        } catch (SQLException ex) {
            Logger.logError("Cannot get Dao: " + ex.getMessage());
        }

        if (null == dao) {
            Logger.logTrace("Dao is null");
        }

        return dao;
    }

    /**
     * Like the other getters, it returns the field filled by the constructor. The fields are also
     * public, so callers can read or replace them directly without these methods.
     */
    public EmployeeBreakRepository getEmployeeBreakRepository() {
        return employeeBreakRepository;
    }

    public EmployeeItemRepository getEmployeeItemRepository() {
        return employeeItemRepository;
    }

    public EmployeeNoteRepository getEmployeeNoteRepository() {
        return employeeNoteRepository;
    }

    public EmployeePositionRepository getEmployeePositionRepository() {
        return employeePositionRepository;
    }

    public EmployeeRepository getEmployeeRepository() {
        return employeeRepository;
    }

    public EmployeeSkillRepository getEmployeeSkillRepository() {
        return employeeSkillRepository;
    }

    public IntegrationEntityRepository getIntegrationEntityRepository() {
        return integrationEntityRepository;
    }

    public IntegrationSettingsRepository getIntegrationSettingsRepository() {
        return integrationSettingsRepository;
    }

    public LeaveRepository getLeaveRepository() {
        return leaveRepository;
    }

    public LeaveTypeRepository getLeaveTypeRepository() {
        return leaveTypeRepository;
    }

    public LocationRepository getLocationRepository() {
        return locationRepository;
    }

    public NotificationRepository getNotificationRepository() {
        return notificationRepository;
    }

    public PartialShiftMatchRepository getPartialShiftMatchRepository() {
        return partialShiftMatchRepository;
    }

    public PositionPermissionRepository getPositionPermissionRepository() {
        return positionPermissionRepository;
    }

    public PositionRepository getPositionRepository() {
        return positionRepository;
    }

    public ShiftEmployeeRepository getShiftEmployeeRepository() {
        return shiftEmployeeRepository;
    }

    public ShiftRepository getShiftRepository() {
        return shiftRepository;
    }
}
