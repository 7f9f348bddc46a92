/*
 * Binds the notification settings dialog under a LinearLayout root: three SwitchCompat toggles for
 * email, SMS and push, a name TextView, a push note with its divider, a description, a save
 * MaterialButton, an error TextView and a progress ImageView. inflate creates the tree and adds it
 * to the parent only when asked. bind then resolves all ten children in field order and either
 * returns a holder whose every field is non-null or throws naming the first absent id.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.zensato.apps.humandroid.R;

/**
 * Binding for the notification_dialog layout:
 * its root and the views the code reads, looked up by id.
 */
public final class NotificationDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchCompat emailCheck;

  @NonNull
  public final SwitchCompat smsCheck;

  @NonNull
  public final SwitchCompat pushCheck;

  @NonNull
  public final TextView nameInput;

  /**
   * pushNote and pushNoteDivider are plain Views, so any type-specific method needs a cast by the
   * caller.
   */
  @NonNull
  public final View pushNote;

  @NonNull
  public final View pushNoteDivider;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final MaterialButton saveButton;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final ImageView progress;

  /**
   * Ten views share four types, so this positional order, matched by the call at the end of bind,
   * keeps each switch and text view in its right field; swapping two SwitchCompat arguments would
   * still compile.
   */
  private NotificationDialogBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchCompat emailCheck, @NonNull SwitchCompat smsCheck,
      @NonNull SwitchCompat pushCheck, @NonNull TextView nameInput, @NonNull View pushNote,
      @NonNull View pushNoteDivider, @NonNull TextView descriptionText,
      @NonNull MaterialButton saveButton, @NonNull TextView errorText,
      @NonNull ImageView progress) {
    this.rootView = rootView;
    this.emailCheck = emailCheck;
    this.smsCheck = smsCheck;
    this.pushCheck = pushCheck;
    this.nameInput = nameInput;
    this.pushNote = pushNote;
    this.pushNoteDivider = pushNoteDivider;
    this.descriptionText = descriptionText;
    this.saveButton = saveButton;
    this.errorText = errorText;
    this.progress = progress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view the layout's root, which is what
    // bind searches and casts.
    View root = inflater.inflate(R.layout.notification_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationDialogBinding bind(@NonNull View rootView) {
    // The lookups stop at the first view that is missing; id then names it.
    int id;
    // For example, if push_check and error_text are both missing, the lookups stop at push_check
    // after two successful finds, and only push_check is reported.
    missingId: {
      id = R.id.email_check;
      SwitchCompat emailCheck = ViewBindings.findChildViewById(rootView, id);
      if (emailCheck == null) {
        break missingId;
      }

      id = R.id.sms_check;
      SwitchCompat smsCheck = ViewBindings.findChildViewById(rootView, id);
      if (smsCheck == null) {
        break missingId;
      }

      id = R.id.push_check;
      SwitchCompat pushCheck = ViewBindings.findChildViewById(rootView, id);
      if (pushCheck == null) {
        break missingId;
      }

      id = R.id.name_input;
      TextView nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = R.id.push_note;
      View pushNote = ViewBindings.findChildViewById(rootView, id);
      if (pushNote == null) {
        break missingId;
      }

      id = R.id.push_note_divider;
      View pushNoteDivider = ViewBindings.findChildViewById(rootView, id);
      if (pushNoteDivider == null) {
        break missingId;
      }

      id = R.id.description_text;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.save_button;
      MaterialButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.error_text;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.progress;
      ImageView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // Reaching this line means all ten lookups succeeded; the cast then requires the root to be
      // a LinearLayout.
      return new NotificationDialogBinding((LinearLayout) rootView, emailCheck, smsCheck,
          pushCheck, nameInput, pushNote, pushNoteDivider, descriptionText, saveButton, errorText,
          progress);
    }
    // getResourceName turns the numeric id into its full resource name, so the message shows an
    // entry name such as save_button instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
