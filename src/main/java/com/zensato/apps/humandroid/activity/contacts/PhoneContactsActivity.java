/*
 * Lets the user pick contacts from the phone's address book and returns the chosen ones to the
 * calling screen as an activity result. onCreate checks READ_CONTACTS; once it is granted, a
 * background thread reads each contact, with an email and a preferred phone number, into a
 * ToggleItem and posts the group to the main thread for display. A search box swaps in a filtered
 * adapter built from the full list, and select-all acts on whichever adapter is showing. Items get
 * this activity as their SelectionListener, and the running count kept by onSelected and
 * onDeselected shows the done button while it is above zero; done asks for confirmation and
 * returns the checked items under KEY_CONTACTS_LIST.
 */
package com.zensato.apps.humandroid.activity.contacts;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SearchView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.snackbar.Snackbar;
import com.zensato.app.core.util.AppPrefs;
import com.zensato.apps.humandroid.ColorIds;
import com.zensato.apps.humandroid.IdIds;
import com.zensato.apps.humandroid.ResourceIds;
import com.zensato.apps.humandroid.ResourceIds2;
import com.zensato.apps.humandroid.StyleIds;
import com.zensato.apps.humandroid.StyleableIds;
import com.zensato.apps.humandroid.activity.BaseActivity;
import com.zensato.apps.humandroid.adapter.items.ItemGroup;
import com.zensato.apps.humandroid.adapter.items.ToggleItem;
import com.zensato.apps.humandroid.databinding.ActivityPhoneContactsBinding;
import com.zensato.apps.humandroid.ui.DateViewUtils;
import com.xwray.groupie.GroupieAdapter;
import com.xwray.groupie.Item;

import java.util.ArrayList;

/**
 * Displays list of contacts found on phone
 */
public class PhoneContactsActivity extends BaseActivity implements ToggleItem.SelectionListener {
    public ActivityPhoneContactsBinding binding;
    /**
     * contactsAdapter holds every loaded contact and is the source for results; filteredAdapter is
     * non-null only while a search query is non-empty.
     */
    public GroupieAdapter contactsAdapter, filteredAdapter;
    /**
     * Created lazily by showProgress and set back to null once it is dismissed, so the next
     * showProgress builds a new dialog with its own message.
     */
    public ProgressDialog progressDialog;

    /**
     * Intent extra key under which returnResult puts the ArrayList of checked ToggleItems.
     */
    public static final String KEY_CONTACTS_LIST = "key_contacts_list";

    /**
     * Links the requestPermissions calls to the matching case in onRequestPermissionsResult.
     */
    private static final int REQUEST_CODE_PERMISSION_CONTACTS = 102;
    /**
     * Number of items currently selected, as reported through onSelected and onDeselected; the
     * done button is visible while it is above zero.
     */
    public int loadingCount;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Night mode is set before the layout is inflated, so the views are created under the
        // chosen theme.
        int selectedTheme = AppPrefs.getSelectedTheme();
        getDelegate().setLocalNightMode(selectedTheme);

        binding = ActivityPhoneContactsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.toolbar.setTitle("");
        setSupportActionBar(binding.toolbar);

        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(StyleIds.ic_back);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // Stays hidden until onSelected turns it on for the first selection.
        binding.doneButton.setVisibility(View.GONE);
        loadingCount = 0;

        binding.doneButton.setOnClickListener(this::onDoneClick);

        // Contacts load here only if the permission is already held; otherwise loading waits for
        // the permission result.
        checkContactsPermission();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(StyleableIds.menu_phone_contacts, menu);

        SearchView searchView =
            (SearchView) menu.findItem(ResourceIds.action_search).getActionView();
        searchView.setQueryHint(getString(ResourceIds2.search_hint));
        DateViewUtils.setTextColor(searchView, ContextCompat.getColor(this,
            ColorIds.search_text));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                filterContacts(s);
                return false;
            }
        });

        MenuItemCompat.setOnActionExpandListener(menu.findItem(ResourceIds.action_search),
            new MenuItemCompat.OnActionExpandListener() {
                @Override
                public boolean onMenuItemActionExpand(MenuItem item) {
                    // The search view cannot expand until contacts have loaded, which keeps
                    // filterContacts, which reads contactsAdapter, from running against a null
                    // adapter.
                    return null != contactsAdapter;
                }

                @Override
                public boolean onMenuItemActionCollapse(MenuItem item) {
                    return true;
                }
            });

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses a dialog that is still visible, so its window is not left attached to the
        // finished activity.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Leaving through the toolbar arrow reports a cancel, so the caller receives no
            // contact list.
            setResult(RESULT_CANCELED);
            finish();
            return true;
        } else if (item.getItemId() == ResourceIds.action_select_all) {
            toggleSelectAll();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
        @NonNull String[] permissions,
        @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_PERMISSION_CONTACTS: {
                // An empty grantResults array leaves this false, so the request counts as not
                // granted.
                boolean checkAllPermissions = grantResults.length > 0;
                boolean isResultPositiveForAll = true;
                // Stops at the first denied permission; if the system would no longer show a
                // rationale for it, the user is pointed to the app settings instead of being asked
                // again.
                for (int i = 0; i < permissions.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                        checkAllPermissions = false;

                        if (!ActivityCompat.shouldShowRequestPermissionRationale(this,
                            permissions[i])) {
                            isResultPositiveForAll = false;
                        }
                        break;
                    }
                }

                if (checkAllPermissions) {
                    startLoadingContacts();
                } else {
                    if (isResultPositiveForAll) {
                        showPermissionRationale();
                    } else {
                        // User checked "DON'T ASK AGAIN"
                        // Navigate user to App Settings
                        showPermissionSettingsSnackbar();
                    }
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onSelected() {
        // Only the step from zero to one changes the button's visibility; later selections leave
        // it as it is.
        if (++loadingCount == 1) {
            binding.doneButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDeselected() {
        --loadingCount;

        if (loadingCount == 0) {
            binding.doneButton.setVisibility(View.GONE);
        }
        // Without this clamp, a deselect at zero would leave -1, and the next selection would
        // raise the count only to 0, so the done button would stay hidden.
        if (loadingCount < 0) {
            loadingCount = 0;
        }
    }

    @Override
    public void injectDependencies() {}

    private void onDoneClick(View view) {
        returnSelectedContacts();
    }

    /**
     * An empty query restores the full adapter and drops the filter. Otherwise a new adapter gets
     * each item whose subtitle, title or description contains the query, compared in lower case;
     * for example, "ann" matches the title "Joanna". The else-if chain adds a matching item only
     * once.
     */
    private void filterContacts(String query) {
        if (TextUtils.isEmpty(query)) {
            binding.contactsList.setAdapter(contactsAdapter);
            filteredAdapter = null;
            updateEmptyState(contactsAdapter.getItemCount());
        } else {
            query = query.toLowerCase();

            // This adapter holds the same ToggleItem objects as contactsAdapter, so checking an
            // item while the list is filtered also checks it in the full list that
            // returnSelectedContacts reads.
            filteredAdapter = new GroupieAdapter();

            for (int i = 0; i < contactsAdapter.getItemCount(); i++) {
                Item item = contactsAdapter.getItem(i);
                if (item instanceof ToggleItem) {
                    ToggleItem toggleItem = (ToggleItem) item;
                    if (toggleItem.getSubtitle().toLowerCase().contains(query)) {
                        filteredAdapter.add(item);
                    } else if (toggleItem.getTitle().toLowerCase().contains(query)) {
                        filteredAdapter.add(item);
                    } else if (toggleItem.getDescription().toLowerCase().contains(query)) {
                        filteredAdapter.add(item);
                    }
                }
            }

            binding.contactsList.swapAdapter(filteredAdapter, true);
            updateEmptyState(filteredAdapter.getItemCount());
        }
    }

    /**
     * Shown when a denial comes with no rationale available; its action opens this app's system
     * details screen, where the permission can be granted by hand.
     */
    private void showPermissionSettingsSnackbar() {
        Snackbar.make(binding.toolbar, ResourceIds2.contacts_permission_denied, Snackbar.LENGTH_INDEFINITE)
            .setAction(ResourceIds2.settings, new View.OnClickListener() {
        @Override
        public void onClick(View view) {
                    // Build intent that displays the App settings screen.
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.fromParts("package", getPackageName(), null);
                    intent.setData(uri);
                    startActivity(intent);
            }
        })
            .show();
    }

    /**
     * There are three outcomes: if the permission is granted, contacts load at once; if a
     * rationale should be shown, a snackbar explains first; otherwise the system dialog is
     * requested directly.
     */
    public final void checkContactsPermission() {
        if (ContextCompat.checkSelfPermission(this,
            Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            if (shouldShowRequestPermissionRationale(
                Manifest.permission.ACCESS_COARSE_LOCATION) ||
                ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.READ_CONTACTS)) {
                showPermissionRationale();
            } else {
                requestPermissions(new String[]{ Manifest.permission.READ_CONTACTS },
                    REQUEST_CODE_PERMISSION_CONTACTS);
            }
        } else {
            startLoadingContacts();
        }
    }

    public final void showPermissionRationale() {
        // The snackbar's allow action sends the same permission request again, and its result
        // comes back to onRequestPermissionsResult.
        Snackbar.make(binding.toolbar, ResourceIds2.contacts_permission_rationale,
            Snackbar.LENGTH_INDEFINITE).setAction(ResourceIds2.allow, view -> requestContactsPermission(view))
            .show();
    }

    public final void requestContactsPermission(View view) {
        requestPermissions(new String[]{ Manifest.permission.READ_CONTACTS },
            REQUEST_CODE_PERMISSION_CONTACTS);
    }

    public final void startLoadingContacts() {
        showProgress(getString(ResourceIds2.loading_contacts));
        // The contact queries run off the main thread; loadContacts posts its result back to the
        // main looper itself.
        new Thread(() -> loadContacts()).start();
    }

    /**
     * Builds one ToggleItem per contact row, in display-name order: the title comes from the name,
     * the image from the photo URI, the subtitle from an email and the description from a phone
     * number.
     */
    public final void loadContacts() {
        ContentResolver cr = getContentResolver();
        ItemGroup contacts = new ItemGroup();

        Cursor contactsCursor = cr.query(ContactsContract.Contacts.CONTENT_URI,
            null,
            null,
            null,
            ContactsContract.Contacts.DISPLAY_NAME + " ASC");
        // With a null cursor the group stays empty, and showContacts then shows the empty view.
        if (contactsCursor != null) {
            while (contactsCursor.moveToNext()) {
                ToggleItem item = new ToggleItem();
                String contactID = contactsCursor.getString(
                    contactsCursor.getColumnIndex(ContactsContract.Contacts._ID));
                item.setTitle(contactsCursor.getString(
                    contactsCursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME)));

                String photoUri = contactsCursor.getString(
                    contactsCursor.getColumnIndex(ContactsContract.Contacts.PHOTO_URI));
                item.setImageUrl(photoUri);

                Cursor emailCursor = cr.query(ContactsContract.CommonDataKinds.Email.CONTENT_URI,
                    null,
                    ContactsContract.CommonDataKinds.Email.CONTACT_ID + " = ?",
                    new String[]{ contactID },
                    null);
                if (emailCursor != null) {
                    // When a contact has several emails, each row overwrites the last, so the last
                    // row returned is kept; with none, the subtitle is an empty string.
                    String email = "";
                    while (emailCursor.moveToNext()) {
                        email = emailCursor.getString(
                            emailCursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA));
                    }
                    item.setSubtitle(email);
                    emailCursor.close();
                }

                Cursor phoneCursor = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    null,
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                    new String[]{ contactID },
                    null);
                if (phoneCursor != null) {
                    String workPhone = "";
                    String homePhone = "";
                    String mobilePhone = "";
                    // Keeps only the last number of each of the home, mobile and work types; other
                    // types are ignored.
                    while (phoneCursor.moveToNext()) {
                        String phoneNumber = phoneCursor.getString(
                            phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                        int phoneType = phoneCursor.getInt(
                            phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.TYPE));
                        switch (phoneType) {
                            case ContactsContract.CommonDataKinds.Phone.TYPE_HOME:
                                homePhone = phoneNumber;
                                break;
                            case ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE:
                                mobilePhone = phoneNumber;
                                break;
                            case ContactsContract.CommonDataKinds.Phone.TYPE_WORK:
                                workPhone = phoneNumber;
                                break;
                            default:
                                break;
                        }
                    }
                    // The order of preference is work, then mobile, then home. For example, a
                    // contact with a mobile and a home number shows the mobile one, and a contact
                    // with none of the three gets an empty description.
                    if (!TextUtils.isEmpty(workPhone)) {
                        item.setDescription(workPhone);
                    } else if (!TextUtils.isEmpty(mobilePhone)) {
                        item.setDescription(mobilePhone);
                    } else if (!TextUtils.isEmpty(homePhone)) {
                        item.setDescription(homePhone);
                    } else {
                        item.setDescription("");
                    }
                    phoneCursor.close();
                }
                // Makes this activity receive onSelected and onDeselected for the item.
                item.setListener(this);

                contacts.addItem(item);
            }

            contactsCursor.close();
        }
        // Views may be changed only on the main thread, so the finished group is posted there.
        new Handler(Looper.getMainLooper()).post(() -> showContacts(contacts));
    }

    public final void showContacts(final ItemGroup contacts) {
        // The loading thread can finish after the activity is gone; in that case the result is
        // dropped.
        if (isActivityDestroyed()) {
            return;
        }
        // Replaced on each call; filterContacts and returnSelectedContacts both read from this
        // adapter.
        contactsAdapter = new GroupieAdapter();
        contactsAdapter.add(contacts);

        binding.contactsList.setHasFixedSize(true);
        binding.contactsList.setLayoutManager(new LinearLayoutManager(this));
        binding.contactsList.setAdapter(contactsAdapter);
        updateEmptyState(contactsAdapter.getItemCount());

        dismissProgress();
    }

    /**
     * Acts on the filtered list while a search is active and on all contacts otherwise; before
     * contacts load it does nothing.
     */
    public final void toggleSelectAll() {
        if (null == contactsAdapter) {
            return;
        }
        if (null != filteredAdapter) {
            toggleAllSelection(filteredAdapter);
        } else {
            toggleAllSelection(contactsAdapter);
        }
    }

    /**
     * Works in two passes: the first checks whether any ToggleItem is checked; the second unchecks
     * every item if so, or checks every item if none were. For example, with three items of which
     * one is checked, all three end unchecked, and pressing again checks all three.
     */
    public final void toggleAllSelection(final GroupieAdapter groupieAdapter) {
        boolean isSelected = false;
        for (int i = 0; i < groupieAdapter.getItemCount(); i++) {
            Item item = groupieAdapter.getItem(i);
            if (item instanceof ToggleItem) {
                ToggleItem toggleItem = (ToggleItem) item;
                isSelected |= toggleItem.isChecked();
            }
        }
        for (int i = 0; i < groupieAdapter.getItemCount(); i++) {
            Item item = groupieAdapter.getItem(i);
            if (item instanceof ToggleItem) {
                ToggleItem toggleItem = (ToggleItem) item;
                if (isSelected) {
                    toggleItem.setChecked(false);
                } else {
                    toggleItem.setChecked(true);
                }
            }
        }
        // Refreshes every row so the new check states are drawn.
        groupieAdapter.notifyDataSetChanged();
    }

    /**
     * Collects checked items from the full list, including ones hidden by the current search, and
     * asks for confirmation with a plural message built from their count; with none checked,
     * nothing happens.
     */
    public final void returnSelectedContacts() {
        if (contactsAdapter == null) {
            return;
        }
        int count = 0;
        ArrayList<ToggleItem> selectedContacts = new ArrayList<>();
        for (int i = 0; i < contactsAdapter.getItemCount(); i++) {
            Item item = contactsAdapter.getItem(i);
            if (item instanceof ToggleItem) {
                ToggleItem toggleItem = (ToggleItem) item;
                if (toggleItem.isChecked()) {
                    count++;
                    selectedContacts.add(toggleItem);
                }
            }
        }
        if (count == 0) {
            return;
        }

        String message = getResources().getQuantityString(IdIds.selected_contacts_count, count, count);

        DateViewUtils.createConfirmDialog(this,
            getString(ResourceIds2.confirm_contacts_title),
            message,
            () -> returnResult(selectedContacts)).show();
    }

    /**
     * Reached only through the confirm dialog's action; finishing here closes the picker with
     * RESULT_OK.
     */
    public final void returnResult(ArrayList<ToggleItem> result) {
        Intent resultData = new Intent();
        resultData.putExtra(KEY_CONTACTS_LIST, result);
        setResult(RESULT_OK, resultData);
        finish();
    }

    /**
     * Switches between the empty view and the list container; it is called after loading and after
     * each filter change.
     */
    public final void updateEmptyState(int itemCount) {
        if (itemCount == 0) {
            binding.emptyView.setVisibility(View.VISIBLE);
            binding.contactsContainer.setVisibility(View.GONE);
        } else {
            binding.emptyView.setVisibility(View.GONE);
            binding.contactsContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Does nothing once the activity is destroyed. A dialog that is showing is dismissed and
     * dropped first, so a new one is built with this message; a dialog that exists but is hidden
     * is shown again unchanged.
     */
    public final void showProgress(String message) {
        if (isActivityDestroyed()) {
            return;
        }
        dismissProgress();
        if (progressDialog == null) {
            progressDialog = DateViewUtils.createProgressDialog(this, message);
        }
        progressDialog.show();
    }

    /**
     * Also skipped once the activity is destroyed; the field is cleared only when a dialog that is
     * showing gets dismissed.
     */
    private void dismissProgress() {
        if (isActivityDestroyed()) {
            return;
        }
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }
}
