/*
 * Wraps an inflated activity_employee_notes tree with typed references to its toolbar, empty-state
 * text, notes list and add button. inflate creates the tree and hands its root to bind. bind looks
 * up the four ids in a fixed order and builds the instance only when every one is found; otherwise
 * it throws with the name of the first absent id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zensato.apps.humandroid.R;

/**
 * Binding for the activity_employee_notes layout:
 * its root and the views the code reads, looked up by id.
 */
public final class ActivityEmployeeNotesBinding implements ViewBinding {
  /**
   * getRoot hands out this field. Because bind casts to LinearLayout, the layout's root must be a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView emptyState;

  @NonNull
  public final RecyclerView notesRecycler;

  @NonNull
  public final FloatingActionButton addNoteButton;

  private ActivityEmployeeNotesBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull TextView emptyState, @NonNull RecyclerView notesRecycler, @NonNull FloatingActionButton addNoteButton) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.emptyState = emptyState;
    this.notesRecycler = notesRecycler;
    this.addNoteButton = addNoteButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEmployeeNotesBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the tree stays detached and parent-dependent root attributes are not
    // turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEmployeeNotesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned View as the layout root, which bind needs.
    // When attachToParent is set, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_employee_notes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEmployeeNotesBinding bind(@NonNull View rootView) {
    // The lookups stop at the first view that is missing; id then names it.
    int id;
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.empty_state;
      // A view with this id that is not a TextView throws ClassCastException at this assignment,
      // not the missing-view exception.
      TextView emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }

      id = R.id.notes_recycler;
      RecyclerView notesRecycler = ViewBindings.findChildViewById(rootView, id);
      if (notesRecycler == null) {
        break missingId;
      }

      id = R.id.add_note_button;
      FloatingActionButton addNoteButton = ViewBindings.findChildViewById(rootView, id);
      if (addNoteButton == null) {
        break missingId;
      }

      // Only reached when none of the four lookups broke out.
      return new ActivityEmployeeNotesBinding((LinearLayout) rootView, toolbar, emptyState, notesRecycler, addNoteButton);
    }
    // Reads id as set by the last lookup tried. For example, it holds R.id.notes_recycler when
    // toolbar and empty_state were found but the list was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
