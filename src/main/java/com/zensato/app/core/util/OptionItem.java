/*
 * A plain holder for a selectable option's label, code, name, description, sort order and linked
 * employee ids, with getters and setters that read and write its public fields.
 */
package com.zensato.app.core.util;

import java.util.List;

/**
 * Represent a generic option object.
 */
public class OptionItem {
    public String label;
    public String code;
    public String name;
    public String description;

    /**
     * The setter stores the caller's list itself, so later changes to that list show here.
     */
    public List<Long> mEmployeeIds;

    public void setLabel(String mLabel) {
        this.label = mLabel;
    }

    public void setCode(String mCode) {
        this.code = mCode;
    }

    public void setName(String mName) {
        this.name = mName;
    }

    public void setDescription(String mDescription) {
        this.description = mDescription;
    }
    public void setEmployeeIds(List<Long> mEmployeeIds) {
        this.mEmployeeIds = mEmployeeIds;
    }

    public String getLabel() { return label; }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Stays 0 until it is set.
     */
    public int sortOrder;

    public List<Long> getEmployeeIds() {
        return this.mEmployeeIds;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }
}
