package com.zensato.app.core.model;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A company skill that employees can hold; skills are equal when their ids are.
 */
@DatabaseTable
public class Skills {
    @SerializedName("id")
    @DatabaseField(id = true)
    private long id;

    @SerializedName("name")
    @DatabaseField
    private String name;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Skills && ((Skills) o).id == id;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(id);
    }
}
