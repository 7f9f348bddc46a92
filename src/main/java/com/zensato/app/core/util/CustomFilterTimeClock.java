/*
 * Holds time-clock filter state for Gson: position, employee and skill selections, three approval
 * flags, a show-only-my flag, and a date range kept both as strings and as long times. An int
 * names a preset range from the constants. getStatusString collapses the approval flags into one
 * word, and getSkillsLong turns the string skill ids into longs. hasEmployees, hasSkills and
 * isEmpty test what is set; isEmpty ignores the approval flags and the dates.
 */
package com.zensato.app.core.util;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class CustomFilterTimeClock {

    /**
     * Preset values for selectedDatesOption, numbered 0 to 8; nothing in this class checks that
     * the field stays in that range.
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

    @SerializedName("positions")
    private List<Long> positions = new ArrayList<Long>();
    @SerializedName("employees")
    private List<Long> employees = new ArrayList<Long>();
    @SerializedName("skills_names")
    private String skillsName = "";
    @SerializedName("skills_ids")
    private List<String> skillsIds = new ArrayList<String>();

    /**
     * all, approved and unapproved are separate booleans that may all be set together;
     * getStatusString does not read all.
     */
    @SerializedName("all")
    private boolean all;
    @SerializedName("approved")
    private boolean approved;
    @SerializedName("unapproved")
    private boolean unapproved;
    @SerializedName("show_only_my")
    private boolean showOnlyMy;
    /**
     * The range is kept as strings here and as longs in startTime and endTime; no code in this
     * class keeps the two forms in step.
     */
    @SerializedName("start_date")
    private String startDate;
    @SerializedName("end_date")
    private String endDate;
    @SerializedName("selected_dates_option")
    private int selectedDatesOption;
    @SerializedName("start_time")
    private long startTime;
    @SerializedName("end_time")
    private long endTime;

    // Constructors - Gets - Sets
    public CustomFilterTimeClock() {
    }
    public List<Long> getPositions() {
        return positions;
    }

    public void setPositions(List<Long> positions) {
        this.positions = positions;
    }

    public List<Long> getEmployees() {
        return employees;
    }

    public void setEmployees(List<Long> employees) {
        this.employees = employees;
    }

    public String getSkillsName() {
        return skillsName;
    }

    public void setSkillsName(String skillsName) {
        this.skillsName = skillsName;
    }

    public List<String> getSkillsIds() {
        return skillsIds;
    }

    /**
     * Parses each id with Long.parseLong into a new list, so ["3","7"] gives [3, 7]. A non-numeric
     * id throws NumberFormatException.
     */
    public ArrayList<Long> getSkillsLong() {
        ArrayList<Long> skills = new ArrayList<>();
        for (int i = 0; i < skillsIds.size(); i++) {
            skills.add(Long.parseLong(skillsIds.get(i)));
        }
        return skills;
    }

    public void setSkillsIds(List<String> skillsIds) {
        this.skillsIds = skillsIds;
    }


    public boolean isAll() {
        return all;
    }

    public void setAll(boolean all) {
        this.all = all;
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

    public boolean isShowOnlyMy() {
        return showOnlyMy;
    }

    public void setShowOnlyMy(boolean showOnlyMy) {
        this.showOnlyMy = showOnlyMy;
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

    public int getSelectedDatesOption() {
        return selectedDatesOption;
    }

    public void setSelectedDatesOption(int selectedDatesOption) {
        this.selectedDatesOption = selectedDatesOption;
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

    /**
     * approved takes precedence over unapproved, so both true gives "approved". With neither set
     * the result is "all", whatever the all flag holds.
     */
    public String getStatusString() {

        String s = "all";
        if (isApproved()) {
            s = "approved";
        } else {
            if (isUnapproved()) {
                s = "unapproved";
            }
        }
        return s;
    }

    // Helper methods
    public boolean hasEmployees() {
        // Guards against a null list, unlike isEmpty, which calls isEmpty on the lists directly
        // and would throw after a null was set.
        return (employees != null) && (employees.size() > 0);
    }

    public boolean hasSkills() {
        // Counts any entry, even an id that getSkillsLong could not parse.
        return (skillsIds != null) && (skillsIds.size() > 0) ;
    }

    /**
     * A set showOnlyMy makes the filter non-empty even with no selections. The approval flags and
     * the date fields never affect the result.
     */
    public boolean isEmpty() {
        return positions.isEmpty()
                && employees.isEmpty() && skillsIds.isEmpty()
                && TextUtils.isEmpty(skillsName) && !isShowOnlyMy();
    }
}
