/*
 * Composes a new wall post, or a reply to an existing one, and sends it through WallPostPresenter.
 * The launch extras decide reply mode. The footer is revealed by a circular animation once it is
 * first laid out, and back runs the reverse animation before finishing. Send checks that the body
 * is not blank, builds a WallPost and hands it to the presenter. The presenter callbacks either
 * finish with RESULT_OK or show an error toast and re-enable the send button.
 */
package com.zensato.apps.humandroid.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.zensato.app.core.model.Employee;
import com.zensato.app.core.model.WallPost;
import com.zensato.app.core.util.AppPrefs;
import com.zensato.apps.humandroid.HumanityApplication;
import com.zensato.apps.humandroid.R;
import com.zensato.apps.humandroid.databinding.SwitchFormViewBinding;
import com.zensato.apps.humandroid.presenter.WallPostPresenter;
import com.zensato.apps.humandroid.ui.DateViewUtils;

public class NewMessageActivity extends BaseActivity {

  public SwitchFormViewBinding binding;
  public WallPostPresenter presenter;
  /**
   * Read from the launch extras in onCreate; messageId defaults to 0 when absent and is used only
   * in reply mode.
   */
  public boolean isReply;
  public long messageId;

  @Override
  public void onBackPressed() {
    // Back does not finish at once: hideWithAnimation calls finish when its animation ends.
    hideWithAnimation();
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = SwitchFormViewBinding.inflate(getLayoutInflater());

    setContentView(binding.getRoot());

    setupToolbar(binding.toolbar);

    Intent intent = getIntent();
    isReply = intent.getBooleanExtra("key_is_reply", false);
    String messageTitle = intent.getStringExtra("key_message_title");
    messageId = intent.getLongExtra("key_message_id", 0);

    // In reply mode the original title is shown locked, and focus goes to the body field.
    if (isReply) {
      binding.toolbarTitle.setText(getString(R.string.btn_reply));
      setTitle("");
      binding.extraValueEdit.setText(messageTitle);
      binding.extraValueEdit.setEnabled(false);

      binding.valueEdit.requestFocus();
    }

    // Hide the sticky option when pinning isn't allowed.
    if (!isStickyAllowed()) {
      binding.enabledSwitch.setVisibility(View.INVISIBLE);
      binding.enabledText.setVisibility(View.INVISIBLE);
    }

    // The reveal needs the footer's measured size, so it waits for the first layout. The listener
    // removes itself so the animation runs once, not on every relayout.
    binding.footerLayout.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
      @Override
      public void onLayoutChange(
        View v, int left, int top, int right, int bottom, int oldLeft,
        int oldTop, int oldRight, int oldBottom
      ) {
        v.removeOnLayoutChangeListener(this);
        showWithAnimation();
      }
    });

    binding.iconImage.setOnClickListener(this::onSendClicked);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {

    if (item.getItemId() == android.R.id.home) {
      onBackPressed();
      return true;
    } else {
      return super.onOptionsItemSelected(item);
    }
  }

  @Override
  public void injectDependencies() {
    HumanityApplication.getInstance(this).getAppComponent().inject(this);
  }

  public final void onSendClicked(View v) {
    submitMessage();
  }

  public final void hideWithAnimation() {
    // The circle is centred on the footer's bottom-right corner; hypot gives the distance to the
    // opposite corner, e.g. a 300x400 footer gives radius 500, which covers the whole view.
    int cx = binding.footerLayout.getWidth();
    int cy = binding.footerLayout.getHeight();

    float finalRadius = (float) Math.hypot(cx, cy);

    Animator anim = ViewAnimationUtils.createCircularReveal(binding.footerLayout, cx, cy, finalRadius, 0);
    anim.addListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        if (binding.footerLayout != null) {
          binding.footerLayout.setVisibility(View.INVISIBLE);
        }
        finish();
      }
    });
    anim.setDuration(500);
    anim.start();
  }

  public final void submitMessage() {
    // To prevent multiple clicks.
    binding.iconImage.setEnabled(false);
    DateViewUtils.hideKeyboard(this, binding.valueEdit);

    // A whitespace-only body counts as empty, and the button disabled above is enabled again
    // before returning.
    if (TextUtils.isEmpty(binding.valueEdit.getText().toString().trim())) {
      binding.iconImage.setEnabled(true);

      Toast.makeText(this, getString(R.string.error_toast_insert_message), Toast.LENGTH_LONG).show();
      return;
    }

    WallPost newPost = new WallPost();
    // The body is sent untrimmed; trimming is used only for the emptiness check.
    newPost.setPostFormatted(binding.valueEdit.getText().toString());

    // A reply carries only the body and the id of the message replied to; title and sticky are
    // left unset.
    if (isReply) {
      newPost.setId(messageId);
    } else {
      newPost.setTitleFormatted(binding.extraValueEdit.getText().toString());
      // The switch is INVISIBLE when sticky is not allowed, so its value is ignored and sticky is
      // sent as false.
      if (binding.enabledSwitch.getVisibility() == View.VISIBLE) {
        newPost.setSticky(binding.enabledSwitch.isChecked());
      } else {
        newPost.setSticky(false);
      }
    }

    presenter.updatePost(isReply, newPost, new WallPostPresenter.WallPostListener() {
      @Override
      public void onSuccess() {
        // The callback may arrive after the activity is destroyed; views are then left untouched.
        if (isActivityDestroyed()) {
          return;
        }

        binding.iconImage.setEnabled(true);

        setResult(RESULT_OK);
        finish();
      }

      @Override
      public void onFailure() {
        if (isActivityDestroyed()) {
          return;
        }

        binding.iconImage.setEnabled(true);
        Toast.makeText(NewMessageActivity.this, getString(R.string.error_toast_fail_process_message), Toast.LENGTH_LONG).show();
      }
    });
  }

  /**
   * True only when a current employee exists, that employee's group id is 1, 2 or 3, and this is
   * not a reply.
   */
  public final boolean isStickyAllowed() {
    Employee employee = AppPrefs.getCurrentEmployee();
    return employee != null &&
      (employee.getGroupId() == 2L
        || employee.getGroupId() == 1L
        || employee.getGroupId() == 3L) && !isReply;
  }

  public final void showWithAnimation() {
    // get the center for the clipping circle
    int cx = binding.footerLayout.getWidth();
    int cy = binding.footerLayout.getHeight();

    // get the final radius for the clipping circle
    float finalRadius = (float) Math.hypot(cx, cy);

    // The radius grows from 0 to the full size, the reverse of hideWithAnimation; the footer is
    // made visible before the animation starts.
    Animator anim = ViewAnimationUtils.createCircularReveal(binding.footerLayout, cx, cy, 0, finalRadius);
    binding.footerLayout.setVisibility(View.VISIBLE);
    anim.setDuration(500);
    anim.start();
  }
}
