/*
 * Wraps an inflated comment row so callers reach its name, text, date and image views through
 * fields instead of repeated lookups. Either inflate builds the row from the layout and hands it
 * to bind, or bind is called on a row that already exists. bind resolves every child once and
 * fails at the first absent one, so a constructed binding never holds a null view.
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
 * Binding for the item_training_comment layout:
 * its root and the views the code reads, looked up by id.
 */
public final class TrainingCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView employeeName;

  @NonNull
  public final TextView commentText;

  @NonNull
  public final TextView commentDate;

  @NonNull
  public final ImageView employeeImage;

  private TrainingCommentBinding(@NonNull LinearLayout rootView, @NonNull TextView employeeName,
      @NonNull TextView commentText, @NonNull TextView commentDate,
      @NonNull ImageView employeeImage) {
    this.rootView = rootView;
    this.employeeName = employeeName;
    this.commentText = commentText;
    this.commentDate = commentDate;
    this.employeeImage = employeeImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrainingCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root's own layout attributes have no parent to produce layout
    // params from, and the caller must attach the row itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrainingCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params and the row is never attached here. Attaching
    // is done by addView below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_training_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrainingCommentBinding bind(@NonNull View rootView) {
    // The lookups stop at the first view that is missing; id then names it.
    int id;
    missingId: {
      id = R.id.employee_name;
      TextView employeeName = ViewBindings.findChildViewById(rootView, id);
      if (employeeName == null) {
        break missingId;
      }

      id = R.id.comment_text;
      TextView commentText = ViewBindings.findChildViewById(rootView, id);
      if (commentText == null) {
        break missingId;
      }

      id = R.id.comment_date;
      TextView commentDate = ViewBindings.findChildViewById(rootView, id);
      if (commentDate == null) {
        break missingId;
      }

      id = R.id.employee_image;
      ImageView employeeImage = ViewBindings.findChildViewById(rootView, id);
      if (employeeImage == null) {
        break missingId;
      }

      return new TrainingCommentBinding((LinearLayout) rootView, employeeName, commentText,
          commentDate, employeeImage);
    }
    // Reached only through a break. getResourceName turns the failing id into a readable name, for
    // example one ending in id/comment_date when only the date view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
