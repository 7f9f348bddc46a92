/*
 * Connects AddNoteFragment's layout to its fields. The constructor looks up the note box and the
 * button by id in source and wires the button's click to onAddNote, and unbind reverses all of it.
 * Each instance allows one bind and one unbind.
 */
package com.zensato.apps.humandroid.fragment.bottomsheet;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zensato.apps.humandroid.R;

public class AddNoteFragment_ViewBinding implements Unbinder {
  private AddNoteFragment target;

  private View view2131296310;

  @UiThread
  public AddNoteFragment_ViewBinding(final AddNoteFragment target, View source) {
    this.target = target;

    View view;
    target.mNoteEdit = Utils.findRequiredViewAsType(source, R.id.note_edit, "field 'mNoteEdit'", EditText.class);
    // The button view is kept in view2131296310 so that unbind can detach its listener later.
    view = Utils.findRequiredView(source, R.id.add_note_button, "field 'mAddNoteButton' and method 'onAddNote'");
    target.mAddNoteButton = Utils.castView(view, R.id.add_note_button, "field 'mAddNoteButton'", Button.class);
    view2131296310 = view;
    // The debouncing listener thins out rapid repeat clicks before they reach onAddNote.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddNote();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddNoteFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNoteEdit = null;
    target.mAddNoteButton = null;

    view2131296310.setOnClickListener(null);
    view2131296310 = null;
  }
}
