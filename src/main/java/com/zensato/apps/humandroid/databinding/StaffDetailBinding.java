/*
 * Ties the staff_detail layout to thirty-four typed child views under a LinearLayout root:
 * LinearLayout rows and containers, TextViews, ImageViews, MaterialButtons, a SwipeRefreshLayout
 * and a NestedScrollView. inflate builds the tree, attaches it to the parent only when asked, and
 * calls bind. bind looks each id up in a fixed order and calls the private constructor only when
 * every one is present; the first absent id stops the search and is named in a
 * NullPointerException. Callers then read the public final fields directly, and nothing here
 * changes what the views show.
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
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.zensato.apps.humandroid.R;

/**
 * Binding for the staff_detail layout:
 * its root and the views the code reads, looked up by id.
 */
public final class StaffDetailBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; it is a different view from contentContainer
   * and detailsContainer, which are looked up by id under it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView avatarImage;

  /**
   * Found by id like the rest, so it is a view under the root rather than the root itself.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * The row LinearLayouts and the TextViews sharing their prefix (emailRow and emailText, wageRow
   * and wageText) are bound as separate fields; bind never checks that one lies inside the other.
   */
  @NonNull
  public final LinearLayout emailRow;

  /**
   * The four MaterialButtons are distinct from the email, message and call icons and labels bound
   * further down; each is looked up by its own id.
   */
  @NonNull
  public final MaterialButton emailButton;

  @NonNull
  public final MaterialButton callButton;

  @NonNull
  public final MaterialButton messageButton;

  @NonNull
  public final LinearLayout homePhoneRow;

  @NonNull
  public final LinearLayout cellPhoneRow;

  @NonNull
  public final MaterialButton showDetailsButton;

  @NonNull
  public final LinearLayout notesRow;

  /**
   * Not the same view as noteText; notes_count_text and note_text are separate lookups, and mixing
   * them up in the constructor call would still compile.
   */
  @NonNull
  public final TextView notesCountText;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final LinearLayout detailsContainer;

  /**
   * NestedScrollView with id scroll_view; like every field here it is final and fixed once bind
   * returns.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final ImageView emailIcon;

  @NonNull
  public final TextView emailLabel;

  @NonNull
  public final ImageView messageIcon;

  @NonNull
  public final TextView messageLabel;

  @NonNull
  public final LinearLayout usernameRow;

  @NonNull
  public final TextView usernameText;

  @NonNull
  public final LinearLayout phoneSection;

  @NonNull
  public final ImageView callIcon;

  @NonNull
  public final TextView callLabel;

  @NonNull
  public final LinearLayout birthdayRow;

  @NonNull
  public final LinearLayout addressRow;

  @NonNull
  public final LinearLayout wageRow;

  @NonNull
  public final TextView wageText;

  @NonNull
  public final TextView homePhoneText;

  @NonNull
  public final TextView cellPhoneText;

  @NonNull
  public final TextView emailText;

  @NonNull
  public final TextView birthdayText;

  @NonNull
  public final TextView addressText;

  /**
   * Thirty-five positional parameters, thirteen of them TextView and twelve LinearLayout counting
   * the root; the compiler cannot tell same-typed arguments apart, so the call in bind must follow
   * this list exactly, or for example homePhoneText and cellPhoneText would trade places without
   * any error.
   */
  private StaffDetailBinding(@NonNull LinearLayout rootView, @NonNull ImageView avatarImage,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull LinearLayout emailRow,
      @NonNull MaterialButton emailButton, @NonNull MaterialButton callButton,
      @NonNull MaterialButton messageButton, @NonNull LinearLayout homePhoneRow,
      @NonNull LinearLayout cellPhoneRow, @NonNull MaterialButton showDetailsButton,
      @NonNull LinearLayout notesRow, @NonNull TextView notesCountText,
      @NonNull LinearLayout contentContainer, @NonNull LinearLayout detailsContainer,
      @NonNull NestedScrollView scrollView, @NonNull TextView nameText, @NonNull TextView noteText,
      @NonNull ImageView emailIcon, @NonNull TextView emailLabel, @NonNull ImageView messageIcon,
      @NonNull TextView messageLabel, @NonNull LinearLayout usernameRow,
      @NonNull TextView usernameText, @NonNull LinearLayout phoneSection,
      @NonNull ImageView callIcon, @NonNull TextView callLabel, @NonNull LinearLayout birthdayRow,
      @NonNull LinearLayout addressRow, @NonNull LinearLayout wageRow, @NonNull TextView wageText,
      @NonNull TextView homePhoneText, @NonNull TextView cellPhoneText, @NonNull TextView emailText, @NonNull TextView birthdayText, @NonNull TextView addressText) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.swipeRefresh = swipeRefresh;
    this.emailRow = emailRow;
    this.emailButton = emailButton;
    this.callButton = callButton;
    this.messageButton = messageButton;
    this.homePhoneRow = homePhoneRow;
    this.cellPhoneRow = cellPhoneRow;
    this.showDetailsButton = showDetailsButton;
    this.notesRow = notesRow;
    this.notesCountText = notesCountText;
    this.contentContainer = contentContainer;
    this.detailsContainer = detailsContainer;
    this.scrollView = scrollView;
    this.nameText = nameText;
    this.noteText = noteText;
    this.emailIcon = emailIcon;
    this.emailLabel = emailLabel;
    this.messageIcon = messageIcon;
    this.messageLabel = messageLabel;
    this.usernameRow = usernameRow;
    this.usernameText = usernameText;
    this.phoneSection = phoneSection;
    this.callIcon = callIcon;
    this.callLabel = callLabel;
    this.birthdayRow = birthdayRow;
    this.addressRow = addressRow;
    this.wageRow = wageRow;
    this.wageText = wageText;
    this.homePhoneText = homePhoneText;
    this.cellPhoneText = cellPhoneText;
    this.emailText = emailText;
    this.birthdayText = birthdayText;
    this.addressText = addressText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind received.
    return rootView;
  }

  @NonNull
  public static StaffDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent given: the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StaffDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the bound view is the layout root; the optional addView
    // follows, and a null parent with attachToParent true fails there with NullPointerException
    // before bind runs.
    View root = inflater.inflate(R.layout.staff_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StaffDetailBinding bind(@NonNull View rootView) {
    // The lookups stop at the first view that is missing; id then names it.
    int id;
    // Lookups run top to bottom and stop at the first null. Example: if both wage_row and
    // address_text are absent, the twenty-seven lookups before wage_row succeed, the search ends
    // there, address_text is never tried, and the message names wage_row only.
    missingId: {
      // The first lookup, so a root containing none of these views fails here with avatar_image
      // named, whatever else is missing.
      id = R.id.avatar_image;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.email_row;
      LinearLayout emailRow = ViewBindings.findChildViewById(rootView, id);
      if (emailRow == null) {
        break missingId;
      }

      id = R.id.email_button;
      MaterialButton emailButton = ViewBindings.findChildViewById(rootView, id);
      if (emailButton == null) {
        break missingId;
      }

      id = R.id.call_button;
      MaterialButton callButton = ViewBindings.findChildViewById(rootView, id);
      if (callButton == null) {
        break missingId;
      }

      id = R.id.message_button;
      MaterialButton messageButton = ViewBindings.findChildViewById(rootView, id);
      if (messageButton == null) {
        break missingId;
      }

      id = R.id.home_phone_row;
      LinearLayout homePhoneRow = ViewBindings.findChildViewById(rootView, id);
      if (homePhoneRow == null) {
        break missingId;
      }

      id = R.id.cell_phone_row;
      LinearLayout cellPhoneRow = ViewBindings.findChildViewById(rootView, id);
      if (cellPhoneRow == null) {
        break missingId;
      }

      // show_details_button is required like every other id; bind has no optional views, so a tree
      // without it cannot be bound.
      id = R.id.show_details_button;
      MaterialButton showDetailsButton = ViewBindings.findChildViewById(rootView, id);
      if (showDetailsButton == null) {
        break missingId;
      }

      id = R.id.notes_row;
      LinearLayout notesRow = ViewBindings.findChildViewById(rootView, id);
      if (notesRow == null) {
        break missingId;
      }

      id = R.id.notes_count_text;
      TextView notesCountText = ViewBindings.findChildViewById(rootView, id);
      if (notesCountText == null) {
        break missingId;
      }

      id = R.id.content_container;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.details_container;
      LinearLayout detailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (detailsContainer == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // name_text is also an id in ShiftRequestItemBinding; lookups search only under the given
      // root, so each binding finds its own view.
      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.note_text;
      TextView noteText = ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      id = R.id.email_icon;
      ImageView emailIcon = ViewBindings.findChildViewById(rootView, id);
      if (emailIcon == null) {
        break missingId;
      }

      id = R.id.email_label;
      TextView emailLabel = ViewBindings.findChildViewById(rootView, id);
      if (emailLabel == null) {
        break missingId;
      }

      id = R.id.message_icon;
      ImageView messageIcon = ViewBindings.findChildViewById(rootView, id);
      if (messageIcon == null) {
        break missingId;
      }

      id = R.id.message_label;
      TextView messageLabel = ViewBindings.findChildViewById(rootView, id);
      if (messageLabel == null) {
        break missingId;
      }

      id = R.id.username_row;
      LinearLayout usernameRow = ViewBindings.findChildViewById(rootView, id);
      if (usernameRow == null) {
        break missingId;
      }

      id = R.id.username_text;
      TextView usernameText = ViewBindings.findChildViewById(rootView, id);
      if (usernameText == null) {
        break missingId;
      }

      // A LinearLayout separate from homePhoneRow and cellPhoneRow; all three are bound
      // independently and none is checked to contain another.
      id = R.id.phone_section;
      LinearLayout phoneSection = ViewBindings.findChildViewById(rootView, id);
      if (phoneSection == null) {
        break missingId;
      }

      id = R.id.call_icon;
      ImageView callIcon = ViewBindings.findChildViewById(rootView, id);
      if (callIcon == null) {
        break missingId;
      }

      id = R.id.call_label;
      TextView callLabel = ViewBindings.findChildViewById(rootView, id);
      if (callLabel == null) {
        break missingId;
      }

      id = R.id.birthday_row;
      LinearLayout birthdayRow = ViewBindings.findChildViewById(rootView, id);
      if (birthdayRow == null) {
        break missingId;
      }

      id = R.id.address_row;
      LinearLayout addressRow = ViewBindings.findChildViewById(rootView, id);
      if (addressRow == null) {
        break missingId;
      }

      id = R.id.wage_row;
      LinearLayout wageRow = ViewBindings.findChildViewById(rootView, id);
      if (wageRow == null) {
        break missingId;
      }

      id = R.id.wage_text;
      TextView wageText = ViewBindings.findChildViewById(rootView, id);
      if (wageText == null) {
        break missingId;
      }

      id = R.id.home_phone_text;
      TextView homePhoneText = ViewBindings.findChildViewById(rootView, id);
      if (homePhoneText == null) {
        break missingId;
      }

      id = R.id.cell_phone_text;
      TextView cellPhoneText = ViewBindings.findChildViewById(rootView, id);
      if (cellPhoneText == null) {
        break missingId;
      }

      id = R.id.email_text;
      TextView emailText = ViewBindings.findChildViewById(rootView, id);
      if (emailText == null) {
        break missingId;
      }

      id = R.id.birthday_text;
      TextView birthdayText = ViewBindings.findChildViewById(rootView, id);
      if (birthdayText == null) {
        break missingId;
      }

      id = R.id.address_text;
      TextView addressText = ViewBindings.findChildViewById(rootView, id);
      if (addressText == null) {
        break missingId;
      }

      // Runs only after all thirty-four lookups returned non-null; the cast of rootView requires
      // the staff_detail root to be a LinearLayout, otherwise ClassCastException.
      return new StaffDetailBinding((LinearLayout) rootView, avatarImage, swipeRefresh, emailRow,
          emailButton, callButton, messageButton, homePhoneRow, cellPhoneRow, showDetailsButton,
          notesRow, notesCountText, contentContainer, detailsContainer, scrollView, nameText,
          noteText, emailIcon, emailLabel, messageIcon, messageLabel, usernameRow, usernameText,
          phoneSection, callIcon, callLabel, birthdayRow, addressRow, wageRow, wageText,
          homePhoneText, cellPhoneText, emailText, birthdayText, addressText);
    }
    // id still holds the value set just before the failed lookup, so getResourceName resolves the
    // one id that stopped the search, and the NullPointerException is thrown instead of returning
    // a binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
