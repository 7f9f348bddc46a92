/*
 * Binds an inflated activity_new_conversation layout to one object with its toolbar, an inner
 * layout, recipient text and button, send button, and subject and message inputs. inflate builds
 * the tree and passes it to bind. bind checks seven ids in order and returns a binding only if
 * every one resolves; otherwise it throws, naming the first one absent. References are final and
 * set once.
 */
package com.zensato.apps.humandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.zensato.apps.humandroid.R;

/**
 * Binding for the activity_new_conversation layout:
 * its root and the views the code reads, looked up by id.
 */
public final class ActivityNewConversationBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so getRoot can return that type. A different root type
   * throws a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Found by its own root_layout id and kept as a separate field from rootView. Code should not
   * assume the two are the same object.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView recipientsText;

  /**
   * subjectInput and messageInput are both EditText and differ only by their order in the
   * constructor call in bind.
   */
  @NonNull
  public final EditText subjectInput;

  @NonNull
  public final MaterialButton recipientsButton;

  @NonNull
  public final MaterialButton sendButton;

  @NonNull
  public final EditText messageInput;

  private ActivityNewConversationBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar,
      @NonNull LinearLayout rootLayout, @NonNull TextView recipientsText,
      @NonNull EditText subjectInput, @NonNull MaterialButton recipientsButton,
      @NonNull MaterialButton sendButton, @NonNull EditText messageInput) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.rootLayout = rootLayout;
    this.recipientsText = recipientsText;
    this.subjectInput = subjectInput;
    this.recipientsButton = recipientsButton;
    this.sendButton = sendButton;
    this.messageInput = messageInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewConversationBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root carries no parent-derived layout params until the caller
    // attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below keeps the returned view the layout root.
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_new_conversation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewConversationBinding bind(@NonNull View rootView) {
    // The lookups stop at the first view that is missing; id then names it.
    int id;
    // On a failed lookup, break skips the return and id still names that view. If only send_button
    // is absent, five lookups succeed first, and the message names send_button.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.root_layout;
      LinearLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.recipients_text;
      TextView recipientsText = ViewBindings.findChildViewById(rootView, id);
      if (recipientsText == null) {
        break missingId;
      }

      id = R.id.subject_input;
      EditText subjectInput = ViewBindings.findChildViewById(rootView, id);
      if (subjectInput == null) {
        break missingId;
      }

      id = R.id.recipients_button;
      MaterialButton recipientsButton = ViewBindings.findChildViewById(rootView, id);
      if (recipientsButton == null) {
        break missingId;
      }

      id = R.id.send_button;
      MaterialButton sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.message_input;
      EditText messageInput = ViewBindings.findChildViewById(rootView, id);
      if (messageInput == null) {
        break missingId;
      }

      // Every argument here is non-null. The positional order must match the constructor, since
      // the two EditText values would compile in either order.
      return new ActivityNewConversationBinding((LinearLayout) rootView, toolbar, rootLayout,
          recipientsText, subjectInput, recipientsButton, sendButton, messageInput);
    }
    // Converts the stored id into its package:type/entry name so the thrown message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
