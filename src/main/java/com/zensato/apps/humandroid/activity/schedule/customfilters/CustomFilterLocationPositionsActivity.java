/*
 * Shows positions grouped by location in an expandable list, lets the user select them singly or
 * in bulk, and returns the chosen Position objects to the caller. createIntent packs the options
 * and id sets into extras, and onCreate reads them back and asks the injected
 * EmployeeScheduleLoader to build the groups asynchronously; the main adapter exists only after
 * that callback. Typing a query builds a separate searchAdapter from matching groups and rows and
 * swaps it into the list, and clearing the query swaps the main adapter back and nulls
 * searchAdapter. selectPosition, unselectPosition and returnResult walk the main adapter, so
 * selection state is read from the ExpandableLocationItem groups it holds.
 */
package com.zensato.apps.humandroid.activity.schedule.customfilters;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SearchView;
import androidx.collection.LongSparseArray;
import androidx.core.content.ContextCompat;
import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.snackbar.Snackbar;
import com.zensato.app.core.model.Position;
import com.zensato.apps.humandroid.HumanityApplication;
import com.zensato.apps.humandroid.R;
import com.zensato.apps.humandroid.activity.BaseActivity;
import com.zensato.apps.humandroid.adapter.items.ExpandableLocationItem;
import com.zensato.apps.humandroid.adapter.items.PositionItem;
import com.zensato.apps.humandroid.databinding.LocationPositionsBinding;
import com.zensato.apps.humandroid.presenter.EmployeeScheduleLoader;
import com.zensato.apps.humandroid.ui.DateViewUtils;
import com.xwray.groupie.ExpandableGroup;
import com.xwray.groupie.GroupieAdapter;
import com.xwray.groupie.Item;

import java.util.ArrayList;
import java.util.HashSet;

import javax.inject.Inject;

public class CustomFilterLocationPositionsActivity extends BaseActivity implements ExpandableLocationItem.ActionListener {

    /**
     * Holds every location group and stays null until the loader callback runs, which is why
     * several handlers check it first.
     */
    public GroupieAdapter adapter;
    /**
     * Non-null only while a non-empty query is showing filtered results; filterItems sets it back
     * to null when the query is cleared.
     */
    public GroupieAdapter searchAdapter;

    public LocationPositionsBinding binding;

    /**
     * 1 means single selection and 2 multiple selection, as written by createIntent; -1 if the
     * extra is absent.
     */
    public int selectionMode;
    /**
     * Passed to selectAll after loading: true expands every group and recounts its selection,
     * false calls toggleExpand on each group instead.
     */
    public boolean startExpanded;
    public boolean showNone;
    /**
     * Only with showNone false does a true value make returnResult refuse to finish on an empty
     * selection.
     */
    public boolean mandatory;

    @Inject
    public EmployeeScheduleLoader presenter;


    /* -------------------------------------------- */
    /* > Lifecycle */
    /* -------------------------------------------- */

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = LocationPositionsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.toolbar.setTitle("");
        setSupportActionBar(binding.toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_left);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // A missing extra gives null here, and both sets are handed to the loader as they are.
        HashSet<Long> allProviders = (HashSet<Long>) getIntent().getSerializableExtra("key_all_position");
        HashSet<Long> selectedProviderIds = (HashSet<Long>) getIntent().getSerializableExtra("key_selected_position");
        selectionMode = getIntent().getIntExtra("extra:selection_mode", -1);
        startExpanded = getIntent().getBooleanExtra("extra:start_expanded", false);
        showNone = getIntent().getBooleanExtra("extra:show_none", false);
        mandatory = getIntent().getBooleanExtra("key_mandatory", false);

        // The boolean argument tells the loader whether multiple selection is on.
        presenter.loadLocationGroups(this, allProviders, selectedProviderIds, showNone, selectionMode == 2, new EmployeeScheduleLoader.LocationGroupsCallback() {
            @Override
            public void onLocationGroupsLoaded(ArrayList<ExpandableGroup> groups) {
                // The load is asynchronous, so the activity may already be gone when this runs.
                if (isDestroyedOrFinishing()) return;
                if (groups == null || groups.isEmpty()) {
                    binding.contentLayout.setVisibility(View.GONE);
                    binding.emptyView.setVisibility(View.VISIBLE);
                } else {
                    adapter = new GroupieAdapter();

                    // add every location group, toggling its initial expanded state
                    for (int i = 0; i < groups.size(); i++) {
                        ExpandableGroup eg = groups.get(i);
                        eg.onToggleExpanded();
                        adapter.add(eg);
                    }

                    binding.recyclerView.setHasFixedSize(true);
                    binding.recyclerView.setLayoutManager(new LinearLayoutManager(CustomFilterLocationPositionsActivity.this));
                    binding.recyclerView.setAdapter(adapter);

                    // Runs only after the adapter is attached, because selectAll iterates adapter.
                    selectAll(startExpanded);

                    binding.contentLayout.setVisibility(View.VISIBLE);
                    binding.emptyView.setVisibility(View.GONE);
                }
            }
        });

        binding.doneButton.setOnClickListener(view -> onDoneClicked(view));
    }

    /**
     * Redraws the search results after a change made through a group; with no search showing there
     * is nothing to redraw.
     */
    @Override
    public void onActionClicked() {
        if (searchAdapter != null) {
            searchAdapter.notifyDataSetChanged();
        }
    }


    /* -------------------------------------------- */
    /* > Menu and Menu Click Handlers */
    /* -------------------------------------------- */

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search_only, menu);
        SearchView sv = (SearchView) menu.findItem(R.id.action_search).getActionView();
        sv.setQueryHint(getString(R.string.search));
        DateViewUtils.setTextColor(sv, ContextCompat.getColor(this, R.color.default_background));
        sv.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Queries typed before the groups have loaded are ignored, since filterItems needs
                // adapter.
                if (adapter != null) filterItems(newText);
                return false;
            }
        });

        MenuItemCompat.setOnActionExpandListener(menu.findItem(R.id.action_search), new MenuItemCompat.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionCollapse(MenuItem menuItem) {
                // Collapsing is always allowed and does nothing else here.
                return true;
            }

            @Override
            public boolean onMenuItemActionExpand(MenuItem menuItem) {
                // Refusing to open search before loading keeps selectAll away from a null adapter.
                if (adapter == null) {
                    return false;
                }
                // Opening search expands every group first, so the position rows are among the
                // adapter items that filterItems scans.
                selectAll(true);
                return true;
            }
        });

        // The select-all action is offered only in multiple selection.
        menu.findItem(R.id.action_select_all).setVisible(selectionMode == 2);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up navigation cancels without returning any selection.
        if (item.getItemId() == android.R.id.home) {
            setResult(RESULT_CANCELED);
            finish();
            return true;
        } else if (item.getItemId() == R.id.action_select_all) {
            onSelectAllClicked();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void injectDependencies() {
        HumanityApplication.getInstance(this).getAppComponent().inject(this);
    }


    /* -------------------------------------------- */
    /* > Methods */
    /* -------------------------------------------- */

    public static Intent createIntent(Context context, boolean isSingleSelection, boolean showNone,
                                      boolean startExpanded, HashSet<Long> selectablePositionIds,
                                      HashSet<Long> selectedPositionIds, boolean startMandatory) {
        // Single selection is stored as 1 and multiple as 2, the values selectionMode is compared
        // against.
        Intent intent = new Intent(context, CustomFilterLocationPositionsActivity.class);
        intent.putExtra("extra:selection_mode", isSingleSelection ? 1 : 2);
        intent.putExtra("extra:show_none", showNone);
        intent.putExtra("extra:start_expanded", startExpanded);
        intent.putExtra("key_all_position", selectablePositionIds);
        intent.putExtra("key_selected_position", selectedPositionIds);
        intent.putExtra("key_mandatory", startMandatory);
        return intent;
    }

    /**
     * Walks adapter's flat item list, where each group header is followed by its position rows,
     * and matches by case-insensitive substring. A group matched by name brings all its following
     * rows; a row matched by name brings its group header in once, ahead of it. Example: groups
     * A[x, y] and B[z] with query "z": A, x, y and B do not match, z does, so the results are B
     * then z and B's recorded ids are {z}.
     */
    private void filterItems(String filter) {
        if (TextUtils.isEmpty(filter)) {
            // put the groups' items back before showing the full list again
            for (int i = 0; i < adapter.getItemCount(); i++) {
                Item item = adapter.getItem(i);
                if (item instanceof ExpandableLocationItem) {
                    ((ExpandableLocationItem) item).restoreGroup();
                }
            }

            // restore the full adapter
            binding.recyclerView.swapAdapter(adapter, true);
            // clear previous search adapter
            searchAdapter = null;

            binding.contentLayout.setVisibility(View.VISIBLE);
            binding.emptyView.setVisibility(View.GONE);
        } else {
            String nameFilter = filter.toLowerCase();
            // Remembers the latest group header so following rows know their group; rows seen
            // before any header are dropped.
            ExpandableLocationItem refGroup = null;
            searchAdapter = new GroupieAdapter();

            // selectedGroups ensures each header is added once, and selectedGroupItems collects
            // the matching position ids per group.
            LongSparseArray<Boolean> selectedGroups = new LongSparseArray<>();
            LongSparseArray<HashSet<Long>> selectedGroupItems = new LongSparseArray<>();

            // rebuild the search results as a new adapter, keeping the original order
            boolean containsGroup = false;
            for (int i = 0; i < adapter.getItemCount(); i++) {
                Item item = adapter.getItem(i);
                if (item instanceof ExpandableLocationItem) {
                    refGroup = (ExpandableLocationItem) item;
                    // Reset at every header so a name match carries only to that group's own rows.
                    containsGroup = false;

                    // the group matches by its own name
                    if (refGroup.getLocation().getName().toLowerCase().contains(nameFilter)) {
                        containsGroup = true;
                        searchAdapter.add(refGroup);
                        selectedGroups.append(refGroup.getLocation().getId(), true);
                    }
                } else if (item instanceof PositionItem) {
                    // a position matches if its group matched or its own name matches
                    if (containsGroup || ((PositionItem) item).getPosition().getName().toLowerCase().contains(nameFilter)) {
                        if (refGroup != null) {
                            // A group already added by its own name or an earlier row is not added
                            // again.
                            if (!selectedGroups.get(refGroup.getLocation().getId(), false)) {
                                searchAdapter.add(refGroup);
                                selectedGroups.append(refGroup.getLocation().getId(), true);
                            }

                            long groupId = refGroup.getLocation().getId();
                            HashSet<Long> positionIds = selectedGroupItems.get(groupId);
                            if (positionIds == null) positionIds = new HashSet<>();
                            positionIds.add(((PositionItem) item).getPositionId());
                            // Stored again so a newly created set ends up in the map.
                            selectedGroupItems.put(groupId, positionIds);

                            searchAdapter.add(item);
                        }
                    }
                }
            }

            binding.recyclerView.swapAdapter(searchAdapter, true);

            // restore selection for groups by selected items
            for (int i = 0; i < searchAdapter.getItemCount(); i++) {
                Item item = searchAdapter.getItem(i);
                if (item instanceof ExpandableLocationItem) {
                    ExpandableLocationItem group = (ExpandableLocationItem) item;
                    // For a group matched only by name with no rows after it, the set passed here
                    // is null.
                    group.restoreSelection(selectedGroupItems.get(group.getLocation().getId()));
                }
            }

            // No matching group or row shows the empty view instead of an empty list.
            if (searchAdapter.getItemCount() == 0) {
                binding.contentLayout.setVisibility(View.GONE);
                binding.emptyView.setVisibility(View.VISIBLE);
            } else {
                binding.contentLayout.setVisibility(View.VISIBLE);
                binding.emptyView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Called after loading with startExpanded and when search opens with true. The whole adapter
     * is redrawn afterwards.
     */
    public final void selectAll(boolean expandGroups) {
        for (int i = 0; i < adapter.getItemCount(); i++) {
            Item item = adapter.getItem(i);
            if (item instanceof ExpandableLocationItem) {
                if (expandGroups) {
                    ((ExpandableLocationItem) item).expandGroup();
                    ((ExpandableLocationItem) item).recountSelected();
                } else {
                    ((ExpandableLocationItem) item).toggleExpand();
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    private void onDoneClicked(View view) {
        returnResult();
    }

    /**
     * Clears the position in the group whose location id equals the position's location id. In
     * multiple selection it stops at the first matching group; otherwise it keeps scanning, so any
     * later group with the same id is updated too.
     */
    public void unselectPosition(Position position) {
        for (int i = 0; i < adapter.getItemCount(); i++) {
            Item item = adapter.getItem(i);
            if (item instanceof ExpandableLocationItem) {
                if (position.getLocationId() == ((ExpandableLocationItem) item).getLocation().getId()) {
                    ((ExpandableLocationItem) item).updateSelection(position, false);
                    if (selectionMode == 2) return;
                }
            }
        }
    }

    /**
     * Marks the position in its location's group. In multiple selection the loop breaks there and
     * nothing else changes; otherwise every other group's selection is cleared and any other
     * selected position row is deselected.
     */
    public void selectPosition(Position position) {
        for (int i = 0; i < adapter.getItemCount(); i++) {
            Item item = adapter.getItem(i);
            if (item instanceof ExpandableLocationItem) {
                if (position.getLocationId() == ((ExpandableLocationItem) item).getLocation().getId()) {
                    ((ExpandableLocationItem) item).updateSelection(position, true);
                    if (selectionMode == 2) break;
                } else if (selectionMode == 1) {
                    // single selection: clear the other groups' selection
                    ((ExpandableLocationItem) item).clearSelected();
                    // Only a collapsed group's header is redrawn here; rows of expanded groups are
                    // reached by the PositionItem branch below.
                    if (!((ExpandableLocationItem) item).isExpanded()) adapter.notifyItemChanged(i);
                }
            } else if (selectionMode != 2 && item instanceof PositionItem && ((PositionItem) item).isSelected() && ((PositionItem) item).getPositionId() != position.getId()) {
                ((PositionItem) item).setSelected(false);
                adapter.notifyItemChanged(i);
            }
        }

        if (null != searchAdapter) {
            // In multiple selection the search results are left as they are. Otherwise every
            // result row with a different id is deselected.
            if (selectionMode == 2) return;
            for (int i = 0; i < searchAdapter.getItemCount(); i++) {
                Item item = searchAdapter.getItem(i);
                if (item instanceof PositionItem && ((PositionItem) item).getPositionId() != position.getId()) {
                    ((PositionItem) item).setSelected(false);
                    searchAdapter.notifyItemChanged(i);
                }
            }
        }
    }

    /**
     * Reads selections from the main adapter, so rows hidden by an active search still count; a
     * null adapter leaves the list empty.
     */
    public final void returnResult() {
        Intent intent = new Intent();
        ArrayList<Position> selectedIds = new ArrayList<>();
        // compile list of items to return
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            Item item = adapter.getItem(i);
            if (item instanceof ExpandableLocationItem) {
                for (Position selected : ((ExpandableLocationItem) item).getSelectedPositions()) {
                    selectedIds.add(selected);
                }
            }
        }
        // With showNone false and mandatory true, an empty selection shows a message and keeps the
        // activity open; in every other case an empty list is returned with RESULT_OK.
        if (!showNone && mandatory && selectedIds.size() == 0) {
            Snackbar.make(binding.toolbar, getString(R.string.select_at_least_one_position), Snackbar.LENGTH_LONG).show();
            return;
        }
        // Same key as the incoming id set, but here it carries Position parcelables instead of
        // ids.
        intent.putParcelableArrayListExtra("key_selected_position", selectedIds);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * The first pass expands groups (on the main list only) and checks whether any group has a
     * selection; the second selects everything if none had and clears everything otherwise.
     * Example: A has one selected row and B none, so selected becomes true and both get
     * setAllSelected(false).
     */
    public final void toggleSelectAll(boolean isSearching) {
        GroupieAdapter adp = isSearching ? searchAdapter : adapter;
        boolean selected = false;
        for (int i = 0; i < adp.getItemCount(); i++) {
            Item item = adp.getItem(i);
            if (item instanceof ExpandableLocationItem) {
                if (!isSearching) {
                    ((ExpandableLocationItem) item).expandGroup();
                }
                if (((ExpandableLocationItem) item).hasSelectedItems()) selected = true;
            }
        }
        for (int i = 0; i < adp.getItemCount(); i++) {
            Item item = adp.getItem(i);
            if (item instanceof ExpandableLocationItem) {
                ((ExpandableLocationItem) item).setAllSelected(!selected);
            }
        }

        adp.notifyDataSetChanged();
    }

    // --------------
    // UI Events
    // --------------

    public final void onSelectAllClicked() {
        // Ignored before loading and in single selection; acts on the search list while one is
        // showing.
        if (adapter != null && selectionMode != 1) {
            toggleSelectAll(searchAdapter != null);
        }
    }
}
