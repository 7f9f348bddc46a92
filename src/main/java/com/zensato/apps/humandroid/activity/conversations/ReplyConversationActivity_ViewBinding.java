/*
 * Binds the reply screen's views to ReplyConversationActivity fields and sends clicks on the post
 * button to onSendMessageClicked. The send-to field must be an EditText while the subject need
 * only be a TextView. Only the post button gets a listener, so it is the one view kept in a
 * private field for unbind to detach.
 */
package com.zensato.apps.humandroid.activity.conversations;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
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

public class ReplyConversationActivity_ViewBinding implements Unbinder {
  private ReplyConversationActivity target;

  private View view2131297512;

  @UiThread
  public ReplyConversationActivity_ViewBinding(ReplyConversationActivity target) {
    // Searches the whole window from its decor view, so the layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReplyConversationActivity_ViewBinding(final ReplyConversationActivity target,
      View source) {
    this.target = target;

    View view;
    target.mMainContent = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'mMainContent'", ViewGroup.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mSendToTextView = Utils.findRequiredViewAsType(source, R.id.send_to, "field 'mSendToTextView'", EditText.class);
    target.mSubjectTextView = Utils.findRequiredViewAsType(source, R.id.subject, "field 'mSubjectTextView'", TextView.class);
    target.mReplyText = Utils.findRequiredViewAsType(source, R.id.reply_text, "field 'mReplyText'", EditText.class);
    target.mButtonPanel = Utils.findRequiredViewAsType(source, R.id.button_panel, "field 'mButtonPanel'", ViewGroup.class);
    // A single lookup serves both the field and the listener; castView throws if the view under
    // post_message is not a Button.
    view = Utils.findRequiredView(source, R.id.post_message, "field 'mPostMessage' and method 'onSendMessageClicked'");
    target.mPostMessage = Utils.castView(view, R.id.post_message, "field 'mPostMessage'", Button.class);
    view2131297512 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendMessageClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReplyConversationActivity target = this.target;
    // A second unbind throws here rather than continuing with a null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMainContent = null;
    target.mToolbar = null;
    target.mSendToTextView = null;
    target.mSubjectTextView = null;
    target.mReplyText = null;
    target.mButtonPanel = null;
    target.mPostMessage = null;

    // Detaching the listener drops the activity reference the anonymous listener captured.
    view2131297512.setOnClickListener(null);
    view2131297512 = null;
  }
}
