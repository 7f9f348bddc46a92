/*
 * Gives typed references to the leave layout: its root LinearLayout plus six inner views, two
 * LinearLayouts and four TextViews. The inflate methods create the tree from R.layout.leave and
 * pass its root to bind. bind resolves each id in turn and either returns a binding with every
 * field set or throws, naming the first id it could not find. Instances hold only these final
 * references and no other state.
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
import com.zensato.apps.humandroid.R;

/**
 * Binding for the leave layout:
 * its root and the views the code reads, looked up by id.
 */
public final class LeaveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout itemContent;

  /**
   * Like every field here, it refers to a descendant of rootView, found by id under that root
   * only.
   */
  @NonNull
  public final TextView valueText;

  @NonNull
  public final LinearLayout footerLayout;

  /**
   * The R.id.label_text and R.id.badge_text ids are also used by item_shift. Lookups are scoped to
   * the root passed to bind, so each binding finds the views in its own tree.
   */
  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView badgeText;

  @NonNull
  public final TextView captionText;

  /**
   * Private; reached only from bind after all six views were found.
   */
  private LeaveBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout itemContent,
      @NonNull TextView valueText, @NonNull LinearLayout footerLayout, @NonNull TextView labelText,
      @NonNull TextView badgeText, @NonNull TextView captionText) {
    this.rootView = rootView;
    this.itemContent = itemContent;
    this.valueText = valueText;
    this.footerLayout = footerLayout;
    this.labelText = labelText;
    this.badgeText = badgeText;
    this.captionText = captionText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LeaveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LeaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the result is the layout root and not the parent. The
    // manual addView that follows needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.leave, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeaveBinding bind(@NonNull View rootView) {
    // The lookups stop at the first view that is missing; id then names it.
    int id;
    // Lookups run in the order item_content, value_text, footer_layout, label_text, badge_text,
    // caption_text. The first null ends the block with id naming that view.
    missingId: {
      id = R.id.item_content;
      LinearLayout itemContent = ViewBindings.findChildViewById(rootView, id);
      if (itemContent == null) {
        break missingId;
      }

      id = R.id.value_text;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.footer_layout;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.label_text;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.badge_text;
      TextView badgeText = ViewBindings.findChildViewById(rootView, id);
      if (badgeText == null) {
        break missingId;
      }

      id = R.id.caption_text;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException before any binding
      // is returned.
      return new LeaveBinding((LinearLayout) rootView, itemContent, valueText, footerLayout,
          labelText, badgeText, captionText);
    }
    // Turns the numeric id into its package:id/entry name for the exception message, for example
    // ending in ":id/caption_text".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
