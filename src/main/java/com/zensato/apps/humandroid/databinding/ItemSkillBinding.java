/*
 * Gives typed access to the item_skill layout's root LinearLayout and its two inner views, a name
 * TextView and a check ImageView. The inflate methods build the tree from R.layout.item_skill and
 * hand its root to bind; bind can also be used on an existing tree. bind either returns an
 * instance whose fields are all non-null or throws naming the first id it could not find.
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
 * Binding for the item_skill layout:
 * its root and the views the code reads, looked up by id.
 */
public final class ItemSkillBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ImageView checkIcon;

  /**
   * Only bind calls this, once both lookups have succeeded.
   */
  private ItemSkillBinding(@NonNull LinearLayout rootView, @NonNull TextView nameText,
      @NonNull ImageView checkIcon) {
    this.rootView = rootView;
    this.nameText = nameText;
    this.checkIcon = checkIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSkillBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSkillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that root is the layout root rather than the parent, then
    // attaches by hand. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_skill, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSkillBinding bind(@NonNull View rootView) {
    // The lookups stop at the first view that is missing; id then names it.
    int id;
    // name_text is checked before check_icon, so when both are missing the exception names
    // name_text.
    missingId: {
      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.check_icon;
      ImageView checkIcon = ViewBindings.findChildViewById(rootView, id);
      if (checkIcon == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemSkillBinding((LinearLayout) rootView, nameText, checkIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
