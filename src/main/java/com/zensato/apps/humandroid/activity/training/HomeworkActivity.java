/*
 * Lets a learner write homework text for a training topic, attach files and submit both through
 * TrainingPresenter. onCreate reads the topic and an optional existing homework from the intent,
 * and bindComment builds the list, fills in the saved text and files, and wires the listeners.
 * Picked documents come back through onActivityResult. They are checked for size on a worker
 * thread, then posted to the main thread and added to the shared attachments group. Tapping a row
 * removes a local file at once, or asks the presenter to acknowledge a server file and drops the
 * row only when that succeeds.
 */
package com.zensato.apps.humandroid.activity.training;

import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.OpenableColumns;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zensato.app.core.deserialization.training.TrainingComment;
import com.zensato.app.core.model.TrainingTopic;
import com.zensato.apps.humandroid.HumanityApplication;
import com.zensato.apps.humandroid.ResourceIds2;
import com.zensato.apps.humandroid.activity.BaseActivity;
import com.zensato.apps.humandroid.adapter.items.TrainingFileItem;
import com.zensato.apps.humandroid.adapter.items.ItemGroup;
import com.zensato.apps.humandroid.adapter.SimpleGroupAdapter;
import com.zensato.apps.humandroid.databinding.ActivityHomeworkBinding;
import com.zensato.apps.humandroid.presenter.TrainingPresenter;
import com.zensato.apps.humandroid.ui.DateViewUtils;
import com.selvavik.apps.common.extensions.ViewExtensionsKt;
import com.xwray.groupie.Item;

import java.util.ArrayList;
import java.util.List;

public class HomeworkActivity extends BaseActivity {

    /**
     * presenter is never assigned in this file; injectDependencies hands this activity to the app
     * component's inject call.
     */
    public ActivityHomeworkBinding binding;
    public TrainingPresenter presenter;

    public TrainingTopic topic;

    public SimpleGroupAdapter adapter;
    /**
     * True while an acknowledgement request is outstanding. onItemClick ignores taps while it is
     * set, and RemoveCallbackImpl clears it on success or error.
     */
    public boolean pending = false;
    /**
     * Holds both the files from the existing homework and newly picked ones. The group is cleared
     * from the adapter and added back after each change.
     */
    public ItemGroup attachments = new ItemGroup();

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);

        binding = ActivityHomeworkBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupToolbar(binding.toolbar);

        Intent intent = getIntent();
        // topic.getId() is read later in onItemClick and submitHomework, so this extra is
        // required.
        topic = intent.getParcelableExtra("key_topic");
        TrainingComment homework = intent.getParcelableExtra("key_homework");
        // With no homework extra, an empty TrainingComment is bound instead, so the listeners are
        // still wired and the form starts empty with submit disabled.
        if (homework != null) {
            bindComment(homework);
        } else {
            bindComment(new TrainingComment());
        }
    }

    @Override
    public void injectDependencies() {
        HumanityApplication.getInstance(this).getAppComponent().inject(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 42 is the request code used by openFilePicker()
        if (requestCode == 42 && resultCode == RESULT_OK && data != null) {
            uploadFile(data.getData());
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Dismisses only a dialog that exists and is still showing, so callbacks arriving late do
     * nothing.
     */
    public final void dismissIfShowing(ProgressDialog progressDialog) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public final void uploadFile(Uri uri) {
        // The ContentResolver query in resolveFileInfo runs off the main thread. Its results are
        // posted back to the main looper.
        new Thread(() -> resolveFileInfo(uri)).start();
    }

    public final void bindComment(TrainingComment homework) {
        // Each call creates a fresh adapter and rebinds the recycler.
        adapter = new SimpleGroupAdapter();
        binding.filesRecycler.setLayoutManager(new LinearLayoutManager(HomeworkActivity.this));
        binding.filesRecycler.setHasFixedSize(true);
        binding.filesRecycler.setAdapter(adapter);

        // TextUtils.isEmpty covers both null and empty text, and either one leaves submit
        // disabled.
        if (TextUtils.isEmpty(homework.getText())) {
            ViewExtensionsKt.disableButton(binding.submitButton);
        } else {
            binding.homeworkInput.setText(homework.getText());
            // Puts the cursor after the prefilled text.
            binding.homeworkInput.setSelection(binding.homeworkInput.getText().length());
            ViewExtensionsKt.enableButton(binding.submitButton);
        }

        // A null or empty file list leaves the adapter empty. Each existing file is wrapped with
        // its indicator shown.
        if (homework.getFiles() != null && homework.getFiles().size() > 0) {
            for (int i = 0; i < homework.getFiles().size(); i++) {
                TrainingFileItem fileItem = new TrainingFileItem(homework.getFiles().get(i));
                fileItem.setShowIndicator(true);
                attachments.addItem(fileItem);
            }
            adapter.clear();
            adapter.add(attachments);
        }

        adapter.setOnItemClickListener(this::onItemClick);

        binding.homeworkInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps submit in step with the input on every edit. Empty text dims it to 0.3
                // alpha and disables it, and any text restores full alpha.
                if (TextUtils.isEmpty(s)) {
                    binding.submitButton.setAlpha(0.3f);
                    binding.submitButton.setEnabled(false);
                } else {
                    binding.submitButton.setAlpha(1f);
                    binding.submitButton.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        binding.attachButton.setOnClickListener(this::onAttachClick);
        binding.submitButton.setOnClickListener(this::onSubmitClick);
    }

    /**
     * Runs on the main thread via resolveFileInfo. displayName is null for non-content Uris or
     * when the query returned no row.
     */
    public final void addFileItem(Uri uri, String displayName) {
        TrainingFileItem fileItem = new TrainingFileItem(uri, displayName);
        fileItem.setShowIndicator(true);
        fileItem.setHighlighted(false);
        attachments.addItem(fileItem);
        adapter.clear();
        adapter.add(attachments);

        // Notifies the last position; for example, with three rows after the add it notifies
        // position 2.
        adapter.notifyItemInserted(adapter.getItemCount() - 1);
    }

    public final void resolveFileInfo(Uri uri) {
        String displayName = null;
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            try (Cursor cursor = getContentResolver().query(uri, null, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    displayName = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                    long size = cursor.getLong(cursor.getColumnIndex(OpenableColumns.SIZE));

                    // Two integer divisions turn bytes into whole megabytes, truncating.
                    // 11,534,336 bytes gives 11 and is rejected, while 11,429,478 bytes gives
                    // 10.9, truncates to 10 and is accepted.
                    size /= 1024L;
                    size /= 1024L;

                    // Files larger than 10 MB are rejected
                    if (size > 10) {
                        // This runs on a worker thread, so the toast is shown on the main thread
                        new Handler(Looper.getMainLooper())
                                .post(() -> Toast.makeText(HomeworkActivity.this, getString(ResourceIds2.error_file_upload_exceeds_limit), Toast.LENGTH_LONG).show());
                        // Returning here skips the post below, so the oversized file is never
                        // added.
                        return;
                    }
                }
            }
        }

        // Copied into an effectively final local so the lambda can capture it.
        String finalDisplayName = displayName;
        new Handler(Looper.getMainLooper())
                .post(() -> addFileItem(uri, finalDisplayName));
    }

    /**
     * Scans adapter positions for the row matching the clicked item and casts every row to
     * TrainingFileItem, so the adapter must hold only file items. Local items are matched by Uri
     * and removed at once. Server items are matched by getResponse equality and removed only after
     * the acknowledgement callback.
     */
    public final void onItemClick(Item item, View view) {
        if (pending) return;

        if (item instanceof TrainingFileItem) {
            for (int i = 0; i < adapter.getItemCount(); i++) {
                TrainingFileItem fileItem = (TrainingFileItem) item;
                if (fileItem.isLocal()) {
                    if (fileItem.getUri().equals(((TrainingFileItem) (Item) adapter.getItem(i)).getUri())) {
                        adapter.removeItemAt(i);
                        adapter.notifyItemRemoved(i);
                        return;
                    }
                } else if (!((TrainingFileItem) (Item) adapter.getItem(i)).isLocal()) {
                    if (fileItem.getResponse().equals(((TrainingFileItem) (Item) adapter.getItem(i)).getResponse())) {
                        // Set before the request so further taps are ignored until
                        // RemoveCallbackImpl resets it.
                        pending = true;
                        long topicId = topic.getId();
                        long fileId = fileItem.getResponse().getId();
                        // Position i is captured now, and the callback removes that same index
                        // when it succeeds.
                        presenter.submitAcknowledgement(fileId, topicId, new HomeworkActivity.RemoveCallbackImpl(HomeworkActivity.this, i));
                        return;
                    }
                }
            }
        }
    }

    public final void onAttachClick(View v) {
        openFilePicker();
    }

    public final void onSubmitClick(View v) {
        submitHomework();
    }

    public final void submitHomework() {
        List<TrainingFileItem> fileItems = new ArrayList<>();
        // This local count shadows the pending field. It counts rows whose isLocal is true and is
        // passed to uploadFiles.
        int pending = 0;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if ((Item) adapter.getItem(i) instanceof TrainingFileItem) {
                TrainingFileItem fileItem = (TrainingFileItem) (Item) adapter.getItem(i);
                if (fileItem.isLocal()) pending++;
                fileItems.add(fileItem);
            }
        }

        // Shown before the upload starts, and dismissed in either callback.
        ProgressDialog progressDialog = DateViewUtils.createProgressDialog(
                this, getString(ResourceIds2.progress_uploading_files));
        progressDialog.show();
        long topicId = this.topic.getId();
        presenter.uploadFiles(
                binding.homeworkInput.getText().toString(),
                topicId, true, fileItems, pending,
                new TrainingPresenter.UploadResultCallback() {
                    @Override
                    public void onSuccess() {
                        // Skips UI work if the activity is already finishing or destroyed when the
                        // upload returns.
                        if (isFinishingOrDestroyed()) return;

                        dismissIfShowing(progressDialog);
                        // Success closes the screen. On failure the screen stays open with the
                        // text and files intact, and a toast is shown.
                        finish();
                    }

                    @Override
                    public void onFailure() {
                        if (isFinishingOrDestroyed()) return;

                        dismissIfShowing(progressDialog);
                        Toast.makeText(HomeworkActivity.this, getString(ResourceIds2.error_upload_homework), Toast.LENGTH_LONG).show();
                    }
                }
        );
    }

    /**
     * Static nested callback holding the activity and the row position to remove. Success removes
     * that row. Error shows the server message. Both clear pending unless the activity is
     * finishing.
     */
    private static class RemoveCallbackImpl implements TrainingPresenter.AcknowledgementCallback {
        private final int position;
        private final HomeworkActivity activity;

        private RemoveCallbackImpl(HomeworkActivity activity, int position) {
            this.activity = activity;
            this.position = position;
        }

        @Override
        public void onSuccess() {
            if (activity.isFinishingOrDestroyed()) return;

            activity.adapter.removeItemAt(position);
            activity.adapter.notifyItemRemoved(position);

            activity.pending = false;
        }

        @Override
        public void onError(String message) {
            if (activity.isFinishingOrDestroyed()) return;

            Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
            activity.pending = false;
        }
    }

    public final void openFilePicker() {
        // Opens the system document picker for any openable MIME type. Request code 42 is matched
        // in onActivityResult.
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        startActivityForResult(intent, 42);
    }
}
