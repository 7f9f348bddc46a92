/*
 * Holds typed references to six views of the shift layout plus its LinearLayout root. inflate
 * creates the tree detached, optionally adds it to a parent, then calls bind. bind looks up
 * time_start, time_end, item_content, open_indicator, open_icon and open_text, in that order,
 * beneath the root. If all six are found the binding is built. Otherwise the first missing id is
 * turned into its resource name and thrown as a NullPointerException.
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
 * Binding for the shift layout:
 * its root and the views the code reads, looked up by id.
 */
public final class ShiftBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView timeStart;

  @NonNull
  public final TextView timeEnd;

  @NonNull
  public final LinearLayout itemContent;

  @NonNull
  public final ImageView openIndicator;

  @NonNull
  public final ImageView openIcon;

  @NonNull
  public final TextView openText;

  private ShiftBinding(@NonNull LinearLayout rootView, @NonNull TextView timeStart,
      @NonNull TextView timeEnd, @NonNull LinearLayout itemContent,
      @NonNull ImageView openIndicator, @NonNull ImageView openIcon, @NonNull TextView openText) {
    this.rootView = rootView;
    this.timeStart = timeStart;
    this.timeEnd = timeEnd;
    this.itemContent = itemContent;
    this.openIndicator = openIndicator;
    this.openIcon = openIcon;
    this.openText = openText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShiftBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces an unattached view with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so the inflater returns the layout's own root. With
    // attachToParent true the view is added by hand, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.shift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShiftBinding bind(@NonNull View rootView) {
    // The lookups stop at the first view that is missing; id then names it.
    int id;
    missingId: {
      id = R.id.time_start;
      // Because of the assignment's cast, a view with this id but another class throws
      // ClassCastException instead of taking the missing-view path.
      TextView timeStart = ViewBindings.findChildViewById(rootView, id);
      if (timeStart == null) {
        break missingId;
      }

      id = R.id.time_end;
      TextView timeEnd = ViewBindings.findChildViewById(rootView, id);
      if (timeEnd == null) {
        break missingId;
      }

      id = R.id.item_content;
      LinearLayout itemContent = ViewBindings.findChildViewById(rootView, id);
      if (itemContent == null) {
        break missingId;
      }

      id = R.id.open_indicator;
      ImageView openIndicator = ViewBindings.findChildViewById(rootView, id);
      if (openIndicator == null) {
        break missingId;
      }

      id = R.id.open_icon;
      ImageView openIcon = ViewBindings.findChildViewById(rootView, id);
      if (openIcon == null) {
        break missingId;
      }

      id = R.id.open_text;
      TextView openText = ViewBindings.findChildViewById(rootView, id);
      if (openText == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the cast requires the root to be a
      // LinearLayout.
      return new ShiftBinding((LinearLayout) rootView, timeStart, timeEnd, itemContent,
          openIndicator, openIcon, openText);
    }
    // Example: a layout without open_icon passes the first four lookups and leaves id at
    // R.id.open_icon, so the message names that id and open_text is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
