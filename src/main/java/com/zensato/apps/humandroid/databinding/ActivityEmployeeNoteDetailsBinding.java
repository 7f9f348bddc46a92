/*
 * Wraps one inflated activity_employee_note_details tree and keeps typed references to its
 * toolbar, content container, note list, action row and two buttons. Both inflate overloads build
 * the tree and pass its root to bind. bind resolves each id under that root and either returns a
 * filled instance or throws. The private constructor is reached only from bind, so every field of
 * an instance holds a view that bind found.
 */
package com.zensato.apps.humandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.zensato.apps.humandroid.R;

/**
 * Binding for the activity_employee_note_details layout:
 * its root and the views the code reads, looked up by id.
 */
public final class ActivityEmployeeNoteDetailsBinding implements ViewBinding {
  /**
   * getRoot returns this same object. bind casts the given root to LinearLayout, so a root of any
   * other class fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final RecyclerView noteRecycler;

  @NonNull
  public final LinearLayout actionsLayout;

  @NonNull
  public final MaterialButton editButton;

  @NonNull
  public final MaterialButton deleteButton;

  /**
   * Takes views that bind has already checked for null and does no checks of its own.
   */
  private ActivityEmployeeNoteDetailsBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull LinearLayout contentContainer, @NonNull RecyclerView noteRecycler, @NonNull LinearLayout actionsLayout, @NonNull MaterialButton editButton, @NonNull MaterialButton deleteButton) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.contentContainer = contentContainer;
    this.noteRecycler = noteRecycler;
    this.actionsLayout = actionsLayout;
    this.editButton = editButton;
    this.deleteButton = deleteButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEmployeeNoteDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, root attributes that need a parent to become layout params are not applied,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEmployeeNoteDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so that inflate returns the new root and not parent, which is the view bind
    // must receive. Attaching is done by hand afterwards, so attachToParent set with a null parent
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_employee_note_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEmployeeNoteDetailsBinding bind(@NonNull View rootView) {
    // The lookups stop at the first view that is missing; id then names it.
    int id;
    missingId: {
      id = R.id.toolbar;
      // findChildViewById is generic, so a view with this id but another class fails the implicit
      // cast with ClassCastException instead of taking the null branch.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.content_container;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.note_recycler;
      RecyclerView noteRecycler = ViewBindings.findChildViewById(rootView, id);
      if (noteRecycler == null) {
        break missingId;
      }

      id = R.id.actions_layout;
      LinearLayout actionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionsLayout == null) {
        break missingId;
      }

      id = R.id.edit_button;
      MaterialButton editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      id = R.id.delete_button;
      MaterialButton deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded.
      return new ActivityEmployeeNoteDetailsBinding((LinearLayout) rootView, toolbar, contentContainer, noteRecycler, actionsLayout, editButton, deleteButton);
    }
    // Runs only after a break. For example, if note_recycler is absent, id still holds
    // R.id.note_recycler and the message ends with its name in package:id/note_recycler form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
