/*
 * Wraps an inflated activity_happy_birthmass tree with typed references to two text views and a
 * close button. inflate creates the tree and passes its root to bind. bind resolves three ids in
 * order and builds the instance only when all are found.
 */
package com.zensato.apps.humandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.zensato.apps.humandroid.R;

/**
 * Binding for the activity_happy_birthmass layout:
 * its root and the views the code reads, looked up by id.
 */
public final class ActivityHappyBirthmassBinding implements ViewBinding {
  /**
   * getRoot returns this field. The cast in bind requires a LinearLayout root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView date;

  @NonNull
  public final MaterialButton closeButton;

  private ActivityHappyBirthmassBinding(@NonNull LinearLayout rootView, @NonNull TextView title,
      @NonNull TextView date, @NonNull MaterialButton closeButton) {
    this.rootView = rootView;
    this.title = title;
    this.date = date;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHappyBirthmassBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the result is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHappyBirthmassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the call return the new root, not parent, for bind. Setting attachToParent with
    // a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_happy_birthmass, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHappyBirthmassBinding bind(@NonNull View rootView) {
    // The lookups stop at the first view that is missing; id then names it.
    int id;
    missingId: {
      id = R.id.title;
      // A view at this id that is not a TextView fails the implicit generic cast with
      // ClassCastException.
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.close_button;
      MaterialButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // Reached only after title, date and close_button were all found.
      return new ActivityHappyBirthmassBinding((LinearLayout) rootView, title, date, closeButton);
    }
    // id holds the id whose lookup broke out. For example, with date missing, the message ends
    // with package:id/date.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
