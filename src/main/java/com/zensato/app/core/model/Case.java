/*
 * Holds a case read from JSON by Gson: the SerializedName keys bind JSON fields to private fields,
 * which callers read through the getters.
 */
package com.zensato.app.core.model;

import com.google.gson.annotations.SerializedName;

public class Case {

    /**
     * Stays 0 when the JSON has no id.
     */
    @SerializedName("id")
    private int mId;

    @SerializedName("type_id")
    private int mTypeId;

    @SerializedName("section_id")
    private int mSectionId;

    @SerializedName("title")
    private String mTitle;

    public String getTitle() {
        return mTitle;
    }

    public int getId() {
        return mId;
    }

    public int getTypeId() {
        return mTypeId;
    }
}
