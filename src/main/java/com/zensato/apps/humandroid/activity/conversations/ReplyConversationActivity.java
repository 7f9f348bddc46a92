/*
 * Sends a reply to an existing conversation. onCreate reads the subject and the Conversation
 * parcelable and shows the subject. It also asks the ConversationPresenter to load the
 * participants so the sender's name can fill the reply-to line. sendReply validates the message in
 * binding.nameInput and sends it to the conversation's positions and individuals plus the sender.
 * On success it returns RESULT_OK with a result type of 1.
 */
package com.zensato.apps.humandroid.activity.conversations;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.zensato.app.core.model.Conversation;
import com.zensato.app.core.model.EmployeeItem;
import com.zensato.apps.humandroid.HumanityApplication;
import com.zensato.apps.humandroid.ResourceIds2;
import com.zensato.apps.humandroid.activity.BaseActivity;
import com.zensato.apps.humandroid.databinding.EditFormBinding3;
import com.zensato.apps.humandroid.presenter.ConversationPresenter;
import com.zensato.apps.humandroid.ui.DateViewUtils;

import java.util.List;

public class ReplyConversationActivity extends BaseActivity {
    public ConversationPresenter presenter;

    public EditFormBinding3 binding;
    /**
     * Set by the participants callback or through the static accessors; null until the load has
     * answered.
     */
    public String senderName;
    public Conversation conversation;
    public String subject;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = EditFormBinding3.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupToolbar(binding.toolbar);

        binding.formLayout.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                v.removeOnLayoutChangeListener(this);
                DateViewUtils.circularRevealShow(binding.formLayout);
            }
        });

        Intent intent = getIntent();

        subject = intent.getStringExtra("key_subject");
        // conversation is used right away below without a null check, so the launching intent must
        // carry it.
        conversation = intent.getParcelableExtra("key_conversation");

        // The sender id, positions and individuals all come from the conversation. A failed load
        // leaves the reply-to field unfilled and shows no error.
        presenter.loadParticipants(conversation.getSenderId(), conversation.getPositions(), conversation.getIndividuals(), new ConversationPresenter.ParticipantsCallback() {
            @Override
            public void onParticipantsLoaded(EmployeeItem sender, String senderName) {
                ReplyConversationActivity.this.senderName = senderName;

                binding.emailInput.setText(String.format(getString(ResourceIds2.reply_to_format), ReplyConversationActivity.this.senderName));
            }

            @Override
            public void onParticipantsFailed() {
            }
        });

        // The subject line is set at once, without waiting for the participants.
        binding.errorText.setText(String.format(getString(ResourceIds2.reply_subject_format), subject));

        binding.nameInput.requestFocus();

        binding.iconImage.setOnClickListener(this::onSendClicked);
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
     * Submit button clicked, send the reply request to the server
     *
     * @param v Submit button
     */
    private void onSendClicked(View v) {
        sendReply();
    }

    /**
     * Attempt to submit the reply to the server
     */
    public final void sendReply() {
        // Disabled first to stop repeated sends; each early return and both callbacks re-enable
        // it.
        binding.iconImage.setEnabled(false);

        // Trimmed, so whitespace-only input counts as empty, and the trimmed text is what gets
        // sent.
        String message = binding.nameInput.getText().toString().trim();

        // Check we have a message
        if (TextUtils.isEmpty(message)) {
            binding.iconImage.setEnabled(true);

            Toast.makeText(this, getString(ResourceIds2.error_empty_message), Toast.LENGTH_LONG).show();

            return;
        }

        // Without a conversation there is nothing to reply to, so it returns quietly with the
        // button enabled again.
        if (conversation == null) {
            binding.iconImage.setEnabled(true);
            return;
        }

        List<Long> recipients = conversation.getIndividuals();

        // Adding the sender id makes the original sender a recipient alongside the listed
        // individuals.
        recipients.add(conversation.getSenderId());

        presenter.replyToConversation(
                conversation.getConversation(),
                subject,
                message,
                conversation.getPositions(),
                recipients,
                new ConversationPresenter.ResultCallback() {
                    @Override
                    public void onSuccess() {
                        // View updates are skipped when the callback lands after the activity has
                        // started finishing.
                        if (isActivityFinishing()) {
                            return;
                        }

                        binding.iconImage.setEnabled(true);

                        Intent intent = new Intent();
                        // Marks the result with key_result_type 1 for whoever started this
                        // activity.
                        intent.putExtra("key_result_type", 1);

                        setResult(Activity.RESULT_OK, intent);

                        onBackPressed();
                    }

                    @Override
                    public void onFailure() {
                        if (isActivityFinishing()) {
                            return;
                        }

                        binding.iconImage.setEnabled(true);

                        Toast.makeText(ReplyConversationActivity.this, ReplyConversationActivity.this.getString(ResourceIds2.error_send_failed), Toast.LENGTH_LONG).show();
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // Back plays the hide reveal on the form layout instead of the default back handling.
        DateViewUtils.circularRevealHide(binding.formLayout, true, this);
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

    public static EditFormBinding3 getBinding(ReplyConversationActivity activity) {
        return activity.binding;
    }

    public static String getSenderName(ReplyConversationActivity activity) {
        return activity.senderName;
    }

    public static void setSenderName(ReplyConversationActivity activity, String senderName) {
        activity.senderName = senderName;
    }
}
