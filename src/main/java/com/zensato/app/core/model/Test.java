package com.zensato.app.core.model;

import com.google.gson.annotations.SerializedName;

/**
 * A single test from a test run.
 */
public class Test {

    /**
     * Retrieves the Test Id
     *
     * @return int: returns the Test Id
     */
    public int getId() {
        // All fields are primitive ints, so any key missing from the JSON makes its getter return
        // 0.
        return mId;
    }

    /**
     * Retrieves the Case Id
     *
     * @return int: returns the Test Case Id
     */
    public int getCaseId() {
        return mCaseId;
    }

    /**
     * Retrieves the Run Id
     *
     * @return Run Id of the test
     */
    public int getRunId() {
        return mRunId;
    }

    /**
     * Retrieves the Type Id
     *
     * @return int: returns the Type Id
     */
    public int getTypeId() {
        return mTypeId;
    }

    /**
     * Retrieves the Pre Conditions
     *
     * @return int: returns the Pre Conditions
     */
    public int getCustomPreConditions() {
        // custom_preconds is parsed as an int. Gson fails the whole parse if the value is not
        // numeric.
        return mCustomPreConditions;
    }

    /** The ID of the test */
    @SerializedName("id")
    private int mId;

    /** CaseId */
    @SerializedName("case_id")
    private int mCaseId;

    /** runID */
    @SerializedName("run_id")
    private int mRunId;

    /** TypeId */
    @SerializedName("type_id")
    private int mTypeId;

    /** pre conditions */
    @SerializedName("custom_preconds")
    private int mCustomPreConditions;


}
