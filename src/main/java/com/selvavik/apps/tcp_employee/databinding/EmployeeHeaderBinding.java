/*
 * Binds the employee_header layout's avatar image and its name and subtitle texts, for use on its
 * own or as the nested header inside the leave request details binding. inflate builds the tree
 * and calls bind. bind finds the three children by id and throws a NullPointerException naming the
 * first one that is missing.
 */
package com.selvavik.apps.tcp_employee.databinding;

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
import com.selvavik.apps.tcp_employee.R;

/**
 * Binding for the employee_header layout:
 * its root and the views the code reads, looked up by id.
 */
public final class EmployeeHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView subtitleView;

  private EmployeeHeaderBinding(@NonNull LinearLayout rootView, @NonNull ImageView avatar,
      @NonNull TextView nameText, @NonNull TextView subtitleView) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.nameText = nameText;
    this.subtitleView = subtitleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmployeeHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmployeeHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent without attaching, so bind receives the layout root. When
    // attachToParent is true, addView adds the root, which needs a non-null parent.
    View root = inflater.inflate(R.layout.employee_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmployeeHeaderBinding bind(@NonNull View rootView) {
    // The lookups stop at the first view that is missing; id then names it.
    int id;
    missingId: {
      // Lookups go avatar, name_text, subtitle_view. A header missing only subtitle_view leaves id
      // at R.id.subtitle_view, and the message names it.
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.subtitle_view;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      return new EmployeeHeaderBinding((LinearLayout) rootView, avatar, nameText, subtitleView);
    }
    // rootView here is the header's own root, so when this binding is built from another one, the
    // error still names the id within the header.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
