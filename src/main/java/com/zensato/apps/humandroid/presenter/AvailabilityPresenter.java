/*
 * Runs availability operations against VOneAvailabilityManager without blocking the caller. Every
 * method except formatSlotLabels starts a new Thread, calls the manager, and re-posts the outcome
 * through a main-looper Handler, so the supplied callback runs on the UI thread. A day is split
 * into 96 quarter-hour slots numbered from 1, and formatSlotLabels turns slot numbers into "date
 * time" labels for the submit and update calls. The load methods turn manager models into
 * AvailabilityItem entries in an ItemGroup. updateSlots delegates to UpdateSlotsTask, which reads
 * this presenter's manager and context fields.
 */
package com.zensato.apps.humandroid.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;
import com.zensato.app.core.database.DatabaseManager;
import com.zensato.app.core.interfaces.ListCallback;
import com.zensato.app.core.manager.VOneAvailabilityManager;
import com.zensato.app.core.model.Employee;
import com.zensato.app.core.model.FutureAvailability;
import com.zensato.app.core.model.WeeklyAvailability;
import com.zensato.app.core.util.AppPrefs;
import com.zensato.app.core.util.DateTimeUtils;
import com.zensato.apps.humandroid.adapter.items.AvailabilityItem;
import com.zensato.apps.humandroid.adapter.items.ItemGroup;
import com.zensato.apps.humandroid.ui.DateFormatUtils;
import com.zensato.apps.humandroid.ui.DateViewUtils;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

public class AvailabilityPresenter {

    /**
     * ErrorRunnable reads this to resolve the error text it reports when updateSlots fails.
     */
    public Context context;
    /**
     * Every background operation here uses this manager, and so does UpdateSlotsTask through its
     * presenter reference.
     */
    public VOneAvailabilityManager manager;
    public DatabaseManager database;

    public AvailabilityPresenter(Context activity, DatabaseManager databaseManager, VOneAvailabilityManager manager) {
        this.context = activity;
        this.database = databaseManager;
        this.manager = manager;
    }

    /**
     * Submit future availability with slots user is available for the provided date
     *
     * @param date           Date the slots belong to
     * @param availableSlots Available slot numbers for the respective date
     * @param callback       to know if the operation was successful
     */
    public void submitAvailability(final String date, final ArrayList<Integer> availableSlots, final SlotCallback callback) {
        // The method returns at once. Label formatting and the manager call both run on this new
        // thread, and results arrive only through the callback.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // formatSlotLabels sorts availableSlots in place, so the caller's list comes back
                // reordered.
                ArrayList<String> availableTimes = formatSlotLabels(date, availableSlots);

                // Collects the slot numbers 1 to 96, a full day. A HashSet has no guaranteed
                // iteration order, but formatSlotLabels sorts the copied list before labelling, so
                // the labels still come out in time order.
                HashSet<Integer> unavailableTimes = new HashSet<>();
                for (int i = 1; i <= 96; i++) {
                    unavailableTimes.add(i);
                }

                ArrayList<Integer> ut = new ArrayList<>();

                for (Integer t : unavailableTimes) {
                    ut.add(t);
                }

                ArrayList<String> unavailableTimeLabels = formatSlotLabels(date, ut);

                Employee employee = AppPrefs.getCurrentEmployee();

                // Argument order is employee id, date, available labels, then unavailable labels.
                // Both listener outcomes are re-posted to the main looper, whatever thread the
                // manager calls back on.
                manager.createFutureAvailability(employee.getId(), date, availableTimes, unavailableTimeLabels, new VOneAvailabilityManager.AvailabilityListener() {
                    @Override
                    public void onSuccess() {
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onSuccess();
                            }
                        });
                    }

                    @Override
                    public void onError(final String msg) {
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onError(msg);
                            }
                        });
                    }
                });
            }
        }).start();
    }

    /**
     * Update weekly availability slots
     *
     * @param weekId   Id of week(s) to be updated
     * @param timeSlot Time slots to submit
     * @param callback Update availability callback
     */
    public void updateSlots(final int weekId, final ArrayList<TimeSlot> timeSlot, final SlotCallback callback) {
        // Here the thread body is a separate class. UpdateSlotsTask receives weekId as its
        // slotCount, converts the TimeSlots to slot ranges and submits them. UpdateSlotsCallback
        // then brings the result back to the main thread.
        new Thread(new UpdateSlotsTask(this, timeSlot, weekId, callback)).start();
    }

    /**
     * Delete future availability with the specified id
     *
     * @param futureAvailabilityId Id that will be used to delete future availability
     * @param callback             Callback to know the results of the operation
     */
    public void deleteFutureAvailability(final long futureAvailabilityId, final SlotCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Follows the same threading as submitAvailability, and the error message is
                // relayed unchanged to the main thread.
                manager.deleteFutureAvailability(futureAvailabilityId, new VOneAvailabilityManager.AvailabilityListener() {
                    @Override
                    public void onSuccess() {
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onSuccess();
                            }
                        });
                    }

                    @Override
                    public void onError(final String msg) {
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onError(msg);
                            }
                        });
                    }
                });
            }
        }).start();
    }

    /**
     * Load future availability
     *
     * @param callback to know if the operation was successful or not
     */
    public void loadFutureAvailability(final FutureAvailabilityCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                manager.loadFutureAvailability(new ListCallback<FutureAvailability>() {
                    @Override
                    public void onLoaded(List<FutureAvailability> items) {
                        // Items are built on whatever thread the manager calls back on, in the
                        // manager's order. Only the finished group crosses over to the main
                        // thread.
                        final ItemGroup items2 = new ItemGroup();
                        for (int i = 0; i < items.size(); i++) {

                            FutureAvailability futureAvailability = items.get(i);
                            AvailabilityItem availabilityItem = new AvailabilityItem();
                            availabilityItem.setUnavailableSlots(futureAvailability.getUnavailableSlots());
                            availabilityItem.setFutureDay(DateFormatUtils.formatDate(futureAvailability.getDate()));
                            // Dated entries are not weekly. The weekly load sets this to true and
                            // zeroes the date and id instead.
                            availabilityItem.setWeekly(false);
                            availabilityItem.setFutureDate(futureAvailability.getDate());
                            availabilityItem.setAvailabilityStatus(futureAvailability.getStatus());
                            availabilityItem.setFutureAvailabilityId(futureAvailability.getAvailabilityId());
                            items2.addItem(availabilityItem);
                        }
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onSuccess(items2);
                            }
                        });
                    }

                    @Override
                    public void onError(final String msg) {
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onError(msg);
                            }
                        });
                    }
                });
            }
        }).start();
    }

    /**
     * Turns slot numbers into "date time" labels. The input list is sorted in place, and a null
     * list throws from Collections.sort. Each slot n maps to the time of day (n - 1) * 15 minutes
     * after local midnight. That time is formatted and appended to date after a space, so the
     * output follows ascending slot order.
     */
    @NonNull
    public final ArrayList<String> formatSlotLabels(String date, ArrayList<Integer> availableSlots) {
        Collections.sort(availableSlots);
        Calendar calendar = Calendar.getInstance();
        // Despite its name, this holds milliseconds: the start of today in epoch seconds, times
        // 1000. Only the time of day taken from it matters, because the date part of each label
        // comes from the date argument.
        long todaySeconds = (DateTimeUtils.startOfDayEpochSeconds(calendar)) * 1000L;

        ArrayList<String> availableTimes = new ArrayList<>();
        for (int j = 0; j < availableSlots.size(); j++) {
            int number = availableSlots.get(j);

            // For example, slot 1 gives 0 minutes, so 00:00. Slot 37 gives 540 minutes, so 09:00.
            // Slot 96 gives 1425 minutes, so 23:45.
            Integer time = (number - 1) * 15; // minutes
            long ref = todaySeconds + (time * 60000L);
            String formattedTime = DateFormatUtils.formatTime(null, ref / 1000L);

            String s = date + " " + formattedTime;
            if (!TextUtils.isEmpty(s)) {
                availableTimes.add(s);
            }
        }

        return availableTimes;
    }

    /**
     * Load weekly availability for user
     *
     * @param callback
     */
    public void loadWeeklyAvailability(final WeeklyAvailabilityCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {

                manager.loadWeeklyAvailability(new ListCallback<WeeklyAvailability>() {
                    @Override
                    public void onLoaded(List<WeeklyAvailability> items) {
                        boolean shouldApproveAvailability = AppPrefs.getBusinessPrefs().getApproveAvailability();
                        DateFormatSymbols dateFormatSymbols = new DateFormatSymbols(DateViewUtils.getLocale());
                        // getShortWeekdays returns an array indexed by Calendar day constants, 1
                        // for Sunday through 7 for Saturday, with index 0 unused. Day ids
                        // therefore index it directly.
                        final String[] shortFormat = dateFormatSymbols.getShortWeekdays();
                        final ItemGroup items2 = new ItemGroup();

                        List<WeeklyAvailability> sort = new ArrayList<>();
                        int startDay = AppPrefs.getBusinessPrefs().getStartDay();

                        // Nothing loaded: build empty days ordered from the business start day.
                        if (items == null || items.size() == 0) {
                            // With startDay = 3 this adds days 3, 4, 5, 6, 7 and then 1, 2: seven
                            // placeholders.
                            for (int i = startDay; i <= 7; i++)
                                sort.add(new WeeklyAvailability(i, new JsonObject()));
                            for (int i = 1; i < startDay; i++) {
                                sort.add(new WeeklyAvailability(i, new JsonObject()));
                            }

                            buildItems(shouldApproveAvailability, shortFormat, items2, sort);
                            // This return is needed because the rotation below indexes into items,
                            // which is null or empty on this path.
                            return;
                        }

                        // Rotates by list position, not by day id. With startDay = 3 and seven
                        // items, this takes indices 2 to 6 and then 0 and 1, so items are expected
                        // to arrive ordered from day 1.
                        for (int i = startDay - 1; i < items.size(); i++) {
                            sort.add(items.get(i));
                        }
                        for (int i = 0; i < startDay - 1; i++) {
                            sort.add(items.get(i));
                        }
                        buildItems(shouldApproveAvailability, shortFormat, items2, sort);
                    }

                    // Both load paths share this step. It converts each entry in the rotated
                    // order, then posts the whole group to the main thread once. Weekly rows carry
                    // the day id and the localized short weekday name as their label, with the
                    // date and the availability id set to 0.
                    public void buildItems(boolean shouldApproveAvailability, String[] shortFormat, ItemGroup items2, List<WeeklyAvailability> sort) {
                        for (int i = 0; i < sort.size(); i++) {

                            WeeklyAvailability weeklyAvailability = sort.get(i);
                            AvailabilityItem availabilityItem = new AvailabilityItem();
                            availabilityItem.setUnavailableSlots(weeklyAvailability.getUnavailableSlots());
                            // A day id of 0 picks the unused empty entry, and ids above 7 or below
                            // 0 throw ArrayIndexOutOfBoundsException.
                            availabilityItem.setFutureDay(shortFormat[weeklyAvailability.getDayId()]);
                            availabilityItem.setDay(weeklyAvailability.getDayId());
                            availabilityItem.setWeekly(true);
                            availabilityItem.setFutureDate(0);
                            availabilityItem.setFutureAvailabilityId(0);
                            // When the business does not require approval, the loaded status is
                            // ignored and each row shows status 1.
                            availabilityItem.setAvailabilityStatus(shouldApproveAvailability ? weeklyAvailability.getStatus() : 1);
                            items2.addItem(availabilityItem);
                        }
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onSuccess(items2);
                            }
                        });
                    }

                    @Override
                    public void onError(final String msg) {
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onError(msg);
                            }
                        });
                    }
                });
            }
        }).start();
    }

    /**
     * Update availability excluding some unavailable time slots (1 - 96, 00:00 - 23:45; 15 mins each)
     *
     * @param date               This is a date to help create a future availability object
     * @param unavailableTimes   These time slots are left out of the unavailable time slots
     * @param availableTimes     These are time slots that the employee has saved
     * @param futureAvailability Update this future availability object
     * @param callback           Callback to indicate if operation was successful or not
     */
    public void updateAvailabilityExcluding(final long futureAvailability, final String date, final HashSet<Integer> unavailableTimes, final ArrayList<Integer> availableTimes, final SlotCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                ArrayList<String> at = formatSlotLabels(date, availableTimes);
                HashSet<Integer> ut = new HashSet<>();

                // Marks as unavailable every slot missing from unavailableTimes. For example, {1,
                // 2, 3} leaves slots 4 to 96, 93 labels, while an empty set yields all 96.
                for (int i = 1; i <= 96; i++) {
                    if (!unavailableTimes.contains(i))
                        ut.add(i);
                }

                ArrayList<Integer> ut2 = new ArrayList<>();
                for (Integer t : ut) {
                    ut2.add(t);
                }

                ArrayList<String> unavailableTimeLabels = formatSlotLabels(date, ut2);

                // This call takes the unavailable labels before the available ones, the reverse of
                // createFutureAvailability. It targets the existing entry by its id.
                manager.approveFutureAvailability(futureAvailability, unavailableTimeLabels, at, new VOneAvailabilityManager.AvailabilityListener() {
                    @Override
                    public void onSuccess() {
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onSuccess();
                            }
                        });
                    }

                    @Override
                    public void onError(final String msg) {
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onError(msg);
                            }
                        });
                    }
                });
            }
        }).start();
    }


    /**
     * Slots are 15 minutes (900000 ms) long and numbered from 1; the origin is in seconds.
     */
    public static class TimeSlot {
        public long originMillis;
        public long startMillis;
        public long endMillis;

        public void setOrigin(long originMillis) {
            this.originMillis = originMillis;
        }

        public void setStart(long startMillis) {
            this.startMillis = startMillis;
        }

        /**
         * Rounds down to the slot that contains the start. With the origin at midnight, 09:00 is
         * 32,400,000 / 900,000 = 36, plus 1 gives 37. 07:10 gives 28 + 1 = 29, the slot that
         * begins at 07:00.
         */
        public long getStartSlot() {
            return (startMillis - originMillis * 1000L) / 900000L + 1L;
        }

        public void setEnd(long endMillis) {
            this.endMillis = endMillis;
        }

        /**
         * An end that falls exactly on a boundary names the slot that starts there. For example,
         * 17:00 gives 68 + 1 = 69, and UpdateSlotsTask subtracts 1 to get 68, the last slot
         * covered.
         */
        public long getEndSlot() {
            return (endMillis - originMillis * 1000L) / 900000L + 1L;
        }
    }

    public interface SlotCallback {
        void onSuccess();

        void onError(String msg);
    }

    public interface FutureAvailabilityCallback {
        void onSuccess(ItemGroup items);

        void onError(String msg);
    }

    public interface WeeklyAvailabilityCallback {
        void onSuccess(ItemGroup items);

        void onError(String msg);
    }
}
