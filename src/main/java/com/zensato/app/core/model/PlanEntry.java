/*
 * Holds a plan entry mapped by Gson from JSON keys to fields; getters read the ids, name and
 * include-all flag, and setters let callers change the name, suite, flag and case ids.
 */
package com.zensato.app.core.model;

import com.google.gson.annotations.SerializedName;

public class PlanEntry {

    @SerializedName("id")
    private int mId;

    @SerializedName("plan_id")
    private int mPlanId;

    @SerializedName("suite_id")
    private int mSuiteId;

    @SerializedName("name")
    private String mName;

    /**
     * Boxed, so a missing include_all stays null rather than false.
     */
    @SerializedName("include_all")
    private Boolean mIncludeAll;

    /**
     * Null until set or read from JSON.
     */
    @SerializedName("case_ids")
    private Integer[] mCaseIds;

    public int getId() {
        return mId;
    }

    public int getSuiteId() {
        return mSuiteId;
    }

    public String getName() {
        return mName;
    }

    /**
     * May return null, so unboxing it straight into a boolean can throw.
     */
    public Boolean getIncludeAll() {
        return mIncludeAll;
    }

    public int getPlanId() {
        return mPlanId;
    }

    public void setName(String mName) {
        this.mName = mName;
    }

    public void setIncludeAll(Boolean mIncludeAll) {
        this.mIncludeAll = mIncludeAll;
    }

    public void setCaseIds(Integer[] mCaseIds) {
        this.mCaseIds = mCaseIds;
    }

    public void setSuiteId(int mSuiteId) {
        this.mSuiteId = mSuiteId;
    }
}
