/*
 * Holds typed references to the root LinearLayout of the item_shift layout and to twenty-eight
 * views inside it, so callers can fill a shift row without repeating id lookups. Callers get an
 * instance from one of the two inflate methods, which build the view tree from R.layout.item_shift
 * and pass its root to bind, or they call bind directly on a tree that already exists. bind looks
 * up every id in a fixed order and either returns a fully filled binding or throws. As a result,
 * each public field of a returned instance is non-null. All fields are final, so the references
 * never change after construction.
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
 * Binding for the item_shift layout:
 * its root and the views the code reads, looked up by id.
 */
public final class ItemShiftBinding implements ViewBinding {
  /**
   * The view that was passed to bind, kept private and exposed only through getRoot; it is also
   * the scope that every id lookup searched.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View rather than a widget subclass, so only View methods such as background or
   * visibility are available without a cast.
   */
  @NonNull
  public final View accentBar;

  @NonNull
  public final LinearLayout countLayout;

  @NonNull
  public final LinearLayout avatarContainer;

  @NonNull
  public final TextView countText;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final TextView extraCountText;

  @NonNull
  public final LinearLayout dateLayout;

  @NonNull
  public final TextView dateTopText;

  @NonNull
  public final TextView dateBottomText;

  @NonNull
  public final TextView subText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView employeeNamesText;

  @NonNull
  public final LinearLayout positionLayout;

  @NonNull
  public final TextView positionText;

  @NonNull
  public final LinearLayout labelLayout;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView badgeText;

  @NonNull
  public final TextView stripeText;

  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final TextView tagText;

  @NonNull
  public final LinearLayout tagLayout;

  @NonNull
  public final LinearLayout totalLayout;

  @NonNull
  public final LinearLayout completedLayout;

  @NonNull
  public final LinearLayout notesLayout;

  @NonNull
  public final TextView notesText;

  @NonNull
  public final LinearLayout taskLayout;

  @NonNull
  public final TextView taskText;

  private ItemShiftBinding(@NonNull LinearLayout rootView, @NonNull View accentBar,
      @NonNull LinearLayout countLayout, @NonNull LinearLayout avatarContainer,
      @NonNull TextView countText, @NonNull ImageView avatarImage,
      @NonNull TextView extraCountText, @NonNull LinearLayout dateLayout,
      @NonNull TextView dateTopText, @NonNull TextView dateBottomText, @NonNull TextView subText,
      @NonNull TextView timeText, @NonNull TextView employeeNamesText,
      @NonNull LinearLayout positionLayout, @NonNull TextView positionText,
      @NonNull LinearLayout labelLayout, @NonNull TextView labelText, @NonNull ImageView iconImage,
      @NonNull TextView badgeText, @NonNull TextView stripeText,
      @NonNull LinearLayout containerLayout, @NonNull TextView tagText,
      @NonNull LinearLayout tagLayout, @NonNull LinearLayout totalLayout,
      @NonNull LinearLayout completedLayout, @NonNull LinearLayout notesLayout,
      @NonNull TextView notesText, @NonNull LinearLayout taskLayout, @NonNull TextView taskText) {
    this.rootView = rootView;
    this.accentBar = accentBar;
    this.countLayout = countLayout;
    this.avatarContainer = avatarContainer;
    this.countText = countText;
    this.avatarImage = avatarImage;
    this.extraCountText = extraCountText;
    this.dateLayout = dateLayout;
    this.dateTopText = dateTopText;
    this.dateBottomText = dateBottomText;
    this.subText = subText;
    this.timeText = timeText;
    this.employeeNamesText = employeeNamesText;
    this.positionLayout = positionLayout;
    this.positionText = positionText;
    this.labelLayout = labelLayout;
    this.labelText = labelText;
    this.iconImage = iconImage;
    this.badgeText = badgeText;
    this.stripeText = stripeText;
    this.containerLayout = containerLayout;
    this.tagText = tagText;
    this.tagLayout = tagLayout;
    this.totalLayout = totalLayout;
    this.completedLayout = completedLayout;
    this.notesLayout = notesLayout;
    this.notesText = notesText;
    this.taskLayout = taskLayout;
    this.taskText = taskText;
  }

  /**
   * Returns the layout's own root, narrowed from View to LinearLayout by a covariant return type,
   * so callers can use LinearLayout methods on it directly.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false). With no parent, LayoutInflater has nothing to build
   * LayoutParams from, so the root's layout_ attributes are dropped until the view is added
   * somewhere.
   */
  @NonNull
  public static ItemShiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when the caller wants attaching, because LayoutInflater returns the parent
    // rather than the new root when it attaches. Passing false keeps root pointing at the layout
    // root that bind needs, while parent still supplies matching LayoutParams.
    View root = inflater.inflate(R.layout.item_shift, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShiftBinding bind(@NonNull View rootView) {
    // The lookups stop at the first view that is missing; id then names it.
    int id;
    // Each success path leaves the method through the return at the end of this block. A break
    // skips that return and falls through to the exception, so no partly filled binding can
    // escape.
    missingId: {
      id = R.id.accent_bar;
      // findChildViewById searches the children of rootView and returns null when no child carries
      // the id. The generic result is cast to the declared type on assignment, so a view of the
      // wrong class fails here with ClassCastException rather than with the missing-view
      // exception.
      View accentBar = ViewBindings.findChildViewById(rootView, id);
      if (accentBar == null) {
        break missingId;
      }

      id = R.id.count_layout;
      LinearLayout countLayout = ViewBindings.findChildViewById(rootView, id);
      if (countLayout == null) {
        break missingId;
      }

      id = R.id.avatar_container;
      LinearLayout avatarContainer = ViewBindings.findChildViewById(rootView, id);
      if (avatarContainer == null) {
        break missingId;
      }

      id = R.id.count_text;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.avatar_image;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.extra_count_text;
      TextView extraCountText = ViewBindings.findChildViewById(rootView, id);
      if (extraCountText == null) {
        break missingId;
      }

      id = R.id.date_layout;
      LinearLayout dateLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateLayout == null) {
        break missingId;
      }

      id = R.id.date_top_text;
      TextView dateTopText = ViewBindings.findChildViewById(rootView, id);
      if (dateTopText == null) {
        break missingId;
      }

      id = R.id.date_bottom_text;
      TextView dateBottomText = ViewBindings.findChildViewById(rootView, id);
      if (dateBottomText == null) {
        break missingId;
      }

      id = R.id.sub_text;
      TextView subText = ViewBindings.findChildViewById(rootView, id);
      if (subText == null) {
        break missingId;
      }

      id = R.id.time_text;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.employee_names_text;
      TextView employeeNamesText = ViewBindings.findChildViewById(rootView, id);
      if (employeeNamesText == null) {
        break missingId;
      }

      id = R.id.position_layout;
      LinearLayout positionLayout = ViewBindings.findChildViewById(rootView, id);
      if (positionLayout == null) {
        break missingId;
      }

      id = R.id.position_text;
      TextView positionText = ViewBindings.findChildViewById(rootView, id);
      if (positionText == null) {
        break missingId;
      }

      id = R.id.label_layout;
      LinearLayout labelLayout = ViewBindings.findChildViewById(rootView, id);
      if (labelLayout == null) {
        break missingId;
      }

      id = R.id.label_text;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.icon_image;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      // Worked case: if the layout lacks badge_text, the seventeen lookups above succeed, id
      // becomes R.id.badge_text, the null check breaks out, and the exception names badge_text.
      // Views further down are never searched.
      id = R.id.badge_text;
      TextView badgeText = ViewBindings.findChildViewById(rootView, id);
      if (badgeText == null) {
        break missingId;
      }

      id = R.id.stripe_text;
      TextView stripeText = ViewBindings.findChildViewById(rootView, id);
      if (stripeText == null) {
        break missingId;
      }

      id = R.id.container_layout;
      LinearLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.tag_text;
      TextView tagText = ViewBindings.findChildViewById(rootView, id);
      if (tagText == null) {
        break missingId;
      }

      id = R.id.tag_layout;
      LinearLayout tagLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagLayout == null) {
        break missingId;
      }

      id = R.id.total_layout;
      LinearLayout totalLayout = ViewBindings.findChildViewById(rootView, id);
      if (totalLayout == null) {
        break missingId;
      }

      id = R.id.completed_layout;
      LinearLayout completedLayout = ViewBindings.findChildViewById(rootView, id);
      if (completedLayout == null) {
        break missingId;
      }

      id = R.id.notes_layout;
      LinearLayout notesLayout = ViewBindings.findChildViewById(rootView, id);
      if (notesLayout == null) {
        break missingId;
      }

      id = R.id.notes_text;
      TextView notesText = ViewBindings.findChildViewById(rootView, id);
      if (notesText == null) {
        break missingId;
      }

      id = R.id.task_layout;
      LinearLayout taskLayout = ViewBindings.findChildViewById(rootView, id);
      if (taskLayout == null) {
        break missingId;
      }

      id = R.id.task_text;
      TextView taskText = ViewBindings.findChildViewById(rootView, id);
      if (taskText == null) {
        break missingId;
      }

      // Reached only when all 28 lookups succeeded. The cast requires the root passed to bind to
      // be a LinearLayout, or it throws ClassCastException.
      return new ItemShiftBinding((LinearLayout) rootView, accentBar, countLayout, avatarContainer,
          countText, avatarImage, extraCountText, dateLayout, dateTopText, dateBottomText, subText,
          timeText, employeeNamesText, positionLayout, positionText, labelLayout, labelText,
          iconImage, badgeText, stripeText, containerLayout, tagText, tagLayout, totalLayout,
          completedLayout, notesLayout, notesText, taskLayout, taskText);
    }
    // getResourceName gives the full package:type/entry name, so a missing task_text yields a
    // message ending in ":id/task_text" rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so neither bind nor the inflate methods that call it declare
    // anything, and callers see the failure at bind time rather than as a later null dereference.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
