/*
 * Composes a new conversation. The user picks recipients through GroupsAndIndividualsActivity,
 * types a subject and a message, and sends them through the ConversationPresenter. Recipients are
 * kept twice, in step: as string keys that travel to and from the picker, and as Long ids handed
 * to the presenter. createIntent can preselect one employee, and a successful send sets RESULT_OK
 * and leaves through the reveal-hide animation in onBackPressed.
 */
package com.zensato.apps.humandroid.activity.conversations;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.zensato.app.core.model.Employee;
import com.zensato.apps.humandroid.HumanityApplication;
import com.zensato.apps.humandroid.ResourceIds2;
import com.zensato.apps.humandroid.activity.BaseActivity;
import com.zensato.apps.humandroid.databinding.ActivityNewConversationBinding;
import com.zensato.apps.humandroid.presenter.ConversationPresenter;
import com.zensato.apps.humandroid.ui.DateViewUtils;

import java.util.ArrayList;
import java.util.List;

public class NewConversationActivity extends BaseActivity {
    public ConversationPresenter presenter;

    /**
     * Long ids passed to createConversation; they are rebuilt from the keys after every confirmed
     * picker result.
     */
    public List<Long> positionIds;
    public List<Long> employeeIds;

    /**
     * String forms of the same ids, sent to the picker so its selection starts from the current
     * one.
     */
    public ArrayList<String> positionKeys;
    public ArrayList<String> employeeKeys;

    public ActivityNewConversationBinding binding;

    /**
     * The employee travels as a parcelable extra and becomes the single preselected recipient in
     * onCreate.
     */
    public static Intent createIntent(Context context, Employee employee) {
        Intent intent = new Intent(context, NewConversationActivity.class);
        intent.putExtra("extra:employee", employee);
        return intent;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityNewConversationBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupToolbar(binding.toolbar);

        binding.rootLayout.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                v.removeOnLayoutChangeListener(this);
                DateViewUtils.circularRevealShow(binding.rootLayout);
            }
        });

        employeeKeys = new ArrayList<>();
        positionKeys = new ArrayList<>();

        employeeIds = new ArrayList<>();
        positionIds = new ArrayList<>();

        // Without that extra, all four lists start empty and the recipients text is left unset.
        if (getIntent().getParcelableExtra("extra:employee") != null) {
            Employee employee = getIntent().getParcelableExtra("extra:employee");

            // The id goes into both lists, so a later picker launch starts with this employee
            // selected.
            employeeIds.add(employee.getId());
            employeeKeys.add(String.valueOf(employee.getId()));

            binding.recipientsText.setText(employee.getDisplayFirstLast());
        }

        binding.subjectInput.requestFocus();

        binding.recipientsButton.setOnClickListener(this::onSelectRecipientsClicked);

        binding.sendButton.setOnClickListener(this::onSubmitClicked);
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

    private void onSelectRecipientsClicked(View v) {
        openRecipientPicker();
    }

    /**
     * Open the recipient picker activity to display the group / individual selector
     */
    public final void openRecipientPicker() {
        // Request code 12 must match the check in onActivityResult.
        Intent intent = new Intent(this, GroupsAndIndividualsActivity.class);
        intent.putStringArrayListExtra("key_employees", employeeKeys);
        intent.putStringArrayListExtra("key_positions", positionKeys);
        startActivityForResult(intent, 12);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a confirmed pick replaces the selection; cancelling the picker falls through to
        // super and keeps the previous recipients.
        if (requestCode == 12 && resultCode == Activity.RESULT_OK) {
            String mDisplay = data.getStringExtra("key_positions_employees_display");
            binding.recipientsText.setText(mDisplay);

            // Both key lists are replaced and the id lists rebuilt from them, so the two forms
            // stay in step; parseLong throws on any non-numeric key.
            positionKeys = data.getStringArrayListExtra("key_positions");
            employeeKeys = data.getStringArrayListExtra("key_employees");

            positionIds = new ArrayList<>();
            employeeIds = new ArrayList<>();

            for (int i = 0; i < positionKeys.size(); i ++) {
                positionIds.add(Long.parseLong(positionKeys.get(i)));
            }

            for (int i = 0; i < employeeKeys.size(); i ++) {
                employeeIds.add(Long.parseLong(employeeKeys.get(i)));
            }
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Submit button clicked, check are details are correct and attempt to send request
     *
     * @param v Submit button
     */
    private void onSubmitClicked(View v) {
        sendConversation();
    }

    /**
     * Send the conversation request to the API
     */
    public final void sendConversation() {
        // Disabled up front to block repeated sends; every early return and both callbacks enable
        // it again.
        binding.sendButton.setEnabled(false);

        // Check validation before sending
        if (TextUtils.isEmpty(binding.recipientsText.getText().toString())) {
            binding.sendButton.setEnabled(true);

            Toast.makeText(this, getString(ResourceIds2.error_no_recipients), Toast.LENGTH_LONG).show();

            return;
        }

        // Check validation before sending
        if (TextUtils.isEmpty(binding.subjectInput.getText().toString())) {
            binding.sendButton.setEnabled(true);

            Toast.makeText(this, getString(ResourceIds2.error_no_subject), Toast.LENGTH_LONG).show();

            return;
        }

        // Check validation before sending
        if (TextUtils.isEmpty(binding.messageInput.getText().toString().trim())) {
            binding.sendButton.setEnabled(true);

            Toast.makeText(this, getString(ResourceIds2.error_empty_message), Toast.LENGTH_LONG).show();

            return;
        }

        // The message itself is sent as typed, without trimming.
        presenter.createConversation(
                binding.subjectInput.getText().toString(),
                binding.messageInput.getText().toString(),
                positionIds,
                employeeIds,
                new ConversationPresenter.ResultCallback() {
                    @Override
                    public void onSuccess() {
                        // The callback may arrive after the activity has started finishing; views
                        // are then left alone.
                        if (isActivityFinishing()) {
                            return;
                        }

                        binding.sendButton.setEnabled(true);

                        Intent intent = new Intent();

                        // An empty RESULT_OK tells the caller a conversation was created;
                        // onBackPressed then plays the hide animation.
                        setResult(Activity.RESULT_OK, intent);

                        onBackPressed();
                    }

                    @Override
                    public void onFailure() {
                        if (isActivityFinishing()) {
                            return;
                        }

                        binding.sendButton.setEnabled(true);

                        Toast.makeText(NewConversationActivity.this, NewConversationActivity.this.getString(ResourceIds2.error_send_failed), Toast.LENGTH_LONG).show();
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // Back runs the circular hide on the root layout instead of the default back handling, and
        // the success path reaches it too.
        DateViewUtils.circularRevealHide(binding.rootLayout, true, this);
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

    public static ActivityNewConversationBinding getBinding(NewConversationActivity activity) {
        return activity.binding;
    }
}
