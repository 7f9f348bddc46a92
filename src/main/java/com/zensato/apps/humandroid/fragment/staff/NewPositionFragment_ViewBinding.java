/*
 * Binds a NewPositionFragment to the views of an inflated layout and sends three clicks to
 * fragment methods. The constructor fills eight view fields, and wires click listeners on three
 * views that it keeps only in this object's own fields. unbind clears the fragment fields and
 * detaches those listeners, and it may run only once; afterwards target is null and another call
 * throws IllegalStateException.
 */
package com.zensato.apps.humandroid.fragment.staff;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zensato.apps.humandroid.R;

public final class NewPositionFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only while bound; unbind uses it as a guard against being called twice.
   */
  private NewPositionFragment target;

  /**
   * These three fields hold the clickable views that have no fragment field, so unbind can still
   * reach them to remove their listeners.
   */
  private View view2131297169;

  private View view2131296680;

  private View view2131297660;

  @UiThread
  public NewPositionFragment_ViewBinding(final NewPositionFragment target, View source) {
    this.target = target;

    View view;
    target.mSelectedLocation = Utils.findRequiredViewAsType(source, R.id.selected_location, "field 'mSelectedLocation'", TextView.class);
    target.mPositionColors = Utils.findRequiredViewAsType(source, R.id.position_colors, "field 'mPositionColors'", RecyclerView.class);
    // Uses findRequiredView, not the typed lookup, so any kind of View is accepted here and no
    // cast is done.
    target.mSelectedColorView = Utils.findRequiredView(source, R.id.selected_color, "field 'mSelectedColorView'");
    target.mPositionName = Utils.findRequiredViewAsType(source, R.id.position_name, "field 'mPositionName'", EditText.class);
    target.mPositionNameRequired = Utils.findRequiredViewAsType(source, R.id.position_name_required, "field 'mPositionNameRequired'", TextView.class);
    target.mDeleteLayout = Utils.findRequiredViewAsType(source, R.id.delete_layout, "field 'mDeleteLayout'", ViewGroup.class);
    target.mSaveLayout = Utils.findRequiredViewAsType(source, R.id.save_layout, "field 'mSaveLayout'", ViewGroup.class);
    target.mLocationRequired = Utils.findRequiredViewAsType(source, R.id.location_required, "field 'mLocationRequired'", TextView.class);
    // Each of the three listeners captures target. Because of that, unbind must null them to drop
    // the views' reference to the fragment.
    view = Utils.findRequiredView(source, R.id.location_layout, "method 'onLocationLayoutClicked$humandroid'");
    view2131297169 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onLocationLayoutClicked$humandroid();
      }
    });
    // Debounced like the other handlers, so a rapid double tap calls onDeletePosition$humandroid
    // only once.
    view = Utils.findRequiredView(source, R.id.delete_position, "method 'onDeletePosition$humandroid'");
    view2131296680 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onDeletePosition$humandroid();
      }
    });
    view = Utils.findRequiredView(source, R.id.save_position, "method 'onSavePositionClicked$humandroid'");
    view2131297660 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSavePositionClicked$humandroid();
      }
    });
  }

  @Override
  public void unbind() {
    // The guard throws before anything is cleared, so a second call changes nothing.
    NewPositionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be released even if the fragment object stays alive.
    target.mSelectedLocation = null;
    target.mPositionColors = null;
    target.mSelectedColorView = null;
    target.mPositionName = null;
    target.mPositionNameRequired = null;
    target.mDeleteLayout = null;
    target.mSaveLayout = null;
    target.mLocationRequired = null;

    // Removes each click listener and then drops the view reference, so neither this object nor
    // the views keep the fragment reachable.
    view2131297169.setOnClickListener(null);
    view2131297169 = null;
    view2131296680.setOnClickListener(null);
    view2131296680 = null;
    view2131297660.setOnClickListener(null);
    view2131297660 = null;
  }
}
