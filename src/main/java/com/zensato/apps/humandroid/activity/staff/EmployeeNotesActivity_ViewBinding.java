/*
 * Binds the notes screen's toolbar, notes list and empty-notes container into fields of the
 * activity, and routes clicks on the add-note button to onAddClicked. The constructor does every
 * lookup at once against one root view. unbind reverses the work: it clears the fields and
 * detaches the listener. The binding keeps its own reference to the clicked view so that unbind
 * can still reach it.
 */
package com.zensato.apps.humandroid.activity.staff;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zensato.apps.humandroid.R;

public class EmployeeNotesActivity_ViewBinding implements Unbinder {
  private EmployeeNotesActivity target;

  /**
   * Held only so unbind can remove the listener, because the activity has no field for this
   * button.
   */
  private View view7f0a00b7;

  @UiThread
  public EmployeeNotesActivity_ViewBinding(EmployeeNotesActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EmployeeNotesActivity_ViewBinding(final EmployeeNotesActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mNotesRecycler = Utils.findRequiredViewAsType(source, R.id.notes_recycler, "field 'mNotesRecycler'", RecyclerView.class);
    target.mEmptyNotes = Utils.findRequiredViewAsType(source, R.id.empty_notes, "field 'mEmptyNotes'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.add_note_fab, "method 'onAddClicked'");
    view7f0a00b7 = view;
    // The debouncing listener drops a click that comes too soon after another, then passes the
    // clicked view on to onAddClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EmployeeNotesActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mNotesRecycler = null;
    target.mEmptyNotes = null;

    // The listener captures the activity through target, so removing it frees the activity from
    // the view.
    view7f0a00b7.setOnClickListener(null);
    view7f0a00b7 = null;
  }
}
