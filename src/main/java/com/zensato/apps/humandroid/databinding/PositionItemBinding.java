/*
 * Gives typed access to the position_item layout: a name TextView, an expand ImageView and a
 * colour-indicator ImageView under a LinearLayout root. The inflate methods build the tree and
 * pass its root to bind. bind looks up the three views by id, stops at the first that is missing
 * and throws with that id's name, and otherwise returns a binding holding all of them.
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
 * Binding for the position_item layout:
 * its root and the views the code reads, looked up by id.
 */
public final class PositionItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ImageView expandIcon;

  @NonNull
  public final ImageView colorIndicator;

  /**
   * Reached only from bind, after all three lookups returned views.
   */
  private PositionItemBinding(@NonNull LinearLayout rootView, @NonNull TextView nameText,
      @NonNull ImageView expandIcon, @NonNull ImageView colorIndicator) {
    this.rootView = rootView;
    this.nameText = nameText;
    this.expandIcon = expandIcon;
    this.colorIndicator = colorIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PositionItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, so no container layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PositionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes the layout params, and addView attaches the view afterwards;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.position_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PositionItemBinding bind(@NonNull View rootView) {
    // The lookups stop at the first view that is missing; id then names it.
    int id;
    missingId: {
      // The lookup order fixes which id is reported when several views are missing: name_text
      // first, then expand_icon, then color_indicator.
      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.expand_icon;
      ImageView expandIcon = ViewBindings.findChildViewById(rootView, id);
      if (expandIcon == null) {
        break missingId;
      }

      id = R.id.color_indicator;
      ImageView colorIndicator = ViewBindings.findChildViewById(rootView, id);
      if (colorIndicator == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws ClassCastException.
      return new PositionItemBinding((LinearLayout) rootView, nameText, expandIcon, colorIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
