/*
 * Lets the user build a shift schedule filter from locations, positions, employees, shift type,
 * skills, and leave and availability flags, then hands the choice back to the calling screen.
 * onCreate gets the view model, sets up the screen and calls loadFilter. loadFilter reads the
 * stored filter from preferences, has FilterPresenter turn its ids into objects, and copies them
 * into the fields in a callback. Each criterion opens a picker activity with its own request code
 * (1000 to 1004). onActivityResult writes the picked values back into the same fields and calls
 * the matching refresh method, which redraws that label and enables or disables the apply button.
 * applyFilter puts the fields into the result intent, saves them as JSON under the custom filter
 * key and finishes, and the apply button is always left disabled when both positions and employees
 * are empty.
 */
package com.zensato.apps.humandroid.activity.schedule.customfilters;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.lifecycle.ViewModelProvider;

import com.google.gson.reflect.TypeToken;
import com.zensato.app.core.client.preferences.filter.CustomFilter;
import com.zensato.app.core.model.EmployeeItem;
import com.zensato.app.core.model.Position;
import com.zensato.app.core.util.AppPrefs;
import com.zensato.apps.humandroid.HumanityApplication;
import com.zensato.apps.humandroid.activity.BaseActivity;
import com.zensato.apps.humandroid.adapter.items.LocationWrapper;
import com.zensato.apps.humandroid.databinding.ActivityCustomFilterBinding;
import com.zensato.apps.humandroid.ResourceIds;
import com.zensato.apps.humandroid.ResourceIds2;
import com.zensato.apps.humandroid.presenter.FilterPresenter;
import com.zensato.apps.humandroid.presenter.EmployeeScheduleLoader;
import com.zensato.apps.humandroid.viewmodels.HumanityViewModelFactory;
import com.zensato.apps.humandroid.viewmodels.shifts.ShiftCustomFilterViewModel;
import com.selvavik.apps.common.content.GsonProvider;
import com.selvavik.apps.common.extensions.ViewExtensionsKt;
import com.selvavik.apps.common.viewmodels.result.ResultState;
import com.selvavik.apps.common.viewmodels.result.SuccessResult;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * The public fields below hold the working filter. Picker results and the load callback write
 * them; the refresh methods, applyFilter and saveFilter read them.
 */
public class CustomFilterActivity extends BaseActivity {

    /**
     * Filled by injectDependencies(). viewModelFactory must be set before onCreate builds shiftViewModel.
     */
    @Inject
    public FilterPresenter filterPresenter;
    @Inject
    public EmployeeScheduleLoader schedulePresenter;
    @Inject
    public HumanityViewModelFactory viewModelFactory;

    /**
     * Built in onCreate. It supplies the permission checks, the row labels and the picker intents
     * for positions and shift type.
     */
    public ShiftCustomFilterViewModel shiftViewModel;

    /**
     * Skill ids from the skills picker or the stored filter; a non-empty list makes skillsName the
     * label.
     */
    public ArrayList<String> skillsIds = new ArrayList<>();
    public ArrayList<Long> locationIds = new ArrayList<>();
    public ArrayList<Long> employeeIds = new ArrayList<>();

    /**
     * Shown as it is whenever any skill is selected, whether one skill or many; there is no count
     * format for skills.
     */
    public String skillsName;
    /**
     * resetFilter sets this to 1, and a shift-type result without the extra sets it to 0; the view
     * model turns it into the label.
     */
    public int shiftType;

    public boolean leaveSelected = false;
    public boolean availabilitySelected = false;

    /**
     * Full Position objects, unlike the id lists; saveFilter stores only their ids and loadFilter
     * rebuilds them through the presenter.
     */
    public ArrayList<Position> positions = new ArrayList<>();

    /**
     * The employee and location names are set and shown only when exactly one item is selected;
     * with several items the count format is shown instead.
     */
    public String employeeName = "";
    public String remoteLocationName = "";

    public ActivityCustomFilterBinding binding;

    // region I N T E N T

    public static Intent createIntent(Context context, int mode) {
        // Mode 1 (also the default when the extra is missing) hides the shift type and shift
        // options rows in onCreate; any other value shows them.
        Intent intent = new Intent(context, CustomFilterActivity.class);
        intent.putExtra("key_mode", mode);
        return intent;
    }

    // endregion

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCustomFilterBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.toolbar.setTitle("");
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(ResourceIds.homeAsUpIcon);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        shiftViewModel = new ViewModelProvider(this, viewModelFactory)
                .get(CustomFilterActivity.class.getName(), ShiftCustomFilterViewModel.class);

        // Starts restoring the saved filter; the labels and apply button state change again when
        // the presenter's callback arrives.
        loadFilter();

        binding.skillsLayout.setOnClickListener(view -> onSkillsClicked(view));
        binding.shiftTypeLayout.setOnClickListener(view -> onShiftTypeClicked(view));
        binding.remoteLocationsLayout.setOnClickListener(view -> onRemoteLocationsClicked(view));
        binding.employeesLayout.setOnClickListener(view -> onEmployeesClicked(view));
        binding.positionsLayout.setOnClickListener(view -> onPositionsClicked(view));
        binding.applyButton.setOnClickListener(view -> onApplyClicked(view));
        binding.resetButton.setOnClickListener(view -> onResetClicked(view));
        binding.leaveCheckbox.setOnClickListener(view -> onLeaveToggleClicked(view));
        binding.availabilityCheckbox.setOnClickListener(view -> onAvailabilityToggleClicked(view));

        // The edit section depends only on the view model's permission check, not on the mode.
        if (shiftViewModel.canEditShifts())
            binding.editShiftsLayout.setVisibility(View.VISIBLE);
        else
            binding.editShiftsLayout.setVisibility(View.GONE);

        // Outside mode 1, the options group appears only with shift or task edit rights, and each
        // option inside it also needs its own permission.
        if (getIntent().getIntExtra("key_mode", 1) == 1) {
            binding.shiftOptionsLayout.setVisibility(View.GONE);
            binding.shiftTypeLayout.setVisibility(View.GONE);
        } else {
            binding.shiftTypeLayout.setVisibility(View.VISIBLE);
            if (shiftViewModel.canEditShiftsOrTasks()) {
                binding.shiftOptionsLayout.setVisibility(View.VISIBLE);
                if (shiftViewModel.canEditPositions()) {
                    binding.positionOptionText.setText(shiftViewModel.getPositionLabel(this));
                    binding.positionOptionLayout.setVisibility(View.VISIBLE);
                } else {
                    binding.positionOptionLayout.setVisibility(View.GONE);
                }

                if (shiftViewModel.canManageTasks()) {
                    binding.shiftOptionText.setText(shiftViewModel.getShiftLabel(this));
                    binding.shiftOptionLayout.setVisibility(View.VISIBLE);
                } else {
                    binding.shiftOptionLayout.setVisibility(View.GONE);
                }
            } else {
                binding.shiftOptionsLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Up navigation cancels: the caller gets no data and the filter is not saved.
            case android.R.id.home:
                setResult(RESULT_CANCELED);
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void injectDependencies() {
        HumanityApplication.getInstance(this)
                .getAppComponent()
                .inject(this);
    }

    /**
     * Shows the single position's name, a count for several (3 positions gives
     * positionsCountFormat filled with 3), or the empty label. With clearEmployeesIds the employee
     * selection is emptied and redrawn, because the employee picker is built from the current
     * positions; loadFilter passes false so restored employees survive.
     */
    public final void refreshPositionsText(boolean clearEmployeesIds) {
        TextView textView = binding.positionsText;
        if (positions.size() > 0) {
            if (positions.size() == 1) {
                textView.setText(positions.get(0).getName());
            } else {
                textView.setText(String.format(getString(ResourceIds2.positionsCountFormat), positions.size()));
            }
            showFilterButton();
        } else {
            textView.setText(getString(ResourceIds2.emptySelection));
        }

        // Runs after showFilterButton, so positions alone keep the button enabled, but an empty
        // position list with no employees disables it.
        if (isFilterEmpty()) {
            hideFilterButton();
        }

        if (clearEmployeesIds) {
            employeeIds.clear();
            refreshEmployeesText();
        }
    }

    /**
     * Same pattern as positions: employeeName for one id, employeesCountFormat for several, the
     * empty label for none.
     */
    public final void refreshEmployeesText() {
        TextView textView = binding.employeesText;
        if (employeeIds.size() > 0) {
            if (employeeIds.size() == 1) {
                textView.setText(employeeName);
            } else {
                textView.setText(String.format(getString(ResourceIds2.employeesCountFormat), employeeIds.size()));
            }
            showFilterButton();
        } else {
            textView.setText(getString(ResourceIds2.emptySelection));
        }

        if (isFilterEmpty()) {
            hideFilterButton();
        }
    }

    public final void showFilterButton() {
        ViewExtensionsKt.enableButton(binding.applyButton);
    }

    public final void hideFilterButton() {
        ViewExtensionsKt.disableButton(binding.applyButton);
    }

    /**
     * Never enables the apply button; shift type on its own does not count as a filter and can
     * only leave the button disabled.
     */
    public final void refreshShiftTypeText() {
        binding.shiftTypeText.setText(shiftViewModel.getShiftTypeLabel(this, shiftType));
        if (isFilterEmpty()) {
            hideFilterButton();
        }
    }

    /**
     * Selected skills enable the button, but if positions and employees are both empty the check
     * below disables it again at once.
     */
    public final void refreshSkillsText() {
        TextView textView = binding.skillsText;
        if (skillsIds.size() > 0) {
            textView.setText(skillsName);
            showFilterButton();
        } else {
            textView.setText(getString(ResourceIds2.emptySelection));
        }

        if (isFilterEmpty()) {
            hideFilterButton();
        }
    }

    /**
     * Same pattern as the other lists, using remoteLocationName for a single location and
     * locationsCountFormat for several.
     */
    public final void refreshLocationsText() {
        TextView textView = binding.remoteLocationsText;
        if (locationIds.size() > 0) {
            textView.setVisibility(View.VISIBLE);
            if(locationIds.size() == 1) {
                textView.setText(remoteLocationName);
            } else {
                textView.setText(String.format(getString(ResourceIds2.locationsCountFormat), locationIds.size()));
            }
            showFilterButton();
        } else {
            textView.setText(getString(ResourceIds2.emptySelection));
        }

        if (isFilterEmpty()) {
            hideFilterButton();
        }
    }

    public final void refreshLeaveCheckbox() {
        binding.leaveCheckbox.setChecked(leaveSelected);
    }

    public final void refreshAvailabilityCheckbox() {
        binding.availabilityCheckbox.setChecked(availabilitySelected);
    }

    /**
     * Only positions and employees count; locations, skills, shift type and both flags are
     * ignored. The null checks cover lists read from result extras, which can be null when the
     * extra is missing.
     */
    public final boolean isFilterEmpty() {
        return (positions == null || positions.isEmpty())
                && (employeeIds == null || employeeIds.isEmpty());
    }

    // region C L I C K   E V E N T S

    private void onPositionsClicked(View view) {
        openPositionsScreen();
    }

    private void onEmployeesClicked(View view) {
        openEmployeesScreen();
    }

    private void onShiftTypeClicked(View view) {
        openShiftTypeScreen();
    }

    private void onLeaveToggleClicked(View view) {
        toggleLeaveSelected();
    }

    private void onAvailabilityToggleClicked(View view) {
        toggleAvailabilitySelected();
    }

    private void onRemoteLocationsClicked(View view) {
        openRemoteLocationsScreen();
    }

    private void onSkillsClicked(View view) {
        openSkillsScreen();
    }

    private void onApplyClicked(View view) {
        applyFilter();
    }

    private void onResetClicked(View view) {
        resetFilter();
    }

    // endregion

    public final void applyFilter() {
        // The extras mirror the fields. The result is set before finish so the caller receives it,
        // and saving under the custom key makes the next loadFilter restore this choice instead of
        // the default.
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra("key_selected_position", positions);
        // Id lists travel as Serializable ArrayList extras; onActivityResult and the pickers read
        // them back with getSerializableExtra.
        intent.putExtra("key_remote_locations", locationIds);
        intent.putExtra("key_selected_employees", employeeIds);
        intent.putStringArrayListExtra("key_skills_ids", skillsIds);
        intent.putExtra("key_show_leave", leaveSelected);
        intent.putExtra("key_show_availability", availabilitySelected);
        setResult(RESULT_OK, intent);
        saveFilter();
        finish();
    }

    /**
     * Gives every list a fresh instance instead of clearing it and sets shiftType back to 1. Only
     * the screen changes; nothing is saved or returned until apply.
     */
    public final void resetFilter() {
        locationIds = new ArrayList<>();
        positions = new ArrayList<>();
        employeeIds = new ArrayList<>();
        skillsName = "";
        skillsIds = new ArrayList<>();
        shiftType = 1;
        leaveSelected = false;
        availabilitySelected = false;
        refreshLocationsText();
        refreshPositionsText(true);
        refreshEmployeesText();
        refreshShiftTypeText();
        refreshSkillsText();
        refreshLeaveCheckbox();
        refreshAvailabilityCheckbox();
        // Called explicitly so the button is disabled even though each refresh above already hides
        // it for empty lists.
        hideFilterButton();
    }

    public final void loadFilter() {
        // Both keys are read every time; the default is parsed even when a custom filter exists,
        // because an empty custom filter falls back to it.
        String customFilterJson = AppPrefs.getString("prefs:shift_custom_filter");
        String defaultFilterJson = AppPrefs.getString("prefs:shift_default_filter");
        // Fall back to the default filter when no custom filter has been saved
        String realJson = TextUtils.isEmpty(customFilterJson) ? defaultFilterJson : customFilterJson;
        // Gson returns null for null or empty JSON, so with neither key stored customFilter is
        // null and the method returns with apply disabled.
        CustomFilter customFilter = GsonProvider.getInstance().getGson().fromJson(realJson, new TypeToken<CustomFilter>() {
        }.getType());
        CustomFilter defaultFilter = GsonProvider.getInstance().getGson().fromJson(defaultFilterJson, new TypeToken<CustomFilter>() {
        }.getType());
        if (customFilter == null) {
            hideFilterButton();
            return;
        }
        // Example: a saved custom filter that is empty is replaced by the default; if no default
        // is stored either, apply is disabled and nothing loads.
        if (customFilter.isEmpty()) {
            customFilter = defaultFilter;
            if (customFilter == null) {
                hideFilterButton();
                return;
            }
        }
        // The presenter resolves the stored ids into full objects and hands them back through the
        // callback below.
        filterPresenter.loadFilterDetails(customFilter.getLocations(),
                customFilter.getPositions(),
                customFilter.getEmployees(),
                customFilter.getShiftType(),
                customFilter.getSkillsName(),
                customFilter.getSkillsIds(),
                customFilter.isLeaveSelected(),
                customFilter.isAvailabilitySelected(),
                new FilterPresenter.FilterDataCallback() {
                    @Override
                    public void onLoaded(List<LocationWrapper> locations,
                                         List<Position> positions,
                                         List<EmployeeItem> employees,
                                         int shiftType,
                                         String skillsName,
                                         List<String> skillsIds,
                                         boolean leaveSelected,
                                         boolean availabilitySelected) {
                        // Drops the result when isActivityInactive() reports true, so no fields or
                        // views are touched.
                        if (isActivityInactive()) return;
                        // The casts here assume the presenter passes ArrayList instances, since
                        // the fields are typed ArrayList.
                        CustomFilterActivity.this.positions = (ArrayList<Position>) positions;

                        // Only ids are kept in the field; the employee objects are used just for
                        // the single-employee display name.
                        employeeIds = new ArrayList<>();
                        for (int i = 0; i < employees.size(); i++) {
                            employeeIds.add(employees.get(i).getEmployee().getId());
                        }

                        if (employeeIds.size() == 1) {
                            employeeName = employees.get(0).getEmployee().getDisplayFirstLast();
                        }

                        CustomFilterActivity.this.skillsIds = (ArrayList<String>) skillsIds;
                        CustomFilterActivity.this.shiftType = shiftType;
                        CustomFilterActivity.this.skillsName = skillsName;
                        CustomFilterActivity.this.locationIds = new ArrayList<>();

                        for (int i = 0; i < locations.size(); i++) {
                            CustomFilterActivity.this.locationIds.add(locations.get(i).getLocation().getId());
                        }
                        if (locations.size() == 1) {
                            remoteLocationName = locations.get(0).getLocation().getName();
                        }
                        CustomFilterActivity.this.leaveSelected = leaveSelected;
                        CustomFilterActivity.this.availabilitySelected = availabilitySelected;

                        // Passing false keeps the employee ids restored just above; true would
                        // clear them.
                        refreshLocationsText();
                        refreshPositionsText(false);
                        refreshEmployeesText();
                        refreshShiftTypeText();
                        refreshSkillsText();
                        refreshLeaveCheckbox();
                        refreshAvailabilityCheckbox();

                        // Sets the final button state in one place, because each refresh only
                        // enables the button for its own criterion.
                        if (isFilterEmpty()) {
                            hideFilterButton();
                        } else {
                            showFilterButton();
                        }
                    }

                    @Override
                    public void onFailed() {
                    }
                });
    }

    private void saveFilter() {
        // An all-empty filter is still written; on the next load customFilter.isEmpty() decides
        // whether the default replaces it.
        CustomFilter filter = new CustomFilter();

        filter.setLocations(locationIds);

        // Positions are reduced to ids; loadFilter later turns them back into objects through the
        // presenter.
        List<Long> positionIds = new ArrayList<>();
        for (int i = 0; i < positions.size(); i++) {
            positionIds.add(positions.get(i).getId());
        }

        filter.setPositions(positionIds);

        filter.setEmployees(employeeIds);
        filter.setShiftType(shiftType);
        filter.setSkillsIds(skillsIds);
        filter.setSkillsName(skillsName);
        filter.setLeaveSelected(leaveSelected);
        filter.setAvailabilitySelected(availabilitySelected);

        // Uses the same key that loadFilter reads first, so this filter takes precedence over the
        // default next time.
        AppPrefs.saveString("prefs:shift_custom_filter", GsonProvider.getInstance().getGson().toJson(filter));
    }

    // region P O S I T I O N S

    public final void openPositionsScreen() {
        // The view model delivers the picker intent through an observable result; each emission
        // launches the position picker with request code 1004.
        shiftViewModel.createPositionPickerIntent(this, positions)
                .observe(this, result -> launchResultActivity(result));
    }

    public final void launchResultActivity(ResultState result) {
        // Expects each emitted state to be a SuccessResult wrapping an Intent.
        startActivityForResult((Intent) ((SuccessResult) result).getValue(), 1004);
    }

    // endregion

    // region E M P L O Y E E S

    public final void openEmployeesScreen() {
        // The picker starts from the current employee ids and is limited to the selected
        // positions; its result comes back under 1003.
        Intent intent = CustomFilterEmployeesActivity.Builder.newBuilder(this)
                .setSelectedEmployeeIds(employeeIds)
                .setFilterPositions(positions)
                .setLoadMode(1)
                .build();
        startActivityForResult(intent, 1003);
    }

    // endregion

    // region S H I F T   T Y P E

    public final void openShiftTypeScreen() {
        // The current shift type is passed in so the picker can start from it; result code 1001.
        Intent intent = shiftViewModel.createShiftTypeIntent(this, shiftType);
        startActivityForResult(intent, 1001);
    }

    // endregion

    // region L E A V E  C H E C K B O X

    public final void toggleLeaveSelected() {
        // Only the field changes; the checkbox toggles its own checked state on click, so no
        // refresh is needed here.
        leaveSelected = !leaveSelected;
    }

    // endregion

    // region A V A I L A B I L I T Y  C H E C K B O X

    public final void toggleAvailabilitySelected() {
        availabilitySelected = !availabilitySelected;
    }

    // endregion

    // region R E M O T E  L O C A T I O N S

    public final void openRemoteLocationsScreen() {
        // Current location ids go in; the picker answers under 1002 with ids and, for a single
        // choice, its name.
        Intent intent = new Intent(this, CustomFilterRemoteLocationsActivity.class);
        intent.putExtra("key_remote_locations", locationIds);
        startActivityForResult(intent, 1002);
    }

    // endregion

    // region S K I L L S

    public final void openSkillsScreen() {
        Intent intent = new Intent(this, CustomFilterSkillsActivity.class);
        // Current skill ids go in; the answer under 1000 carries ids and the display name.
        intent.putExtra("key_skills_ids", skillsIds);
        startActivityForResult(intent, 1000);
    }

    // endregion

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results, or results without data, leave the filter unchanged.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                // Each request code matches the one used by the open method for that criterion.
                case 1000:
                    skillsIds = data.getStringArrayListExtra("key_skills_ids");
                    skillsName = data.getStringExtra("key_skills_name");
                    refreshSkillsText();
                    break;

                case 1001:
                    // A result without the shift type extra sets shiftType to 0.
                    shiftType = data.getIntExtra("key:shift_type", 0);
                    refreshShiftTypeText();
                    break;

                case 1002:
                    // The returned list replaces the field; its name extra is read only for a
                    // single location.
                    this.locationIds = (ArrayList<Long>) data.getSerializableExtra("key_remote_locations");
                    if (locationIds.size() == 1) {
                        remoteLocationName = data.getStringExtra("key_remote_location");
                    }
                    refreshLocationsText();
                    break;

                case 1003:
                    // Same pattern for employees: the name extra is taken only when exactly one id
                    // comes back.
                    this.employeeIds = (ArrayList<Long>) data.getSerializableExtra("key_selected_employees");
                    if (employeeIds.size() == 1) {
                        employeeName = data.getStringExtra("key_selected_employee");
                    }
                    refreshEmployeesText();
                    break;

                case 1004:
                    // New positions replace the old list, and refreshPositionsText(true) also
                    // clears the employee selection.
                    this.positions = data.getParcelableArrayListExtra("key_selected_position");
                    refreshPositionsText(true);
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
