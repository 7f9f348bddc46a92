/*
 * Lets a user edit one employee's profile, taken from the "key_employee" intent extra, and send
 * the changes back as an EmployeeDetails draft. onCreate wires each form row to a dialog or
 * picker, and populateFields and updateFieldVisibility fill the form. Picker results come back
 * through onActivityResult into shared fields such as selectedPositions, locationId and
 * startWorkingTime. saveChanges validates the form, copies it into employeeData and calls
 * saveEmployee, which hands the draft to EmployeePresenter.loadEmployee. Photo changes bypass the
 * draft and upload or remove at once, from background threads or presenter callbacks, and
 * employeeDirty, returned as "key_employee_dirty", tells whether a save, upload or removal
 * succeeded.
 */
package com.zensato.apps.humandroid.activity.staff;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.ContextThemeWrapper;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;
import com.zensato.app.core.content.response.AdminBusinessResponse;
import com.zensato.app.core.deserialization.CustomField;
import com.zensato.app.core.interfaces.ListCallback;
import com.zensato.app.core.interfaces.BaseObjectLoadListener;
import com.zensato.app.core.interfaces.ResultCallback;
import com.zensato.app.core.manager.EmployeePermissionManager;
import com.zensato.app.core.model.Employee;
import com.zensato.app.core.model.Location;
import com.zensato.app.core.model.Position;
import com.zensato.app.core.util.AppPrefs;
import com.zensato.app.core.util.BitmapUtils;
import com.zensato.app.core.util.DateTimeUtils;
import com.zensato.app.core.util.EmployeeDetails;
import com.zensato.app.core.util.FileUtils;
import com.zensato.app.core.util.StringHelper;
import com.zensato.app.core.util.TimeZoneIds;
import com.zensato.app.core.util.UiHelper;
import com.zensato.apps.humandroid.HumanityApplication;
import com.zensato.apps.humandroid.IntegerIds;
import com.zensato.apps.humandroid.LayoutIds;
import com.zensato.apps.humandroid.ResourceIds;
import com.zensato.apps.humandroid.ResourceIds2;
import com.zensato.apps.humandroid.StringIds;
import com.zensato.apps.humandroid.StyleIds;
import com.zensato.apps.humandroid.activity.BaseActivity;
import com.zensato.apps.humandroid.activity.leaves.LocationSelectActivity;
import com.zensato.apps.humandroid.activity.schedule.customfilters.CustomFilterLocationPositionsActivity;
import com.zensato.apps.humandroid.activity.startup.StartupActivity;
import com.zensato.apps.humandroid.adapter.items.EmployeeScheduleItem2;
import com.zensato.apps.humandroid.adapter.items.LocationWrapper;
import com.zensato.apps.humandroid.databinding.FormBinding;
import com.zensato.apps.humandroid.presenter.EmployeeScheduleLoader;
import com.zensato.apps.humandroid.presenter.EmployeePresenter;
import com.zensato.apps.humandroid.presenter.LocationPresenter;
import com.zensato.apps.humandroid.presenter.PositionLoader;
import com.zensato.apps.humandroid.ui.ColorResolver;
import com.zensato.apps.humandroid.ui.DateViewUtils;
import com.zensato.apps.humandroid.ui.DatePickerFragment;
import com.zensato.apps.humandroid.ui.DayMonthPicker;
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation;
import com.selvavik.apps.common.logging.Logger;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

public class EditEmployeeActivity extends BaseActivity {
    /**
     * Read from the "show_manage_fields" extra, false by default. When true, updateFieldVisibility
     * shows and fills the limit, spinner, position and location fields, and saveChanges builds
     * those draft values from the form through populateDraftPositionDiff. When false,
     * populateDraftFromEmployee copies them unchanged from the employee.
     */
    public boolean showManageFields;

    public FormBinding binding;

    /**
     * Draft that saveChanges fills and saveEmployee sends. It is built in onCreate after
     * populateFields has run, so it is still null while populateFields and updateFieldVisibility
     * execute.
     */
    public EmployeeDetails employeeData;

    /**
     * The employee being edited, from the required "key_employee" extra. Most reads go through
     * getItem().getEmployee(), and applyBirthday writes the birthday straight into that Employee
     * object.
     */
    public EmployeeScheduleItem2 employeeItem;

    /**
     * Builds the custom field views and performs the photo removal, the photo import and the final
     * save of the draft.
     */
    @Inject
    public EmployeePresenter photoPresenter;

    /**
     * Loads the employee's current positions, which seed both originalPositions and
     * selectedPositions.
     */
    @Inject
    public PositionLoader positionPresenter;

    /**
     * Loads the location list for the location picker, and a single location for the location
     * label.
     */
    @Inject
    public LocationPresenter locationPresenter;

    /**
     * Supplies, through loadPermittedPositionIds, the id set that openPositionPicker caches in
     * selectedLocationIds and passes to the position picker.
     */
    @Inject
    public EmployeeScheduleLoader locationSetPresenter;

    /**
     * Through checkHasClocksAsync, decides whether a returned position pick is merged into the
     * current selection or replaces it.
     */
    @Inject
    public EmployeePermissionManager scheduleManager;

    /**
     * At most one progress dialog exists at a time; showProgress replaces it, and
     * dismissProgressDialog and onDestroy close it.
     */
    public ProgressDialog progressDialog;

    /**
     * Positions shown on the form. Picker results replace or merge into this list, and on save it
     * is compared with originalPositions.
     */
    public ArrayList<Position> selectedPositions = new ArrayList();

    /**
     * Positions the employee had when the form loaded; populateDraftPositionDiff sends only the
     * difference from this list.
     */
    public ArrayList<Position> originalPositions = new ArrayList();

    /**
     * Start date in epoch milliseconds. It is set from the employee in updateFieldVisibility and
     * from the date picker, and formatted as yyyy-MM-dd on save.
     */
    public long startWorkingTime;

    /**
     * Becomes true once a save, photo upload or photo removal succeeds; onBackPressed returns it
     * so the caller can tell a real change happened.
     */
    public boolean employeeDirty = false;

    /**
     * Custom field values keyed by field id, taken from the employee. The field views and the
     * option dialog update it, and saveChanges sends the whole map with setCustomFields.
     */
    public HashMap<Long, CustomField> customFieldsMap;

    /**
     * Selected location id. 0 stands for the business-wide entry that openLocationPicker puts
     * first and loadLocationName names after the business.
     */
    public long locationId;

    /**
     * Absolute path of the camera output file. It is kept in the saved instance state, so
     * uploadCameraPhoto can still find the photo if the activity was recreated while the camera
     * app was in front.
     */
    public String imagePath;

    /**
     * Camera output file. It can be null after recreation, in which case uploadCameraPhoto
     * rebuilds it from imagePath.
     */
    public File imageFile;

    /**
     * Id set returned by loadPermittedPositionIds. It stays null until the first position pick
     * loads it, and later picks reuse it.
     */
    public HashSet<Long> selectedLocationIds;

    /** The time zone label the form showed when it opened, to tell whether the user changed it. */
    public String shownTimezoneLabel;

    /**
     * Inflates the form, reads the extras, wires the rows and fills the form. The "key_employee"
     * extra is dereferenced at once, so callers must always supply it.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = FormBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.toolbar.setTitle("");
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(StyleIds.z);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        this.employeeItem = getIntent().getParcelableExtra("key_employee");
        this.showManageFields = getIntent().getBooleanExtra("show_manage_fields", false);
        this.customFieldsMap = employeeItem.getItem().getEmployee().getCustomFieldsMap();
        // Each row's handler, not its binding name, tells which editor it opens; for example
        // rateUnitRow opens the location picker, photoRow the birthday picker and overtimeValue
        // saves.
        binding.headerRow.setOnClickListener(this::onPositionClick);
        binding.leaveContainer.setOnClickListener(this::onStartTimeClick);
        binding.dateRow.setOnClickListener(this::onMinWeeklyClick);
        binding.balanceContainer.setOnClickListener(this::onMaxWeeklyClick);
        binding.dateRange.setOnClickListener(this::onMinMonthlyClick);
        binding.maxMonthlyRow.setOnClickListener(this::onMaxMonthlyClick);
        binding.taxContainer.setOnClickListener(this::onMaxDailyClick);
        binding.rateContainer.setOnClickListener(this::onMaxDaysRowClick);
        binding.rateUnitRow.setOnClickListener(this::onLocationClick);
        binding.leaveReasonRow.setOnClickListener(this::onTimeZoneClick);
        binding.zipRow.setOnClickListener(this::onGenderClick);
        binding.overtimeValue.setOnClickListener(this::onSaveClick);
        binding.photoRow.setOnClickListener(this::onBirthdayClick);
        binding.photoContainer.setOnClickListener(this::onPhotoClick);
        // Runs before employeeData exists, so nothing it does or installs may write to the draft.
        populateFields();
        employeeData = new EmployeeDetails(employeeItem.getItem().getEmployee());
        // Accounts for which Employee.restrictAccount is true get no positions row, so the
        // position picker can't be opened from the form.
        if (!Employee.restrictAccount(employeeItem.getItem().getEmployee())) {
            binding.headerRow.setVisibility(View.VISIBLE);
        } else {
            binding.headerRow.setVisibility(View.GONE);
        }
    }

    /**
     * Always finishes with RESULT_OK; the caller tells a real change by the "key_employee_dirty"
     * extra, not by the result code. Also reached from the up arrow and after a non-restarting
     * save.
     */
    @Override
    public void onBackPressed() {
        Intent resultData = new Intent();
        resultData.putExtra("key_employee_dirty", this.employeeDirty);
        setResult(RESULT_OK, resultData);
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow behaves exactly like back, so it also returns the dirty flag.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void injectDependencies() {
        HumanityApplication
                .getInstance(this)
                .getAppComponent()
                .inject(this);
    }

    /**
     * Checked by the photo menu before it opens the camera.
     */
    public boolean hasCameraPermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Called from the rationale snackbar's action; request code 102 is handled in
     * onRequestPermissionsResult.
     */
    public final void requestCameraPermissions(View v) {
        requestPermissions(new String[]{Manifest.permission.CAMERA},
                102);
    }

    /**
     * Copies the employee into the inputs. The binding names don't match the data: zipInput holds
     * the first name, notesInput the last name, searchInput the username and phoneInput the email.
     */
    private void populateFields() {
        binding.zipInput.setText(employeeItem.getItem().getEmployee().getFirstName());
        binding.notesInput.setText(employeeItem.getItem().getEmployee().getLastName());
        binding.startDateInput.setText(employeeItem.getItem().getEmployee().getMiddleName());
        binding.searchInput.setText(employeeItem.getItem().getEmployee().getUsername());
        // Installed after the stored username is set, so only later typing is filtered.
        binding.searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Usernames may not contain spaces
                String text = s.toString().replace(" ", "");
                // The setText below triggers this method again; that call finds no spaces and
                // stops here.
                if (s.toString().equals(text)) return;
                // The caret moves back one place to where the space was. Example: typing a space
                // after "ab" gives selection 3 and position 2; the text becomes "ab" and the caret
                // goes to 2. If position exceeds the new length, the caret goes to 0.
                int position = binding.searchInput.getSelectionStart() - 1;
                binding.searchInput.setText(text);
                binding.searchInput.setSelection(position > text.length() ? 0 : position);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        binding.phoneInput.setText(employeeItem.getItem().getEmployee().getEmail());
        // Splits the stored phone numbers into three inputs each and adds the auto-advance focus
        // watchers.
        setupPhoneFields();
        binding.nameInput.setText(employeeItem.getItem().getEmployee().getAddress());
        binding.emailInput.setText(employeeItem.getItem().getEmployee().getCity());
        binding.leaveReasonInput.setText(employeeItem.getItem().getEmployee().getState());
        binding.rateInput.setText(employeeItem.getItem().getEmployee().getZip());
        binding.postalInput.setText(employeeItem.getItem().getEmployee().getJob());
        UiHelper.loadImageWithPlaceholder(this, employeeItem.getItem().getImageUrl(),
                employeeItem.getItem().getEmployee().getEmployeeFirstLastName(), binding.profileImage,
                ColorResolver.resolveColor(this, employeeItem.getItem().getFirstPositionColor()));
        String birthdayString = employeeItem.getItem().getEmployee().getBirthdayString();
        // The birthday label is shown only when the employee has a birthday string.
        if (!TextUtils.isEmpty(birthdayString)) {
            binding.leaveValue.setText(birthdayString);
            binding.leaveValue.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(employeeItem.getItem().getEmployee().getGender())) {
            String gender = employeeItem.getItem().getEmployee().getGender();
            // "M" and "F", in any letter case, show the C7 and S4 texts. Any other non-empty value
            // leaves the label's text as it was but still makes it visible.
            if (gender.equalsIgnoreCase("M")) {
                binding.leaveHint.setText(getString(ResourceIds2.C7));
            } else if (gender.equalsIgnoreCase("F")) {
                binding.leaveHint.setText(getString(ResourceIds2.S4));
            }
            binding.leaveHint.setVisibility(View.VISIBLE);
        }
        String timezone = employeeItem.getItem().getEmployee().getTimeZoneName();
        int timezoneId;
        // An employee without a time zone name falls back to the business time zone from AppPrefs.
        if (!TextUtils.isEmpty(timezone)) {
            timezoneId = TimeZoneIds.getTimezoneIdFromName(timezone);
        } else {
            AdminBusinessResponse businessResponse = AppPrefs.getBusinessPrefs();
            timezoneId = businessResponse.getTimezoneId();
        }
        // Kept so saveChanges can tell whether the user changed the time zone.
        shownTimezoneLabel = TimeZoneIds.getTimezoneLabel(timezoneId);
        binding.leaveStatus.setText(shownTimezoneLabel);
        binding.leaveStatus.setVisibility(View.VISIBLE);
        // overtimeSwitch holds the show-email flag and leaveSwitch the show-phone flag;
        // saveChanges writes them back with setActive and setApproved.
        binding.overtimeSwitch.setChecked(employeeItem.getItem().getEmployee().getShowEmail());
        binding.leaveSwitch.setChecked(employeeItem.getItem().getEmployee().getShowPhone());
        // The listener is how custom field edits reach customFieldsMap. Option-list fields open
        // showOptionFieldDialog with the reported position, and any other field is stored by its
        // id as given.
        List<View> customFields = photoPresenter.buildEditableFieldViews(this,
                employeeItem.getItem().getEmployee(), getSupportFragmentManager(),
                new EmployeePresenter.FieldChangeListener() {
                    @Override
                    public void onFieldChanged(final int position, CustomField field) {
                        if (field.isOptionList()) {
                            showOptionFieldDialog(position, field);
                        } else {
                            customFieldsMap.put(field.getId(), field);
                        }
                    }
                });
        updateFieldVisibility();
        // showOptionFieldDialog finds a view by its child index in emailRow, so the views must be
        // added in the same order as the positions the presenter reports.
        if (customFields.size() == 0) {
            binding.emailRow.setVisibility(View.GONE);
        } else {
            binding.emailRow.removeAllViews();
            for (int j = 0; j < customFields.size(); j++) {
                binding.emailRow.addView(customFields.get(j));
            }
            binding.emailRow.setVisibility(View.VISIBLE);
        }
    }

    /**
     * No positions shows the U9 text and one shows its name. Two or more show Ib formatted with
     * the count; for example, three positions give Ib with 3.
     */
    public final void updatePositionsText() {
        if (selectedPositions.size() > 0) {
            if (selectedPositions.size() == 1) {
                binding.headerLabel.setText(selectedPositions.get(0).getName());
            } else {
                binding.headerLabel.setText(String.format(getString(ResourceIds2.Ib), selectedPositions.size()));
            }
        } else {
            binding.headerLabel.setText(getString(ResourceIds2.U9));
        }
    }

    /**
     * Opens the position picker under request 1337 with the current picks preselected. The first
     * call loads selectedLocationIds with loadPermittedPositionIds(2, ...), and later calls reuse
     * the cached set.
     */
    public final void openPositionPicker() {
        // Built at tap time, so the async branch below passes the selection as it was when the
        // user tapped.
        HashSet<Long> selectedPositionIds = new HashSet<>();
        for (int i = 0; i < selectedPositions.size(); i++) {
            selectedPositionIds.add(selectedPositions.get(i).getId());
        }
        if (this.selectedLocationIds != null) {
            Intent intent = CustomFilterLocationPositionsActivity.createIntent(this, false, false,
                    true, this.selectedLocationIds, selectedPositionIds, false);
            startActivityForResult(intent, 1337);
        } else {
            locationSetPresenter.loadPermittedPositionIds(2, employeeItem.getItem().getEmployee(),
                    new EmployeeScheduleLoader.PositionIdsCallback() {
                        @Override
                        public void onPositionIdsLoaded(HashSet<Long> positionIdSet) {
                            // Like the other async callbacks here, it does nothing once the
                            // activity is destroyed or finishing, because it touches views and
                            // starts activities.
                            if (isDestroyedOrFinishing()) {
                                return;
                            }
                            selectedLocationIds = positionIdSet;
                            Intent intent = CustomFilterLocationPositionsActivity.createIntent(EditEmployeeActivity.this, false, false,
                                    true, selectedLocationIds, selectedPositionIds, false);
                            startActivityForResult(intent, 1337);
                        }

                        @Override
                        public void onError(String errorMessage) {
                            // On failure no picker opens and selectedLocationIds stays null, so
                            // the next tap tries the load again.
                            if (isDestroyedOrFinishing()) {
                                return;
                            }
                            Snackbar.make(binding.toolbar, errorMessage, Snackbar.LENGTH_LONG).show();
                        }
                    });
        }
    }

    /**
     * Offers the LayoutIds.f entries and preselects the one equal, ignoring case, to the current
     * label; if none matches, nothing is preselected.
     */
    public final void showGenderDialog() {
        final String[] genders = getResources().getStringArray(LayoutIds.f);
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(this, IntegerIds.a));
        int checkedIndex = -1;
        if (!TextUtils.isEmpty(binding.leaveHint.getText().toString())) {
            for (int j = 0; j < genders.length; j++) {
                if (genders[j].toLowerCase().equals(binding.leaveHint.getText().toString().toLowerCase())) {
                    checkedIndex = j;
                    break;
                }
            }
        }
        builder.setTitle(ResourceIds2.p1)
                .setSingleChoiceItems(genders, checkedIndex, null)
                .setPositiveButton(ResourceIds2.ya, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        AlertDialog alertDialog = (AlertDialog) dialog;
                        ListView listView = alertDialog.getListView();
                        int selectedPosition = listView.getCheckedItemPosition();
                        // Confirming with nothing checked leaves the label unchanged.
                        if (selectedPosition != -1) {
                            binding.leaveHint.setText(genders[selectedPosition]);
                            binding.leaveHint.setVisibility(View.VISIBLE);
                        }
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(ResourceIds2.Y0, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });
        builder.create().show();
    }

    /**
     * Preselects from the current label, otherwise from the employee's time zone name, and writes
     * the chosen label back. A TimeZoneIds id is used as the index into getTimezoneLabels(), both
     * for the preselection and when reading the pick.
     */
    private void showTimeZoneDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(this, IntegerIds.a));
        int currentTimezoneIndex = -1;
        if (!TextUtils.isEmpty(binding.leaveStatus.getText().toString())) {
            String currentTimezone = binding.leaveStatus.getText().toString();
            currentTimezoneIndex = TimeZoneIds.getTimezoneIdFromLabel(currentTimezone);
        } else if (!TextUtils.isEmpty(employeeItem.getItem().getEmployee().getTimeZoneName())) {
            String employeeTimezoneName = employeeItem.getItem().getEmployee().getTimeZoneName();
            currentTimezoneIndex = TimeZoneIds.getTimezoneIdFromName(employeeTimezoneName);
        }
        builder.setTitle(ResourceIds2.v1)
                .setSingleChoiceItems(TimeZoneIds.getTimezoneLabels(), currentTimezoneIndex, null)
                .setPositiveButton(ResourceIds2.ya, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        AlertDialog alertDialog = (AlertDialog) dialog;
                        ListView listView = alertDialog.getListView();
                        int selectedPosition = listView.getCheckedItemPosition();
                        binding.leaveStatus.setText(TimeZoneIds.getTimezoneLabel(selectedPosition));
                        binding.leaveStatus.setVisibility(View.VISIBLE);
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(ResourceIds2.Y0, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });
        builder.create().show();
    }

    /**
     * Shared editor for the six hour and day limits. The user picks one of up to three fixed texts
     * (Je, V9, Xf, each shown by its flag) or types a number no greater than availableHours, and
     * the result is written into the given label as text. The parse methods later turn that label
     * text back into numbers.
     */
    public final void showHoursLimitDialog(String title, boolean showHoursNeverValue, boolean showGrayValue, boolean showNoneValue, TextView view, String valueHint, final int availableHours) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(this, IntegerIds.a));
        View inflate = getLayoutInflater().inflate(StringIds.W3, null);
        final AppCompatRadioButton hoursNever = inflate.findViewById(ResourceIds.Ip);
        hoursNever.setVisibility(showHoursNeverValue ? View.VISIBLE : View.GONE);
        final AppCompatRadioButton none = inflate.findViewById(ResourceIds.eg);
        none.setVisibility(showNoneValue ? View.VISIBLE : View.GONE);
        final AppCompatRadioButton gray = inflate.findViewById(ResourceIds.Cs);
        gray.setVisibility(showGrayValue ? View.VISIBLE : View.GONE);
        final AppCompatRadioButton value = inflate.findViewById(ResourceIds.Og);
        final TextInputLayout textInputLayout = inflate.findViewById(ResourceIds.Ob);
        textInputLayout.setHint(title);
        final EditText valueText = inflate.findViewById(ResourceIds.Pg);
        final TextView valueAdditionalText = inflate.findViewById(ResourceIds.j5);
        final TextView valueErrorText = inflate.findViewById(ResourceIds.b9);
        valueAdditionalText.setText(valueHint);
        // The number field and its hint are visible only while the typed-value choice is checked.
        value.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                textInputLayout.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                valueAdditionalText.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            }
        });
        // Preselects the choice whose text matches the label's current text; any other text counts
        // as a typed value and is copied into the number field.
        String currentValueString = view.getText().toString();
        if (getText(ResourceIds2.Je).equals(currentValueString)) {
            hoursNever.setChecked(true);
        } else if (getText(ResourceIds2.V9).equals(currentValueString)) {
            none.setChecked(true);
        } else if (getText(ResourceIds2.Xf).equals(currentValueString)) {
            gray.setChecked(true);
        } else {
            value.setChecked(true);
            valueText.setText(currentValueString);
        }
        valueText.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                // Keep at most three characters
                String newText = valueText.getText().toString().trim();
                if (newText.length() > 3) {
                    valueText.setText(newText.substring(0, 3));
                    valueText.setSelection(valueText.getText().toString().length());
                }
            }
        });
        builder.setView(inflate)
                .setTitle(title)
                .setPositiveButton(ResourceIds2.ya, null)
                .setNegativeButton(ResourceIds2.Y0, null);

        final AlertDialog dialog = builder.create();
        // Button listeners are set on show so the dialog stays open on invalid input
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface di) {
                Button button = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (hoursNever.isChecked()) {
                            view.setText(getString(ResourceIds2.Je));
                        } else if (none.isChecked()) {
                            view.setText(getString(ResourceIds2.V9));
                        } else if (gray.isChecked()) {
                            view.setText(getString(ResourceIds2.Xf));
                        } else {
                            String valueText2 = valueText.getText().toString();
                            // Empty input counts as 0, which never exceeds the cap, and then
                            // leaves the label as it was, so clearing the field and confirming
                            // closes with no change. A value above the cap, such as 75 against 60,
                            // shows Z7 with the cap and returns before dismissing.
                            long value = TextUtils.isEmpty(valueText2) ? 0 : Long.parseLong(valueText2);
                            if (value > availableHours) {
                                valueErrorText.setText(String.format(getString(ResourceIds2.Z7), availableHours));
                                valueErrorText.setVisibility(View.VISIBLE);
                                return;
                            } else if (!TextUtils.isEmpty(valueText2)) {
                                view.setText(valueText2);
                            }
                        }
                        // Hides the keyboard the number field may have opened before the dialog
                        // closes.
                        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                        dialog.dismiss();
                    }
                });
                button = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }
        });
        dialog.show();
    }

    /**
     * Minimum weekly hours (dateHint): the V9 choice or a number up to 60.
     */
    public final void showMinWeeklyDialog() {
        showHoursLimitDialog(getString(ResourceIds2.q8), false, false, true, binding.dateHint, getString(ResourceIds2.x8), 60);
    }

    /**
     * Maximum weekly hours (balanceLabel): any of the three fixed choices or a number up to 80.
     */
    public final void showMaxWeeklyDialog() {
        showHoursLimitDialog(getString(ResourceIds2.V7), true, true, true, binding.balanceLabel, getString(ResourceIds2.a8), 80);
    }

    /**
     * Minimum monthly (startLabel): the V9 choice or a number up to 180.
     */
    public final void showMinMonthlyDialog() {
        showHoursLimitDialog(getString(ResourceIds2.o8), false, false, true, binding.startLabel, getString(ResourceIds2.v8), 180);
    }

    /**
     * Maximum monthly (totalLabel): any of the three fixed choices or a number up to 250.
     */
    public final void showMaxMonthlyDialog() {
        showHoursLimitDialog(getString(ResourceIds2.U7), true, true, true, binding.totalLabel, getString(ResourceIds2.Y7), 250);
    }

    /**
     * Maximum daily (taxLabel): only the Je choice, which parseMaxDaily turns into 0, or a number
     * up to 24.
     */
    public final void showMaxDailyDialog() {
        showHoursLimitDialog(getString(ResourceIds2.R7), true, false, false, binding.taxLabel, getString(ResourceIds2.W7), 24);
    }

    /**
     * Maximum days in a row (rateLabel): Je or Xf, which parseMaxDaysRow turns into -1 and 0, or a
     * number up to 30.
     */
    public final void showMaxDaysRowDialog() {
        showHoursLimitDialog(getString(ResourceIds2.S7), true, true, false, binding.rateLabel, getString(ResourceIds2.b8), 30);
    }

    private void onLocationClick(View view) {
        openLocationPicker();
    }

    /**
     * Loads the locations, puts a business-wide entry first, and opens a single-select picker
     * under request 1341 with the current locationId preselected.
     */
    private void openLocationPicker() {
        locationPresenter.loadLocations(new ListCallback<LocationWrapper>() {
            public void onLoaded(final List<LocationWrapper> locationWrapperList) {
                if (isDestroyedOrFinishing()) {
                    return;
                }
                AdminBusinessResponse adminBusinessResponse = AppPrefs.getBusinessPrefs();
                // Id 0 is the value loadLocationName treats as the business itself, so picking
                // this entry shows the business name.
                locationWrapperList.add(0, new LocationWrapper(new Location(0, adminBusinessResponse.getName())));
                Intent intent = LocationSelectActivity.newSingleSelectIntent(EditEmployeeActivity.this,
                        getString(ResourceIds2.q1), new ArrayList(locationWrapperList), false, locationId);
                startActivityForResult(intent, 1341);
            }

            public void onError(String error) {
                if (isDestroyedOrFinishing()) {
                    return;
                }
                Snackbar.make(binding.toolbar, error, Snackbar.LENGTH_LONG).show();
            }
        });
    }

    private void onTimeZoneClick(View view) {
        showTimeZoneDialog();
    }

    private void onPositionClick(View view) {
        openPositionPicker();
    }

    private void onStartTimeClick(View view) {
        showStartTimePicker();
    }

    /**
     * The picker reports epoch milliseconds. startWorkingTime keeps the user-zone seconds value
     * times 1000 for saving, while the label formats the picked value in seconds.
     */
    public final void showStartTimePicker() {
        DatePickerFragment datePickerFragment = new DatePickerFragment();
        datePickerFragment.setListener(new DatePickerFragment.DateSelectedListener() {
            public void onDateSelected(long epochMillis) {
                startWorkingTime = DateTimeUtils.toUserZoneEpochSeconds(epochMillis) * 1000L;
                binding.leaveNote.setText(DateViewUtils.formatDate(epochMillis / 1000L));
            }
        });
        datePickerFragment.show(getSupportFragmentManager(), DatePickerFragment.TAG);
    }

    private void onGenderClick(View view) {
        showGenderDialog();
    }

    /**
     * Used when the management fields are hidden. It copies the employee's existing values into
     * the same draft setters populateDraftPositionDiff fills, and sends both position lists as
     * null, as the diff does when nothing changed.
     */
    public final void populateDraftFromEmployee() {
        Employee e = employeeItem.getItem().getEmployee();
        employeeData.setColor(null);
        employeeData.setWorkArea(null);
        employeeData.setSortKey(e.getEid());
        employeeData.setLastSyncTime(e.getLocationId());
        String txtPhone = e.getWage();
        employeeData.setPhone(txtPhone);
        employeeData.setMobile(e.getStartWorkingString());
        employeeData.setPendingCount(e.getEmployeeType());
        employeeData.setRoleId(e.getPayType());
        // The employee's long getters are cast to int to fit the int setters.
        employeeData.setSiteId((int) e.getTimeBetweenShifts());
        employeeData.setTeamId((int) e.getMinWeekly());
        employeeData.setWeeklyHours((int) e.getMaxWeekly());
        employeeData.setDailyHours((int) e.getMinMonthlyTime());
        employeeData.setVacationDays((int) e.getMaxMonthlyTime());
        employeeData.setStatus((int) e.getMaxDaily());
        employeeData.setOvertimeLimit((int) e.getMaxDaysRow());
        employeeData.setBreakCount((int) e.getShiftAutoConfirm());
    }

    /**
     * Fills the draft from the management fields. Positions go as two comma-joined id lists: new
     * picks through setColor and dropped ones through setWorkArea, each null when empty. Example:
     * original {1,2,3} and selected {2,3,4} give "4" and "1"; with several ids the order follows
     * HashSet iteration.
     */
    public final void populateDraftPositionDiff() {
        HashSet<Long> originalIds = new HashSet<>();
        for (int i = 0; i < originalPositions.size(); i++) {
            originalIds.add(originalPositions.get(i).getId());
        }
        HashSet<Long> selectedIds = new HashSet<>();
        for (int i = 0; i < selectedPositions.size(); i++) {
            selectedIds.add(selectedPositions.get(i).getId());
        }
        HashSet<Long> positionsToAssign = new HashSet<>();
        for (Long id : selectedIds) {
            if (!originalIds.contains(id)) {
                positionsToAssign.add(id);
            }
        }
        HashSet<Long> positionsToDeAssign = new HashSet<>();
        for (Long id : originalIds) {
            if (!selectedIds.contains(id)) {
                positionsToDeAssign.add(id);
            }
        }
        ArrayList<String> idList = new ArrayList<>();
        for (Long id : positionsToAssign) {
            idList.add(id + "");
        }
        ArrayList<String> deAssignList = new ArrayList<>();
        for (Long id : positionsToDeAssign) {
            deAssignList.add(id + "");
        }
        String ids = TextUtils.join(",", idList);
        if (TextUtils.isEmpty(ids)) {
            employeeData.setColor(null);
        } else {
            employeeData.setColor(ids);
        }
        String deAssignIds = TextUtils.join(",", deAssignList);
        if (TextUtils.isEmpty(deAssignIds)) {
            employeeData.setWorkArea(null);
        } else {
            employeeData.setWorkArea(deAssignIds);
        }
        // updateFieldVisibility fills these inputs, labels and spinners only when showManageFields
        // is true, which is also the only case in which saveChanges calls this method. The parse
        // calls below therefore see texts written by updateFieldVisibility or the limit dialogs.
        employeeData.setSortKey(binding.addressInput.getText().toString());
        employeeData.setLastSyncTime(locationId == -1 ? 0 : locationId);
        String txtPhone = "";
        if (!TextUtils.isEmpty(binding.codeInput.getText().toString())) {
            txtPhone = binding.codeInput.getText().toString();
        }
        employeeData.setPhone(txtPhone);
        // Formats startWorkingTime as a yyyy-MM-dd date in the user's time zone.
        employeeData.setMobile(DateTimeUtils.formatInUserZone(new Date(startWorkingTime), "yyyy-MM-dd"));
        employeeData.setPendingCount(binding.stateSpinner.getSelectedItemPosition());
        employeeData.setRoleId(binding.roleSpinner.getSelectedItemPosition());
        // Spinner indexes are mapped to stored values by the tables below; for example, shift
        // index 10 becomes 16 hours and type index 2 becomes -2.
        employeeData.setSiteId(indexToTimeBetweenShifts(binding.shiftSpinner.getSelectedItemPosition()));
        employeeData.setTeamId(parseLimitValue(binding.dateHint.getText().toString()));
        employeeData.setWeeklyHours(parseLimitValue(binding.balanceLabel.getText().toString()));
        employeeData.setDailyHours(parseLimitValue(binding.startLabel.getText().toString()));
        employeeData.setVacationDays(parseLimitValue(binding.totalLabel.getText().toString()));
        employeeData.setStatus(parseMaxDaily(binding.taxLabel.getText().toString()));
        employeeData.setOvertimeLimit(parseMaxDaysRow(binding.rateLabel.getText().toString()));
        employeeData.setBreakCount(mapAutoConfirmIndex(binding.typeSpinner.getSelectedItemPosition()));
    }

    private void onMinWeeklyClick(View view) {
        showMinWeeklyDialog();
    }

    private void onMaxWeeklyClick(View view) {
        showMaxWeeklyDialog();
    }

    private void onMinMonthlyClick(View view) {
        showMinMonthlyDialog();
    }

    private void onMaxMonthlyClick(View view) {
        showMaxMonthlyDialog();
    }

    private void onMaxDailyClick(View view) {
        showMaxDailyDialog();
    }

    private void onMaxDaysRowClick(View view) {
        showMaxDaysRowDialog();
    }

    public final void onPhotoClick(View view) {
        showPhotoOptions();
    }

    /**
     * Chooses the menu array by whether the employee has an image: a URL that is neither empty nor
     * "no_avatar" uses LayoutIds.i, otherwise LayoutIds.j. Item 0 takes a photo, 1 opens the
     * document picker and 2 removes the photo.
     */
    public final void showPhotoOptions() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(this, IntegerIds.a));
        String imageUrl = employeeItem.getItem().getImageUrl();
        boolean hasAvatar = !TextUtils.isEmpty(imageUrl) && !"no_avatar".equals(imageUrl);
        int items = hasAvatar ? LayoutIds.i : LayoutIds.j;
        builder.setTitle(ResourceIds2.i1)
                .setItems(items, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        switch (id) {
                            case 0:
                                // Without camera permission, the camera opens later from
                                // onRequestPermissionsResult once permission is granted.
                                if (hasCameraPermission()) {
                                    openCamera();
                                } else {
                                    ensureCameraPermission();
                                }
                                break;
                            case 1:
                                openDocumentPicker();
                                break;
                            case 2:
                                removeEmployeePhoto();
                                break;
                        }
                    }
                });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Disables the photo row and shows progress while the presenter runs. Success shows the
     * StyleIds.k placeholder and marks the employee dirty; failure reloads the current image and
     * shows E4. Both callbacks make the row clickable again.
     */
    public final void removeEmployeePhoto() {
        showProgress(getString(ResourceIds2.k3));
        binding.photoContainer.setClickable(false);
        photoPresenter.runEmployeeAction(employeeItem.getItem().getEmployee().getId(), new EmployeePresenter.SyncCallback() {
            public void onSaved() {
                if (isDestroyedOrFinishing()) {
                    return;
                }
                dismissProgressDialog();
                binding.photoContainer.setClickable(true);
                binding.profileImage.setImageResource(StyleIds.k);
                employeeDirty = true;
            }

            public void onFailed() {
                if (isDestroyedOrFinishing()) {
                    return;
                }
                dismissProgressDialog();
                UiHelper.loadImageWithPlaceholder(EditEmployeeActivity.this, employeeItem.getItem().getImageUrl(),
                        employeeItem.getItem().getEmployee().getEmployeeFirstLastName(), binding.profileImage,
                        ColorResolver.resolveColor(EditEmployeeActivity.this, employeeItem.getItem().getFirstPositionColor()));
                binding.photoContainer.setClickable(true);
                Snackbar.make(binding.toolbar, getString(ResourceIds2.E4), Snackbar.LENGTH_LONG).show();
            }
        });
    }

    public final void onSaveClick(View view) {
        saveChanges();
    }

    /**
     * Checks run in order and stop at the first failure with a snackbar: first name required,
     * email valid if given, username of at least three characters, then both phone numbers. Only
     * after all pass is the draft filled and saved.
     */
    public final void saveChanges() {
        DateViewUtils.hideKeyboard(this, getWindow().getCurrentFocus());
        String firstName = binding.zipInput.getText().toString().trim();
        // Only the first name is required; the last name, middle name and the other inputs may be
        // empty.
        if (TextUtils.isEmpty(firstName)) {
            Snackbar.make(binding.toolbar, getString(ResourceIds2.Z4), Snackbar.LENGTH_LONG).show();
            return;
        }
        String email = binding.phoneInput.getText().toString().trim();
        if (!TextUtils.isEmpty(email) && !StringHelper.isValidEmail(email)) {
            Snackbar.make(binding.toolbar, getString(ResourceIds2.Q3), Snackbar.LENGTH_LONG).show();
            return;
        }
        // An empty username or one shorter than three characters falls through to the qg snackbar
        // in the final else.
        if (!TextUtils.isEmpty(binding.searchInput.getText().toString()) && binding.searchInput.getText().toString().length() >= 3) {
            if (!validateHomePhone()) {
                return;
            }
            if (!validateCellPhone()) {
                return;
            }
            // Each phone number is rebuilt as three parts joined with "-". Empty inputs give "--",
            // two characters, which the checks below turn into null; "555", "123", "4567" gives
            // "555-123-4567".
            String txtPhone = binding.cityInput.getText().toString() + "-" + binding.regionInput.getText().toString() + "-" + binding.countryInput.getText().toString();
            String txtMobile = binding.startTimeInput.getText().toString() + "-" + binding.breakInput.getText().toString() + "-" + binding.endTimeInput.getText().toString();
            // Draft setter names don't match what they carry: first name goes to setTitle, last
            // name to setEmail, username to setDepartment, email to setJobTitle, home phone to
            // setCity and cell phone to setZipCode.
            employeeData.setTitle(binding.zipInput.getText().toString().trim());
            employeeData.setEmail(binding.notesInput.getText().toString().trim());
            employeeData.setMiddleName(binding.startDateInput.getText().toString().trim());
            employeeData.setDepartment(binding.searchInput.getText().toString());
            employeeData.setJobTitle(binding.phoneInput.getText().toString().trim());
            if (txtPhone.length() > 2) {
                employeeData.setCity(txtPhone);
            } else {
                employeeData.setCity(null);
            }
            if (txtMobile.length() > 2) {
                employeeData.setZipCode(txtMobile);
            } else {
                employeeData.setZipCode(null);
            }
            // The address and city go out in the firstName and lastName slots of EmployeeDetails.
            employeeData.setFirstName(binding.nameInput.getText().toString());
            employeeData.setLastName(binding.emailInput.getText().toString());
            // State, zip and job text go into setAddressLine1, setAddressLine2 and setHomePhone.
            employeeData.setAddressLine1(binding.leaveReasonInput.getText().toString());
            employeeData.setAddressLine2(binding.rateInput.getText().toString());
            employeeData.setHomePhone(binding.postalInput.getText().toString());
            // Birthday day and month come from the Employee object, where applyBirthday stores
            // picks, not from the label.
            employeeData.setCreatedAt(employeeItem.getItem().getEmployee().getBirthDay());
            employeeData.setUpdatedAt(employeeItem.getItem().getEmployee().getBirthMonth());
            // An empty label sends no gender. A label equal to the C7 text sends "M", and any
            // other non-empty label sends "F".
            if (!TextUtils.isEmpty(binding.leaveHint.getText().toString())) {
                if (binding.leaveHint.getText().toString().equals(getString(ResourceIds2.C7))) {
                    employeeData.setPhotoUrl("M");
                } else {
                    employeeData.setPhotoUrl("F");
                }
            }
            // An unknown label gives id 0, which falls back to the business time zone. A business
            // id outside 1..415 becomes 415, so a business id of 0 is sent as 415.
            int timezoneId = TimeZoneIds.getTimezoneIdFromLabel(binding.leaveStatus.getText().toString());
            if (timezoneId == 0) {
                AdminBusinessResponse adminBusinessResponse = AppPrefs.getBusinessPrefs();
                timezoneId = adminBusinessResponse.getTimezoneId();
                if (timezoneId < 1 || timezoneId > 415) {
                    timezoneId = 415;
                }
            }
            // The time zone label goes into setPayRate and its id into setLastLoginTime.
            employeeData.setPayRate(binding.leaveStatus.getText().toString());
            employeeData.setLastLoginTime(timezoneId);
            employeeData.setActive(binding.overtimeSwitch.isChecked());
            employeeData.setApproved(binding.leaveSwitch.isChecked());
            employeeData.setCustomFields(customFieldsMap);
            Employee currentEmployee = AppPrefs.getCurrentEmployee();
            // Both branches fill only setters that none of the lines above wrote, so running them
            // after those lines overwrites nothing.
            if (showManageFields) {
                populateDraftPositionDiff();
            } else {
                populateDraftFromEmployee();
            }
            // Changing one's own time zone requires restarting the app
            if (currentEmployee.equals(employeeItem.getItem().getEmployee()) && !binding.leaveStatus.getText().toString().equals(shownTimezoneLabel)) {
                DateViewUtils.createTitledConfirmDialog(this, getString(ResourceIds2.fg), getString(ResourceIds2.ng), getString(ResourceIds2.kg), new DateViewUtils.ConfirmCallback() {
                    public void onConfirm() {
                        saveEmployee(true);
                    }
                })
                        .show();
            } else {
                saveEmployee(false);
            }
        } else {
            Snackbar.make(binding.toolbar, getString(ResourceIds2.qg), Snackbar.LENGTH_LONG).show();
        }
    }

    /**
     * Sends the draft. On success it marks the employee dirty and either restarts through
     * StartupActivity (own time zone changed) or closes with onBackPressed, which returns the
     * dirty flag. On failure it shows the error message and keeps the form open for another try.
     */
    public final void saveEmployee(boolean finishOnCompleted) {
        showProgress(getString(ResourceIds2.kg));
        photoPresenter.loadEmployee(employeeData, new EmployeePresenter.EmployeeCallback() {
            public void onEmployeeLoaded(Employee employee) {
                if (isDestroyedOrFinishing()) {
                    return;
                }
                dismissProgressDialog();
                DateViewUtils.createMessageDialog(EditEmployeeActivity.this, getString(ResourceIds2.ya), getString(ResourceIds2.Z3));
                employeeDirty = true;
                if (finishOnCompleted) {
                    Intent intent = new Intent(EditEmployeeActivity.this, StartupActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    onBackPressed();
                }
            }

            public void onError(String errorMessage) {
                if (isDestroyedOrFinishing()) {
                    return;
                }
                dismissProgressDialog();
                Snackbar.make(binding.toolbar, errorMessage, Snackbar.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Turns a limit label back into a number: Xf gives -2, Je gives -1 and V9 gives 0; anything
     * else is parsed as an integer, so "40" gives 40. This reverses formatLimitValue.
     */
    public final int parseLimitValue(String value) {
        if (getString(ResourceIds2.Xf).equals(value)) {
            return -2;
        } else if (getString(ResourceIds2.Je).equals(value)) {
            return -1;
        } else if (getString(ResourceIds2.V9).equals(value)) {
            return 0;
        }
        return Integer.parseInt(value);
    }

    /**
     * Here the Je text means 0, unlike in parseLimitValue, matching how updateFieldVisibility
     * shows a stored 0 in taxLabel.
     */
    public final int parseMaxDaily(String rate) {
        if (getString(ResourceIds2.Je).equals(rate)) {
            return 0;
        }
        return Integer.parseInt(rate);
    }

    /**
     * Je gives -1 and Xf gives 0, reversing the rateLabel branch in updateFieldVisibility.
     */
    public final int parseMaxDaysRow(String value) {
        if (getString(ResourceIds2.Je).equals(value)) {
            return -1;
        } else if (getString(ResourceIds2.Xf).equals(value)) {
            return 0;
        }
        return Integer.parseInt(value);
    }

    /**
     * -2 becomes the Xf text, -1 Je and 0 V9; other numbers become decimal text. parseLimitValue
     * reverses it, so -1 goes to Je and back to -1.
     */
    public final String formatLimitValue(int value) {
        if (value == -2) {
            return getString(ResourceIds2.Xf);
        } else if (value == -1) {
            return getString(ResourceIds2.Je);
        } else if (value == 0) {
            return getString(ResourceIds2.V9);
        }
        return value + "";
    }

    /**
     * Maps a shiftSpinner index to hours: 1 to 8 map to themselves, and 9 to 18 map to 12 through
     * 48 in steps of 4; anything else gives 0. For example, index 10 gives 16.
     */
    public final int indexToTimeBetweenShifts(int shiftIndex) {
        switch (shiftIndex) {
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
            case 5:
                return 5;
            case 6:
                return 6;
            case 7:
                return 7;
            case 8:
                return 8;
            case 9:
                return 12;
            case 10:
                return 16;
            case 11:
                return 20;
            case 12:
                return 24;
            case 13:
                return 28;
            case 14:
                return 32;
            case 15:
                return 36;
            case 16:
                return 40;
            case 17:
                return 44;
            case 18:
                return 48;
            default:
                return 0;
        }
    }

    /**
     * Reverse of indexToTimeBetweenShifts: 1 to 8 and multiples of 4 from 12 to 48 give their
     * index, so 16 hours gives 10; any other value gives index 0.
     */
    public final int timeBetweenShiftsToIndex(int hours) {
        switch (hours) {
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
            case 5:
                return 5;
            case 6:
                return 6;
            case 7:
                return 7;
            case 8:
                return 8;
            case 12:
                return 9;
            case 16:
                return 10;
            case 20:
                return 11;
            case 24:
                return 12;
            case 28:
                return 13;
            case 32:
                return 14;
            case 36:
                return 15;
            case 40:
                return 16;
            case 44:
                return 17;
            case 48:
                return 18;
            default:
                return 0;
        }
    }

    /**
     * Maps a typeSpinner index to a stored value: 0 gives -1, 1 gives 1, 2 gives -2, and anything
     * else gives -1.
     */
    public final int mapAutoConfirmIndex(int index) {
        switch (index) {
            case 0:
                return -1;
            case 1:
                return 1;
            case 2:
                return -2;
            default:
                return -1;
        }
    }

    /**
     * Maps a stored value back to a typeSpinner index: 1 gives 1, -2 gives 2, and anything else,
     * including -1 and 0, gives 0. Index 0 therefore round-trips through -1.
     */
    public final int toAutoApproveIndex(int hours) {
        switch (hours) {
            case 0:
            default:
                return 0;
            case 1:
                return 1;
            case -2:
                return 2;
        }
    }

    public final void onBirthdayClick(View view) {
        showBirthdayPicker();
    }

    /**
     * Preselects the option equal, ignoring case, to the field's stored value; with no break, the
     * last such match wins. On confirm it writes the choice to the ResourceIds.t5 text in the
     * position-th child of emailRow and into the map entry.
     */
    public final void showOptionFieldDialog(final int position, CustomField field) {
        final List<String> options = field.getOptions();
        // The entry is looked up by the field's id and dereferenced at once, so the field must
        // already be in customFieldsMap. It is updated in place and put back under the same id.
        final CustomField customField = customFieldsMap.get(field.getId());
        String value = customField.getCustomValue();
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(this, IntegerIds.a));
        int checkedIndex = -1;
        if (!TextUtils.isEmpty(value)) {
            for (int j = 0; j < options.size(); j++) {
                if (options.get(j).toLowerCase().equals(value.toLowerCase())) {
                    checkedIndex = j;
                }
            }
        }
        builder.setTitle(field.getName())
                .setSingleChoiceItems(options.toArray(new String[0]), checkedIndex, null)
                .setPositiveButton(ResourceIds2.ya, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        AlertDialog alertDialog = (AlertDialog) dialog;
                        ListView listView = alertDialog.getListView();
                        int selectedPosition = listView.getCheckedItemPosition();
                        if (selectedPosition != -1) {
                            View view = binding.emailRow.getChildAt(position);
                            TextView valueText = view.findViewById(ResourceIds.t5);
                            valueText.setText(options.get(selectedPosition));
                            customField.setOptionValue(options.get(selectedPosition));
                            customFieldsMap.put(customField.getId(), customField);
                        }
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(ResourceIds2.Y0, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });
        builder.create().show();
    }

    /**
     * Writes the pick into the edited Employee, storing month + 1, so a picker month of 0 is
     * stored as 1. saveChanges later reads the day and month from this same object.
     */
    public final void applyBirthday(Employee employee, int day, int month) {
        employee.setBirthDay(day);
        employee.setBirthMonth(month + 1);
        String birthday = employee.getBirthdayString();
        // If the employee yields no birthday string, the label keeps its previous text.
        if (!TextUtils.isEmpty(birthday)) {
            binding.leaveValue.setText(birthday);
            binding.leaveValue.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Opens DayMonthPicker at the employee's current day and month.
     */
    public final void showBirthdayPicker() {
        Employee employee = employeeItem.getItem().getEmployee();
        EditEmployeeActivity activity = this;
        DayMonthPicker.create(this, employee.getBirthDay(), employee.getBirthMonth())
                .buildDialog(this, (day, month) -> {
                    activity.applyBirthday(employee, day, month);
                }).show();
    }

    /**
     * Asks the system picker for any openable image; the result arrives in onActivityResult under
     * 1339.
     */
    public void openDocumentPicker() {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        startActivityForResult(intent, 1339);
    }

    /**
     * Proceeds only when some app handles image capture and a temp file was created; otherwise
     * nothing happens apart from a logged error when file creation fails. The camera writes to the
     * file through a FileProvider URI, and the result arrives under 1338.
     */
    private void openCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (intent.resolveActivity(getPackageManager()) != null) {
            // Cleared first so that a failed create leaves null, not the previous file.
            imageFile = null;
            try {
                imageFile = createImageFile();
            } catch (IOException ex) {
                Logger.logError(ex.getLocalizedMessage());
            }
            if (imageFile != null) {
                Uri fileUri = FileProvider.getUriForFile(this, "com.humandroidV3.android.fileprovider", imageFile);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
                startActivityForResult(intent, 1338);
            }
        }
    }

    /**
     * Does nothing if permission is already granted. Otherwise it shows the rationale when the
     * system advises one, and asks directly if not.
     */
    private void ensureCameraPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                showCameraRationale();
            } else {
                requestPermissions(new String[]{Manifest.permission.CAMERA}, 102);
            }
        }
    }

    /**
     * Creates a uniquely named "JPEG_<yyyyMMdd_HHmmss>_...jpg" file in the app's external Pictures
     * folder and, as a side effect, records its path in imagePath.
     */
    public final File createImageFile() throws IOException {
        // Locale.US keeps the timestamp digits ASCII whatever the device locale.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(imageFileName, ".jpg", storageDir);
        imagePath = image.getAbsolutePath();
        return image;
    }

    /**
     * An indefinite snackbar whose action asks for the camera permission again.
     */
    private void showCameraRationale() {
        EditEmployeeActivity activity = this;
        Snackbar.make(binding.toolbar, ResourceIds2.tb, Snackbar.LENGTH_INDEFINITE)
                .setAction(ResourceIds2.P, view -> activity.requestCameraPermissions(view))
                .show();
    }

    /**
     * Handles picker results by request code: 1338 camera, 1339 document, 1341 location and 1337
     * positions. Results other than RESULT_OK are not handled here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A successful photo result disables the photo row. Only the photo upload callbacks turn
        // it back on.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1338:
                    binding.photoContainer.setClickable(false);
                    uploadCameraPhoto();
                    break;
                case 1339:
                    binding.photoContainer.setClickable(false);
                    onGalleryResult(data);
                    break;
                case 1341:
                    // The location picker returns a LocationWrapper under "selected_location"; its
                    // id becomes locationId.
                    LocationWrapper locationWrapper = data.getParcelableExtra("selected_location");
                    Location location = locationWrapper.getLocation();
                    binding.rateUnitLabel.setText(location.getName());
                    locationId = location.getId();
                    break;
                case 1337:
                    ArrayList<Position> selectedPositionServer = data.getParcelableArrayListExtra("key_selected_position");
                    // When Employee.checkScheduling is false for the current user, the pick
                    // replaces the selection outright. Otherwise scheduleManager chooses between
                    // merging and replacing.
                    if (!Employee.checkScheduling(AppPrefs.getCurrentEmployee())) {
                        selectedPositions = selectedPositionServer;
                        updatePositionsText();
                    } else {
                        scheduleManager.checkHasClocksAsync(AppPrefs.getCurrentEmployee(), new EmployeePermissionManager.PermissionCallback() {
                            public void onAllowed() {
                                if (isDestroyedOrFinishing()) {
                                    return;
                                }
                                // Merge: keeps current positions whose ids are outside
                                // selectedLocationIds, the set the picker was built from, then
                                // appends each returned position not already present according to
                                // Position.equals.
                                List<Position> filtered = new ArrayList<>();
                                for (int i = 0; i < selectedPositions.size(); i++) {
                                    if (!selectedLocationIds.contains(selectedPositions.get(i).getId())) {
                                        filtered.add(selectedPositions.get(i));
                                    }
                                }
                                selectedPositions.clear();
                                selectedPositions.addAll(filtered);
                                for (int i = 0; i < selectedPositionServer.size(); i++) {
                                    Position position = selectedPositionServer.get(i);
                                    if (!selectedPositions.contains(position)) {
                                        selectedPositions.add(position);
                                    }
                                }
                                updatePositionsText();
                            }

                            public void onDenied() {
                                if (isDestroyedOrFinishing()) {
                                    return;
                                }
                                selectedPositions = selectedPositionServer;
                                updatePositionsText();
                            }
                        });
                    }
                    break;
                default:
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Runs on a background thread. It reloads the camera file, oriented and sized by BitmapUtils
     * with 600, writes it back as JPEG quality 100, shows it, and imports it for the employee.
     */
    public final void uploadCameraPhoto() {
        if (imageFile == null) {
            imageFile = new File(imagePath);
        }
        showProgress(getString(ResourceIds2.og));
        new Thread(new Runnable() {
            public void run() {
                FileOutputStream fos = null;
                try {
                    Bitmap bitmap = BitmapUtils.loadOrientedBitmap(imagePath, 600);
                    fos = new FileOutputStream(imageFile);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    // Views may only be touched on the main thread, so the preview is posted
                    // there.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        public void run() {
                            if (binding.profileImage != null) {
                                binding.profileImage.setImageBitmap(bitmap);
                            }
                        }
                    });
                    // The callbacks check isDestroyedOrFinishing before touching views, because
                    // the import can finish after the user has left.
                    photoPresenter.importFile(imageFile, employeeItem.getItem().getEmployee().getId(), new EmployeePresenter.FileImportCallback() {
                        public void onImportComplete() {
                            if (isDestroyedOrFinishing()) {
                                return;
                            }
                            dismissProgressDialog();
                            employeeDirty = true;
                            binding.photoContainer.setClickable(true);
                            Snackbar.make(binding.toolbar, getString(ResourceIds2.d9), Snackbar.LENGTH_LONG).show();
                            // The local copy is deleted only after a successful import.
                            FileUtils.deleteFile(imageFile);
                        }

                        public void onError(String errorMessage) {
                            if (isDestroyedOrFinishing()) {
                                return;
                            }
                            dismissProgressDialog();
                            UiHelper.loadImageWithPlaceholder(EditEmployeeActivity.this, employeeItem.getItem().getImageUrl(),
                                    employeeItem.getItem().getEmployee().getEmployeeFirstLastName(), binding.profileImage,
                                    ColorResolver.resolveColor(EditEmployeeActivity.this, employeeItem.getItem().getFirstPositionColor()));
                            binding.photoContainer.setClickable(true);
                            Snackbar.make(binding.toolbar, getString(ResourceIds2.J4), Snackbar.LENGTH_LONG).show();
                        }
                    });
                } catch (FileNotFoundException ex) {
                    // A file that can't be opened ends in postPhotoUploadFailed, which restores
                    // the previous image.
                    Logger.logException(ex);
                    postPhotoUploadFailed();
                } finally {
                    if (fos != null) {
                        try {
                            fos.close();
                        } catch (IOException ex) {
                            Logger.logException(ex);
                        }
                    }
                }
            }
        })
                .start();
    }

    /**
     * Returns before showing progress when the picker delivers no intent or no URI.
     */
    public final void onGalleryResult(Intent data) {
        if (data == null) {
            return;
        }
        Uri uri = data.getData();
        if (uri == null) {
            return;
        }
        showProgress(getString(ResourceIds2.og));
        uploadGalleryPhoto(uri);
    }

    /**
     * Runs on a background thread. It reads the image's display name, decodes the image and scales
     * it to width 600, shows it, writes it as JPEG quality 70 to a temp file, and imports that
     * file for the employee.
     */
    public final void uploadGalleryPhoto(Uri uri) {
        new Thread(new Runnable() {
            public void run() {
                String displayName = null;
                String scheme = uri.getScheme();
                // Only content URIs are queried for a name; other schemes, and rows without a
                // name, use "no_info_image.jpeg".
                if (scheme.equals("content")) {
                    Cursor cursor = getContentResolver().query(uri, null, null, null, null);
                    if (cursor != null) {
                        try {
                            if (cursor.moveToFirst()) {
                                displayName = cursor.getString(
                                        cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                            }
                        } finally {
                            cursor.close();
                        }
                    }
                }
                if (TextUtils.isEmpty(displayName)) {
                    displayName = "no_info_image.jpeg";
                }
                FileOutputStream fos = null;
                try {
                    ParcelFileDescriptor parcelFileDescriptor = getContentResolver().openFileDescriptor(uri, "r");
                    FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
                    // The descriptor is closed right after decoding; from then on the bitmap holds
                    // the pixels.
                    Bitmap image = BitmapUtils.scaleToMaxWidth(BitmapFactoryInstrumentation.decodeFileDescriptor(fileDescriptor), 600);
                    parcelFileDescriptor.close();
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        public void run() {
                            if (binding.profileImage != null) {
                                binding.profileImage.setImageBitmap(image);
                            }
                        }
                    });
                    String fileName = displayName;
                    String extension = "";
                    // The extension is the text after the last dot; for example, "IMG_1.jpg" gives
                    // "jpg".
                    if (fileName.contains(".")) {
                        extension = fileName.substring(fileName.lastIndexOf(".") + 1);
                    }
                    File file = File.createTempFile(displayName, extension);
                    // Marks the temp file for removal when the VM exits.
                    file.deleteOnExit();
                    fos = new FileOutputStream(file);
                    image.compress(Bitmap.CompressFormat.JPEG, 70, fos);
                    photoPresenter.importFile(file, employeeItem.getItem().getEmployee().getId(), new EmployeePresenter.FileImportCallback() {
                        public void onImportComplete() {
                            if (isDestroyedOrFinishing()) {
                                return;
                            }
                            dismissProgressDialog();
                            employeeDirty = true;
                            binding.photoContainer.setClickable(true);
                            Snackbar.make(binding.toolbar, getString(ResourceIds2.d9), Snackbar.LENGTH_LONG).show();
                        }

                        public void onError(String errorMessage) {
                            if (isDestroyedOrFinishing()) {
                                return;
                            }
                            dismissProgressDialog();
                            UiHelper.loadImageWithPlaceholder(EditEmployeeActivity.this, employeeItem.getItem().getImageUrl(),
                                    employeeItem.getItem().getEmployee().getEmployeeFirstLastName(), binding.profileImage,
                                    ColorResolver.resolveColor(EditEmployeeActivity.this, employeeItem.getItem().getFirstPositionColor()));
                            binding.photoContainer.setClickable(true);
                            Snackbar.make(binding.toolbar, getString(ResourceIds2.J4), Snackbar.LENGTH_LONG).show();
                        }
                    });
                } catch (IOException ex) {
                    // Any IOException here, from opening the URI or creating or writing the temp
                    // file, ends in postPhotoUploadFailed.
                    Logger.logError(ex.getLocalizedMessage());
                    postPhotoUploadFailed();
                } finally {
                    if (fos != null) {
                        try {
                            fos.close();
                        } catch (IOException ex) {
                            Logger.logException(ex);
                        }
                    }
                }
            }
        }).start();
    }

    /**
     * Posts to the main thread because the upload threads call it. It restores the current image,
     * re-enables the photo row and shows J4.
     */
    private void postPhotoUploadFailed() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (isDestroyedOrFinishing()) {
                    return;
                }
                dismissProgressDialog();
                UiHelper.loadImageWithPlaceholder(EditEmployeeActivity.this, employeeItem.getItem().getImageUrl(),
                        employeeItem.getItem().getEmployee().getEmployeeFirstLastName(), binding.profileImage,
                        ColorResolver.resolveColor(EditEmployeeActivity.this, employeeItem.getItem().getFirstPositionColor()));
                binding.photoContainer.setClickable(true);
                Snackbar.make(binding.toolbar, getString(ResourceIds2.J4), Snackbar.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Request 102 comes from ensureCameraPermission or the rationale snackbar. An empty result
     * array, which Android returns when the request was interrupted, is treated like a denial.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 102) {
            if (grantResults.length == 0) {
                showCameraRationale();
            } else if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openCamera();
            } else {
                showCameraRationale();
            }
        }
    }

    /**
     * Dismisses any showing dialog first, so at most one progress dialog is up at a time.
     */
    private void showProgress(String message) {
        dismissProgressDialog();
        if (progressDialog == null) {
            progressDialog = DateViewUtils.createProgressDialog(this, message);
        }
        progressDialog.show();
    }

    /**
     * Dismisses directly, because dismissProgressDialog returns early once the activity is
     * finishing.
     */
    @Override
    public void onDestroy() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
        super.onDestroy();
    }

    private void dismissProgressDialog() {
        // After the activity is destroyed or finishing, onDestroy does the cleanup, so this method
        // does nothing.
        if (isDestroyedOrFinishing()) {
            return;
        }
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * Restores imagePath so a camera result delivered to a recreated activity can still find the
     * photo.
     */
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            imagePath = savedInstanceState.getString("image_path");
        }
    }

    /**
     * Saves imagePath for onRestoreInstanceState.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("image_path", imagePath);
    }

    /**
     * Accepts the three home phone inputs (cityInput, regionInput, countryInput) when all are
     * empty, or when all are filled and the second and third have at least three characters.
     * Anything else shows vb and returns false; for example, "555", "12", "4567" fails on the
     * two-character middle part.
     */
    public final boolean validateHomePhone() {
        if (!TextUtils.isEmpty(binding.cityInput.getText())) {
            if (binding.cityInput.getText().length() < 1) {
                Snackbar.make(binding.toolbar, getString(ResourceIds2.vb), Snackbar.LENGTH_LONG).show();
                return false;
            }
        }
        if (!TextUtils.isEmpty(binding.cityInput.getText())) {
            if (TextUtils.isEmpty(binding.regionInput.getText())) {
                Snackbar.make(binding.toolbar, getString(ResourceIds2.vb), Snackbar.LENGTH_LONG).show();
                return false;
            }
            if (binding.regionInput.getText().length() < 3) {
                Snackbar.make(binding.toolbar, getString(ResourceIds2.vb), Snackbar.LENGTH_LONG).show();
                return false;
            }
        }
        if (!TextUtils.isEmpty(binding.cityInput.getText()) && !TextUtils.isEmpty(binding.regionInput.getText())) {
            if (TextUtils.isEmpty(binding.countryInput.getText())) {
                Snackbar.make(binding.toolbar, getString(ResourceIds2.vb), Snackbar.LENGTH_LONG).show();
                return false;
            }
            if (binding.countryInput.getText().length() < 3) {
                Snackbar.make(binding.toolbar, getString(ResourceIds2.vb), Snackbar.LENGTH_LONG).show();
                return false;
            }
        }
        if ((TextUtils.isEmpty(binding.cityInput.getText()) || TextUtils.isEmpty(binding.countryInput.getText())) && !TextUtils.isEmpty(binding.regionInput.getText())) {
            Snackbar.make(binding.toolbar, getString(ResourceIds2.vb), Snackbar.LENGTH_LONG).show();
            return false;
        }
        if ((TextUtils.isEmpty(binding.cityInput.getText()) || TextUtils.isEmpty(binding.regionInput.getText())) && !TextUtils.isEmpty(binding.countryInput.getText())) {
            Snackbar.make(binding.toolbar, getString(ResourceIds2.vb), Snackbar.LENGTH_LONG).show();
            return false;
        }
        if (TextUtils.isEmpty(binding.countryInput.getText()) && !TextUtils.isEmpty(binding.regionInput.getText())) {
            Snackbar.make(binding.toolbar, getString(ResourceIds2.vb), Snackbar.LENGTH_LONG).show();
            return false;
        }
        return true;
    }

    /**
     * Applies the same rules as validateHomePhone to the cell phone inputs startTimeInput,
     * breakInput and endTimeInput.
     */
    public final boolean validateCellPhone() {
        if (!TextUtils.isEmpty(binding.startTimeInput.getText())) {
            if (binding.startTimeInput.getText().length() < 1) {
                Snackbar.make(binding.toolbar, getString(ResourceIds2.vb), Snackbar.LENGTH_LONG).show();
                return false;
            }
        }
        if (!TextUtils.isEmpty(binding.startTimeInput.getText())) {
            if (TextUtils.isEmpty(binding.breakInput.getText())) {
                Snackbar.make(binding.toolbar, getString(ResourceIds2.vb), Snackbar.LENGTH_LONG).show();
                return false;
            }
            if (binding.breakInput.getText().length() < 3) {
                Snackbar.make(binding.toolbar, getString(ResourceIds2.vb), Snackbar.LENGTH_LONG).show();
                return false;
            }
        }
        if (!TextUtils.isEmpty(binding.startTimeInput.getText()) && !TextUtils.isEmpty(binding.breakInput.getText())) {
            if (TextUtils.isEmpty(binding.endTimeInput.getText())) {
                Snackbar.make(binding.toolbar, getString(ResourceIds2.vb), Snackbar.LENGTH_LONG).show();
                return false;
            }
            if (binding.endTimeInput.getText().length() < 3) {
                Snackbar.make(binding.toolbar, getString(ResourceIds2.vb), Snackbar.LENGTH_LONG).show();
                return false;
            }
        }
        if ((TextUtils.isEmpty(binding.startTimeInput.getText()) || TextUtils.isEmpty(binding.endTimeInput.getText())) && !TextUtils.isEmpty(binding.breakInput.getText())) {
            Snackbar.make(binding.toolbar, getString(ResourceIds2.vb), Snackbar.LENGTH_LONG).show();
            return false;
        }
        if ((TextUtils.isEmpty(binding.startTimeInput.getText()) || TextUtils.isEmpty(binding.breakInput.getText())) && !TextUtils.isEmpty(binding.endTimeInput.getText())) {
            Snackbar.make(binding.toolbar, getString(ResourceIds2.vb), Snackbar.LENGTH_LONG).show();
            return false;
        }
        if (TextUtils.isEmpty(binding.endTimeInput.getText()) && !TextUtils.isEmpty(binding.breakInput.getText())) {
            Snackbar.make(binding.toolbar, getString(ResourceIds2.vb), Snackbar.LENGTH_LONG).show();
            return false;
        }
        return true;
    }

    /**
     * Id 0 shows the business name at once. Any other id loads the location, and the label and
     * locationId change only when a location comes back, so a null result keeps the previous label
     * and id.
     */
    public final void loadLocationName(long locationId) {
        AdminBusinessResponse adminBusinessResponse = AppPrefs.getBusinessPrefs();
        if (locationId == 0) {
            binding.rateUnitLabel.setText(adminBusinessResponse.getName());
            this.locationId = 0;
        } else {
            locationPresenter.loadLocation(locationId, new BaseObjectLoadListener<Location>() {
                public void onEntityLoaded(Location result) {
                    if (isDestroyedOrFinishing()) {
                        return;
                    }
                    if (result != null) {
                        binding.rateUnitLabel.setText(result.getName());
                        EditEmployeeActivity.this.locationId = locationId;
                    }
                }

                public void onError(String error) {
                    if (isDestroyedOrFinishing()) {
                        return;
                    }
                    Snackbar.make(binding.toolbar, error, Snackbar.LENGTH_LONG).show();
                }
            });
        }
    }

    /**
     * In management mode it shows the management rows, loads the positions, and fills the limit
     * labels and spinners from the employee in the formats the parse methods expect. Otherwise it
     * hides taxRow, notesRow and payRow and shows addressRow.
     */
    public final void updateFieldVisibility() {
        Employee currentEmployee = AppPrefs.getCurrentEmployee();
        if (showManageFields) {
            // A current user in group 4 editing their own record doesn't see taxRow and payRow.
            if (currentEmployee.getGroupId() == 4L &&
                    employeeItem.getItem().getEmployee().getId() == currentEmployee.getId()) {
                binding.taxRow.setVisibility(View.GONE);
                binding.payRow.setVisibility(View.GONE);
            } else {
                binding.taxRow.setVisibility(View.VISIBLE);
                binding.payRow.setVisibility(View.VISIBLE);
            }
            binding.notesRow.setVisibility(View.VISIBLE);
            binding.addressRow.setVisibility(View.GONE);
            // codeLayout, addressLayout and the location row appear only when
            // Employee.checkModifyOrSupervise holds for the current user.
            if (Employee.checkModifyOrSupervise(currentEmployee)) {
                binding.codeLayout.setVisibility(View.VISIBLE);
                binding.addressLayout.setVisibility(View.VISIBLE);
                binding.rateUnitRow.setVisibility(View.VISIBLE);
            } else {
                binding.codeLayout.setVisibility(View.GONE);
                binding.addressLayout.setVisibility(View.GONE);
                binding.rateUnitRow.setVisibility(View.GONE);
            }
            // In management mode, addressRow appears only when users edit their own record.
            if (employeeItem.getItem().getEmployee().getId() == currentEmployee.getId()) {
                binding.addressRow.setVisibility(View.VISIBLE);
            }
            Employee employee = employeeItem.getItem().getEmployee();
            binding.leaveNote.setText(DateViewUtils.formatDate(employee.getStartWorkingTS() / 1000L));
            startWorkingTime = employee.getStartWorkingTS();
            // Each list gets its own copy of the loaded positions, so picker changes to
            // selectedPositions leave originalPositions intact for the diff.
            positionPresenter.loadPositionsForEmployee(employee, new PositionLoader.PositionListCallback() {
                public void onPositionsLoaded(List<Position> positions) {
                    if (isDestroyedOrFinishing()) {
                        return;
                    }
                    originalPositions = new ArrayList<>();
                    originalPositions.addAll(positions);
                    selectedPositions = new ArrayList<>();
                    selectedPositions.addAll(positions);
                    updatePositionsText();
                }
            });
            binding.addressInput.setText(employee.getEid());
            binding.stateSpinner.setSelection(employee.getEmployeeType());
            binding.roleSpinner.setSelection(employee.getPayType());
            binding.shiftSpinner.setSelection(timeBetweenShiftsToIndex((int) employee.getTimeBetweenShifts()));
            binding.typeSpinner.setSelection(toAutoApproveIndex((int) employee.getAutoApproveOpenShift()));
            binding.codeInput.setText(employee.getWage());
            int minWeekly = (int) employee.getMinWeekly();
            // A stored 0 shows as the V9 text, which parseLimitValue turns back into 0; the
            // minimum labels never receive Je or Xf here.
            binding.dateHint.setText(minWeekly == 0 ? getString(ResourceIds2.V9) : minWeekly + "");
            binding.balanceLabel.setText(formatLimitValue((int) employee.getMaxWeekly()));
            int minMonthly = (int) employee.getMinMonthlyTime();
            binding.startLabel.setText(minMonthly == 0 ? getString(ResourceIds2.V9) : minMonthly + "");
            binding.totalLabel.setText(formatLimitValue((int) employee.getMaxMonthlyTime()));
            // A stored 0 shows as the Je text, which parseMaxDaily turns back into 0.
            binding.taxLabel.setText(employee.getMaxDaily() == 0 ? getString(ResourceIds2.Je) : employee.getMaxDaily() + "");
            int maxDaysRow = (int) employee.getMaxDaysRow();
            if (maxDaysRow == -1) {
                binding.rateLabel.setText(getString(ResourceIds2.Je));
            } else if (maxDaysRow == 0) {
                binding.rateLabel.setText(getString(ResourceIds2.Xf));
            } else {
                binding.rateLabel.setText(maxDaysRow + "");
            }
            // loadLocationName sets locationId as well as the label.
            loadLocationName(employee.getLocationId());
        } else {
            binding.taxRow.setVisibility(View.GONE);
            binding.notesRow.setVisibility(View.GONE);
            binding.payRow.setVisibility(View.GONE);
            binding.addressRow.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Splits each stored number on "-". Three parts fill the three inputs in order, and four parts
     * drop the first, so "1-555-123-4567" fills 555, 123 and 4567. Other part counts leave the
     * inputs as they are.
     */
    public final void setupPhoneFields() {
        String landPhone = employeeItem.getItem().getEmployee().getHomePhone();
        String mobilePhone = employeeItem.getItem().getEmployee().getCellPhone();
        if (TextUtils.isEmpty(landPhone)) {
            binding.cityInput.setText("");
            binding.regionInput.setText("");
            binding.countryInput.setText("");
        } else {
            String[] noMobile = landPhone.split("-");
            if (noMobile.length == 3) {
                binding.cityInput.setText(noMobile[0]);
                binding.regionInput.setText(noMobile[1]);
                binding.countryInput.setText(noMobile[2]);
            } else if (noMobile.length == 4) {
                binding.cityInput.setText(noMobile[1]);
                binding.regionInput.setText(noMobile[2]);
                binding.countryInput.setText(noMobile[3]);
            }
        }
        if (TextUtils.isEmpty(mobilePhone)) {
            binding.startTimeInput.setText("");
            binding.breakInput.setText("");
            binding.endTimeInput.setText("");
        } else {
            String[] noLandPhone = mobilePhone.split("-");
            if (noLandPhone.length == 3) {
                binding.startTimeInput.setText(noLandPhone[0]);
                binding.breakInput.setText(noLandPhone[1]);
                binding.endTimeInput.setText(noLandPhone[2]);
            } else if (noLandPhone.length == 4) {
                binding.startTimeInput.setText(noLandPhone[1]);
                binding.breakInput.setText(noLandPhone[2]);
                binding.endTimeInput.setText(noLandPhone[3]);
            }
        }
        // Focus moves to the next input when the first part reaches 7 characters and when the
        // second reaches 5, for both the home and the cell phone inputs.
        binding.cityInput.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 7) {
                    binding.regionInput.requestFocus();
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(Editable s) {
            }
        });
        binding.regionInput.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 5) {
                    binding.countryInput.requestFocus();
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(Editable s) {
            }
        });
        binding.startTimeInput.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 7) {
                    binding.breakInput.requestFocus();
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(Editable s) {
            }
        });
        binding.breakInput.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 5) {
                    binding.endTimeInput.requestFocus();
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(Editable s) {
            }
        });
    }
}
