/*
 * Links an employee id to a position id under its own primary key, parsed from the JSON keys id,
 * position_id and employee_id into ORMLite columns. The column-name constants give queries the
 * names to filter on, and only the position id has a getter.
 */
package com.zensato.app.core.model;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable
public class PositionPermission extends CoreModel {

    public static final String EMPLOYEE_COLUMN = "employee";
    public static final String POSITION_COLUMN = "position";

    @DatabaseField(id = true)
    @SerializedName(value = "id")
    private long mId;
    @DatabaseField(columnName = POSITION_COLUMN)
    @SerializedName(value = "position_id")
    private long mPositionId;
    @DatabaseField(columnName = EMPLOYEE_COLUMN)
    @SerializedName(value = "employee_id")
    private long mEmployeeId;

    @Override
    public String toString() {
        return "PositionPermission{" +
                "mId=" + mId +
                ", mPositionId=" + mPositionId +
                ", mEmployeeId=" + mEmployeeId +
                '}';
    }

    public long getPositionId() {
        return mPositionId;
    }
}
