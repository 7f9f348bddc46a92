/*
 * Binds NewMessageActivity's view fields to views found by id in a layout and sends clicks on the
 * post button to the activity's onPostMessage. The constructor looks up each view from source and
 * fails at once if one is missing or has the wrong type. It keeps both the target and the post
 * button view. unbind later nulls the same fields and detaches the click listener, and it may run
 * only once per binding.
 */
package com.zensato.apps.humandroid.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zensato.apps.humandroid.R;

public class NewMessageActivity_ViewBinding implements Unbinder {
  private NewMessageActivity target;

  private View postMessageView;

  @UiThread
  public NewMessageActivity_ViewBinding(NewMessageActivity target) {
    // With only the activity given, views are searched under the window's decor view, so the
    // activity's content must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewMessageActivity_ViewBinding(NewMessageActivity target, View source) {
    this.target = target;

    target.mMainContent = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'mMainContent'", ViewGroup.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mButtonPanel = Utils.findRequiredViewAsType(source, R.id.button_panel, "field 'mButtonPanel'", ViewGroup.class);
    target.mMessageTitle = Utils.findRequiredViewAsType(source, R.id.message_title, "field 'mMessageTitle'", EditText.class);
    target.mMessageText = Utils.findRequiredViewAsType(source, R.id.message_text, "field 'mMessageText'", EditText.class);
    target.mLockMessage = Utils.findRequiredViewAsType(source, R.id.lock_message, "field 'mLockMessage'", SwitchCompat.class);
    target.mLockHint = Utils.findRequiredViewAsType(source, R.id.lock_message_hint, "field 'mLockHint'", TextView.class);
    // The found view is kept in postMessageView so that unbind can still reach it to remove the
    // listener after the target's field has been cleared.
    View view = Utils.findRequiredView(source, R.id.post_message, "field 'mOnPostMessage' and method 'onPostMessage'");
    target.mOnPostMessage = Utils.castView(view, R.id.post_message, "field 'mOnPostMessage'", Button.class);
    postMessageView = view;
    // The debouncing listener ignores further clicks until it re-enables after a handled click, so
    // rapid taps lead to a single onPostMessage call.
    postMessageView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onPostMessage();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewMessageActivity target = this.target;
    // Clearing target first means a second unbind finds null and throws, rather than touching
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMainContent = null;
    target.mToolbar = null;
    target.mToolbarTitle = null;
    target.mButtonPanel = null;
    target.mMessageTitle = null;
    target.mMessageText = null;
    target.mLockMessage = null;
    target.mLockHint = null;
    target.mOnPostMessage = null;

    postMessageView.setOnClickListener(null);
    postMessageView = null;
  }
}
