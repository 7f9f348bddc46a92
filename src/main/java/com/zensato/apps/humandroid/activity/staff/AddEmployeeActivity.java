package com.zensato.apps.humandroid.activity.staff;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.Nullable;

import com.zensato.app.core.model.Position;
import com.zensato.apps.humandroid.R;
import com.zensato.apps.humandroid.activity.BaseActivity;
import com.zensato.apps.humandroid.fragment.staff.AddEmployeeFragment;

import butterknife.ButterKnife;

/**
 * Screen that adds (and invites) an employee: it hosts AddEmployeeFragment, which does the work.
 * A position passed in "extra:position" (from a position's details) is preselected in the form.
 */
public class AddEmployeeActivity extends BaseActivity {

    private AddEmployeeFragment fragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_employee);
        ButterKnife.bind(this);
        setUpToolbar(mToolbar);
        setTitle(R.string.add_employee);

        if (savedInstanceState == null) {
            Position position = getIntent().getParcelableExtra("extra:position");
            fragment = AddEmployeeFragment.newInstance(position);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, fragment)
                    .commit();
        } else {
            fragment = (AddEmployeeFragment) getSupportFragmentManager()
                    .findFragmentById(R.id.fragment_container);
        }
    }

    /**
     * The toolbar's clear button empties the form and drops the imported contacts.
     */
    public void clearAll() {
        if (fragment != null) {
            fragment.clearAll(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
