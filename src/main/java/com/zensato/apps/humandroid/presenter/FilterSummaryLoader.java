/*
 * Runs on a worker thread started by FilterPresenter.loadFilterSummary and fills the summary group
 * for the saved shift filter. On the initial load it adds leave and availability icons, then
 * location-grouped positions via FilterPresenter.addFilterSummaries, then lines for selected
 * locations, employees and skills, and optionally the shift type. The group is filled in place on
 * this thread and only handed to the view afterwards, by SummaryPoster on the main thread. An
 * SQLException posts SummaryErrorPoster with the exception instead. Items keep the order they are
 * added in, after the pending item the presenter put first.
 */
package com.zensato.apps.humandroid.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.zensato.app.core.client.preferences.filter.CustomFilter;
import com.zensato.app.core.model.EmployeeItem;
import com.zensato.app.core.model.Location;
import com.zensato.app.core.util.AppPrefs;
import com.zensato.apps.humandroid.ResourceIds2;
import com.zensato.apps.humandroid.StyleIds;
import com.zensato.apps.humandroid.adapter.items.IconOrTextItem;
import com.zensato.apps.humandroid.adapter.items.ItemGroup;
import com.zensato.apps.humandroid.presenter.interfaces.ItemListView;
import com.zensato.apps.humandroid.ui.DateViewUtils;
import com.zensato.apps.humandroid.use_cases.shifts.ShiftTypeLabelProvider;
import com.selvavik.apps.common.logging.Logger;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class FilterSummaryLoader implements Runnable {
  public final FilterPresenter presenter;
  public final boolean initialLoad;
  public final ItemGroup summaryGroup;
  public final Context context;
  public final boolean showShiftType;
  public final ItemListView view;

  public FilterSummaryLoader(FilterPresenter filterPresenter, boolean initialLoad, ItemGroup itemGroup, Context context, boolean showShiftType, ItemListView itemListView) {
    this.presenter = filterPresenter;
    this.initialLoad = initialLoad;
    this.summaryGroup = itemGroup;
    this.context = context;
    this.showShiftType = showShiftType;
    this.view = itemListView;
  }

  @Override
  public void run() {
    try {
      CustomFilter customFilter = AppPrefs.getShiftFilter();
      if (customFilter == null) {
        return;
      }
      // Leave and availability icons are added only on the initial load, ahead of all text lines.
      if (this.initialLoad && customFilter.isLeaveSelected()) {
        this.summaryGroup.addItem(new IconOrTextItem(StyleIds.leave_icon));
      }
      if (this.initialLoad && customFilter.isAvailabilitySelected()) {
        this.summaryGroup.addItem(new IconOrTextItem(StyleIds.availability_icon));
      }
      // Position lines come before the location, employee, skill and shift-type lines. An
      // SQLException here is handled by the catch below.
      FilterPresenter.addFilterSummaries(this.context, customFilter.getPositions(), this.summaryGroup, this.presenter.database);
      int i2 = 0;
      List<Location> selectedLocations = this.presenter.database.getLocationRepository().findByIds(customFilter.getLocations());
      if (selectedLocations != null && selectedLocations.size() > 0) {
        StringBuilder itemBuilder = new StringBuilder();
        int count = 3;
        // With 5 locations, the builder holds " +2" before the three names are inserted at index
        // 0, giving "A, B, C +2". With 2 locations, it is just "A, B".
        if (selectedLocations.size() > 3) {
          itemBuilder.append(" +").append(String.valueOf(selectedLocations.size() - count));
        } else {
          count = selectedLocations.size();
        }
        List<String> locationNames = new ArrayList<>();
        for (int i = 0; i < count; i++) {
          Location location = selectedLocations.get(i);
          locationNames.add(DateViewUtils.truncateText(location.getDisplayText(), 30));
        }
        itemBuilder.insert(0, TextUtils.join(", ", locationNames));
        this.summaryGroup.addItem(new IconOrTextItem(itemBuilder.toString()));
      }
      // Employees follow the same three-name rule, using each profile's first-last display name.
      List<EmployeeItem> selectedEmployees = this.presenter.database.getEmployeeItemRepository().findProfileItems(customFilter.getEmployees());
      if (selectedEmployees != null && selectedEmployees.size() > 0) {
        StringBuilder itemBuilder2 = new StringBuilder();
        int count2 = 3;
        if (selectedEmployees.size() > 3) {
          itemBuilder2.append(" +").append(String.valueOf(selectedEmployees.size() - count2));
        } else {
          count2 = selectedEmployees.size();
        }
        List<String> selectedNames = new ArrayList<>();
        for (int j = 0; j < count2; j++) {
          selectedNames.add(DateViewUtils.truncateText(selectedEmployees.get(j).getEmployee().getDisplayFirstLast(), 30));
        }
        itemBuilder2.insert(0, TextUtils.join(", ", selectedNames));
        this.summaryGroup.addItem(new IconOrTextItem(itemBuilder2.toString()));
      }
      // The stored skills string is split on ", " and each name is cut to 30 characters before
      // joining again. An empty string yields no entries and so no line.
      String[] skillNames = TextUtils.split(customFilter.getSkillsName(), ", ");
      if (skillNames.length > 0) {
        while (i2 < skillNames.length) {
          skillNames[i2] = DateViewUtils.truncateText(skillNames[i2], 30);
          i2++;
        }
        this.summaryGroup.addItem(new IconOrTextItem(TextUtils.join(", ", skillNames)));
      }
      // The flag comes from loadFilterSummary's originWeek argument. The line joins the shift_type
      // label, a colon, and ShiftTypeLabelProvider's label for the filter's shift type.
      if (this.showShiftType) {
        String selectedShiftType = this.context.getString(ResourceIds2.shift_type) + ": " + new ShiftTypeLabelProvider().getShiftTypeLabel(this.context, customFilter.getShiftType());
        this.summaryGroup.addItem(new IconOrTextItem(selectedShiftType));
      }
      // Posting only after every item is added keeps the view from seeing a half-filled group.
      new Handler(Looper.getMainLooper()).post(new SummaryPoster(this));
    } catch (SQLException e) {
      Logger.logError("Database corrupt. Cannot read values: " + e.getMessage());
      new Handler(Looper.getMainLooper()).post(new SummaryErrorPoster(this, e));
    }
  }
}
