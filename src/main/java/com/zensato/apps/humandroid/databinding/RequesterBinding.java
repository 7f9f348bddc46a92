/*
 * Wraps the inflated requester layout in an object whose fields hold its avatar image, its name,
 * time, note and leftover texts, three buttons and the button row. inflate builds the view tree
 * and passes it to bind. bind looks up each child by id in a fixed order and either returns a
 * filled binding or throws, naming the first id it could not find. Every field is final, so an
 * instance never changes after construction.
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
 * Binding for the requester layout:
 * its root and the views the code reads, looked up by id.
 */
public final class RequesterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final MaterialButton primaryButton;

  @NonNull
  public final MaterialButton secondaryButton;

  @NonNull
  public final MaterialButton noteButton;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final LinearLayout buttonRow;

  @NonNull
  public final TextView leftoverText;

  @NonNull
  public final TextView noteText;

  private RequesterBinding(@NonNull LinearLayout rootView, @NonNull ImageView avatarImage,
      @NonNull TextView nameText, @NonNull MaterialButton primaryButton,
      @NonNull MaterialButton secondaryButton, @NonNull MaterialButton noteButton,
      @NonNull TextView timeText, @NonNull LinearLayout buttonRow, @NonNull TextView leftoverText,
      @NonNull TextView noteText) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.nameText = nameText;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.noteButton = noteButton;
    this.timeText = timeText;
    this.buttonRow = buttonRow;
    this.leftoverText = leftoverText;
    this.noteText = noteText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same view passed to bind, cast there to LinearLayout.
    return rootView;
  }

  @NonNull
  public static RequesterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RequesterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false and adds the root by hand, so the view given to bind is the
    // layout root itself rather than the parent; when attachToParent is true, parent must be
    // non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.requester, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RequesterBinding bind(@NonNull View rootView) {
    // The lookups stop at the first view that is missing; id then names it.
    int id;
    // Leaving this labelled block with break skips the constructor call and falls through to the
    // exception below, with id holding the last id tried.
    missingId: {
      id = R.id.avatar_image;
      // findChildViewById searches under rootView; a view of the wrong type here surfaces as a
      // ClassCastException, not as a null result.
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.primary_button;
      MaterialButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.secondary_button;
      MaterialButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.note_button;
      MaterialButton noteButton = ViewBindings.findChildViewById(rootView, id);
      if (noteButton == null) {
        break missingId;
      }

      id = R.id.time_text;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.button_row;
      LinearLayout buttonRow = ViewBindings.findChildViewById(rootView, id);
      if (buttonRow == null) {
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

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here, even after every lookup succeeded.
      return new RequesterBinding((LinearLayout) rootView, avatarImage, nameText, primaryButton,
          secondaryButton, noteButton, timeText, buttonRow, leftoverText, noteText);
    }
    // For example, if avatar_image is found but name_text is not, id still holds R.id.name_text
    // and its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
