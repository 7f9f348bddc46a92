/*
 * Binds an inflated activity_new_availability layout to one object that exposes its slot
 * container, reveal and day-picker layouts, four buttons and two text views. inflate creates the
 * tree, optionally attaches it to a parent, and delegates to bind. bind checks ten ids in order
 * and either constructs the binding with all ten views or throws a NullPointerException naming the
 * first id it could not find. Fields are final and set once, in the private constructor.
 */
package com.zensato.apps.humandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.zensato.apps.humandroid.R;

/**
 * Binding for the activity_new_availability layout:
 * its root and the views the code reads, looked up by id.
 */
public final class ActivityNewAvailabilityBinding implements ViewBinding {
  /**
   * bind casts the passed view to LinearLayout; any other root type throws a ClassCastException
   * before a single lookup result is used.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as LinearLayout, so callers get ViewGroup methods such as addView and removeAllViews
   * on it directly.
   */
  @NonNull
  public final LinearLayout slotsContainer;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LinearLayout revealLayout;

  @NonNull
  public final MaterialButton addSlotButton;

  @NonNull
  public final MaterialButton clearButton;

  @NonNull
  public final MaterialButton saveButton;

  /**
   * The four MaterialButton fields differ only by the id each was found under. bind's argument
   * order keeps addSlotButton, clearButton, saveButton and deleteButton matched to their own ids.
   */
  @NonNull
  public final MaterialButton deleteButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout dayPickerLayout;

  @NonNull
  public final TextView dayText;

  private ActivityNewAvailabilityBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout slotsContainer, @NonNull Toolbar toolbar,
      @NonNull LinearLayout revealLayout, @NonNull MaterialButton addSlotButton,
      @NonNull MaterialButton clearButton, @NonNull MaterialButton saveButton,
      @NonNull MaterialButton deleteButton, @NonNull TextView titleText,
      @NonNull LinearLayout dayPickerLayout, @NonNull TextView dayText) {
    this.rootView = rootView;
    this.slotsContainer = slotsContainer;
    this.toolbar = toolbar;
    this.revealLayout = revealLayout;
    this.addSlotButton = addSlotButton;
    this.clearButton = clearButton;
    this.saveButton = saveButton;
    this.deleteButton = deleteButton;
    this.titleText = titleText;
    this.dayPickerLayout = dayPickerLayout;
    this.dayText = dayText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewAvailabilityBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attach. The caller then owns placing the root
    // in the view hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewAvailabilityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here. attachToParent true with a null
    // parent fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.activity_new_availability, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewAvailabilityBinding bind(@NonNull View rootView) {
    // The lookups stop at the first view that is missing; id then names it.
    int id;
    // A break jumps past the return to the throw, carrying the failed id. For example, with every
    // view present except day_text, nine lookups succeed, the tenth breaks, and the message names
    // day_text.
    missingId: {
      id = R.id.slots_container;
      // The result is cast to the variable's type when it is assigned, so a view with this id that
      // is not a LinearLayout throws a ClassCastException instead of being reported as missing.
      LinearLayout slotsContainer = ViewBindings.findChildViewById(rootView, id);
      if (slotsContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.reveal_layout;
      LinearLayout revealLayout = ViewBindings.findChildViewById(rootView, id);
      if (revealLayout == null) {
        break missingId;
      }

      id = R.id.add_slot_button;
      MaterialButton addSlotButton = ViewBindings.findChildViewById(rootView, id);
      if (addSlotButton == null) {
        break missingId;
      }

      id = R.id.clear_button;
      MaterialButton clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.save_button;
      MaterialButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.delete_button;
      MaterialButton deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.day_picker_layout;
      LinearLayout dayPickerLayout = ViewBindings.findChildViewById(rootView, id);
      if (dayPickerLayout == null) {
        break missingId;
      }

      id = R.id.day_text;
      TextView dayText = ViewBindings.findChildViewById(rootView, id);
      if (dayText == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null, which keeps the @NonNull promise on
      // each public field.
      return new ActivityNewAvailabilityBinding((LinearLayout) rootView, slotsContainer, toolbar,
          revealLayout, addSlotButton, clearButton, saveButton, deleteButton, titleText,
          dayPickerLayout, dayText);
    }
    // The id is turned into its package:type/entry resource name so the message identifies the
    // view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
