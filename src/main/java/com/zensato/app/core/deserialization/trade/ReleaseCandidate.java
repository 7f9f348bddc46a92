/*
 * Holds one employee's id and conflict groups, which Gson reads from the "id" and
 * "conflict_groups" keys. A static check decides whether a numeric conflict type is permitted
 * under a business setting.
 */
package com.zensato.app.core.deserialization.trade;

import com.google.gson.annotations.SerializedName;
import com.zensato.app.core.content.response.AdminBusinessResponse;

import java.util.Arrays;
import java.util.List;

public class ReleaseCandidate {

    private static final int TYPE_AVAILABLE = 0;

    private static final int TYPE_MONTHLY_OVERTIME = 1;
    private static final int TYPE_WEEKLY_OVERTIME = 2;
    private static final int TYPE_DAILY_OVERTIME = 3;

    /**
     * Values 4 to 9 and 11 to 14 have no constant and are rejected by isAllowedConflict in both
     * branches.
     */
    private static final int TYPE_UNAVAILABLE = 10;
    private static final int TYPE_SAME_DAY = 15;

    @SerializedName("id")
    private long mEmployeeId;

    @SerializedName("conflict_groups")
    private List<List<String>> conflictGroups;

    public long getEmployeeId() {
        return mEmployeeId;
    }

    public List<List<String>> getGetConflictGroups() {
        return conflictGroups;
    }


    /**
     * When the business allows picking up overtime, the overtime types 1, 2 and 3 pass along with
     * 0, 10 and 15; otherwise only 0, 10 and 15 pass. For example, conflictType 2 gives true only
     * when getAllowPickupOvertime() is true, while 5 gives false either way. A null response
     * throws NullPointerException.
     */
    public static boolean isAllowedConflict(int conflictType, AdminBusinessResponse adminBusinessResponse) {
        if (adminBusinessResponse.getAllowPickupOvertime()) {
            List<Integer> allowedConflicts = Arrays.asList
                    (
                            (TYPE_AVAILABLE),
                            (TYPE_MONTHLY_OVERTIME),
                            (TYPE_WEEKLY_OVERTIME),
                            (TYPE_DAILY_OVERTIME),
                            (TYPE_UNAVAILABLE),
                            (TYPE_SAME_DAY)
                    );

            return allowedConflicts.contains(conflictType);
        } else {
            List<Integer> allowedConflicts = Arrays.asList
                    (
                            (TYPE_AVAILABLE),
                            (TYPE_UNAVAILABLE),
                            (TYPE_SAME_DAY)
                    );

            return allowedConflicts.contains(conflictType);
        }
    }
}
