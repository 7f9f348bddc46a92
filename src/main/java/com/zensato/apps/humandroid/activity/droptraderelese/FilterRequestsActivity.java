/*
 * Lets the user edit the request-list filter: four on/off flags plus a set of positions. onCreate
 * copies the filter from RequestsPresenter into the switches, and each switch listener writes its
 * flag back into the filter and rechecks whether Apply may be enabled. Positions arrive first from
 * an asynchronous presenter load and later from a picker screen started for result with request
 * code 1001, and each such arrival goes through updateSelectedPositions. Apply saves through the
 * presenter only when the edited filter differs from the one the presenter holds, while the home
 * button closes with RESULT_CANCELED.
 */
package com.zensato.apps.humandroid.activity.droptraderelese;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.zensato.app.core.client.preferences.filter.RequestsFilter;
import com.zensato.app.core.model.Position;
import com.zensato.apps.humandroid.HumanityApplication;
import com.zensato.apps.humandroid.R;
import com.zensato.apps.humandroid.activity.BaseActivity;
import com.zensato.apps.humandroid.activity.schedule.customfilters.CustomFilterLocationPositionsActivity;
import com.zensato.apps.humandroid.databinding.ActivityFilterRequestsBinding;
import com.zensato.apps.humandroid.presenter.EmployeeScheduleLoader;
import com.zensato.apps.humandroid.presenter.RequestsPresenter;
import com.selvavik.apps.common.extensions.ViewExtensionsKt;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import javax.inject.Inject;

public class FilterRequestsActivity extends BaseActivity {

    public ActivityFilterRequestsBinding binding;

    /**
     * Working copy of the filter that this screen edits; it reaches the presenter only through
     * applyFilter.
     */
    public RequestsFilter filter;

    @Inject
    public RequestsPresenter presenter;

    /**
     * Used only to fetch the position ids the picker may offer.
     */
    @Inject
    public EmployeeScheduleLoader positionPresenter;
    /**
     * Positions currently selected. Its size is one of the three conditions for enabling Apply,
     * and the whole list is replaced by the load callback, by reset or by the picker result.
     */
    public List<Position> positions = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityFilterRequestsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupToolbar(binding.toolbar);
        // The switches are set from the filter before any listener is attached, so these initial
        // setChecked calls do not run the handlers.
        filter = this.presenter.getRequestsFilter();
        binding.showOpenSwitch.setChecked(filter.isShowOpen());
        binding.showRequestsSwitch.setChecked(filter.isShowRequests());
        binding.myResponseSwitch.setChecked(filter.isMyResponse());
        binding.pendingEmployeeSwitch.setChecked(filter.isPendingEmployee());

        // Row clicks only flip these switches, so every change, whether from the switch or its
        // row, ends up in the on...Changed handlers.
        binding.showOpenSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> onShowOpenChanged(buttonView, isChecked));
        binding.showRequestsSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> onShowRequestsChanged(buttonView, isChecked));
        binding.myResponseSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> onMyResponseChanged(buttonView, isChecked));
        binding.pendingEmployeeSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> onPendingEmployeeChanged(buttonView, isChecked));
        // Asynchronous. The callback returns early once the activity is finishing or destroyed, so
        // no views are touched after teardown. Until it arrives, positions stays empty.
        presenter.loadPositions(filter, new RequestsPresenter.PositionsCallback() {
            @Override
            public void onPositions(List<Position> list) {
                if (FilterRequestsActivity.this.isFinishingOrDestroyed()) {
                    return;
                }
                FilterRequestsActivity.this.positions = list;
                FilterRequestsActivity.this.updateSelectedPositions();
            }
        });
        binding.resetButton.setOnClickListener(v -> onResetClicked(v));
        binding.showOpenRow.setOnClickListener(v -> onShowOpenClicked(v));
        binding.showRequestsRow.setOnClickListener(v -> onShowRequestsClicked(v));
        binding.myResponseRow.setOnClickListener(v -> onMyResponseClicked(v));
        binding.pendingEmployeeRow.setOnClickListener(v -> onPendingEmployeeClicked(v));
        binding.positionsRow.setOnClickListener(v -> onPositionsClicked(v));
        binding.applyButton.setOnClickListener(v -> onApplyClicked(v));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Only the home button is handled here. It returns RESULT_CANCELED and closes without
        // saving, so edits made on this screen are dropped.
        if (menuItem.getItemId() == android.R.id.home) {
            setResult(RESULT_CANCELED);
            finish();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    private void onResetClicked(View v) {
        resetFilters();
    }

    private void applyFilter() {
        // An unchanged filter finishes without calling setResult, so the caller gets the default
        // canceled result and can skip reloading.
        if (this.filter.equals(this.presenter.getRequestsFilter())) {
            finish();
            return;
        }
        this.presenter.saveRequestsFilter(this.filter);
        // RESULT_OK tells the caller the saved filter has changed.
        setResult(RESULT_OK, new Intent());
        finish();
    }

    // Apply needs at least one request type, one response state and one position selected.
    private void updateApplyButton() {
        // Example: showOpen=false and showRequests=true pass the first group, but myResponse=false
        // with pendingEmployee=false fails the second, so the button is disabled whatever
        // positions hold.
        if ((this.filter.isShowOpen() || this.filter.isShowRequests()) && (this.filter.isMyResponse() || this.filter.isPendingEmployee()) && this.positions.size() > 0) {
            ViewExtensionsKt.enableButton(this.binding.applyButton);
        } else {
            ViewExtensionsKt.disableButton(binding.applyButton);
        }
    }

    /**
     * Each of these four handlers sets one flag on the filter and then reevaluates Apply.
     */
    public final void onShowOpenChanged(CompoundButton buttonView, boolean isChecked) {
        this.filter.setShowOpen(isChecked);
        updateApplyButton();
    }

    public final void onShowRequestsChanged(CompoundButton buttonView, boolean isChecked) {
        this.filter.setShowRequests(isChecked);
        updateApplyButton();
    }

    public final void onMyResponseChanged(CompoundButton buttonView, boolean isChecked) {
        this.filter.setMyResponse(isChecked);
        updateApplyButton();
    }

    public final void onPendingEmployeeChanged(CompoundButton buttonView, boolean isChecked) {
        this.filter.setPendingEmployee(isChecked);
        updateApplyButton();
    }

    public final void onShowOpenClicked(View v) {
        toggleShowOpen();
    }

    public final void onShowRequestsClicked(View v) {
        toggleShowRequests();
    }

    public final void onMyResponseClicked(View v) {
        toggleMyResponse();
    }

    public final void onPendingEmployeeClicked(View v) {
        togglePendingEmployee();
    }

    public final void onPositionsClicked(View v) {
        openPositionPicker();
    }

    public final void onApplyClicked(View view) {
        applyFilter();
    }

    /**
     * All four switches are forced on, and their listeners (for those that change) update the
     * filter flags. Positions are emptied and pushed to the filter as an empty id list, which
     * leaves Apply disabled until positions are picked again.
     */
    public final void resetFilters() {
        this.positions = new ArrayList();
        this.binding.showOpenSwitch.setChecked(true);
        this.binding.showRequestsSwitch.setChecked(true);
        this.binding.myResponseSwitch.setChecked(true);
        this.binding.pendingEmployeeSwitch.setChecked(true);
        updateSelectedPositions();
    }

    /**
     * Flipping the switch rather than the filter makes the switch listener do the filter update.
     */
    public final void togglePendingEmployee() {
        this.binding.pendingEmployeeSwitch.setChecked(!this.binding.pendingEmployeeSwitch.isChecked());
    }

    public final void toggleMyResponse() {
        this.binding.myResponseSwitch.setChecked(!this.binding.myResponseSwitch.isChecked());
    }

    public final void toggleShowOpen() {
        this.binding.showOpenSwitch.setChecked(!this.binding.showOpenSwitch.isChecked());
    }

    public final void openPositionPicker() {
        // The callback turns the current selection into an id set so the picker can open with
        // those positions already marked, next to the permitted ids it received.
        this.positionPresenter.loadPermittedPositionIds(10, null, new EmployeeScheduleLoader.PositionIdsCallback() {
            @Override
            public void onPositionIdsLoaded(HashSet<Long> positionIds) {
                if (FilterRequestsActivity.this.isFinishingOrDestroyed()) {
                    return;
                }
                HashSet<Long> selectedPositions = new HashSet<>();
                for (int i = 0; i < FilterRequestsActivity.this.positions.size(); i++) {
                    selectedPositions.add(((Position) FilterRequestsActivity.this.positions.get(i)).getId());
                }
                Intent intent = CustomFilterLocationPositionsActivity.createIntent(FilterRequestsActivity.this, false, false, false, positionIds, selectedPositions, true);
                // 1001 must match the check in onActivityResult, which is where the picked
                // positions come back.
                FilterRequestsActivity.this.startActivityForResult(intent, 1001);
            }

            @Override
            public void onError(String message) {
                if (FilterRequestsActivity.this.isFinishingOrDestroyed()) {
                    return;
                }
                // On failure the picker is not opened and the loader's message is shown instead.
                Toast.makeText(FilterRequestsActivity.this, message, Toast.LENGTH_LONG).show();
            }
        });
    }

    public final void toggleShowRequests() {
        this.binding.showRequestsSwitch.setChecked(!this.binding.showRequestsSwitch.isChecked());
    }

    /**
     * Keeps filter.positions in step with the positions list and refreshes the label. With one
     * position the label shows its name, with three it shows the filter_title_x_selected text
     * formatted with 3, and with none it is empty.
     */
    public final void updateSelectedPositions() {
        List<Long> positionIds = new ArrayList<>();
        for (int i = 0; i < this.positions.size(); i++) {
            positionIds.add(Long.valueOf(this.positions.get(i).getId()));
        }
        // The filter keeps ids only, rebuilt here from the Position objects each time.
        this.filter.setPositions(positionIds);
        if (this.positions.size() > 0) {
            if (this.positions.size() == 1) {
                this.binding.selectedPositionsText.setText(this.positions.get(0).getName());
            } else {
                this.binding.selectedPositionsText.setText(String.format(getString(R.string.filter_title_x_selected), Integer.valueOf(this.positions.size())));
            }
        } else {
            this.binding.selectedPositionsText.setText("");
        }
        // Run last, because the position count decides Apply as well as the flags.
        updateApplyButton();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful picker result replaces the selection, so a canceled picker keeps the
        // previous positions.
        if (resultCode == RESULT_OK && requestCode == 1001) {
            this.positions = data.getParcelableArrayListExtra("key_selected_position");
            updateSelectedPositions();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void injectDependencies() {
        // Fills presenter and positionPresenter. onCreate uses presenter directly after
        // super.onCreate, so injection must already have happened by then.
        HumanityApplication.getInstance(this).getAppComponent().inject(this);
    }
}
