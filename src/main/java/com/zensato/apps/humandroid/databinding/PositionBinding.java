/*
 * Gives typed access to the position layout: a LinearLayout background, name and subtitle
 * TextViews and a selection ImageView. The inflate methods create the tree and pass its root to
 * bind. bind looks the four views up by id in order, then either builds the binding or throws a
 * NullPointerException naming the first id it could not find.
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
 * Binding for the position layout:
 * its root and the views the code reads, looked up by id.
 */
public final class PositionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A view below the root, found by R.id.background_view, separate from rootView itself.
   */
  @NonNull
  public final LinearLayout backgroundView;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ImageView selectedIcon;

  private PositionBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout backgroundView,
      @NonNull TextView nameText, @NonNull TextView subtitleText,
      @NonNull ImageView selectedIcon) {
    this.rootView = rootView;
    this.backgroundView = backgroundView;
    this.nameText = nameText;
    this.subtitleText = subtitleText;
    this.selectedIcon = selectedIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PositionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PositionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching is left to addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.position, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PositionBinding bind(@NonNull View rootView) {
    // The lookups stop at the first view that is missing; id then names it.
    int id;
    missingId: {
      id = R.id.background_view;
      LinearLayout backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.selected_icon;
      ImageView selectedIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectedIcon == null) {
        break missingId;
      }

      return new PositionBinding((LinearLayout) rootView, backgroundView, nameText, subtitleText,
          selectedIcon);
    }
    // Reached only through a break, so id still holds the id of the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
