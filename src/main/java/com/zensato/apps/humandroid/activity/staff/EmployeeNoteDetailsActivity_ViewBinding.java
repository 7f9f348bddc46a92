/*
 * Binds EmployeeNoteDetailsActivity to its layout: four views are looked up and stored on the
 * activity, and the edit and delete note views get debounced click listeners that call onEditNote
 * and onDeleteNote. Those two views are kept in this object's fields only so unbind can remove
 * their listeners. unbind clears the four activity fields as well and throws if it is called a
 * second time.
 */
package com.zensato.apps.humandroid.activity.staff;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zensato.apps.humandroid.R;

public class EmployeeNoteDetailsActivity_ViewBinding implements Unbinder {
  private EmployeeNoteDetailsActivity target;

  private View editNoteView;

  private View deleteNoteView;

  @UiThread
  public EmployeeNoteDetailsActivity_ViewBinding(EmployeeNoteDetailsActivity target) {
    // Searches the whole window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EmployeeNoteDetailsActivity_ViewBinding(final EmployeeNoteDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type makes ButterKnife throw an IllegalStateException
    // naming the quoted field, stopping binding here.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mNoteRecycler = Utils.findRequiredViewAsType(source, R.id.note_recycler, "field 'mNoteRecycler'", RecyclerView.class);
    target.mNotesRoot = Utils.findRequiredViewAsType(source, R.id.notes_root, "field 'mNotesRoot'", LinearLayout.class);
    target.mModifyHolder = Utils.findRequiredViewAsType(source, R.id.modify_holder, "field 'mModifyHolder'", ViewGroup.class);
    // Edit and delete are click targets only, with no field on the activity; the listeners share
    // ButterKnife's global debounce, so a tap arriving before a previous bound click's re-enable
    // post has run is dropped.
    view = Utils.findRequiredView(source, R.id.edit_note, "method 'onEditNote'");
    editNoteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditNote();
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_note, "method 'onDeleteNote'");
    deleteNoteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteNote();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EmployeeNoteDetailsActivity target = this.target;
    // The null check relies on the next line nulling target, so a repeated call fails here before
    // touching any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mNoteRecycler = null;
    target.mNotesRoot = null;
    target.mModifyHolder = null;

    // Clearing the listeners drops their captured reference to the activity; both views are
    // non-null, since the constructor sets them or throws.
    editNoteView.setOnClickListener(null);
    editNoteView = null;
    deleteNoteView.setOnClickListener(null);
    deleteNoteView = null;
  }
}
