/*
 * Wraps the activity_segment_notes layout: an included app bar, a swipe-refresh container, a notes
 * list, an empty-state view and a button. bind finds each view by id in order. For the app bar it
 * wraps the found view with AppBarToolbarBinding.bind and keeps that nested binding rather than
 * the raw view. Any lookup that returns null stops bind with an exception naming the missing id,
 * so a returned binding has all fields set.
 */
package com.zensato.apps.humandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.zensato.apps.humandroid.R;

/**
 * Binding for the activity_segment_notes layout:
 * its root and the views the code reads, looked up by id.
 */
public final class ActivitySegmentNotesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding for the included app bar layout, so its own views are reached through this
   * field.
   */
  @NonNull
  public final AppBarToolbarBinding appBar;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final RecyclerView notes;

  /**
   * Typed as plain View, so callers can only use View methods on it without a cast.
   */
  @NonNull
  public final View emptyNotes;

  @NonNull
  public final MaterialButton newSegmentNote;

  private ActivitySegmentNotesBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarToolbarBinding appBar, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull RecyclerView notes, @NonNull View emptyNotes,
      @NonNull MaterialButton newSegmentNote) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.swipeRefresh = swipeRefresh;
    this.notes = notes;
    this.emptyNotes = emptyNotes;
    this.newSegmentNote = newSegmentNote;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySegmentNotesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySegmentNotesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the result as this layout's root, which bind casts
    // to LinearLayout.
    View root = inflater.inflate(R.layout.activity_segment_notes, parent, false);
    // addView is called on parent, so attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySegmentNotesBinding bind(@NonNull View rootView) {
    // The lookups stop at the first view that is missing; id then names it.
    int id;
    // A break leaves id on the failing lookup. For example, a layout lacking new_segment_note
    // reaches the throw with id set to R.id.new_segment_note.
    missingId: {
      id = R.id.app_bar;
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      // The nested binding is built before swipe_refresh is looked up, so anything it raises
      // surfaces ahead of the later checks.
      AppBarToolbarBinding binding_appBar = AppBarToolbarBinding.bind(appBar);

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.notes;
      RecyclerView notes = ViewBindings.findChildViewById(rootView, id);
      if (notes == null) {
        break missingId;
      }

      id = R.id.empty_notes;
      View emptyNotes = ViewBindings.findChildViewById(rootView, id);
      if (emptyNotes == null) {
        break missingId;
      }

      id = R.id.new_segment_note;
      MaterialButton newSegmentNote = ViewBindings.findChildViewById(rootView, id);
      if (newSegmentNote == null) {
        break missingId;
      }

      // The nested binding, not the raw app_bar view, goes into the appBar field.
      return new ActivitySegmentNotesBinding((LinearLayout) rootView, binding_appBar, swipeRefresh,
          notes, emptyNotes, newSegmentNote);
    }
    // Converts the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
