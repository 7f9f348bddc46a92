/*
 * Runs a form screen that adds a new location or edits an existing one, chosen by a boolean intent
 * extra read in onCreate. Edit mode fills the form from presenter.loadLocationDetails, and add
 * mode starts from resetForm. The form's data lives in two places, the locationForm object and the
 * bound views; saveLocation copies the view values into locationForm before handing it to the
 * presenter. The notes editor, address locator and copy-from picker report back through
 * onActivityResult under request codes 1001, 1002 and 1003. Each asynchronous callback first
 * checks isActivityGone, and a successful save or back press ends on LocationDetailsActivity.
 */
package com.zensato.apps.humandroid.activity.staff;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.ContextThemeWrapper;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ListView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;

import com.google.android.material.snackbar.Snackbar;
import com.zensato.app.core.client.data.GeoLocation;
import com.zensato.app.core.content.response.AdminBusinessResponse;
import com.zensato.app.core.interfaces.ListCallback;
import com.zensato.app.core.interfaces.ResultCallback;
import com.zensato.app.core.model.Location;
import com.zensato.app.core.model.Position;
import com.zensato.app.core.util.LocationUpdateData;
import com.zensato.app.core.util.AppPrefs;
import com.zensato.app.core.util.TimeZoneIds;
import com.zensato.apps.humandroid.HumanityApplication;
import com.zensato.apps.humandroid.IntegerIds;
import com.zensato.apps.humandroid.StyleIds;
import com.zensato.apps.humandroid.ResourceIds2;
import com.zensato.apps.humandroid.activity.AddingActivity;
import com.zensato.apps.humandroid.activity.BaseActivity;
import com.zensato.apps.humandroid.activity.leaves.LocationSelectActivity;
import com.zensato.apps.humandroid.adapter.items.LocationWrapper;
import com.zensato.apps.humandroid.adapter.items.LocationItem;
import com.zensato.apps.humandroid.databinding.FormViewBinding;
import com.zensato.apps.humandroid.presenter.PositionLoader;
import com.zensato.apps.humandroid.presenter.LocationPresenter;
import com.zensato.apps.humandroid.ui.DateViewUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Form screen for adding a location or editing an existing one. It saves through
 * LocationPresenter, whose results come back in onLocationSaved or onError, and then opens
 * LocationDetailsActivity.
 */
public class AddNewLocationActivity extends BaseActivity implements LocationPresenter.SaveLocationListener  {

    /**
     * Filled by injectDependencies; used to load details, list locations for the copy-from picker,
     * save and delete.
     */
    @Inject
    public LocationPresenter presenter;
    /**
     * In the shown code it is used only in onLocationSaved, to load positions when a copy-from
     * location is set.
     */
    @Inject
    public PositionLoader positionPresenter;

    /**
     * Assigned in onCreate; every handler and callback below reads it, so none may run before
     * onCreate.
     */
    public FormViewBinding binding;
    /**
     * Created lazily by showProgress and set back to null by hideProgress when it is dismissed. An
     * instance that exists but is not showing is reused with its first message.
     */
    public ProgressDialog progressDialog;

    /**
     * The object sent to the presenter. It is created in onCreate and replaced by a fresh one when
     * the form is cleared in add mode.
     */
    public LocationUpdateData locationForm;
    /**
     * Read once from the intent. It decides the confirmDelete branch and keeps detailsLayout
     * hidden when the switch is turned off.
     */
    public boolean editMode;
    /**
     * Null in add mode until a save succeeds. onBackPressed uses that null check to choose between
     * opening details and just finishing.
     */
    public LocationItem locationItem;

    /**
     * Attached at the end of onCreate, so add mode's first resetForm sets the switch without
     * running it. Any setChecked after that point, including resetForm called from confirmDelete,
     * does run it.
     */
    public CompoundButton.OnCheckedChangeListener remoteToggleListener =
            new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    binding.optionsLayout.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                    // detailsLayout shows only in add mode with the switch off, so edit mode never
                    // reveals it through a toggle.
                    binding.detailsLayout.setVisibility(!isChecked && !editMode ?
                            View.VISIBLE : View.GONE);
                    // Uses the same mapping as saveLocation: 2 when the switch is on, 1 when it is
                    // off.
                    locationForm.setType(isChecked ? 2 : 1);

                    // The timezone row is only shown for non-remote locations
                    binding.bottomLayout.setVisibility(!isChecked ? View.VISIBLE : View.GONE);
                }
            };

    private void onTimezoneClicked(View v) {
        showTimezonePicker();
    }

    /**
     * Forwarding a tap on the whole row to performClick flips the switch as a real click would, so
     * remoteToggleListener runs.
     */
    private void onRemoteToggleClicked(View v) {
        // Toggle enable switch
        binding.enabledSwitch.performClick();
    }

    private void onAddButtonClicked(View v) {
        openAddingScreen();
    }

    private void onLocationPickerClicked(View v) {
        openLocationPicker();
    }

    private void onLocateAddressClicked(View v) {
        openLocateAddress();
    }

    private void onSaveClicked(View v) {
        saveLocation();
    }

    private void onDeleteClicked(View v) {
        confirmDelete();
    }

    /**
     * Add-mode intent. No location id is passed, so onCreate takes the resetForm path.
     */
    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, AddNewLocationActivity.class);
        intent.putExtra("extra:edit_location", false);
        return intent;
    }

    /**
     * The extra keys must match the ones onCreate reads. positionIds is passed unchanged to
     * loadLocationDetails.
     */
    public static Intent createEditIntent(Context context, long id, ArrayList<Long> positionIds) {
        Intent intent = new Intent(context, AddNewLocationActivity.class);
        intent.putExtra("extra:location_id", id);
        intent.putExtra("extra:position_ids", positionIds);
        intent.putExtra("extra:edit_location", true);
        return intent;
    }

    private void showProgress(String msg) {
        if (isActivityGone()) {
            // The presenter could still be executed when the view is gone, so we need to know...
            return;
        }
        // Calling hideProgress first dismisses a showing dialog and nulls it, so a new dialog is
        // built with the new message.
        hideProgress();
        if (progressDialog == null) {
            progressDialog = DateViewUtils.createProgressDialog(this, msg);
        }
        progressDialog.show();
    }

    private void hideProgress() {
        if (isActivityGone()) {
            // The presenter could still be executed when the view is gone, so we need to know...
            return;
        }

        if (progressDialog == null) {
            return;
        }
        // Only a showing dialog is dismissed and released; a non-showing one stays referenced for
        // reuse.
        if(progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    public void injectDependencies() {
        // Fills the two @Inject fields from the application's component; both presenters are null
        // until this runs.
        HumanityApplication.getInstance(this).getAppComponent().inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = FormViewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Remove title text.
        binding.toolbar.setTitle("");

        setSupportActionBar(binding.toolbar);

        // Enable the back arrow.
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setHomeAsUpIndicator(StyleIds.ab_back_purple);
            ab.setDisplayHomeAsUpEnabled(true);
        }

        // Click targets: bottomLayout opens the timezone picker, buttonsLayout flips the switch,
        // bannerLayout edits notes, actionsLayout picks a copy-from location, hintText locates an
        // address, and subtitleText deletes or clears.
        binding.bottomLayout.setOnClickListener(this::onTimezoneClicked);
        binding.buttonsLayout.setOnClickListener(this::onRemoteToggleClicked);
        binding.bannerLayout.setOnClickListener(this::onAddButtonClicked);
        binding.actionsLayout.setOnClickListener(this::onLocationPickerClicked);
        binding.hintText.setOnClickListener(this::onLocateAddressClicked);
        binding.saveButton.setOnClickListener(this::onSaveClicked);
        binding.subtitleText.setOnClickListener(this::onDeleteClicked);

        locationForm = new LocationUpdateData();

        // A missing extra means add mode.
        editMode = getIntent().getBooleanExtra("extra:edit_location",
                false);

        if (editMode) {
            // Edit mode
            long id = getIntent().getLongExtra("extra:location_id",
                    -1L);
            ArrayList<Long> items = (ArrayList<Long>) getIntent().
                    getSerializableExtra("extra:position_ids");

            presenter.loadLocationDetails(id, items, new ResultCallback<LocationItem>() {
                @Override
                public void onResult(LocationItem result) {
                    if (isActivityGone()) {
                        // The presenter could still be executed when the view is gone, so we need to know...
                        return;
                    }

                    locationItem = result;
                    Location location = locationItem.getLocation();
                    // Keeping the loaded Location on the form lets saveLocation detect the default
                    // location and leave its type alone.
                    locationForm.setLocation(location);

                    binding.nameInput.setText(location.getName());
                    binding.hintText.setText(!TextUtils.isEmpty(location.getAddress()) ?
                            location.getAddress() : getString(ResourceIds2.set_address));

                    // Phone number and timezone.
                    if (location.isDefaultLocation()) {
                        // The default location takes its timezone and phone from the business
                        // preferences rather than from the location. Its delete row is hidden and
                        // its type is set to 0, a type saveLocation never overwrites.
                        AdminBusinessResponse response = AppPrefs.getBusinessPrefs();
                        locationForm.setTimezoneId(response.getTimezoneId());
                        locationForm.setPhoneNumber(response.getPhoneNumber());
                        binding.codeInput.setText(response.getPhoneNumber());
                        binding.extrasLayout.setVisibility(View.VISIBLE);
                        binding.subtitleText.setVisibility(View.GONE);
                        // Type of the default location
                        locationForm.setType(0);
                    } else {
                        binding.extrasLayout.setVisibility(View.GONE);
                        binding.subtitleText.setText(getString(ResourceIds2.delete_location));
                        binding.subtitleText.setVisibility(View.VISIBLE);
                    }

                    // When the stored old timezone is 0, the timezone text is left as it was.
                    if (locationForm.getOldTimeZone() != 0) {
                        int offsetIndex = locationForm.getOldTimeZone();
                        binding.noteText.setText(TimeZoneIds.getTimezoneName(offsetIndex));
                    }

                    // The switch and the notes and timezone rows are set directly to match the
                    // location's remote flag, because the toggle listener is not guaranteed to be
                    // attached yet.
                    if (!location.isRemote()) {
                        binding.enabledSwitch.setChecked(false);
                        binding.optionsLayout.setVisibility(View.GONE);
                        binding.bottomLayout.setVisibility(View.VISIBLE);
                    } else {
                        binding.enabledSwitch.setChecked(true);
                        binding.optionsLayout.setVisibility(View.VISIBLE);
                        binding.statusText.setText(location.getNotes());
                        binding.bottomLayout.setVisibility(View.GONE);
                    }
                    // Hiding the toggle row removes its click path to the switch, so the remote
                    // flag can't be changed in edit mode from that row.
                    binding.buttonsLayout.setVisibility(View.GONE);
                    // The label is chosen in order: default first, then regular, otherwise other.
                    binding.helperText.setText(location.isDefaultLocation() ?
                            getString(ResourceIds2.default_location_label) :
                            location.isRegular() ? getString(
                                    ResourceIds2.regular_location_label) :
                                    getString(ResourceIds2.other_location_label));

                    binding.detailsLayout.setVisibility(View.GONE);
                }

                @Override
                public void onError(String error) {
                    if (isActivityGone()) {
                        // The presenter could still be executed when the view is gone, so we need to know...
                        return;
                    }

                    // A failed load shows a blank form, but editMode stays true, so delete still
                    // takes the confirm-dialog branch.
                    resetForm();
                }
            });
        } else {
            // Add mode
            resetForm();
        }

        // Attached only after the initial fill, so the setChecked in add mode's resetForm does not
        // fire it.
        binding.enabledSwitch.setOnCheckedChangeListener(remoteToggleListener);
        binding.nameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clears the "name required" error set by saveLocation as soon as the name is no
                // longer empty.
                if (!TextUtils.isEmpty(binding.nameInput.getText().toString())) {
                    binding.inputLayout.setError("");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public final void disableSaveButton() {
        binding.saveButton.setEnabled(false);
        // Lowering the alpha to 0.3 only shows the disabled state; setEnabled is what blocks taps.
        binding.saveButton.setAlpha(0.3f);
    }

    public final void enableSaveButton() {
        binding.saveButton.setEnabled(true);
        binding.saveButton.setAlpha(1f);
    }

    public final void openAddingScreen() {
        // Opens the notes editor prefilled with the current notes. Its result returns under 1001
        // with the text in "extra:text".
        Intent intent = AddingActivity.createTextIntent(this, getString(ResourceIds2.add_notes_title),
                0,
                locationForm.getNotes(),
                true);
        startActivityForResult(intent, 1001);
    }

    public final void confirmDelete() {
        // Save and delete are both disabled for the whole operation and are re-enabled on every
        // exit path below.
        disableSaveButton();
        binding.subtitleText.setEnabled(false);

        if (editMode) {
            // Confirm
            Dialog dialog = DateViewUtils.createTitledConfirmDialog(this,
                    getString(ResourceIds2.delete_location_title),
                    getString(ResourceIds2.delete_location_message),
                    getString(ResourceIds2.delete_confirm),
                    new DateViewUtils.ConfirmCallback() {
                        @Override
                        public void onConfirm() {
                            // Delete
                            presenter.removeLocation(locationForm,
                                    new LocationPresenter.DeleteLocationListener() {
                                        @Override
                                        public void onLocationDeleted() {
                                            if (isActivityGone()) {
                                                // The presenter could still be executed when the view is gone, so we need to know...
                                                return;
                                            }
                                            binding.subtitleText.setEnabled(true);
                                            enableSaveButton();
                                            // A successful delete finishes without opening
                                            // location details, since the location no longer
                                            // exists.
                                            finish();
                                        }

                                        @Override
                                        public void onError(String error) {
                                            if (isActivityGone()) {
                                                // The presenter could still be executed when the view is gone, so we need to know...
                                                return;
                                            }
                                            binding.subtitleText.setEnabled(true);
                                            enableSaveButton();
                                            Snackbar.make(binding.toolbar, error,
                                                    Snackbar.LENGTH_LONG).show();
                                        }
                                    });
                        }
                    });
            // Runs on every dismissal, including cancel, so the buttons come back even when
            // nothing was deleted.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    binding.subtitleText.setEnabled(true);
                    enableSaveButton();
                }
            });
            dialog.show();
        } else {
            // In add mode the delete row acts as "clear form", its text set by resetForm, and no
            // confirmation is shown.
            enableSaveButton();
            // A fresh LocationUpdateData drops the geo location, notes and parent id, which resetForm
            // alone does not clear.
            locationForm = new LocationUpdateData();
            resetForm();
            binding.subtitleText.setEnabled(true);
        }
    }

    public final void openLocationPicker() {
        // The picker row is made unclickable against repeat taps. An empty list, onError and
        // onResume make it clickable again.
        binding.actionsLayout.setClickable(false);

        presenter.loadLocations(new ListCallback<LocationWrapper>() {
            @Override
            public void onLoaded(List<LocationWrapper> ls) {
                if (isActivityGone()) {
                    // The presenter could still be executed when the view is gone, so we need to know...
                    return;
                }

                // Check to see if there are any options to display
                if (ls.size() == 0) {
                    binding.actionsLayout.setClickable(true);
                    Snackbar.make(binding.toolbar,
                            getString(ResourceIds2.no_locations_available), Snackbar.LENGTH_LONG).show();
                } else {
                    // Generate the intent and start the LocationSelectActivity with the props
                    // configured
                    Intent intent = LocationSelectActivity.newMultiSelectIntent(
                            AddNewLocationActivity.this,
                            getString(ResourceIds2.select_location_title),
                            (ArrayList<LocationWrapper>) ls,
                            false,
                            true);
                    // The chosen location comes back under 1003 as a LocationWrapper in
                    // "selected_location".
                    startActivityForResult(intent, 1003);
                }
            }

            @Override
            public void onError(String message) {
                if (isActivityGone()) {
                    // The presenter could still be executed when the view is gone, so we need to know...
                    return;
                }

                binding.actionsLayout.setClickable(true);
                Snackbar.make(binding.toolbar,
                        message, Snackbar.LENGTH_LONG).show();
            }
        });
    }

    public final void openLocateAddress() {
        // Disabled against repeat taps until onResume. The last geo location is passed so the
        // locator can start from it.
        binding.hintText.setClickable(false);
        startActivityForResult(LocateAddressActivity.createIntent(this,
                locationForm.getLatestGeoLocation()),
                1002);
    }

    public final void saveLocation() {
        // The button is disabled and the progress shown before validation, so every failed check
        // below must undo both before returning.
        disableSaveButton();
        showProgress(getString(ResourceIds2.saving_location_msg));

        // Check name
        if (TextUtils.isEmpty(binding.nameInput.getText().toString().trim())) {
            binding.inputLayout.setError(getString(ResourceIds2.name_required_error));
            hideProgress();
            enableSaveButton();
            return;
        }

        // Stop if no geo location is set while one is required.
        if (locationForm.getGeoLocation() == null && locationForm.getRequirements().isAddressRequired()) {
            DateViewUtils.hideKeyboard(this, binding.nameInput);
            Snackbar.make(binding.toolbar,
                    getString(ResourceIds2.address_required_error), Snackbar.LENGTH_LONG).show();
            hideProgress();
            enableSaveButton();
            return;
        }

        // Populate model.
        locationForm.setName(binding.nameInput.getText().toString());
        // The picker's displayed name is converted back to an id. An empty field leaves the
        // timezone already on the form.
        if (!TextUtils.isEmpty(binding.noteText.getText().toString())) {
            locationForm.setTimezone(TimeZoneIds.getTimezoneId(binding.noteText.getText().toString()));
        }

        // If this is the default location, don't change the location type
        if (locationForm.getLocation() == null || !locationForm.getLocation().isDefaultLocation()) {
            locationForm.setType(binding.enabledSwitch.isChecked() ? 2 : 1);
        }
        locationForm.setNotes(binding.statusText.getText().toString());
        locationForm.setPhoneNumber(binding.codeInput.getText().toString());

        // Save; the result arrives in onLocationSaved or onError.
        presenter.saveLocation(locationForm, this);
    }

    public final void showTimezonePicker() {
        // Build the timezone picker
        AlertDialog.Builder builder = new AlertDialog.Builder(
                new ContextThemeWrapper(this, IntegerIds.dialogBoxColorThemeId));
        // -1 means no row is preselected when the field is empty.
        int offsetIndex = -1;
        if (!TextUtils.isEmpty(binding.noteText.getText().toString())) {
            offsetIndex = TimeZoneIds.getTimezoneId(binding.noteText.getText().toString());
        }
        builder.setTitle(ResourceIds2.timezone_title).
                // Set the timezone entries
                setSingleChoiceItems(TimeZoneIds.getTimezoneNames(),
                        offsetIndex,
                        null).
                setPositiveButton(ResourceIds2.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        AlertDialog alert = (AlertDialog) dialog;
                        ListView list = alert.getListView();
                        // No item listener is set on the list, so the choice is read from the
                        // list's checked position when OK is pressed.
                        int selectedValue = list.getCheckedItemPosition();
                        if (selectedValue == -1) {
                            // Default index in the timezone list when nothing is selected
                            selectedValue = 415;
                        }
                        // Update the value
                        binding.noteText.setText(TimeZoneIds.getTimezoneName(selectedValue));

                        // Show the timezone contents
                        binding.noteText.setVisibility(View.VISIBLE);

                        // Dismiss the dialog
                        dialog.dismiss();
                    }
                }).
                setNegativeButton(ResourceIds2.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // Dismiss the dialog
                        dialog.dismiss();
                    }
                });
        // Show the dialog
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    public final void resetForm() {
        // Timezone
        int offsetId = AppPrefs.getBusinessPrefs().getTimezoneId();
        locationForm.setTimezoneId(offsetId);
        binding.noteText.setText(TimeZoneIds.getTimezoneName(offsetId));

        // Name
        binding.nameInput.setText("");

        // Address
        binding.hintText.setText(getString(ResourceIds2.set_address));

        // Toggle
        binding.enabledSwitch.setChecked(false);
        binding.buttonsLayout.setVisibility(View.VISIBLE);

        // Status
        binding.statusText.setText("");

        // Options
        binding.optionsLayout.setVisibility(View.GONE);

        // Timezone
        binding.bottomLayout.setVisibility(View.VISIBLE);

        // Subtitle
        binding.subtitleText.setText(getString(ResourceIds2.clear_form));

        // Timezone, number
        binding.extrasLayout.setVisibility(View.GONE);

        // Details
        binding.detailsLayout.setVisibility(View.VISIBLE);

        // Set the label back to default
        binding.labelText.setText("");
        // 0 is the "no copy-from location" value, the same one onActivityResult stores for the
        // None option.
        locationForm.setCopyFromLocation(0L);
    }

    /**
     * Needs locationItem with a Location, set either by the details load or by onLocationSaved. It
     * finishes this screen so back does not return to the form.
     */
    public final void openLocationDetails() {
        Intent intent = new Intent(this, LocationDetailsActivity.class);
        intent.putExtra("key_location", locationItem.getLocation().getId());
        List<Position> locationPositions = locationItem.getPositions();
        ArrayList<Long> positionIds = new ArrayList<>();
        if (locationPositions != null) {
            // A null position list sends an empty id list rather than no extra.
            for (int i = 0; i < locationPositions.size(); i++) {
                positionIds.add(locationPositions.get(i).getId());
            }
        }
        intent.putExtra("key_position_ids", positionIds);
        startActivity(intent);
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled; a cancelled sub-screen leaves the form unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1001) {
                String text = data.getStringExtra("extra:text");
                binding.statusText.setText(text);
                locationForm.setNotes(text);
            } else if (requestCode == 1002) {
                GeoLocation location = data.getParcelableExtra(
                        "geo_location_result");
                // A missing result keeps the previous address text and data.
                if (location != null) {
                    binding.hintText.setText(location.getFormattedAddress());
                    locationForm.setLocationData(location);
                }
            } else if (requestCode == 1003) {
                // Get the selected item
                Location locationWrapper = ((LocationWrapper)
                        data.getParcelableExtra("selected_location")).getLocation();

                // Verify that the user selected a location
                if(locationWrapper.getId() > 0L) {
                    // Update the label
                    binding.labelText.setText(locationWrapper.getDisplayText());

                    // Update the model property
                    locationForm.setCopyFromLocation(locationWrapper.getId());
                } else {
                    // User picked the None option
                    binding.labelText.setText("");

                    // Update the model property
                    locationForm.setCopyFromLocation(0L);
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Open location details.
        if (locationItem != null) {
            openLocationDetails();
        } else {
            finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow follows the same path as the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onLocationSaved(Location location) {
        if (isActivityGone()) {
            // The presenter could still be executed when the view is gone, so we need to know...
            return;
        }

        hideProgress();
        // In add mode no LocationItem exists yet; a new one is created so openLocationDetails has
        // a Location to read.
        if (locationItem == null) {
            locationItem = new LocationItem();
        }

        // Set the loaded location to properly generate the success screen.
        locationItem.setLocation(location);

        // Open location details.
        if (locationForm.getCopyFromLocation() == null) {
            openLocationDetails();
        } else {
            // A second progress dialog is shown because hideProgress above released the saving
            // one.
            showProgress(getString(ResourceIds2.adding_positions_msg));
            positionPresenter.loadAllPositions(new ListCallback<Position>() {
                @Override
                public void onLoaded(List<Position> ls) {
                    if (isActivityGone()) {
                        // The presenter could still be executed when the view is gone, so we need to know...
                        return;
                    }

                    hideProgress();

                    openLocationDetails();
                }

                @Override
                public void onError(String error) {
                    if (isActivityGone()) {
                        // The presenter could still be executed when the view is gone, so we need to know...
                        return;
                    }

                    hideProgress();

                    openLocationDetails();
                }
            });
        }
    }

    /**
     * Save failures end here. The progress is hidden and the button re-enabled so the user can
     * retry.
     */
    @Override
    public void onError(String message) {
        if (isActivityGone()) {
            // The presenter could still be executed when the view is gone, so we need to know...
            return;
        }

        hideProgress();
        Snackbar.make(binding.toolbar, message,
                Snackbar.LENGTH_LONG).show();
        enableSaveButton();
    }

    @Override
    public void onResume() {
        super.onResume();

        // enable clicks again
        binding.hintText.setClickable(true);
        binding.actionsLayout.setClickable(true);
    }
}
