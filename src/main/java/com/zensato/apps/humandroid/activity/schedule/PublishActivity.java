/*
 * Publishes a set of shifts to the server from a confirmation screen. onCreate reads the week
 * offset and two id lists from the launch intent, optionally shows that week's date range with
 * per-list counts, and wires listeners that write the publish type, acknowledge flag and message
 * into fields. Those fields are only read when the publish button calls publish(), which merges
 * both id lists into one presenter call. On success it shows a count toast, returns RESULT_OK and
 * finishes; on error it shows the server message and lets the user try again.
 */
package com.zensato.apps.humandroid.activity.schedule;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.zensato.app.core.util.AppPrefs;
import com.zensato.app.core.util.DateTimeUtils;
import com.zensato.apps.humandroid.HumanityApplication;
import com.zensato.apps.humandroid.R;
import com.zensato.apps.humandroid.databinding.ActivityPublishBinding;
import com.zensato.apps.humandroid.presenter.ShiftPresenter2;
import com.zensato.apps.humandroid.ui.DateViewUtils;
import com.zensato.apps.humandroid.ui.UiUtils;
import com.selvavik.apps.common.extensions.ViewExtensionsKt;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

public class PublishActivity extends com.zensato.apps.humandroid.activity.BaseActivity {

    @Inject
    public ShiftPresenter2 presenter;

    public ActivityPublishBinding binding;

    public String  message;
    public long    publishType;
    public boolean showRange;

    public ArrayList<Long> publishIds;
    public ArrayList<Long> republishIds;

    /**
     * Builds the launch intent; the extra keys here must match the ones read in onCreate. The
     * ArrayList<Long> lists go in as Serializable extras, which is why onCreate reads them back
     * with getSerializableExtra.
     */
    public static Intent createIntent(Context context, int offset, ArrayList<Long> publishIds, ArrayList<Long> republishIds, boolean showRange) {
        Intent intent = new Intent(context, PublishActivity.class);
        intent.putExtra("offset", offset);
        intent.putExtra("publish_ids", publishIds);
        intent.putExtra("republish_ids", republishIds);
        intent.putExtra("show_range", showRange);
        return intent;
    }

    // region Handlers

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Initialize binding
        binding = ActivityPublishBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setUpToolbar(binding.toolbar);

        Intent intent = getIntent();
        // These are unchecked casts of the Serializable extras; a missing extra yields null, which
        // the checks below replace with an empty list so size() and addAll never see null.
        publishIds = (ArrayList<Long>) intent.getSerializableExtra("publish_ids");
        republishIds = (ArrayList<Long>) intent.getSerializableExtra("republish_ids");

        if (publishIds == null) {
            publishIds = new ArrayList<>();
        }

        if (republishIds == null) {
            republishIds = new ArrayList<>();
        }

        // Defaults to true, so an intent without "show_range" still shows the range block; the
        // offset defaults to 0 and, with the business start day, selects the week whose bounds
        // DateTimeUtils computes.
        boolean showRangeExtra = intent.getBooleanExtra("show_range", true);

        if (showRangeExtra) {
            int offset = intent.getIntExtra("offset", 0);
            int startingDay = AppPrefs.getBusinessStartDay();
            long start = DateTimeUtils.startOfWeekForUser(startingDay, offset);
            long end = DateTimeUtils.endOfWeekForUser(startingDay, offset);

            // Both bounds go through the same formatter and are joined as "start - end" using the
            // device locale.
            binding.dateRange.setText(String.format(Locale.getDefault(), "%s - %s", DateViewUtils.formatDate(start), DateViewUtils.formatDate(end)));

            // The two counts are shown separately, while publish() sends the concatenation of both
            // lists.
            binding.publishCount.setText(String.valueOf(publishIds.size()));
            binding.republishCount.setText(String.valueOf(republishIds.size()));

            binding.rangeContainer.setVisibility(View.VISIBLE);
        } else {
            binding.rangeContainer.setVisibility(View.GONE);
        }

        // This preference only controls whether the acknowledge row is visible; the switch is
        // still checked below, so showRange is true even when the row is hidden.
        boolean showAcknowledge = AppPrefs.getBusinessPrefs().getShiftAcknowledgeEnabled();

        // The acknowledge switch writes into showRange, which is sent as the third argument of
        // publishShifts. It is attached first, so the initial check below reaches showRange too.
        binding.acknowledgeSwitch.setOnCheckedChangeListener(this::onShowRangeChanged);

        binding.acknowledgeSwitch.setChecked(true);
        binding.acknowledgeRow.setVisibility(showAcknowledge ? View.VISIBLE : View.GONE);

        // Set defaults

        publishType = 1L;
        binding.dateRange.requestFocus();

        // publishType starts at 1, the same value the with-message option maps to, and stays there
        // until the radio group reports a change.
        binding.publishTypeGroup.setOnCheckedChangeListener(this::onPublishTypeChanged);

        binding.messageInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The message field follows the input on every edit, so publish() sends whatever
                // text is current at click time.
                message = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        binding.acknowledgeRow.setOnClickListener(this::onToggleClick);

        binding.publishButton.setOnClickListener(this::onPublishClick);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch is offered to handleOutsideTouch with the message input before normal
        // dispatch; the return value is still super's, so regular touch handling is unchanged.
        UiUtils.handleOutsideTouch(this, ev, binding.messageInput);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void injectDependencies() {
        // Fills the injected presenter; publish() dereferences it, so this must run before the
        // publish button can be used.
        HumanityApplication.getInstance(this).getAppComponent().injectPublishActivity(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The toolbar's up arrow behaves exactly like the back button.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    // endregion

    // region Listeners

    private void onShowRangeChanged(CompoundButton compoundButton, boolean isChecked) {
        showRange = isChecked;
    }

    /**
     * Maps the checked radio id to publishType: publish_without_message gives 0,
     * publish_with_message gives 1, and any other id gives 2. Choosing no message also clears the
     * input, hides the message box and relabels the button; every other choice shows the box.
     */
    public final void onPublishTypeChanged(RadioGroup adapterView, int id) {
        if (id == R.id.publish_without_message) {
            message = null;
            binding.messageInput.setText("");
            binding.messageContainer.setVisibility(View.GONE);
            binding.publishButton.setText(getString(R.string.act_schedule_publish_ok));
        } else {
            binding.messageContainer.setVisibility(View.VISIBLE);
            binding.publishButton.setText(getString(R.string.act_schedule_publish_next));
        }

        if (id == R.id.publish_without_message) {
            publishType = 0L;
        } else if (id == R.id.publish_with_message) {
            publishType = 1L;
        } else {
            publishType = 2L;
        }
    }

    private void onToggleClick(View v) {
        toggleShowRange();
    }

    private void onPublishClick(View v) {
        publish();
    }

    // endregion

    public final void toggleShowRange() {
        // Flips the switch rather than the field, so the switch's listener updates showRange and
        // the row click and switch stay consistent.
        boolean isActive = binding.acknowledgeSwitch.isChecked();
        binding.acknowledgeSwitch.setChecked(!isActive);
    }

    public final void publish() {
        ProgressDialog progressDialog = DateViewUtils.createProgressDialog(this, getString(R.string.act_schedule_publish_loading));

        // The button stays disabled for the whole request and is only re-enabled in onError, which
        // blocks a second submit while one is in flight.
        ViewExtensionsKt.disableButton(binding.publishButton);

        // The publish ids come first, followed by the republish ids, with no removal of
        // duplicates; an id present in both lists is sent and counted twice.
        List<Long> ids = new ArrayList();
        ids.addAll(publishIds);
        ids.addAll(republishIds);
        progressDialog.show();

        // showRange carries the acknowledge switch state. message can still be null here if the
        // input was never edited.
        presenter.publishShifts(ids, publishType, showRange, message, new ShiftPresenter2.ActionCallback() {
            @Override
            public void onSuccess() {
                // The callback can arrive after the screen is gone; isActivityClosed() is checked
                // first, so no dialog or view is touched in that case.
                if (isActivityClosed()) {
                    return;
                }

                progressDialog.dismiss();

                // ids.size() is used both to pick the plural form and as its format argument; for
                // example, 3 publish ids and 2 republish ids give 5.
                String published = String.format(getString(R.string.act_schedule_pubished_x), getResources().getQuantityString(R.plurals.x_shifts, ids.size(), ids.size()));
                Toast.makeText(PublishActivity.this, published, Toast.LENGTH_LONG).show();

                // The result carries no data; the caller only learns that publishing succeeded.
                setResult(Activity.RESULT_OK);
                finish();
            }

            @Override
            public void onError(String publishErrorMessage) {
                if (isActivityClosed()) {
                    return;
                }
                progressDialog.dismiss();

                Toast.makeText(PublishActivity.this, publishErrorMessage, Toast.LENGTH_LONG).show();

                // Only the button is restored; ids, type, flag and message keep their values, so
                // the next click resends the same request.
                ViewExtensionsKt.enableButton(binding.publishButton);
            }
        });
    }

}
