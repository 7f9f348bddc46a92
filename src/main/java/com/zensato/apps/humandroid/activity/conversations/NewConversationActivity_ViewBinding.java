/*
 * Wires the new-conversation screen's views into NewConversationActivity fields and routes clicks
 * on the post and add buttons to the activity's handlers. The constructor finds each view under a
 * root, stores it on the activity, and keeps both clickable views in private fields so unbind can
 * detach their listeners and null every stored reference; unbind works only once.
 */
package com.zensato.apps.humandroid.activity.conversations;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zensato.apps.humandroid.R;

public class NewConversationActivity_ViewBinding implements Unbinder {
  private NewConversationActivity target;

  private View view2131297512;

  private View view2131296294;

  @UiThread
  public NewConversationActivity_ViewBinding(NewConversationActivity target) {
    // The decor view is the search root, so the activity's layout must already be set or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewConversationActivity_ViewBinding(final NewConversationActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent under source or the view is not the stated
    // type; the quoted text only names the field in that error.
    target.mMainContent = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'mMainContent'", ViewGroup.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mSendToText = Utils.findRequiredViewAsType(source, R.id.send_to, "field 'mSendToText'", EditText.class);
    target.mSubjectText = Utils.findRequiredViewAsType(source, R.id.subject, "field 'mSubjectText'", EditText.class);
    target.mMessageText = Utils.findRequiredViewAsType(source, R.id.message_text, "field 'mMessageText'", EditText.class);
    target.mButtonPanel = Utils.findRequiredViewAsType(source, R.id.button_panel, "field 'mButtonPanel'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.post_message, "field 'mPostMessage' and method 'onPostMessageClicked'");
    target.mPostMessage = Utils.castView(view, R.id.post_message, "field 'mPostMessage'", Button.class);
    view2131297512 = view;
    // The debouncing listener drops a click that follows another too closely, so a quick double
    // tap calls onPostMessageClicked once; the anonymous class captures target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPostMessageClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.add_button, "method 'onAddButtonClicked'");
    view2131296294 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddButtonClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewConversationActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMainContent = null;
    target.mToolbar = null;
    target.mSendToText = null;
    target.mSubjectText = null;
    target.mMessageText = null;
    target.mButtonPanel = null;
    target.mPostMessage = null;

    // Detaching the listeners releases the activity reference each anonymous listener captured,
    // not just the fields.
    view2131297512.setOnClickListener(null);
    view2131297512 = null;
    view2131296294.setOnClickListener(null);
    view2131296294 = null;
  }
}
