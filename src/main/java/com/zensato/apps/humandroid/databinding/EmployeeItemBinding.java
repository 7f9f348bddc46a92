/*
 * Binds the employee_item layout: a LinearLayout root with a header item container, an avatar
 * image, a name text and a role text. inflate creates the tree, optionally adds it to the parent,
 * and passes the root to bind. bind resolves each id under that root in order and returns a
 * binding only when all four are present. Otherwise it raises a NullPointerException carrying the
 * resource name of the first missing id.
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
 * Binding for the employee_item layout:
 * its root and the views the code reads, looked up by id.
 */
public final class EmployeeItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout employeeHeaderItem;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView roleText;

  private EmployeeItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout employeeHeaderItem, @NonNull ImageView avatarImage,
      @NonNull TextView nameText, @NonNull TextView roleText) {
    this.rootView = rootView;
    this.employeeHeaderItem = employeeHeaderItem;
    this.avatarImage = avatarImage;
    this.nameText = nameText;
    this.roleText = roleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmployeeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmployeeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, so it is always the layout's own root. Adding it to the
    // parent afterwards requires parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.employee_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmployeeItemBinding bind(@NonNull View rootView) {
    // The lookups stop at the first view that is missing; id then names it.
    int id;
    // Each id is looked up relative to rootView only. For example, if role_text is absent, the
    // earlier three lookups succeed, and the break leaves id set to R.id.role_text.
    missingId: {
      id = R.id.employee_header_item;
      LinearLayout employeeHeaderItem = ViewBindings.findChildViewById(rootView, id);
      if (employeeHeaderItem == null) {
        break missingId;
      }

      id = R.id.avatar_image;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.role_text;
      TextView roleText = ViewBindings.findChildViewById(rootView, id);
      if (roleText == null) {
        break missingId;
      }

      // Only a root that is a LinearLayout can be cast here. The four found views become final
      // fields that never change afterwards.
      return new EmployeeItemBinding((LinearLayout) rootView, employeeHeaderItem, avatarImage,
          nameText, roleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
