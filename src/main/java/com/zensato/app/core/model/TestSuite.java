/*
 * Holds a test suite mapped by Gson, with its id, name and project id, exposed only through
 * getters.
 */
package com.zensato.app.core.model;

import com.google.gson.annotations.SerializedName;

public class TestSuite {

    /** The suite id */
    @SerializedName("id")
    private int mId;

    @SerializedName("name")
    private String mName;

    /**
     * Stays 0 when project_id is absent.
     */
    @SerializedName("project_id")
    private int mProjectId;

    public int getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    public int getProjectId() {
        return mProjectId;
    }
}
