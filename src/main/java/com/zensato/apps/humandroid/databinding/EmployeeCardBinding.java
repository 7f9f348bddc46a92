/*
 * Wraps an inflated card layout in an object that holds typed references to its views. inflate
 * builds the view tree from the employeeCard layout and passes the root to bind. bind looks up
 * each required child by id in a fixed order and stops at the first one it cannot find; if all are
 * found, it gives the root and every child to the constructor. Every field is final and points
 * into the one tree the binding was built from. A layout that lacks any listed id fails at once
 * with a NullPointerException naming that id, instead of producing a partly filled binding.
 */
package com.zensato.apps.humandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zensato.apps.humandroid.ResourceIds;
import com.zensato.apps.humandroid.StringIds;
import com.zensato.apps.humandroid.ui.RoundedImageView;

/**
 * Fields are set once by the constructor and never reassigned, so an instance stays tied to one
 * view tree; showing another card means building another binding.
 */
public final class EmployeeCardBinding implements ViewBinding {
  /**
   * Top of the tree; bind casts its argument to CardView, so a layout whose root element is
   * another class throws ClassCastException there rather than the missing-view error.
   */
  @NonNull
  public final CardView root;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final RoundedImageView avatar;

  /**
   * Found under the shared secondaryText id, not an employeeCard-prefixed one;
   * ProfileHeaderBinding looks up roleText with the same id, so changing that id touches both
   * layouts.
   */
  @NonNull
  public final TextView badgeText;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final FrameLayout iconContainer;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final ImageView chevronIcon;

  @NonNull
  public final View topDivider;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView footnoteText;

  /**
   * Stores each view as given, with no null or type checks of its own; bind is what guarantees
   * non-null views, and the order of its constructor arguments must match this parameter list
   * exactly.
   */
  public EmployeeCardBinding(@NonNull CardView root, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull TextView detailText, @NonNull TextView footerText,
      @NonNull RoundedImageView avatar, @NonNull TextView badgeText, @NonNull ImageView statusIcon,
      @NonNull FrameLayout iconContainer, @NonNull ConstraintLayout contentLayout,
      @NonNull ImageView arrowIcon, @NonNull ImageView chevronIcon, @NonNull View topDivider,
      @NonNull View bottomDivider, @NonNull TextView captionText, @NonNull TextView valueText,
      @NonNull ImageView thumbnail, @NonNull View separator, @NonNull TextView footnoteText) {
    this.root = root;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.detailText = detailText;
    this.footerText = footerText;
    this.avatar = avatar;
    this.badgeText = badgeText;
    this.statusIcon = statusIcon;
    this.iconContainer = iconContainer;
    this.contentLayout = contentLayout;
    this.arrowIcon = arrowIcon;
    this.chevronIcon = chevronIcon;
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
    this.captionText = captionText;
    this.valueText = valueText;
    this.thumbnail = thumbnail;
    this.separator = separator;
    this.footnoteText = footnoteText;
  }

  /**
   * Narrows the interface's View return type to CardView, so callers get the card without casting.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return root;
  }

  /**
   * When attachToParent is true, parent must be non-null, since addView is called on it directly.
   */
  @NonNull
  public static EmployeeCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than parent, which the
    // CardView cast in bind depends on; attaching is then done separately below.
    View root = inflater.inflate(StringIds.employeeCard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Because the lookups run in a fixed order, only the first missing id is reported even when
   * several are absent. ViewBindings.findChildViewById searches the views beneath rootView and
   * does not match rootView itself.
   */
  @NonNull
  public static EmployeeCardBinding bind(@NonNull View rootView) {
    // A failed lookup leaves its id in `id` for the error thrown below.
    int id;
    // Every successful path ends in the return at the bottom of this block, so the code after it
    // runs only through a break.
    missingId: {
      id = ResourceIds.employeeCardTitleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds.employeeCardSubtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ResourceIds.employeeCardDetailText;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = ResourceIds.employeeCardFooterText;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = ResourceIds.employeeCardAvatar;
      RoundedImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = ResourceIds.secondaryText;
      TextView badgeText = ViewBindings.findChildViewById(rootView, id);
      if (badgeText == null) {
        break missingId;
      }

      id = ResourceIds.employeeCardStatusIcon;
      ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      id = ResourceIds.employeeCardIconContainer;
      FrameLayout iconContainer = ViewBindings.findChildViewById(rootView, id);
      if (iconContainer == null) {
        break missingId;
      }

      id = ResourceIds.employeeCardContentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ResourceIds.employeeCardArrowIcon;
      ImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = ResourceIds.employeeCardChevronIcon;
      ImageView chevronIcon = ViewBindings.findChildViewById(rootView, id);
      if (chevronIcon == null) {
        break missingId;
      }

      id = ResourceIds.employeeCardTopDivider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      id = ResourceIds.employeeCardBottomDivider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = ResourceIds.employeeCardCaptionText;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = ResourceIds.employeeCardValueText;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = ResourceIds.employeeCardThumbnail;
      ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = ResourceIds.employeeCardSeparator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = ResourceIds.employeeCardFootnoteText;
      TextView footnoteText = ViewBindings.findChildViewById(rootView, id);
      if (footnoteText == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view; the cast of rootView is the one check not
      // covered by the null tests above.
      return new EmployeeCardBinding((CardView) rootView, titleText, subtitleText, detailText,
          footerText, avatar, badgeText, statusIcon, iconContainer, contentLayout, arrowIcon,
          chevronIcon, topDivider, bottomDivider, captionText, valueText, thumbnail, separator,
          footnoteText);
    }
    // Example: if the title view is found but the subtitle view is missing, id still holds
    // employeeCardSubtitleText here, and the message ends with that entry's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
