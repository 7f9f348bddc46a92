/*
 * Shows one general-purpose text field, set up entirely from the extras that Builder writes, and
 * returns the trimmed text with RESULT_OK or ends with RESULT_CANCELED. In mandatory mode the
 * submit button stays disabled while the trimmed text is empty. A text watcher keeps it in step as
 * the user types. In read-only mode the submit button is hidden, the field cannot take focus, and
 * no watcher or click listener is attached.
 */
package com.zensato.apps.humandroid.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;

import com.zensato.apps.humandroid.ColorIds;
import com.zensato.apps.humandroid.HumanityApplication;
import com.zensato.apps.humandroid.R;
import com.zensato.apps.humandroid.StyleIds;
import com.zensato.apps.humandroid.databinding.EditFormBinding;
import com.selvavik.apps.common.extensions.ViewExtensionsKt;

public class OneNoteToRuleThemAllActivity extends BaseActivity {

  public EditFormBinding binding;
  /**
   * Both are read from the launch extras; editable defaults to true when the extra is absent.
   */
  public boolean makeMandatory;
  public boolean editable;

  private void onConfirmClicked(View view) {
    submitText();
  }

  @Override
  public void onBackPressed() {
    finish();
    setResult(RESULT_CANCELED);
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = EditFormBinding.inflate(getLayoutInflater());

    setContentView(binding.getRoot());

    binding.toolbar.setTitle("");
    setSupportActionBar(binding.toolbar);

    ActionBar ab = getSupportActionBar();
    if (ab != null) {
      ab.setHomeAsUpIndicator(StyleIds.home_as_up_indicator);
      ab.setDisplayHomeAsUpEnabled(true);
    }

    Intent intent = getIntent();

    String toolbarTitleText = intent.getStringExtra("extra:toolbar_title");
    String text = intent.getStringExtra("extra:text");
    String editHintText = intent.getStringExtra("extra:edit_hint");
    String buttonTextValue = intent.getStringExtra("extra:button_text");
    makeMandatory = intent.getBooleanExtra("extra:makeMandatory", false);
    editable = intent.getBooleanExtra("extra:editable", true);

    binding.messageText.setText(toolbarTitleText);
    binding.inputField.setHint(editHintText);
    binding.inputField.setText(text);
    binding.inputField.requestFocus();

    // This sets only the starting state for null or blank text; the watcher below updates the
    // button on each change.
    if (makeMandatory && (text == null || TextUtils.isEmpty(text.trim()))) {
      ViewExtensionsKt.disableButton(binding.submitButton);
    }

    // Read-only mode hides the submit button, so the only way out is back or up.
    ViewExtensionsKt.setVisible(binding.submitButton, editable);

    if (editable) {
      binding.inputField.setFocusable(true);

      binding.submitButton.setText(buttonTextValue);

      binding.inputField.addTextChangedListener(new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
          // ignore
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
          // Whitespace-only input counts as empty, e.g. "   " disables the button in mandatory
          // mode.
          String text = charSequence.toString().trim();
          if (makeMandatory) {
            if (TextUtils.isEmpty(text)) {
              ViewExtensionsKt.disableButton(binding.submitButton);
            } else {
              ViewExtensionsKt.enableButton(binding.submitButton);
            }
          } else {
            // When text is optional, any change enables submit, including clearing the field.
            ViewExtensionsKt.enableButton(binding.submitButton);
          }
        }

        @Override
        public void afterTextChanged(Editable editable) {
          // ignore
        }
      });

      // The click listener is attached only when editable.
      binding.submitButton.setOnClickListener(this::onConfirmClicked);
    } else {
      binding.inputField.setFocusable(false);
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {

    // Up returns RESULT_CANCELED with no data.
    if (item.getItemId() == android.R.id.home) {
      setResult(RESULT_CANCELED);
      finish();
      return true;
    } else {
      return super.onOptionsItemSelected(item);
    }
  }

  @Override
  public void injectDependencies() {
    HumanityApplication.getInstance(this).getAppComponent().inject(this);
  }

  public final void submitText() {
    // The result is trimmed, e.g. " note " comes back as "note".
    String resultString = binding.inputField.getText().toString().trim();

    Intent returnIntent = new Intent();

    returnIntent.putExtra("extra:text", resultString);

    setResult(RESULT_OK, returnIntent);
    finish();
  }

  /**
   * Holds the screen's settings with defaults and writes them into a single Intent created in the
   * constructor; build returns that same Intent each time, carrying the latest values.
   */
  public static class Builder {
    public Intent intent;
    public String toolbarTitle;
    public String text;
    public String editHint;
    public String buttonText;
    public int buttonColor = ColorIds.default_button_color;
    public boolean makeMandatory = false;
    public boolean editable = true;

    /**
     * All text fields start empty, except the button text, which comes from a string resource.
     */
    public Builder(Context context) {
      toolbarTitle = "";
      text = "";
      editHint = "";
      buttonText = "";
      intent = new Intent(context, OneNoteToRuleThemAllActivity.class);
      buttonText = context.getString(R.string.task_edit_button_title);
    }

    public static Builder newBuilder(Context context) {
      return new Builder(context);
    }

    /**
     * The keys written here must match the keys read in onCreate.
     */
    public Intent build() {
      intent.putExtra("extra:toolbar_title", toolbarTitle);
      intent.putExtra("extra:text", text);
      intent.putExtra("extra:edit_hint", editHint);
      intent.putExtra("extra:button_text", buttonText);
      intent.putExtra("extra:button_color", buttonColor);
      intent.putExtra("extra:makeMandatory", makeMandatory);
      intent.putExtra("extra:editable", editable);
      return intent;
    }

    public Builder setToolbarTitle(String toolbarTitle) {
      this.toolbarTitle = toolbarTitle;
      return this;
    }

    public Builder setText(String text) {
      this.text = text;
      return this;
    }

    public Builder setEditHint(String editHint) {
      this.editHint = editHint;
      return this;
    }

    public Builder setButtonText(String buttonText) {
      this.buttonText = buttonText;
      return this;
    }

    public Builder setButtonColor(int buttonColor) {
      this.buttonColor = buttonColor;
      return this;
    }

    /**
     * One-way: the builder has no method to clear mandatory mode.
     */
    public Builder setMandatory() {
      this.makeMandatory = true;
      return this;
    }

    /**
     * One-way: the builder has no method to make the screen editable again.
     */
    public Builder setReadOnly() {
      this.editable = false;
      return this;
    }
  }
}
