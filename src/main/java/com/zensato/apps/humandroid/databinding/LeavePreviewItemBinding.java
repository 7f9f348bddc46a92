/*
 * Holds typed references to the leave_preview_item layout's root LinearLayout and five inner
 * views: an avatar ImageView and four TextViews. The inflate methods build the tree from
 * R.layout.leave_preview_item and pass its root to bind. bind looks up each id in order and
 * returns a binding only when all five are found; otherwise it throws a NullPointerException
 * naming the first absent id. Every field is final and non-null on any instance that exists.
 */
package com.zensato.apps.humandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zensato.apps.humandroid.R;

/**
 * Binding for the leave_preview_item layout:
 * its root and the views the code reads, looked up by id.
 */
public final class LeavePreviewItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by the avatar id under the bound root only. The lookup searches that root's children,
   * not the root itself.
   */
  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView leaveTypeText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView nameText;

  /**
   * Private; bind is its only caller, once every view it passes in has been checked for null.
   */
  private LeavePreviewItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView avatar,
      @NonNull TextView statusText, @NonNull TextView leaveTypeText, @NonNull TextView timeText,
      @NonNull TextView nameText) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.statusText = statusText;
    this.leaveTypeText = leaveTypeText;
    this.timeText = timeText;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LeavePreviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LeavePreviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that LayoutInflater returns the layout root, which bind needs,
    // rather than the parent. The addView below then requires parent to be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.leave_preview_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeavePreviewItemBinding bind(@NonNull View rootView) {
    // The lookups stop at the first view that is missing; id then names it.
    int id;
    // Checked in the order avatar, status_text, leave_type_text, time_text, name_text. For
    // example, if only name_text is absent, all four earlier lookups succeed and the exception
    // names name_text.
    missingId: {
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.leave_type_text;
      TextView leaveTypeText = ViewBindings.findChildViewById(rootView, id);
      if (leaveTypeText == null) {
        break missingId;
      }

      id = R.id.time_text;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // Reached only once all five views are found. The cast fails with ClassCastException if the
      // root is not a LinearLayout.
      return new LeavePreviewItemBinding((LinearLayout) rootView, avatar, statusText,
          leaveTypeText, timeText, nameText);
    }
    // Converts the failing id into its full package:id/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
