/*
 * Holds one employee's profile, contact, scheduling and sync values next to the Employee it was
 * built from. The constructor seeds the id and nickname from that Employee, and every other field
 * keeps its default until a setter or a direct field write fills it in. Several text getters turn
 * null or empty values into empty strings. getCustomFieldsJson turns the custom field map into a
 * JSON object of string ids to update values, using the shared Gson from GsonProvider.
 */
package com.zensato.app.core.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zensato.app.core.deserialization.CustomField;
import com.zensato.app.core.model.Employee;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.selvavik.apps.common.content.GsonProvider;

import java.lang.reflect.Type;
import java.util.HashMap;

@Instrumented
public class EmployeeDetails {
    /**
     * Copied from the Employee at construction and reassigned by no setter here, though the field
     * is public and can still be written directly.
     */
    public long employeeId;

    public String firstName;
    public String middleName;
    public String lastName;
    public String nickName;
    public String photoUrl;

    /**
     * setActive keeps this at 1 or 0, and approved works the same way through setApproved; the
     * getters return the raw int, so a value written straight to the field comes back unchanged.
     */
    public int active;
    public int approved;
    public String jobTitle;
    public String addressLine1;
    public String addressLine2;
    public String city;
    public String zipCode;
    public String department;

    public int dailyHours;
    public int weeklyHours;
    public int overtimeLimit;
    public int vacationDays;
    public String payRate;

    //contact details
    public String phone;
    public String mobile;
    public String homePhone;
    public String email;

    public String color;
    public String sortKey;

    /**
     * The Employee given to the constructor, held by reference; only its id and nickname are read,
     * and only at construction.
     */
    public Employee employee;

    public int roleId;

	public String workArea;
	public String workLocation;
	public int breakCount;

    public long createdAt;
    public long updatedAt;

    public long lastLoginTime;
    public String title;

    public int pendingCount;
    public long lastSyncTime;

    public int status;
    public int siteId;
    public int teamId;
    /**
     * Custom values keyed by field id; getCustomFieldsJson writes each key as its decimal string,
     * so 12L becomes "12".
     */
    public HashMap<Long, CustomField> customFields;

    /**
     * Calls employee.getId() and getNickName() at once, so a null employee throws
     * NullPointerException; every other field stays 0 or null until it is set.
     */
    public EmployeeDetails(Employee employee) {
        this.employee = employee;
        this.employeeId = employee.getId();
        this.nickName = employee.getNickName();
    }

    public long getEmployeeId() {
        return employeeId;
    }

    /**
     * Returns "" for a null or empty value, as the middle and last name, job title, email, home
     * phone, address, city, zip, title and photo URL getters also do; the nickname, phone, mobile,
     * department, work area, work location, color and sort key getters return the field as stored,
     * possibly null.
     */
    public String getFirstName() {
        return TextUtils.isEmpty(firstName) ? "" : firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getMiddleName() {
        return TextUtils.isEmpty(middleName) ? "" : middleName;
    }

    public void setMiddleName(String middleName) {
        this.middleName = middleName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getLastName() {
        return TextUtils.isEmpty(lastName) ? "" : lastName;
    }

    public String getNickName() {
        return nickName;
    }

    public int getActive() {
        return active;
    }

    /**
     * Stores true as 1 and false as 0, matching the int that getActive returns.
     */
    public void setActive(boolean active) {
        this.active = active ? 1 : 0;
    }

    public int getApproved() {
        return approved;
    }

    public void setApproved(boolean approved) {
        this.approved = approved ? 1 : 0;
    }

    public String getJobTitle() {
        return TextUtils.isEmpty(jobTitle) ? "" : jobTitle;
    }

    public void setJobTitle(String jobTitle) {
        this.jobTitle = jobTitle;
    }

    public int getDailyHours() {
        return dailyHours;
    }

    public void setDailyHours(int dailyHours) {
        this.dailyHours = dailyHours;
    }

    public int getWeeklyHours() {
        return weeklyHours;
    }

    public void setWeeklyHours(int weeklyHours) {
        this.weeklyHours = weeklyHours;
    }

    public int getVacationDays() {
        return vacationDays;
    }

    public void setVacationDays(int vacationDays) {
        this.vacationDays = vacationDays;
    }

    public String getEmail() {
        return TextUtils.isEmpty(email) ? "" : email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setSortKey(String sortKey) {
        this.sortKey = sortKey;
    }

    public String getSortKey() {
        return sortKey;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getColor() {
        return color;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getHomePhone() {
        return TextUtils.isEmpty(homePhone) ? "" : homePhone;
    }

    public void setHomePhone(String homePhone) {
        this.homePhone = homePhone;
    }

    public String getAddressLine1() {
        return TextUtils.isEmpty(addressLine1) ? "" : addressLine1;
    }

    public void setAddressLine1(String addressLine1) {
        this.addressLine1 = addressLine1;
    }

    public String getAddressLine2() {
        return TextUtils.isEmpty(addressLine2) ? "" : addressLine2;
    }

    public void setAddressLine2(String addressLine2) {
        this.addressLine2 = addressLine2;
    }

    public String getCity() {
        return TextUtils.isEmpty(city) ? "" : city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getZipCode() {
        return TextUtils.isEmpty(zipCode) ? "" : zipCode;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public int getOvertimeLimit() {
        return overtimeLimit;
    }

    public void setOvertimeLimit(int overtimeLimit) {
        this.overtimeLimit = overtimeLimit;
    }

    public int getRoleId() {
        return roleId;
    }

    public void setRoleId(int roleId) {
        this.roleId = roleId;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public long getLastLoginTime() {
        return lastLoginTime;
    }

    public void setLastLoginTime(int lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
    }

    public String getTitle() {
        return TextUtils.isEmpty(title) ? "" : title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getPendingCount() {
        return pendingCount;
    }

    public void setPendingCount(int pendingCount) {
        this.pendingCount = pendingCount;
    }

    public long getLastSyncTime() {
        return lastSyncTime;
    }

    public void setLastSyncTime(long lastSyncTime) {
        this.lastSyncTime = lastSyncTime;
    }

    public String getWorkArea() {
        return workArea;
    }

    public void setWorkArea(String workArea) {
        this.workArea = workArea;
    }

    public String getWorkLocation() {
        return workLocation;
    }

    public int getBreakCount() {
        return breakCount;
    }

    public void setBreakCount(int breakCount) {
        this.breakCount = breakCount;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getPhotoUrl() {
        return TextUtils.isEmpty(photoUrl) ? "" : photoUrl;
    }

    public void setPayRate(String payRate) {
        this.payRate = payRate;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public void setSiteId(int siteId) {
        this.siteId = siteId;
    }

    public int getSiteId() {
        return siteId;
    }

    public int getTeamId() {
        return teamId;
    }

    public void setTeamId(int teamId) {
        this.teamId = teamId;
    }

    public void setCustomFields(HashMap<Long, CustomField> customFields) {
        this.customFields = customFields;
    }

    /**
     * @return custom fields as a JSON string or null if none are set
     */
    public String getCustomFieldsJson() {
        // A null map gives null rather than "{}", while an empty map gives "{}".
        if(customFields == null) {
            return null;
        }

        // Builds a string-keyed copy so the JSON object gets string keys, for example id 7 with
        // update value "abc" becomes {"7":"abc"}; distinct Long keys give distinct strings, so no
        // entry overwrites another.
        HashMap<String, String> values = new HashMap<>();
        for(Long key: customFields.keySet()) {
            values.put(String.valueOf(key), customFields.get(key).getValueForUpdate());
        }

        // The anonymous TypeToken subclass keeps the generic HashMap<String, String> type that
        // erasure would drop, and that type is passed to toJson.
        Type type = new TypeToken<HashMap<String, String>>(){}.getType();
        Gson gson = GsonProvider.getInstance().getGson();
        if(gson == null) {
            return gson.toJson(values, type);
        }
        else {
            // Hands the shared Gson to the monitoring library's GsonInstrumentation.toJson, which
            // wraps the same Gson serialization.
            return GsonInstrumentation.toJson(gson, values, type);
        }
    }
}
