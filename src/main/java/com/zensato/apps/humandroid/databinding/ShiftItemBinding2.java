/*
 * Gives typed access to the sixteen views of the shift_item2 layout under a LinearLayout root:
 * nine TextViews, two ImageViews, four inner LinearLayouts and one plain View. The two inflate
 * overloads build the tree from R.layout.shift_item2 and pass its root to bind. bind resolves
 * every child by id and either returns a complete binding or throws naming the first id it lacked.
 * Instances do not change after creation; each field is set once by the private constructor, which
 * only bind calls.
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
 * Binding for the shift_item2 layout:
 * its root and the views the code reads, looked up by id.
 */
public final class ShiftItemBinding2 implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as LinearLayout rather than
   * plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView employeeNamesText;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final LinearLayout tagContainer;

  @NonNull
  public final TextView tagText;

  @NonNull
  public final LinearLayout notesContainer;

  @NonNull
  public final TextView notesText;

  @NonNull
  public final TextView subTextView;

  @NonNull
  public final LinearLayout taskContainer;

  @NonNull
  public final TextView taskTextView;

  @NonNull
  public final TextView timeTextView;

  @NonNull
  public final TextView dateTopTextView;

  @NonNull
  public final TextView dateBottomTextView;

  @NonNull
  public final TextView positionNameTextView;

  /**
   * Typed as plain View, so any kind of view carrying the accent_stripe id satisfies the lookup in
   * bind.
   */
  @NonNull
  public final View accentStripe;

  @NonNull
  public final LinearLayout itemContent;

  @NonNull
  public final ImageView selectedIndicator;

  /**
   * Takes views already checked non-null by bind; it does no lookups or checks of its own.
   */
  private ShiftItemBinding2(@NonNull LinearLayout rootView, @NonNull TextView employeeNamesText,
      @NonNull ImageView avatarImage, @NonNull LinearLayout tagContainer,
      @NonNull TextView tagText, @NonNull LinearLayout notesContainer, @NonNull TextView notesText,
      @NonNull TextView subTextView, @NonNull LinearLayout taskContainer,
      @NonNull TextView taskTextView, @NonNull TextView timeTextView,
      @NonNull TextView dateTopTextView, @NonNull TextView dateBottomTextView,
      @NonNull TextView positionNameTextView, @NonNull View accentStripe,
      @NonNull LinearLayout itemContent, @NonNull ImageView selectedIndicator) {
    this.rootView = rootView;
    this.employeeNamesText = employeeNamesText;
    this.avatarImage = avatarImage;
    this.tagContainer = tagContainer;
    this.tagText = tagText;
    this.notesContainer = notesContainer;
    this.notesText = notesText;
    this.subTextView = subTextView;
    this.taskContainer = taskContainer;
    this.taskTextView = taskTextView;
    this.timeTextView = timeTextView;
    this.dateTopTextView = dateTopTextView;
    this.dateBottomTextView = dateBottomTextView;
    this.positionNameTextView = positionNameTextView;
    this.accentStripe = accentStripe;
    this.itemContent = itemContent;
    this.selectedIndicator = selectedIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShiftItemBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attaching; the caller adds getRoot to a container
    // itself if needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShiftItemBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to inflate only for layout params. Passing false keeps inflation from
    // attaching, so the explicit addView below is the single place the root joins the parent.
    View root = inflater.inflate(R.layout.shift_item2, parent, false);
    // attachToParent true with a null parent ends in NullPointerException from addView, so the
    // flag needs a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShiftItemBinding2 bind(@NonNull View rootView) {
    // The lookups stop at the first view that is missing; id then names it.
    int id;
    // Lookups run in the order the fields are declared. If tag_container is missing, for example,
    // employee_names_text and avatar_image were found, id is R.id.tag_container when the block is
    // left, and none of the thirteen later lookups happen.
    missingId: {
      id = R.id.employee_names_text;
      TextView employeeNamesText = ViewBindings.findChildViewById(rootView, id);
      if (employeeNamesText == null) {
        break missingId;
      }

      id = R.id.avatar_image;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.tag_container;
      LinearLayout tagContainer = ViewBindings.findChildViewById(rootView, id);
      if (tagContainer == null) {
        break missingId;
      }

      id = R.id.tag_text;
      TextView tagText = ViewBindings.findChildViewById(rootView, id);
      if (tagText == null) {
        break missingId;
      }

      id = R.id.notes_container;
      LinearLayout notesContainer = ViewBindings.findChildViewById(rootView, id);
      if (notesContainer == null) {
        break missingId;
      }

      id = R.id.notes_text;
      TextView notesText = ViewBindings.findChildViewById(rootView, id);
      if (notesText == null) {
        break missingId;
      }

      id = R.id.sub_text_view;
      TextView subTextView = ViewBindings.findChildViewById(rootView, id);
      if (subTextView == null) {
        break missingId;
      }

      id = R.id.task_container;
      LinearLayout taskContainer = ViewBindings.findChildViewById(rootView, id);
      if (taskContainer == null) {
        break missingId;
      }

      id = R.id.task_text_view;
      TextView taskTextView = ViewBindings.findChildViewById(rootView, id);
      if (taskTextView == null) {
        break missingId;
      }

      id = R.id.time_text_view;
      TextView timeTextView = ViewBindings.findChildViewById(rootView, id);
      if (timeTextView == null) {
        break missingId;
      }

      id = R.id.date_top_text_view;
      TextView dateTopTextView = ViewBindings.findChildViewById(rootView, id);
      if (dateTopTextView == null) {
        break missingId;
      }

      id = R.id.date_bottom_text_view;
      TextView dateBottomTextView = ViewBindings.findChildViewById(rootView, id);
      if (dateBottomTextView == null) {
        break missingId;
      }

      id = R.id.position_name_text_view;
      TextView positionNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (positionNameTextView == null) {
        break missingId;
      }

      id = R.id.accent_stripe;
      // The found view is taken as a plain View, so no narrower type check applies to this id.
      View accentStripe = ViewBindings.findChildViewById(rootView, id);
      if (accentStripe == null) {
        break missingId;
      }

      id = R.id.item_content;
      LinearLayout itemContent = ViewBindings.findChildViewById(rootView, id);
      if (itemContent == null) {
        break missingId;
      }

      id = R.id.selected_indicator;
      ImageView selectedIndicator = ViewBindings.findChildViewById(rootView, id);
      if (selectedIndicator == null) {
        break missingId;
      }

      // Only reached once all sixteen lookups succeeded. The cast of rootView to LinearLayout
      // throws ClassCastException if the layout's root is some other type.
      return new ShiftItemBinding2((LinearLayout) rootView, employeeNamesText, avatarImage,
          tagContainer, tagText, notesContainer, notesText, subTextView, taskContainer,
          taskTextView, timeTextView, dateTopTextView, dateBottomTextView, positionNameTextView,
          accentStripe, itemContent, selectedIndicator);
    }
    // id holds the first missing view, so the name reported is never one from a later lookup.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing with an exception keeps bind's result non-null. The message carries the resource
    // name, ending in id/tag_container for instance, rather than the bare integer.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
