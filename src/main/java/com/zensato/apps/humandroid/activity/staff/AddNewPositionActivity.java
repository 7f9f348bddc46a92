/*
 * Shows the add-or-edit position form. onCreate reads the edit flag to pick the toolbar title. On
 * a fresh start only, it passes the flag, the position and the location from the intent into a new
 * PositionEditFragment; on recreation the fragment manager restores that fragment. The toolbar's
 * home button acts as back.
 */
package com.zensato.apps.humandroid.activity.staff;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.zensato.app.core.model.Location;
import com.zensato.app.core.model.Position;
import com.zensato.apps.humandroid.R;
import com.zensato.apps.humandroid.activity.BaseActivity;
import com.zensato.apps.humandroid.fragment.staff.PositionEditFragment;
import com.zensato.apps.humandroid.presenter.EmployeePresenter;
import com.zensato.apps.humandroid.presenter.LocationPresenter;
import com.zensato.apps.humandroid.presenter.PositionLoader;

import javax.inject.Inject;

import butterknife.ButterKnife;

/**
 * Screen that adds a position, or edits the one passed in "key_position" when "key_edit" is set
 * (from a position's details, with its "key_location"): it hosts PositionEditFragment.
 */
public class AddNewPositionActivity extends BaseActivity {

    @Inject
    public LocationPresenter locationPresenter;
    @Inject
    public PositionLoader positionPresenter;
    @Inject
    public EmployeePresenter employeeItemPresenter;

    public TextView mToolbarTitle;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_new_position);
        ButterKnife.bind(this);
        setUpToolbar(mToolbar);
        // The toolbar's own title is emptied; the screen's title text goes into mToolbarTitle
        // instead.
        setTitle("");

        // A missing key_edit means add mode: false picks addPositionLabel and true picks
        // edit_position_title.
        boolean edit = getIntent().getBooleanExtra("key_edit", false);
        mToolbarTitle.setText(edit ? R.string.edit_position_title : R.string.addPositionLabel);

        // Skipped on recreation, because replacing the restored fragment would throw away the form
        // it brought back.
        if (savedInstanceState == null) {
            // Either extra may be absent, and then null is passed on to the fragment.
            Position position = getIntent().getParcelableExtra("key_position");
            Location location = getIntent().getParcelableExtra("key_location");
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container,
                            PositionEditFragment.Companion.newInstance(edit, position, location))
                    .commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home goes through onBackPressed, so it takes the same path as the system back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
