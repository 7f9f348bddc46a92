/*
 * Collects the fields of an employee edit for an update request. The constructor ties the object
 * to an Employee and copies only its id and nick name, so every other field stays null or 0 until
 * its setter is called. Most string getters turn null or empty into "", while username, timezone
 * name, nick name and the later schedule, skill, note and job fields are returned as stored. The
 * two boolean preference flags are stored as 1 or 0. Custom fields are kept as a map and only
 * turned into a JSON string when getCustom is called.
 */
package com.zensato.app.core.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selvavik.apps.common.content.GsonProvider;
import com.zensato.app.core.deserialization.CustomField;
import com.zensato.app.core.model.Employee;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Field names use snake_case and match their getter and setter names, so each value keeps the same
 * key wherever this object's data is read by name.
 */
public class EmployeeUpdateData {
    private long id;

    private String name;

    private String first_name;

    private String middle_name;

    private String last_name;

    private String nick_name;

    private String username;

    private String email;

    private String home_phone;

    private String cell_phone;

    private String address;

    private String city;

    private String state;

    private String zip;

    private String job_title;

    private long birth_day;

    private long birth_month;

    private String gender;

    private String language;

    private long timezone_id;

    /**
     * Stores 1 for true and 0 for false, written only by setP_email; it is 0 until that setter
     * runs.
     */
    private int p_email;

    private int p_phone;

    private String timezone_name;

    /**
     * Reference to the employee given to the constructor; only its id and nick name are copied
     * into this object.
     */
    private Employee employee;

    /**
     * Custom field values keyed by field id; null until setCustom is called, and then getCustom
     * returns null.
     */
    private HashMap<Long, CustomField> custom;
    
    /**
     * The employee must be non-null, because its getters are called straight away. The id is fixed
     * here and has no setter.
     */
    public EmployeeUpdateData(Employee employee) {
        this.employee = employee;
        id = employee.getId();
        nick_name = employee.getNickName();
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public void setMiddle_name(String middle_name) {
        this.middle_name = middle_name;
    }

    public void setLast_name(String last_name) {
        this.last_name = last_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setHome_phone(String home_phone) {
        this.home_phone = home_phone;
    }

    public void setCell_phone(String cell_phone) {
        this.cell_phone = cell_phone;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }

    public void setJob_title(String job_title) {
        this.job_title = job_title;
    }

    public void setBirth_day(long birth_day) {
        this.birth_day = birth_day;
    }

    public void setBirth_month(long birth_month) {
        this.birth_month = birth_month;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    /**
     * Takes an int and widens it into the long field, so ids above the int range cannot be set
     * through this method.
     */
    public void setTimezone_id(int timezone_id) {
        this.timezone_id = timezone_id;
    }

    /**
     * Converts the flag to the int form, for example true becomes 1, which getP_email then
     * returns.
     */
    public void setP_email(boolean p_email) {
        this.p_email = p_email ? 1 : 0;
    }

    public void setP_phone(boolean p_phone) {
        this.p_phone = p_phone ? 1 : 0;
    }

    public void setTimeZoneName(String name) {
        this.timezone_name = name;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Normalizes both null and "" to "", so callers never get null from this getter or the other
     * getters written the same way.
     */
    public String getFirst_name() {
        return TextUtils.isEmpty(first_name) ? "" : first_name;
    }

    public String getMiddle_name() {
        return TextUtils.isEmpty(middle_name) ? "" : middle_name;
    }

    public String getLast_name() {
        return TextUtils.isEmpty(last_name) ? "" : last_name;
    }

    public String getEmail() {
        return TextUtils.isEmpty(email) ? "" : email;
    }

    public String getHome_phone() {
        return TextUtils.isEmpty(home_phone) ? "" : home_phone;
    }

    public String getCell_phone() {
        return TextUtils.isEmpty(cell_phone) ? "" : cell_phone;
    }

    public String getAddress() {
        return TextUtils.isEmpty(address) ? "" : address;
    }

    public String getCity() {
        return TextUtils.isEmpty(city) ? "" : city;
    }

    public String getState() {
        return TextUtils.isEmpty(state) ? "" : state;
    }

    public String getZip() {
        return TextUtils.isEmpty(zip) ? "" : zip;
    }

    public String getJob_title() {
        return TextUtils.isEmpty(job_title) ? "" : job_title;
    }

    public long getBirth_day() {
        return birth_day;
    }

    public long getBirth_month() {
        return birth_month;
    }

    public String getGender() {
        return TextUtils.isEmpty(gender) ? "" : gender;
    }

    public String getLanguage() {
        return TextUtils.isEmpty(language) ? "" : language;
    }

    public long getTimezone_id() {
        return timezone_id;
    }

    public int getP_email() {
        return p_email;
    }

    public int getP_phone() {
        return p_phone;
    }

    /**
     * Unlike the name and contact getters above, this returns the raw value, so it can be null if
     * the setter was never called.
     */
    public String getUsername() {
        return this.username;
    }

    public String getTimezone_name() {
        return this.timezone_name;
    }

    /**
     * Stores the caller's map itself; later changes the caller makes to that map show up in the
     * next getCustom call.
     */
    public void setCustom(HashMap<Long,CustomField> newCustom) {
        this.custom = newCustom;
    };

    public String getNick_name () {
        return nick_name;
    }

    /**
     * Rebuilds a string-keyed map on every call: each Long key becomes its decimal text and each
     * value becomes getValueForUpdate(). For example, {12 → field} gives {"12":"<value>"}. An
     * empty map gives "{}". The Gson instance leaves null values out of the output.
     */
    public String getCustom() {
        if (custom == null) {
            return null;
        }
        HashMap<String, String> fieldsUpdateMap = new HashMap<>();
        for (Map.Entry<Long, CustomField> entry : custom.entrySet()) {
            fieldsUpdateMap.put(String.valueOf(entry.getKey()), entry.getValue().getValueForUpdate());
        }
        Gson gson = GsonProvider.getInstance().getNullNotSerialized();
        Type type = new TypeToken<HashMap<String, String>>(){}.getType();
        // The instanceof test is true for any non-null Gson, so serialization goes through the New
        // Relic GsonInstrumentation wrapper with the explicit map type.
        return (gson instanceof Gson) ? GsonInstrumentation.toJson(gson, fieldsUpdateMap, type) : gson.toJson(fieldsUpdateMap, type);
    }

    private String addschedule;

    public String getAddschedule() {
        return addschedule;
    }

    public void setAddschedule(String schedule) {
        this.addschedule = schedule;
    }

    private String removeschedule;

    public String getRemoveschedule() {
        return removeschedule;
    }

    public void setRemoveschedule(String schedule) {
        this.removeschedule = schedule;
    }

    /**
     * The getter returns the stored list itself, so changes made through it change what this
     * object holds.
     */
    private ArrayList<String> addskill;

    public ArrayList<String> getAddskill() {
        return addskill;
    }

    public void setAddskill(ArrayList<String> skillList) {
        this.addskill = skillList;
    }

    private ArrayList<String> removeskill;

    public ArrayList<String> getRemoveskill() {
        return removeskill;
    }

    public void setRemoveskill(ArrayList<String> skillList) {
        this.removeskill = skillList;
    }

    private String notes;

    public String getNotes() {
        return notes;
    }
    public void setNotes (String notes) {
        this.notes = notes;
    }

    private String eid;

    public String getEid() {
        return eid;
    }
    public void setEid (String eid) {
        this.eid = eid;
    }

    /**
     * Defaults to 0 until setLocation is called.
     */
    private long location;

    public long getLocation() {
        return location;
    }
    public void setLocation (long location) {
        this.location = location;
    }


    private String wage;

    public String getWage() {
        return wage;
    }
    public void setWage (String wage) {
        this.wage = wage;
    }

    private String work_start_date;

    public String getWork_start_date() {
        return work_start_date;
    }
    public void setWork_start_date (String date) {
        this.work_start_date = date;
    }

    private int employee_type;

    public int getEmployee_type() {
        return employee_type;
    }
    public void setEmployee_type (int type) {
        this.employee_type = type;
    }

    private int pay_type;

    public int getPay_type() {
        return pay_type;
    }
    public void setPay_type (int type) {
        this.pay_type = type;
    }

    /**
     * Keeps its odd name exactly, because the getter and setter names are built from it.
     */
    private int minimum_time_betweens_hifts;

    public int getMinimum_time_betweens_hifts() {
        return minimum_time_betweens_hifts;
    }
    public void setMinimum_time_betweens_hifts (int minimum_time_betweens_hifts) {
        this.minimum_time_betweens_hifts = minimum_time_betweens_hifts;
    }

    /**
     * The setter's parameter is named in minutes, and the same holds for overtime and the monthly
     * and daily variants below; the values are stored unchanged.
     */
    private int undertime;

    public int getUndertime() {
        return undertime;
    }
    public void setUndertime (int minutes) {
        this.undertime = minutes;
    }

    private int overtime;

    public int getOvertime() {
        return overtime;
    }
    public void setOvertime (int minutes) {
        this.overtime = minutes;
    }
    private int monthly_undertime;

    public int getMonthly_undertime() {
        return monthly_undertime;
    }
    public void setMonthly_undertime (int minutes) {
        this.monthly_undertime = minutes;
    }

    private int monthly_overtime;

    public int getMonthly_overtime() {
        return monthly_overtime;
    }
    public void setMonthly_overtime (int minutes) {
        this.monthly_overtime = minutes;
    }

    private int daily_overtime;

    public int getDaily_overtime() {
        return daily_overtime;
    }
    public void setDaily_overtime (int minutes) {
        this.daily_overtime = minutes;
    }

    private int max_days_row;

    public int getMax_days_row() {
        return max_days_row;
    }
    public void setMax_days_row (int days) {
        this.max_days_row = days;
    }

    /**
     * Stored as a plain int with no 0/1 conversion, unlike p_email and p_phone.
     */
    private int pref_shift_autoconfirm;

    public int getPref_shift_autoconfirm() {
        return pref_shift_autoconfirm;
    }
    public void setPref_shift_autoconfirm (int auto) {
        this.pref_shift_autoconfirm = auto;
    }
}
