/*
 * Holds one staff member's profile, role and scheduling limits as a single model that Gson fills
 * from JSON, ORMLite stores as a table row, and Android passes between components as a Parcelable.
 * After the raw fields are filled, setDeserializedValues derives the stored time zone id, the
 * work-start timestamp and the parsed settings object, so those values are only meaningful once it
 * has run; the id constructor and the Parcel constructor call it themselves. The static permission
 * helpers compare the numeric group id against the role constants, and equality and hashing use
 * only the id. Position and skill ids come either from plain id lists or from nested objects, and
 * the getters fall back from the first to the second.
 */
package com.zensato.app.core.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.text.format.DateUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;
import com.zensato.app.core.StringIds;
import com.zensato.app.core.deserialization.CustomField;
import com.zensato.app.core.deserialization.InnerObject;
import com.zensato.app.core.util.TimeZoneIds;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.selvavik.apps.common.content.GsonProvider;
import com.selvavik.apps.common.logging.Logger;

import java.text.DateFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

@DatabaseTable
@Instrumented
public class Employee extends CoreModel
        implements Parcelable, InnerObjectContainer {

    /**
     * Role codes compared against groupId; the helpers below rely on their numeric order, for
     * example checkForManagerPermission accepts any value below EMPLOYEE.
     */
    public static final int OWNER = 1;
    public static final int MANAGER = 2;
    public static final int SUPERVISOR = 3;
    public static final int SCHEDULER = 4;
    public static final int EMPLOYEE = 5;
    public static final int ACCOUNTANT = 6;
    public static final int SCHEDULE_VIEWER = 7;

    /**
     * Values of mStatus; isDisabled and isUserActivated compare against them, and FILTER_STATUSES
     * lists the two non-disabled ones.
     */
    public static final int STATUS_DISABLED = -1;
    public static final int STATUS_NOT_ACTIVATED = 0;
    public static final int STATUS_ACTIVATED = 1;

    /**
     * These three keys are used only to build EMPLOYEE_FIELDS_LIST.
     */
    private static final String AVATAR_URL = "avatar_url";
    private static final String GROUP = "group";
    private static final String VENDOR_ID = "vendor_id";

    /**
     * Key names that double as JSON keys and, where given as columnName, as ORMLite column names.
     */
    private static final String EMPLOYEE_POSITIONS = "positions";
    private static final String EMPLOYEE_SKILLS = "employee_skills";
    private static final String EMPLOYEE_DELETED = "deleted";
    public static final String EMPLOYEE_STATUS = "status";
    private static final String EMPLOYEE_FIRSTNAME = "firstname";
    private static final String EMPLOYEE_LASTNAME = "lastname";
    public static final String EMPLOYEE_NAME = "name";
    public static final String EMPLOYEE_USERNAME = "username";
    public static final String EMPLOYEE_ID = "id";
    public static final String EMPLOYEE_EMAIL = "email";
    public static final String EMPLOYEE_BIRTHDAY = "birth_day";
    public static final String EMPLOYEE_BIRTHMONTH = "birth_month";
    public static final String EMPLOYEE_COLUMN = "employee_id";
    private static final String EMPLOYEE_TIMEZONE = "timezonestring";
    private static final String EMPLOYEE_WORK_START = "work_start";

    public static final String GENDER_MALE = "M";
    public static final String GENDER_FEMALE = "F";

    /**
     * Expands to "0,1", the not-activated and activated codes joined by a comma.
     */
    public static final String FILTER_STATUSES = STATUS_NOT_ACTIVATED + "," + STATUS_ACTIVATED;
    /**
     * Id of the placeholder built by getNoneEmployee; isRealEmployee treats this as the only id
     * that is not real.
     */
    public static final long NONE_EMPLOYEE_ID = 0;
    public static final long STORE_DEFAULT_MAX_DAILY = 0;

    /**
     * Field set behind FIELDS_EMPLOYEE; Arrays.asList gives a fixed-size list backed by the array.
     */
    private static final List<String> EMPLOYEE_FIELDS_LIST = Arrays.asList(
            EMPLOYEE_ID,
            EMPLOYEE_FIRSTNAME,
            EMPLOYEE_LASTNAME,
            EMPLOYEE_NAME,
            EMPLOYEE_POSITIONS,
            EMPLOYEE_SKILLS,
            EMPLOYEE_DELETED,
            EMPLOYEE_STATUS,
            AVATAR_URL,
            EMPLOYEE_BIRTHDAY,
            EMPLOYEE_BIRTHMONTH,
            GROUP,
            VENDOR_ID);

    /**
     * Joins the keys in list order, giving
     * "id,firstname,lastname,name,positions,employee_skills,deleted,status,avatar_url,birth_day,birth_month,group,vendor_id".
     */
    public static final String FIELDS_EMPLOYEE = TextUtils.join(",", EMPLOYEE_FIELDS_LIST);

    /**
     * Primary key of the table and the only value used by equals and hashCode.
     */
    @SerializedName("id")
    @DatabaseField(columnName = EMPLOYEE_ID, id = true)
    private long id;

    @DatabaseField(columnName = EMPLOYEE_EMAIL)
    private String email = "";

    @DatabaseField(columnName = EMPLOYEE_USERNAME)
    private String username = "";

    @SerializedName("firstname")
    @DatabaseField
    private String firstName = "";

    @SerializedName("lastname")
    @DatabaseField
    private String lastName = "";

    @SerializedName("middle_name")
    @DatabaseField
    private String middleName = "";

    /**
     * Server-supplied display name; getDisplayFirstLast prefers it over first and last name.
     */
    @SerializedName("name")
    @DatabaseField(columnName = EMPLOYEE_NAME)
    private String fullName = "";

    /**
     * Custom field values keyed by a numeric id; not a column, but carried through the Parcel by
     * writeMapToParcel and readMapFromParcel as a count followed by key and value pairs.
     */
    @SerializedName("custom")
    private HashMap<Long, CustomField> mCustomFieldsMap;

    /**
     * Any positive value makes isDeleted true; it is neither a column nor part of the Parcel.
     */
    @SerializedName("deleted")
    private long mDeleted;

    /**
     * Compared with the STATUS_ codes; stored as a column but not part of the Parcel, so an object
     * rebuilt from a Parcel keeps the default 0, the not-activated code.
     */
    @SerializedName("status")
    @DatabaseField(columnName = EMPLOYEE_STATUS)
    private long mStatus;

    @SerializedName("cell_phone")
    @DatabaseField
    private String mCellPhone = "";

    @SerializedName("home_phone")
    @DatabaseField
    private String mHomePhone = "";

    /**
     * Day of month, 0 when unknown; the birthday getters pair it with mBirthMonth.
     */
    @SerializedName("birth_day")
    @DatabaseField(columnName = EMPLOYEE_BIRTHDAY)
    private long mBirthDay = 0;

    /**
     * Month number 1 to 12; 0 or any value outside that range makes the birthday getters drop the
     * month.
     */
    @SerializedName("birth_month")
    @DatabaseField(columnName = EMPLOYEE_BIRTHMONTH)
    private long mBirthMonth = 0;

    @SerializedName("address")
    @DatabaseField
    private String mAddress = "";

    @SerializedName("city")
    @DatabaseField
    private String mCity = "";

    @SerializedName("zip")
    @DatabaseField
    private String mZip = "";

    @SerializedName("state")
    @DatabaseField
    private String mState = "";

    @SerializedName("gender")
    @DatabaseField
    private String mGender = "";

    /**
     * Time zone name under the timezonestring column; separate from the numeric id derived in
     * setDeserializedValues.
     */
    @SerializedName("timezone_name")
    @DatabaseField(columnName = EMPLOYEE_TIMEZONE)
    private String mTimeZoneName = "";

    @SerializedName("language")
    @DatabaseField
    private String language = "";

    @SerializedName("job_title")
    @DatabaseField
    private String job = "";

    /**
     * Defaults to 1 until a JSON value replaces it; isFromIntegration tests it for 5.
     */
    @SerializedName("vendor_id")
    @DatabaseField
    private Long integrationType = 1L;

    /**
     * Raw settings JSON; setDeserializedValues turns an object into mEmployeeSettings. It is not
     * parceled, so after a Parcel round trip mEmployeeSettings comes from the Parcel instead.
     */
    @SerializedName("settings")
    private JsonElement mSettings;

    /**
     * Plain position ids; when non-null they take precedence over the ids inside employeePositions
     * in getEmployeePositions and toString.
     */
    @SerializedName("positions")
    private List<Long> positions;

    /**
     * Avatar URLs read from the avatar_url key, as a map from string key to URL string.
     */
    @SerializedName("avatar_url")
    private Map<String, String> images;

    @SerializedName("ical")
    private String ical;

    /**
     * Plain skill ids; getSkillsList prefers them over employeeSkills.
     */
    @SerializedName("employee_skills")
    private List<Long> skills;

    /**
     * Boxed so a missing value stays null; getShowPhone and getShowEmail read null as false.
     */
    @DatabaseField
    @SerializedName("p_phone")
    private Boolean mShowPhone;

    @DatabaseField
    @SerializedName("p_email")
    private Boolean mShowEmail;

    @DatabaseField
    @SerializedName("nick_name")
    private String mNickName;

    /**
     * Nested position objects from the schedules key; used for ids only when positions is null.
     */
    @SerializedName("schedules")
    private Collection<InnerObject> employeePositions;

    @SerializedName("skills")
    private Collection<InnerObject> employeeSkills;

    /**
     * Role code compared with the constants OWNER through SCHEDULE_VIEWER by the permission
     * helpers.
     */
    @DatabaseField
    @SerializedName("group")
    private long groupId;

    @DatabaseField
    @SerializedName("location")
    private long locationId;

    @SerializedName("status_name")
    private String statusName;

    @SerializedName("pref_vacation_max_days")
    private int maxVacationDays;
    /**
     * Client-side flag set through setLockedMode; carried in the Parcel as one byte but not stored
     * as a column.
     */
    private boolean lockedMode = false;

    @DatabaseField
    private String eid;

    @DatabaseField
    @SerializedName("notes")
    private String mNotes;

    @DatabaseField
    @SerializedName("wage")
    private String mWage;

    /**
     * Raw start date text in yyyy-MM-dd HH:mm:ss form; setDeserializedValues parses it into
     * mStartWorkingTS.
     */
    @DatabaseField
    @SerializedName("work_start_date")
    private String mStartWorking;

    /**
     * Parsed form of mSettings; null when settings were absent or a JSON array, and read by the
     * three notification-settings getters.
     */
    private EmployeeSettings mEmployeeSettings;

    /**
     * Epoch milliseconds parsed from mStartWorking, or 0 when the text is empty or cannot be
     * parsed.
     */
    @DatabaseField(columnName = EMPLOYEE_WORK_START)
    private long mStartWorkingTS;

    @SerializedName("employee_type")
    private int mEmployeeType;

    @SerializedName("pay_type")
    private int mPayType;

    @DatabaseField
    @SerializedName("pref_mtimebshifts")
    private long mTimeBetweenShifts;

    @DatabaseField
    @SerializedName("pref_shift_autoconfirm")
    private long mAutoApproveOpenShift;
    // Daily time
    @DatabaseField
    @SerializedName("daily_overtime")
    private long mMaxDaily;
    // Weekly time
    @SerializedName("undertime")
    private long mMinWeekly;
    /**
     * Of the time limits, only the daily and weekly maximums and max days in a row are columns;
     * the weekly minimum and the monthly limits live only in memory and the Parcel.
     */
    @DatabaseField
    @SerializedName("overtime")
    private long mMaxWeekly;
    // Monthly time
    @SerializedName("monthly_undertime")
    private long mMinMonthlyTime;
    @SerializedName("monthly_overtime")
    private long mMaxMonthlyTime;

    @DatabaseField
    @SerializedName("max_days_row")
    private long mMaxDaysRow;

    /**
     * Two candidate time zone ids from the server; setDeserializedValues copies the first positive
     * one into mTimeZoneId.
     */
    @SerializedName("timezone_id")
    private Integer mTimeZoneIdResponse;

    @SerializedName("timezone")
    private Integer mTimeZoneResponse;

    /**
     * Derived time zone id kept as a column; getTimeZoneId passes it through TimeZoneIds before
     * returning it.
     */
    @DatabaseField
    private int mTimeZoneId;

    @SerializedName("integrations_metadata")
    private IntegrationsMetadata integrationsMetadata;

    /**
     * Rebuilds instances through the Parcel constructor, which must read values in the same order
     * writeToParcel writes them.
     */
    public static final Creator<Employee> CREATOR = new Creator<Employee>() {
        @Override
        public Employee createFromParcel(Parcel parcel) {
            return new Employee(parcel);
        }

        @Override
        public Employee[] newArray(int i) {
            return new Employee[i];
        }
    };

    /**
     * No-argument constructor for Gson and ORMLite, which fill the fields reflectively; derived
     * values stay unset until setDeserializedValues runs.
     */
    public Employee() {
    }

    /**
     * Starts with empty position and skill lists so getEmployeePositions and getSkillsList return
     * empty lists, then runs setDeserializedValues, which with no server time zone ids falls back
     * to the fixed default and sets the start timestamp to 0.
     */
    public Employee(long employeeId) {
        id = employeeId;
        positions = new ArrayList<>();
        skills = new ArrayList<>();
        employeePositions = new ArrayList<>();
        employeeSkills = new ArrayList<>();
        setDeserializedValues();
    }

    /**
     * Builds the placeholder for getNoneEmployee: only id, display flags and first name are set,
     * and setDeserializedValues is not called, so mTimeZoneId stays 0.
     */
    private Employee(long employeeId, boolean showPhone, boolean showEmail, String name) {
        id = employeeId;
        mShowPhone = showPhone;
        mShowEmail = showEmail;
        firstName = name;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; reordering, adding or removing
     * a value on one side shifts every later read.
     */
    public Employee(
            Parcel parcel) {
        id = parcel.readLong();
        email = parcel.readString();
        username = parcel.readString();
        firstName = parcel.readString();
        lastName = parcel.readString();
        fullName = parcel.readString();
        mNickName = parcel.readString();
        groupId = parcel.readLong();
        locationId = parcel.readLong();
        statusName = parcel.readString();
        maxVacationDays = parcel.readInt();
        eid = parcel.readString();
        mCellPhone = parcel.readString();
        mHomePhone = parcel.readString();
        mBirthDay = parcel.readLong();
        mBirthMonth = parcel.readLong();
        mAddress = parcel.readString();
        mCity = parcel.readString();
        mZip = parcel.readString();
        mState = parcel.readString();
        mGender = parcel.readString();
        // Each flag is one byte and any nonzero byte reads as true; writeToParcel writes a null
        // flag as 0.
        mShowPhone = parcel.readByte() != 0;
        mShowEmail = parcel.readByte() != 0;
        mNotes = parcel.readString();
        mWage = parcel.readString();
        middleName = parcel.readString();
        mTimeZoneName = parcel.readString();
        language = parcel.readString();
        job = parcel.readString();
        mStartWorking = parcel.readString();
        // Settings come straight from the Parcel; since mSettings is not parceled,
        // setDeserializedValues later leaves this value alone.
        mEmployeeSettings = parcel.readParcelable(EmployeeSettings.class.getClassLoader());
        // Replaced by setDeserializedValues from mStartWorking once the try block below completes.
        mStartWorkingTS = parcel.readLong();
        mEmployeeType = parcel.readInt();
        mPayType = parcel.readInt();
        mTimeBetweenShifts = parcel.readLong();
        mAutoApproveOpenShift = parcel.readLong();
        mMaxDaily = parcel.readLong();
        mMinWeekly = parcel.readLong();
        mMaxWeekly = parcel.readLong();
        mMinMonthlyTime = parcel.readLong();
        mMaxMonthlyTime = parcel.readLong();
        mMaxDaysRow = parcel.readLong();
        lockedMode = parcel.readByte() == 1;
        integrationType = parcel.readLong();
        // writeToParcel writes 0 for a null id, and setDeserializedValues treats 0 like a missing
        // id, so the chosen time zone survives the round trip.
        mTimeZoneIdResponse = parcel.readInt();
        mTimeZoneResponse = parcel.readInt();
        integrationsMetadata = parcel.readParcelable(IntegrationsMetadata.class.getClassLoader());
        // The custom map and the four lists come last inside a try; an exception is only logged,
        // collections not yet read stay null, and setDeserializedValues is skipped, so mTimeZoneId
        // stays 0 and mStartWorkingTS keeps its parceled value.
        try {
            readMapFromParcel(parcel);

            // Read order mirrors the write order: nested positions, nested skills, skill ids, then
            // position ids.
            List<InnerObject> positions = new ArrayList<>();
            parcel.readList(positions, InnerObject.class.getClassLoader());
            this.employeePositions = positions;

            List<InnerObject> skills = new ArrayList<>();
            parcel.readList(skills, InnerObject.class.getClassLoader());
            this.employeeSkills = skills;

            List<Long> employeeSkills = new ArrayList<>();
            parcel.readList(employeeSkills, Long.class.getClassLoader());
            this.skills = employeeSkills;

            List<Long> employeePositions = new ArrayList<>();
            parcel.readList(employeePositions, Long.class.getClassLoader());
            this.positions = employeePositions;

            setDeserializedValues();
        } catch (Exception e) {
            Logger.logError(e.getMessage());
        }
    }

    /**
     * Placeholder with id NONE_EMPLOYEE_ID and a localized first name; since fullName and lastName
     * default to empty, getDisplayFirstLast shows that name followed by a space.
     */
    public static Employee getNoneEmployee(Context context) {
        return new Employee(NONE_EMPLOYEE_ID, false, false, context.getString(StringIds.noneEmployeeName));
    }

    @Deprecated
    public static boolean restrictAccount(Employee employee) {
        // True for ACCOUNTANT (6), SCHEDULE_VIEWER (7) and any higher group id; false for null.
        return employee != null && employee.groupId >= ACCOUNTANT;
    }

    @Deprecated
    public static boolean checkModifyOrSupervise(Employee employee) {
        // True only for OWNER, MANAGER and SUPERVISOR; false for null.
        return employee != null
                && (employee.groupId == OWNER || employee.groupId == MANAGER
                || employee.groupId == SUPERVISOR);
    }

    public static boolean checkForSchedulePermission(Employee employeeObject) {
        if (employeeObject == null) {
            return false;
        }

        // Only SCHEDULER qualifies, so OWNER and MANAGER return false here.
        return employeeObject.groupId == Employee.SCHEDULER;
    }

    public static boolean checkForManagerPermission(Employee employeeObject) {
        if (employeeObject == null) {
            return false;
        }

        // Any group id below EMPLOYEE passes, so OWNER through SCHEDULER do, and so would 0 or a
        // negative value.
        return employeeObject.groupId < EMPLOYEE;
    }

    public static boolean checkForModifyPermissions(Employee employeeObject) {
        if (employeeObject == null) {
            return false;
        }

        return employeeObject.groupId == OWNER || employeeObject.groupId == MANAGER;
    }

    public static boolean checkScheduling(Employee employee) {
        return employee != null
                && (employee.getGroupId() == EMPLOYEE || employee.getGroupId() == SCHEDULER);
    }

    /**
     * Writes the size, then each key as a long followed by its value as a Parcelable;
     * readMapFromParcel reads back the same layout.
     */
    private void writeMapToParcel(Parcel parcel, int flags) {
        // A null map is replaced by an empty one, so writing also makes getCustomFieldsMap
        // non-null and the reader sees a count of 0.
        if (mCustomFieldsMap == null) {
            mCustomFieldsMap = new HashMap<>();
        }
        parcel.writeInt(mCustomFieldsMap.size());

        for (Map.Entry<Long, CustomField> entry : mCustomFieldsMap.entrySet()) {

            parcel.writeLong(entry.getKey());
            parcel.writeParcelable(entry.getValue(), flags);
        }
    }

    /**
     * Always starts from a fresh map, discarding earlier entries; a count of 0 yields an empty
     * map.
     */
    private void readMapFromParcel(Parcel parcel) {
        mCustomFieldsMap = new HashMap<>();

        int size = parcel.readInt();
        for (int i = 0; i < size; i++) {
            long k = parcel.readLong();
            CustomField v = parcel.readParcelable(CustomField.class.getClassLoader());
            mCustomFieldsMap.put(k, v);
        }
    }

    /**
     * Shows plain position ids if present, otherwise the nested position objects, and an empty
     * images part when images is null.
     */
    @Override
    public String toString() {
        String positionsString = "";

        if (positions != null) {
            positionsString = Arrays.toString(positions.toArray());
        } else {
            if (employeePositions != null) {
                positionsString = Arrays.toString(employeePositions.toArray());
            }
        }

        String imagesString = "";

        if (images != null) {
            imagesString = images.toString();
        }

        return "Employee{" + "id=" + id + ", email='" + email + '\'' + ", firstName='" + firstName
                + '\'' + ", lastName='" + lastName + '\'' + ", fullName='" + fullName + '\''
                + ", groupId=" + groupId + ", locationId=" + locationId + ", username=" + username
                + ", positionsString=" + positionsString + ", imagesString=" + imagesString + ", eid=" + eid
                + ", mStartWorkingTS=" + mStartWorkingTS + '}';
    }

    public EmployeeSettings getEmployeeSettings() {
        return mEmployeeSettings;
    }

    public void setEmployeeSettings(EmployeeSettings employeeSettings) {
        mEmployeeSettings = employeeSettings;
    }

    @Nullable
    public String getLanguage() {
        return language;
    }

    public String getAddress() {
        return mAddress;
    }

    public long getAutoApproveOpenShift() {
        return mAutoApproveOpenShift;
    }

    public long getBirthDay() {
        return mBirthDay;
    }

    public long getBirthMonth() {
        return mBirthMonth;
    }

    /**
     * Builds "Month, day" from the default locale's month names, e.g. month 3 and day 14 give
     * "March, 14" in English and day 0 gives "March, 0"; with no valid month it returns the day
     * alone ("14"), or null when the day is also 0.
     */
    public String getBirthdayString() {
        String month = "";

        //Build birthday date
        DateFormatSymbols dfs = new DateFormatSymbols();

        // The range check keeps the index inside the twelve month names.
        if (mBirthMonth > 0 && mBirthMonth <= 12) {
            month = dfs.getMonths()[(int) mBirthMonth - 1];
        }

        if (TextUtils.isEmpty(month)) {
            if (mBirthDay == 0) {
                return null;
            }

            return String.valueOf(mBirthDay);
        } else {
            return String.format(Locale.US, "%s, %s", month, mBirthDay);
        }
    }

    /**
     * The birthday as the device's locale writes a month and day ("March 14", "14 March"); without
     * a valid month or day it falls back to getBirthdayString.
     */
    public String getBirthdayStringGGWay(Context context) {
        if (mBirthMonth < 1 || mBirthMonth > 12 || mBirthDay < 1) {
            return getBirthdayString();
        }
        Calendar calendar = Calendar.getInstance();
        // The year 2000 is a leap year, so a February 29 birthday keeps its date; FORMAT_NO_YEAR
        // keeps the year out of the text.
        calendar.set(2000, (int) mBirthMonth - 1, (int) mBirthDay);
        return DateUtils.formatDateTime(context, calendar.getTimeInMillis(),
                DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_NO_YEAR);
    }

    /**
     * The phone, email and notes getters trim surrounding whitespace and pass null through.
     */
    public String getCellPhone() {
        return mCellPhone != null ? mCellPhone.trim() : null;
    }

    public String getCity() {
        return mCity;
    }

    public HashMap<Long, CustomField> getCustomFieldsMap() {
        return mCustomFieldsMap;
    }

    /**
     * Prefers fullName; otherwise first and last name joined by a space, e.g. "Ana" and "Lee" give
     * "Ana Lee" and an empty last name gives "Ana "; with no first name it returns username even
     * when a last name exists.
     */
    public String getDisplayFirstLast() {
        if (!TextUtils.isEmpty(fullName)) {
            return fullName;
        }

        if (TextUtils.isEmpty(firstName)) {
            return username;
        }

        // Replaces a null last name in the field itself, not only in the result.
        if (lastName == null) {
            lastName = "";
        }

        return firstName + " " + lastName;
    }

    public String getEid() {
        return eid;
    }

    public String getEmail() {
        return email != null ? email.trim() : null;
    }

    /**
     * Each notification getter returns null when settings were never parsed; otherwise it walks
     * the notifications object to one channel and returns that channel's map.
     */
    public HashMap<String, Integer> getEmailNotificationsSettings() {
        if (mEmployeeSettings != null) {
            return mEmployeeSettings.getNotifications().getEmail().getSettingsMap();
        }
        return null;
    }

    /**
     * Same rule as getDisplayFirstLast but without the fullName step.
     */
    public String getEmployeeFirstLastName() {
        if (TextUtils.isEmpty(firstName)) {
            return username;
        }

        if (lastName == null) {
            lastName = "";
        }

        return firstName + " " + lastName;
    }

    /**
     * Ids of the nested position objects only, in their order; unlike getEmployeePositions it
     * never looks at the plain positions list, and it returns a new list on each call.
     */
    public List<Long> getEmployeePositionIds() {
        if (employeePositions == null) {
            return new ArrayList<>();
        }

        List<Long> employeePositionIds = new ArrayList<>();

        for (InnerObject employeePosition : employeePositions) {
            employeePositionIds.add(employeePosition.getId());
        }

        return employeePositionIds;
    }

    /**
     * Returns the stored positions list itself when it exists, so changes by the caller reach this
     * object; otherwise it builds a new list from the nested objects, which is empty when both are
     * null.
     */
    public List<Long> getEmployeePositions() {
        List<Long> result = positions;
        if (result == null) {
            result = new ArrayList<>();

            if (employeePositions != null) {
                for (InnerObject item : employeePositions) {
                    result.add(item.getId());
                }
            }
        }

        return result;
    }

    /**
     * Copies into a set, dropping duplicate ids.
     */
    public HashSet<Long> getEmployeePositionsSet() {
        return new HashSet<>(getEmployeePositions());
    }

    public int getEmployeeType() {
        return mEmployeeType;
    }

    public String getFirstName() {
        return firstName;
    }

    /**
     * Joins the non-empty parts of address, city, zip and state with ", ", e.g. "1 Main St,
     * Springfield, 12345"; when all are empty the result is an empty string.
     */
    public String getFullAddress() {
        List<String> fullAddress = new ArrayList<>();
        if (!TextUtils.isEmpty(mAddress)) {
            fullAddress.add(mAddress);
        }
        if (!TextUtils.isEmpty(mCity)) {
            fullAddress.add(mCity);
        }
        if (!TextUtils.isEmpty(mZip)) {
            fullAddress.add(mZip);
        }
        if (!TextUtils.isEmpty(mState)) {
            fullAddress.add(mState);
        }

        return TextUtils.join(", ", fullAddress);
    }

    public String getFullName() {
        return fullName;
    }

    public String getGender() {
        return mGender;
    }

    public long getGroupId() {
        return groupId;
    }

    public int getGroupIdInt() {
        return (int) groupId;
    }

    public String getHomePhone() {
        return mHomePhone != null ? mHomePhone.trim() : null;
    }

    public String getIcal() {
        return ical;
    }

    public long getId() {
        return id;
    }

    public Map<String, String> getImages() {
        return images;
    }

    public long getIntegrationType() {
        return integrationType;
    }

    public IntegrationsMetadata getIntegrationsMetadata() {
        return integrationsMetadata;
    }

    public String getJob() {
        return job;
    }

    public String getLastName() {
        return lastName;
    }

    public long getLocationId() {
        return locationId;
    }

    public boolean getLockedMode() {
        return lockedMode;
    }

    public long getMaxDaily() {
        return mMaxDaily;
    }

    public long getMaxDaysRow() {
        return mMaxDaysRow;
    }

    public long getMaxMonthlyTime() {
        return mMaxMonthlyTime;
    }

    public long getMaxWeekly() {
        return mMaxWeekly;
    }

    public String getMiddleName() {
        return middleName;
    }

    public long getMinMonthlyTime() {
        return mMinMonthlyTime;
    }

    public long getMinWeekly() {
        return mMinWeekly;
    }

    public HashMap<String, Integer> getMobilePushNotificationsSettings() {
        if (mEmployeeSettings != null) {
            return mEmployeeSettings.getNotifications().getMobilePush().getSettingsMap();
        }
        return null;
    }

    public String getNickName() {
        return mNickName;
    }

    public String getNotes() {
        return mNotes != null ? mNotes.trim() : null;
    }

    public int getPayType() {
        return mPayType;
    }

    public HashMap<String, Integer> getSMSlNotificationsSettings() {
        if (mEmployeeSettings != null) {
            return mEmployeeSettings.getNotifications().getSms().getSettingsMap();
        }
        return null;
    }

    public long getShiftAutoConfirm() {
        return mAutoApproveOpenShift;
    }

    public Boolean getShowEmail() {
        return mShowEmail == null ? false : mShowEmail;
    }

    public Boolean getShowPhone() {
        return mShowPhone == null ? false : mShowPhone;
    }

    /**
     * Same rule as getEmployeePositions for skills: the stored skills list itself, else a new list
     * from the nested skill objects, never null.
     */
    @NonNull
    public List<Long> getSkillsList() {
        List<Long> result = skills;

        if (result == null) {
            result = new ArrayList<>();

            if (employeeSkills != null) {
                for (InnerObject item : employeeSkills) {
                    result.add(item.getId());
                }
            }
        }

        return result;
    }

    public String getStartWorkingString() {
        return mStartWorking;
    }

    public long getStartWorkingTS() {
        return mStartWorkingTS;
    }

    public String getState() {
        return mState;
    }

    public long getTimeBetweenShifts() {
        return mTimeBetweenShifts;
    }

    public int getTimeZoneId() {
        return TimeZoneIds.resolveTimeZoneId(mTimeZoneId);
    }

    public String getTimeZoneName() {
        return mTimeZoneName;
    }

    public String getUsername() {
        return username;
    }

    public String getWage() {
        return mWage;
    }

    public String getZip() {
        return mZip;
    }

    /**
     * Goes through getEmployeePositions, so a non-null but empty plain list gives false even when
     * nested position objects exist.
     */
    public boolean hasPositionsAssigned() {
        return !getEmployeePositions().isEmpty();
    }

    /**
     * A location counts as assigned only when its id is positive; 0 means none.
     */
    public boolean hasPrimaryLocation() {
        return locationId > 0;
    }

    /**
     * Hashes only id, matching equals, so two copies with the same id but different details land
     * together in sets and maps.
     */
    @Override
    public int hashCode() {
        return Objects.hash(id);
    }

    public boolean isDeleted() {
        return mDeleted > 0;
    }

    public boolean isDisabled() {
        return this.mStatus == STATUS_DISABLED;
    }

    public boolean isFromIntegration() {
        return integrationType == 5L;
    }

    /**
     * False only for id 0, the placeholder from getNoneEmployee.
     */
    public boolean isRealEmployee() {
        return id != NONE_EMPLOYEE_ID;
    }

    public boolean isUserActivated() {
        return this.mStatus == STATUS_ACTIVATED;
    }

    public void setBirthDay(long birthDay) {
        mBirthDay = birthDay;
    }

    public void setBirthMonth(long birthMonth) {
        mBirthMonth = birthMonth;
    }

    /**
     * Should be called after deserializing from json or from parcel.
     */
    @Override
    public void setDeserializedValues() {
        // The first positive of timezone_id and timezone wins, e.g. timezone_id null and timezone
        // 7 gives 7; with neither positive the fixed default is used.
        if (mTimeZoneIdResponse != null && mTimeZoneIdResponse > 0) {
            mTimeZoneId = mTimeZoneIdResponse;
        } else if (mTimeZoneResponse != null && mTimeZoneResponse > 0) {
            mTimeZoneId = mTimeZoneResponse;
        } else {
            mTimeZoneId = 415;
        }

        // The start text is parsed in the device's default time zone; empty text or a parse
        // failure leaves 0, and the failure is logged.
        if (!TextUtils.isEmpty(mStartWorking)) {
            try {
                mStartWorkingTS =
                        new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(
                                mStartWorking).getTime();
            } catch (ParseException e) {
                Logger.logException(e);
                mStartWorkingTS = 0;
            }
        } else {
            mStartWorkingTS = 0;
        }

        // Settings are parsed only when raw JSON is present; a null mSettings keeps whatever
        // mEmployeeSettings already holds, such as a value from a Parcel, and a JSON value that is
        // neither array nor object also leaves it unchanged.
        if (mSettings != null) {
            if (mSettings.isJsonArray()) {
                // A JSON array carries no settings object, so nullify and ignore
                mEmployeeSettings = null;
            } else if (mSettings.isJsonObject()) {
                // The shared Gson from GsonProvider maps the settings object onto EmployeeSettings
                // through the instrumentation wrapper.
                Gson gson = GsonProvider.getInstance().getGson();
                mEmployeeSettings = gson == null ? gson.fromJson(mSettings, EmployeeSettings.class)
                        : GsonInstrumentation.fromJson(gson, mSettings, EmployeeSettings.class);
            }
        }
    }

    /**
     * Used for testing.
     *
     * @param positionId Position id that employee will have.
     */
    @VisibleForTesting
    public void setEmployeePositions(long positionId) {
        // Replaces the nested positions with a single object; the plain positions list is not
        // touched, so when it is non-null getEmployeePositions still returns it instead.
        InnerObject position = new InnerObject(positionId);
        this.employeePositions = new ArrayList<>();
        this.employeePositions.add(position);
    }

    public void setGender(String gender) {
        mGender = gender;
    }

    /**
     * Only for Unit tests.
     *
     * @param groupId Id to be set.
     */
    @VisibleForTesting
    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    /**
     * Only for Unit tests.
     *
     * @param images Map to be set.
     */
    @VisibleForTesting
    public void setImages(Map<String, String> images) {
        this.images = images;
    }

    public void setLockedMode(boolean locked) {
        this.lockedMode = locked;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Two employees are equal when their runtime classes match exactly and their ids match; names,
     * roles and every other field are ignored.
     */
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }

        Employee employee = (Employee) object;

        return id == employee.id;
    }

    /**
     * Writes values in the order the Parcel constructor reads them; change both together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeLong(id);
        dest.writeString(email);
        dest.writeString(username);
        dest.writeString(firstName);
        dest.writeString(lastName);
        dest.writeString(fullName);
        dest.writeString(mNickName);
        dest.writeLong(groupId);
        dest.writeLong(locationId);
        dest.writeString(statusName);
        dest.writeInt(maxVacationDays);
        dest.writeString(eid);
        dest.writeString(mCellPhone);
        dest.writeString(mHomePhone);
        dest.writeLong(mBirthDay);
        dest.writeLong(mBirthMonth);
        dest.writeString(mAddress);
        dest.writeString(mCity);
        dest.writeString(mZip);
        dest.writeString(mState);
        dest.writeString(mGender);
        // Goes through the getters so a null flag is written as 0.
        dest.writeByte((byte) (getShowPhone() ? 1 : 0));
        dest.writeByte((byte) (getShowEmail() ? 1 : 0));
        dest.writeString(mNotes);
        dest.writeString(mWage);
        dest.writeString(middleName);
        dest.writeString(mTimeZoneName);
        dest.writeString(language);
        dest.writeString(job);
        dest.writeString(mStartWorking);
        dest.writeParcelable(mEmployeeSettings, flags);
        dest.writeLong(mStartWorkingTS);
        dest.writeInt(mEmployeeType);
        dest.writeInt(mPayType);
        dest.writeLong(mTimeBetweenShifts);
        dest.writeLong(mAutoApproveOpenShift);
        dest.writeLong(mMaxDaily);
        dest.writeLong(mMinWeekly);
        dest.writeLong(mMaxWeekly);
        dest.writeLong(mMinMonthlyTime);
        dest.writeLong(mMaxMonthlyTime);
        dest.writeLong(mMaxDaysRow);
        dest.writeByte((byte) (lockedMode ? 1 : 0));
        dest.writeLong(integrationType);
        // Null ids become 0, which setDeserializedValues on the reading side treats as absent.
        dest.writeInt(mTimeZoneIdResponse != null ? mTimeZoneIdResponse : 0);
        dest.writeInt(mTimeZoneResponse != null ? mTimeZoneResponse : 0);
        dest.writeParcelable(integrationsMetadata, flags);
        // The custom map and lists are written last; an exception here is only logged, and the
        // collections after the failing one are left unwritten.
        try {
            writeMapToParcel(dest, flags);
            dest.writeList((List) employeePositions);
            dest.writeList((List) employeeSkills);
            dest.writeList((List) skills);
            dest.writeList((List) positions);
        } catch (Exception e) {
            Logger.logError(e.getMessage());
        }
    }
}
