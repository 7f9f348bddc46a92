/*
 * Shows a list of employees that the user can pick from and returns the ids of the picked ones as
 * the activity result. There are two ways to pick: in multi-select the user checks several and
 * presses done, and in single-select a tap on one employee finishes the screen. The nested Builder
 * writes the load mode, the single-select flag, the preselected ids and the position ids into the
 * launching intent, and onCreate reads them back. onResume asks the injected presenter to load the
 * items once, then builds employeeAdapter and marks the preselected employees. Search swaps in
 * filteredAdapter, which holds the same item objects, so the result, read from employeeAdapter,
 * also counts choices made while a filter was shown.
 */
package com.zensato.apps.humandroid.activity.schedule.customfilters;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zensato.app.core.model.EmployeeItem;
import com.zensato.app.core.model.Position;
import com.zensato.apps.humandroid.ColorIds;
import com.zensato.apps.humandroid.HumanityApplication;
import com.zensato.apps.humandroid.ResourceIds;
import com.zensato.apps.humandroid.ResourceIds2;
import com.zensato.apps.humandroid.StyleIds;
import com.zensato.apps.humandroid.StyleableIds;
import com.zensato.apps.humandroid.activity.BaseActivity;
import com.zensato.apps.humandroid.adapter.ItemClickListener;
import com.zensato.apps.humandroid.adapter.items.EmployeeSelectItem;
import com.zensato.apps.humandroid.adapter.items.ItemGroup;
import com.zensato.apps.humandroid.databinding.CustomFilterEmployeesBinding;
import com.zensato.apps.humandroid.presenter.EmployeeScheduleLoader;
import com.zensato.apps.humandroid.ui.DateViewUtils;
import com.zensato.apps.humandroid.ui.extensions.ActivityExtensionsKt;
import com.xwray.groupie.GroupieAdapter;
import com.xwray.groupie.Item;

import java.util.ArrayList;
import java.util.HashSet;

import javax.inject.Inject;

public class CustomFilterEmployeesActivity extends BaseActivity {

    /**
     * Gathers the launch options and writes them into an Intent aimed at this activity. Each
     * setter returns the builder for chaining, and build() must come last to copy the fields into
     * the extras.
     */
    public static class Builder {

        public Intent i;
        public int loadMode = 0;
        public boolean singleSelectMode = false;
        /**
         * Sets collapse duplicate ids. onCreate casts these extras back to HashSet<Long>, so the
         * field types must stay HashSet.
         */
        public HashSet<Long> selectedEmployeeIds    = new HashSet();
        public HashSet<Long> filterPositions        = new HashSet();

        public Builder(Context context) {
            i = new Intent(context, CustomFilterEmployeesActivity.class);
        }

        public static Builder newBuilder(Context context) {
            return new CustomFilterEmployeesActivity.Builder(context);
        }

        /**
         * Every call writes the four extras into the same Intent instance and returns that
         * instance, so repeated calls return one object.
         */
        public Intent build() {
            i.putExtra(KEY_LOAD_MODE, loadMode);
            i.putExtra(KEY_SINGLE_SELECT_MODE, singleSelectMode);
            i.putExtra(KEY_SELECTED_EMPLOYEES, selectedEmployeeIds);
            i.putExtra(KEY_FILTER_POSITIONS, filterPositions);

            return i;
        }

        /**
         * Adds to any ids already collected rather than replacing them. A null list leaves the set
         * unchanged.
         */
        public CustomFilterEmployeesActivity.Builder setSelectedEmployeeIds(ArrayList<Long> selectedIds) {

            if(selectedIds != null) {
                for (int i = 0; i < selectedIds.size(); i++) {
                    this.selectedEmployeeIds.add(selectedIds.get(i));
                }
            }

            return this;
        }

        public CustomFilterEmployeesActivity.Builder setLoadMode(int loadMode) {
            this.loadMode = loadMode;
            return this;
        }

        /**
         * Only the position ids are kept, and these go to the loader. A null element in the list
         * would make getId() throw a NullPointerException.
         */
        public CustomFilterEmployeesActivity.Builder setFilterPositions(ArrayList<Position> filterPositions) {

            if(filterPositions != null) {
                for (int i = 0; i < filterPositions.size(); i++) {
                    this.filterPositions.add(filterPositions.get(i).getId());
                }
            }

            return this;
        }

        /**
         * Adds the employee as selected and switches to single-select mode,
         * where only ONE employee can be chosen.
         * @param employee id of the selected employee, may be null
         * @return this builder
         */
        public CustomFilterEmployeesActivity.Builder addSelectedEmployee(@Nullable Long employee) {
            if(employee != null) {
                this.selectedEmployeeIds.add(employee);
            }
            // The mode is switched even when the id is null, so single-select can be opened with
            // nothing preselected.
            singleSelectMode = true;
            return this;
        }
    }

    /**
     * Used in both directions: the launching intent carries a HashSet<Long> under this key, and
     * the result intent carries an ArrayList<Long>.
     */
    public static final String KEY_SELECTED_EMPLOYEES   = "key_selected_employees";
    /**
     * In the result this key carries a display name, not an id, and only when exactly one employee
     * was picked.
     */
    public static final String KEY_SELECTED_EMPLOYEE    = "key_selected_employee";
    public static final String KEY_FILTER_POSITIONS     = "key_filter_positions";
    public static final String KEY_LOAD_MODE            = "key_load_mode";

    @Inject public EmployeeScheduleLoader presenter;

    public CustomFilterEmployeesBinding binding;

    /**
     * Stays null until a load returns at least one item. Search expansion, done and select-all all
     * check it before doing anything.
     */
    public GroupieAdapter employeeAdapter;
    /**
     * Non-null only while the search query is non-empty, and set back to null when the query is
     * cleared.
     */
    public GroupieAdapter filteredAdapter;
    public int loadMode;

    public boolean singleSelectMode = false;
    private static final String KEY_SINGLE_SELECT_MODE = "key_single_select_mode";

    /**
     * Read only once, to preselect items after the load. Toggling does not update it, because the
     * result is built from the items' own selection state.
     */
    public HashSet<Long> selectedEmployeeIds;
    public HashSet<Long> filterPositions;

    @Override
    public void injectDependencies() {
        HumanityApplication.getInstance(this).getAppComponent().inject(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = CustomFilterEmployeesBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.toolbar.setTitle("");
        setSupportActionBar(binding.toolbar);

        ActionBar ab = getSupportActionBar();
        if(ab != null) {
            ab.setHomeAsUpIndicator(StyleIds.homeAsUpIndicator);
            ab.setDisplayHomeAsUpEnabled(true);
        }

        singleSelectMode = getIntent().getBooleanExtra(KEY_SINGLE_SELECT_MODE, false);
        // Single-select needs no done button, since a tap on an employee ends the screen.
        binding.doneButton.setVisibility(singleSelectMode ? View.GONE : View.VISIBLE);
        selectedEmployeeIds = (HashSet<Long>) getIntent().getSerializableExtra(KEY_SELECTED_EMPLOYEES);
        filterPositions = (HashSet<Long>) getIntent().getSerializableExtra(KEY_FILTER_POSITIONS);

        loadMode = getIntent().getIntExtra(KEY_LOAD_MODE, 0);

        DateViewUtils.setRefreshColors(binding.swipeRefresh);
        // Pulling down does nothing. The refresh indicator serves only as a loading spinner that
        // the code turns on and off.
        binding.swipeRefresh.setEnabled(false);

        binding.doneButton.setOnClickListener(this::onDoneClicked);
    }

    private void onDoneClicked(View v) {
        finishWithResult();
    }

    /**
     * Filters the employee list by display name or subtitle (case-insensitive substring match).
     */
    private void filterEmployees(String query) {
        // An empty query restores the full list and drops filteredAdapter. After that, select-all
        // and the single-select handler act on the full list again.
        if (TextUtils.isEmpty(query)) {
            binding.recyclerView.setAdapter(employeeAdapter);
            filteredAdapter = null;
            binding.emptyView.setVisibility(View.GONE);
            binding.contentView.setVisibility(View.VISIBLE);
            return;
        }

        // The query and both fields are lowercased, so matching ignores case. For example, the
        // query "An" matches a display name of "Dana".
        final String q = query.toLowerCase();
        filteredAdapter = new GroupieAdapter();

        for (int i = 0; i < employeeAdapter.getItemCount(); i++) {
            final Item item = employeeAdapter.getItem(i);
            // Only employee rows are copied, so any other item in the full list is left out of the
            // filtered view.
            if (!(item instanceof EmployeeSelectItem)) {
                continue;
            }

            final EmployeeSelectItem esi = (EmployeeSelectItem) item;
            final String displayName = esi.getDisplayName().toLowerCase();
            final String subtitle = esi.getSubtitle().toLowerCase();

            if (displayName.contains(q) || subtitle.contains(q)) {
                // The same item object is added, not a copy, so a selection made here also shows
                // in employeeAdapter and reaches buildResultIntent.
                filteredAdapter.add(esi);

                // In single-select mode, clicking an item selects only that employee.
                if (singleSelectMode) {
                    esi.setListener(itemClickListener);
                } else {
                    esi.setListener(null);
                }
            }
        }

        // swapAdapter with true removes and recycles the existing views, so rows are rebound from
        // the new adapter.
        binding.recyclerView.swapAdapter(filteredAdapter, true);

        if (filteredAdapter.getItemCount() == 0) {
            binding.emptyView.setVisibility(View.VISIBLE);
            binding.contentView.setVisibility(View.GONE);
        } else {
            binding.emptyView.setVisibility(View.GONE);
            binding.contentView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Works in two passes. The first finds whether any employee row is selected. The second
     * deselects all rows if one was, otherwise it selects all. For example, with three rows and
     * one selected, the first press clears all three and the next press selects all three. Only
     * the rows in the given adapter change, so employees hidden by a filter keep their state.
     */
    private void toggleSelectAll(GroupieAdapter adapter) {
        boolean checked = false;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            final Item item = adapter.getItem(i);
            if (item instanceof EmployeeSelectItem) {
                if (((EmployeeSelectItem) item).isSelected()) {
                    checked = true;
                }
            }
        }

        for (int i = 0; i < adapter.getItemCount(); i++) {
            final Item item = adapter.getItem(i);
            if (item instanceof EmployeeSelectItem) {
                if (checked) {
                    ((EmployeeSelectItem) item).deselect();
                } else {
                    ((EmployeeSelectItem) item).select();
                }
            }
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * Attached to the items only in single-select mode. In multi-select the listener is null, so a
     * tap is left to the item's own handling.
     */
    public ItemClickListener<EmployeeItem> itemClickListener = this::onEmployeeToggled;

    /**
     * Single-select driver: selects only the clicked employee in the full and filtered lists
     * and hands the result intent over.
     */
    public final void onEmployeeToggled(EmployeeItem item) {
        // filteredAdapter may be null and is then skipped. When it exists, its items are the same
        // objects as in the full list, so the second pass repeats the same select and deselect
        // calls on them.
        ArrayList<GroupieAdapter> adapters = new ArrayList<>();
        adapters.add(employeeAdapter);
        adapters.add(filteredAdapter);

        for (GroupieAdapter adapter : adapters) {
            if (adapter == null) {
                continue;
            }

            for (int j = 0; j < adapter.getItemCount(); j++) {
                final Item listItem = adapter.getItem(j);
                if (listItem instanceof EmployeeSelectItem) {

                    // The row whose employee id matches the tapped employee is selected and every
                    // other row is deselected, so only rows with that id remain in the result.
                    if (item.getEmployee().getId() == ((EmployeeSelectItem) listItem).getEmployeeItem().getEmployee().getId()) {
                        ((EmployeeSelectItem) listItem).select();

                    } else {
                        ((EmployeeSelectItem) listItem).deselect();
                    }
                }
            }

            adapter.notifyDataSetChanged();
        }

        // The result is built after both passes, so it holds only the tapped employee.
        ActivityExtensionsKt.finishWithOKDelayed(this, buildResultIntent());
    }

    /**
     * Reads only employeeAdapter, and never the filtered one. Selections made while a filter is
     * shown still count, because both adapters share the item objects.
     */
    public final Intent buildResultIntent() {
        final ArrayList<Long> final_employees = new ArrayList<>();
        final ArrayList employees = new ArrayList<>();

        // Ends as the position of the last selected row. It is read only when exactly one row is
        // selected, and in that case it is that row.
        int singleEmployeeIndex = -1;

        for (int i = 0; i < employeeAdapter.getItemCount(); i++) {
            final Item item = employeeAdapter.getItem(i);
            if (item instanceof EmployeeSelectItem) {

                if (((EmployeeSelectItem) item).isSelected()) {
                    final_employees.add(((EmployeeSelectItem) item).getEmployeeItem().getEmployee().getId());
                    employees.add(((EmployeeSelectItem) item).getEmployeeItem().getEmployee());
                    singleEmployeeIndex = i;
                }
            }
        }

        final Intent i = new Intent();
        // With nothing selected, this is an empty list and no name extra is added.
        i.putExtra(KEY_SELECTED_EMPLOYEES, final_employees);

        // The display name is added only for a single choice. For example, with two employees
        // selected the intent carries only the list of two ids.
        if (final_employees.size() == 1) {
            final Item item = employeeAdapter.getItem(singleEmployeeIndex);
            if (item instanceof EmployeeSelectItem && ((EmployeeSelectItem) item).isSelected()) {
                i.putExtra(KEY_SELECTED_EMPLOYEE, ((EmployeeSelectItem) item).getDisplayName());
            }
        }

        return i;
    }

    public final void finishWithResult() {
        // Before the list has loaded there is nothing to return, so the press is ignored and the
        // screen stays open.
        if (employeeAdapter == null) {
            return;
        }
        setResult(RESULT_OK, buildResultIntent());
        finish();
    }

    /**
     * Select All / Deselect All toggle.
     * Deselects every employee if any is selected, otherwise selects all,
     * in the filtered list if one is active.
     */
    public final void onSelectAllClicked() {
        if (employeeAdapter == null) {
            return;
        }

        if (filteredAdapter != null) {
            toggleSelectAll(filteredAdapter);
        } else {
            toggleSelectAll(employeeAdapter);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(StyleableIds.customFilterEmployeesMenu, menu);

        final SearchView searchView = (SearchView) menu.findItem(ResourceIds.searchMenuItem).getActionView();
        searchView.setQueryHint(getString(ResourceIds2.searchHint));
        DateViewUtils.setTextColor(searchView, ContextCompat.getColor(this, ColorIds.searchTextColor));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Intentionally no-op: live filter handles the update.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Typing is ignored while the spinner is on, which covers the time before
                // employeeAdapter exists, because filterEmployees reads that adapter.
                if (!binding.swipeRefresh.isRefreshing()) {
                    filterEmployees(newText);
                }
                // Returning false leaves the SearchView to run its default handling.
                return false;
            }
        });

        menu.findItem(ResourceIds.searchMenuItem).setOnActionExpandListener(new MenuItem.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionExpand(MenuItem menuItem) {
                // Only expand search once the list has been loaded.
                return employeeAdapter != null;
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem menuItem) {
                return true;
            }
        });

        // Hide the select-all item in single-select mode.
        if (singleSelectMode) {
            // The toggle would select many employees at once, which single-select does not allow.
            menu.findItem(ResourceIds.selectAllMenuItem).setVisible(false);
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The up arrow cancels the screen and sends no result intent.
        if (item.getItemId() == android.R.id.home) {
            setResult(RESULT_CANCELED);
            finish();
            return true;
        }

        if (item.getItemId() == ResourceIds.selectAllMenuItem) {
            onSelectAllClicked();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list loads on resume until a load has built employeeAdapter.
        if (employeeAdapter != null) return;
        // The spinner stays on until the callback turns it off, either at once for an empty result
        // or after a delay otherwise.
        binding.swipeRefresh.setRefreshing(true);

        presenter.loadEmployeeItems(loadMode, filterPositions, new EmployeeScheduleLoader.EmployeeItemsCallback() {
            @Override
            public void onItemsLoaded(ItemGroup items) {

                // The callback may arrive after the screen has begun finishing, and its views are
                // then left untouched.
                if(isActivityFinishing())  {
                    return;
                }

                // On an empty or null result, employeeAdapter is left as it was, and the spinner
                // is turned off at once.
                if (items == null || items.getItemCount() == 0) {
                    binding.emptyView.setVisibility(View.VISIBLE);
                    binding.contentView.setVisibility(View.GONE);
                    binding.swipeRefresh.setRefreshing(false);
                } else {
                    ItemGroup final_items = new ItemGroup();

                    for (int i = 0; i < items.getItemCount(); i++) {
                        final_items.addItem(items.getItem(i));
                    }

                    binding.recyclerView.setHasFixedSize(true);
                    employeeAdapter = new GroupieAdapter();
                    employeeAdapter.add(final_items);
                    // The layout manager is set here, together with the adapter, because before
                    // the first successful load the list has neither.
                    binding.recyclerView.setLayoutManager(new LinearLayoutManager(CustomFilterEmployeesActivity.this));
                    binding.recyclerView.setAdapter(employeeAdapter);

                    for (int i = 0; i < employeeAdapter.getItemCount(); i++) {
                        final Item item = employeeAdapter.getItem(i);
                        if (item instanceof EmployeeSelectItem) {

                            // Preselection matches ids taken from the launching intent. Ids that
                            // match no loaded employee have no effect.
                            if (selectedEmployeeIds.contains(((EmployeeSelectItem) item).getEmployeeId())) {
                                ((EmployeeSelectItem) item).select();
                            }

                            // The listener choice mirrors the one in filterEmployees, so taps
                            // behave the same in the full list and in the filtered list.
                            if (singleSelectMode) {
                                ((EmployeeSelectItem) item).setListener(itemClickListener);
                            } else {
                                ((EmployeeSelectItem) item).setListener(null);
                            }
                        }
                    }

                    // The spinner is turned off 250 ms later on the main thread. During that
                    // window onQueryTextChange still ignores typing. The finishing check is
                    // repeated because the screen may close during the delay.
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if(isActivityFinishing())  {
                                return;
                            }
                            binding.swipeRefresh.setRefreshing(false);
                        }
                    }, 250);
                }

            }
        });
    }
}
