/*
 * Holds a project mapped by Gson, with id, name and suite mode, read only through its getters;
 * missing numeric keys leave 0.
 */
package com.zensato.app.core.model;

import com.google.gson.annotations.SerializedName;

public class Project {

    @SerializedName("id")
    private int mId;

    @SerializedName("name")
    private String mName;

    @SerializedName("suite_mode")
    private int mSuiteMode;

    public int getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    public int getSuiteMode() {
        return mSuiteMode;
    }
}
