/*
 * Shows the positions and employees named by id strings in the intent. onCreate parses the strings
 * into Long lists and asks the EmployeeScheduleLoader for the two expandable groups. setupAdapter
 * then shows those groups in the recycler view. Unlike the picker, there is no search, selection
 * or result.
 */
package com.zensato.apps.humandroid.activity.conversations;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zensato.apps.humandroid.HumanityApplication;
import com.zensato.apps.humandroid.activity.BaseActivity;
import com.zensato.apps.humandroid.databinding.ActivityParticipantsListBinding;
import com.zensato.apps.humandroid.presenter.EmployeeScheduleLoader;
import com.xwray.groupie.ExpandableGroup;
import com.xwray.groupie.GroupieAdapter;

import java.util.ArrayList;

public class ParticipantsListActivity extends BaseActivity {
    public EmployeeScheduleLoader presenter;

    public GroupieAdapter mAdapter;

    public ActivityParticipantsListBinding binding;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityParticipantsListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupToolbar(binding.toolbar);

        Intent intent = getIntent();

        // Both lists are read without a null check, so the launching intent must carry both keys.
        // parseLong throws on a non-numeric entry, and repeated ids are kept because these are
        // lists, not sets.
        ArrayList<String> positionStrings = intent.getStringArrayListExtra("key_positions");
        ArrayList<String> employeesStrings = intent.getStringArrayListExtra("key_employees");

        ArrayList<Long> positionIds = new ArrayList<>();
        ArrayList<Long> employeeIds = new ArrayList<>();

        for (int i = 0; i < positionStrings.size(); i ++) {
            positionIds.add(Long.parseLong(positionStrings.get(i)));
        }

        for (int i = 0; i < employeesStrings.size(); i ++) {
            employeeIds.add(Long.parseLong(employeesStrings.get(i)));
        }

        // Employees are passed before positions here, the reverse of loadEmployeeGroups in the
        // picker, while the callback still gives positions first.
        presenter.loadEmployeeGroupsForIds(
                employeeIds,
                positionIds,
                (positionGroup, employeeGroup) -> setupAdapter(positionGroup,
                        employeeGroup));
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

    /**
     * Set up the adapter to display our employee schedules
     */
    private void setupAdapter(ExpandableGroup position, ExpandableGroup employees) {
        // The loader may call back after the activity has begun finishing; the list is then not
        // built.
        if (isActivityFinishing()) {
            return;
        }

        // Setup recycler view
        binding.recyclerView.setHasFixedSize(true);
        mAdapter = new GroupieAdapter();

        // Position group first, employee group second, the same order the picker uses.
        mAdapter.add(position);
        mAdapter.add(employees);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(mAdapter);
    }

    /*
     * Dependency Injection
     */

    @Override
    public void injectDependencies() {
        HumanityApplication.getInstance(this).getAppComponent().inject(this);
    }
}
