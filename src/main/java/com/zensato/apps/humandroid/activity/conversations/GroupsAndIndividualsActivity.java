/*
 * Lets the user pick positions and individual employees as recipients, then returns the choice to
 * the caller. onCreate turns the preselected id strings from the intent into sets and seeds
 * loadingCount from them. It then asks the EmployeeScheduleLoader for two expandable groups, which
 * setupAdapter installs as mAdapter. The public add and remove methods keep loadingCount and the
 * header check state in step, and the done button follows the count. Search builds a filtered copy
 * of mAdapter's flattened items while mAdapter itself stays whole, so finishWithSelection reads
 * selections from the full list and returns ids and a display string.
 */
package com.zensato.apps.humandroid.activity.conversations;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zensato.app.core.model.Employee;
import com.zensato.app.core.model.Position;
import com.zensato.apps.humandroid.ColorIds;
import com.zensato.apps.humandroid.HumanityApplication;
import com.zensato.apps.humandroid.ResourceIds;
import com.zensato.apps.humandroid.ResourceIds2;
import com.zensato.apps.humandroid.StyleableIds;
import com.zensato.apps.humandroid.activity.BaseActivity;
import com.zensato.apps.humandroid.adapter.items.EmployeeExpandableItem;
import com.zensato.apps.humandroid.adapter.items.EmployeeSelectItem;
import com.zensato.apps.humandroid.adapter.items.ExpandablePositionItem;
import com.zensato.apps.humandroid.adapter.items.PositionItem;
import com.zensato.apps.humandroid.databinding.ActivityGroupsBinding;
import com.zensato.apps.humandroid.presenter.EmployeeScheduleLoader;
import com.zensato.apps.humandroid.ui.DateViewUtils;
import com.selvavik.apps.common.extensions.ViewExtensionsKt;
import com.xwray.groupie.ExpandableGroup;
import com.xwray.groupie.GroupieAdapter;
import com.xwray.groupie.Item;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.concurrent.atomic.AtomicInteger;

public class GroupsAndIndividualsActivity extends BaseActivity {
    /**
     * Must be set before onCreate runs, since onCreate calls it without a null check;
     * GroupsInjector.setPresenter writes this field.
     */
    public EmployeeScheduleLoader presenter;

    public ActivityGroupsBinding binding;
    /**
     * Full list of both groups, built by setupAdapter and null until the loader answers. Search
     * results go into a separate adapter, so this one keeps every item and is the source for
     * selections and for restoring an empty search.
     */
    public GroupieAdapter mAdapter;

    /**
     * Number of preselected ids plus addPosition/addEmployee calls minus
     * removePosition/removeEmployee calls. The done button follows it through showProgress and
     * hideProgress.
     */
    public AtomicInteger loadingCount;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityGroupsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupToolbar(binding.toolbar);

        // One-shot listener that removes itself on the first layout pass, once the root has its
        // bounds. Because of that, the circular reveal plays once rather than on every later
        // relayout.
        binding.rootLayout.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                v.removeOnLayoutChangeListener(this);
                DateViewUtils.circularRevealShow(binding.rootLayout);
            }
        });

        loadingCount = new AtomicInteger();

        Intent intent = getIntent();

        // Both lists are read without a null check, so the launching intent must carry both keys,
        // even when a list is empty; NewConversationActivity.openRecipientPicker always puts both.
        ArrayList<String> positionStrings = intent.getStringArrayListExtra("key_positions");
        ArrayList<String> employeesStrings = intent.getStringArrayListExtra("key_employees");

        // The sets drop repeated ids, and Long.valueOf throws NumberFormatException on any
        // non-numeric string.
        HashSet<Long> positionIds = new HashSet<Long>();
        HashSet<Long> employeeIds = new HashSet<Long>();

        for (int i = 0; i < positionStrings.size(); i ++) {
            positionIds.add(Long.valueOf(positionStrings.get(i)));
        }

        for (int i = 0; i < employeesStrings.size(); i ++) {
            employeeIds.add(Long.valueOf(employeesStrings.get(i)));
        }

        // The counter starts at the number of distinct preselected ids, and later removals count
        // down from it. For example, 2 positions and 1 employee start it at 3 with done enabled,
        // while nothing preselected leaves it at 0 with done disabled.
        if (employeeIds.size() > 0 || positionIds.size() > 0) {
            loadingCount.set(employeeIds.size() + positionIds.size());
            ViewExtensionsKt.enableButton(binding.doneButton);
        } else {
            ViewExtensionsKt.disableButton(binding.doneButton);
        }

        // The loader's callback hands over the position group and the employee group, which
        // setupAdapter puts into the list.
        presenter.loadEmployeeGroups(
                positionIds,
                employeeIds,
                (positionsGroup, employeesGroup) -> setupAdapter(positionsGroup,
                        employeesGroup));

        // Done reads selections from mAdapter; before the groups arrive, finishWithSelection
        // returns without doing anything.
        binding.doneButton.setOnClickListener(this::onDoneClicked);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(StyleableIds.menu_search, menu);

        // Get our search view
        MenuItem item = menu.findItem(ResourceIds.action_search);
        SearchView searchView = (SearchView)item.getActionView();
        searchView.setQueryHint(getString(ResourceIds2.search_hint));

        DateViewUtils.setTextColor(searchView, ContextCompat.getColor(this, ColorIds.search_text_color));

        // Set up the on query text listener
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String newText) {
                // Filters on every keystroke, not only on submit; returning false leaves the
                // SearchView's own handling in place.
                searchItems(newText);
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }
        });

        // Add the listener for opening / closing of the search bar
        MenuItemCompat.setOnActionExpandListener(menu.findItem(ResourceIds.action_search), new MenuItemCompat.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {

                // Returning false refuses to open the search view while mAdapter is null, so
                // searchItems cannot run before setupAdapter has built the list.
                return mAdapter != null;
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                return true;
            }
        });

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private void hideProgress() {
        // Counts one deselection; when the count reaches 0, done is disabled. For example,
        // starting from 1, one removal gives 0 and disables it.
        if (loadingCount.decrementAndGet() == 0) {
            ViewExtensionsKt.disableButton(binding.doneButton);
        }
    }

    private void showProgress() {
        // Counts one selection and enables done whatever the count was before.
        loadingCount.incrementAndGet();
        ViewExtensionsKt.enableButton(binding.doneButton);
    }

    /**
     * Set up the adapter to display our employee schedules
     */
    public final void setupAdapter(ExpandableGroup position, ExpandableGroup employees) {
        // The loader's callback may arrive after the activity has begun finishing; in that case
        // the list is left unbuilt.
        if (isActivityFinishing()) {
            return;
        }

        // Setup recycler view
        binding.recyclerView.setHasFixedSize(true);
        mAdapter = new GroupieAdapter();

        // Positions go in first and employees second, so in the flattened list the position header
        // and its visible children come before the employee header.
        mAdapter.add(position);
        mAdapter.add(employees);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(mAdapter);
    }

    public final void finishWithSelection() {
        // Nothing can be returned before the groups have loaded.
        if (mAdapter == null) {
            return;
        }

        // Disabled first so a second tap cannot build and set a second result.
        ViewExtensionsKt.disableButton(binding.doneButton);

        ArrayList<String> positionIds = new ArrayList<>();
        ArrayList<String> employeeIds = new ArrayList<>();
        ArrayList<String> positionNames = new ArrayList<>();
        ArrayList<String> employeeNames = new ArrayList<>();

        // getItemCount and getItem walk the flattened items, but only the two header types carry
        // the selections, so child rows are passed over.
        for (int i = 0; i < mAdapter.getItemCount(); i ++) {
            Item item = mAdapter.getItem(i);

            if (item instanceof ExpandablePositionItem) {
                ExpandablePositionItem position = (ExpandablePositionItem) item;

                HashSet<Long> selectedPositions = position.getSelectedIds();
                HashMap<Long, String> positionNameMap = position.getSelectedNames();

                // HashSet order is unspecified, yet each id and its name are added in the same
                // step. Index i of the id list therefore matches index i of the name list.
                for (Long id : selectedPositions) {
                    positionIds.add(String.valueOf(id));

                    String name = positionNameMap.get(id);

                    positionNames.add(name);
                }
            } else if (item instanceof EmployeeExpandableItem) {
                EmployeeExpandableItem employee = (EmployeeExpandableItem) item;

                HashSet<Long> selectedEmployees = employee.getSelectedEmployeeIds();
                HashMap<Long, String> selectedNameMap = employee.getSelectedEmployeeNames();

                for (Long id : selectedEmployees) {
                    employeeIds.add(String.valueOf(id));

                    String name  =selectedNameMap.get(id);

                    employeeNames.add(name);
                }
            }
        }

        // Each list is joined with a comma and a space, and employees come before positions in the
        // display text. For example, employees Ann and Bo with position Cashier give "Ann, Bo,
        // Cashier".
        String employeeNamesSep = TextUtils.join(", ", employeeNames.toArray());
        String positionNamesSep = TextUtils.join(", ", positionNames.toArray());

        // Create a display list of the selected positions / employees
        StringBuffer displayString = new StringBuffer();

        if (!TextUtils.isEmpty(employeeNamesSep)) {
            displayString.append(employeeNamesSep);
        }

        // The separator is added only when both parts are non-empty, so a one-sided selection has
        // no stray comma.
        if (!TextUtils.isEmpty(employeeNamesSep) && !TextUtils.isEmpty(positionNamesSep)) {
            displayString.append(", ");
        }

        if (!TextUtils.isEmpty(positionNamesSep)) {
            displayString.append(positionNamesSep);
        }


        // Ids go back as strings under the same keys this activity was opened with, so the caller
        // can pass them straight into its next launch.
        Intent intent = new Intent();
        intent.putExtra("key_positions_employees_display", displayString.toString());
        intent.putStringArrayListExtra("key_positions", positionIds);
        intent.putStringArrayListExtra("key_employees", employeeIds);
        setResult(Activity.RESULT_OK, intent);
        finish();

    }

    /**
     * Filter the main list by the search term
     *
     * @param searchText The string to apply the filter to the list
     */
    private void searchItems(String searchText) {

        // Reset the items to the original list
        if (TextUtils.isEmpty(searchText)) {
            // Clearing the search expands both groups, recounts on the full list and puts mAdapter
            // back in place of the filtered adapter. The recount is needed because header items
            // are shared with filtered adapters, and updateCounts on a filtered one left its
            // smaller numbers in their subtitles.
            expandGroups();
            updateCounts(mAdapter);
            binding.recyclerView.setAdapter(mAdapter);
            return;
        }

        // Collapsed groups hide their children from mAdapter's item count, so both groups are
        // expanded first; otherwise their children would never be tested.
        expandGroups();

        // Lowercasing both the query and each name makes the contains test case-insensitive.
        searchText = searchText.toLowerCase();

        // Filter the list
        GroupieAdapter newAdapter = new GroupieAdapter();

        for (int i = 0; i < mAdapter.getItemCount(); i++) {
            Item item = mAdapter.getItem(i);

            // Headers are always kept so the filtered list still shows both sections.
            if (item instanceof ExpandablePositionItem || item instanceof EmployeeExpandableItem) {
                newAdapter.add(item);
                continue;
            }

            if (item instanceof PositionItem) {
                // For example, the query "ca" keeps a position named Cashier and an employee named
                // Carl but drops Cook.
                if (((PositionItem) item).getPositionName().toLowerCase().contains(searchText)) {
                    newAdapter.add(item);
                }
            }

            if (item instanceof EmployeeSelectItem) {
                if (((EmployeeSelectItem) item).getDisplayName().toLowerCase().contains(searchText)) {
                    newAdapter.add(item);
                }
            }
        }

        // Header subtitles are set to the number of matches in each section.
        updateCounts(newAdapter);

        // The filtered adapter is swapped in without replacing mAdapter, which leaves the full
        // list intact for selections and for clearing the search.
        binding.recyclerView.swapAdapter(newAdapter, true);
    }

    /**
     * Expand all the groups so the search does filter all items
     */
    public final void expandGroups() {
        // getItemCount is read again on each pass. After the first group expands and its children
        // are inserted, the loop still reaches the second header further down.
        for (int i = 0; i < mAdapter.getItemCount(); i ++) {
            Item item = mAdapter.getItem(i);

            if (!(item instanceof ExpandablePositionItem) && !(item instanceof EmployeeExpandableItem)) {
                continue;
            }

            // getGroup returns the top-level group holding the header, which setupAdapter added as
            // an ExpandableGroup. It is toggled only when collapsed, so open groups stay open.
            ExpandableGroup group = (ExpandableGroup) mAdapter.getGroup(item);

            if (!group.isExpanded()) {
                group.onToggleExpanded();
            }
        }
    }

    private void onDoneClicked(View v) {
        finishWithSelection();
    }

    /**
     * Update the check state in the employee list
     *
     * @param employee The employee object
     * @param checked Whether the employee item is checked or not
     */
    public final void updateEmployeeChecked(Employee employee, boolean checked) {
        // Stops at the first employee header, since setupAdapter adds only one; mAdapter must
        // already exist.
        for (int i = 0; i < mAdapter.getItemCount(); i ++) {
            Item item = mAdapter.getItem(i);

            if (item instanceof EmployeeExpandableItem) {
                ((EmployeeExpandableItem) item).setEmployeeSelected(employee, checked);
                break;
            }
        }
    }

    /**
     * Update the check state in the position list
     *
     * @param position The position object
     * @param checked Whether the position item is checked or not
     */
    public final void updatePositionChecked(Position position, boolean checked) {
        // Stops at the first position header, the only one setupAdapter adds; mAdapter must
        // already exist.
        for (int i = 0; i < mAdapter.getItemCount(); i++) {
            Item item = mAdapter.getItem(i);

            if (item instanceof ExpandablePositionItem) {
                ((ExpandablePositionItem) item).updatePosition(position, checked);
                break;
            }
        }
    }

    public void removePosition(Position position) {
        // Each add and remove first moves loadingCount, which drives done, then updates the check
        // state in the matching header. For example, with nothing preselected, addEmployee raises
        // the count to 1 and enables done, and removeEmployee brings it back to 0 and disables it.
        hideProgress();

        updatePositionChecked(position, false);
    }

    public void addPosition(Position position) {
        showProgress();

        updatePositionChecked(position, true);
    }

    public void removeEmployee(Employee employee) {
        hideProgress();

        updateEmployeeChecked(employee, false);
    }

    public void addEmployee(Employee employee) {
        showProgress();

        updateEmployeeChecked(employee, true);
    }

    /**
     * Ensure all the groups have correct header counts
     *
     * @param adapter Adapter with the items in it
     */
    public final void updateCounts(GroupieAdapter adapter) {
        // If the adapter held more than one header of a type, only the last one found would be
        // updated.
        ExpandablePositionItem positionHeader = null;
        EmployeeExpandableItem employeeHeader = null;
        int positionCount = 0;
        int employeeCount = 0;

        // Get items
        for (int i = 0; i < adapter.getItemCount(); i ++) {
            Item item = adapter.getItem(i);

            if (item instanceof ExpandablePositionItem) {
                positionHeader = (ExpandablePositionItem)item;
            }

            if (item instanceof EmployeeExpandableItem) {
                employeeHeader = (EmployeeExpandableItem)item;
            }

            // Child rows are counted per type and written as the header's subtitle text. For
            // example, a filtered list with two PositionItem rows sets the position subtitle to
            // "2".
            if (item instanceof PositionItem) {
                positionCount ++;
            }

            if (item instanceof EmployeeSelectItem) {
                employeeCount ++;
            }
        }

        // Update counts
        if (positionHeader != null) {
            positionHeader.setSubtitle(positionCount + "");
        }

        if (employeeHeader != null) {
            employeeHeader.setSubtitle(employeeCount + "");
        }
    }

    /*
     * Dependency Injection
     */

    @Override
    public void injectDependencies() {
        HumanityApplication.getInstance(this).getAppComponent().inject(this);
    }

    /*
     * Accessors
     */

    public static ActivityGroupsBinding getBinding(GroupsAndIndividualsActivity activity) {
        return activity.binding;
    }

    public static GroupieAdapter getAdapter(GroupsAndIndividualsActivity activity) {
        return activity.mAdapter;
    }

    /**
     * Static entry point that runs the private search on the given activity.
     */
    public static void searchItems(GroupsAndIndividualsActivity activity, String searchText) {
        activity.searchItems(searchText);
    }
}
