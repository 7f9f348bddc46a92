/*
 * Holds typed references to the partial_shift_detail layout: an avatar, an employee name, accept,
 * decline and note buttons, and texts for partial time, leftover and a note. PartialShiftBinding
 * binds this layout twice, passing each included copy's root to bind, which resolves all eight
 * views under that root. A binding exists only when all eight are found, so its fields are never
 * null.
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
 * Binding for the partial_shift_detail layout:
 * its root and the views the code reads, looked up by id.
 */
public final class PartialShiftDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final TextView employeeNameText;

  @NonNull
  public final MaterialButton acceptButton;

  @NonNull
  public final MaterialButton declineButton;

  @NonNull
  public final MaterialButton noteButton;

  @NonNull
  public final TextView partialTimeText;

  @NonNull
  public final TextView leftoverText;

  @NonNull
  public final TextView noteText;

  private PartialShiftDetailBinding(@NonNull LinearLayout rootView, @NonNull ImageView avatarImage,
      @NonNull TextView employeeNameText, @NonNull MaterialButton acceptButton,
      @NonNull MaterialButton declineButton, @NonNull MaterialButton noteButton,
      @NonNull TextView partialTimeText, @NonNull TextView leftoverText,
      @NonNull TextView noteText) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.employeeNameText = employeeNameText;
    this.acceptButton = acceptButton;
    this.declineButton = declineButton;
    this.noteButton = noteButton;
    this.partialTimeText = partialTimeText;
    this.leftoverText = leftoverText;
    this.noteText = noteText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartialShiftDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate with no parent, so the root receives no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartialShiftDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false, so the root itself is returned and handed to bind; parent, if non-null,
    // still provides layout params.
    View root = inflater.inflate(R.layout.partial_shift_detail, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartialShiftDetailBinding bind(@NonNull View rootView) {
    // The lookups stop at the first view that is missing; id then names it.
    int id;
    missingId: {
      id = R.id.avatar_image;
      // Searches only below rootView, so when rootView is one included copy, this finds that
      // copy's avatar and not the other's.
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.employee_name_text;
      TextView employeeNameText = ViewBindings.findChildViewById(rootView, id);
      if (employeeNameText == null) {
        break missingId;
      }

      id = R.id.accept_button;
      // The assignment casts to MaterialButton; a view of a different type under accept_button
      // throws ClassCastException rather than breaking out.
      MaterialButton acceptButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptButton == null) {
        break missingId;
      }

      id = R.id.decline_button;
      MaterialButton declineButton = ViewBindings.findChildViewById(rootView, id);
      if (declineButton == null) {
        break missingId;
      }

      id = R.id.note_button;
      MaterialButton noteButton = ViewBindings.findChildViewById(rootView, id);
      if (noteButton == null) {
        break missingId;
      }

      id = R.id.partial_time_text;
      TextView partialTimeText = ViewBindings.findChildViewById(rootView, id);
      if (partialTimeText == null) {
        break missingId;
      }

      id = R.id.leftover_text;
      TextView leftoverText = ViewBindings.findChildViewById(rootView, id);
      if (leftoverText == null) {
        break missingId;
      }

      id = R.id.note_text;
      TextView noteText = ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      // Reached only when all eight lookups return non-null; the root must be a LinearLayout or
      // the cast throws.
      return new PartialShiftDetailBinding((LinearLayout) rootView, avatarImage, employeeNameText,
          acceptButton, declineButton, noteButton, partialTimeText, leftoverText, noteText);
    }
    // id holds the first missing view. For example, with note_button absent, the lookups stopped
    // after decline_button and the message carries note_button's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
