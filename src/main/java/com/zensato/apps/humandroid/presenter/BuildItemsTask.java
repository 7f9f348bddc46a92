/*
 * Turns the trade candidates returned by fetchTradeCandidates into SelectableShiftItems on a
 * worker thread. It indexes the given shifts by id, loads their positions and the candidates'
 * employee profile items from the database in bulk, and resolves location names. It then builds
 * one CustomShiftItem for each candidate inner shift whose shift is known, and marks it checked
 * when its shift user id is in the selected set. The items are sorted by start time and handed to
 * PostResultTask on the main looper; an SQLException sends the generic error string to the trade
 * callback instead.
 */
package com.zensato.apps.humandroid.presenter;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.LongSparseArray;

import com.zensato.app.core.deserialization.trade.TradeCandidate;
import com.zensato.app.core.extensions.EmployeeItemExtensionsKt;
import com.zensato.app.core.model.EmployeeItem;
import com.zensato.app.core.model.Position;
import com.zensato.app.core.model.Shift;
import com.zensato.app.core.model.ShiftTag;
import com.zensato.app.core.model.ShiftTask;
import com.zensato.app.core.util.AppPrefs;
import com.zensato.app.core.util.TimeZoneIds;
import com.zensato.apps.humandroid.R;
import com.zensato.apps.humandroid.adapter.items.CustomShiftItem;
import com.zensato.apps.humandroid.adapter.items.SelectableShiftItem;
import com.zensato.apps.humandroid.testing.ShiftCell;
import com.zensato.apps.humandroid.ui.item_factories.LocationNameResolver;
import com.selvavik.apps.common.logging.Logger;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

/**
 * Background task that converts the trade candidates and their shifts to a list of selectable shift items.
 *
 */
public class BuildItemsTask implements Runnable {

    /**
     * Supplies the employee, context, task summary and selected ids, and owns the final
     * ListCallback that receives the items.
     */
    public final ShiftTradeCallback tradeCallback;
    public final List<TradeCandidate> candidates;
    /**
     * Raw list; each element is cast to Shift when it is read.
     */
    public final List shifts;
    /**
     * Raw map keyed by shift id; values are cast to List<ShiftTag> when they are read.
     */
    public final HashMap shiftTags;

    public final Map<Long, List<ShiftTask>> shiftTasks;

    public BuildItemsTask(ShiftTradeCallback tradeCallback, List<TradeCandidate> candidates,
                          List shifts, HashMap shiftTags,
                          Map<Long, List<ShiftTask>> shiftTasks) {

        this.tradeCallback = tradeCallback;
        this.candidates = candidates;
        this.shifts = shifts;
        this.shiftTags = shiftTags;
        this.shiftTasks = shiftTasks;
    }

    /**
     * Runs on the thread started by ShiftTradeCallback.onCandidatesLoaded. Each inner shift of each
     * candidate becomes one selectable item, so a candidate with three inner shifts yields three
     * items.
     */
    @Override
    public void run() {

        try {

            // The employee's time zone id is used as an index into TimeZoneIds.zoneIds, so it must
            // lie inside that array.
            int timeZoneInt = tradeCallback.employee.getTimeZoneId();
            TimeZone timeZone = TimeZone.getTimeZone(TimeZoneIds.zoneIds[timeZoneInt]);
            // One calendar in the employee's zone is shared by every item built below and is
            // passed to withDefaults each time.
            Calendar calendar = Calendar.getInstance(timeZone);

            CustomShiftItem.Builder builder;
            TradeCandidate candidate;
            TradeCandidate.InnerCandidateShift candidateShift;

            LongSparseArray<EmployeeItem> employeeMap;
            LongSparseArray<Position> positionMap;
            LongSparseArray<Shift> shiftMap;

            Shift shift;

            HashMap<Long, String> locations;
            List<Long> employeeIds;
            List<Long> positionIds;
            List<SelectableShiftItem> itemsList = new ArrayList<>();
            List<ShiftTag> tags;
            List<String> tagLabels;

            int i, j;

            // Find the employee ids and shift ids and positions we need.
            employeeIds = new ArrayList<>();
            // One id per candidate is added, duplicates included; the repository receives the list
            // as built.
            for (i = 0; i < candidates.size(); i++) {

                employeeIds.add(candidates.get(i).getEmployeeInner().getId());
            }

            shiftMap = new LongSparseArray<>();
            positionIds = new ArrayList<>();
            // A later shift with an id already seen replaces the earlier one in shiftMap, while
            // positionIds may hold repeats.
            for (i = 0; i < shifts.size(); i++) {

                shiftMap.put(((Shift) shifts.get(i)).getId(), (Shift) shifts.get(i));
                positionIds.add(((Shift) shifts.get(i)).getPosition());
            }

            positionMap = RequestsPresenter.getDatabase(tradeCallback.presenter).getPositionRepository()
                    .mapByIds(positionIds);

            employeeMap = RequestsPresenter.getDatabase(tradeCallback.presenter).getEmployeeItemRepository()
                    .mapProfileItemsByEmployeeId(employeeIds);

            locations = new HashMap<>();

            // locations is passed empty and is later read by shift id for the item notes, so a
            // shift with no entry gets null notes.
            LocationNameResolver.resolveShiftLocationNames(RequestsPresenter.getDatabase(tradeCallback.presenter),
                    AppPrefs.getBusinessName(), shifts, positionMap, locations);

            // Now loop through the candidates and fill in the remaining information.
            for (i = 0; i < candidates.size(); i++) {

                candidate = candidates.get(i);
                long employeeId = candidate.getEmployeeInner().getId();

                // For each set of underlying shifts.
                for (j = 0; j < candidate.getInnerShifts().size(); j++) {

                    // The arguments depend only on the candidate, not on the inner shift, so the
                    // same employee is looked up on every pass of the inner loop.
                    EmployeeItem item = EmployeeItemExtensionsKt.getItemOrNoInfo(employeeMap,
                            tradeCallback.context, employeeId);

                    candidateShift = candidate.getInnerShifts().get(j);
                    // The inner shift's user id, not the candidate's employee id, becomes the item
                    // id and is the key checked against selectedEmployeeIds.
                    long userId = candidateShift.getShiftUserId();
                    // This is the same id as candidateShift.getId(); shifts absent from the shifts
                    // list give null here.
                    shift = shiftMap.get(candidate.getInnerShifts().get(j).getId());

                    // An inner shift whose shift was not delivered produces no item, so a
                    // candidate with three inner shifts and one unknown shift yields two items.
                    if (shift == null) {

                        continue;
                    }

                    ShiftCell helper = new ShiftCell(shift, 1);

                    builder = new CustomShiftItem.Builder(
                            tradeCallback.context,
                            userId,
                            shift);

                    builder.setSubText(shift.getTitle());
                    builder.setImage(item.getImageUrl(), item.getEmployee().getEmployeeFirstLastName());
                    builder.setEmployeeNames(item.getEmployee().getDisplayFirstLast());
                    builder.withDefaults(tradeCallback.context, calendar, timeZone, shift);
                    // positionMap.get returns null for a position that was not found, and the
                    // builder receives that null as is.
                    builder.setPositionWithIcon(tradeCallback.context, positionMap.get(shift.getPosition()));
                    builder.setNotes(locations.get(shift.getId()));
                    builder.setDescribedItem(helper);

                    // Tag names are joined with " | ", so tags "Bar" and "Close" give "Bar |
                    // Close". With no entry for the shift, no tag is set.
                    tags = (List<ShiftTag>) shiftTags.get(shift.getId());
                    if (tags != null) {

                        tagLabels = new ArrayList<>();
                        for (int n = 0; n < tags.size(); n++) {

                            tagLabels.add(tags.get(n).getTagName());
                        }

                        builder.setTag(TextUtils.join(" | ", tagLabels));
                    }

                    // Creates a formatted description of the tasks
                    builder.setTask(tradeCallback.summary.formatSummaryForShift(tradeCallback.context,
                            shiftTasks, shift.getId(), false));

                    CustomShiftItem item1 = builder.build();

                    // selectedEmployeeIds is a raw HashSet, so contains is a plain equals check on
                    // the boxed Long userId.
                    boolean checked = tradeCallback.selectedEmployeeIds.contains(userId);

                    itemsList.add(new SelectableShiftItem(item1, checked));
                }
            }

            // Sort by start time.
            if (itemsList.size() > 0) {

                // Collections.sort is stable, so items with equal start times keep their candidate
                // order.
                Collections.sort(itemsList, new ItemComparator(this));
            }

            // Post the callback.
            new Handler(Looper.getMainLooper()).post(new PostResultTask(this, itemsList));
        } catch (SQLException ex) {

            // The error goes to onError on this worker thread; ShiftTradeCallback.onError posts
            // it, so the listener still hears it on the main thread.
            Logger.logException(ex);

            // Couldn't talk to the database.
            tradeCallback.onError(RequestsPresenter.getContext(tradeCallback.presenter)
                    .getString(R.string.error));
        }
    }
}
