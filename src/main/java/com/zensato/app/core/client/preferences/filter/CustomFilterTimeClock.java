/*
 * Holds filter choices: position, employee and skill ids, a status chosen by three flags, an
 * only-mine switch, and a date range kept both as strings and as long times plus an option number.
 * Gson maps fields by annotated key and starts from the empty constructor, so keys missing from
 * the JSON keep their defaults. Nothing here links the string dates, the long times and the option
 * number to each other.
 */
package com.zensato.app.core.client.preferences.filter;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class CustomFilterTimeClock {

    /**
     * Option numbers run from 0 to 8. selectedDatesOption starts at 0, equal to PAST_7_DAYS, and
     * its setter accepts any int.
     */
    public static final int PAST_7_DAYS = 0;
    public static final int THIS_WEEK = 1;
    public static final int LAST_WEEK = 2;
    public static final int TWO_WEEKS_AGO = 3;
    public static final int THIS_MONTH = 4;
    public static final int LAST_MONTH = 5;
    public static final int TODAY = 6;
    public static final int YESTERDAY = 7;
    public static final int CUSTOM_DATES = 8;

    @SerializedName(value = "positions")
    private List<Long> positions = new ArrayList<>();

    @SerializedName(value = "employees")
    private List<Long> employees = new ArrayList<>();

    @SerializedName(value = "skills_names")
    private String skillsName = "";

    @SerializedName(value = "skills_ids")
    private List<String> skillsIds = new ArrayList<>();


    /**
     * The three status flags are independent of each other; getStatusString settles overlaps by
     * priority.
     */
    @SerializedName(value = "approved")
    private boolean approved;

    @SerializedName(value = "unapproved")
    private boolean unapproved;

    @SerializedName(value = "all")
    private boolean all;

    @SerializedName(value = "show_only_my")
    private boolean showOnlyMy;

    /**
     * Dates start null and times start at 0; the setters store them without checks or conversion.
     */
    @SerializedName("start_date")
    private String startDate;

    @SerializedName("end_date")
    private String endDate;

    @SerializedName("start_time")
    private long startTime;

    @SerializedName("end_time")
    private long endTime;

    @SerializedName("selected_dates_option")
    private int selectedDatesOption;


    public CustomFilterTimeClock() {
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public boolean isApproved() {
        return approved;
    }

    public void setApproved(boolean approved) {
        this.approved = approved;
    }

    public boolean isUnapproved() {
        return unapproved;
    }

    public void setUnapproved(boolean unapproved) {
        this.unapproved = unapproved;
    }

    public boolean isAll() {
        return all;
    }

    public void setAll(boolean all) {
        this.all = all;
    }

    public List<Long> getPositions() {
        return positions;
    }

    public List<Long> getEmployees() {
        return employees;
    }

    /**
     * Only ids, skills and showOnlyMy count here. Status flags, dates, times and the option do
     * not, so a filter holding only a custom date range still reports empty.
     */
    public boolean isEmpty() {
        return positions.isEmpty() &&
                employees.isEmpty() &&
                skillsIds.isEmpty()
                && TextUtils.isEmpty(skillsName)
                && !isShowOnlyMy();
    }

    public void setPositions(List<Long> positions) {
        this.positions = positions;
    }

    public void setEmployees(List<Long> employees) {
        this.employees = employees;
    }

    public String getSkillsName() {
        return skillsName;
    }

    public List<String> getSkillsIds() {
        return skillsIds;
    }

    public void setSkillsName(String skillsName) {
        this.skillsName = skillsName;
    }

    public void setSkillsIds(List<String> skillsIds) {
        this.skillsIds = skillsIds;
    }


    /**
     * Returns false for a null list as well as for an empty one.
     */
    public boolean hasSkills() {
        return skillsIds != null && skillsIds.size() > 0;
    }

    public boolean hasEmployees() {
        return employees != null && employees.size() > 0;
    }

    public boolean isShowOnlyMy() {
        return showOnlyMy;
    }

    public void setShowOnlyMy(boolean showOnlyMy) {
        this.showOnlyMy = showOnlyMy;
    }

    /**
     * approved wins over unapproved, so both true gives "approved". With neither set the result is
     * "all", whatever the all field holds.
     */
    public String getStatusString() {
        if (isApproved()) {
            return "approved";
        } else if (isUnapproved()) {
            return "unapproved";
        } else {
            return "all";
        }
    }
    /**
     * Same parsing as CustomFilter: ["3"] gives [3], and a non-numeric id throws
     * NumberFormatException.
     */
    public ArrayList<Long> getSkillsLong() {
        ArrayList<Long> longSkillsList = new ArrayList<>();
        for (int i = 0; i < skillsIds.size(); i++) {
            longSkillsList.add(Long.parseLong(skillsIds.get(i)));
        }
        return longSkillsList;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public int getSelectedDatesOption() {
        return selectedDatesOption;
    }

    public void setSelectedDatesOption(int selectedDatesOption) {
        this.selectedDatesOption = selectedDatesOption;
    }
}
