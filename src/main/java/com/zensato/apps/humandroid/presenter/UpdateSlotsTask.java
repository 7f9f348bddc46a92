/*
 * Thread body for AvailabilityPresenter.updateSlots. It converts each TimeSlot into a slot-number
 * TimeRange, submits the list with slotCount through the presenter's manager, and leaves delivery
 * of the result to UpdateSlotsCallback.
 */
package com.zensato.apps.humandroid.presenter;

import com.zensato.app.core.manager.VOneAvailabilityManager;

import java.util.ArrayList;

public class UpdateSlotsTask implements Runnable {
    public final AvailabilityPresenter presenter;
    /**
     * This is a raw list: every element is cast to AvailabilityPresenter.TimeSlot, so any other
     * element type throws ClassCastException.
     */
    public final ArrayList slots;
    public final int slotCount;
    public final AvailabilityPresenter.SlotCallback callback;

    public UpdateSlotsTask(AvailabilityPresenter presenter, ArrayList slots, int slotCount, AvailabilityPresenter.SlotCallback callback) {
        this.presenter = presenter;
        this.slots = slots;
        this.slotCount = slotCount;
        this.callback = callback;
    }

    @Override
    public void run() {
        ArrayList<VOneAvailabilityManager.TimeRange> timeSlots = new ArrayList<>();

        for (int i = 0; i < slots.size(); i++) {
            VOneAvailabilityManager.TimeRange timeRange = new VOneAvailabilityManager.TimeRange();
            timeRange.setStart((int) ((AvailabilityPresenter.TimeSlot) slots.get(i)).getStartSlot());
            // The end getter names the slot that starts at the end instant, so subtracting 1 makes
            // the range inclusive. For example, 09:00 to 17:00 becomes start 37 and end 68.
            timeRange.setEnd((int) ((AvailabilityPresenter.TimeSlot) slots.get(i)).getEndSlot() - 1);
            timeSlots.add(timeRange);
        }

        presenter.manager.submitWeeklyAvailability(slotCount, timeSlots, new UpdateSlotsCallback(this));
    }
}
