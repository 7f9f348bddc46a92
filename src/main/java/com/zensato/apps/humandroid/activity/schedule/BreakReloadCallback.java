/*
 * Handles the result of deleting one saved break. On success it removes the break from the
 * employee row at the given adapter position and redraws that row. On failure it shows a toast.
 * Both paths return at once if the activity is already gone.
 */
package com.zensato.apps.humandroid.activity.schedule;

import android.widget.Toast;

import com.zensato.app.core.interfaces.ListCallback;
import com.zensato.app.core.model.EmployeeScheduleBreak;
import com.zensato.app.core.util.AppPrefs;
import com.zensato.apps.humandroid.ResourceIds2;
import com.zensato.apps.humandroid.adapter.items.EmployeeScheduleItem;
import com.xwray.groupie.Item;

import java.util.List;

public class BreakReloadCallback implements ListCallback<EmployeeScheduleBreak> {
    public final ScheduleBreaksActivity activity;
    public final int position;
    public final int localBreakId;

    public BreakReloadCallback(ScheduleBreaksActivity activity, int position, int localBreakId) {
        this.activity = activity;
        this.position = position;
        this.localBreakId = localBreakId;
    }

    @Override
    public void onLoaded(List<EmployeeScheduleBreak> breaks) {
        if (activity.isActivityGone()) return;

        // The returned list is not used; the row is looked up again by its adapter position.
        Item item = activity.adapter.getItem(position);
        if (item instanceof EmployeeScheduleItem) {
            ((EmployeeScheduleItem) item).removeBreak(localBreakId);
            activity.adapter.notifyItemChanged(position);
        }

        // This is set even when the row is no longer an employee item, so the stored reload flag
        // is raised after any successful delete.
        AppPrefs.saveBoolean("pref:reload_schedule_break", true);
    }

    @Override
    public void onError(String error) {
        if (activity.isActivityGone()) return;

        Toast.makeText(activity, activity.getString(ResourceIds2.deleteBreakFailed), Toast.LENGTH_LONG).show();
    }
}
