/*
 * Lets the user pick skills for a custom filter and hands the choice back to the caller as an
 * activity result. onCreate seeds selectedSkillIds from the launch intent, and onResume asks the
 * presenter for the skill list, builds the main adapter and marks the seeded ids as selected. A
 * search query builds filteredAdapter from the same SkillItem objects, so selection state set
 * while filtering is held on the items the main adapter also holds. Select-all toggles whichever
 * adapter is showing, and Done reads the selection from the main adapter into an id list and a
 * joined name string.
 */
package com.zensato.apps.humandroid.activity.schedule.customfilters;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.snackbar.Snackbar;
import com.zensato.apps.humandroid.ColorIds;
import com.zensato.apps.humandroid.HumanityApplication;
import com.zensato.apps.humandroid.R;
import com.zensato.apps.humandroid.activity.BaseActivity;
import com.zensato.apps.humandroid.adapter.items.ItemGroup;
import com.zensato.apps.humandroid.adapter.items.SkillItem;
import com.zensato.apps.humandroid.databinding.CoordinatorToolbarBinding;
import com.zensato.apps.humandroid.presenter.EmployeePresenter;
import com.zensato.apps.humandroid.ui.DateViewUtils;
import com.xwray.groupie.GroupieAdapter;
import com.xwray.groupie.Item;

import java.util.ArrayList;
import java.util.HashSet;

import javax.inject.Inject;

/**
 * Screen for selecting skills for a custom filter. Loads the skills and lets the user select
 * and filter them.
 */
public class CustomFilterSkillsActivity extends BaseActivity {

    /**
     * View binding for the toolbar layout; container holds the list and panel holds the
     * empty-state text, and the code switches the two as a pair.
     */
    public CoordinatorToolbarBinding binding;

    /**
     * Filled in through injectDependencies; onResume calls loadSkills on it.
     */
    @Inject
    public EmployeePresenter presenter;

    /**
     * Ids given at launch. They are used once, to mark items when the adapter is first built, and
     * are not updated as the user toggles, so returnSelectedSkills reads the items instead.
     */
    public HashSet<String> selectedSkillIds;

    /**
     * Holds every loaded item. It stays null until a non-empty list arrives, and that null check
     * gates search, select-all, Done and any further reload.
     */
    @Nullable
    public GroupieAdapter adapter;
    /**
     * Non-null only while a non-empty query is showing; onSelectAllToggled uses it so select-all
     * acts on the visible matches.
     */
    @Nullable
    public GroupieAdapter filteredAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = CoordinatorToolbarBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.toolbar.setTitle("");
        setSupportActionBar(binding.toolbar);

        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.drawable.ic_home_up);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        Intent intent = getIntent();
        selectedSkillIds = new HashSet<>();
        // A missing or empty extra leaves the set empty, so no item starts selected.
        ArrayList<String> skills = intent.getStringArrayListExtra("key_skills_ids");

        if (skills != null && skills.size() > 0) {
            selectedSkillIds.addAll(skills);
        }

        binding.button.setOnClickListener(this::onDoneClicked);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search_select_all, menu);

        MenuItem searchItem = menu.findItem(R.id.action_search);
        // The cast relies on the menu resource giving this item a SearchView as its action view.
        SearchView searchView = (SearchView) searchItem.getActionView();

        searchView.setQueryHint(getString(R.string.search_skills_hint));
        DateViewUtils.setTextColor(searchView, ContextCompat.getColor(this, ColorIds.search_text_color));

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit handling to the SearchView; filtering already runs
                // on every text change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Each change rebuilds the filtered list from scratch, and clearing the text
                // restores the full adapter.
                filterSkills(newText);
                return false;
            }
        });

        MenuItemCompat.setOnActionExpandListener(menu.findItem(R.id.action_search),
                new MenuItemCompat.OnActionExpandListener() {
                    @Override
                    public boolean onMenuItemActionExpand(MenuItem item) {
                        // Search can open only once skills have loaded; before that, the expand is
                        // refused.
                        return adapter != null;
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
            // The up button cancels without returning any selection.
            setResult(Activity.RESULT_CANCELED);
            finish();
            return true;
        } else if (id == R.id.action_select_all) {
            onSelectAllToggled();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();

        // This runs on resume until a load has built the adapter. Selection is then restored only
        // from the ids given at launch.
        if (adapter != null) return;
        presenter.loadSkills(new EmployeePresenter.ItemsCallback() {
            @Override
            public void onItemsLoaded(ItemGroup items) {
                // The load can finish after the screen is closing, when touching the views is no
                // longer wanted.
                if (isFinishingOrDestroyed()) return;

                // On a null or empty result the adapter stays null, so the next onResume tries
                // loading again.
                if (items == null || items.getItemCount() == 0) {
                    binding.container.setVisibility(View.GONE);
                    binding.panel.setVisibility(View.VISIBLE);
                    binding.firstText.setText(getString(R.string.no_skills_title));
                } else {
                    binding.firstText.setText(getString(R.string.skills_title));
                    binding.panel.setVisibility(View.GONE);
                    binding.container.setVisibility(View.VISIBLE);
                    adapter = new GroupieAdapter();
                    adapter.add(items);
                    binding.recyclerView.setHasFixedSize(true);
                    binding.recyclerView.setLayoutManager(new LinearLayoutManager
                            (CustomFilterSkillsActivity.this));
                    binding.recyclerView.setAdapter(adapter);

                    // Restores the launch selection; for example, launched with ids "3" and "7",
                    // only the skill items with those ids start selected.
                    for (int i = 0; i < adapter.getItemCount(); i++) {
                        Item item = adapter.getItem(i);
                        if (item instanceof SkillItem && selectedSkillIds.contains(((SkillItem) item).getSkillId())) {
                            ((SkillItem) item).setSelected(true);
                        }
                    }
                }
            }

            @Override
            public void onError(String error) {
                if (isFinishingOrDestroyed()) return;
                // The adapter stays null after an error, so returning to the screen retries the
                // load.
                Snackbar.make(
                        binding.toolbar,
                        getString(R.string.loading_error),
                        Snackbar.LENGTH_LONG
                ).show();
            }
        });
    }

    /**
     * Reads the full adapter rather than the filtered one, so selected items hidden by the current
     * query are still returned.
     */
    public final void returnSelectedSkills() {
        if (adapter == null) return;

        ArrayList<String> ids = new ArrayList<>();
        // Builds names as "name, name, " and trims the trailing separator below.
        StringBuffer skills = new StringBuffer();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            Item item = adapter.getItem(i);
            if (item instanceof SkillItem && ((SkillItem) item).isSelected()) {
                ids.add(((SkillItem) item).getSkillId());
                skills.append(((SkillItem) item).getSkillName()).append(", ");
            }
        }

        Intent result = new Intent();
        result.putExtra("key_skills_ids", ids);
        // Trims the last ", ": "Cook, Bar, " is 11 characters, so subSequence(0, 9) gives "Cook,
        // Bar". With nothing selected no name extra is set and the id list is empty.
        if (skills.length() > 2) {
            result.putExtra("key_skills_name", skills.subSequence(0, skills.length() - 2));
        }
        // OK is returned even when the id list is empty, so clearing every skill is passed back as
        // a real choice.
        setResult(Activity.RESULT_OK, result);
        finish();
    }

    /**
     * Toggles the selected state of all skills. If there's at least one selected item,
     * it'll unselect all. Otherwise, select all
     *
     * @param adapter : Adapter to toggle
     */
    public final void toggleAllItems(GroupieAdapter adapter) {
        // Any selected skill flips the whole list off; for example, five skills with one selected
        // all become unselected, while five with none selected all become selected.
        boolean hasSelected = false;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            Item item = adapter.getItem(i);
            if (item instanceof SkillItem) {
                hasSelected |= ((SkillItem) item).isSelected();
            }
        }

        for (int i = 0; i < adapter.getItemCount(); i++) {
            Item item = adapter.getItem(i);
            if (item instanceof SkillItem) {
                if (hasSelected) {
                    ((SkillItem) item).setSelected(false);
                } else {
                    ((SkillItem) item).setSelected(true);
                }
                adapter.notifyItemChanged(i);
            }
        }
        adapter.notifyDataSetChanged();
    }

    private void onDoneClicked(View v) {
        returnSelectedSkills();
    }

    private void onSelectAllToggled() {
        // Ignored until skills have loaded.
        if (adapter == null) return;

        // While a query is showing, only the matching skills are toggled; hidden ones keep their
        // state.
        if (filteredAdapter != null) {
            toggleAllItems(filteredAdapter);
        } else {
            toggleAllItems(adapter);
        }
    }

    private void filterSkills(String query) {
        if (adapter == null) return;

        // An empty query drops the filter and puts the full adapter back, so select-all acts on
        // every skill again.
        if (TextUtils.isEmpty(query)) {
            binding.recyclerView.setAdapter(adapter);
            binding.container.setVisibility(View.VISIBLE);
            binding.panel.setVisibility(View.GONE);
            filteredAdapter = null;
            return;
        }

        // Both the query and the skill name are lowercased, so matching ignores case; a query of
        // "Fork" matches a skill named "Forklift".
        query = query.toLowerCase();

        filteredAdapter = new GroupieAdapter();

        for (int i = 0; i < adapter.getItemCount(); i++) {
            Item item = adapter.getItem(i);
            if (item instanceof SkillItem) {
                // Add if the query can be found in the skill name.
                if (((SkillItem) item).getSkill().getName().toLowerCase().contains(query)) {
                    filteredAdapter.add(item);
                }
            }
        }

        // Passing true makes RecyclerView drop the views bound by the previous adapter instead of
        // reusing them.
        binding.recyclerView.swapAdapter(filteredAdapter, true);

        // With no matches the panel shows in place of the list, keeping whatever text firstText
        // last received.
        if (filteredAdapter.getItemCount() == 0) {
            binding.container.setVisibility(View.GONE);
            binding.panel.setVisibility(View.VISIBLE);
        } else {
            binding.container.setVisibility(View.VISIBLE);
            binding.panel.setVisibility(View.GONE);
        }
    }

    @Override
    public void injectDependencies() {
        HumanityApplication
                .getInstance(this)
                .getAppComponent()
                .inject(this);
    }
}
