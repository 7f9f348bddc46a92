package com.zensato.app.core.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A TestRail test plan: its name and the suites it runs.
 */
public class Plan {
    @SerializedName("id")
    private int mId;

    @SerializedName("name")
    private String mName;

    @SerializedName("entries")
    private List<PlanEntry> mEntries;
}
