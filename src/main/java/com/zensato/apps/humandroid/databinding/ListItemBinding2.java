/*
 * Binds the list_item2 layout, a LinearLayout row with an icon and two text views, title and
 * title1. inflate creates the row against an optional parent and passes it to bind. bind resolves
 * the three children by id, throws a NullPointerException for the first one missing, and then
 * stores the root as both root and content. There is no inflate overload without a parent, so
 * callers pass null and false explicitly to get a detached row.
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
 * View binding for list_item2.xml:
 * - root: LinearLayout
 * - icon: ImageView
 * - title: TextView
 * - title1: TextView
 * - content: the root LinearLayout again
 */
public final class ListItemBinding2 implements ViewBinding {
  // Root
  @NonNull public final LinearLayout root;

  // Children
  @NonNull public final ImageView icon;
  @NonNull public final TextView title;
  @NonNull public final TextView title1;
  /**
   * bind sets content to the root itself, so content and root are the same LinearLayout.
   */
  @NonNull public final LinearLayout content;

  public ListItemBinding2(
      @NonNull LinearLayout root,
      @NonNull ImageView icon,
      @NonNull TextView title,
      @NonNull TextView title1,
      @NonNull LinearLayout content) {
    this.root = root;
    this.icon = icon;
    this.title = title;
    this.title1 = title1;
    this.content = content;
  }

  /** LinearLayout root view */
  @NonNull
  @Override
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ListItemBinding2 inflate(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With attachToRoot false, the inflater returns the row itself and uses parent only for layout
    // params. When attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.list_item2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Bind the provided root view. */
  @NonNull
  public static ListItemBinding2 bind(@NonNull View rootView) {
    // Children
    int id = R.id.icon;
    ImageView icon = 
        (ImageView) ViewBindings.findChildViewById(rootView, id);
    if (icon == null) {
      throw missing(rootView, id);
    }

    // One id variable is reused for every lookup, so the value passed to missing is always the id
    // of the lookup that just failed.
    id = R.id.title;
    TextView title =
        (TextView) ViewBindings.findChildViewById(rootView, id);
    if (title == null) {
      throw missing(rootView, id);
    }

    id = R.id.title1;
    TextView title1 =
        (TextView) ViewBindings.findChildViewById(rootView, id);
    if (title1 == null) {
      throw missing(rootView, id);
    }

    // The root also serves as the content layout
    LinearLayout root = (LinearLayout) rootView;

    // root appears twice because the row also fills the content slot.
    return new ListItemBinding2(
        root,
        icon,
        title,
        title1,
        root);
  }

  /**
   * Returns the exception for the caller to throw, with the full resource name in its message.
   */
  @NonNull
  private static NullPointerException missing(@NonNull View rootView, int id) {
    String name = rootView.getResources().getResourceName(id);
    return new NullPointerException("Missing required view with ID: " + name);
  }
}
