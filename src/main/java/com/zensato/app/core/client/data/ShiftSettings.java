package com.zensato.app.core.client.data;

/**
 * The limits that apply when an employee takes a shift: the business settings with the employee's
 * own thresholds laid over them (PreferencesManager.getShiftSettingsCombined).
 */
public class ShiftSettings {
    private boolean allowConsecutive;
    private long intervalBetweenShifts;
    private long dailyWorkingMax;
    private long weeklyWorkingMax;
    private boolean allowOvertime;
    private long maxDaysRow;

    public void setAllowConsecutive(boolean allowConsecutive) {
        this.allowConsecutive = allowConsecutive;
    }

    /** In seconds. */
    public void setIntervalBetweenShifts(long intervalBetweenShifts) {
        this.intervalBetweenShifts = intervalBetweenShifts;
    }

    public void setDailyWorkingMax(long dailyWorkingMax) {
        this.dailyWorkingMax = dailyWorkingMax;
    }

    public void setWeeklyWorkingMax(long weeklyWorkingMax) {
        this.weeklyWorkingMax = weeklyWorkingMax;
    }

    public void setAllowOvertime(boolean allowOvertime) {
        this.allowOvertime = allowOvertime;
    }

    public void setMaxDaysRow(long maxDaysRow) {
        this.maxDaysRow = maxDaysRow;
    }
}
