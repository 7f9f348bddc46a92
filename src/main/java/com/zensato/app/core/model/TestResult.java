package com.zensato.app.core.model;

import com.google.gson.annotations.SerializedName;

public class TestResult {

    public TestResult() {
        // Gson
    }

    /**
     * Retrieves the Status Id
     *
     * @return int: returns the Status Id
     */
    public int getStatusId() {
        return mStatusId;
    }


    public int getId() {
        return mId;
    }

    /**
     * Retrieves the Test Id
     *
     * @return int: returns the Test Id
     */
    public int getTestId() {
        return mTestId;
    }

    /**
     * Set the Status Id
     */
    public void setStatusId(int newStatusId) {
        // Only the status is settable after parsing. id and test_id keep the values Gson read.
        mStatusId = newStatusId;
    }

    @SerializedName("id")
    private int mId;

    @SerializedName("test_id")
    private int mTestId;

    /**
     * Holds the status id
     */
    @SerializedName("status_id")
    private int mStatusId;


}
