/*
 * Wraps a DatabaseHelper. The constructor fetches an OrmLite Dao for each model type and builds a
 * repository around it, except for time clock locations and wall posts, which are kept as raw
 * Daos; the getters hand these out. The helper lives in a static field, so all instances share the
 * one passed most recently, and the static getDatabaseHelper and cleanupShiftRequests both use it.
 * Everything is created once at construction, and a Dao that fails to load is null, with its
 * repository still built around that null.
 */
package com.zensato.app.core.database;

import androidx.annotation.VisibleForTesting;

import com.zensato.app.core.client.logging.Dump;
import com.zensato.app.core.database.repository.DtrObjectRepository;
import com.zensato.app.core.database.repository.EmployeeItemRepository;
import com.zensato.app.core.database.repository.EmployeePositionRepository;
import com.zensato.app.core.database.repository.EmployeeRepository;
import com.zensato.app.core.database.repository.IntegrationSettingsRepository;
import com.zensato.app.core.database.repository.LeaveTypeRepository;
import com.zensato.app.core.database.repository.LocationRepository;
import com.zensato.app.core.database.repository.NotificationRepository;
import com.zensato.app.core.database.repository.PositionPermissionRepository;
import com.zensato.app.core.database.repository.PositionRepository;
import com.zensato.app.core.database.repository.PostRepliesRepository;
import com.zensato.app.core.database.repository.ShiftEmployeeRepository;
import com.zensato.app.core.database.repository.ShiftRepository;
import com.zensato.app.core.database.repository.ShiftRequestRepository;
import com.zensato.app.core.database.repository.SkillsRepository;
import com.zensato.app.core.database.repository.TerminalRepository;
import com.zensato.app.core.database.repository.TimeClockRepository;
import com.zensato.app.core.database.repository.TradeReceiverRepository;
import com.zensato.app.core.database.repository.WallPostReplyRepository;
import com.zensato.app.core.model.DTRObject;
import com.zensato.app.core.model.Employee;
import com.zensato.app.core.model.EmployeeItem;
import com.zensato.app.core.model.EmployeePosition;
import com.zensato.app.core.model.IntegrationSettings;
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
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.List;

public class AppPersistence {
    /**
     * The repositories and Daos below are set once in the constructor; only positionRepository has
     * a setter.
     */
    private EmployeeRepository employeeRepository;
    private EmployeePositionRepository employeePositionRepository;
    private TimeClockRepository timeClockRepository;
    private TerminalRepository terminalRepository;
    private EmployeeItemRepository employeeItemRepository;
    private PositionRepository positionRepository;
    /**
     * Kept as a raw Dao, which getTimeClockLocations queries directly.
     */
    private Dao<TimeClockLocation, Long> timeClockLocationsDao;
    private LocationRepository locationRepository;
    private ShiftRepository shiftRepository;
    private ShiftEmployeeRepository shiftEmployeeRepository;
    private Dao<WallPost, Long> mWallPostDao;
    private PostRepliesRepository mPostRepliesRepository;
    private WallPostReplyRepository mWallPostReplyRepository;
    private LeaveTypeRepository mLeaveTypeRepository;
    private ShiftRequestRepository mShiftRequestRepository;
    private SkillsRepository mSkillsRepository;
    private PositionPermissionRepository mPermissionRepository;
    private NotificationRepository mNotificationRepository;
    private DtrObjectRepository mDTRObjectRepository;
    private TradeReceiverRepository mTradeReceiverRepository;
    private IntegrationSettingsRepository integrationSettingsRepository;

    public static final String DB_READ_ERROR = "Database corrupt. Cannot read values";
    public static final String DB_STORE_ERROR = "Database corrupt. Cannot store values";

    /**
     * Static, so it is null until the first instance is built, and each later construction
     * replaces it for every instance.
     */
    private static DatabaseHelper databaseHelper;

    public AppPersistence(DatabaseHelper databaseHelper) {
        // Must come before the getDao calls, because getDao reads this static field rather than
        // the constructor argument.
        AppPersistence.databaseHelper = databaseHelper;

        // Logged before any Dao lookup, so lookup errors from the lines below appear after this
        // entry.
        Dump.info("Setting up persistence");

        // Each lookup is independent: one failing Dao only leaves its own repository wrapping
        // null, and construction goes on with the rest.
        employeeRepository = new EmployeeRepository(getDao(Employee.class));
        employeePositionRepository = new EmployeePositionRepository(getDao(EmployeePosition.class));
        timeClockRepository = new TimeClockRepository(getDao(TimeClock.class));
        terminalRepository = new TerminalRepository(getDao(Terminal.class));
        employeeItemRepository = new EmployeeItemRepository(getDao(EmployeeItem.class));
        positionRepository = new PositionRepository(getDao(Position.class));
        timeClockLocationsDao = getDao(TimeClockLocation.class);
        locationRepository = new LocationRepository(getDao(Location.class));
        shiftRepository = new ShiftRepository(getDao(Shift.class));
        shiftEmployeeRepository = new ShiftEmployeeRepository(getDao(ShiftEmployee.class));
        // Like timeClockLocationsDao, this is stored without a repository.
        mWallPostDao= getDao(WallPost.class);
        mPostRepliesRepository = new PostRepliesRepository(getDao(PostReply.class));
        mWallPostReplyRepository = new WallPostReplyRepository(getDao(WallPostReply.class));
        mLeaveTypeRepository = new LeaveTypeRepository(getDao(LeaveType.class));
        mShiftRequestRepository = new ShiftRequestRepository(getDao(ShiftRequest.class));
        mSkillsRepository = new SkillsRepository(getDao(Skills.class));
        mPermissionRepository = new PositionPermissionRepository(getDao(PositionPermission.class));
        mNotificationRepository = new NotificationRepository(getDao(Notification.class));
        mDTRObjectRepository = new DtrObjectRepository(getDao(DTRObject.class));
        mTradeReceiverRepository = new TradeReceiverRepository(getDao(TradeReceiver.class));
        integrationSettingsRepository = new IntegrationSettingsRepository(getDao(IntegrationSettings.class));
    }

    /**
     * If we would like to reset the database, just call this method
     */
    public void removeAllFromPersistence() {
        // Logged before the clear, so this entry is written even if the helper then fails.
        Dump.info("Clearing the database");
        // Only table contents are affected; the Daos and repositories held here stay in place and
        // keep being returned by the getters.
        databaseHelper.clearAllTables();
    }

    /**
     * Returns null instead of throwing when the helper throws SQLException (or OrmLite rejects the
     * class's table fields) or returns no Dao. The error is only logged, so callers get null.
     */
    private <T> Dao<T, Long> getDao(Class<T> clazz) {
        // Stays null if the helper throws, so both failure paths reach the null check below.
        Dao<T, Long> dao = null;
        try {
            dao = databaseHelper.getDao(clazz);

        } catch (SQLException | IllegalArgumentException e) {
            Dump.error("Cannot get Dao: " + e.getMessage());
        }
        // Logged at info level even after an error, so a failed lookup produces an error entry
        // followed by this one.
        if (dao == null) {
            Dump.info("Dao is null");
        }
        return dao;
    }


    /**
     * Getters return the object built in the constructor, never a new one, so every caller shares
     * it.
     */
    public EmployeeRepository getEmployeeRepository() {
        return employeeRepository;
    }

    public EmployeePositionRepository getEmployeePositionRepository() {
        return employeePositionRepository;
    }

    public TimeClockRepository getTimeClockRepository() {
        return timeClockRepository;
    }

    public TerminalRepository getTerminalRepository() {
        return terminalRepository;
    }

    public EmployeeItemRepository getEmployeeItemRepository() {
        return employeeItemRepository;
    }

    public Dao<TimeClockLocation, Long> getTimeClockLocationsDao() {
        return timeClockLocationsDao;
    }

    public PositionRepository getPositionRepository() {
        return positionRepository;
    }

    /**
     * Static, so it returns the helper of the most recently constructed instance, or null before
     * any instance exists.
     */
    public static DatabaseHelper getDatabaseHelper() {
        return databaseHelper;
    }

    public LocationRepository getLocationRepository() {
        return locationRepository;
    }

    public ShiftRepository getShiftRepository() {
        return shiftRepository;
    }

    public ShiftEmployeeRepository getShiftEmployeeRepository() {
        return shiftEmployeeRepository;
    }

    public Dao<WallPost, Long> getWallPostDao() {
        return mWallPostDao;
    }

    public PostRepliesRepository getPostRepliesRepository() {
        return mPostRepliesRepository;
    }
    public WallPostReplyRepository getWallPostReplyRepository() {
        return mWallPostReplyRepository;
    }

    public LeaveTypeRepository getLeaveTypeRepository() { return mLeaveTypeRepository; }

    public ShiftRequestRepository getShiftRequestRepository() {
        return mShiftRequestRepository;
    }

    public SkillsRepository getSkillsRepository() {
        return mSkillsRepository;
    }

    public PositionPermissionRepository getPermissionRepository() {
        return mPermissionRepository;
    }

    public NotificationRepository getNotificationRepository() {
        return mNotificationRepository;
    }

    public void cleanupShiftRequests() {
        // Goes through the static helper, which is the same object this instance was built with
        // unless another instance has been constructed since.
        AppPersistence.getDatabaseHelper().clearShiftRequests();
    }

    public DtrObjectRepository getDTRObjectRepository() {
        return mDTRObjectRepository;
    }

    public TradeReceiverRepository getTradeReceiverRepository() {
        return mTradeReceiverRepository;
    }

    public List<TimeClockLocation> getTimeClockLocations() throws SQLException {
        // Returns every stored row without filtering; a SQLException from the query is passed on
        // to the caller.
        return timeClockLocationsDao.queryForAll();
    }

    @VisibleForTesting
    public void setPositionRepository(PositionRepository positionRepository) {
        this.positionRepository = positionRepository;
    }

    public IntegrationSettingsRepository getIntegrationSettingsRepository() {
        return integrationSettingsRepository;
    }
}
