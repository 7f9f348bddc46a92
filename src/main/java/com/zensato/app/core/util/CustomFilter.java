/*
 * Holds filter selections: location, position, employee and skill-id lists plus shift-type and
 * skill-name strings, with JSON keys given by @SerializedName for Gson. Getters and setters expose
 * the lists themselves rather than copies. getSkillsLong converts the string skill ids to longs.
 * isEmpty reports when nothing at all is chosen, and isAllSelected compares the selection against
 * complete position and employee lists.
 */
package com.zensato.app.core.util;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.zensato.app.core.model.Employee;
import com.zensato.app.core.model.Position;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class CustomFilter {

    /**
     * The lists start empty so that isEmpty and isAllSelected can call methods on them; a setter
     * given null would make both throw.
     */
    @SerializedName("locations")
    private List<Long> locations = new ArrayList<Long>();
    @SerializedName("positions")
    private List<Long> positions = new ArrayList<Long>();
    @SerializedName("employees")
    private List<Long> employees = new ArrayList<Long>();
    @SerializedName("shift_types")
    private String shiftTypes = "";
    @SerializedName("skills_names")
    private String skillsName = "";
    @SerializedName("skills_ids")
    private List<String> skillsIds = new ArrayList<String>();

    // Gets - Sets
    public List<Long> getLocations() {
        return locations;
    }

    public void setLocations(List<Long> locations) {
        this.locations = locations;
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

    public String getShiftTypes() {
        return shiftTypes;
    }

    public void setShiftTypes(String shiftTypes) {
        this.shiftTypes = shiftTypes;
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
     * Builds a new list on each call, so "12" becomes 12L. An id that is not a decimal long makes
     * Long.parseLong throw NumberFormatException.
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

    // Helper methods
    public boolean isEmpty() {
        // TextUtils.isEmpty counts both null and "" as empty for the two string fields.
        return locations.isEmpty() && positions.isEmpty()
                && employees.isEmpty() && skillsIds.isEmpty()
                && TextUtils.isEmpty(shiftTypes) && TextUtils.isEmpty(skillsName);
    }

    /**
     * True only when positions matches the ids of allPositions exactly, employees is empty or
     * matches the ids of allEmployees exactly, and no skills or locations are set. Example:
     * allPositions with ids {1,2}, positions [2,1], no employees, skills or locations gives true.
     */
    public boolean isAllSelected(List<Position> allPositions, List<Employee> allEmployees) {

        // Check if all required fields are set OK
        boolean isAllSelected = false;

        // 1. All positions check
        HashSet<Long> unionPositions = new HashSet<>();
        for (int i = 0; i < allPositions.size(); i++) {
            unionPositions.add(allPositions.get(i).getId());
        }
        // The two containsAll calls test set equality, ignoring order and duplicates. An empty
        // allPositions with an empty positions list passes.
        isAllSelected = unionPositions.containsAll(positions) && positions.containsAll(unionPositions);
        // 2. All employees check if there are any selected
        if (isAllSelected && employees.size() > 0) {
            HashSet<Long> unionEmployees = new HashSet<>();
            for (int i = 0; i < allEmployees.size(); i++) {
                unionEmployees.add(allEmployees.get(i).getId());
            }
            isAllSelected = unionEmployees.containsAll(employees) && employees.containsAll(unionEmployees);
        }
        // 3. No skills or Location is even set
        isAllSelected = isAllSelected && skillsIds.isEmpty() && locations.isEmpty();

        return isAllSelected;
    }
}
