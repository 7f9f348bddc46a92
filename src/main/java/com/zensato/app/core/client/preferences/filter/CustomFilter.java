/*
 * Holds filter choices as lists of numeric ids, a shift type, skills and two display flags, with
 * Gson mapping each field to the JSON key in its annotation. The implicit no-argument constructor
 * lets Gson start from the field initializers, so keys missing from the JSON keep these defaults.
 */
package com.zensato.app.core.client.preferences.filter;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class CustomFilter {
    @SerializedName(value = "locations")
    private List<Long> locations = new ArrayList<>();

    @SerializedName(value = "positions")
    private List<Long> positions = new ArrayList<>();

    @SerializedName(value = "employees")
    private List<Long> employees = new ArrayList<>();

    /**
     * Starts at 1, but isEmpty needs 0, so a freshly built filter is not empty until
     * setShiftType(0) is called.
     */
    @SerializedName(value = "shift_type")
    private int shiftType = 1;

    /**
     * skillsName and skillsIds are set separately; nothing here keeps them in step.
     */
    @SerializedName(value = "skills_names")
    private String skillsName = "";

    @SerializedName(value = "skills_ids")
    private List<String> skillsIds = new ArrayList<>();

    /**
     * Neither flag takes part in isEmpty or toString.
     */
    @SerializedName(value = "show_leave")
    private boolean isLeaveSelected = false;

    @SerializedName(value = "show_availability")
    private boolean isAvailabilitySelected = false;

    public List<Long> getLocations() {
        return locations;
    }

    public List<Long> getPositions() {
        return positions;
    }

    public List<Long> getEmployees() {
        return employees;
    }

    /**
     * Calls isEmpty on each list, so a null list stored through a setter makes this throw.
     */
    public boolean isEmpty() {
        return locations.isEmpty()
                && positions.isEmpty()
                && employees.isEmpty()
                && skillsIds.isEmpty()
                && shiftType == 0
                && TextUtils.isEmpty(skillsName);
    }

    /**
     * Setters keep the caller's list object, so later changes to that list show through the
     * getters.
     */
    public void setLocations(List<Long> locations) {
        this.locations = locations;
    }

    public void setPositions(List<Long> positions) {
        this.positions = positions;
    }

    public void setEmployees(List<Long> employees) {
        this.employees = employees;
    }

    public void setShiftType(int type) {
        this.shiftType = type;
    }

    public int getShiftType() {
        return shiftType;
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
     * Parses each string id in order, for example ["12", "7"] gives [12, 7]. An id that is not a
     * base-10 long makes Long.parseLong throw NumberFormatException.
     */
    public ArrayList<Long> getSkillsLong() {
        ArrayList<Long> longSkillsList = new ArrayList<>();
        for (int i = 0; i < skillsIds.size(); i++) {
            longSkillsList.add(Long.parseLong(skillsIds.get(i)));
        }
        return longSkillsList;
    }

    public void setLeaveSelected(boolean selected) {
        isLeaveSelected = selected;
    }

    public void setAvailabilitySelected(boolean selected) {
        isAvailabilitySelected = selected;
    }

    public boolean isLeaveSelected() {
        return isLeaveSelected;
    }

    public boolean isAvailabilitySelected() {
        return isAvailabilitySelected;
    }

    @NonNull
    @Override
    public String toString() {
        return "CustomFilter{" +
                "locations=" + locations +
                ", positions=" + positions +
                ", employees=" + employees +
                ", shiftTypes='" + shiftType + '\'' +
                ", skillsName='" + skillsName + '\'' +
                ", skillsIds=" + skillsIds +
                '}';
    }
}
