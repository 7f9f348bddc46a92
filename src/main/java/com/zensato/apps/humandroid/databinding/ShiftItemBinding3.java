/*
 * Gives typed access to the nineteen views of the layout R.layout.shiftItem beneath a LinearLayout
 * root: eight TextViews, seven inner LinearLayouts, two plain Views, one MaterialButton and one
 * ImageView. Both inflate overloads build that layout and send its root through bind. bind
 * resolves each child by id in declaration order and either returns a full binding or throws with
 * the name of the first id it could not find. The private constructor only stores what bind found,
 * so every instance holds all nineteen views.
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
import com.google.android.material.button.MaterialButton;
import com.zensato.apps.humandroid.R;

/**
 * Binding for the shiftItem layout:
 * its root and the views the code reads, looked up by id.
 */
public final class ShiftItemBinding3 implements ViewBinding {
  /**
   * Exposed only through getRoot; it is the same view passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView badgeText;

  @NonNull
  public final LinearLayout detailsPanel;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final LinearLayout typeLayout;

  @NonNull
  public final LinearLayout accentLayout;

  /**
   * accentDivider and accentStripe are plain View fields, so their lookups accept any view type
   * with those ids.
   */
  @NonNull
  public final View accentDivider;

  @NonNull
  public final LinearLayout optionalLayout;

  @NonNull
  public final LinearLayout headerRow;

  @NonNull
  public final LinearLayout detailsLayout;

  @NonNull
  public final LinearLayout backgroundLayout;

  /**
   * The only button in this layout. The lookup for notes_button assigns to a MaterialButton, so a
   * view of another class with that id throws ClassCastException.
   */
  @NonNull
  public final MaterialButton notesButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView positionNameText;

  @NonNull
  public final View accentStripe;

  @NonNull
  public final TextView optionalText;

  @NonNull
  public final TextView typeText;

  @NonNull
  public final TextView dateTopText;

  @NonNull
  public final TextView dateBottomText;

  /**
   * Parameter order matches the argument order bind passes, one found view per parameter after the
   * root.
   */
  private ShiftItemBinding3(@NonNull LinearLayout rootView, @NonNull TextView badgeText,
      @NonNull LinearLayout detailsPanel, @NonNull TextView timeText,
      @NonNull LinearLayout typeLayout, @NonNull LinearLayout accentLayout,
      @NonNull View accentDivider, @NonNull LinearLayout optionalLayout,
      @NonNull LinearLayout headerRow, @NonNull LinearLayout detailsLayout,
      @NonNull LinearLayout backgroundLayout, @NonNull MaterialButton notesButton,
      @NonNull TextView titleText, @NonNull ImageView imageView,
      @NonNull TextView positionNameText, @NonNull View accentStripe,
      @NonNull TextView optionalText, @NonNull TextView typeText, @NonNull TextView dateTopText,
      @NonNull TextView dateBottomText) {
    this.rootView = rootView;
    this.badgeText = badgeText;
    this.detailsPanel = detailsPanel;
    this.timeText = timeText;
    this.typeLayout = typeLayout;
    this.accentLayout = accentLayout;
    this.accentDivider = accentDivider;
    this.optionalLayout = optionalLayout;
    this.headerRow = headerRow;
    this.detailsLayout = detailsLayout;
    this.backgroundLayout = backgroundLayout;
    this.notesButton = notesButton;
    this.titleText = titleText;
    this.imageView = imageView;
    this.positionNameText = positionNameText;
    this.accentStripe = accentStripe;
    this.optionalText = optionalText;
    this.typeText = typeText;
    this.dateTopText = dateTopText;
    this.dateBottomText = dateBottomText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShiftItemBinding3 inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached inflate: no parent, so no parent layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShiftItemBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches; the parent, when given, only supplies layout params for the
    // root.
    View root = inflater.inflate(R.layout.shiftItem, parent, false);
    // Attaching is done here instead, once; a null parent with this flag set would throw
    // NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any id absent from the inflated layout makes bind throw, so inflate either returns a binding
    // with all nineteen views or fails.
    return bind(root);
  }

  @NonNull
  public static ShiftItemBinding3 bind(@NonNull View rootView) {
    // The lookups stop at the first view that is missing; id then names it.
    int id;
    // Each lookup assigns id first, so when a view is null the break leaves id naming it. With
    // details_panel missing, for instance, badge_text was found, id is R.id.details_panel, and the
    // seventeen later ids are never searched.
    missingId: {
      // badge_text is searched first, so its absence is the one reported even if other ids are
      // absent too.
      id = R.id.badge_text;
      TextView badgeText = ViewBindings.findChildViewById(rootView, id);
      if (badgeText == null) {
        break missingId;
      }

      id = R.id.details_panel;
      LinearLayout detailsPanel = ViewBindings.findChildViewById(rootView, id);
      if (detailsPanel == null) {
        break missingId;
      }

      id = R.id.time_text;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.type_layout;
      LinearLayout typeLayout = ViewBindings.findChildViewById(rootView, id);
      if (typeLayout == null) {
        break missingId;
      }

      id = R.id.accent_layout;
      LinearLayout accentLayout = ViewBindings.findChildViewById(rootView, id);
      if (accentLayout == null) {
        break missingId;
      }

      id = R.id.accent_divider;
      View accentDivider = ViewBindings.findChildViewById(rootView, id);
      if (accentDivider == null) {
        break missingId;
      }

      id = R.id.optional_layout;
      LinearLayout optionalLayout = ViewBindings.findChildViewById(rootView, id);
      if (optionalLayout == null) {
        break missingId;
      }

      id = R.id.header_row;
      LinearLayout headerRow = ViewBindings.findChildViewById(rootView, id);
      if (headerRow == null) {
        break missingId;
      }

      id = R.id.details_layout;
      LinearLayout detailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailsLayout == null) {
        break missingId;
      }

      id = R.id.background_layout;
      LinearLayout backgroundLayout = ViewBindings.findChildViewById(rootView, id);
      if (backgroundLayout == null) {
        break missingId;
      }

      id = R.id.notes_button;
      MaterialButton notesButton = ViewBindings.findChildViewById(rootView, id);
      if (notesButton == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.position_name_text;
      TextView positionNameText = ViewBindings.findChildViewById(rootView, id);
      if (positionNameText == null) {
        break missingId;
      }

      id = R.id.accent_stripe;
      View accentStripe = ViewBindings.findChildViewById(rootView, id);
      if (accentStripe == null) {
        break missingId;
      }

      id = R.id.optional_text;
      TextView optionalText = ViewBindings.findChildViewById(rootView, id);
      if (optionalText == null) {
        break missingId;
      }

      id = R.id.type_text;
      TextView typeText = ViewBindings.findChildViewById(rootView, id);
      if (typeText == null) {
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

      // Reached after all nineteen lookups succeeded; rootView must itself be a LinearLayout for
      // this cast.
      return new ShiftItemBinding3((LinearLayout) rootView, badgeText, detailsPanel, timeText,
          typeLayout, accentLayout, accentDivider, optionalLayout, headerRow, detailsLayout,
          backgroundLayout, notesButton, titleText, imageView, positionNameText, accentStripe,
          optionalText, typeText, dateTopText, dateBottomText);
    }
    // getResourceName turns the integer id into a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException even though no null is dereferenced; callers
    // catching a failed bind should expect that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
